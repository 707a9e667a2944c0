/*
 * Maps page-element rectangles reported by a WebView's JavaScript into on-screen rectangles,
 * keeping them in step with the view's scroll position and zoom scale. Messages arrive through
 * jsListener and handleJsMessage, and each element list is buffered with the scroll offsets and
 * scale current at that moment. The view's scroll listener calls recordScroll, which appends a
 * shifted copy of the newest buffer and updates the scroll and move gates. collectRects later
 * turns the buffered entries into clamped output rectangles. The dirty flag and lastRect cache
 * that output between calls, and pendingTouches is guarded by its own monitor because JavaScript
 * interface calls arrive off the UI thread.
 */
package masking;

import android.graphics.Rect;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebMessagePort;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalvibex.library.util.DeviceInfoProvider;
import com.jalvibex.library.util.ObjectUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONObject;

import app.logging.JalvibexLogger;
import app.monitor2.JalvibexWebViewClient;
import app.monitor2.DataEntryBridge;
import app.monitor2.EventBuffer;
import app.monitor2.InteractionCallback;
import app.monitor2.LayoutCallback;
import app.monitor2.NetworkEvent2;
import app.monitor2.WebViewDataEntry;
import network.NetworkEventReporter;

public final class WebScrollSync extends BaseScrollTracker {
    /**
     * Each gate is read and written only inside a synchronized block on that gate, because the
     * JavaScript bridge thread and the UI thread both touch it.
     */
    public final StateGate focusGate = new StateGate(StateGate.Mode.OnFalse);
    public final StateGate scrollGate = new StateGate(StateGate.Mode.OnTrue);
    public final StateGate moveGate = new StateGate(StateGate.Mode.OnTrue);
    public final StateGate idleGate = new StateGate(StateGate.Mode.OnTrue);
    public final StateGate holdGate = new StateGate(StateGate.Mode.OnFalse);

    public WebMessagePort[] ports = null;
    public final DataEntryBridge jsListener = new DataEntryBridge() {
        @Override
        @JavascriptInterface
        public void onDataEntry(String data) {
            super.onDataEntry(data);

            JalvibexLogger.logInfo("n", "JavascriptInterface onDataEntry received BGSMSG data");
            handleJsMessage(data);
        }
    };
    public final InteractionCallback interactionListener = new InteractionCallback() {
    };
    public final LayoutCallback layoutListener = new LayoutCallback() {

    };

    /**
     * Time-stamped element buffers. In each EventBuffer, index and count hold the view's scrollX
     * and scrollY when it was stored, and scale holds the zoom scale.
     */
    public final ArrayList<TimedEntry<EventBuffer>> pendingTouches = new ArrayList<>();
    public final ArrayList<TouchFrame> outputRects = new ArrayList<>();
    public volatile float scale;
    public Integer pixelSlop;
    public Integer pixelSlopLarge;
    public final ArrayList<TouchFrame> hitRects = new ArrayList<>();
    /**
     * True means outputRects was built from the current buffers. Any new data sets it to false so
     * the next collectRects rebuilds.
     */
    public volatile boolean dirty;
    public Rect lastRect;
    public final WeakReference<View> viewRef;
    public boolean paused;

