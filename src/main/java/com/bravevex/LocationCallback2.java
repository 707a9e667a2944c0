package com.bravevex;

import android.location.Location;

import com.bravevex.utils.ConstantMethods;

import java.util.ArrayList;

import mumayank.com.airlocationlibrary.AirLocation;

public final class LocationCallback2 implements AirLocation.Callback {
    @Override
    public void onSuccess(ArrayList<Location> arrayList) {
    // The last location in the batch wins: latitude goes to lastLatitude and longitude to
    // lastLongitude.
    for (Location l : arrayList) {
                ConstantMethods.lastLatitude = l.getLatitude();
                ConstantMethods.lastLongitude = l.getLongitude();
    }
    }
}
