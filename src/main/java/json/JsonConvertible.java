package json;

import org.json.JSONObject;

/** An object the SDK writes as JSON; by default its public fields, by name. */
public interface JsonConvertible {
    default JSONObject toJsonObject() {
        return JsonSerializer.toJsonObject(this);
    }
}
