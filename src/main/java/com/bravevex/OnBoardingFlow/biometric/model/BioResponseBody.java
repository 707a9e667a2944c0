/*
 * Declares a body type that has no fields or methods.
 */
package com.bravevex.OnBoardingFlow.biometric.model;

public class BioResponseBody {
}
