/*
 * Holds one message sent by the page script and converts it to and from JSON. fromJson reads the
 * common string fields and then chooses how to parse "data". An onViewsUpdated action gives an
 * ElementInfo array and an onFocusChanged action gives a focus string. Otherwise a "network"
 * source gives a NetworkEvent2, and anything else gives a key-value map. toJsonObject writes back
 * the string fields, the map and the network event, but not elements or focusData.
 */
package app.monitor2;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import app.logging.JalvibexLogger;
import json.JsonConvertible;
import json.JsonSerializer;

/**
 * WebView DataEntry type
 * holds an entry of data sent from the script in a WebView
 */
public final class WebViewDataEntry implements JsonConvertible {

    /**
     * fromJson sets this to the current time when "timestamp" is missing or cannot be read as a
     * number.
     */
    public long timestamp;

    // the data source
    public String source;

    // holds the sequence value
    public String sequence;

    // the action of the entry
    public String action;

    // a textual message
    public String message;

    // attached key-value data
    public HashMap<String, Object> data;

    // array of elements in the current view port
    public ElementInfo[] elements;

    // data about focused element or null otherwise
    public String focusData;

    /**
     * Filled only for entries whose source is "network" and whose action is neither onViewsUpdated
     * nor onFocusChanged.
     */
    public NetworkEvent2 networkEvent;

    public WebViewDataEntry() {
        this.elements = null;
        this.focusData = null;
        this.networkEvent = null;
    }

    @Override
    public JSONObject toJsonObject() {
        final JSONObject json = new JSONObject();
        try {
            json.putOpt("sequence", this.sequence);
            // The boxed long is never null, so a timestamp is always written, 0 when unset.
            json.putOpt("timestamp", this.timestamp);
            json.putOpt("source", this.source);
            json.putOpt("action", this.action);
            json.putOpt("message", this.message);
            if (this.data != null) {
                // Only the map is written; elements, focusData and any unset strings are left out.
                json.putOpt("data", JsonSerializer.toJson(this.data));
            }

            if (this.networkEvent != null) {
                json.putOpt("networkEvent", this.networkEvent.toJsonObject());
            }

        } catch (Exception e) {
            JalvibexLogger.logError("f", "Failed to convert to json.", e);
        }
        return json;
    }

    /**
     * A null argument throws inside the try and yields null, as any parse failure does.
     */
    public static WebViewDataEntry fromJson(JSONObject json) {
        try {
            WebViewDataEntry entry = new WebViewDataEntry();

            entry.timestamp = json.optLong("timestamp", System.currentTimeMillis());

            if (json.has("source")) {
                entry.source = json.getString("source");
            }

            if (json.has("sequence")) {
                entry.sequence = json.getString("sequence");
            }

            if (json.has("action")) {
                entry.action = json.getString("action");
            }

            if (json.has("message")) {
                entry.message = json.getString("message");
            }

            // The action is checked before the source, so an entry with source "network" and
            // action onViewsUpdated is still parsed as views.
            if ("onViewsUpdated".equals(entry.action)) {
                // update the internal "views" state array
                JSONArray elements = json.getJSONArray("data");
                ElementInfo[] parsed;
                try {
                    // Invalid items that ElementInfo.fromJson turns into null stay as null slots.
                    // A non-object item throws and sets the whole array to null.
                    parsed = new ElementInfo[elements.length()];
                    for (int i = 0; i < parsed.length; i++) {
                        parsed[i] = ElementInfo.fromJson(elements.getJSONObject(i));
                    }
                } catch (Exception e) {
                    JalvibexLogger.logError("b", "Failed to convert json data to ElementInfo[]", e);
                    parsed = null;
                }
                entry.elements = parsed;
            } else if ("onFocusChanged".equals(entry.action)) {
                // A missing "data" throws, and the entry becomes null.
                entry.focusData = json.getString("data");
            } else if ("network".equals(entry.source)) { // handle network events
                // The network payload must be a JSON object; anything else discards the entry.
                entry.networkEvent = NetworkEvent2.fromJson(json.getJSONObject("data"));
            } else { // default case
                // Here "data" is optional; when it is missing, data stays null and toJsonObject
                // omits it.
                if (json.has("data")) {
                    entry.data = JsonSerializer.toMap(json.getJSONObject("data"));
                }
            }

            return entry;
        } catch (Exception e) {
            JalvibexLogger.logError("f", "Failed to handle json object for WebView DataEntry", e);
        }

        return null;
    }
}
