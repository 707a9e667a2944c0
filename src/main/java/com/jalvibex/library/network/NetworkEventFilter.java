package com.jalvibex.library.network;

import com.jalvibex.library.network.data.JalvibexNetworkEvent;

/** The app's filter of recorded network events: passes the ones to keep to the listener. */
public interface NetworkEventFilter {
    void filter(JalvibexNetworkEvent event, NetworkEventListener listener);
}
