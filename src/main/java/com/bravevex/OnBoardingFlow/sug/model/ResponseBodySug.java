/*
 * Declares a public class with no fields, methods or constructors of its own.
 */
package com.bravevex.OnBoardingFlow.sug.model;

public class ResponseBodySug {
}
