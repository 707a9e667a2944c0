package app.monitor2;

import android.webkit.JavascriptInterface;

/** The JavaScript interface ("JalvibexJsListener") the injected page script reports to. */
public class DataEntryBridge {
    @JavascriptInterface
    public void onDataEntry(String data) {
    }
}
