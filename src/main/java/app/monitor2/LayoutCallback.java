package app.monitor2;

/** Told when a masked WebView starts, stops or completes loading a page. */
public interface LayoutCallback {
    default void pageLoadingStarted() {
    }

    default void pageLoadingStopped() {
    }

    default void pageLoadingCompleted() {
    }
}
