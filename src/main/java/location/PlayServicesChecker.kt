/*
 * Checks Play Services against the referenced activity. A SUCCESS result runs onSuccessCallback.
 * Any other result shows Google's error dialog for that code with request code 1237 and runs
 * onCancelCallback if the dialog is cancelled. If the activity has been collected,
 * checkPlayServices does nothing. When getErrorDialog returns null, no dialog appears and no
 * callback runs.
 */
package location

import android.app.Activity
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import java.lang.ref.WeakReference

/**
 * Checks Google Play Services availability and shows the error dialog when it is not available.
 */
class PlayServicesChecker(
    activity: Activity,
    val onSuccessCallback: (() -> Unit)?,
    val onCancelCallback: (() -> Unit)?
) {

    val activityRef: WeakReference<Activity> = WeakReference(activity)

    fun checkPlayServices() {
        val activity = activityRef.get() ?: return

        val apiAvailability = GoogleApiAvailability.getInstance()
        val resultCode = apiAvailability.isGooglePlayServicesAvailable(activity)

        if (resultCode == ConnectionResult.SUCCESS) {
            if (activityRef.get() == null) return
            onSuccessCallback?.invoke()
        } else {
            activityRef.get()?.let { act ->
                val dialog = apiAvailability.getErrorDialog(act, resultCode, 1237) { _ ->
                    // onCancelListener
                    onCancelCallback?.invoke()
                }
                dialog?.show()
            }
        }
    }
}
