/*
 * A navigation action from the city selection screen to the state selection screen, carrying four
 * string arguments in a map. The constructor always stores cityselection as "true" and throws
 * IllegalArgumentException for a null id, type or catname. getArguments copies the stored entries
 * into a Bundle for the destination, and getActionId names the navigation action. equals and
 * hashCode use the same four values, so two instances built from equal strings compare equal and
 * hash alike.
 */
package com.bravevex.Billpayments.ElectricityBills.view;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.yesbank.yespaynext.R;

import java.util.HashMap;

public final class SelectCityToStateDirections implements NavDirections {
    /**
     * Maps each argument name to its value. Every value this class stores is a String, which
     * matches the casts in the getters.
     */
    public final HashMap arguments = new HashMap();

    public SelectCityToStateDirections(@NonNull String id, @NonNull String type, @NonNull String catname) {
        // Stored before the null checks, with a fixed value the caller cannot choose.
        arguments.put("cityselection", "true");
        // The check runs even though the parameter is annotated @NonNull, because the annotation
        // does not stop a caller from passing null.
        if (id == null) {
            throw new IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.");
        }
        arguments.put("id", id);
        if (type == null) {
            throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
        }
        arguments.put("type", type);
        if (catname == null) {
            throw new IllegalArgumentException("Argument \"catname\" is marked as non-null but was passed a null value.");
        }
        arguments.put("catname", catname);
    }

    public String getCityselection() {
        return (String) arguments.get("cityselection");
    }

    public String getId() {
        return (String) arguments.get("id");
    }

    public String getType() {
        return (String) arguments.get("type");
    }

    public String getCatname() {
        return (String) arguments.get("catname");
    }

    @NonNull 
    @Override
    public Bundle getArguments() {
        // After construction all four keys are present, so the bundle always receives all four
        // strings. The containsKey checks only keep an absent key out of the bundle.
        Bundle __result = new Bundle();
        if (arguments.containsKey("cityselection")) {
            String cityselection = (String) arguments.get("cityselection");
            __result.putString("cityselection", cityselection);
        }
        if (arguments.containsKey("id")) {
            String id = (String) arguments.get("id");
            __result.putString("id", id);
        }
        if (arguments.containsKey("type")) {
            String type = (String) arguments.get("type");
            __result.putString("type", type);
        }
        if (arguments.containsKey("catname")) {
            String catname = (String) arguments.get("catname");
            __result.putString("catname", catname);
        }
        return __result;
    }

    @Override
    public int getActionId() {
        return R.id.action_SelectCityActivity_to_selectStateActivity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Comparing exact classes instead of using instanceof means only another
        // SelectCityToStateDirections can be equal.
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        SelectCityToStateDirections that = (SelectCityToStateDirections) object;
        // For each argument, key presence is compared first and then the values, with two nulls
        // counted as equal.
        if (arguments.containsKey("cityselection") != that.arguments.containsKey("cityselection")) {
            return false;
        }
        if (getCityselection() != null ? !getCityselection().equals(that.getCityselection()) : that.getCityselection() != null) {
            return false;
        }
        if (arguments.containsKey("id") != that.arguments.containsKey("id")) {
            return false;
        }
        if (getId() != null ? !getId().equals(that.getId()) : that.getId() != null) {
            return false;
        }
        if (arguments.containsKey("type") != that.arguments.containsKey("type")) {
            return false;
        }
        if (getType() != null ? !getType().equals(that.getType()) : that.getType() != null) {
            return false;
        }
        if (arguments.containsKey("catname") != that.arguments.containsKey("catname")) {
            return false;
        }
        if (getCatname() != null ? !getCatname().equals(that.getCatname()) : that.getCatname() != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Example: cityselection is "true", whose String hash is 3569038, so the first step gives
        // 31 * 1 + 3569038 = 3569069. Each later argument and finally the action id are folded in
        // the same way, and int overflow simply wraps.
        result = 31 * result + (getCityselection() != null ? getCityselection().hashCode() : 0);
        result = 31 * result + (getId() != null ? getId().hashCode() : 0);
        result = 31 * result + (getType() != null ? getType().hashCode() : 0);
        result = 31 * result + (getCatname() != null ? getCatname().hashCode() : 0);
        result = 31 * result + R.id.action_SelectCityActivity_to_selectStateActivity;
        return result;
    }

    @Override
    public String toString() {
        // The text names the action and its id, then lists the arguments in the same order
        // hashCode uses.
        return "ActionSelectCityActivityToSelectStateActivity(actionId=" + R.id.action_SelectCityActivity_to_selectStateActivity + "){"
            + "cityselection=" + getCityselection()
            + ", id=" + getId()
            + ", type=" + getType()
            + ", catname=" + getCatname()
        + "}";
    }
}
