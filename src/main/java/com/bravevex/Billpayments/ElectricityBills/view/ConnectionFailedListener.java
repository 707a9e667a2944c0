/*
 * Connection-failure listener for that same location-settings client; it reads the failure's error
 * code and takes no other action.
 */
package com.bravevex.Billpayments.ElectricityBills.view;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

public final class ConnectionFailedListener implements GoogleApiClient.OnConnectionFailedListener {
    @Override
    public void onConnectionFailed(ConnectionResult result) {
        result.getErrorCode();
    }
}
