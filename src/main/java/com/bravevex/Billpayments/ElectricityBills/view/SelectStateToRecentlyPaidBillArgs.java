/*
 * Holds the string arguments for the navigation action
 * R.id.action_SelectStateActivity_to_RecentlyPaidBillForBillerCatActivity and gives them to
 * AndroidX Navigation through NavDirections. The constructor rejects null for its five parameters
 * and fills nine keys in all, four with fixed values, so the target receives a complete set.
 * getArguments copies each present key into a Bundle as a string, while equals, hashCode and
 * toString read the same public map.
 */
package com.bravevex.Billpayments.ElectricityBills.view;

import android.os.Bundle;

import com.yesbank.yespaynext.R;

import androidx.activity.CommonHelpers;
import androidx.navigation.NavDirections;

import java.util.HashMap;

public final class SelectStateToRecentlyPaidBillArgs implements NavDirections {//ActionSelectStateActivityToRecentlyPaidBillForBillerCatActivity
    /**
     * Every value is a String, including the flags stateselection and cityselection, which hold
     * "true" or "false" as text rather than booleans.
     */
    public final HashMap arguments = new HashMap();

    /**
     * Getters return null only for a missing or null-mapped key; after normal construction none of
     * the nine can be null.
     */
    public final String getCatname(){
        return (String)arguments.get("catname");
    }

    public final String getCityid(){
        return (String)arguments.get("cityid");
    }

    public final String getCityname(){
        return (String)arguments.get("cityname");
    }

    public final String getCityselection(){
        return (String)arguments.get("cityselection");
    }

    public final String getId(){
        return (String)arguments.get("id");
    }

    public final String getStateid(){
        return (String)arguments.get("stateid");
    }

    public final String getStatename(){
        return (String)arguments.get("statename");
    }

    public final String getStateselection(){
        return (String)arguments.get("stateselection");
    }

    public final String getType(){
        return (String)arguments.get("type");
    }

    /**
     * Each parameter is checked just before it is stored; a null in any of them throws
     * IllegalArgumentException and the constructor never returns, so callers never see a
     * half-filled map.
     */
    public SelectStateToRecentlyPaidBillArgs(String id, String catname, String type,  String statename,
                                             String stateid) {
        if (id == null) throw new IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.");
        arguments.put("id", id);
        // Fixed flags: stateselection is always "true" and cityselection always "false", so a
        // receiver must compare the text rather than read a boolean.
        arguments.put("stateselection", "true");
        arguments.put("cityselection", "false");
        if (catname == null)
            throw new IllegalArgumentException("Argument \"catname\" is marked as non-null but was passed a null value.");
        arguments.put("catname", catname);
        if (type == null) throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
        arguments.put("type", type);
        if (statename == null) {
            throw new IllegalArgumentException("Argument \"statename\" is marked as non-null but was passed a null value.");
        }
        arguments.put("statename", statename);
        // cityid and cityname are stored as strings rather than null, so both keys are present in
        // the Bundle and their getters never return null.
        arguments.put("cityid", "");
        arguments.put("cityname", "");
        if (stateid == null) {
            throw new IllegalArgumentException("Argument \"stateid\" is marked as non-null but was passed a null value.");
        }
        arguments.put("stateid", stateid);
    }

