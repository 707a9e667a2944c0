/*
 * Carries a single fetched balance response for a navigation action, stored in a map under
 * "fetchBalanceResponse". The constructor rejects null, getArguments copies the value into a
 * Bundle as Parcelable or Serializable by its declared class, and equals, hashCode and toString
 * read it back through the getter.
 */
package com.bravevex.yesbankTaltazo.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.activity.CommonHelpers;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.camera2.internal.UiHelpers;
import androidx.navigation.NavDirections;

import com.yesbank.yespaynext.R;
import com.bravevex.yesbankTaltazo.model.FetchBalanceTALTAZOResponse;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Navigation action from entering a vehicle to the vehicle details screen. It carries the fetched
 * TaltaZo balance response as its single argument.
 */
public final class YesBankTaltazoEnterVehicleToVehicleDetailsArgs implements NavDirections {
  /**
   * Public and mutable, so the entry can still be removed or set to null after construction
   * despite the constructor's check.
   */
  public final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  public YesBankTaltazoEnterVehicleToVehicleDetailsArgs(@NonNull FetchBalanceTALTAZOResponse fetchBalanceResponse) {
    // The non-null annotation does not stop a null at runtime, so this check throws before
    // anything is stored.
    if (fetchBalanceResponse == null) {
      throw new IllegalArgumentException("Argument \"fetchBalanceResponse\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("fetchBalanceResponse", fetchBalanceResponse);
  }

  @Override
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("fetchBalanceResponse")) {
      FetchBalanceTALTAZOResponse fetchBalanceResponse = (FetchBalanceTALTAZOResponse) arguments.get("fetchBalanceResponse");
      // The branch depends only on the declared class; a null that reached the map through direct
      // edits goes to putParcelable.
      if (Parcelable.class.isAssignableFrom(FetchBalanceTALTAZOResponse.class) || fetchBalanceResponse == null) {
        __result.putParcelable("fetchBalanceResponse", Parcelable.class.cast(fetchBalanceResponse));
      } else if (Serializable.class.isAssignableFrom(FetchBalanceTALTAZOResponse.class)) {
        __result.putSerializable("fetchBalanceResponse", Serializable.class.cast(fetchBalanceResponse));
      } else {
        // Thrown only for a non-null value whose declared class is neither Parcelable nor
        // Serializable.
        throw new UnsupportedOperationException(UiHelpers.classNameMessage(FetchBalanceTALTAZOResponse.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
      }
    }
    return __result;
  }

  @Override
  public int getActionId() {
    return R.id.action_YesBankTaltaZoEnterVehicle_to_vehicleDetailsFragment;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public FetchBalanceTALTAZOResponse getFetchBalanceResponse() {
    // Nullable because the public map can lose or null the entry; absent and null both return null
    // here.
    return (FetchBalanceTALTAZOResponse) arguments.get("fetchBalanceResponse");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    YesBankTaltazoEnterVehicleToVehicleDetailsArgs that = (YesBankTaltazoEnterVehicleToVehicleDetailsArgs) object;
    // Presence is compared first since the getter cannot tell an absent entry from a null one.
    if (arguments.containsKey("fetchBalanceResponse") != that.arguments.containsKey("fetchBalanceResponse")) {
      return false;
    }
    if (getFetchBalanceResponse() != null ? !getFetchBalanceResponse().equals(that.getFetchBalanceResponse()) : that.getFetchBalanceResponse() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // A null response contributes 0; that hash, two factors of 31 and the action id are handed to
    // hashStep.
    return CommonHelpers.hashStep(getFetchBalanceResponse() != null ? getFetchBalanceResponse().hashCode() : 0, 31, 31,
        R.id.action_YesBankTaltaZoEnterVehicle_to_vehicleDetailsFragment);
  }

  @Override
  public String toString() {
    return CommonHelpers.newBuilder("ActionYesBankTaltaZoEnterVehicleToVehicleDetailsFragment(actionId=",
            R.id.action_YesBankTaltaZoEnterVehicle_to_vehicleDetailsFragment, "){fetchBalanceResponse=")
        .append(getFetchBalanceResponse())
        .append("}").toString();
  }
}
