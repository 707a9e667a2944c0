/*
 * Captures a failed WebView load as two JSON-convertible parts, the request and the error, copied
 * field by field from the Android objects when they are built.
 */
package com.jalvibex.library.network.data;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;

import json.JsonConvertible;

/** A WebView load error: the request and the error. */
public class WebViewErrorInfo implements JsonConvertible {
    /** The failed request. */
    public static class Request implements JsonConvertible {
        public String url;
        public String method;
        public boolean isForMainFrame;

        /**
         * A null request leaves url and method null and isForMainFrame false.
         */
        public Request(WebResourceRequest request) {
            if (request != null) {
                // String.valueOf turns a null Uri into the text "null" instead of throwing.
                url = String.valueOf(request.getUrl());
                method = request.getMethod();
                isForMainFrame = request.isForMainFrame();
            }
        }
    }

    /** The WebView's error. */
    public static class Error implements JsonConvertible {
        public int code;
        public String description;

        public Error(WebResourceError error) {
            // WebResourceError's getters exist only from API 23. On older devices, or with a null
            // error, code stays 0 and description stays null.
            if (error != null && android.os.Build.VERSION.SDK_INT >= 23) {
                code = error.getErrorCode();
                description = String.valueOf(error.getDescription());
            }
        }
    }

    /**
     * Both parts are public and set by the caller, so a new instance holds nulls until then.
     */
    public Request Request;
    public Error Error;
}
