/*
 * Serves as the process-wide hub for network capture. HttpURLConnection, OkHttp, Ktor and WebView
 * code hand their events to the singleton, which routes them through an optional
 * NetworkEventFilter or adds them straight to the core event store. Each post entry point for a
 * specific source does nothing without a core config or when capture is disabled, and logs rather
 * than rethrows any Exception or OutOfMemoryError. As a URLStreamHandlerFactory, it returns a
 * WrappingStreamHandler for http and https URLs.
 */
package network;

import com.jalvibex.library.JalvibexCore;
import com.jalvibex.library.network.NetworkEventFilter;
import com.jalvibex.library.network.data.BufferInfo;
import com.jalvibex.library.network.data.JalvibexNetworkEventImpl;
import com.jalvibex.library.network.data.NetworkEventType;
import com.jalvibex.library.serverapi.data.event.NetworkEvent;
import com.jalvibex.library.serverapi.data.event.TraceEvent;

import androidx.activity.CommonHelpers;

import app.logging.JalvibexLogger;
import app.logging.ReflectionUtils;

import app.monitor.ActivityStateProvider;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;
import java.util.HashMap;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class NetworkEventReporter implements ActivityStateProvider, URLStreamHandlerFactory {
    /**
     * Created lazily by getInstance, using double-checked locking on the class object.
     */
    public static NetworkEventReporter sharedInstance;
    public final HttpConnectionRecorder httpReporter;
    public final NetworkEventUtils okHttpReporter;
    public final NetworkEventTracker traceStore;
    public final WebViewNetworkEvents webViewReporter;
    public final WebSocketEventMapper sessionTracker;
    public final ForwardingListener eventListener;
    /**
     * postEvent reads this under filterLock; when it is null, events go straight to the event
     * store.
     */
    public NetworkEventFilter filter;
    public final Object filterLock = new Object();
    /**
     * Passed, with httpsHandler, into every WrappingStreamHandler that createURLStreamHandler
     * returns.
     */
    public URLStreamHandler httpHandler;
    public URLStreamHandler httpsHandler;
    public boolean enabled;
    /** The URL stream handler factory was set (once per process). */
    public boolean initialized;

    public NetworkEventReporter() {
        this.httpReporter = new HttpConnectionRecorder();
        this.okHttpReporter = new NetworkEventUtils();
        this.traceStore = new NetworkEventTracker();
        this.webViewReporter = new WebViewNetworkEvents();
        this.sessionTracker = new WebSocketEventMapper();
        this.eventListener = new ForwardingListener();
    }

    public static NetworkEventReporter getInstance() {
        if (sharedInstance == null) {
            Class<NetworkEventReporter> cls = NetworkEventReporter.class;
            synchronized (cls) {
                if (sharedInstance == null) {
                    sharedInstance = new NetworkEventReporter();
                }
            }
        }
        return sharedInstance;
    }

    /**
     * Builds a URL for spec and reads its private handler field by reflection, yielding the
     * handler the platform chose for that scheme. Returns null, with a warning, if the URL is
     * malformed or the field cannot be read.
     */
    public static URLStreamHandler getStandardHandler(String spec) {
        try {
            URL url = new URL(spec);
            Class<?> cls = url.getClass();
            HashMap<Class, Field> fieldCache = ReflectionUtils.fieldCache;
            Field field = cls.getDeclaredField("handler");
            field.setAccessible(true);
            return (URLStreamHandler) field.get(url);
        } catch (Exception e) {
            CommonHelpers.logWarning("Failed to get standard URLStreamHandler for ", spec, "i", e);
            return null;
        }
    }

    @Override
    public final void stop() {
    }

    @Override
    public final void start() {
    }

    @Override
    public final HashMap<String, TraceEvent> getTraceEvents() {
        return null;
    }

    public final void postEvent(NetworkEvent networkEvent) {
        NetworkEventFilter networkEventFilter;
        // The lock guards only the read of the field; filter() itself runs outside it.
        synchronized (this.filterLock) {
            networkEventFilter = this.filter;
        }
        // Events already marked isFiltered skip the filter and are stored directly. Filtered
        // results come back through eventListener, which stores only JalvibexNetworkEventImpl
        // instances.
        if (networkEventFilter != null && !networkEvent.isFiltered) {
            networkEventFilter.filter(new JalvibexNetworkEventImpl(networkEvent), this.eventListener);
        } else {
            JalvibexCore.getInstance().getEventStore().addNetworkEvent(networkEvent);
        }
    }

    /**
     * Completes an HttpURLConnection event by passing the captured body, any exception and the
     * event id to postBeforeEventSupplement.
     */
    public final void postCompleteEvent(HttpURLConnection httpURLConnection, BufferInfo bufferInfo, Exception exception, String eventId) {
        if (JalvibexCore.getInstance().getConfig() == null) {
            return;
        }
        try {
            if (JalvibexCore.getInstance().getConfig().isNetworkCaptureEnabled()) {
                this.httpReporter.postBeforeEventSupplement(httpURLConnection, bufferInfo, exception, eventId);
            }
        } catch (Exception | OutOfMemoryError e) {
            JalvibexLogger.logError("i", "postCompleteEvent() method failed", e);
        }
    }

    public final void postBeforeEvent(HttpURLConnection httpURLConnection, String eventId) {
        if (JalvibexCore.getInstance().getConfig() == null) {
            return;
        }
        try {
            if (JalvibexCore.getInstance().getConfig().isNetworkCaptureEnabled()) {
                this.httpReporter.postBeforeEvent(httpURLConnection, eventId);
            }
        } catch (Exception | OutOfMemoryError e) {
            JalvibexLogger.logError("i", "postBeforeEvent() method failed", e);
        }
    }

    public final void postOkHttpCompleteEvent(Interceptor.Chain chain, Response response, String eventId, Exception exception) {
        if (JalvibexCore.getInstance().getConfig() == null) {
            return;
        }
        try {
            if (JalvibexCore.getInstance().getConfig().isNetworkCaptureEnabled()) {
                NetworkEventUtils.postAfterEvent(chain, response, eventId, exception);
            }
        } catch (Exception | OutOfMemoryError e) {
            JalvibexLogger.logError("i", "postCompleteEvent() method failed", e);
        }
    }

    public final void postWebViewLoadEvent(NetworkEventType networkEventType, String url, String info) {
        if (JalvibexCore.getInstance().getConfig() == null) {
            return;
        }
        try {
            if (JalvibexCore.getInstance().getConfig().isNetworkCaptureEnabled()) {
                WebViewNetworkEvents.reportEvent(networkEventType, url, info);
            }
        } catch (Exception | OutOfMemoryError e) {
            JalvibexLogger.logError("i", "postWebViewLoadEvent() method failed", e);
        }
    }

    @Override
    public final URLStreamHandler createURLStreamHandler(String protocol) {
        // For other protocols, null lets URL use its default handler; each http or https request
        // for a handler gets a new WrappingStreamHandler holding both stored handlers.
        if (!"http".equalsIgnoreCase(protocol) && !"https".equalsIgnoreCase(protocol)) {
            return null;
        }
        return new WrappingStreamHandler(this.httpsHandler, this.httpHandler);
    }
}
