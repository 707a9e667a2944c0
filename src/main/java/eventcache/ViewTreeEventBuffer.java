/*
 * Event buffer for view tree events, adding only its log tag.
 */
package eventcache;

import com.jalvibex.library.serverapi.data.event.ViewTreeEvent;

public final class ViewTreeEventBuffer extends EventBuffer<ViewTreeEvent> {
    public ViewTreeEventBuffer() {
        super("k");
    }
}
