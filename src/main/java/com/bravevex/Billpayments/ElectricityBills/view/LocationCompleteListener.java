/*
 * Consumes the result of a location task for RecentlyPaidBillForBillerCatActivity. A failed task
 * only hides the progress dialog. A successful task with a null location starts a one-shot update
 * request through the fused provider. A real location is passed straight to
 * fetchBillersForLocation.
 */
package com.bravevex.Billpayments.ElectricityBills.view;

import android.location.Location;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.bravevex.utils.Utility;

public final class LocationCompleteListener implements OnCompleteListener<Location> {
    public final RecentlyPaidBillForBillerCatActivity activity;

    public LocationCompleteListener(RecentlyPaidBillForBillerCatActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onComplete(Task<Location> task) {
        // An unsuccessful task returns early, so neither a fresh request nor a biller fetch
        // happens.
        if (!task.isSuccessful()) {
            Utility.toggleProgressDialog(activity.loadingHelper, activity.getActivity(), View.GONE);
            return;
        }
        Location location = task.getResult();
        if (location == null) {
            int defaultCode = RecentlyPaidBillForBillerCatActivity.defaultCode;
            activity.getClass();
            // there is no location, so create a new request for a fresh location

            LocationRequest mLocationRequest = (new LocationRequest()).setPriority(100).setInterval(5L).setFastestInterval(0L).setNumUpdates(1);
            // The screen's fusedLocationClient field is replaced with a new client before
            // requesting, so later uses of that field refer to this client.
            activity.fusedLocationClient = LocationServices.getFusedLocationProviderClient(activity.getActivity());
            // setNumUpdates(1) limits the request to a single fix, delivered to the screen's
            // locationCallback on the main looper rather than to this listener.
            activity.fusedLocationClient.requestLocationUpdates(mLocationRequest, activity.locationCallback, Looper.getMainLooper());
            // The spinner is hidden right away, not when the fresh fix arrives.
            Utility.toggleProgressDialog(activity.loadingHelper, activity.getActivity(), View.GONE);
        } else {
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            activity.fetchBillersForLocation(latitude, longitude);
        }
    }
}
