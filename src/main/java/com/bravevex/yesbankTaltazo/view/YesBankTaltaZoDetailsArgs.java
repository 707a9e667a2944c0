/*
 * Rebuilds the details screen's arguments from an incoming Bundle and exposes them through typed
 * getters. The class declares no constructor, so the default one leaves the map empty and
 * fromBundle is what fills it. fromBundle reads flag, model and vrn in that order and throws on
 * the first one that is missing. The getters, equals, hashCode and toString then read the filled
 * map.
 */
package com.bravevex.yesbankTaltazo.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import com.bravevex.yesbankTaltazo.model.ConsumerList;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Arguments read by the TaltaZo details screen. All three keys must be present in the incoming
 * Bundle, or fromBundle throws IllegalArgumentException.
 */
public final class YesBankTaltaZoDetailsArgs implements NavArgs {
	@NonNull
	public final HashMap arguments = new HashMap();
	
	@SuppressWarnings("unchecked")
	@NonNull
	public static YesBankTaltaZoDetailsArgs fromBundle(@NonNull Bundle bundle) {
		YesBankTaltaZoDetailsArgs __result = new YesBankTaltaZoDetailsArgs();
		// Setting the class loader before any read lets the Bundle rebuild app classes such as
		// ConsumerList when it is unparcelled. Without it, looking up that class can fail.
		bundle.setClassLoader(YesBankTaltaZoDetailsArgs.class.getClassLoader());
		if (bundle.containsKey("flag")) {
			String flag;
			flag = bundle.getString("flag");
			// flag must be both present and non-null. A key mapped to null passes containsKey but
			// is rejected here.
			if (flag == null) {
				throw new IllegalArgumentException("Argument \"flag\" is marked as non-null but was passed a null value.");
			}
			__result.arguments.put("flag", flag);
		} else {
			throw new IllegalArgumentException("Required argument \"flag\" is missing and does not have an android:defaultValue");
		}
		if (bundle.containsKey("model")) {
			ConsumerList model;
			// The check is on the declared class, so a ConsumerList that is neither Parcelable nor
			// Serializable throws even when the key holds a value. Otherwise the raw entry is cast
			// and then checked for null.
			if (Parcelable.class.isAssignableFrom(ConsumerList.class) || Serializable.class.isAssignableFrom(ConsumerList.class)) {
				model = (ConsumerList) bundle.get("model");
			} else {
				throw new UnsupportedOperationException(ConsumerList.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
			}
			if (model == null) {
				throw new IllegalArgumentException("Argument \"model\" is marked as non-null but was passed a null value.");
			}
			__result.arguments.put("model", model);
		} else {
			throw new IllegalArgumentException("Required argument \"model\" is missing and does not have an android:defaultValue");
		}
		if (bundle.containsKey("vrn")) {
			String vrn;
			// Unlike flag and model, vrn only has to be present. A null value is stored as is,
			// which is why getVrn is nullable.
			vrn = bundle.getString("vrn");
			__result.arguments.put("vrn", vrn);
		} else {
			throw new IllegalArgumentException("Required argument \"vrn\" is missing and does not have an android:defaultValue");
		}
		return __result;
	}
	
	@SuppressWarnings("unchecked")
	@NonNull
	public String getFlag() {
		return (String) arguments.get("flag");
	}
	
	@SuppressWarnings("unchecked")
	@NonNull
	public com.bravevex.yesbankTaltazo.model.ConsumerList getModel() {
		return (com.bravevex.yesbankTaltazo.model.ConsumerList) arguments.get("model");
	}
	
	@SuppressWarnings("unchecked")
	@Nullable
	public String getVrn() {
		return (String) arguments.get("vrn");
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public boolean equals(Object object) {
		if (this == object) {
			return true;
		}
		if (object == null || getClass() != object.getClass()) {
			return false;
		}
		YesBankTaltaZoDetailsArgs that = (YesBankTaltaZoDetailsArgs) object;
		// Key presence is compared before each value, so an absent key and a key mapped to null
		// differ.
		if (arguments.containsKey("flag") != that.arguments.containsKey("flag")) {
			return false;
		}
		if (getFlag() != null ? !getFlag().equals(that.getFlag()) : that.getFlag() != null) {
			return false;
		}
		if (arguments.containsKey("model") != that.arguments.containsKey("model")) {
			return false;
		}
		if (getModel() != null ? !getModel().equals(that.getModel()) : that.getModel() != null) {
			return false;
		}
		if (arguments.containsKey("vrn") != that.arguments.containsKey("vrn")) {
			return false;
		}
		if (getVrn() != null ? !getVrn().equals(that.getVrn()) : that.getVrn() != null) {
			return false;
		}
		return true;
	}
	
	@Override
	public int hashCode() {
		int result = 1;
		// There is no action id here, so the result is 29791 + 961 times the flag hash + 31 times
		// the model hash + the vrn hash. For example, flag hash 1 with the other two hashes at 0
		// gives 30752.
		result = 31 * result + (getFlag() != null ? getFlag().hashCode() : 0);
		result = 31 * result + (getModel() != null ? getModel().hashCode() : 0);
		result = 31 * result + (getVrn() != null ? getVrn().hashCode() : 0);
		return result;
	}
	
	@Override
	public String toString() {
		return "YesBankTaltaZoDetailsArgs{" +
				"flag=" + getFlag() +
				", model=" + getModel() +
				", vrn=" + getVrn() +
				"}";
	}
}
