/*
 * Turns staged network records into Before, Complete and Errors events, keyed by request id, and
 * posts them to the shared reporter. handleEvent drops records whose URL is not recorded, then
 * dispatches on the stage. The stages are start, timing, complete, and any other stage, which is
 * reported as an error. The timestamps map remembers the last stage seen for each request and when
 * it was stored. The complete and error paths use it to add a missing Before event and to detect
 * repeated completions, and every map update in handleEvent happens inside a block synchronized on
 * the map.
 */
package network;

import com.jalvibex.library.network.data.NetworkEventGeneralCustom;
import com.jalvibex.library.network.data.NetworkEventType;
import com.jalvibex.library.network.data.ObjectWithTimestamp;
import com.jalvibex.library.serverapi.data.event.NetworkEvent;

import java.util.HashMap;

import app.monitor2.NetworkBody;
import app.monitor2.NetworkEvent2;
import kotlinx.coroutines.LogcatAndNetworkHelpers;

public final class NetworkEventTracker {
    /**
     * Period passed to the pruning call: 21,600,000 ms is 6 hours (21,600 s / 3,600).
     */
    private static final long TIMESTAMP_LIVE_PERIOD_MS = 21600000L;
    /**
     * Maps request id to the last stage string stored for it and the wall-clock time it was
     * stored; a present key is taken to mean a Before event already exists for that request.
     */
    public final HashMap<String, ObjectWithTimestamp<String>> timestamps = new HashMap<>();

    /**
     * Posts a Before event only for an id absent from timestamps and does not add the id itself,
     * so the caller must store it afterwards or a later call would post a second Before event;
     * both callers in handleEvent call it while holding the map's lock.
     */
    public final void sendBeforeEventIfNew(String requestId, NetworkEvent2 source) {
        if (this.timestamps.containsKey(requestId)) {
            return;
        }
        NetworkEvent beforeEvent = new NetworkEvent(requestId, NetworkEventType.Before.toString());
        beforeEvent.url = source.url;
        beforeEvent.method = source.method;
        if (source.timing != null) {
            Object timeOrigin = source.timing.get("timeOrigin");
            Object startTime = source.timing.get("startTime");
            // The start time is set only when both timing values are Doubles; e.g. timeOrigin
            // 1000.0 and startTime 250.7 sum to 1250.7, which the cast truncates to 1250, and
            // otherwise the timestamp keeps whatever the constructor gave it.
            if ((timeOrigin instanceof Double) && (startTime instanceof Double)) {
                beforeEvent.timestamp = (long) (((Double) timeOrigin).doubleValue() + ((Double) startTime).doubleValue());
            }
        }
        NetworkEventReporter.getInstance().postEvent(beforeEvent);
    }

