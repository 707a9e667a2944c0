/*
 * Wraps the WebViewClient that the app set, forwarding every callback either to that delegate or,
 * when there is no delegate, to the base implementation. Around some callbacks it adds its own
 * work. onPageStarted creates a navigation id and reports a Before load event. onPageFinished
 * reports Complete, and onReceivedError reports the error, under that same id. A page listener
 * hears that loading started, completed or stopped. After a page commits and after it finishes,
 * the page is asked whether __jalvibex_instance exists, and WebViewScriptCallback then either
 * injects the script cached in injectedScript or asks the existing script to sync. URL loads first
 * go through tryStartActivity, which may hand the URL to another app.
 */
package app.monitor2;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.provider.Browser;
import android.view.KeyEvent;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalvibex.library.JalvibexCore;
import com.jalvibex.library.network.data.NetworkEventType;

import network.NetworkEventReporter;
import network.WebViewNetworkEvents;

import app.logging.JalvibexLogger;
import masking.WebScrollSync;

import java.lang.ref.WeakReference;
import java.net.URISyntaxException;
import java.util.UUID;

/**
 * A WebViewClient that wraps the one set by the embedding application and injects a script into loaded pages.
 * The callback methods "before" and "after" are used to decide if the script has to be injected to the actual page or not.
 */
public final class JalvibexWebViewClient extends WebViewClient {

    /**
     * When null, each callback runs the WebViewClient base behaviour; when set, the delegate is
     * called instead of the base implementation, never in addition to it.
     */
    public WebViewClient delegate;

    // activates scroll tracking
    public LayoutCallback pageListener;
    /**
     * Receives the new scale after every onScaleChanged.
     */
    public InteractionCallback scrollListener;

    // holds the "current" scroll tracking session
    public volatile WeakReference<WebScrollSync> sessionRef;

    /**
     * Set at page start and cleared once Complete or an error has been reported, so each id ends
     * at most one load report.
     */
    public String navigationId;

    /**
     * WebViewScriptCallback builds this once, from the options plus the raw script resource, and
     * reuses it for later pages. The options are therefore fixed at the first injection.
     */
    public String injectedScript;

    public JalvibexWebViewClient(WebViewClient delegate) {
        this.delegate = delegate;
    }

    /**
     * Produces, for example, window.__jalvibex_options={captureNetwork: true, maxNetworkBodySize:
     * 1024}; with network capture on, or window.__jalvibex_options={}; with it off.
     */
    public static void appendOptions(StringBuilder scriptBuilder) {
        scriptBuilder.append("window.__jalvibex_options={");
        // With capture off, nothing is added between the braces, so the script sees an empty
        // options object.
        if (JalvibexCore.getInstance().getConfig().isNetworkCaptureEnabled()) {
            final int maxNetworkBodySize = JalvibexCore.getInstance().getMaxBodySize();
            scriptBuilder.append("captureNetwork: true, maxNetworkBodySize: " + String.valueOf(maxNetworkBodySize));
        }
        scriptBuilder.append("};");
    }

    /**
     * Returns true only when an activity was actually started for the URL. Nothing is tried when
     * the delegate is null or is a subclass of WebViewClient, so those cases leave URL handling to
     * the delegate or to the base behaviour.
     */
    public boolean tryStartActivity(WebView view, String url) {
        // only handle URLs here when the delegate is a plain WebViewClient
        if (this.delegate != null && this.delegate.getClass() == WebViewClient.class && url != null) {
            try {
                // URI_INTENT_SCHEME parses "intent:" URIs into a full intent; other URIs become a
                // view intent whose data is the URI.
                Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                // Adding the browsable category and clearing the component and selector mean only
                // activities that accept browsable view intents can match, not a component named
                // inside the URI.
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                // Passes this app's package name to the receiving app as the application id extra.
                intent.putExtra(Browser.EXTRA_APPLICATION_ID, view.getContext().getPackageName());
                try {
                    view.getContext().startActivity(intent);
                    // Returning true makes shouldOverrideUrlLoading report the URL as handled, so
                    // the WebView does not load it.
                    return true;
                } catch (ActivityNotFoundException e) {
                    // could not match an Activity for the intent
                } catch (Exception e) {
                    JalvibexLogger.logError("a", "Failed to start activity.", e);
                }
            } catch (URISyntaxException e) {
                e.getMessage();
                return false;
            }
        }
        // Also reached when no activity matched or starting one failed, so the URL continues to
        // the delegate or the base behaviour.
        return false;
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        if (this.delegate == null) {
            super.doUpdateVisitedHistory(view, url, isReload);
        } else {
            this.delegate.doUpdateVisitedHistory(view, url, isReload);
        }
    }

