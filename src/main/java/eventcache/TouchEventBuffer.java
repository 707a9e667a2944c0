/*
 * Event buffer for touch events, adding only its log tag.
 */
package eventcache;

import com.jalvibex.library.serverapi.data.event.TouchEvent;

public final class TouchEventBuffer extends EventBuffer<TouchEvent> {
    public TouchEventBuffer() {
        super("i");
    }
}
