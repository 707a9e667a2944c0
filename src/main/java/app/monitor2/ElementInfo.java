/*
 * Converts an element's type and on-screen rectangle to and from a JSON object, with the four
 * rectangle edges nested under "rect". Both directions use the same keys, so an element written by
 * toJsonObject can be read back by fromJson. Failures are logged instead of thrown.
 */
package app.monitor2;

import android.graphics.Rect;

import org.json.JSONObject;

import app.logging.JalvibexLogger;
import json.JsonConvertible;

/**
 * Helper class for representing a view and its position on screen.
 */
public final class ElementInfo implements JsonConvertible {

    // the element type as specified by the name
    public String type;

    // where the element sits
    public Rect rect;

    @Override
    public JSONObject toJsonObject() {
        JSONObject json = new JSONObject();
        try {
            // putOpt skips a null type, so the "type" key is simply absent and fromJson leaves the
            // type null.
            json.putOpt("type", type);

            // Without a rect, no "rect" key is written and a round trip keeps rect null.
            if (rect != null) {
                JSONObject rectJson = new JSONObject();
                rectJson.put("left", this.rect.left);
                rectJson.put("right", this.rect.right);
                rectJson.put("top", this.rect.top);
                rectJson.put("bottom", this.rect.bottom);

                json.put("rect", rectJson);
            }
        } catch (Exception e) {
            // Whatever keys were added before the failure are still returned in the partly filled
            // object.
            JalvibexLogger.logError("b", "Failed to convert to json.", e);
        }
        return json;
    }

    public static ElementInfo fromJson(JSONObject json) {
        if (json == null) {
            // A null input gives a null result without logging anything.
            return null;
        }

        try {
            ElementInfo item = new ElementInfo();
            // Absent keys leave the matching fields null rather than failing.
            if (json.has("type")) {
                item.type = json.getString("type");
            }

            // Each of the four edges is required once "rect" is present. For example,
            // {"rect":{"left":1,"right":5,"top":2}} makes getInt("bottom") throw, and the whole
            // item becomes null, type included.
            if (json.has("rect")) {
                item.rect = new Rect();
                JSONObject rectJson = json.getJSONObject("rect");
                item.rect.left = rectJson.getInt("left");
                item.rect.right = rectJson.getInt("right");
                item.rect.top = rectJson.getInt("top");
                item.rect.bottom = rectJson.getInt("bottom");
            }
            return item;
        } catch (Exception e) {
            JalvibexLogger.logError("b", "Failed to parse json for: " + json, e);
        }

        return null;
    }

}
