/*
 * Declares HomePageOverlayCallback, an empty interface with no methods.
 */
package com.bravevex.utils

interface HomePageOverlayCallback
