/*
 * Represents a tree of view descriptions, each with identity strings, an options map, bounds and
 * child nodes, and converts it to and from org.json objects recursively. toJson writes each node
 * and then its subitems depth first. fromJson rebuilds the same shape and converts option values
 * into serializable objects.
 */
package model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import json.JsonConverter;
import app.logging.JalvibexLogger;

public class ViewNode implements Serializable {
    private static final String TAG = "c";

    private String id;
    private String className;
    private String baseClassName;

    private HashMap<String, Object> options;
    private Bounds bounds;

    private ViewNode[] subitems;

    private boolean visible = false;

    public void setOptions(HashMap<String, Object> options) {
        this.options = options;
    }

    public void setBaseClassName(String baseClassName) {
        this.baseClassName = baseClassName;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setBounds(Bounds bounds) {
        this.bounds = bounds;
    }

    public void setSubitems(ViewNode[] subitems) {
        this.subitems = subitems;
    }

    /**
     * putOpt skips null values, so absent fields are left out rather than written as null; any
     * exception ends the node early and returns the fields added so far.
     */
    public static JSONObject toJson(ViewNode node) {
        JSONObject result = new JSONObject();
        try {
            result.putOpt("id", node.id);
            result.putOpt("class_name", node.className);
            result.putOpt("base_class_name", node.baseClassName);
            if (node.options != null) {
                result.putOpt("options", new JSONObject(node.options));
            }

            if (node.bounds != null) {
                JSONArray boundsArray = new JSONArray();
                // Only the left edge is cast to double; the array order is left, top, right,
                // bottom.
                boundsArray.put(0, (double) node.bounds.left);
                boundsArray.put(1, node.bounds.top);
                boundsArray.put(2, node.bounds.right);
                boundsArray.put(3, node.bounds.bottom);
                result.putOpt("bounds", boundsArray);
            }

            if (node.subitems != null) {
                JSONArray subitemsArray = new JSONArray();
                for (ViewNode subitemViewNode : node.subitems) {
                    // A null entry in subitems fails inside the child's own call and is caught
                    // there, so it becomes an empty JSON object.
                    subitemsArray.put(toJson(subitemViewNode));
                }
                result.putOpt("subitems", subitemsArray);
            }

        } catch (Exception ignore) {}

        return result;
    }

    /**
     * Returns null when the text does not parse as a JSON object.
     */
    public static ViewNode fromJson(String json) {
        JSONObject obj;
        try {
            obj = new JSONObject(json);
        } catch (Exception ignore) {
            return null;
        }

        return fromJson(obj);
    }

    public static ViewNode fromJson(JSONObject obj) {
        ViewNode result = new ViewNode();

        // optString yields an empty string for a missing key, so an id that toJson left out comes
        // back as empty, not null.
        result.setId(obj.optString("id"));
        result.setClassName(obj.optString("class_name"));
        result.setBaseClassName(obj.optString("base_class_name"));

        JSONArray boundsArray = obj.optJSONArray("bounds");
        if (boundsArray != null) {
            // optInt returns 0 for a missing entry and truncates fractional numbers, so 10.7
            // becomes 10.
            int x = boundsArray.optInt(0);
            int y = boundsArray.optInt(1);
            int w = boundsArray.optInt(2);
            int h = boundsArray.optInt(3);
            // Entries 2 and 3 are the right and bottom edges, as toJson writes them.
            result.setBounds(new Bounds(x, y, w, h));
        }

        JSONObject optionsObject = obj.optJSONObject("options");
        if (optionsObject != null) {
            HashMap<String, Object> options = new HashMap<>();
            for(Iterator<String> iter = optionsObject.keys(); iter.hasNext();) {
                String key = iter.next();
                try {
                    // Values that convert to null are dropped, and a key whose conversion throws
                    // is logged and skipped rather than failing the whole node.
                    Object value = JsonConverter.toSerializable(optionsObject.opt(key));
                    if (value != null) {
                        options.put(key, value);
                    }
                } catch (JSONException e) {
                    JalvibexLogger.logInfo(TAG, "Failed to make value for key '" + key + "' serializable. Exception: " + e.getMessage());
                }
            }
            result.setOptions(options);
        }

        JSONArray subitemsArray = obj.optJSONArray("subitems");
        if (subitemsArray != null) {
            int length = subitemsArray.length();
            ViewNode[] subitems = new ViewNode[length];
            for (int i = 0; i < length; i++) {
                JSONObject subObj = subitemsArray.optJSONObject(i);
                // Entries that are not objects leave a null slot, so the array keeps the JSON
                // length and indices.
                if (subObj != null) {
                    ViewNode subitem = fromJson(subObj);
                    subitems[i] = subitem;
                }
            }
            result.setSubitems(subitems);
        }
        return result;
    }
}
