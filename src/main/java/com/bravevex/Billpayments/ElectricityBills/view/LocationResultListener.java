/*
 * Receives the result of a last-known-location request for SelectStateActivity and turns it into a
 * state name for the search field. When the task failed or returned no location, it starts a
 * one-shot high-accuracy update that is delivered to the activity's locationCallback. Otherwise it
 * stores the coordinates on the activity and reverse-geocodes them. It then writes the first
 * address's admin area into selectedState and the search box. Both paths end with the same
 * Utility.toggleProgressDialog call on the activity's loading helper.
 */
package com.bravevex.Billpayments.ElectricityBills.view;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Looper;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.bravevex.utils.Utility;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public final class LocationResultListener implements OnCompleteListener<Location> {
    public final SelectStateActivity activity;

    public LocationResultListener(SelectStateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<Location> task) {
        // A failed task is treated like a null result, so either case leads to a fresh location
        // request.
        Location mCurrentLocation = task.isSuccessful() ? task.getResult() : null;
        if(mCurrentLocation==null){
            // No last known location: request a single fresh update
            LocationRequest locationRequest = new LocationRequest();
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            locationRequest.setInterval(5);
            locationRequest.setFastestInterval(0);
            // With a single update the request ends after the first fix. The 5 ms interval and the
            // zero fastest interval ask for that fix as soon as possible.
            locationRequest.setNumUpdates(1);
            // The client is stored back on the activity, so the activity holds the client that
            // owns this pending request.
            activity.mFusedLocationClient = LocationServices.getFusedLocationProviderClient(activity.getActivity());
            activity.mFusedLocationClient.requestLocationUpdates(locationRequest,
                    activity.locationCallback, Looper.myLooper());
            Utility.toggleProgressDialog(activity.loadingHelper, activity.getActivity(), 8);
        } else {
            activity.latitude = mCurrentLocation.getLatitude();
            activity.longitude = mCurrentLocation.getLongitude();
            double latitude = activity.latitude;
            double longitude = activity.longitude;
            List<Address> addresses;
            try {
                Geocoder geocoder = new Geocoder(activity.getActivity(), Locale.getDefault());
                // Only the best match is requested. If the list is null or empty, selectedState
                // and the search text keep their previous values.
                addresses = geocoder.getFromLocation(latitude, longitude, 1);
                if (addresses != null && addresses.size() > 0) {
                    String address = addresses.get(0).getAddressLine(0);
                    String city = addresses.get(0).getLocality();
                    activity.selectedState= addresses.get(0).getAdminArea();
                    activity.search.setText(activity.selectedState);
                    String country = addresses.get(0).getCountryName();
                    String postalCode = addresses.get(0).getPostalCode();
                    String knownName = addresses.get(0).getFeatureName();
                }
            }
            catch (IOException e2) {
                // If the geocoder throws an IOException, selectedState is left unchanged and the
                // progress toggle below still runs.
                e2.getMessage();
            }
            Utility.toggleProgressDialog(activity.loadingHelper, activity.getActivity(), 8);
        }
    }
}
