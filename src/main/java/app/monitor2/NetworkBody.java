/*
 * Converts an optional size, body text and no-body reason into a JSON object. putOpt skips null
 * values, so a field that is unset leaves no key. Any failure is logged and the partly filled
 * object is still returned.
 */
package app.monitor2;

import javax.annotation.Nullable;

import org.json.JSONObject;

import json.JsonSerializable;
import app.logging.JalvibexLogger;

public final class NetworkBody implements JsonSerializable {
	@Nullable
	public Integer size;
	@Nullable
	public String body;
	@Nullable
	public String noBodyReason;

	@Override
	public final JSONObject toJsonObject() {
		final JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.putOpt("size", size);
			jsonObject.putOpt("body", body);
			jsonObject.putOpt("noBodyReason", noBodyReason);
		} catch (Exception e) {
			JalvibexLogger.logError("h", "Failed to convert to json.", e);
		}
		return jsonObject;
	}
}
