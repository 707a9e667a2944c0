// Stands in for the Unity wrapper's bridge: no Unity runtime is present, so it has no events,
// no attachments and nothing to tell.
package com.jalvibex.library;

import com.jalvibex.library.attachment.CustomAttachment;
import com.jalvibex.library.attachment.Report;
import com.jalvibex.library.serverapi.data.event.TraceEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Future;

/** The bridge to the Unity wrapper. */
public final class JalvibexUnityAdapter {
    private JalvibexUnityAdapter() {
    }

    /** Trace values the Unity side holds; none without Unity. */
    public static HashMap<String, TraceEvent> getEventsState() {
        return null;
    }

    /** Tells the Unity side that capture started; nothing to tell without Unity. */
    public static void onRecordingStarted(boolean errorOccurred) {
    }

    /** Attachments from the Unity side; none without Unity. */
    public static Future<ArrayList<CustomAttachment>> startGetAttachments(Report report, String reportId) {
        return null;
    }
}
