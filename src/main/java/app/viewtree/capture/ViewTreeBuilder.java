/*
 * Captures an activity's window as a tree of ViewNode records and saves it as a ViewTreeEvent.
 * captureViewTree picks a timestamp, then on the main thread calls buildWindowTree, which puts
 * buildViewTree's recursive walk of the decor view under a window-level node. With an
 * additional-data handler the event goes to ViewTreeCaptureTask to be enriched and stored; without
 * one it is written to the view-tree buffer here and the callback runs. An event is stored only
 * when the disk memory level is normal.
 */
package app.viewtree.capture;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;

import com.jalvibex.library.JalvibexCore;
import com.jalvibex.library.data.AdditionalDataCapture;
import com.jalvibex.library.data.DiskMemoryLevel;
import com.jalvibex.library.serverapi.data.event.ViewTreeEvent;
import com.jalvibex.library.util.RectLists;
import com.jalvibex.library.util.gui.ViewUtils;

import app.logging.JalvibexLogger;
import app.logging.MainThread;

import eventcache.EventBuffer;
import eventcache.EventFileWriter;
import eventcache.EventStoreManager;

import model.ViewBounds;
import model.ViewNode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public final class ViewTreeBuilder {

    public static ViewTreeBuilder instance;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static synchronized ViewTreeBuilder getInstance() {
        if (instance == null) {
            synchronized (ViewTreeBuilder.class) {
                if (instance == null) {
                    instance = new ViewTreeBuilder();
                }
            }
        }

        return instance;
    }

    /**
     * Schedules the capture on the main thread and returns at once; a syncTimestamp of 0 means
     * none was given.
     */
    public void captureViewTree(final Activity hostActivity, final AdditionalDataCapture dataCapture,
                                final Runnable callback, long syncTimestamp) {
        if (syncTimestamp == 0) {
            // Use the first writer timestamp found, else the current time
            Long syncTimestampBoxed = null;
            // Writers are scanned in the map's iteration order, so with several timestamped
            // writers whichever comes first wins.
            Collection<EventFileWriter> writers = JalvibexCore.getInstance().getEventStore().storesByType.values();
            for (EventFileWriter writer : writers) {
                if (writer != null && writer.maxTimestamp != null) {
                    syncTimestampBoxed = writer.maxTimestamp;
                    break;
                }
            }

            syncTimestamp = (syncTimestampBoxed != null) ? syncTimestampBoxed : System.currentTimeMillis();
        }

        // Copied into a final local because the anonymous Runnable can only capture effectively
        // final values, and syncTimestamp may have been reassigned above.
        final long finalSyncTimestamp = syncTimestamp;
        MainThread.runOnMain(new Runnable() {
            @Override
            public void run() {
                // Stays null when there is no activity, no window, or building throws; then no
                // event is created and callback never runs.
                ViewNode view = null;
                if (hostActivity != null) {
                    try {
                        Window window = hostActivity.getWindow();
                        if (window != null) {
                            view = buildWindowTree(window);
                        }
                    } catch (Exception exc) {
                        String excMessage = exc.getMessage();
                        if (excMessage == null) {
                            excMessage = exc.toString();
                        }
                    }
                }

                if (view != null) {
                    ViewTreeEvent event = new ViewTreeEvent(finalSyncTimestamp);
                    event.nativeViewTree = view;

                    // When the capture task is scheduled, it stores the event and runs the callback itself
                    boolean exitCapture = true;
                    if (dataCapture == null) {
                        JalvibexLogger.logInfo("d", "Additional data capture handler not set. Exiting");
                        exitCapture = false;
                    } else {
                        // The task stores the event and posts the callback itself, so returning
                        // below keeps the event from being stored twice.
                        MainThread.runOnMain(new ViewTreeCaptureTask(dataCapture, event, callback));
                    }

                    if (exitCapture) {
                        return;
                    }

                    // Reached only without a handler: the event carries just the native tree and
                    // is added and flushed directly.
                    EventStoreManager storeManager = JalvibexCore.getInstance().getEventStore();
                    // Under a non-normal disk memory level the event is dropped, but callback
                    // still runs.
                    if (DiskMemoryLevel.isNormal(JalvibexCore.getInstance().getDiskMemoryLevel())) {
                        EventBuffer buffer = storeManager.viewTree;
                        buffer.addEvent(event, false);
                        buffer.flush();
                    }
                    if (callback != null) {
                        callback.run();
                    }
                }
            }
        });
    }

    /**
     * Builds a root node for the window whose single child is the decor view's tree; its bounds
     * start at 0,0 with the decor view's size, not a screen position.
     */
    public static ViewNode buildWindowTree(Window window) {
        ViewNode windowNode = new ViewNode();
        windowNode.setClassName(window.getClass().getName());

        Class superclass = window.getClass().getSuperclass();
        if (superclass != null) {
            windowNode.setBaseClassName(superclass.getName());
        }

        View decorView = window.getDecorView();
        ViewNode contentTree = ViewTreeBuilder.buildViewTree(decorView);
        windowNode.setSubitems(new ViewNode[] {contentTree});
        windowNode.setBounds(new ViewBounds(0.0F, 0.0F, decorView.getWidth(), decorView.getHeight()));

        HashMap<String, Object> windowNodeOptions = new HashMap<>();
        // An exception here stops filling options, but the entries collected so far are still set
        // on the node.
        try {
            // Set some options to new root node
            windowNodeOptions.put("is_active", window.isActive());
            windowNodeOptions.put("is_floating", window.isFloating());

            // Window.isWideColorGamut exists only from API 27, so older devices omit
            // is_wide_color.
            if (Build.VERSION.SDK_INT >= 27) {
                windowNodeOptions.put("is_wide_color", window.isWideColorGamut());
            }

            // Set window attributes to options
            WindowManager.LayoutParams attr = window.getAttributes();
            if (attr != null) {
                windowNodeOptions.put("window_type", attr.type);
                windowNodeOptions.put("alpha", attr.alpha);
                windowNodeOptions.put("title", attr.getTitle());
                windowNodeOptions.put("flags", attr.flags);
            }
        } catch (Exception e) {
            // Failures here are ignored
        }

        windowNode.setOptions(windowNodeOptions);
        return windowNode;
    }

    /**
     * Converts a view and its descendants depth first, in child order, into ViewNode records; a
     * null view yields null. Bounds use the on-screen position plus width and height.
     */
    public static ViewNode buildViewTree(View root) {
        if (root == null) {
            return null;
        }

        ViewNode node = new ViewNode();
        node.setId(String.valueOf(root.getId()));

        Class classObj = root.getClass();
        Class superclass = classObj.getSuperclass();

        node.setClassName(classObj.getName());
        if (superclass != null) {
            node.setBaseClassName(superclass.getName());
        }

        int[] coordinates = new int[2];
        root.getLocationOnScreen(coordinates);

        node.setBounds(new ViewBounds(coordinates[0], coordinates[1], root.getWidth(), root.getHeight()));

        HashMap<String, Object> options = new HashMap<>();
        options.put("hidden", !root.isShown());
        options.put("alpha", root.getAlpha());
        options.put("focusable", root.isFocusable());
        options.put("visibility", root.getVisibility());

        options.put("enabled", root.isEnabled());
        options.put("opaque", root.isOpaque());
        options.put("selected", root.isSelected());
        options.put("activated", root.isActivated());

        options.put("layer_type", root.getLayerType());
        options.put("hw_accelerated", root.isHardwareAccelerated());

        // Clipping information
        Rect clipBounds = root.getClipBounds();
        // An explicit clip rectangle wins; otherwise clip_to_bounds mirrors a ViewGroup parent's
        // clipChildren, and is false when the parent is not a ViewGroup or absent.
        if (clipBounds != null) {
            options.put("clip_to_bounds", true);

            int[] clipCoords = new int[2];
            root.getLocationOnScreen(clipCoords);
            options.put("clip_bounds", RectLists.toArray(clipBounds));
        } else {
            // Try to get it from parent
            ViewParent viewParent = root.getParent();
            if (viewParent instanceof ViewGroup) {
                boolean clipChildren = ((ViewGroup)viewParent).getClipChildren();
                options.put("clip_to_bounds", clipChildren);
            } else {
                options.put("clip_to_bounds", false);
            }
        }

        Rect screenFrame = new Rect();
        root.getWindowVisibleDisplayFrame(screenFrame);
        options.put("frame", RectLists.toArray(screenFrame));

        options.put("min_size", new int[] {root.getMinimumWidth(), root.getMinimumHeight()});

        Drawable drawable = root.getBackground();
        Integer backgroundColor = null;

        // Only ColorDrawable and RippleDrawable backgrounds can yield a color; any other drawable
        // leaves background_color out.
        if (drawable != null) {
            if (drawable instanceof ColorDrawable) {
                backgroundColor = ((ColorDrawable) drawable).getColor();
            } else if (drawable instanceof RippleDrawable) {
                backgroundColor = ViewUtils.getBackgroundColor((RippleDrawable) drawable, -1);
            }

            if (backgroundColor != null) {
                // Masking with 0xFF after each shift extracts one byte and strips sign extension
                // when alpha exceeds 127. E.g. 0x80FF0000 gives a=0x80, r=0xFF, g=0, b=0, stored
                // as #FF000080.
                int a = (backgroundColor >> 24) & 0xFF;
                int r = (backgroundColor >> 16) & 0xFF;
                int g = (backgroundColor >> 8) & 0xFF;
                int b = (backgroundColor) & 0xFF;

                // NOTE: Android colors are ARGB, stored here as RGBA
                options.put("background_color", "#" + String.format("%02X%02X%02X%02X", r, g, b, a));
            }
        }

        Object tag = root.getTag();
        if (tag != null) {
            String tagString = tag.toString();
            // Tags of 100 characters or more are left out entirely rather than cut.
            if (tagString.length() < 100) {
                options.put("tag", tagString);
            }
        }

        options.put("paddings", new int[] {root.getPaddingTop(), root.getPaddingRight(), root.getPaddingBottom(), root.getPaddingLeft()});

        // Set options to new node
        node.setOptions(options);

        // Only ViewGroups get subitems, each child walked by this same method, so recursion depth
        // equals hierarchy depth.
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup)root;
            int childCount = group.getChildCount();

            ArrayList<ViewNode> children = new ArrayList<>();
            for (int i = 0; i < childCount; i++) {
                View child = group.getChildAt(i);
                ViewNode childNode = buildViewTree(child);
                children.add(childNode);
            }

            node.setSubitems(children.toArray(new ViewNode[0]));
        }

        return node;
    }

}
