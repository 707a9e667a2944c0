/*
 * Exposes an onDataEntry method that page scripts can call through a WebView JavaScript interface.
 */
package app.monitor2;

import android.webkit.JavascriptInterface;

public class DataEntryBridge {

    @JavascriptInterface
    public void onDataEntry(String entryString) {
    }
}
