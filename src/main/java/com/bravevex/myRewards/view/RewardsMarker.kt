package com.bravevex.myRewards.view

/**
 * Has no members; the rewards home passes itself to the history adapter as one.
 */
interface RewardsMarker