    public final void handleEvent(String requestId, NetworkEvent2 source) {
        // Records for URLs not accepted here are dropped before any state changes, so they never
        // get a map entry or an event.
        if (!LogcatAndNetworkHelpers.isRecordedUrl(source.url)) {
            return;
        }
        // The stage is stored before the Before event is posted, so a later complete or error
        // record finds the key and does not post a second Before event.
        if (source.stage.equals("start")) {
            synchronized (this.timestamps) {
                this.timestamps.put(requestId, new ObjectWithTimestamp<>(System.currentTimeMillis(), source.stage));
            }
            // Unlike the event built in sendBeforeEventIfNew, this one carries headers and body
            // details but no timestamp taken from timing.
            NetworkEvent beforeEvent = new NetworkEvent(requestId, NetworkEventType.Before.toString());
            beforeEvent.url = source.url;
            beforeEvent.method = source.method;
            beforeEvent.custom = new NetworkEventGeneralCustom(source.headers);
            NetworkBody networkBody = source.body;
            if (networkBody != null) {
                beforeEvent.setSize(networkBody.size.intValue());
                NetworkEventGeneralCustom custom = beforeEvent.custom;
                custom.body = source.body.body;
                custom.no_body_reason = source.body.noBodyReason;
            }
            NetworkEventReporter.getInstance().postEvent(beforeEvent);
        } else if (source.stage.equals("timing")) {
        } else {
            // Reached for any stage other than start and timing; timing records post nothing and
            // leave the map alone.
            if (source.stage.equals("complete")) {
                boolean supplement = false;
                synchronized (this.timestamps) {
                    // Adds a Before event when no start record was seen, e.g. when the first
                    // record for an id is its completion; it must run before the put below, which
                    // would make the id look already reported.
                    sendBeforeEventIfNew(requestId, source);
                    // A repeated completion is only reported, as a supplement, when it carries a body.
                    if (this.timestamps.containsKey(requestId)) {
                        ObjectWithTimestamp<String> previous = this.timestamps.get(requestId);
                        if (previous != null && previous.Object.equals("complete")) {
                            if (source.body == null) {
                                // Returning here leaves the stored timestamp unchanged and posts
                                // no event.
                                return;
                            }
                            supplement = true;
                        }
                    }
                    // Refreshes the entry after each accepted completion and then prunes with the
                    // six-hour period; start records are stored without pruning.
                    this.timestamps.put(requestId, new ObjectWithTimestamp<>(System.currentTimeMillis(), source.stage));
                    ObjectWithTimestamp.removeOldValuesFromMap(this.timestamps, TIMESTAMP_LIVE_PERIOD_MS);
                }
                NetworkEvent completeEvent = new NetworkEvent(requestId, NetworkEventType.Complete.toString());
                completeEvent.url = source.url;
                completeEvent.method = source.method;
                completeEvent.custom = new NetworkEventGeneralCustom(source.headers);
                NetworkBody completeBody = source.body;
                if (completeBody != null) {
                    completeEvent.setSize(completeBody.size.intValue());
                    NetworkEventGeneralCustom custom = completeEvent.custom;
                    custom.body = source.body.body;
                    custom.no_body_reason = source.body.noBodyReason;
                }
                completeEvent.isSupplement = supplement;
                if (source.attributes != null) {
                    Object status = source.attributes.get("status");
                    // Status is copied only when the attribute is a boxed Integer; any other type
                    // leaves it unset.
                    if (status instanceof Integer) {
                        completeEvent.status = (Integer) status;
                    }
                }
                NetworkEventReporter.getInstance().postEvent(completeEvent);
            } else {
                // Every stage other than start, timing and complete is reported as an error, with
                // the same Before handling and map update as completion but without the repeat
                // check.
                synchronized (this.timestamps) {
                    sendBeforeEventIfNew(requestId, source);
                    this.timestamps.put(requestId, new ObjectWithTimestamp<>(System.currentTimeMillis(), source.stage));
                    ObjectWithTimestamp.removeOldValuesFromMap(this.timestamps, TIMESTAMP_LIVE_PERIOD_MS);
                }
                NetworkEvent errorEvent = new NetworkEvent(requestId, NetworkEventType.Errors.toString());
                errorEvent.url = source.url;
                errorEvent.method = source.method;
                errorEvent.custom = new NetworkEventGeneralCustom(source.headers);
                NetworkBody errorBody = source.body;
                if (errorBody != null) {
                    errorEvent.setSize(errorBody.size.intValue());
                    NetworkEventGeneralCustom custom = errorEvent.custom;
                    custom.body = source.body.body;
                    custom.no_body_reason = source.body.noBodyReason;
                }
                if (source.attributes != null) {
                    Object status = source.attributes.get("status");
                    if (status instanceof Integer) {
                        errorEvent.status = (Integer) status;
                    }
                    // statusText, when it is a String, becomes the event's error text.
                    Object statusText = source.attributes.get("statusText");
                    if (statusText instanceof String) {
                        errorEvent.error = (String) statusText;
                    }
                }
                NetworkEventReporter.getInstance().postEvent(errorEvent);
            }
        }
    }
}
