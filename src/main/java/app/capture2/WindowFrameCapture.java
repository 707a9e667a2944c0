/*
 * Shared state for subclasses that capture frames by drawing into an ARGB bitmap. configureBitmap
 * recreates the bitmap, canvas, direct pixel buffer, row layout and copy rectangles only when the
 * capture size changes. updateScale relates the real display to the capture width. View screen
 * bounds are cached until the view is laid out again. Theme translucency and floating flags are
 * held in a small LRU cache keyed by theme instance, and viewBounds is only touched inside a
 * synchronized block on itself.
 */
package app.capture2;

import android.app.Application;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.os.Handler;
import android.util.LruCache;
import android.view.View;

import app.capture.DiskState;
import app.capture.PlaneLayout;
import app.logging.Size2;
import app.screenshot.WindowAttrs;
import app.threading.ThreadUtils;
import com.jalvibex.library.JalvibexCore;
import com.jalvibex.library.FrameOrientation;
import com.jalvibex.library.data.ActivityThemeInfo;
import com.jalvibex.library.util.DeviceInfoProvider;
import com.jalvibex.library.util.ObjectUtils;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;


import masking.CheckedStateGate;

public abstract class WindowFrameCapture extends ThreadUtils {

    public final Handler handler;
    public PlaneLayout rowLayout;
    public final CheckedStateGate slowThrottle = new CheckedStateGate(500, CheckedStateGate.Mode.Both);
    public final CheckedStateGate fastThrottle = new CheckedStateGate(100, CheckedStateGate.Mode.Both);
    public final CheckedStateGate mediumThrottle = new CheckedStateGate(250, CheckedStateGate.Mode.Both);
    public final VideoRecorder controller;
    public Integer cachedValue;
    /**
     * Each entry counts as one, so at most ten themes are kept before the least recently used one
     * is evicted.
     */
    public final LruCache<String, ActivityThemeInfo> themeCache = new LruCache<>(10);
    public final Paint paint = new Paint();
    public Canvas canvas;
    public final DiskState sessionState = new DiskState();
    public Long timestamp;
    public int lastOrientation = -1;
    public FrameOrientation session;
    public PaintFlagsDrawFilter drawFilter;
    public volatile float scale;
    public volatile Size2 viewportSize;
    public final Rect dstRect = new Rect();
    public final Rect srcRect = new Rect();
    public final Rect clipRect = new Rect();
    public ByteBuffer buffer;
    public boolean dirty;
    public volatile Bitmap bitmap;
    public final ArrayList<Long> timestamps = new ArrayList<>();
    /**
     * Weak keys let detached views be collected without an explicit removal.
     */
    public final WeakHashMap<View, Rect> viewBounds = new WeakHashMap<>();
    public final ArrayList<Map.Entry<String, Long>> entries = new ArrayList<>();
    public final int[] location = new int[2];
    public final View.OnLayoutChangeListener layoutListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // Any layout pass, even one with unchanged bounds, drops the cached rectangle so the
            // next lookup measures again.
            forgetView(v);
        }
    };

    public WindowFrameCapture(VideoRecorder.FrameCallback callback, Handler handler, VideoRecorder controller) {
        super(callback, 2);
        this.handler = handler;
        this.controller = controller;
    }

    /**
     * Bounds are the screen position plus width and height, with padding added to both; a view at
     * (0, 200) sized 1080 x 300 with no padding gives Rect(0, 200, 1080, 500). The listener is
     * removed before it is added so it stays attached only once.
     */
    public final Rect getViewBounds(View view) {
        synchronized (this.viewBounds) {
            Rect parentBounds = this.viewBounds.get(view);
            if (parentBounds == null) {
                int[] screenLocation = this.location;
                view.getLocationOnScreen(screenLocation);
                parentBounds = new Rect(screenLocation[0], screenLocation[1],
                        screenLocation[0] + view.getWidth() + view.getPaddingLeft() + view.getPaddingRight(),
                        screenLocation[1] + view.getHeight() + view.getPaddingTop() + view.getPaddingBottom());
                this.viewBounds.put(view, parentBounds);
                // Cached bounds are dropped as soon as the view is laid out again
                view.removeOnLayoutChangeListener(this.layoutListener);
                view.addOnLayoutChangeListener(this.layoutListener);
            }
            return parentBounds;
        }
    }

    public void forgetView(View view) {
        synchronized (this.viewBounds) {
            this.viewBounds.remove(view);
        }
    }

    /**
     * Reads attribute index 0 as translucent and index 1 as floating, both defaulting to false.
     * The cache key is the theme's instance key, so two theme objects with the same attributes are
     * cached separately.
     */
    public final ActivityThemeInfo getThemeInfo(Resources.Theme theme) {
        String key = ObjectUtils.getInstanceKey(theme);
        ActivityThemeInfo cached = this.themeCache.get(key);
        if (cached == null) {
            TypedArray ta = theme.obtainStyledAttributes(WindowAttrs.windowAttrs);
            boolean translucent = ta.getBoolean(0, false);
            boolean floating = ta.getBoolean(1, false);
            // The TypedArray must be recycled before the values are used further, because it is
            // returned to a shared pool.
            ta.recycle();
            cached = new ActivityThemeInfo(translucent, floating);
            this.themeCache.put(key, cached);
        }
        return cached;
    }

    /**
     * With a 1080 x 2340 capture and an offset of 80, srcRect becomes top 80, bottom 2260, right
     * 1080, and dstRect becomes left 80, right 1000, bottom 2340. The edges not set here keep
     * their earlier values.
     */
    public final void configureBitmap(CaptureType type) {
        DeviceInfoProvider deviceInfo = JalvibexCore.getInstance().getDeviceInfoProvider();
        Application app = JalvibexCore.getInstance().getApplication();
        Size2 size = deviceInfo.getFrameScreenSize(app, type);
        int topOffset = deviceInfo.getStatusBarOffset(app, type);

        // The bitmap and buffers are only recreated when the capture size changes
        if (this.bitmap == null || this.bitmap.getWidth() != size.width || this.bitmap.getHeight() != size.height) {
            if (this.bitmap != null) {
                // The old bitmap is recycled before it is replaced, so a canvas or reference to it
                // must not be used after a size change.
                this.bitmap.recycle();
            }
            this.bitmap = Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888);
            this.canvas = new Canvas(this.bitmap);
            this.srcRect.right = size.width;
            this.srcRect.top = topOffset;
            this.srcRect.bottom = size.height - topOffset;
            this.dstRect.left = topOffset;
            this.dstRect.right = size.width - topOffset;
            this.dstRect.bottom = size.height;
            int bytesPerRow = this.bitmap.getRowBytes();
            // The buffer size is rowBytes times height, for example 4320 x 2340 = 10,108,800
            // bytes, and it is reallocated only when that capacity changes.
            int imageSize = this.bitmap.getHeight() * bytesPerRow;
            if (this.buffer == null || this.buffer.capacity() != imageSize) {
                this.buffer = ByteBuffer.allocateDirect(imageSize);
            }
            this.rowLayout = new PlaneLayout(this.bitmap.getRowBytes(), 4);
        }
    }

    public final void updateScale(CaptureType type) {
        DeviceInfoProvider deviceInfo = JalvibexCore.getInstance().getDeviceInfoProvider();
        Application app = JalvibexCore.getInstance().getApplication();
        Size2 size = deviceInfo.getFrameScreenSize(app, type);
        DeviceInfoProvider.ScreenSize displaySize = deviceInfo.getRealScreenSize(app);
        // The longer real side is divided by the capture width; a 1080 x 2400 display with a
        // 540-pixel capture width gives 2400 / 540, about 4.44.
        this.scale = ((float) Math.max(displaySize.a, displaySize.b)) / ((float) size.width);
        this.viewportSize = new Size2(displaySize.a, displaySize.b);
    }

    /**
     * Linear, case-insensitive search that returns the first matching value or null. A null entry
     * key never matches, and a null targetKey throws.
     */
    public static Long getEntryValue(String targetKey, ArrayList<Map.Entry<String, Long>> entries) {
        for (int i = 0; i < entries.size(); i++) {
            Map.Entry<String, Long> entry = entries.get(i);
            if (targetKey.equalsIgnoreCase(entry.getKey())) {
                return entry.getValue();
            }
        }
        return null;
    }
}
