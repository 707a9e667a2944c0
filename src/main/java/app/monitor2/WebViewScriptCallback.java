package app.monitor2;

import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebMessage;
import android.webkit.WebMessagePort;
import android.webkit.WebView;

import com.jalvibex.library.R;
import com.jalvibex.library.JalvibexCore;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

import org.apache.commons.io.IOUtils;

import app.logging.JalvibexLogger;
import masking.WebMessageCallback;
import masking.WebScrollSync;

/**
 * Receives the result of checking whether the script is present in the page.
 * If it is missing, the script is injected and a message channel with the WebView is set up;
 * otherwise the script is asked to sync.
 */
public final class WebViewScriptCallback implements ValueCallback<String> {

    public final JalvibexWebViewClient client;
    public final WebView webView;
    public final WebScrollSync session;

    public WebViewScriptCallback(JalvibexWebViewClient client, WebView webView, WebScrollSync session) {
        this.client = client;
        this.webView = webView;
        this.session = session;
    }

    @Override
    public void onReceiveValue(String value) {
        // The value is the page's answer to whether __jalvibex_instance exists. Any value other than
        // "false", including null, leads to the sync call instead.
        if ("false".equalsIgnoreCase(value)) { // means we should add the script
            JalvibexWebViewClient client = this.client;
            // The assembled script is cached on the client. After an IOException it stays null,
            // and loading is retried on the next callback.
            if (client.injectedScript == null) {
                try {
                    StringBuilder scriptBuilder = new StringBuilder();
                    // The options are prepended so that window.__jalvibex_options is set before the
                    // injected script runs.
                    JalvibexWebViewClient.appendOptions(scriptBuilder);
                    int scriptId = R.raw.jalvibex_inject_script;
                    try (InputStream in = JalvibexCore.getInstance().getApplication().getResources().openRawResource(scriptId)) {
                        client.injectedScript = scriptBuilder.append(IOUtils.toString(in, Charset.defaultCharset())).toString();
                    }
                } catch (IOException e) {
                    JalvibexLogger.logError("a", "Failed to load jalvibex_inject_hidden_view", e);
                }
            }

            String script = client.injectedScript;
            if (script != null) {
                this.webView.evaluateJavascript(script, null);

                WebScrollSync current = this.session;
                // Callers in the client pass no session, so the client's weakly held current
                // session is used instead.
                if (current == null) {
                    if (client.sessionRef != null) {
                        current = client.sessionRef.get();
                    }
                }

                // Non-null ports mean the channel already exists, so setup happens once per
                // session; after a failed creation they stay null and setup is retried.
                if (current != null && current.ports == null) {
                    View view = current.viewRef.get();
                    if (view != null) {
                        WebView webView = (WebView) view;
                        try {
                            current.ports = webView.createWebMessageChannel();
                        } catch (Throwable err) {
                            JalvibexLogger.logError("n", "Failed to create a message channel with WebView", err);
                        }

                        WebMessagePort[] ports = current.ports;
                        if (ports != null && ports.length > 1) {
                            try {
                                // Port 0 stays here to receive messages, and port 1 is handed to
                                // the page with the init message. Uri.EMPTY as the target origin
                                // posts to any origin.
                                ports[0].setWebMessageCallback(new WebMessageCallback(current));
                                webView.postWebMessage(new WebMessage("@@BGSMSG@@-COMMINIT", new WebMessagePort[] { current.ports[1]}), Uri.EMPTY);
                            } catch (Throwable err) {
                                JalvibexLogger.logError("n", "Failed to initialize a message channel with WebView", err);
                            }
                        }
                    }
                }
            }
        } else { // tell web script that we want to get callbacks this time
            this.webView.evaluateJavascript("(function() { window.__jalvibex_instance.sync(); })()", null);
        }
    }
}
