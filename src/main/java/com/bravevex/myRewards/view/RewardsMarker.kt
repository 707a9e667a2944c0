package com.bravevex.myRewards.view

/**
 * Has no members and is visible only inside this module.
 */
internal interface RewardsMarker
