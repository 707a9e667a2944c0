/*
 * Navigation direction from the city selection screen to the recently paid bills screen for a
 * biller category, carrying only strings. The constructor rejects a null for each of its six
 * parameters and adds three fixed entries: stateselection and cityselection set to "true", and
 * type set to empty. getArguments copies all nine entries into a Bundle with putString. The
 * getters, equals, hashCode and toString read back from the same map, so the map is the only
 * state.
 */
package com.bravevex.Billpayments.ElectricityBills.view;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.yesbank.yespaynext.R;

import java.util.HashMap;

public final class ActionSelectCityToRecentlyPaidBiller implements NavDirections {
    /**
     * Holds nine string entries after construction. The two flags are stored as the text "true",
     * not as booleans, so a reader calling getBoolean on those Bundle keys gets false rather than
     * true.
     */
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public ActionSelectCityToRecentlyPaidBiller(String id, String catname, String statename, String cityid, String cityname, String stateid) {
        // Checks run in parameter order, each just before its put, and the first null found throws
        // and names that argument. For example, a null catname with a valid id stops at the
        // catname check.
        if (id == null) {
            throw new IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.");
        }
        arguments.put("id", id);
        // Both selection flags are the string "true" for this route; a caller cannot set them.
        arguments.put("stateselection", "true");
        arguments.put("cityselection", "true");
        if (catname == null) {
            throw new IllegalArgumentException("Argument \"catname\" is marked as non-null but was passed a null value.");
        }
        arguments.put("catname", catname);
        // type is the empty string here, whatever type the city screen itself received in its
        // arguments.
        arguments.put("type", "");
        if (statename == null) {
            throw new IllegalArgumentException("Argument \"statename\" is marked as non-null but was passed a null value.");
        }
        arguments.put("statename", statename);
        if (cityid == null) {
            throw new IllegalArgumentException("Argument \"cityid\" is marked as non-null but was passed a null value.");
        }
        arguments.put("cityid", cityid);
        if (cityname == null) {
            throw new IllegalArgumentException("Argument \"cityname\" is marked as non-null but was passed a null value.");
        }
        arguments.put("cityname", cityname);
        if (stateid == null) {
            throw new IllegalArgumentException("Argument \"stateid\" is marked as non-null but was passed a null value.");
        }
        arguments.put("stateid", stateid);
    }