    public WebScrollSync(View configView, View fallbackView, View scrollView) {
        super(configView, fallbackView, false);

        viewRef = new WeakReference<>(scrollView);
        // Device density is the starting scale. recordScroll later replaces it with the WebView's
        // own scale.
        scale = com.jalvibex.library.JalvibexCore.getInstance().getDeviceInfoProvider().getDensity(com.jalvibex.library.JalvibexCore.getInstance().getApplication());

        // WebViews report their live zoom scale. Any other view reuses the stored scale, so only
        // its offsets can trigger a new buffer entry.
        scrollView.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> recordScroll(v instanceof WebView ? ((WebView) v).getScale() : scale, scrollX, scrollY));
    }



    @Override
    public final void onFrameAdded(TouchFrame frame) {
        super.onFrameAdded(frame);

        // Clearing the flag forces collectRects to rebuild its output from the new frame list.
        dirty = false;
    }

    @Override
    public final void reset() {
        super.reset();

        dirty = false;
    }

    @Override
    public final ArrayList<TouchFrame> collectRects(final int pageIndex, DeviceInfoProvider.ScreenSize bounds, final long nowMs) {
        // While paused, the base frames list is returned as is, and the cached output and lastRect
        // stay untouched.
        if (paused)
            return frames;

        View targetView = viewRef.get();
        final long INTERVAL_MS = 600L;
        Rect windowRect = null;
        if (targetView != null && targetView.getContext() != null) {
            hitRects.clear();
            // Collects the frames from the last 600 ms into hitRects. Their combined bounds become
            // the window that every output rectangle is clamped to.
            TouchFrame.fill(frames, null, null, nowMs - INTERVAL_MS, nowMs, pageIndex, hitRects, bounds);

            if (hitRects.size() != 0)
                windowRect = TouchFrame.boundsOf(hitRects);
        }

        // Rebuild the output only when new data arrived or the visible bounds changed
        if (!dirty || !ObjectUtils.equals(lastRect, windowRect)) {
            // With no frames or no window rectangle, the output stays empty, but it is still
            // marked built.
            outputRects.clear();

            if (frames.size() > 0) {
                if (windowRect != null) {
                    synchronized (pendingTouches) {
                        // Only the rectangles from the newest buffer get last set to true.
                        final int pendingTouchesLast = pendingTouches.size() - 1;
                        for (int touchIndex = 0; touchIndex < pendingTouches.size(); ++touchIndex) {
                            final TimedEntry<EventBuffer> currentTouch = pendingTouches.get(touchIndex);

                            if (currentTouch.value.items.length == 0)
                                continue;

                            final int frameIndex = findFrameIndex(currentTouch);
                            final TouchFrame frame = frames.get(frameIndex);
                            // The shift between the window origin and the scroll position when the
                            // buffer was stored. For example, a window top of 200 and a stored
                            // scrollY of 300 give offsetY -100.
                            final int offsetX = windowRect.left - currentTouch.value.index;
                            final int offsetY = windowRect.top - currentTouch.value.count;
                            final boolean isLastFrame = touchIndex == pendingTouchesLast;

                            final float currentScale = currentTouch.value.scale;
                            for (int i = 0; i < currentTouch.value.items.length; ++i) {
                                final Rect bound = currentTouch.value.items[i].rect;
                                final Rect rect = new Rect();
                                // Floor on left and top and ceil on right and bottom make the
                                // scaled box cover partial pixels. With scale 2, a top of 150
                                // becomes 300 + (-100) = 200, then max(200, 200) keeps 200.
                                rect.left = offsetX + (int) Math.round(Math.floor(bound.left * currentScale));
                                rect.left = Math.max(windowRect.left, rect.left);
                                rect.top = offsetY + (int) Math.round(Math.floor(bound.top * currentScale));
                                rect.top = Math.max(windowRect.top, rect.top);
                                rect.right = offsetX + (int) Math.round(Math.ceil(bound.right * currentScale));
                                rect.right = Math.min(windowRect.right, rect.right);
                                rect.bottom = offsetY + (int) Math.round(Math.ceil(bound.bottom * currentScale));
                                rect.bottom = Math.min(windowRect.bottom, rect.bottom);

                                TouchFrame output = new TouchFrame(currentTouch.timestamp, rect, frame.tag);
                                output.last = isLastFrame;

                                outputRects.add(output);
                            }
                        }
                    }
                }
            }

            // Caching this against lastRect lets later calls skip the rebuild until new data
            // arrives or the window bounds move.
            dirty = true;
            lastRect = windowRect;
        }

        return outputRects;
    }

    @Override
    public final boolean shouldTrackView(View v) {
        boolean shouldTrack = true;

        // Only WebViews whose client is a JalvibexWebViewClient are excluded. Every other view is
        // tracked.
        if (v instanceof WebView) {
            // get webViewClient and check type
            WebViewClient webViewClient = ((WebView) v).getWebViewClient();

            if (webViewClient instanceof JalvibexWebViewClient) {
                shouldTrack = false;
            }
        }

        return shouldTrack;
    }

    @Override
    public final boolean isFocusPending(long nowMs) {
        synchronized (focusGate) {
            return focusGate.isPending(nowMs);
        }
    }

    @Override
    public final boolean isScrollPending(long nowMs) {
        synchronized (scrollGate) {
            return scrollGate.isPending(nowMs);
        }
    }

    @Override
    public final boolean isMovePending(long nowMs) {
        synchronized (moveGate) {
            return moveGate.isPending(nowMs);
        }
    }

    @Override
    public final void onDetach() {
    }


    /**
     * Requires a non-empty frames list, which collectRects guarantees before calling. For frame
     * times 100, 200 and 300, a timestamp of 50 gives 0, 250 gives 1, and 300 or later gives 2.
     */
    public final int findFrameIndex(TimedEntry<EventBuffer> touch) {
        if (touch.timestamp < frames.get(0).time) {
            return 0;
        }

        if (touch.timestamp >= frames.get(frames.size() - 1).time) {
            return frames.size() - 1;
        }

        // A linear scan for the frame whose time range [time(i), time(i+1)) holds the timestamp.
        for (int i = 0, l = frames.size() - 1; i < l; ++i) {
            if (touch.timestamp >= frames.get(i).time && touch.timestamp < frames.get(i + 1).time)
                return i;
        }

        return 0;
    }

    @Override
    public final void notifyWebViewScroll(int oldLeft, int oldTop, int oldRight, int oldBottom, int left, int top, int right, int bottom) {
        WebView webView = (WebView) viewRef.get();
        if (webView == null)
            return;

        int width = right - left;
        int height = bottom - top;

        int oldWidth = oldRight - oldLeft;
        int oldHeight = oldBottom - oldTop;

        // A zero width or height on either side means the view is not laid out yet, so no sync is
        // requested.
        if (width == 0 || height == 0 || oldWidth == 0 || oldHeight == 0)
            return;

        // Only a size change counts. For example, going from 1080x1920 to 1080x1000 asks the page
        // to re-report its elements, while a pure position shift does nothing.
        boolean shouldSyncLayout = width != oldWidth || height != oldHeight;
        if (!shouldSyncLayout)
            return;

        // The script calls sync only when the page has set window.__jalvibex_instance.
        webView.evaluateJavascript("(function(){if(window.__jalvibex_instance){window.__jalvibex_instance.sync();}})()", null);
    }


    public final void recordScroll(float scale, int left, int top) {
        boolean shouldKill = false;
        boolean doScale;

        synchronized (pendingTouches) {
            // Without any element buffer there is nothing to shift, so scroll events are ignored
            // until the page has reported elements.
            if (pendingTouches.size() == 0)
                return;

            if (pixelSlop == null)
                updateSlop();

            // If the application is not available yet, the slop stays 0, so any scroll counts as a
            // move, and updateSlop is retried on the next call.
            final int slop = pixelSlop != null ? pixelSlop : 0;
            final EventBuffer last = pendingTouches.get(pendingTouches.size() - 1).value;
            // Compares against the newest buffer's stored scroll. With a slop of 6, a move from
            // scrollY 100 to 105 is ignored, while a move to 110 is recorded.
            boolean doMove = Math.abs(last.index - left) >= slop || Math.abs(last.count - top) >= slop;
            doScale = Math.abs(this.scale - scale) >= 0.01;
            if (!doMove && !doScale)
                return;

            if (pixelSlopLarge == null)
                updateSlop();

            final int slopLarge = pixelSlopLarge != null ? pixelSlopLarge : 0;
            // Travel of the large slop or more, 41 px at density 2.75, sets the move gate. Smaller
            // moves clear it.
            shouldKill = Math.abs(last.index - left) >= slopLarge || Math.abs(last.count - top) >= slopLarge;
            final long now = System.currentTimeMillis();
            // prune
            TimedEntry.prune(pendingTouches, 600L);
            // store
            EventBuffer e = new EventBuffer(last.items);
            e.index = left;
            e.count = top;
            e.scale = scale;
            pendingTouches.add(new TimedEntry<EventBuffer>(now, e));

            this.scale = scale;
        }

        // Set after the buffer is stored, so the next collectRects rebuilds with the new offsets.
        dirty = false;

        synchronized (scrollGate) {
            scrollGate.setState(doScale);
        }

        synchronized (moveGate) {
            moveGate.setState(shouldKill);
        }
    }

    // String input comes from a JavaScript payload.
    // onDataEntry calls this method to handle the input.
    public final void handleJsMessage(String messageString) {
        // Parse the JSON input using the WebViewDataEntry class.
        WebViewDataEntry e = null;
        try {
            // Malformed JSON is logged and ignored, leaving every gate and buffer unchanged.
            e = WebViewDataEntry.fromJson(new JSONObject(messageString));
        } catch (Exception exc) {
            androidx.activity.CommonHelpers.logWarning("Failed to parse json for: ", messageString, "f", exc);
        }

        // If e is null, the input was not parsed successfully.
        if (e != null) {
            // Focus state reported by the page.
            if (e.focusData != null) {
                synchronized (focusGate) {
                    // Any focusData value other than "focus" records false.
                    focusGate.record("focus".equals(e.focusData));
                }
            }

            // Scroll & Elements tracking data are in the e.elements field.
            if (e.elements != null) {
                synchronized (pendingTouches) {
                    // Prunes with the same 600 ms span that collectRects uses for its frame
                    // window.
                    TimedEntry.prune(pendingTouches, 600L);

                    EventBuffer buffer = new EventBuffer(e.elements);
                    View targetView = viewRef.get();
                    if (targetView != null) {
                        // Records where the view was scrolled when these element rectangles were
                        // measured. recordScroll and collectRects rely on these values to shift
                        // the rectangles later.
                        buffer.index = targetView.getScrollX();
                        buffer.count = targetView.getScrollY();
                    }
                    buffer.scale = scale;
                    pendingTouches.add(new TimedEntry<EventBuffer>(System.currentTimeMillis(), buffer));
                }

                dirty = false;
            }

            // Network tracking data is in the e.networkEvent field.
            if (e.networkEvent != null) {
                NetworkEventReporter reporter = NetworkEventReporter.getInstance();
                String sequence = e.sequence;
                NetworkEvent2 event = e.networkEvent;
                // Network events are dropped when no config is loaded. When capture is disabled,
                // the event is dropped without an error.
                if (com.jalvibex.library.JalvibexCore.getInstance().getConfig() != null) {
                    try {
                        if (com.jalvibex.library.JalvibexCore.getInstance().getConfig().isNetworkCaptureEnabled()) {
                            // WebSocket events and HTTP events are tracked separately
                            if ("ws".equals(event.requestType)) {
                                // Returning here keeps a WebSocket event from also being handled
                                // by the HTTP trace store.
                                reporter.sessionTracker.handleEvent(sequence, event);
                                return;
                            }
                            reporter.traceStore.handleEvent(sequence, event);
                        }
                        return;
                    } catch (Exception | OutOfMemoryError exc) {
                        JalvibexLogger.logError("i", "postJSIntercepteedEvent() method failed", exc);
                    }
                }
            }
        }
    }

    public final void updateSlop() {

        // Leaves both slops null when there is no application, so callers retry later.
        if (com.jalvibex.library.JalvibexCore.getInstance().getApplication() == null) return;

        float scale = com.jalvibex.library.JalvibexCore.getInstance().getDeviceInfoProvider().getDensity(com.jalvibex.library.JalvibexCore.getInstance().getApplication());
        float dp = 2.0f;
        // Converts 2 dp and 15 dp to pixels by density. At 2.75, round(5.5) gives 6 and
        // round(41.25) gives 41.
        pixelSlop = Math.round(dp * scale);

        dp = 15.0f;
        pixelSlopLarge = Math.round(dp * scale);
    }

}
