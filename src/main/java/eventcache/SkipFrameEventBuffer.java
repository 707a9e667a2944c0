/*
 * Buffers skip-frame events and drops synthetic frames that would not change the frame type.
 */
package eventcache;

import com.jalvibex.library.data.SkipFrameEvent;
import com.jalvibex.library.serverapi.data.event.Event;

public final class SkipFrameEventBuffer extends EventBuffer {
    public SkipFrameEvent lastSkipFrame;

    public SkipFrameEventBuffer() {
        super("h");
    }

    /**
     * Every event is cast to SkipFrameEvent. lastSkipFrame is updated before the base check runs,
     * even when that check then rejects the frame.
     */
    @Override
    public final boolean tryAdd(Event event, boolean ignoreDuplications) {
        SkipFrameEvent skipFrameEvent = (SkipFrameEvent)event;
        // Synthetic frames are only kept when they change the type of the last frame
        if (skipFrameEvent.isSynthetic && (lastSkipFrame == null || lastSkipFrame.type == skipFrameEvent.type)) {
            return false;
        }
        lastSkipFrame = skipFrameEvent;
        return super.tryAdd(skipFrameEvent, ignoreDuplications);
    }
}
