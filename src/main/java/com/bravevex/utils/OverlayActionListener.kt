/*
 * A callback for selecting and removing items, each identified by an integer key.
 */
package com.bravevex.utils

interface OverlayActionListener{
    fun onItemSelected(key: Int)
    fun onItemRemoved(key: Int)
}
