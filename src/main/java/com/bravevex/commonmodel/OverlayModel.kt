/*
 * Holds one overlay screen entry: its id, counter, event and screen name, all strings.
 */
package com.bravevex.commonmodel

data class OverlayModel(
    val overlayScreenId:String,
    val counter:String,
    val event:String,
    val screenName:String
)
