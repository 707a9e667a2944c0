/*
 * Asks an additional-data handler for a managed view tree, attaches it to an already built
 * ViewTreeEvent, then stores the event and posts the callback. Storing and the callback happen
 * inside the handler's callback, so they occur only if and when the handler reports back.
 */
package app.viewtree.capture;

import com.jalvibex.library.JalvibexCore;
import com.jalvibex.library.data.AdditionalDataCapture;
import com.jalvibex.library.data.AdditionalDataCaptureCallback;
import com.jalvibex.library.data.DiskMemoryLevel;
import com.jalvibex.library.serverapi.data.event.ViewTreeEvent;
import com.jalvibex.library.util.StringUtils;

import app.logging.JalvibexLogger;
import app.logging.MainThread;

import eventcache.EventBuffer;
import eventcache.EventStoreManager;

import model.ViewNode;

public final class ViewTreeCaptureTask implements Runnable {

    public final Runnable callback;
    public final ViewTreeEvent event;
    public final AdditionalDataCapture capture;

    public ViewTreeCaptureTask(AdditionalDataCapture capture, ViewTreeEvent event, Runnable callback) {
        this.capture = capture;
        this.event = event;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            // If this request throws, the failure is logged and the event is neither stored nor is
            // the callback run.
            capture.captureAdditionalData("vh", new AdditionalDataCaptureCallback() {
                @Override
                public void onAdditionalDataCaptured(String data) {
                    // Null, empty, unparseable or null-parsed data only logs and leaves
                    // managedViewTree unset; the event is still stored with its native tree.
                    if (!StringUtils.isNullOrEmpty(data)) {
                        try {
                            ViewNode view = ViewNode.fromJson(data);
                            if (view != null) {
                                event.managedViewTree = view;
                            } else {
                                JalvibexLogger.logInfo("d", "Invalid JSON data received from additional data capture");
                            }
                        } catch (Exception exc) {
                            JalvibexLogger.logInfo("d", "Failed to create managed hierarchy view. Error:\n" + exc.getMessage());
                        }
                    } else {
                        JalvibexLogger.logInfo("d", "Empty data returned from additional data capture");
                    }

                    EventStoreManager storeManager = JalvibexCore.getInstance().getEventStore();
                    if (DiskMemoryLevel.isNormal(JalvibexCore.getInstance().getDiskMemoryLevel())) {
                        EventBuffer buffer = storeManager.viewTree;
                        buffer.addEvent(event, false);
                        buffer.flush();
                    }
                    if (callback != null) {
                        // Posted to the main thread rather than run directly, whatever thread the
                        // handler calls back on.
                        MainThread.runOnMain(callback);
                    }
                }
            });
        } catch (Exception exc) {
            JalvibexLogger.logInfo("d", "Failed to request managed hierarchy view. Error:\n" + exc.getMessage());
        }
    }

}
