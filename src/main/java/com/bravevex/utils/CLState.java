/*
 * Defines three enum constants; declaration order gives them ordinals 0 to 2.
 */
package com.bravevex.utils;

public enum CLState {
    GotChallenge,
    Gottoken,
    PUBLIC_KEY_CALLED
}
