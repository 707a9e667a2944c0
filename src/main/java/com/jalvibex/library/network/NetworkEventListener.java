package com.jalvibex.library.network;

import com.jalvibex.library.network.data.JalvibexNetworkEvent;

/** Takes the network events a NetworkEventFilter lets through. */
public interface NetworkEventListener {
    void onEvent(JalvibexNetworkEvent event);
}
