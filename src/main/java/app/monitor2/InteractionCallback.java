package app.monitor2;

/** Told when a masked WebView's zoom changes. */
public interface InteractionCallback {
    default void scrollStateChanged(float scale) {
    }
}
