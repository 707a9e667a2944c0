/*
 * Wraps an OkHttp WebSocket so that its traffic is reported as NetworkEvent records while calls
 * and callbacks still pass through. delegate must be set to the real socket for any call to reach
 * it, and eventListener must be the listener that socket reports to for any event to be posted.
 * That listener posts an event for open, text message, close and failure, then forwards each
 * callback to the optional listener. Accepted text sends are reported too; sends made before
 * onOpen are queued and posted from there once the url is known.
 */
package fe;

import com.jalvibex.library.network.data.NetworkEventGeneralCustom;
import com.jalvibex.library.network.data.NetworkEventType;
import com.jalvibex.library.serverapi.data.event.NetworkEvent;
import com.jalvibex.library.util.IoUtils;

import network.NetworkEventReporter;
import network.NetworkEventUtils;
import network.WebSocketEventMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import org.json.JSONException;
import org.json.JSONObject;

import app.logging.JalvibexLogger;

public final class MonitoredWebSocket implements WebSocket {
    /**
     * Optional downstream listener; each eventListener callback forwards to it after reporting and
     * skips it while it is null.
     */
    public volatile WebSocketListener listener;
    /**
     * All WebSocket calls go to this socket. While it is null, request returns null, queueSize
     * returns 0, both sends and close return false, and cancel does nothing.
     */
    public volatile WebSocket delegate;
    /**
     * One random id per wrapper, stamped on every event this wrapper posts.
     */
    public final String sessionId = UUID.randomUUID().toString();
    /**
     * Url, opened flag and queued sends for this socket only. opened and queuedEvents are guarded
     * by the queuedEvents lock.
     */
    private volatile String openUrl;
    private boolean opened;
    private final List<NetworkEvent> queuedEvents = new ArrayList<>();

    /**
     * Each callback builds its event inside a try that also catches OutOfMemoryError. A reporting
     * problem is therefore only logged, and forwarding to listener still runs afterwards.
     */
    public final WebSocketListener eventListener = new WebSocketListener() {
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            WebSocketEventMapper webSocketEventMapper = NetworkEventReporter.getInstance().sessionTracker;
            try {
                NetworkEvent event = new NetworkEvent(sessionId, NetworkEventType.WebSocket.toString());
                event.event = NetworkEvent.WebSocketEventType.Open;
                // The url is also kept on this wrapper, because message and send events have
                // no response to read it from.
                openUrl = webSocketEventMapper.openUrl = event.url = NetworkEventUtils.getRequestUrl(response.request());
                event.status = response.code();
                HashMap headers = NetworkEventUtils.headersToMap(response.headers());
                event.custom = new NetworkEventGeneralCustom(headers);
                NetworkEventReporter.getInstance().postEvent(event);
                // Events sent before the socket opened are reported now with the known url.
                List<NetworkEvent> pendingEvents = null;
                // Draining the queue and setting opened under one lock means a concurrent send
                // either is in the drained copy or sees opened and posts itself, so no send event
                // is lost or posted twice.
                synchronized (queuedEvents) {
                    if (queuedEvents.size() > 0) {
                        pendingEvents = new ArrayList<>(queuedEvents);
                        queuedEvents.clear();
                    }
                    opened = true;
                }
                // Posting happens after the lock is released, so senders are not held up while the
                // reporter runs. The url is patched because these events were built before onOpen
                // set openUrl.
                if (pendingEvents != null) {
                    for (NetworkEvent pendingEvent : pendingEvents) {
                        pendingEvent.url = openUrl;
                        NetworkEventReporter.getInstance().postEvent(pendingEvent);
                    }
                }
            } catch (Exception | OutOfMemoryError e) {
                JalvibexLogger.logError("o", "Failed to generate WebSocket event.", e);
            }
            // Forwarding comes after reporting, so the event is posted even if the downstream
            // listener throws.
            if (MonitoredWebSocket.this.listener != null) {
                MonitoredWebSocket.this.listener.onOpen(webSocket, response);
            }
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            WebSocketEventMapper webSocketEventMapper = NetworkEventReporter.getInstance().sessionTracker;
            try {
                NetworkEvent event = new NetworkEvent(sessionId, NetworkEventType.WebSocket.toString());
                event.event = NetworkEvent.WebSocketEventType.Message;
                event.url = openUrl;
                event.custom = new NetworkEventGeneralCustom();
                event.custom.body = text;
                NetworkEventReporter.getInstance().postEvent(event);
            } catch (Exception | OutOfMemoryError e) {
                JalvibexLogger.logError("o", "Failed to generate WebSocket event.", e);
            }
            if (MonitoredWebSocket.this.listener != null) {
                MonitoredWebSocket.this.listener.onMessage(webSocket, text);
            }
        }

