/*
 * Handles a failed location-settings check. A resolvable failure starts the system resolution
 * dialog on the still-live activity with request code 1235, so the outcome returns to that
 * activity's result callback under that code. A non-resolvable failure, or a failed launch,
 * reports COULD_NOT_OPTIMIZE_DEVICE_HARDWARE through onLocationFailed. If the activity has been
 * collected, nothing is reported in either case.
 */
package location

import android.content.IntentSender
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.tasks.OnFailureListener
import mumayank.com.airlocationlibrary.AirLocation

/**
 * Listener for failure in location settings check.
 * Handles the failure to initiate settings resolution dialog.
 */
class LocationSettingsFailureListener(
    val params: LocationRequestParams
) : OnFailureListener {

    override fun onFailure(exception: Exception) {
        if (exception is ResolvableApiException) {
            val activity = params.activityRef.get() ?: return
            try {
                exception.startResolutionForResult(activity, 1235)
            } catch (e: IntentSender.SendIntentException) {
                params.onLocationFailed?.invoke(AirLocation.LocationFailedEnum.COULD_NOT_OPTIMIZE_DEVICE_HARDWARE)
            }
        } else {
            if (params.activityRef.get() == null) return
            params.onLocationFailed?.invoke(AirLocation.LocationFailedEnum.COULD_NOT_OPTIMIZE_DEVICE_HARDWARE)
        }
    }
}
