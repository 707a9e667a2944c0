/*
 * Holds the crash signatures that CrashHandler suppresses and serializes them as a JSON object
 * with one "Signatures" array; a failure is logged and an object without that key is returned.
 */
package crash;

import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONObject;

import json.JsonSerializable;
import app.logging.JalvibexLogger;

public final class SignatureBlacklist implements JsonSerializable {
    public final HashSet<String> signatures = new HashSet<>();

    @Override
    public final JSONObject toJsonObject() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("Signatures", new JSONArray(signatures));
        } catch (Exception e) {
            JalvibexLogger.logError("d", "Failed to convert to json.", e);
        }
        return obj;
    }
}
