/*
 * Fills lastLocation from the first enabled provider that has a cached fix, trying GPS before
 * network. It only reads the last known location and starts no location updates.
 */
package app.sms;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/** The last known location for the binding request; the caller holds the location permission. */
public final class LocationTrackingService {
    /**
     * Becomes true once any provider in the loop is enabled, even if none of them had a fix.
     */
    public boolean providerAvailable;
    public Location lastLocation;
    public double latitude;
    public double longitude;

    @SuppressLint("MissingPermission")
    public LocationTrackingService(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return;
        }
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (lm.isProviderEnabled(provider)) {
                providerAvailable = true;
                // A SecurityException is treated like having no fix, so the loop goes on to the
                // network provider.
                try {
                    lastLocation = lm.getLastKnownLocation(provider);
                } catch (SecurityException e) {
                    lastLocation = null;
                }
                if (lastLocation != null) {
                    return;
                }
            }
        }
    }
}
