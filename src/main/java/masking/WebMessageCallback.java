package masking;

import android.webkit.WebMessage;
import android.webkit.WebMessagePort;

/** Hands the page script's messages on a WebView message port to its web tracker. */
public final class WebMessageCallback extends WebMessagePort.WebMessageCallback {
    private final WebScrollSync session;

    public WebMessageCallback(WebScrollSync session) {
        this.session = session;
    }

    @Override
    public void onMessage(WebMessagePort port, WebMessage message) {
        if (message != null && message.getData() != null) {
            session.handleJsMessage(message.getData());
        }
    }
}
