/*
 * Keeps timestamped screen-rect histories for registered sensitive views, their scroll-view
 * ancestors, their root views and the soft keyboard, and turns them into a mask for a time window.
 * addSecureView and addWebView put views in weak maps and attach the layout, scroll and focus
 * listeners defined here; those listeners call recordViewState and updateKeyboardState to append
 * rectangles. getMaskInfo reads the histories under lock and merges per-view frames, scroll
 * offsets, edit-container bounds, keyboard rectangles, a window-side rectangle and extra or
 * overlay rectangles into a MaskInfo. It returns early with a whole-screen result when any step
 * demands it. The view maps share lock, keyboardHistory is guarded by its own monitor, and several
 * scratch fields are reused across calls.
 */
package masking;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.fragment.app.FragmentManager;

import app.logging.JalvibexLogger;
import app.logging.Filter2;
import app.logging.LibraryPresence;
import app.logging.MainThread;
import app.monitor2.JalvibexWebViewClient;
import app.monitor2.ViewTreeTracker;
import app.monitor2.WebViewScriptCallback;

import com.jalvibex.library.ActivityTracker;
import com.jalvibex.library.JalvibexCore;
import com.jalvibex.library.RecordingConfig;
import com.jalvibex.library.data.JalvibexState;
import com.jalvibex.library.data.InternalVideoMode;
import com.jalvibex.library.data.MultiWindowState;
import com.jalvibex.library.data.NotOnlyDialogClosedListener;
import com.jalvibex.library.util.DeviceInfoProvider;
import com.jalvibex.library.util.gui.ViewUtils;
import com.google.android.material.appbar.AppBarLayout;

