/*
 * Carries one network event and converts it to and from JSON. fromJson copies only the keys that
 * are present, turns the headers, attributes and timing objects into maps, and builds the nested
 * NetworkBody inline. toJsonObject writes the fields back, leaving out nulls, and delegates the
 * body to NetworkBody. A bad input makes fromJson return null, while toJsonObject logs the error
 * and returns whatever it had built.
 */
package app.monitor2;

import java.util.HashMap;

import javax.annotation.Nullable;

import org.json.JSONObject;

import json.JsonSerializable;
import json.JsonSerializer;
import app.logging.JalvibexLogger;

public final class NetworkEvent2 implements JsonSerializable {
	public String stage;
	public String requestType;
	@Nullable
	public String initiator;
	public String url;

	@Nullable
	public String method;

	@Nullable
	public NetworkBody body;

	@Nullable
	public HashMap<String, Object> attributes;

	@Nullable
	public HashMap<String, String> headers;

	@Nullable
	public HashMap<String, Object> timing;

	/**
	 * A null input returns null. A missing key leaves its field null; a key whose value has the
	 * wrong type (for example "headers" holding a string) throws and sends the whole call to the
	 * catch block.
	 */
	public static NetworkEvent2 fromJson(final JSONObject jsonObject) {
		if (jsonObject == null) {
			return null;
		}
		try {
			final NetworkEvent2 event = new NetworkEvent2();

			if (jsonObject.has("stage")) {
				event.stage = jsonObject.getString("stage");
			}

			if (jsonObject.has("requestType")) {
				event.requestType = jsonObject.getString("requestType");
			}

			if (jsonObject.has("initiator")) {
				event.initiator = jsonObject.getString("initiator");
			}

			if (jsonObject.has("url")) {
				event.url = jsonObject.getString("url");
			}

			if (jsonObject.has("method")) {
				event.method = jsonObject.getString("method");
			}

			// The headers object goes through the same generic JsonSerializer.toMap used for
			// attributes and timing, even though the field's values are declared as String.
			if (jsonObject.has("headers")) {
				event.headers = JsonSerializer.toMap(
						jsonObject.getJSONObject("headers"));
			}

			if (jsonObject.has("attributes")) {
				event.attributes = JsonSerializer.toMap(
						jsonObject.getJSONObject("attributes"));
			}

			if (jsonObject.has("timing")) {
				event.timing = JsonSerializer.toMap(
						jsonObject.getJSONObject("timing"));
			}

			// The body is parsed field by field here rather than through NetworkBody, so a key
			// added to NetworkBody.toJsonObject must also be read here for it to survive a round
			// trip.
			if (jsonObject.has("body")) {
				final NetworkBody body = new NetworkBody();
				final JSONObject jBody = jsonObject.getJSONObject("body");

				if (jBody.has("size")) {
					body.size = jBody.getInt("size");
				}

				if (jBody.has("body")) {
					body.body = jBody.getString("body");
				}

				if (jBody.has("noBodyReason")) {
					body.noBodyReason = jBody.getString("noBodyReason");
				}

				event.body = body;
			}
			return event;
		} catch (Exception e) {
			JalvibexLogger.logError("g", "Failed to create network event from JSON object", e);
			return null;
		}
	}

	@Override
	public final JSONObject toJsonObject() {
		final JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.putOpt("stage", stage);
			jsonObject.putOpt("requestType", requestType);
			jsonObject.putOpt("initiator", initiator);
			jsonObject.putOpt("url", url);

			jsonObject.putOpt("method", method);

			if (body != null) {
				jsonObject.putOpt("body", body.toJsonObject());
			}

			if (attributes != null) {
				jsonObject.putOpt("attributes", JsonSerializer.toJson(attributes));
			}

			if (headers != null) {
				jsonObject.putOpt("headers", JsonSerializer.toJson(headers));
			}

			if (timing != null) {
				jsonObject.putOpt("timing", JsonSerializer.toJson(timing));
			}
		} catch (Exception e) {
			JalvibexLogger.logError("g", "Failed to convert to json.", e);
		}
		return jsonObject;
	}
}
