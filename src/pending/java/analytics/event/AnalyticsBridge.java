package analytics.event;

import android.os.Bundle;

import app.listener.EventListener2;
import app.listener.EventRecorder;

import com.google.firebase.crashlytics.internal.common.t_2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Forwards analytics events as JSON text to a registered recorder.
 */
public final class AnalyticsBridge implements AnalyticsEventPublisher, EventListener2 {

    //////// Member Variables ////////
    public EventRecorder listener;


    //////// Helper Methods ////////

    /**
     * Turns an event name and its parameters into a JSON string.
     *
     * @param bundle event parameters
     * @param name event name
     * @return JSON object holding "name" and "parameters"
     * @throws JSONException if a value cannot be put into the JSON object
     */
    public static String eventToJson(Bundle bundle, String name) throws JSONException {

        // For name "purchase" and a bundle holding value=5, this gives a JSON object with "name"
        // "purchase" and "parameters" {"value":5}.
        JSONObject json = new JSONObject();
        JSONObject parameters = new JSONObject();

        for (String key : bundle.keySet())
            parameters.put(key, bundle.get(key));

        json.put("name", name);
        json.put("parameters", parameters);
        return json.toString();
    }


    //////// Implemented Methods ////////
    /**
     * Passes the event to the registered recorder, if there is one.
     */
    @Override
    public final void onEvent(Bundle bundle, String entryName) {

        // Read once so a concurrent re-registration cannot swap the recorder between the null
        // check and the call.
        EventRecorder currentListener = listener;

        if (currentListener != null) {

            try{

                // Records look like "$A$:{...}"; an event with a value JSON rejects, such as a NaN
                // double, is dropped.
                String datum = "$A$:" + eventToJson(bundle, entryName);
                currentListener.record(datum);
            }
            catch (JSONException ignored) {}
        }
    }


    /**
     * Registration replaces any earlier recorder; only the latest one receives events.
     */
    @Override
    public final void onEvent(t_2 registeredEventListener) {

        listener = registeredEventListener;
    }
}