import viewutils.ViewFinder;
import model.MaskInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public final class ViewMaskTracker {
  /**
   * Per-view trackers for every registered view, keyed weakly so an entry disappears once its view
   * is otherwise unreachable; read and written under lock.
   */
  public final WeakHashMap<View, BaseScrollTracker> viewStates = new WeakHashMap();
  /**
   * Histories and last accepted scroll origins for the ScrollView or NestedScrollView ancestors
   * that addSecureView finds; entries are created by addScrollListener.
   */
  public final WeakHashMap<View, ScrollViewInfo> scrollViewStates = new WeakHashMap();
  /**
   * Root-view histories created by addSecureView; notifyFocusedView and getMaskInfo also look this
   * map up with a tracker's edit container.
   */
  public final WeakHashMap<View, TrackedView> rootViewStates = new WeakHashMap();
  /**
   * Timestamped keyboard rectangles appended by updateKeyboardState and read by collectEntryRects
   * and collectKeyboardRects; every access synchronizes on the list itself, not on lock.
   */
  public final LinkedList keyboardHistory = new LinkedList();

  /**
   * Set only when updateKeyboardState sees the keyboard go from shown to hidden; a value at or
   * after a window's start keeps keyboard rectangles coming for that window.
   */
  public Long keyboardHiddenTime;
  /**
   * Null until the first updateKeyboardState check, then the latest shown or hidden result;
   * collectEntryRects treats null as unknown and asks for a check.
   */
  public Boolean keyboardShown;
  /**
   * Scratch list cleared and refilled by getScrollViewBounds, getScrollOffset and
   * computeWindowRect; its contents only hold until the next of those calls.
   */
  public final ArrayList<TouchFrame> tempStates;
  /**
   * Guards viewStates, scrollViewStates, rootViewStates and the frame histories that
   * recordViewState appends to.
   */
  public final Object lock;

  /**
   * Stamped and read in getViewStartTime, always under timeLock.
   */
  public long lastInteractionTime;

  /**
   * Both stay null until updateDimensions runs; each user tests for null and computes them lazily
   * before first use.
   */
  public Integer scrollThresholdPx;
  public Integer keyboardOffsetPx;

  /**
   * Shared two-slot buffer for getLocationOnScreen; recordViewState and getScreenRect copy the
   * coordinates out while synchronized on it, so concurrent callers don't mix values.
   */
  public final int[] locationBuffer;
  /**
   * The one Point returned by every successful getScrollOffset call, so each call overwrites what
   * an earlier caller received.
   */
  public final Point scrollPoint;
  /**
   * Filled by getWindowVisibleDisplayFrame in updateKeyboardState; its bottom edge becomes the
   * keyboard rectangle's top.
   */
  public final Rect windowFrame;
  /**
   * Scratch rectangle reused by updateKeyboardState; history entries get a copy, so later updates
   * don't alter stored values.
   */
  public final Rect keyboardRect;
  /**
   * Edit-container bounds memoized for one getMaskInfo pass, so trackers sharing a container
   * compute its bounds once.
   */
  public final HashMap<View, Rect> cachedRects;
  /**
   * Per-call list of intersected standalone-view rectangles built by computeWindowRect.
   */
  public final ArrayList<Rect> maskRects;
  /**
   * Appended by getMaskInfo to the frames it returns; a rectangle covering the whole display turns
   * the result into a whole-screen mask. Read while synchronized on the list.
   */
  public final ArrayList<Rect> extraRects;
  /**
   * Handled by getMaskInfo exactly like extraRects, under its own monitor.
   */
  public final ArrayList overlayRects;

  public final WeakHashMap<FragmentManager, Set<Object>> fragmentMasks = new WeakHashMap<>();

  /**
   * Time of the latest layout change seen by layoutChangeListener; getMaskInfo waits briefly for
   * the main thread while it is under 200 ms old.
   */
  public long lastLayoutTime;
  /**
   * Guards lastInteractionTime only.
   */
  public final Object timeLock = new Object();

  /**
   * Attached to each registered view: on layout it refreshes keyboard state, records the view's
   * screen rect right away and again from a main-thread task that then forwards old and new bounds
   * to the tracker's onLayoutChanged, and finally updates the edit container's history. Failures,
   * including OutOfMemoryError, are logged and swallowed so nothing is thrown back into the view
   * system.
   */
  public final View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {
    public final void onLayoutChange(final View view, final int left, final int top, final int right, final int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
      try {
        // A layout with a zero right or bottom edge gives nothing to measure the keyboard against,
        // so keyboard detection is skipped.
        if (right != 0 && bottom != 0) {
          DeviceInfoProvider.ScreenSize displaySize = JalvibexCore.getInstance().getDeviceInfoProvider().getRealScreenSize(JalvibexCore.getInstance().getApplication());
          ViewMaskTracker.this.updateKeyboardState(view, displaySize);
        }

        ViewMaskTracker.this.lastLayoutTime = System.currentTimeMillis();
        BaseScrollTracker scrollTracker;
        synchronized (ViewMaskTracker.this.lock) {
          // The tracker is looked up under lock but used after releasing it; a missing tracker
          // makes recordViewState log a warning and return.
          scrollTracker = ViewMaskTracker.this.viewStates.get(view);
        }
        ViewMaskTracker.this.recordViewState(view, scrollTracker);

        MainThread.postToMain(new Runnable() {
          public final void run() {
            try {
              ViewMaskTracker.this.lastLayoutTime = System.currentTimeMillis();
              BaseScrollTracker scrollTracker;
              synchronized (ViewMaskTracker.this.lock) {
                scrollTracker = ViewMaskTracker.this.viewStates.get(view);
              }
              ViewMaskTracker.this.recordViewState(view, scrollTracker);
              if (scrollTracker != null) {
                scrollTracker.onLayoutChanged(left, top, right, bottom,
                    oldLeft, oldTop, oldRight, oldBottom);
              }

            } catch (Exception | OutOfMemoryError e) {
              JalvibexLogger.logError("j", "Failed to handle layout change event.", e);
            }
          }
        });

        notifyFocusedView(ViewMaskTracker.this, view);
      } catch (Exception | OutOfMemoryError e) {
        JalvibexLogger.logError("j", "Failed to register touch event.", e);
      }
    }
  };

  /**
   * Attached by addScrollListener; on the main thread it appends the scroll view's new screen rect
   * to its scrollViewStates history, warning if the view was never registered.
   */
  public final View.OnLayoutChangeListener scrollViewLayoutListener = new View.OnLayoutChangeListener() {
    public final void onLayoutChange(final View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
      MainThread.postToMain(new Runnable() {
        public final void run() {
          try {
            synchronized (ViewMaskTracker.this.lock) {
              Object scrollInfo = ViewMaskTracker.this.scrollViewStates.get(v);

              if (scrollInfo == null) {
                JalvibexLogger.logWarning("j", "Didn't find scroll view in mScrollViewToInfoMap map in mScrollViewLayoutChangeListener.");
              } else {
                // Java monitors are reentrant, so recordViewState taking lock again inside this
                // block does not block.
                ViewMaskTracker.this.recordViewState(v, ViewMaskTracker.this.scrollViewStates.get(v));
              }
            }
          } catch (Exception | OutOfMemoryError e) {
            JalvibexLogger.logError("j", "Failed to handle ScrollView layout change event.", e);
          }
        }
      });
    }
  };

  /**
   * Updates focus bookkeeping for trackers that have a focus type: the view losing focus gets
   * focusTime set to now and hasFocusState false, the view gaining focus gets focusTime cleared
   * and hasFocusState true.
   */
  public final ViewTreeObserver.OnGlobalFocusChangeListener focusChangeListener = new ViewTreeObserver.OnGlobalFocusChangeListener() {
    public final void onGlobalFocusChanged(View oldFocus, View newFocus) {
      long curTime = System.currentTimeMillis();
      synchronized (ViewMaskTracker.this.lock) {
        Iterator iterator = ViewMaskTracker.this.viewStates.entrySet().iterator();

        // The nested loops never repeat; control leaves only through the return once the iterator
        // is exhausted.
        while (true) {
          while (true) {
            while (iterator.hasNext()) {
              Map.Entry entry = (Map.Entry) iterator.next();
              if (((BaseScrollTracker) entry.getValue()).focusType == FocusKind.None) {
                continue;
              }

              if (entry.getKey() == oldFocus) {
                ((BaseScrollTracker) entry.getValue()).focusTime = curTime;
                ((BaseScrollTracker) entry.getValue()).hasFocusState = false;
              } else if (entry.getKey() == newFocus) {
                ((BaseScrollTracker) entry.getValue()).focusTime = null;
                ((BaseScrollTracker) entry.getValue()).hasFocusState = true;
              }
            }

            return;
          }
        }
      }
    }
  };

  /**
   * Registers refreshAll as the state's dialog-closed callback, so closing a dialog re-records
   * every shown or blocked view.
   */
  public ViewMaskTracker(JalvibexState state) {
    this.tempStates = new ArrayList<>();
    this.lock = new Object();
    this.locationBuffer = new int[2];
    this.scrollPoint = new Point();
    this.windowFrame = new Rect();
    this.keyboardRect = new Rect();
    this.cachedRects = new HashMap<>();
    this.maskRects = new ArrayList<>();
    this.extraRects = new ArrayList<>();
    this.overlayRects = new ArrayList();
    this.lastLayoutTime = 0L;
    NotOnlyDialogClosedListener listener = new NotOnlyDialogClosedListener() {
      public final void onNotOnlyDialogClosed() {
        ViewMaskTracker.this.refreshAll();
      }
    };

    // maskManager stays null unless NestedScrollView is present; addScrollListener reaches
    // maskManager.offsetListener only inside a branch gated on the same flag.
    if (LibraryPresence.hasNestedScrollView) {
      MaskHost host = new MaskHost(this);

      maskManager = new MaskManager(host);
    }

    state.setNotOnlyDialogClosedListener(listener);
  }

  /**
   * Re-records the edit container linked to view, only during a sensitive session and only when
   * the view has a tracker whose live edit container has a rootViewStates entry; any missing link
   * returns silently.
   */
  public static void notifyFocusedView(ViewMaskTracker thiz, View view) {
    ActivityTracker recorder = JalvibexCore.getInstance().getActivityTracker();
    if (recorder != null) {
      if (recorder.isSensitiveSession()) {
        View editContainer = null;
        TrackedView state;
        synchronized(thiz.lock) {
          BaseScrollTracker scrollTracker = thiz.viewStates.get(view);
          if (scrollTracker == null) {
            return;
          }

          if (scrollTracker.editContainerRef == null) {
            editContainer = null;
          } else {
            editContainer = (View) scrollTracker.editContainerRef.get();
          }

          if (editContainer == null) {
            return;
          }

          state = thiz.rootViewStates.get(editContainer);
          if (state == null) {
            return;
          }
        }

        // Recording happens after the synchronized block ends; recordViewState takes lock itself.
        thiz.recordViewState(editContainer, state);
      }
    }
  }

  /**
   * Accepts each scroll view that moved at least scrollThresholdPx on either axis since its last
   * accepted position, then re-records every tracked view whose scroll-view reference is one of
   * those; each tracker also gets resetTiming on every notification.
   */
  public final ViewTreeObserver.OnScrollChangedListener scrollChangeListener = new ViewTreeObserver.OnScrollChangedListener() {
    // Reused across notifications and cleared at both ends, so it only holds scroll views accepted
    // in the current pass.
    final HashSet visitedViews = new HashSet();

    public final void onScrollChanged() {
      try {
        this.visitedViews.clear();
        synchronized (ViewMaskTracker.this.lock) {
          Iterator iterator = ViewMaskTracker.this.scrollViewStates.entrySet().iterator();

          while (true) {
            while (true) {
              while (true) {
                // Reached once all scroll views are checked; the second pass over viewStates
                // starts here.
                if (!iterator.hasNext()) {
                  Iterator iterator1 = ViewMaskTracker.this.viewStates.entrySet().iterator();

                  while (iterator1.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator1.next();
                    ((BaseScrollTracker) entry.getValue()).resetTiming();
                    View scrollView;
                    if (((BaseScrollTracker) entry.getValue()).scrollViewRef == null) {
                      scrollView = null;
                    } else {
                      scrollView = (View) ((BaseScrollTracker) entry.getValue()).scrollViewRef.get();
                    }

                    // Only trackers whose scroll view was accepted in this pass are re-recorded.
                    if (scrollView != null && this.visitedViews.contains(scrollView)) {
                      ViewMaskTracker.this.recordViewState((View) entry.getKey(), (TrackedView) entry.getValue());
                    }
                  }

                  this.visitedViews.clear();

                  return;
                }

                Map.Entry entry = (Map.Entry) iterator.next();
                Point scrollOrigin = ((ScrollViewInfo) entry.getValue()).scrollOrigin;
                View scrollView = (View) entry.getKey();
                if (scrollOrigin != null) {
                  // Distance is the larger axis delta. At density 2 the threshold is 4 px:
                  // scrolling from y=100 to y=103 gives 3 and is ignored, leaving the origin at
                  // 100; reaching y=105 gives 5, so the origin moves to 105 and the view counts as
                  // moved.
                  int distance = Math.max(Math.abs(scrollView.getScrollX() - scrollOrigin.x), Math.abs(scrollView.getScrollY() - scrollOrigin.y));
                  if (ViewMaskTracker.this.scrollThresholdPx == null) {
                    ViewMaskTracker.this.updateDimensions(JalvibexCore.getInstance().getApplication());
                  }

                  // skip scroll views that moved less than the threshold
                  if (distance < ViewMaskTracker.this.scrollThresholdPx) {
                    // This break leaves only the innermost loop, which the enclosing loop
                    // re-enters, so it acts as a continue to the next scroll view with the origin
                    // unchanged.
                    break;
                  }
                }

                // A scroll view seen for the first time gets an origin at its current position and
                // counts as moved.
                if (scrollOrigin == null) {
                  scrollOrigin = new Point();
                  ((ScrollViewInfo) entry.getValue()).scrollOrigin = scrollOrigin;
                }

                scrollOrigin.x = scrollView.getScrollX();
                scrollOrigin.y = scrollView.getScrollY();
                this.visitedViews.add(scrollView);
              }
            }
          }
        }
      } catch (Exception | OutOfMemoryError e) {
        JalvibexLogger.logError("j", "Failed to register touch event.", e);
      }
    }
  };

  /**
   * Resolves the hosting Activity from the view's context, falling back to the root view's, and
   * searches that Activity's whole decor tree with matcher; a match anywhere in the window counts,
   * not just among ancestors. No Activity, window or decor view gives false.
   */
  public static boolean hasMatchingView(View view, Filter2<View> matcher) {
    Context context = view.getContext();

    if (!(context instanceof Activity)) {
      View rootView = view.getRootView();

      if (rootView != null) {
        context = rootView.getContext();
      }
    }

    if (!(context instanceof Activity)) {
      return false;
    }

    Activity activity = (Activity) context;

    if (activity.getWindow() == null) {
      return false;
    }

    View decorView = activity.getWindow().getDecorView();

    if (decorView == null) {
      return false;
    }

    return ViewUtils.getView(decorView, matcher) != null;

  }

  /**
   * Prefers the context from JalvibexCore and falls back to the view's own context. Callers still check for
   * null.
   */
  public static Context getContextFor(View view) {
    Context context = JalvibexCore.getInstance().getApplication();

    if (context == null) {
      context = view.getContext();
    }

    return context;
  }

  /**
   * Picks the start of the lookback window for one view. With end=5000: a WebScrollSync tracker
   * gets 4000, a blocked view gets 3700, and otherwise start becomes 4000 when the last
   * interaction was under 1000 ms ago, else it is kept.
   */
  public long getViewStartTime(View view, BaseScrollTracker tracker, long start, long end) {
    if (tracker instanceof WebScrollSync) {
      return end - 1000;
    }

    if (tracker.isBlocked(view)) {
      return end - 1300;
    }

    long now = System.currentTimeMillis();
    long last = 0;
    ActivityTracker recorder = JalvibexCore.getInstance().getActivityTracker();
    // During a sensitive session the interaction time is stamped with now just before it is read,
    // so the 1000 ms check below always passes and start becomes end - 1000.
    if (recorder.isSensitiveSession()) {
      synchronized (timeLock) {
        lastInteractionTime = now;
      }
    }
    synchronized (timeLock) {
      last = lastInteractionTime;
    }
    if (now - last < 1000) {
      start = end - 1000;
    }

    return start;
  }

  /**
   * getMaskInfo passes a tracker's edit container here; its rootViewStates history is filtered to
   * the window and the frames' bounding rectangle returned, or null for a null or unknown view, no
   * context, or no frames in the window.
   */
  public Rect getScrollViewBounds(View scrollView, long start, long end, DeviceInfoProvider.ScreenSize displaySize) {
    if (scrollView != null) {
      TrackedView scrollViewInfo = rootViewStates.get(scrollView);

      if (scrollViewInfo != null) {
        Context context = getContextFor(scrollView);

        if (context == null) {
          return null;
        }

        int rotation = JalvibexCore.getInstance().getDeviceInfoProvider().getRotation(context);

        tempStates.clear();
        TouchFrame.collectFrames(scrollViewInfo.frames, null, null, start, end, rotation, tempStates, displaySize);

        if (tempStates.size() == 0) {
          return null;
        } else {
          return TouchFrame.boundingRect(tempStates);
        }
      } else {
        JalvibexLogger.logWarning("j", "mScrollViewToInfoMap doesn't contain view in getViewStatesForPeriod()");
      }
    }

    return null;
  }

  /**
   * Only during a sensitive session: intersects each shown standalone view's frames over the
   * window, unions those rectangles, and lets MultiWindowState classify the union; the screen area
   * on the far side of the union becomes one frame appended to frames.
   */
  public MaskResult computeWindowRect(long start, long end, int rotation, ArrayList frames, DeviceInfoProvider.ScreenSize displaySize) {
    ActivityTracker recorder = JalvibexCore.getInstance().getActivityTracker();

    if (!recorder.isSensitiveSession()) {
      return MaskResult.None;
    }

    maskRects.clear();

    // collect the rectangles of standalone views
    Iterator iterator = viewStates.entrySet().iterator();

    while (iterator.hasNext()) {
      Map.Entry entry = (Map.Entry) iterator.next();
      BaseScrollTracker scrollTracker = (BaseScrollTracker) entry.getValue();
      // Non-standalone trackers are handled by getMaskInfo's main loop, and hidden standalone
      // views add nothing.
      if (!scrollTracker.standalone || !((View) entry.getKey()).isShown()) {
        continue;
      }

      tempStates.clear();
      TouchFrame.collectFrames(scrollTracker.frames, null, null, start, end, rotation, tempStates, displaySize);

      if (tempStates.size() == 0) {
        continue;
      }

      boolean multiArrangementOnOneScreen = false;

      // When one view's frames in the window fall into different MultiWindowState classes, no
      // single side can be masked, so the whole screen is covered.
      if (tempStates.size() > 1) {
        MultiWindowState firstState = MultiWindowState.get(tempStates.get(0).bounds, rotation, displaySize);

        for (int i = 1; i < tempStates.size(); i++) {
          TouchFrame frame = tempStates.get(i);
          if (MultiWindowState.get(frame.bounds, rotation, displaySize) != firstState) {
            multiArrangementOnOneScreen = true;
            break;
          }
        }
      }

      if (multiArrangementOnOneScreen) {
        return MaskResult.WholeScreen;
      }

      Rect rect = tempStates.get(0).bounds;
      Rect searchRect = new Rect(rect);

      // Intersects the frames: (0,0,500,800) and (0,100,500,900) give (0,100,500,800), the area
      // the view occupied in every frame.
      for (int i = 1; i < tempStates.size(); i++) {
        TouchFrame frame = tempStates.get(i);
        searchRect.left = Math.max(frame.bounds.left, searchRect.left);
        searchRect.top = Math.max(frame.bounds.top, searchRect.top);
        searchRect.right = Math.min(frame.bounds.right, searchRect.right);
        searchRect.bottom = Math.min(frame.bounds.bottom, searchRect.bottom);
      }

      // Disjoint frames would leave right left of left or bottom above top; clamping makes an
      // empty rectangle instead of an inverted one.
      searchRect.right = Math.max(searchRect.left, searchRect.right);
      searchRect.bottom = Math.max(searchRect.top, searchRect.bottom);

      maskRects.add(searchRect);
    }

    Rect unionRect = com.jalvibex.library.util.RectLists.union(maskRects);
    long now = System.currentTimeMillis();

    Rect maskRect = new Rect();
    // maskRect starts at (0,0,0,0) and each case fills the side away from the union. With a=1080,
    // b=2340 and a union bottom of 1100, Top gives (0,1100,1080,2340); Right with union left 400
    // gives (0,0,400,2340). Any other state leaves it empty, yielding None.
    MultiWindowState state = MultiWindowState.get(unionRect, rotation, displaySize);
      switch (state) {
        case Left:
          maskRect.left = unionRect.right;
          maskRect.right = displaySize.a;
          maskRect.bottom = displaySize.b;
          break;
        case Top:
          maskRect.top = unionRect.bottom;
          maskRect.right = displaySize.a;
          maskRect.bottom = displaySize.b;
          break;
        case Right:
          maskRect.right = unionRect.left;
          maskRect.bottom = displaySize.b;
          break;
        case Bottom:
          maskRect.bottom = unionRect.top;
          maskRect.right = displaySize.a;
          break;
      }

    TouchFrame frame = new TouchFrame(now, maskRect, rotation);

    if (!com.jalvibex.library.util.RectLists.isNullOrEmpty(maskRect)) {
      frames.add(frame);
      return MaskResult.Rects;
    }
    return MaskResult.None;
  }

  /**
   * Decides the mask for one focus-bearing tracker. In order: V1 mode skips non-full-screen views,
   * inactive trackers give None, then full-screen trackers, rotation value 2 and blocked views
   * each force the whole screen; only after that is the keyboard considered.
   */
  public MaskResult collectEntryRects(Map.Entry entry, long start, long end, int rotation,
      ArrayList frames, DeviceInfoProvider.ScreenSize displaySize) {
    if (JalvibexCore.getInstance().getRecordingConfig().getVideoMode() == InternalVideoMode.V1 && !((BaseScrollTracker) entry.getValue()).fullScreen) {
      return MaskResult.None;
    }

    if (!((BaseScrollTracker) entry.getValue()).isActiveAt(start)) {
      return MaskResult.None;
    }

    if (((BaseScrollTracker) entry.getValue()).fullScreen) {
      return MaskResult.WholeScreen;
    }

    if (rotation == 2) {
      return MaskResult.WholeScreen;
    }

    if (((BaseScrollTracker) entry.getValue()).isBlocked((View) entry.getKey())) {
      return MaskResult.WholeScreen;
    }

    Context context = JalvibexCore.getInstance().getApplication();
    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    // An input field counts as active when the tracker is an edit container or the input method is
    // currently bound to this view.
    boolean keyboardVisible = imm != null && imm.isActive((View) entry.getKey());
    boolean activeInputField = ((BaseScrollTracker) entry.getValue()).focusType == FocusKind.EditContainer || keyboardVisible;
    // True when the keyboard was last seen hiding at or after start, so a keyboard that closed
    // inside the window is still masked.
    boolean keyboardJustClosed = this.keyboardHiddenTime != null && this.keyboardHiddenTime >= start;

    if ((activeInputField || keyboardJustClosed)) {
      // A fresh check runs unless the last one already found the keyboard hidden; null counts as
      // unknown and is checked.
      if (keyboardShown == null || keyboardShown) {
        updateKeyboardState((View) entry.getKey(), displaySize);
      }

      if (((keyboardShown != null && keyboardShown) || keyboardJustClosed)) {
        ArrayList list;

        synchronized (keyboardHistory) {
          list = TimedEntry.collectRects(start, end, keyboardHistory, true);
        }

        // Rectangles contained in another are dropped, and each remaining one becomes a frame
        // stamped with the window's end time.
        Iterator iterator = com.jalvibex.library.util.RectLists.withoutContained(list).iterator();
        while (iterator.hasNext()) {
          Rect rect = (Rect) iterator.next();

          frames.add(new TouchFrame(end, rect, rotation));
        }

        return MaskResult.Rects;
      } else if (((BaseScrollTracker) entry.getValue()).focusType == FocusKind.EditContainer) { // mask the area below the edit container
        ArrayList listFrames = ((BaseScrollTracker) entry.getValue()).frames;

        if (listFrames.isEmpty()) {
          return MaskResult.None;
        }

        // Only the newest frame is used; an empty history means nothing is masked.
        TouchFrame lastFrame = (TouchFrame) listFrames.get(listFrames.size() - 1);
        int top = ((Rect) lastFrame.bounds).bottom;
        // With a last frame bottom of 900, a=1080 and b=2340, the rectangle is (0,900,1080,2340).
        Rect spaceRect = new Rect(0, top, displaySize.a, displaySize.b);

        frames.add(new TouchFrame(end, spaceRect, rotation));

        return MaskResult.Rects;
      }
    }
    return MaskResult.None;
  }

  /**
   * Registers view and returns its new tracker, or null for a null view. trackInteractions builds
   * a WebScrollSync instead of a BaseScrollTracker; with includeScrollListener true the tracker is
   * standalone and the scroll-ancestor search, root-view history and EditText scan are skipped.
   */
  public BaseScrollTracker addSecureView(View view, boolean trackInteractions,
      boolean includeScrollListener, boolean fullScreen) {
    BaseScrollTracker scrollTracker = null;
    View scrollView = view;

    if (view == null) {
      return null;
    }

    try {
      synchronized (lock) {
        if (this.scrollThresholdPx == null) {
          updateDimensions(view.getContext());
        }

        View rootView = null;
        boolean isInTabLayout = false;  // true if the window contains a TabLayout
        boolean isInNavigationView = false;

        if (!includeScrollListener) {
          // Walks up to the nearest ScrollView, or NestedScrollView matched by exact class name;
          // reaching a non-View parent leaves scrollView null.
          while (true) {
            ViewParent parent = scrollView.getParent();

            if (!(parent instanceof View)) {
              scrollView = null;
              break;
            } else {
              scrollView = (View) parent;
              if (scrollView instanceof ScrollView) {
                break;
              } else if (LibraryPresence.hasNestedScrollView && "androidx.core.widget.NestedScrollView".equals(scrollView.getClass().getName())) {
                break;
              }
            }
          }

          if (scrollView != null) {
            addScrollListener(scrollView);
          }

          // Both checks search the whole window; when either is true, recordViewState stretches
          // this view's rectangles to the full screen width.
          isInTabLayout = LibraryPresence.hasTabLayout && hasMatchingView(view, tabLayoutFilter);
          isInNavigationView = LibraryPresence.hasNavigationView && hasMatchingView(view, noOpFilter);

          rootView = view.getRootView();

          TrackedView rootViewInfo = new TrackedView();
          // Replaces any existing history for this root, so each registration of a view in the
          // window restarts the root's history.
          rootViewStates.put(rootView, rootViewInfo);

          if (ViewUtils.isLaidOutSafe(rootView, false)) {
            Context context = getContextFor(rootView);

            if (context != null) {
              int rotation = JalvibexCore.getInstance().getDeviceInfoProvider().getRotation(context);

              rootViewInfo.addState(System.currentTimeMillis(), getScreenRect(rootView), rotation);
            }
          }

        } else {
          scrollView = null;
        }

        BaseScrollTracker oldScrollTracker = viewStates.get(view);

        if (trackInteractions) {
          scrollTracker = new WebScrollSync(scrollView, rootView, view);
        } else {
          scrollTracker = new BaseScrollTracker(scrollView, rootView, fullScreen);
        }

        scrollTracker.standalone = includeScrollListener;
        scrollTracker.inTabLayout = isInTabLayout;
        scrollTracker.inNavigationView = isInNavigationView;
        // A web tracker replacing a non-web tracker for the same view starts with paused set.
        if (oldScrollTracker != null && !(oldScrollTracker instanceof WebScrollSync) ) {
          if (trackInteractions) {
            ((WebScrollSync) scrollTracker).paused = true;
          }
        }


        // Only views with a focus type get the global focus listener; removing before adding keeps
        // one registration per tree observer.
        scrollTracker.focusType = FocusKind.classify(view, trackInteractions);

        if (scrollTracker.focusType != FocusKind.None) {
          view.getViewTreeObserver().removeOnGlobalFocusChangeListener(focusChangeListener);
          view.getViewTreeObserver().addOnGlobalFocusChangeListener(focusChangeListener);
        }

        // Overwrites any earlier tracker for the view; its history is not carried over.
        viewStates.put(view, scrollTracker);

        if (ViewUtils.isLaidOutSafe(view, false)) {
          Context context = getContextFor(view);

          // Returning here, inside the lock, skips the listener registration and EditText scan
          // below.
          if (context == null) {
            return scrollTracker;
          }

          int currentRotation = JalvibexCore.getInstance().getDeviceInfoProvider().getRotation(context);
          // The first frame is the current on-screen rect, taken only when the view is laid out;
          // otherwise the history starts empty.
          TouchFrame frame = new TouchFrame(System.currentTimeMillis(), getScreenRect(view), currentRotation);

          scrollTracker.addFrame(frame);
          scrollTracker.hasFocusState = view.hasFocus();
        }
      }
      // subscribe for updates
      view.removeOnLayoutChangeListener(layoutChangeListener);
      // Removing first keeps repeated registrations from stacking duplicate listeners.
      view.addOnLayoutChangeListener(layoutChangeListener);

      view.getViewTreeObserver().removeOnScrollChangedListener(scrollChangeListener);
      view.getViewTreeObserver().addOnScrollChangedListener(scrollChangeListener);

      // track the EditText children of this view
      if (!includeScrollListener) {
        // Each EditText found gets its own non-standalone registration, repeating the
        // scroll-ancestor search and root setup for it.
        this.addEditTexts(view, view, fullScreen);
      }

      return scrollTracker;
    } catch (Exception e) {
      // The returned tracker may already be in viewStates if the failure came after it was stored.
      JalvibexLogger.logError("j", "Failed to add secure view", e);
    }

    return scrollTracker;
  }

  /**
   * Builds the mask for startTime..endTime. Whole-screen results from the tracker loop or
   * computeWindowRect carry no frames, those from the extra and overlay checks carry the frames
   * gathered so far; otherwise the result is Rects with every collected frame, possibly none.
   */
  public MaskInfo getMaskInfo(long startTime, long endTime, int rotation, boolean checkKeyboard, DeviceInfoProvider.ScreenSize displaySize) {
    MaskResult result = MaskResult.None;

    // a layout changed recently: let the main thread handle the shown views and wait briefly
    if (System.currentTimeMillis() - lastLayoutTime <= 200) {

      // Only shown views that already have frames, and shown scroll views, are snapshotted; the
      // snapshot is taken under lock and handed off after releasing it.
      ArrayList waitViews = new ArrayList();
      ArrayList scrollViews = new ArrayList();

      synchronized (lock) {
        for (Map.Entry<View, BaseScrollTracker> view : viewStates.entrySet()) {
          if (view.getKey().isShown() && view.getValue().frames.size() != 0) {
            waitViews.add(view.getKey());
          }
        }

        for (View view : scrollViewStates.keySet()) {
          if (view.isShown()) {
            scrollViews.add(view);
          }
        }
      }

      Semaphore semaphore = new Semaphore(0);
      // The snapshots go to a ViewCollector through MainThread.runOnMain; the wait on its
      // semaphore lasts at most 25 ms, and a timeout or interrupt just continues with the
      // histories as they are.
      MainThread.runOnMain(new ViewCollector(this, waitViews, scrollViews, semaphore));

      try {
        semaphore.tryAcquire(25, TimeUnit.MILLISECONDS);
      } catch (InterruptedException ignored) {
      }
    }

    // collect the mask rects of the tracked views
    ArrayList frames = new ArrayList();
    cachedRects.clear();

    synchronized (lock) {
      Iterator iterator = viewStates.entrySet().iterator();

      while (iterator.hasNext()) {
        Map.Entry entry = (Map.Entry) iterator.next();
        BaseScrollTracker scrollTracker = (BaseScrollTracker) entry.getValue();
        // Standalone trackers are left to computeWindowRect.
        if (scrollTracker.standalone) {
          continue;
        }

        long timeStart = getViewStartTime((View) entry.getKey(), scrollTracker, startTime, endTime);

        if (((View) entry.getKey()).isShown()) {
          scrollTracker.lastShownTime = System.currentTimeMillis();
        } else {
          // A hidden view stays masked while shown recently enough: with endTime 5000 and
          // timeStart 4000 the window is 1000 ms, so a view last shown 800 ms ago is kept and one
          // shown 1200 ms ago is skipped.
          if (System.currentTimeMillis() - scrollTracker.lastShownTime > (endTime - timeStart)) {
            continue;
          }
        }

        if (scrollTracker.frames.size() == 0) {
          continue;
        }

        // hasFocusState is still null when the view wasn't laid out at registration and no focus
        // change has touched it.
        if (scrollTracker.hasFocusState == null) {
          scrollTracker.hasFocusState = ((View) entry.getKey()).hasFocus();
        }

        // A password field inactive at the window start is skipped unless its class's package
        // passes ViewTreeTracker.isPaymentPackage.
        if (scrollTracker.focusType == FocusKind.PasswordEdit && !scrollTracker.isActiveAt(timeStart)) {
          if (!ViewTreeTracker.isPaymentPackage(((View) entry.getKey()).getClass().getPackage())) {
            continue;
          }
        }

        // Only the first tracker whose collectEntryRects result isn't None adds keyboard or
        // edit-container rectangles; later trackers skip this call because result has changed.
        if (result == MaskResult.None && scrollTracker.focusType != FocusKind.None) {
          result = collectEntryRects(entry, timeStart, endTime, rotation, frames, displaySize);
          if (result == MaskResult.WholeScreen) {
            return new MaskInfo(7, result, null);
          }
        }

        // The tracker's own frames are still collected below, using the scroll view's smallest-top
        // position and the edit container's bounds, each null when unavailable.
        Point scrollOffset = getScrollOffset(scrollTracker.scrollViewRef == null ? null : (View) scrollTracker.scrollViewRef.get(), timeStart, endTime, displaySize);
        Rect scrollBounds = null;
        View editView = scrollTracker.editContainerRef == null ? null : (View) scrollTracker.editContainerRef.get();

        boolean cached = editView != null && cachedRects.containsKey(editView);
        if (cached) {
          scrollBounds = cachedRects.get(editView);
        } else {
          scrollBounds = getScrollViewBounds(scrollTracker.editContainerRef == null ? null : (View) scrollTracker.editContainerRef.get(),
                                             timeStart, endTime, displaySize);
          if (editView != null && scrollBounds != null) {
            cachedRects.put(editView, scrollBounds);
          }
        }

        MaskResult frameResult = TouchFrame.collectFrames(scrollTracker.getFrames(rotation, displaySize, endTime), scrollOffset, scrollBounds,
            timeStart, endTime, rotation,
            frames, displaySize);

        if (frameResult == MaskResult.WholeScreen) {
          return new MaskInfo(7, MaskResult.WholeScreen, null);
        }
      }

      // This overwrites result from the loop; only a whole-screen outcome here changes the return.
      result = computeWindowRect(startTime, endTime, rotation, frames, displaySize);
      if (result == MaskResult.WholeScreen) {
        return new MaskInfo(7, MaskResult.WholeScreen, null);
      }

      // Keyboard rectangles are added independently of any focus-driven keyboard frames from the
      // loop.
      if (checkKeyboard) {
        collectKeyboardRects(startTime, endTime, rotation, frames);
      }
    }

    // Extra and overlay rectangles share one timestamp and use rotation 0.
    long placeholderTime = System.currentTimeMillis();

    synchronized (extraRects) {
      Iterator iterator = this.extraRects.iterator();

      while (iterator.hasNext()) {
        Rect rect = (Rect) iterator.next();
        // A rectangle reaching or passing all four display edges makes the whole screen masked.
        if (rect.left <= 0 && rect.top <= 0 && rect.right >= displaySize.a && rect.bottom >= displaySize.b) {
          return new MaskInfo(7, MaskResult.WholeScreen, frames);
        }

        frames.add(new TouchFrame(placeholderTime, rect, 0));
      }
    }

    synchronized (overlayRects) {
      if (overlayRects.size() > 0) {
        for (Object rect : overlayRects) {
          if (((Rect) rect).left <= 0 && ((Rect) rect).top <= 0 && ((Rect) rect).right >= displaySize.a && ((Rect) rect).bottom >= displaySize.b) {
            return new MaskInfo(7, MaskResult.WholeScreen, frames);
          }

          frames.add(new TouchFrame(placeholderTime, (Rect) rect, 0));
        }
      }
    }

    return new MaskInfo(7, MaskResult.Rects, frames);
  }

  /**
   * Appends keyboard rectangles for the window when the input method is active or the keyboard hid
   * at or after start; rotation value 2, no tracked views or no InputMethodManager add nothing.
   */
  public void collectKeyboardRects(long start, long end, int rotation, ArrayList frames) {
    if (rotation == 2) {
      return;
    }

    if (viewStates.size() == 0) {
      return;
    }

    Context context = JalvibexCore.getInstance().getApplication();
    // True when the keyboard's last hide happened at or after start.
    boolean keyboardVisible = this.keyboardHiddenTime != null && this.keyboardHiddenTime >= start;
    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

    if (imm == null) {
      return;
    }

    if (imm.isActive() || keyboardVisible) {
      // alwaysAdd is true when the keyboard is shown or hid inside the window; with only an active
      // input method it is false.
      boolean alwaysAdd = (keyboardShown != null && keyboardShown) || keyboardVisible;
      ArrayList list;

      synchronized (keyboardHistory) {
        list = TimedEntry.collectRects(start, end, keyboardHistory, alwaysAdd);
      }

      Iterator iterator = com.jalvibex.library.util.RectLists.withoutContained(list).iterator();

      while (iterator.hasNext()) {
        Rect rect = (Rect) iterator.next();
        frames.add(new TouchFrame(end, rect, rotation));
      }
    }
  }

  /**
   * Depth-first scan of container's descendants: every EditText is registered through
   * addSecureView and gets parentRef set to scrollView, the container the scan started from; other
   * ViewGroups are searched recursively.
   */
  public void addEditTexts(View container, View scrollView, boolean fullScreen) {

    if (!(container instanceof ViewGroup)) {
      return;
    }

    ViewGroup parent = (ViewGroup) container;

    for (int i = 0; i < parent.getChildCount(); ++i) {
      View v = parent.getChildAt(i);

      if (v instanceof EditText) {
        BaseScrollTracker scrollTracker = addSecureView(v, false, false, fullScreen);

        scrollTracker.parentRef = new WeakReference<>(scrollView);
      } else if (v instanceof ViewGroup) {
        addEditTexts(v, scrollView, fullScreen);
      }
    }
  }

  /**
   * Re-measures the soft keyboard from view's visible window frame and appends the keyboard
   * rectangle to keyboardHistory when it changed; it proceeds only for views with a tracker that
   * are EditText views or standalone trackers needing forced capture.
   */
  public void updateKeyboardState(View view, DeviceInfoProvider.ScreenSize displaySize) {
    // Stays false when there is no recorder. In a sensitive session it is false only when the
    // first root history's newest frame classifies as MultiWindowState.Top; no roots, an empty
    // history, any other state, or a non-sensitive session make it true.
    boolean isMultiWindow = false;
    ActivityTracker recorder = JalvibexCore.getInstance().getActivityTracker();

    if (recorder != null) {
      if (recorder.isSensitiveSession()) {
        Collection<TrackedView> values = null;
        synchronized (lock) {
          values = new ArrayList<>(rootViewStates.values());
        }
        if (values.size() != 0) {
          Iterator i = values.iterator();
          // Only the first copied value is examined, and WeakHashMap gives no defined order among
          // roots.
          TrackedView rootViewInfo = (TrackedView) i.next();
          if (rootViewInfo == null || rootViewInfo.frames.size() == 0) {
            isMultiWindow = true;
          } else {
            ArrayList frames = rootViewInfo.frames;
            TouchFrame last = (TouchFrame) frames.get(frames.size() - 1);
            isMultiWindow = last == null || last.bounds == null || MultiWindowState.get(last.bounds) != MultiWindowState.Top;
          }
        } else {
          isMultiWindow = true;
        }
      } else {
        isMultiWindow = true;
      }
    }

    BaseScrollTracker baseScrollTracker = null;

    synchronized (lock) {
      baseScrollTracker = viewStates.get(view);
    }

    if (baseScrollTracker == null) {
      return;
    }

    RecordingConfig config = JalvibexCore.getInstance().getRecordingConfig();
    if (config != null && config.getVideoMode() != null) {
      // Requires that the video mode doesn't capture video with the keyboard, the tracker is
      // standalone and its view isn't blocked.
      boolean forceCapture = !config.getVideoMode().capturesVideoWithKeyboard() &&
                              baseScrollTracker.standalone && !baseScrollTracker.isBlocked(view);

      if (!(view instanceof EditText) && !forceCapture) {
        return;
      }

      synchronized (keyboardHistory) {
        // drop outdated keyboard states
        TimedEntry.prune(keyboardHistory, 300L);
        if (ViewMaskTracker.getContextFor(view) == null) {
          return;
        }

        try {
          view.getWindowVisibleDisplayFrame(windowFrame);
        } catch (Exception e) {
          JalvibexLogger.logError("j", "getWindowVisibleDisplayFrame() method failed.", e);
          return;
        }

        // A null previous state counts as hidden, so the first check never records a hide time.
        boolean oldKeyboardShown = keyboardShown != null && keyboardShown;

        // update global flag
        keyboardShown = ViewUtils.isSoftKeyboardShown(displaySize, windowFrame);

        long now = System.currentTimeMillis();
        // On a shown-to-hidden transition only the hide time is stored; every other case,
        // including the keyboard staying hidden, records a rectangle from the frame's bottom edge.
        if (!keyboardShown && oldKeyboardShown) {
          keyboardHiddenTime = now;
        } else {
          int top = windowFrame.bottom;

          if (isMultiWindow) {
            if (keyboardOffsetPx == null) {
              updateDimensions(JalvibexCore.getInstance().getApplication());
            }

            // At density 2 the offset is 170 px: a frame bottom of 1500 gives a top of 1330.
            top -= keyboardOffsetPx;
          }

          // clamp to the top of the screen
          int clampedTop = Math.max(0, top);
          keyboardRect.set(0, clampedTop, displaySize.a, displaySize.b);

          // A rectangle equal to the newest history entry isn't appended, so repeated layouts at
          // the same keyboard height add nothing.
          if (keyboardHistory.size() == 0 || !keyboardRect.equals(((TimedEntry) keyboardHistory.get(keyboardHistory.size() - 1)).value)) {
            keyboardHistory.add(new TimedEntry(now, new Rect(keyboardRect)));
          }
        }
      }
    }
  }

  /**
   * Appends view's current on-screen rect to trackedView's history after trimming old frames; an
   * empty rect, a null tracker or a missing context add nothing.
   */
  public void recordViewState(View view, TrackedView trackedView) {
    long now = System.currentTimeMillis();
    boolean topView = true;
    int left, top;

    synchronized (locationBuffer) {
      view.getLocationOnScreen(locationBuffer);

      left = locationBuffer[0];
      top = locationBuffer[1];
    }

    Rect rect = new Rect(left, top, left + view.getWidth(), top + view.getHeight());

    if (com.jalvibex.library.util.RectLists.isNullOrEmpty(rect)) {
      return;
    }

    synchronized (lock) {
      if (trackedView == null) {
        JalvibexLogger.logWarning("j", "viewToInfoMap doesn't contain view");
        return;
      }

      // Web trackers keep 1000 ms of history, others 300 ms.
      long historyMargin = trackedView instanceof WebScrollSync ? 1000 : 300;
      long currentTime = System.currentTimeMillis();

      // Trimming stops once the second frame is inside the margin, keeping the newest frame older
      // than the cutoff. Frames at 0, 500 and 900 with now 1000 and margin 300 lose only the frame
      // at 0.
      while (trackedView.frames.size() > 1 && ((TouchFrame) trackedView.frames.get(1)).time < currentTime - historyMargin) {
        trackedView.removeOldest();
      }

      Context context = getContextFor(view);

      if (context == null) {
        return;
      }

      DeviceInfoProvider deviceInfoProvider = JalvibexCore.getInstance().getDeviceInfoProvider();
      int rotation = deviceInfoProvider.getRotation(context);

      if (trackedView instanceof BaseScrollTracker) {
        BaseScrollTracker baseScrollTracker = (BaseScrollTracker) trackedView;
        if (view.isShown()) {
          baseScrollTracker.lastShownTime = System.currentTimeMillis();
        }

        // Views in a window with a TabLayout or navigation view span the full screen width; their
        // top and bottom are kept.
        topView = baseScrollTracker.inTabLayout || baseScrollTracker.inNavigationView;

        if (topView) {
          rect.left = 0;
          rect.right = deviceInfoProvider.getScreenWidth(context);
        }
      }

      trackedView.addState(now, rect, rotation);
    }
  }

  /**
   * Matchers that addSecureView passes to hasMatchingView.
   */
  public final NoOpViewFilter noOpFilter = new NoOpViewFilter();
  public final TabLayoutFilter tabLayoutFilter = new TabLayoutFilter();
  /**
   * Created in the constructor only when NestedScrollView is present; otherwise null.
   */
  public MaskManager maskManager;

  /**
   * Registers a WebView as a web tracker and routes its client and JavaScript bridge to that
   * tracker; if the view already has a web tracker that isVisibleFor rejects, nothing changes.
   */
  public void addWebView(WebView webView) {
    if (webView == null) return;

    synchronized (lock) {
      BaseScrollTracker tracker = this.viewStates.get(webView);
      if (tracker instanceof WebScrollSync) {
        if (!tracker.isVisibleFor(webView)) {
          return;
        }
      }
    }

    // trackInteractions true makes addSecureView build a WebScrollSync; null here means
    // registration failed.
    WebScrollSync scrollTracker = (WebScrollSync) addSecureView(webView, true, false, false);

    if (scrollTracker == null) return;

    JalvibexCore.getInstance().markWebViewSeen();

    WebViewClient client = webView.getWebViewClient();
    JalvibexWebViewClient bwvc = null;
    WebSettings settings = webView.getSettings();
    // Enabled so the page can reach the JalvibexJsListener interface added below.
    settings.setJavaScriptEnabled(true);

    boolean alwaysSoftwareRender = JalvibexCore.getInstance().getBooleanOption("forceWebViewSoftwareRender", Boolean.FALSE);
    if (alwaysSoftwareRender) {
      webView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
    }

    // Removing the name first makes the interface point at this tracker's jsListener even when the
    // view was registered before.
    webView.removeJavascriptInterface("JalvibexJsListener");
    webView.addJavascriptInterface(scrollTracker.jsListener, "JalvibexJsListener");

    // An existing JalvibexWebViewClient is reused; any other client, possibly null, is handed to a
    // new JalvibexWebViewClient.
    if (client instanceof JalvibexWebViewClient) {
      bwvc = (JalvibexWebViewClient) client;
    } else {
      bwvc = new JalvibexWebViewClient(client);

      // For WebView subclasses, injection through ViewTreeTracker is tried first, once for a
      // Cordova SystemWebView and then generally, with setWebViewClient as the fallback; a failed
      // class lookup is ignored.
      if (!WebView.class.equals(webView.getClass())) {
        boolean injected = false;
        try {
          // The Cordova class is looked up once and cached in ViewFinder.systemWebViewClass.
          if (ViewFinder.systemWebViewClass == null) {
            ViewFinder.systemWebViewClass = Class.forName("org.apache.cordova.engine.SystemWebView");
          }
          if (ViewFinder.systemWebViewClass.isInstance(webView)) {
            injected = ViewTreeTracker.injectWebViewClient(webView, bwvc);
          }
        } catch (Exception e) {
        }

        if (!injected && !ViewTreeTracker.injectWebViewClient(webView, bwvc)) {
          webView.setWebViewClient(bwvc);
        }
      } else {
        webView.setWebViewClient(bwvc);
      }

      // A page that finished loading before the client was installed is probed at once for a
      // window property; WebViewScriptCallback handles the result.
      if (webView.getProgress() == 100 && webView.getUrl() != null) {
        webView.evaluateJavascript("(function(){return '__jalvibex_instance' in window;})()",
            new WebViewScriptCallback(bwvc, webView, scrollTracker));
      }
    }

    // Listeners are attached on every call, including when an existing client was reused; the
    // tracker is held weakly.
    bwvc.scrollListener = scrollTracker.interactionListener;
    bwvc.pageListener = scrollTracker.layoutListener;
    bwvc.sessionRef = new WeakReference<>(scrollTracker);
  }

  /**
   * Returns the position of the scroll view's frame with the smallest top in the window, the first
   * one winning ties, or null for a null or unregistered view, no context, or no frames. Tops 300,
   * 250 and 280 yield the second frame's left and 250.
   */
  public Point getScrollOffset(View scrollView, long start, long end,
      DeviceInfoProvider.ScreenSize displaySize) {
    if (scrollView != null) {
      ScrollViewInfo scrollViewInfo = scrollViewStates.get(scrollView);

      if (scrollViewInfo != null) {
        Context context = getContextFor(scrollView);

        if (context == null) {
          return null;
        }

        int rotation = JalvibexCore.getInstance().getDeviceInfoProvider().getRotation(context);

        tempStates.clear();
        TouchFrame.collectFrames(scrollViewInfo.frames, null, null,
            start, end, rotation, tempStates, displaySize);

        if (tempStates.size() == 0) {
          return null;
        }

        Rect min = tempStates.get(0).bounds;

        for (int i = 1; i < tempStates.size(); i++) {
          TouchFrame frame = tempStates.get(i);
          if (frame.bounds.top < min.top) {
            min = frame.bounds;
          }
        }

        scrollPoint.y = min.top;
        scrollPoint.x = min.left;

        // This is the shared scrollPoint; copy it if it must outlive the next call.
        return scrollPoint;
      } else {
        JalvibexLogger.logWarning("j", "mScrollViewToInfoMap doesn't contain view in getViewStatesForPeriod()");
      }
    }

    return null;
  }

  /**
   * Density is read from the context in JalvibexCore. The parameter only gates against null. At density 3
   * the threshold is 6 px and the keyboard offset is 255 px.
   */
  public void updateDimensions(Context context) {
    if (context != null) {
      float density = JalvibexCore.getInstance().getDeviceInfoProvider().getDensity(JalvibexCore.getInstance().getApplication());
      this.scrollThresholdPx = Math.round(2 * density);
      this.keyboardOffsetPx = Math.round(85 * density);
    }
  }

  /**
   * Attaches scrollViewLayoutListener, finds an AppBarLayout for a NestedScrollView, and stores a
   * new ScrollViewInfo that replaces any earlier one, dropping its scroll origin.
   */
  public void addScrollListener(View scrollView) {
    scrollView.removeOnLayoutChangeListener(scrollViewLayoutListener);
    scrollView.addOnLayoutChangeListener(scrollViewLayoutListener);

    View scrollContainer = null;
    // Each ancestor's children are scanned, so siblings of the scroll view and of every ancestor
    // count; the nearest level with a child whose class name is exactly AppBarLayout wins.
    if (LibraryPresence.hasNestedScrollView && "androidx.core.widget.NestedScrollView".equals(scrollView.getClass().getName())) {
      View v = scrollView;
      search:
      while (true) {
        ViewParent parent = v.getParent();
        if (!(parent instanceof View)) {
          break;
        }
        ViewGroup container = (ViewGroup) parent;
        for (int i = 0; i < container.getChildCount(); ++i) {
          View child = container.getChildAt(i);
          if ("com.google.android.material.appbar.AppBarLayout".equals(child.getClass().getName())) {
            // The offset listener is attached only when both AppBarLayout flags are set, removed
            // first to avoid duplicates; maskManager exists here because this path already
            // required NestedScrollView.
            if (LibraryPresence.hasAppBarLayout && LibraryPresence.hasAppBarOffsetListener) {
              AppBarLayout appBarLayout = (AppBarLayout) child;
              appBarLayout.removeOnOffsetChangedListener(maskManager.offsetListener);
              appBarLayout.addOnOffsetChangedListener(maskManager.offsetListener);
            }
            scrollContainer = child;
            break search;
          }
        }

        v = (View) parent;
      }
    }

    // The container reference is null when no AppBarLayout was found.
    ScrollViewInfo scrollViewInfo = new ScrollViewInfo(new WeakReference(scrollContainer));

    if (ViewUtils.isLaidOutSafe(scrollView, false)) {
      Context context = getContextFor(scrollView);

      // A missing context returns before the scroll view is put in scrollViewStates.
      if (context == null) {
        return;
      }

      int rotation = JalvibexCore.getInstance().getDeviceInfoProvider().getRotation(context);
      Rect bounds = getScreenRect(scrollView);

      scrollViewInfo.addState(System.currentTimeMillis(), bounds, rotation);
    }

    scrollViewStates.put(scrollView, scrollViewInfo);
  }

  /**
   * Screen-space rect from the view's on-screen origin and its current width and height.
   */
  public Rect getScreenRect(View view) {
    int left, top;
    synchronized(locationBuffer) {
      view.getLocationOnScreen(locationBuffer);
      left = locationBuffer[0];
      top = locationBuffer[1];
    }

    return new Rect(left, top, left + view.getWidth(), top + view.getHeight());
  }

  /**
   * True when at least one non-standalone tracker exists.
   */
  public boolean hasTrackedViews() {
    synchronized (lock) {
      Iterator iterator = this.viewStates.entrySet().iterator();

      Map.Entry entry;
      do {
        if (!iterator.hasNext()) {
          return false;
        }

        entry = (Map.Entry) iterator.next();
      } while (((BaseScrollTracker) entry.getValue()).standalone);

      return true;
    }
  }

  /**
   * Re-records every shown view and every hidden view whose tracker reports it blocked, stamping
   * lastShownTime for shown ones; runs through the constructor's dialog-closed listener.
   */
  public void refreshAll() {
    long now = System.currentTimeMillis();
    synchronized (lock) {
      for (Map.Entry<View, BaseScrollTracker> entry : viewStates.entrySet()) {
        View view = entry.getKey();

        if (!view.isShown() && !entry.getValue().isBlocked(view)) {
          continue;
        }
        if (view.isShown()) {
          entry.getValue().lastShownTime = now;
        }
        ViewMaskTracker.this.recordViewState(view, entry.getValue());
      }
    }
  }

}