    @Override
    public void onFormResubmission(WebView view, Message dontResend, Message resend) {
        if (this.delegate == null) {
            super.onFormResubmission(view, dontResend, resend);
        } else {
            this.delegate.onFormResubmission(view, dontResend, resend);
        }
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        if (this.delegate == null) {
            super.onLoadResource(view, url);
        } else {
            this.delegate.onLoadResource(view, url);
        }
    }

    @TargetApi(23)
    @Override
    public void onPageCommitVisible(WebView view, String url) {
        // The expression evaluates to "true" or "false". The callback injects the script on
        // "false" and calls sync otherwise, using client.sessionRef because the session argument
        // is null.
        view.evaluateJavascript("(function(){return '__jalvibex_instance' in window;})()", new WebViewScriptCallback(this, view, null));

        if (this.delegate == null) {
            super.onPageCommitVisible(view, url);
        } else {
            this.delegate.onPageCommitVisible(view, url);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Complete is reported only after an onPageStarted that no error has followed, and the id
        // is cleared so a repeated finish reports nothing more.
        if (this.navigationId != null) {
            NetworkEventReporter.getInstance().postWebViewLoadEvent(NetworkEventType.Complete, url, this.navigationId);
            this.navigationId = null;
        }

        // first call delegate
        if (this.delegate == null) {
            super.onPageFinished(view, url);
        } else {
            this.delegate.onPageFinished(view, url);
        }

        // then engage tracking
        if (this.pageListener != null) {
            // The listener is told only after the delegate has handled the finish.
            this.pageListener.pageLoadingCompleted();
        }

        // Runs again after the check in onPageCommitVisible. If the script was injected then, this
        // check sees it present and only triggers sync.
        view.evaluateJavascript("(function(){return '__jalvibex_instance' in window;})()", new WebViewScriptCallback(this, view, null));
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Each start gets a fresh id, replacing any id left by a load that never finished, so
        // Before and the later Complete or error share one id.
        this.navigationId = UUID.randomUUID().toString();
        NetworkEventReporter.getInstance().postWebViewLoadEvent(NetworkEventType.Before, url, this.navigationId);

        if (this.delegate == null) {
            super.onPageStarted(view, url, favicon);
        } else {
            this.delegate.onPageStarted(view, url, favicon);
        }

        // Loading-started is signalled after the delegate has seen the start.
        if (this.pageListener != null) {
            this.pageListener.pageLoadingStarted();
        }
    }

    @Override
    public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
        if (this.delegate == null) {
            super.onReceivedClientCertRequest(view, request);
        } else {
            this.delegate.onReceivedClientCertRequest(view, request);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        if (this.delegate == null) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        } else {
            this.delegate.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        if (this.delegate == null) {
            super.onReceivedHttpAuthRequest(view, handler, host, realm);
        } else {
            this.delegate.onReceivedHttpAuthRequest(view, handler, host, realm);
        }
    }

    @TargetApi(23)
    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        if (this.delegate == null) {
            super.onReceivedHttpError(view, request, errorResponse);
        } else {
            this.delegate.onReceivedHttpError(view, request, errorResponse);
        }

        // An HTTP error stops the listener but keeps navigationId, so a following onPageFinished
        // still reports Complete.
        if (this.pageListener != null) {
            this.pageListener.pageLoadingStopped();
        }
    }

