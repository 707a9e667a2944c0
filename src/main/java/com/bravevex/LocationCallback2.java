package com.bravevex;

import android.location.Location;

import com.bravevex.utils.ConstantMethods;

import java.util.ArrayList;

import mumayank.com.airlocationlibrary.AirLocation;

public final class LocationCallback2 implements AirLocation.Callback {
    @Override
    public void onSuccess(ArrayList<Location> arrayList) {
    // The last location in the batch wins: latitude goes to balanceAmount and longitude to
    // limitAmount.
    for (Location l : arrayList) {
                ConstantMethods.balanceAmount = l.getLatitude();
                ConstantMethods.limitAmount = l.getLongitude();
    }
    }
}
