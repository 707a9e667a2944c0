package network;

import com.jalvibex.library.JalvibexCore;
import com.jalvibex.library.network.NetworkEventListener;
import com.jalvibex.library.network.data.JalvibexNetworkEvent;
import com.jalvibex.library.network.data.JalvibexNetworkEventImpl;

/**
 * Receives events back from the filter and passes on only JalvibexNetworkEventImpl instances. Any
 * other implementation is dropped.
 */
public final class ForwardingListener implements NetworkEventListener {
    @Override
    public final void onEvent(JalvibexNetworkEvent jalvibexNetworkEvent) {
        if (jalvibexNetworkEvent instanceof JalvibexNetworkEventImpl) {
            JalvibexNetworkEventImpl jalvibexNetworkEventImpl = (JalvibexNetworkEventImpl) jalvibexNetworkEvent;
            JalvibexCore.getInstance().getEventStore().addNetworkEvent(jalvibexNetworkEventImpl.getEvent());
        }
    }
}
