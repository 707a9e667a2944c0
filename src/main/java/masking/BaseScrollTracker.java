package masking;

import android.view.View;
import android.webkit.WebView;

import com.jalvibex.library.util.DeviceInfoProvider;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * A masked view: its rectangles over time, the scroll container and root it sits in, its kind of
 * input and focus, and when it was last shown or changed.
 */
public class BaseScrollTracker extends TrackedView {
    public final WeakReference<View> scrollViewRef;
    public final WeakReference<View> rootViewRef;
    /** The container whose rectangle limits this view's mask (set for EditText children). */
    public WeakReference<View> editContainerRef;
    /** The view this one was added for, when added as a child of a masked view. */
    public Reference<View> parentRef;
    public final boolean fullScreen;
    public boolean standalone;
    public boolean inTabLayout;
    public boolean inNavigationView;
    /** Added with its parent rather than by the app. */
    public boolean inherited;
    /** Not considered by the capture triggers. */
    public boolean ignored;
    public FocusKind focusType = FocusKind.None;
    /** When the view lost focus; null while it has it. */
    public Long focusTime;
    public Boolean hasFocusState;
    public long lastShownTime;
    public long lastVisibleTime;
    private long changedTime;

    public BaseScrollTracker(View scrollView, View rootView, boolean fullScreen) {
        this.scrollViewRef = scrollView == null ? null : new WeakReference<>(scrollView);
        this.rootViewRef = rootView == null ? null : new WeakReference<>(rootView);
        this.fullScreen = fullScreen;
        this.lastShownTime = System.currentTimeMillis();
    }

    public void addFrame(TouchFrame frame) {
        frames.add(frame);
        onFrameAdded(frame);
    }

    public void onFrameAdded(TouchFrame frame) {
        lastVisibleTime = frame.time;
        changedTime = frame.time;
    }

    public void reset() {
        frames.clear();
    }

    /** The rectangles to mask for a frame at nowMs. */
    public ArrayList<TouchFrame> collectRects(int rotation, DeviceInfoProvider.ScreenSize displaySize, long nowMs) {
        return frames;
    }

    public ArrayList<TouchFrame> getFrames(int rotation, DeviceInfoProvider.ScreenSize displaySize, long nowMs) {
        return collectRects(rotation, displaySize, nowMs);
    }

    /** The view had focus at the time (an input field is masked while in use). */
    public boolean isActiveAt(long time) {
        return Boolean.TRUE.equals(hasFocusState) || focusTime != null && focusTime >= time;
    }

    public boolean isActiveSince(long time) {
        return lastVisibleTime >= time;
    }

    public boolean isChangedSince(long time) {
        return changedTime >= time;
    }

    public boolean isVisible(View view) {
        return view.isShown();
    }

    public boolean isVisibleFor(WebView webView) {
        return webView.isShown();
    }

    /** The view is on screen but has no laid-out size yet: where it is cannot be known. */
    public boolean isBlocked(View view) {
        return view.isShown() && (!view.isLaidOut() || view.getWidth() == 0 || view.getHeight() == 0);
    }

    public void onLayoutChanged(int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        changedTime = System.currentTimeMillis();
        notifyWebViewScroll(oldLeft, oldTop, oldRight, oldBottom, left, top, right, bottom);
    }

    public void notifyWebViewScroll(int oldLeft, int oldTop, int oldRight, int oldBottom, int left, int top, int right, int bottom) {
    }

    public void resetTiming() {
        changedTime = System.currentTimeMillis();
    }

    public boolean shouldTrackView(View view) {
        return true;
    }

    public boolean isFocusPending(long nowMs) {
        return false;
    }

    public boolean isScrollPending(long nowMs) {
        return false;
    }

    public boolean isMovePending(long nowMs) {
        return false;
    }

    public void onDetach() {
    }
}
