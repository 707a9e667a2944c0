/*
 * Describes the navigation action from the notification screen to the recently-paid-bill screen
 * for one biller category. Its nine arguments are all strings held in a single map. The
 * constructor requires id and catname to be non-null and fixes the other seven to constants.
 * getArguments, the getters, equals, hashCode and toString all read that same map, and the map
 * keys are reused as Bundle keys.
 */
package app.collect.ui;

import android.os.Bundle;

import com.yesbank.yespaynext.R;

import androidx.navigation.NavDirections;

import java.util.HashMap;

public final class NotificationToRecentlyPaidBillArgs
        implements NavDirections {
    /**
     * This is the only state. Values are stored untyped and cast to String on every read, so
     * putting a non-String value here directly makes the getters and getArguments throw
     * ClassCastException.
     */
    public final HashMap arguments = new HashMap();

    public NotificationToRecentlyPaidBillArgs(String id, String catname) {
        // The id check runs before anything is stored. If id is null, the map stays empty, but the
        // exception means no instance is ever returned.
        if (id == null) {
            throw new IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("id", id);
        // The selection, state and city fields default to the empty string rather than null. They
        // therefore reach the Bundle as "" and show as "" in toString.
        this.arguments.put("stateselection", "");
        this.arguments.put("cityselection", "");
        // The catname check happens after id and the two selections are already stored. That is
        // harmless only because throwing from the constructor discards the half-filled object.
        if (catname != null) {
            this.arguments.put("catname", catname);
            // The type is always homepage. No constructor parameter can change it.
            this.arguments.put("type", "homepage");
            this.arguments.put("statename", "");
            this.arguments.put("cityid", "");
            this.arguments.put("cityname", "");
            this.arguments.put("stateid", "");
            return;
        }
        throw new IllegalArgumentException("Argument \"catname\" is marked as non-null but was passed a null value.");
    }

    @Override
    public final int getActionId() {
        return R.id.action_NotificationFragment_to_RecentlyPaidBillForBillerCatActivity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // Each argument is copied with putString under its own key. The constructor puts all nine
        // keys, so every branch runs unless a key has been removed from the public map. A removed
        // key is left out of the Bundle rather than stored as null.
        if (this.arguments.containsKey("id")) {
            bundle.putString("id", (String) this.arguments.get("id"));
        }
        if (this.arguments.containsKey("stateselection")) {
            bundle.putString("stateselection", (String) this.arguments.get("stateselection"));
        }
        if (this.arguments.containsKey("cityselection")) {
            bundle.putString("cityselection", (String) this.arguments.get("cityselection"));
        }
        if (this.arguments.containsKey("catname")) {
            bundle.putString("catname", (String) this.arguments.get("catname"));
        }
        if (this.arguments.containsKey("type")) {
            bundle.putString("type", (String) this.arguments.get("type"));
        }
        if (this.arguments.containsKey("statename")) {
            bundle.putString("statename", (String) this.arguments.get("statename"));
        }
        if (this.arguments.containsKey("cityid")) {
            bundle.putString("cityid", (String) this.arguments.get("cityid"));
        }
        if (this.arguments.containsKey("cityname")) {
            bundle.putString("cityname", (String) this.arguments.get("cityname"));
        }
        if (this.arguments.containsKey("stateid")) {
            bundle.putString("stateid", (String) this.arguments.get("stateid"));
        }
        return bundle;
    }

    /**
     * The getters return null both for a key mapped to null and for a key that has been removed.
     * Only equals and getArguments tell those two cases apart.
     */
    public final String getCatname() {
        return (String) this.arguments.get("catname");
    }

    public final String getCityid() {
        return (String) this.arguments.get("cityid");
    }

    public final String getCityname() {
        return (String) this.arguments.get("cityname");
    }

    public final String getCityselection() {
        return (String) this.arguments.get("cityselection");
    }

    public final String getId() {
        return (String) this.arguments.get("id");
    }

    public final String getStateid() {
        return (String) this.arguments.get("stateid");
    }

    public final String getStatename() {
        return (String) this.arguments.get("statename");
    }

    public final String getStateselection() {
        return (String) this.arguments.get("stateselection");
    }

    public final String getType() {
        return (String) this.arguments.get("type");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || NotificationToRecentlyPaidBillArgs.class != obj.getClass()) {
            return false;
        }
        NotificationToRecentlyPaidBillArgs notificationToRecentlyPaidBillArgs = (NotificationToRecentlyPaidBillArgs) obj;
        // Each of the nine arguments is compared in two steps: key presence first, then a
        // null-safe value comparison. The first mismatch returns false, so at most one difference
        // is ever examined.
        if (this.arguments.containsKey("id") != notificationToRecentlyPaidBillArgs.arguments.containsKey("id")) {
            return false;
        }
        if (getId() != null ? !getId().equals(notificationToRecentlyPaidBillArgs.getId()) : notificationToRecentlyPaidBillArgs.getId() != null) {
            return false;
        }
        if (this.arguments.containsKey("stateselection") != notificationToRecentlyPaidBillArgs.arguments.containsKey("stateselection")) {
            return false;
        }
        if (getStateselection() != null ? !getStateselection().equals(notificationToRecentlyPaidBillArgs.getStateselection()) : notificationToRecentlyPaidBillArgs.getStateselection() != null) {
            return false;
        }
        if (this.arguments.containsKey("cityselection") != notificationToRecentlyPaidBillArgs.arguments.containsKey("cityselection")) {
            return false;
        }
        if (getCityselection() != null ? !getCityselection().equals(notificationToRecentlyPaidBillArgs.getCityselection()) : notificationToRecentlyPaidBillArgs.getCityselection() != null) {
            return false;
        }
        if (this.arguments.containsKey("catname") != notificationToRecentlyPaidBillArgs.arguments.containsKey("catname")) {
            return false;
        }
        if (getCatname() != null ? !getCatname().equals(notificationToRecentlyPaidBillArgs.getCatname()) : notificationToRecentlyPaidBillArgs.getCatname() != null) {
            return false;
        }
        if (this.arguments.containsKey("type") != notificationToRecentlyPaidBillArgs.arguments.containsKey("type")) {
            return false;
        }
        if (getType() != null ? !getType().equals(notificationToRecentlyPaidBillArgs.getType()) : notificationToRecentlyPaidBillArgs.getType() != null) {
            return false;
        }
        if (this.arguments.containsKey("statename") != notificationToRecentlyPaidBillArgs.arguments.containsKey("statename")) {
            return false;
        }
        if (getStatename() != null ? !getStatename().equals(notificationToRecentlyPaidBillArgs.getStatename()) : notificationToRecentlyPaidBillArgs.getStatename() != null) {
            return false;
        }
        if (this.arguments.containsKey("cityid") != notificationToRecentlyPaidBillArgs.arguments.containsKey("cityid")) {
            return false;
        }
        if (getCityid() != null ? !getCityid().equals(notificationToRecentlyPaidBillArgs.getCityid()) : notificationToRecentlyPaidBillArgs.getCityid() != null) {
            return false;
        }
        if (this.arguments.containsKey("cityname") != notificationToRecentlyPaidBillArgs.arguments.containsKey("cityname")) {
            return false;
        }
        if (getCityname() != null ? !getCityname().equals(notificationToRecentlyPaidBillArgs.getCityname()) : notificationToRecentlyPaidBillArgs.getCityname() != null) {
            return false;
        }
        if (this.arguments.containsKey("stateid") != notificationToRecentlyPaidBillArgs.arguments.containsKey("stateid")) {
            return false;
        }
        if (getStateid() != null ? !getStateid().equals(notificationToRecentlyPaidBillArgs.getStateid()) : notificationToRecentlyPaidBillArgs.getStateid() != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = 1;
        // The order of the fold matters. Swapping, say, stateselection and cityselection changes
        // the hash whenever their values differ, which is consistent with equals treating them as
        // separate fields.
        result = result * 31 + (getId() != null ? getId().hashCode() : 0);
        result = result * 31 + (getStateselection() != null ? getStateselection().hashCode() : 0);
        result = result * 31 + (getCityselection() != null ? getCityselection().hashCode() : 0);
        result = result * 31 + (getCatname() != null ? getCatname().hashCode() : 0);
        result = result * 31 + (getType() != null ? getType().hashCode() : 0);
        result = result * 31 + (getStatename() != null ? getStatename().hashCode() : 0);
        result = result * 31 + (getCityid() != null ? getCityid().hashCode() : 0);
        result = result * 31 + (getCityname() != null ? getCityname().hashCode() : 0);
        result = result * 31 + (getStateid() != null ? getStateid().hashCode() : 0);
        // Mixing in the action id separates this direction's hash from other direction classes
        // holding the same values, though equals already rejects any other class.
        result = result * 31 + R.id.action_NotificationFragment_to_RecentlyPaidBillForBillerCatActivity;
        return result;
    }

    @Override
    public final String toString() {
        // Every argument is listed in the same order as hashCode. Empty defaults print as nothing
        // after the equals sign, and nulls print as "null".
        return "ActionNotificationFragmentToRecentlyPaidBillForBillerCatActivity(actionId=" + R.id.action_NotificationFragment_to_RecentlyPaidBillForBillerCatActivity + "){id=" + getId() + ", stateselection=" + getStateselection() + ", cityselection=" + getCityselection() + ", catname=" + getCatname() + ", type=" + getType() + ", statename=" + getStatename() + ", cityid=" + getCityid() + ", cityname=" + getCityname() + ", stateid=" + getStateid() + "}";
    }
}
