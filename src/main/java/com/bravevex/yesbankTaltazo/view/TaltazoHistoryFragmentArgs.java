/*
 * Reads the history screen's two navigation arguments from a Bundle and exposes them through
 * getters; fromBundle is the only way to build one.
 */
package com.bravevex.yesbankTaltazo.view;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.bravevex.yesbankTaltazo.model.ConsumerList;

/** Arguments of TaltaZoHistoryFragment: the selected ConsumerList ("model") and the vehicle number ("vrn"). */
public final class TaltazoHistoryFragmentArgs implements NavArgs {
  private final ConsumerList model;
  private final String vrn;

  private TaltazoHistoryFragmentArgs(ConsumerList model, String vrn) {
    this.model = model;
    this.vrn = vrn;
  }

  @NonNull
  public static TaltazoHistoryFragmentArgs fromBundle(@NonNull Bundle bundle) {
    // The class loader is set before getParcelable so the Bundle can unparcel ConsumerList.
    bundle.setClassLoader(TaltazoHistoryFragmentArgs.class.getClassLoader());
    // Neither key is required: a missing "model" or "vrn" gives null rather than an exception.
    return new TaltazoHistoryFragmentArgs((ConsumerList) bundle.getParcelable("model"), bundle.getString("vrn"));
  }

  public ConsumerList getModel() {
    return model;
  }

  public String getVrn() {
    return vrn;
  }
}
