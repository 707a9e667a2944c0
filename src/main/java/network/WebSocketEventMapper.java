/*
 * Turns NetworkEvent2 records from a WebSocket session into NetworkEvent objects of type WebSocket
 * and posts them to NetworkEventReporter. handleEvent switches on the stage string, sets the
 * matching WebSocketEventType and copies the url, headers, body and status attributes that stage
 * uses. The session id is the event id, so every event of one session carries the same id. Each
 * stage catches Exception and OutOfMemoryError and only logs them, so a faulty record does not
 * propagate to the caller.
 */
package network;

import com.jalvibex.library.network.data.BodyInfo;
import com.jalvibex.library.network.data.NetworkEventGeneralCustom;
import com.jalvibex.library.network.data.NetworkEventType;
import com.jalvibex.library.serverapi.data.event.NetworkEvent;
import com.jalvibex.library.util.StringUtils;

import app.logging.JalvibexLogger;
import app.monitor2.NetworkEvent2;

import java.util.ArrayList;

public final class WebSocketEventMapper {
    public final ArrayList pendingEvents = new ArrayList();
    public boolean opened;
    /**
     * Written on each open stage with that event's url; volatile makes the latest write visible to
     * other threads.
     */
    public volatile String openUrl;

    /**
     * Wraps the record's headers and, when a body is present, sets its text through
     * BodyInfo.fromBody, then also assigns no_body_reason from the record.
     */
    public static NetworkEventGeneralCustom buildCustom(NetworkEvent2 event2) {
        NetworkEventGeneralCustom custom = new NetworkEventGeneralCustom(event2.headers);
        if (event2.body != null) {
            custom.setBodyInfo(BodyInfo.fromBody(event2.body.body));
            custom.no_body_reason = event2.body.noBodyReason;
        }
        return custom;
    }

    public final void handleEvent(String sessionId, NetworkEvent2 event2) {
        // Any other stage string matches no case and posts nothing; a null stage throws
        // NullPointerException from the string switch, outside every try.
        switch (event2.stage) {
            case "open":
                try {
                    NetworkEvent nee = new NetworkEvent(sessionId, NetworkEventType.WebSocket.toString());
                    nee.event = NetworkEvent.WebSocketEventType.Open;
                    openUrl = nee.url = event2.url;
                    if (event2.attributes != null) {
                        // The status is taken only when the attribute is a boxed Integer; a Long
                        // or String value leaves it unset.
                        Object status = event2.attributes.get("status");
                        if (status instanceof Integer) {
                            nee.status = (Integer) status;
                        }
                    }
                    nee.custom = buildCustom(event2);
                    NetworkEventReporter.getInstance().postEvent(nee);
                } catch (Exception | OutOfMemoryError e) {
                    JalvibexLogger.logError("o", "Failed to generate WebSocket event.", e);
                }
                break;
            case "create":
                try {
                    NetworkEvent nee = new NetworkEvent(sessionId, NetworkEventType.WebSocket.toString());
                    nee.event = NetworkEvent.WebSocketEventType.Create;
                    nee.custom = new NetworkEventGeneralCustom(event2.headers);
                    if (event2.body != null) {
                        // Size is the body's character count from String.length(), not its byte
                        // count, so é counts once though UTF-8 needs two bytes; a null or empty
                        // body gives 0.
                        nee.setSize(StringUtils.isNullOrEmpty(event2.body.body) ? 0 : event2.body.body.length());
                        nee.custom.body = event2.body.body;
                    }
                    NetworkEventReporter.getInstance().postEvent(nee);
                } catch (Exception | OutOfMemoryError e) {
                    JalvibexLogger.logError("o", "Failed to generate WebSocket event.", e);
                }
                break;
            // Incoming frames carry a url but no headers, and custom stays null when the record
            // has no body.
            case "message":
            case "message_in":
                try {
                    NetworkEvent nee = new NetworkEvent(sessionId, NetworkEventType.WebSocket.toString());
                    nee.event = NetworkEvent.WebSocketEventType.Message;
                    nee.url = event2.url;
                    if (event2.body != null) {
                        nee.custom = new NetworkEventGeneralCustom();
                        nee.custom.body = event2.body.body;
                    }
                    NetworkEventReporter.getInstance().postEvent(nee);
                } catch (Exception | OutOfMemoryError e) {
                    JalvibexLogger.logError("o", "Failed to generate WebSocket event.", e);
                }
                break;
            // Outgoing frames are handled like incoming ones but tagged Send.
            case "send":
            case "message_out":
                try {
                    NetworkEvent nee = new NetworkEvent(sessionId, NetworkEventType.WebSocket.toString());
                    nee.event = NetworkEvent.WebSocketEventType.Send;
                    nee.url = event2.url;
                    if (event2.body != null) {
                        nee.custom = new NetworkEventGeneralCustom();
                        nee.custom.body = event2.body.body;
                    }
                    NetworkEventReporter.getInstance().postEvent(nee);
                } catch (Exception | OutOfMemoryError e) {
                    JalvibexLogger.logError("o", "Failed to generate WebSocket event.", e);
                }
                break;
            // Like create, close sets no url on its event.
            case "close":
                try {
                    NetworkEvent nee = new NetworkEvent(sessionId, NetworkEventType.WebSocket.toString());
                    nee.event = NetworkEvent.WebSocketEventType.Close;
                    nee.custom = new NetworkEventGeneralCustom(event2.headers);
                    if (event2.body != null) {
                        nee.setSize(StringUtils.isNullOrEmpty(event2.body.body) ? 0 : event2.body.body.length());
                        nee.custom.body = event2.body.body;
                    }
                    NetworkEventReporter.getInstance().postEvent(nee);
                } catch (Exception | OutOfMemoryError e) {
                    JalvibexLogger.logError("o", "Failed to generate WebSocket event.", e);
                }
                break;
            case "error":
                try {
                    NetworkEvent nee = new NetworkEvent(sessionId, NetworkEventType.WebSocket.toString());
                    nee.event = NetworkEvent.WebSocketEventType.Error;
                    nee.url = event2.url;
                    nee.custom = new NetworkEventGeneralCustom(event2.headers);
                    if (event2.attributes != null) {
                        Object status = event2.attributes.get("status");
                        if (status instanceof Integer) {
                            nee.status = (Integer) status;
                        }
                        // A String statusText becomes the error text, so an error event can carry
                        // both a numeric status and a message.
                        Object statusText = event2.attributes.get("statusText");
                        if (statusText instanceof String) {
                            nee.error = (String) statusText;
                        }
                    }
                    if (event2.body != null) {
                        nee.setSize(StringUtils.isNullOrEmpty(event2.body.body) ? 0 : event2.body.body.length());
                        nee.custom.body = event2.body.body;
                    }
                    NetworkEventReporter.getInstance().postEvent(nee);
                } catch (Exception | OutOfMemoryError e) {
                    JalvibexLogger.logError("o", "Failed to generate WebSocket event.", e);
                }

                break;
        }

    }
}
