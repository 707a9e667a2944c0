/*
 * Runs onSettingsOk after a successful location-settings check, but only while the activity is
 * still referenced. The result is cast to LocationSettingsResponse and otherwise unused; a result
 * of another type would throw ClassCastException.
 */
package location

import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.tasks.OnSuccessListener

/**
 * Listener for successful location settings.
 */
class LocationSettingsSuccessListener<TResult>(
    val params: LocationRequestParams
) : OnSuccessListener<TResult?> {

    override fun onSuccess(result: TResult?) {
        result as LocationSettingsResponse?
        if (params.activityRef.get() != null) {
            params.onSettingsOk?.invoke()
        }
    }
}
