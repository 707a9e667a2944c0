package com.bravevex.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * Reads the device's last known location once, from GPS or the network provider, whichever is
 * enabled. canGetLocation is false when neither provider is enabled; latitude and longitude stay 0
 * when no location is known.
 */
public class LocationService {
    public boolean canGetLocation;
    public Location location;
    public double latitude;
    public double longitude;

    @SuppressLint("MissingPermission")
    public LocationService(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return;
        }
        boolean gps = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        canGetLocation = gps || network;
        if (gps) {
            location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        }
        if (location == null && network) {
            location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }
    }
}
