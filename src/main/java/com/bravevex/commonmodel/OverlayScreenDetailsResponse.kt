/*
 * Wraps a list of overlay screen entries, which is empty by default.
 */
package com.bravevex.commonmodel

import java.util.ArrayList

data class OverlayScreenDetailsResponse(val screenDetails: List<OverlayModel> = ArrayList())
