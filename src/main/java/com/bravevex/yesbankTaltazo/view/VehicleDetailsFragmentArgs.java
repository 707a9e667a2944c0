/*
 * Unpacks the vehicle details screen's single required argument from a navigation Bundle and keeps
 * it for the getter; fromBundle is the only way to build one.
 */
package com.bravevex.yesbankTaltazo.view;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.bravevex.yesbankTaltazo.model.FetchBalanceTALTAZOResponse;

/**
 * The vehicle details screen's argument, as YesBankTaltazoEnterVehicleToVehicleDetailsArgs puts it:
 * the FASTag balance response ("fetchBalanceResponse", required).
 */
public final class VehicleDetailsFragmentArgs implements NavArgs {
  private final FetchBalanceTALTAZOResponse fetchBalanceResponse;

  private VehicleDetailsFragmentArgs(FetchBalanceTALTAZOResponse fetchBalanceResponse) {
    this.fetchBalanceResponse = fetchBalanceResponse;
  }

  @NonNull
  public static VehicleDetailsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    // The class loader must be set before getParcelable so the response class can be unparcelled.
    bundle.setClassLoader(VehicleDetailsFragmentArgs.class.getClassLoader());
    FetchBalanceTALTAZOResponse response = (FetchBalanceTALTAZOResponse) bundle.getParcelable("fetchBalanceResponse");
    // An absent key or a null value fails at once with IllegalArgumentException, so the getter
    // never returns null, as its @NonNull promises.
    if (response == null) {
      throw new IllegalArgumentException("Required argument \"fetchBalanceResponse\" is missing or null");
    }
    return new VehicleDetailsFragmentArgs(response);
  }

  /**
   * Returns the same object that was read from the bundle.
   */
  @NonNull
  public FetchBalanceTALTAZOResponse getFetchBalanceResponse() {
    return fetchBalanceResponse;
  }
}