    @Override
    public final Bundle getArguments() {
        // Only putString is needed because every value is a String; a key removed from the public
        // map is skipped rather than stored as null.
        Bundle bundle = new Bundle();
        if (arguments.containsKey("id")) {
            bundle.putString("id", (String) arguments.get("id"));
        }
        if (arguments.containsKey("stateselection")) {
            bundle.putString("stateselection", (String) arguments.get("stateselection"));
        }
        if (arguments.containsKey("cityselection")) {
            bundle.putString("cityselection", (String) arguments.get("cityselection"));
        }
        if (arguments.containsKey("catname")) {
            bundle.putString("catname", (String) arguments.get("catname"));
        }
        if (arguments.containsKey("type")) {
            bundle.putString("type", (String) arguments.get("type"));
        }
        if (arguments.containsKey("statename")) {
            bundle.putString("statename", (String) arguments.get("statename"));
        }
        if (arguments.containsKey("cityid")) {
            bundle.putString("cityid", (String) arguments.get("cityid"));
        }
        if (arguments.containsKey("cityname")) {
            bundle.putString("cityname", (String) arguments.get("cityname"));
        }
        if (arguments.containsKey("stateid")) {
            bundle.putString("stateid", (String) arguments.get("stateid"));
        }
        return bundle;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || SelectStateToRecentlyPaidBillArgs.class != obj.getClass()) {
            return false;
        }
        SelectStateToRecentlyPaidBillArgs other = (SelectStateToRecentlyPaidBillArgs) obj;
        // Presence is compared before value for each key, in the same order hashCode folds them,
        // so a removed key and one mapped to null compare unequal.
        if (arguments.containsKey("id") != other.arguments.containsKey("id"))
            return false;
        // Null-safe comparison: two nulls match; otherwise String.equals compares content, so
        // equal text from different sources counts as the same.
        if (getId() != null ? !getId().equals(other.getId()) : other.getId() != null)
            return false;
        if (arguments.containsKey("stateselection") != other.arguments.containsKey("stateselection"))
            return false;
        if (getStateselection() != null ? !getStateselection().equals(other.getStateselection()) : other.getStateselection() != null)
            return false;
        if (arguments.containsKey("cityselection") != other.arguments.containsKey("cityselection"))
            return false;
        if (getCityselection() != null ? !getCityselection().equals(other.getCityselection()) : other.getCityselection() != null)
            return false;
        if (arguments.containsKey("catname") != other.arguments.containsKey("catname"))
            return false;
        if (getCatname() != null ? !getCatname().equals(other.getCatname()) : other.getCatname() != null)
            return false;
        if (arguments.containsKey("type") != other.arguments.containsKey("type"))
            return false;
        if (getType() != null ? !getType().equals(other.getType()) : other.getType() != null)
            return false;
        if (arguments.containsKey("statename") != other.arguments.containsKey("statename"))
            return false;
        if (getStatename() != null ? !getStatename().equals(other.getStatename()) : other.getStatename() != null)
            return false;
        if (arguments.containsKey("cityid") != other.arguments.containsKey("cityid"))
            return false;
        if (getCityid() != null ? !getCityid().equals(other.getCityid()) : other.getCityid() != null)
            return false;
        if (arguments.containsKey("cityname") != other.arguments.containsKey("cityname"))
            return false;
        if (getCityname() != null ? !getCityname().equals(other.getCityname()) : other.getCityname() != null)
            return false;
        if (arguments.containsKey("stateid") != other.arguments.containsKey("stateid"))
            return false;
        if (getStateid() != null ? !getStateid().equals(other.getStateid()) : other.getStateid() != null)
            return false;
        return true;
    }

    @Override
    public final int getActionId() {
        // Navigation resolves the destination through this id; hashCode and toString use the same
        // constant.
        return R.id.action_SelectStateActivity_to_RecentlyPaidBillForBillerCatActivity;
    }

    @Override
    public final int hashCode() {
        // Nine values are folded with multiplier 31, null counting as 0; the running total, the
        // stateid hash, 31 and the action id go to CommonHelpers.hashStep. Example: id "a" has
        // hashCode 97, so the first step gives (97 + 31) * 31 = 3968; larger totals wrap around as
        // Java int arithmetic does.
        return CommonHelpers.hashStep((((((((((getId() != null ? getId().hashCode() : 0) + 31) * 31
                + (getStateselection() != null ? getStateselection().hashCode() : 0)) * 31
                + (getCityselection() != null ? getCityselection().hashCode() : 0)) * 31
                + (getCatname() != null ? getCatname().hashCode() : 0)) * 31
                + (getType() != null ? getType().hashCode() : 0)) * 31
                + (getStatename() != null ? getStatename().hashCode() : 0)) * 31
                + (getCityid() != null ? getCityid().hashCode() : 0)) * 31
                + (getCityname() != null ? getCityname().hashCode() : 0)) * 31,
                getStateid() != null ? getStateid().hashCode() : 0, 31,
                R.id.action_SelectStateActivity_to_RecentlyPaidBillForBillerCatActivity);
    }

    @Override
    public final String toString(){
        // Prints the action id and then the nine arguments in the same order as equals and
        // hashCode use.
        return CommonHelpers.newBuilder("ActionSelectStateActivityToRecentlyPaidBillForBillerCatActivity(actionId=",
                R.id.action_SelectStateActivity_to_RecentlyPaidBillForBillerCatActivity, "){id=").append(getId())
                .append(", stateselection=").append(getStateselection()).append(", cityselection=").append(getCityselection()).append(", catname=")
                .append(getCatname()).append(", type=").append(getType()).append(", statename=").append(getStatename()).append(", cityid=")
                .append(getCityid()).append(", cityname=").append(getCityname()).append(", stateid=").append(getStateid()).append("}").toString();
    }
}
