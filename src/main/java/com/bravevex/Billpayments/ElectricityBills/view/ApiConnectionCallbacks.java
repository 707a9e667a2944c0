package com.bravevex.Billpayments.ElectricityBills.view;

import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Connecting has no effect, and a suspension waits for the client to reconnect.
 */
public final class ApiConnectionCallbacks implements GoogleApiClient.ConnectionCallbacks {
    @Override
    public void onConnected(Bundle connectionHint) {
    }

    @Override
    public void onConnectionSuspended(int result) {
    }
}
