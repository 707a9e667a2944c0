/*
 * Reports WebView traffic as network events. reportError builds an Errors event from a failed
 * resource request and its error, and reportEvent posts a plain event of a given type for one url.
 * Both drop urls that LogcatAndNetworkHelpers.isRecordedUrl rejects and post through
 * NetworkEventReporter under the caller's request id.
 */
package network;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;

import com.jalvibex.library.network.data.NetworkEventGeneralCustom;
import com.jalvibex.library.network.data.NetworkEventType;
import com.jalvibex.library.network.data.WebViewErrorInfo;
import com.jalvibex.library.serverapi.data.event.NetworkEvent;

import kotlinx.coroutines.LogcatAndNetworkHelpers;

public final class WebViewNetworkEvents {
    /**
     * Nothing is posted when both arguments are null. The url check runs after the url is filled,
     * so a missing request or url reaches LogcatAndNetworkHelpers.isRecordedUrl as null.
     */
    public static void reportError(WebResourceRequest request, WebResourceError error, String requestId) {
        if (request == null && error == null) {
            return;
        }

        final NetworkEvent networkEvent = new NetworkEvent(requestId, NetworkEventType.Errors.toString());

        if (request != null) {
            networkEvent.method = request.getMethod();
            if (request.getUrl() != null) {
                networkEvent.url = request.getUrl().toString();
            }
        }

        if (!LogcatAndNetworkHelpers.isRecordedUrl(networkEvent.url)) {
            return;
        }

        if (error != null && error.getDescription() != null) {
            networkEvent.error = error.getDescription().toString();
        }

        WebViewErrorInfo webViewErrorInfo = new WebViewErrorInfo();
        // Both wrappers are built even when one argument is null; at most one of them can be null
        // here because the both-null case returned early.
        webViewErrorInfo.Request = new WebViewErrorInfo.Request(request);
        webViewErrorInfo.Error = new WebViewErrorInfo.Error(error);
        NetworkEventGeneralCustom custom = new NetworkEventGeneralCustom((request == null) ? null : request.getRequestHeaders());
        custom.setError(webViewErrorInfo);
        networkEvent.custom = custom;

        NetworkEventReporter.getInstance().postEvent(networkEvent);
    }

    public static void reportEvent(NetworkEventType type, String url, String requestId) {
        if (!LogcatAndNetworkHelpers.isRecordedUrl(url)) {
            return;
        }

        final NetworkEvent networkEvent = new NetworkEvent(requestId, type.toString());
        // reportEvent receives only a url, so the method is fixed to GET and only a Complete event
        // gets status 200; other types leave status unset.
        networkEvent.method = "GET";

        networkEvent.url = url;

        if (type == NetworkEventType.Complete) {
            networkEvent.status = 200;
        }

        NetworkEventReporter.getInstance().postEvent(networkEvent);
    }
}