    @SuppressWarnings("unchecked")
    @Override
    public int getActionId() {
        return R.id.action_SelectCityActivity_to_RecentlyPaidBillForBillerCatActivity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
        // Each key is copied only if it is present, so an entry removed from the public map is
        // left out of the Bundle instead of written as null.
        Bundle __result = new Bundle();
        if (arguments.containsKey("id")) {
            String id = (String) arguments.get("id");
            __result.putString("id", id);
        }
        if (arguments.containsKey("stateselection")) {
            // Read back as a String, so the Bundle receives the text "true" unless the map was
            // changed after construction.
            String stateselection = (String) arguments.get("stateselection");
            __result.putString("stateselection", stateselection);
        }
        if (arguments.containsKey("cityselection")) {
            String cityselection = (String) arguments.get("cityselection");
            __result.putString("cityselection", cityselection);
        }
        if (arguments.containsKey("catname")) {
            String catname = (String) arguments.get("catname");
            __result.putString("catname", catname);
        }
        if (arguments.containsKey("type")) {
            // An empty type is still written, so the destination sees the key with an empty value
            // rather than no key.
            String type = (String) arguments.get("type");
            __result.putString("type", type);
        }
        if (arguments.containsKey("statename")) {
            String statename = (String) arguments.get("statename");
            __result.putString("statename", statename);
        }
        if (arguments.containsKey("cityid")) {
            String cityid = (String) arguments.get("cityid");
            __result.putString("cityid", cityid);
        }
        if (arguments.containsKey("cityname")) {
            String cityname = (String) arguments.get("cityname");
            __result.putString("cityname", cityname);
        }
        if (arguments.containsKey("stateid")) {
            String stateid = (String) arguments.get("stateid");
            __result.putString("stateid", stateid);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public String getId() {
        // Not null for an instance built by the constructor, since id is checked there. The same
        // holds for the other getters of checked parameters, unless the public map was changed.
        return (String) arguments.get("id");
    }

    @SuppressWarnings("unchecked")
    public String getStateSelection() {
        return (String) arguments.get("stateselection");
    }

    @SuppressWarnings("unchecked")
    public String getCitySelection() {
        return (String) arguments.get("cityselection");
    }

    @SuppressWarnings("unchecked")
    public String getCatName() {
        return (String) arguments.get("catname");
    }

    /**
     * Returns "" rather than null after construction.
     */
    @SuppressWarnings("unchecked")
    public String getType() {
        return (String) arguments.get("type");
    }

    @SuppressWarnings("unchecked")
    public String getStateName() {
        return (String) arguments.get("statename");
    }

    @SuppressWarnings("unchecked")
    public String getCityId() {
        return (String) arguments.get("cityid");
    }

    @SuppressWarnings("unchecked")
    public String getCityName() {
        return (String) arguments.get("cityname");
    }

    @SuppressWarnings("unchecked")
    public String getStateId() {
        return (String) arguments.get("stateid");
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ActionSelectCityToRecentlyPaidBiller that = (ActionSelectCityToRecentlyPaidBiller) object;
        // Presence and value are compared key by key in the order the constructor stores them. The
        // first difference returns false without checking the rest.
        if (arguments.containsKey("id") != that.arguments.containsKey("id")) {
            return false;
        }
        // Null-safe comparison. For constructed instances id is non-null, so this is plain String
        // equals.
        if (getId() != null ? !getId().equals(that.getId()) : that.getId() != null) {
            return false;
        }
        if (arguments.containsKey("stateselection") != that.arguments.containsKey("stateselection")) {
            return false;
        }
        if (getStateSelection() != null ? !getStateSelection().equals(that.getStateSelection()) : that.getStateSelection() != null) {
            return false;
        }
        if (arguments.containsKey("cityselection") != that.arguments.containsKey("cityselection")) {
            return false;
        }
        if (getCitySelection() != null ? !getCitySelection().equals(that.getCitySelection()) : that.getCitySelection() != null) {
            return false;
        }
        if (arguments.containsKey("catname") != that.arguments.containsKey("catname")) {
            return false;
        }
        if (getCatName() != null ? !getCatName().equals(that.getCatName()) : that.getCatName() != null) {
            return false;
        }
        if (arguments.containsKey("type") != that.arguments.containsKey("type")) {
            return false;
        }
        if (getType() != null ? !getType().equals(that.getType()) : that.getType() != null) {
            return false;
        }
        if (arguments.containsKey("statename") != that.arguments.containsKey("statename")) {
            return false;
        }
        if (getStateName() != null ? !getStateName().equals(that.getStateName()) : that.getStateName() != null) {
            return false;
        }
        if (arguments.containsKey("cityid") != that.arguments.containsKey("cityid")) {
            return false;
        }
        if (getCityId() != null ? !getCityId().equals(that.getCityId()) : that.getCityId() != null) {
            return false;
        }
        if (arguments.containsKey("cityname") != that.arguments.containsKey("cityname")) {
            return false;
        }
        // String equals is case-sensitive, so a cityname of "Delhi" and one of "delhi" make two
        // directions unequal.
        if (getCityName() != null ? !getCityName().equals(that.getCityName()) : that.getCityName() != null) {
            return false;
        }
        if (arguments.containsKey("stateid") != that.arguments.containsKey("stateid")) {
            return false;
        }
        if (getStateId() != null ? !getStateId().equals(that.getStateId()) : that.getStateId() != null) {
            return false;
        }
        return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int hashCode() {
        int result = 1;
        // Uses the same nine keys in the same order as equals, so equal directions get equal
        // hashes. Each step is result*31 plus the field's hash, wrapping on int overflow.
        result = 31 * result + (getId() != null ? getId().hashCode() : 0);
        // The two "true" flags and the empty type add the same amount for every instance built
        // here, so only the six caller values and their positions move the hash.
        result = 31 * result + (getStateSelection() != null ? getStateSelection().hashCode() : 0);
        result = 31 * result + (getCitySelection() != null ? getCitySelection().hashCode() : 0);
        result = 31 * result + (getCatName() != null ? getCatName().hashCode() : 0);
        result = 31 * result + (getType() != null ? getType().hashCode() : 0);
        result = 31 * result + (getStateName() != null ? getStateName().hashCode() : 0);
        result = 31 * result + (getCityId() != null ? getCityId().hashCode() : 0);
        result = 31 * result + (getCityName() != null ? getCityName().hashCode() : 0);
        result = 31 * result + (getStateId() != null ? getStateId().hashCode() : 0);
        result = 31 * result + getActionId();
        return result;
    }

    @Override
    public String toString() {
        // Prints every entry by name, fixed ones included, and labels the route by its activity
        // names.
        return "ActionSelectCityActivityToRecentlyPaidBillForBillerCatActivity(actionId=" + getActionId() + "){" + "id=" + getId()
                + ", stateselection=" + getStateSelection()
                + ", cityselection=" + getCitySelection()
                + ", catname=" + getCatName()
                + ", type=" + getType()
                + ", statename=" + getStateName()
                + ", cityid=" + getCityId()
                + ", cityname=" + getCityName()
                + ", stateid=" + getStateId()
                + "}";
    }
}
