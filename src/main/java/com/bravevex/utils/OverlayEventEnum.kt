/*
 * Names two overlay event kinds: registration and login.
 */
package com.bravevex.utils

enum class OverlayEventEnum {
    REGISTRATION,
    LOGIN,
}
