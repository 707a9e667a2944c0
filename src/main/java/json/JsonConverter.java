package json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Turns org.json values into plain Java values. */
public final class JsonConverter {
    private JsonConverter() {
    }

    /** JSONObject to a map, JSONArray to a list, JSONObject.NULL to null; others as they are. */
    public static Object toSerializable(Object value) throws JSONException {
        if (value == null || value == JSONObject.NULL) {
            return null;
        }
        if (value instanceof JSONObject) {
            return JsonSerializer.toMap((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            java.util.ArrayList<Object> list = new java.util.ArrayList<>(array.length());
            for (int i = 0; i < array.length(); i++) {
                list.add(toSerializable(array.opt(i)));
            }
            return list;
        }
        return value;
    }
}
