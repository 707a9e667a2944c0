package com.jalvibex.library.network.data;

import com.jalvibex.library.serverapi.data.event.NetworkEvent;

/** A recorded network event as the app's filter sees it. */
public class JalvibexNetworkEventImpl implements JalvibexNetworkEvent {
    private final NetworkEvent event;

    public JalvibexNetworkEventImpl(NetworkEvent event) {
        this.event = event;
    }

    public NetworkEvent getEvent() {
        return event;
    }
}
