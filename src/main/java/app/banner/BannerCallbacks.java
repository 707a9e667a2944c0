/*
 * Holds the empty Listener interface that BannerCallback declares its listener field as.
 */
package app.banner;

public final class BannerCallbacks {

    public interface Listener {
    }
}
