/*
 * Handles the result of a location-settings check for SelectStateActivity. Only a
 * RESOLUTION_REQUIRED status acts: it starts the system resolution dialog with request code 5.
 * Every other status code is ignored.
 */
package com.bravevex.Billpayments.ElectricityBills.view;

import android.content.IntentSender;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;

public final class LocationSettingsCallback implements ResultCallback {
    public final SelectStateActivity activity;

    public LocationSettingsCallback(SelectStateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(@NonNull Result result) {
        // The cast requires this callback to be registered for a location-settings request; any
        // other Result type throws ClassCastException.
        final Status status = ((LocationSettingsResult)result).getStatus();
        switch (status.getStatusCode()) {
            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                try {
                    status.startResolutionForResult(activity.getActivity(), 5);
                } catch (IntentSender.SendIntentException e) {
                }
                break;
        }
    }
}
