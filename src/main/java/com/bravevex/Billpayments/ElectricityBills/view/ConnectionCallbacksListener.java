/*
 * Google API client connection callbacks for the location-settings check; a successful connection
 * needs no action here.
 */
package com.bravevex.Billpayments.ElectricityBills.view;

import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;

public final class ConnectionCallbacksListener implements GoogleApiClient.ConnectionCallbacks {
    @Override
    public void onConnected(Bundle bundle) {
    }

    @Override
    public void onConnectionSuspended(int cause) {
        throw null;
    }
}
