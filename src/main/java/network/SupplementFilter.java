/*
 * Overlays supplement events on network events as they pass through: the constructor indexes each
 * NetworkEvent in the list by id and type, and filter returns a new event carrying the
 * supplement's custom value when a match has one, otherwise the event unchanged.
 */
package network;

import com.jalvibex.library.serverapi.data.event.NetworkEvent;

import java.util.ArrayList;
import java.util.HashMap;

import app.events.EventFilter;

/** Writes each network event with its supplement (the copy that carries the body), when there is one. */
public final class SupplementFilter implements EventFilter<NetworkEvent> {
    private final HashMap<String, NetworkEvent> supplements = new HashMap<>();

    public SupplementFilter(ArrayList<?> supplementEvents) {
        for (Object item : supplementEvents) {
            if (item instanceof NetworkEvent) {
                NetworkEvent event = (NetworkEvent) item;
                // The key is id, a slash, then type; a later event with the same key replaces an
                // earlier one.
                supplements.put(event.id + "/" + event.type, event);
            }
        }
    }

    @Override
    public NetworkEvent filter(NetworkEvent event) {
        NetworkEvent supplement = supplements.get(event.id + "/" + event.type);
        if (supplement != null && supplement.custom != null) {
            NetworkEvent merged = new NetworkEvent(event);
            merged.custom = supplement.custom;
            return merged;
        }
        return event;
    }

    @Override
    public boolean isActive() {
        return !supplements.isEmpty();
    }
}
