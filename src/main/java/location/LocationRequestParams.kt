/*
 * Bundles a timeout, a retry flag and two optional callbacks with a weak reference to the
 * activity, so holders of these parameters do not keep the activity alive.
 */
package location

import android.app.Activity
import java.lang.ref.WeakReference
import mumayank.com.airlocationlibrary.AirLocation

/**
 * Parameters required for location requests.
 */
class LocationRequestParams(
    activity: Activity,
    val timeoutMs: Long,
    val retryOnFailure: Boolean,
    val onSettingsOk: (() -> Unit)?,
    val onLocationFailed: ((AirLocation.LocationFailedEnum) -> Unit)?
) {
    val activityRef: WeakReference<Activity> = WeakReference(activity)
}
