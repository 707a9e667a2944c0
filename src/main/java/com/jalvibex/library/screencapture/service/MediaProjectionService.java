/*
 * Routes each start command by its action string: stop ends the service, and start picks one of
 * two paths depending on whether a screen-capture consent result is already stored. Without a
 * stored result, the permission activity is opened so the user is asked. With one, the video
 * recorder's result handler is called directly. Any other action only reaches the return.
 */
package com.jalvibex.library.screencapture.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.jalvibex.library.RequestPermissionsActivity;

import app.capture2.MediaProjectionCapture;
import app.capture2.VideoRecorder;

/**
 * Holds screen capture by MediaProjection (mode V2): asks for consent once, then tells the recorder
 * the projection may start; pauses with the recording and ends when it stops.
 */
public class MediaProjectionService extends Service {
    /**
     * Actions are compared by string equality in onStartCommand. Because they are private, the
     * three intent factories below are the only code that sets them.
     */
    private static final String ACTION_START = "com.jalvibex.library.action.START_PROJECTION";
    private static final String ACTION_PAUSE = "com.jalvibex.library.action.PAUSE_PROJECTION";
    private static final String ACTION_STOP = "com.jalvibex.library.action.STOP_PROJECTION";

    public static Intent getStartIntent(Context context) {
        return new Intent(context, MediaProjectionService.class).setAction(ACTION_START);
    }

    public static Intent getPauseIntent(Context context) {
        return new Intent(context, MediaProjectionService.class).setAction(ACTION_PAUSE);
    }

    public static Intent getStopIntent(Context context) {
        return new Intent(context, MediaProjectionService.class).setAction(ACTION_STOP);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent is read as having no action, so neither branch runs and the service just
        // returns.
        String action = intent == null ? null : intent.getAction();
        if (ACTION_STOP.equals(action)) {
            stopSelf();
        } else if (ACTION_START.equals(action)) {
            // FLAG_ACTIVITY_NEW_TASK is required because a Service has no activity task to start
            // the activity in.
            if (MediaProjectionCapture.resultData == null) {
                startActivity(new Intent(this, RequestPermissionsActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } else {
                // The result handler is called with request code 1002 and no intent data.
                VideoRecorder.getInstance().handleActivityResult2(1002, null, false);
            }
        }
        // If the process is killed, the system does not recreate the service until a new start
        // intent arrives.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
