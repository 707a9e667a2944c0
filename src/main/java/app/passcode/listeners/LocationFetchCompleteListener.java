/*
 * Handles a finished last-location task for the enter-passcode fragment; when the task fails or
 * yields no location, it starts one high-accuracy update on the fragment's fused location client,
 * delivered to the fragment's locationCallback.
 */
package app.passcode.listeners;

import android.location.Location;
import android.os.Looper;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.bravevex.LoginFlow.passcode.view.EnterPasscodeFragment;

public final class LocationFetchCompleteListener implements OnCompleteListener<Location> {
    public final EnterPasscodeFragment fragment;

    public LocationFetchCompleteListener(EnterPasscodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onComplete(Task<Location> task) {
        // A failed task counts as a null result, and getResult is called only on success, since it
        // throws for a failed task.
        Location location = task.isSuccessful() ? task.getResult() : null;
        if (location == null) {
            // No last known location: request a single fresh update
            LocationRequest locationRequest = new LocationRequest();
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            // A 5 ms interval and a fastest interval of 0 ask for a fix as soon as possible;
            // setNumUpdates(1) ends the request after one delivery.
            locationRequest.setInterval(5L);
            locationRequest.setFastestInterval(0L);
            locationRequest.setNumUpdates(1);
            // The client is rebuilt from the fragment's activity and written back to the
            // fragment's field.
            fragment.mFusedLocationClient
                    = LocationServices.getFusedLocationProviderClient(fragment.getActivity());
            // Looper.myLooper() sends the callback to the thread that runs this completion.
            fragment.mFusedLocationClient.requestLocationUpdates(locationRequest, fragment.locationCallback, Looper.myLooper());
        } else {
            location.getLatitude();
            location.getLongitude();
        }
    }
}
