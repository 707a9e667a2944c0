/*
 * Marker type for network events handed to the app's NetworkEventFilter.
 */
package com.jalvibex.library.network.data;

public interface JalvibexNetworkEvent {
}
