/*
 * Classifies how an activity shares the screen; before API 24 it returns No, and
 * picture-in-picture wins when both checks would hold.
 */
package com.jalvibex.library.data;

import android.app.Activity;
import android.os.Build;

/** Whether the app shares the screen with another app. */
public enum MultiWindowMode {
    No, MultiWindow, PictureInPicture;

    public static MultiWindowMode get(Activity activity) {
        if (Build.VERSION.SDK_INT >= 24) {
            if (activity.isInPictureInPictureMode()) {
                return PictureInPicture;
            }
            if (activity.isInMultiWindowMode()) {
                return MultiWindow;
            }
        }
        return No;
    }
}
