/*
 * Defines an enum whose only constant is API_FAILURE.
 */
package com.bravevex.utils;

public enum ApiHandle {
    API_FAILURE
}