        // Binary frames are only forwarded; no event is posted for them, and likewise none for
        // onClosing.
        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            if (MonitoredWebSocket.this.listener != null) {
                MonitoredWebSocket.this.listener.onMessage(webSocket, bytes);
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            if (MonitoredWebSocket.this.listener != null) {
                MonitoredWebSocket.this.listener.onClosing(webSocket, code, reason);
            }
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            try {
                // Close events carry no url or status. The code and reason go into the body as
                // JSON, and putOpt leaves out a null reason.
                NetworkEvent event = new NetworkEvent(sessionId, NetworkEventType.WebSocket.toString());
                event.event = NetworkEvent.WebSocketEventType.Close;
                event.custom = new NetworkEventGeneralCustom();
                try {
                    JSONObject info = new JSONObject();
                    info.put("code", code);
                    info.putOpt("reason", reason);
                    event.custom.body = info.toString();
                } catch (JSONException e) {
                    JalvibexLogger.logError("o", "Failed to convert WebSocket info to json.", e);
                }
                NetworkEventReporter.getInstance().postEvent(event);
            } catch (Exception | OutOfMemoryError e) {
                JalvibexLogger.logError("o", "Failed to generate WebSocket event.", e);
            }
            if (MonitoredWebSocket.this.listener != null) {
                MonitoredWebSocket.this.listener.onClosed(webSocket, code, reason);
            }
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            try {
                NetworkEvent event = new NetworkEvent(sessionId, NetworkEventType.WebSocket.toString());
                event.event = NetworkEvent.WebSocketEventType.Error;
                if (response != null) {
                    event.status = response.code();
                    event.url = NetworkEventUtils.getRequestUrl(response.request());
                    event.error = response.message();
                    HashMap headers = NetworkEventUtils.headersToMap(response.headers());
                    NetworkEventGeneralCustom custom = new NetworkEventGeneralCustom(headers);
                    custom.setBodyInfo(NetworkEventUtils.readResponseBody(response));
                    event.custom = custom;
                } else {
                    event.custom = new NetworkEventGeneralCustom();
                }
                // Set after either branch, so every error event carries the text made from t.
                event.custom.setError(IoUtils.fromExceptionToString(t));
                NetworkEventReporter.getInstance().postEvent(event);
            } catch (Exception | OutOfMemoryError e) {
                JalvibexLogger.logError("o", "Failed to generate WebSocket event.", e);
            }
            if (MonitoredWebSocket.this.listener != null) {
                MonitoredWebSocket.this.listener.onFailure(webSocket, t, response);
            }
        }
    };

    @Override
    public Request request() {
        if (delegate != null) {
            return delegate.request();
        }

        return null;
    }

    @Override
    public long queueSize() {
        if (delegate != null) {
            return delegate.queueSize();
        }

        return 0;
    }

    /**
     * Only sends that the delegate accepted are reported; a false result, including when delegate
     * is null, posts nothing.
     */
    @Override
    public boolean send(String text) {
        boolean result = false;
        if (delegate != null) {
            result = delegate.send(text);
        }
        if (result) {
            WebSocketEventMapper webSocketEventMapper = NetworkEventReporter.getInstance().sessionTracker;
            try {
                NetworkEvent event = new NetworkEvent(sessionId, NetworkEventType.WebSocket.toString());
                event.event = NetworkEvent.WebSocketEventType.Send;
                // Still null before onOpen; such an event is queued and gets its url when onOpen
                // drains the queue.
                event.url = openUrl;
                event.custom = new NetworkEventGeneralCustom();
                event.custom.body = text;
                // Until the socket is open the event is queued and reported from onOpen.
                boolean reportNow = false;
                synchronized (queuedEvents) {
                    if (opened) {
                        event.url = openUrl;
                        reportNow = true;
                    } else {
                        queuedEvents.add(event);
                    }
                }
                if (reportNow) {
                    NetworkEventReporter.getInstance().postEvent(event);
                }
            } catch (Exception | OutOfMemoryError e) {
                JalvibexLogger.logError("o", "Failed to generate WebSocket event.", e);
            }
        }
        return result;
    }

    @Override
    public boolean send(ByteString bytes) {
        boolean result = false;
        if (delegate != null) {
            result = delegate.send(bytes);
        }
        return result;
    }

    @Override
    public boolean close(int code, String reason) {
        boolean result = false;
        if (delegate != null) {
            result = delegate.close(code, reason);
        }
        return result;
    }

    @Override
    public void cancel() {
        if (delegate != null) {
            delegate.cancel();
        }
    }
}
