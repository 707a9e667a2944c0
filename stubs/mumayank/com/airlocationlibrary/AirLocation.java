// Stands in for the AirLocation library: location fixes through android.location.LocationManager.
package mumayank.com.airlocationlibrary;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.util.ArrayList;

public class AirLocation {
    public enum LocationFailedEnum {
        DEVICE_IN_FLIGHT_MODE, LOCATION_PERMISSION_NOT_GRANTED, LOCATION_OPTIMIZATION_PERMISSION_NOT_GRANTED, COULD_NOT_OPTIMIZE_DEVICE_HARDWARE,
        COULD_NOT_GET_LOCATION, GOOGLE_PLAY_API_NOT_AVAILABLE
    }

    public interface Callback {
        void onSuccess(ArrayList<Location> locations);

        default void onFailure(LocationFailedEnum locationFailedEnum) {
        }
    }

    private final Activity activity;
    private final Callback callback;
    private final boolean onlyOnce;
    private final long interval;
    private LocationListener listener;

    /**
     * This stub neither keeps nor shows toastText, and it never asks for permissions. A missing
     * permission surfaces only as the SecurityException caught in start. The AirLocation library
     * itself requests the permissions and expects the activity to forward the permission results
     * to it.
     */
    public AirLocation(Activity activity, Callback callback, boolean isLocationRequiredOnlyOneTime, long locationInterval, String toastText) {
        this.activity = activity;
        this.callback = callback;
        this.onlyOnce = isLocationRequiredOnlyOneTime;
        this.interval = locationInterval;
    }

    /** Reports the last known fix at once if there is one, then the next fix (or every fix unless only one is wanted). */
    @SuppressLint("MissingPermission")
    public void start() {
        LocationManager lm = (LocationManager) activity.getSystemService(android.content.Context.LOCATION_SERVICE);
        if (lm == null) {
            callback.onFailure(LocationFailedEnum.COULD_NOT_GET_LOCATION);
            return;
        }
        try {
            String provider = lm.isProviderEnabled(LocationManager.GPS_PROVIDER) ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
            if (!lm.isProviderEnabled(provider)) {
                callback.onFailure(LocationFailedEnum.COULD_NOT_OPTIMIZE_DEVICE_HARDWARE);
                return;
            }
            Location last = lm.getLastKnownLocation(provider);
            if (last != null) {
                deliver(last);
                if (onlyOnce) return;
            }
            stop();
            listener = location -> {
                deliver(location);
                if (onlyOnce) stop();
            };
            lm.requestLocationUpdates(provider, Math.max(interval, 0L), 0f, listener, Looper.getMainLooper());
        } catch (SecurityException e) {
            callback.onFailure(LocationFailedEnum.LOCATION_PERMISSION_NOT_GRANTED);
        }
    }

    private void deliver(Location l) {
        ArrayList<Location> list = new ArrayList<>();
        list.add(l);
        callback.onSuccess(list);
    }

    private void stop() {
        LocationManager lm = (LocationManager) activity.getSystemService(android.content.Context.LOCATION_SERVICE);
        if (listener != null && lm != null) lm.removeUpdates(listener);
        listener = null;
    }
}
