/*
 * Holds one permission request: the activity (also held through a WeakReference), the permissions,
 * optional granted and denied callbacks, and a fixed denial message.
 */
package app.permission

import android.app.Activity
import java.lang.ref.WeakReference

class PermissionRequest(
    val activity: Activity,
    val permissions: Array<String>?,
    val onGranted: (() -> Unit)?,
    val onDenied: (() -> Unit)?,
) {

    val deniedMessage: String = "Please enable permissions from settings to proceed";
    val activityRef: WeakReference<Activity>

    init {
        activityRef = WeakReference(activity)
    }
}