    @Override
    public void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
        if (this.delegate == null) {
            super.onReceivedLoginRequest(view, realm, account, args);
        } else {
            this.delegate.onReceivedLoginRequest(view, realm, account, args);
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        if (this.delegate == null) {
            super.onReceivedSslError(view, handler, error);
        } else {
            this.delegate.onReceivedSslError(view, handler, error);
        }
    }

    @Override
    public void onScaleChanged(WebView view, float oldScale, float newScale) {
        if (this.delegate == null) {
            super.onScaleChanged(view, oldScale, newScale);
        } else {
            this.delegate.onScaleChanged(view, oldScale, newScale);
        }

        // Only the new scale is passed on; the old scale is not.
        if (this.scrollListener != null) {
            this.scrollListener.scrollStateChanged(newScale);
        }
    }

    @Override
    public void onTooManyRedirects(WebView view, Message cancelMsg, Message continueMsg) {
        if (this.delegate == null) {
            super.onTooManyRedirects(view, cancelMsg, continueMsg);
        } else {
            this.delegate.onTooManyRedirects(view, cancelMsg, continueMsg);
        }
    }

    @Override
    public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
        if (this.delegate == null) {
            super.onUnhandledKeyEvent(view, event);
        } else {
            this.delegate.onUnhandledKeyEvent(view, event);
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // The base implementation returns null, which lets the WebView load the resource itself.
        return this.delegate == null ? super.shouldInterceptRequest(view, url) : this.delegate.shouldInterceptRequest(view, url);
    }

    @Override
    public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
        return this.delegate == null ? super.shouldOverrideKeyEvent(view, event) : this.delegate.shouldOverrideKeyEvent(view, event);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Checked before the delegate, so a URL that an activity accepts never reaches the
        // delegate or the WebView.
        if (tryStartActivity(view, url)) {
            return true;
        }
        return this.delegate == null ? super.shouldOverrideUrlLoading(view, url) : this.delegate.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        return this.delegate == null ? super.shouldInterceptRequest(view, request) : this.delegate.shouldInterceptRequest(view, request);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Reduced to a string so that both shouldOverrideUrlLoading overloads share
        // tryStartActivity.
        final String url = request.getUrl().toString();
        if (tryStartActivity(view, url)) {
            return true;
        }
        return this.delegate == null ? super.shouldOverrideUrlLoading(view, request) : this.delegate.shouldOverrideUrlLoading(view, request);
    }

    @TargetApi(23)
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {

        // An error can arrive without a preceding onPageStarted, so an id is made here to make
        // sure the report always carries one.
        if (this.navigationId == null) {
            this.navigationId = UUID.randomUUID().toString();
        }

        String currentId = this.navigationId;
        // Failures in reporting, even OutOfMemoryError, are only logged, so the delegate and the
        // listener below still run.
        if (JalvibexCore.getInstance().getConfig() != null) {
            try {
                if (JalvibexCore.getInstance().getConfig().isNetworkCaptureEnabled()) {
                    WebViewNetworkEvents.reportError(request, error, currentId);
                }
            } catch (Exception | OutOfMemoryError e) {
                JalvibexLogger.logError("i", "postWebViewError() method failed", e);
            }
        }
        // Clearing the id here means an onPageFinished for the same load will not post Complete.
        this.navigationId = null;

        if (this.delegate == null) {
            super.onReceivedError(view, request, error);
        } else {
            this.delegate.onReceivedError(view, request, error);
        }

        // Called after the delegate, the same order used for HTTP errors.
        if (this.pageListener != null) {
            this.pageListener.pageLoadingStopped();
        }
    }
}
