package json;

import app.logging.TimeUtils;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

/** The SDK's JSON reading and writing (field names as they are, through Gson and org.json). */
public final class JsonSerializer {
    private static final Gson GSON = new Gson();

    /** Types written as they are. */
    public static final HashSet<Class<?>> SIMPLE_TYPES = new HashSet<>(Arrays.asList(String.class, Boolean.class,
            Integer.class, Long.class, Double.class, Float.class, Short.class, Byte.class));
    /** Objects being written, against cycles. */
    public static final HashSet<Object> cache = new HashSet<>();

    /** Makes an object from its JSON. */
    public interface Creator<T> {
        T fromJson(JSONObject json) throws JSONException;
    }

    private JsonSerializer() {
    }

    /** A creator that maps the JSON's fields onto the type's fields of the same names. */
    public static <T> Creator<T> creator(final Class<T> type) {
        return json -> GSON.fromJson(json.toString(), type);
    }

    public static <T> T fromJson(String text, Creator<T> creator) {
        try {
            return text == null ? null : creator.fromJson(new JSONObject(text));
        } catch (JSONException e) {
            return null;
        }
    }

    public static <T> ArrayList<T> parseList(String text, Creator<T> creator) throws JSONException {
        JSONArray array = new JSONArray(text);
        ArrayList<T> list = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            list.add(creator.fromJson(array.getJSONObject(i)));
        }
        return list;
    }

    public static JSONArray toJsonArray(Collection<?> items) {
        JSONArray array = new JSONArray();
        for (Object item : items) {
            array.put(toJson(item));
        }
        return array;
    }

    @SuppressWarnings("unchecked")
    public static <V> HashMap<String, V> toMap(JSONObject json) {
        HashMap<String, V> map = new HashMap<>();
        for (Iterator<String> keys = json.keys(); keys.hasNext();) {
            String key = keys.next();
            try {
                map.put(key, (V) JsonConverter.toSerializable(json.opt(key)));
            } catch (JSONException ignored) {
            }
        }
        return map;
    }

    public static JSONObject toJsonObject(Object value) {
        try {
            return new JSONObject(GSON.toJson(value));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    /** A value as org.json holds it: simple values as they are, maps and lists as JSON, dates as the SDK's times, others in their Gson form. */
    public static Object toJson(Object value) {
        if (value == null) {
            return JSONObject.NULL;
        }
        if (SIMPLE_TYPES.contains(value.getClass())) {
            return value;
        }
        if (value instanceof JsonConvertible) {
            return ((JsonConvertible) value).toJsonObject();
        }
        if (value instanceof Map) {
            JSONObject jsonObject = new JSONObject();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                try {
                    jsonObject.put(String.valueOf(e.getKey()), toJson(e.getValue()));
                } catch (JSONException ignored) {
                }
            }
            return jsonObject;
        }
        if (value instanceof Collection) {
            return toJsonArray((Collection<?>) value);
        }
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        if (value instanceof Date) {
            return TimeUtils.formatTimestamp(((Date) value).getTime());
        }
        // Gson's form may be a number, a string or an array as well as an object.
        try {
            return new JSONTokener(GSON.toJson(value)).nextValue();
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    /** JSON text of a value; pretty when indent is set. */
    public static String toJson(Object value, boolean indent) {
        Object json = toJson(value);
        try {
            if (indent && json instanceof JSONObject) {
                return ((JSONObject) json).toString(2);
            }
        } catch (JSONException ignored) {
        }
        return String.valueOf(json);
    }

    public static String serialize(Object value, boolean indent) {
        return toJson(value, indent);
    }

    public static String serialize(Object value) throws JSONException {
        return toJson(value, false);
    }
}
