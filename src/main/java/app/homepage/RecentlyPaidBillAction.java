/*
 * Navigation directions from the home page to the recently paid bills screen for one biller
 * category, carrying nine string arguments. The constructor rejects null for the four values the
 * caller supplies and fixes the other five, then getArguments copies all of them into a Bundle for
 * the navigation component. equals, hashCode and toString compare, combine or print the same nine
 * keys, the last two together with the action id.
 */
package app.homepage;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.yesbank.yespaynext.R;

import java.util.HashMap;

public final class RecentlyPaidBillAction implements NavDirections {
    /**
     * Keyed by argument name and raw-typed, so each getter casts its value back to String.
     */
    public final HashMap arguments;

    /**
     * id, stateselection, cityselection and catname must all be non-null; empty strings are
     * accepted.
     */
    public RecentlyPaidBillAction(String id, String stateselection, String cityselection, String catname) {
        this.arguments = new HashMap();
        // The checks nest in parameter order, so the exception names the first null argument: with
        // id set and stateselection null, the message names stateselection even if catname is also
        // null.
        if (id != null) {
            this.arguments.put("id", id);
            if (stateselection != null) {
                this.arguments.put("stateselection", stateselection);
                if (cityselection != null) {
                    this.arguments.put("cityselection", cityselection);
                    if (catname != null) {
                        this.arguments.put("catname", catname);
                        // The remaining five keys are fixed: type is always homepage, and the
                        // state and city name and id fields start empty.
                        this.arguments.put("type", "homepage");
                        this.arguments.put("statename", "");
                        this.arguments.put("cityid", "");
                        this.arguments.put("cityname", "");
                        this.arguments.put("stateid", "");
                        // Returning here skips the throws below, which are reached only when a
                        // check fails.
                        return;
                    }
                    throw new IllegalArgumentException("Argument \"catname\" is marked as non-null but was passed a null value.");
                }
                throw new IllegalArgumentException("Argument \"cityselection\" is marked as non-null but was passed a null value.");
            }
            throw new IllegalArgumentException("Argument \"stateselection\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.");
    }

    /**
     * Each getter reads its key from the map; after construction every key is present, so none of
     * them returns null.
     */
    public final String getId() {
        return (String) this.arguments.get("id");
    }

    public final String getStateselection() {
        return (String) this.arguments.get("stateselection");
    }

    public final String getCityselection() {
        return (String) this.arguments.get("cityselection");
    }

    public final String getCatname() {
        return (String) this.arguments.get("catname");
    }

    public final String getType() {
        return (String) this.arguments.get("type");
    }

    public final String getStatename() {
        return (String) this.arguments.get("statename");
    }

    public final String getCityid() {
        return (String) this.arguments.get("cityid");
    }

    public final String getCityname() {
        return (String) this.arguments.get("cityname");
    }

    public final String getStateid() {
        return (String) this.arguments.get("stateid");
    }

    @Override
    public final int getActionId() {
        // Shared by all instances; hashCode and toString include it, while equals relies on the
        // class check instead.
        return R.id.action_HomePageFragment_to_RecentlyPaidBillForBillerCatActivity;
    }

    @Override
    public final Bundle getArguments() {
        // A new Bundle is built on each call, so callers can change it without affecting this
        // object.
        Bundle bundle = new Bundle();
        // The containsKey guards skip absent keys; since the constructor stores all nine, each
        // call yields a nine-entry Bundle.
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

    @Override
    public final boolean equals(Object object) {
        // Fast path for the same instance.
        if (this == object) {
            return true;
        }
        // Requires an exact class match, so only another RecentlyPaidBillAction can be equal.
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        RecentlyPaidBillAction recentlyPaidBillAction = (RecentlyPaidBillAction) object;
        // Each key is compared twice, first for presence and then for a null-safe value match; the
        // first difference returns false.
        if (this.arguments.containsKey("id") != recentlyPaidBillAction.arguments.containsKey("id")) {
            return false;
        }
        if (getId() == null ? recentlyPaidBillAction.getId() != null : !getId().equals(recentlyPaidBillAction.getId())) {
            return false;
        }
        if (this.arguments.containsKey("stateselection") != recentlyPaidBillAction.arguments.containsKey("stateselection")) {
            return false;
        }
        if (getStateselection() == null ? recentlyPaidBillAction.getStateselection() != null : !getStateselection().equals(recentlyPaidBillAction.getStateselection())) {
            return false;
        }
        if (this.arguments.containsKey("cityselection") != recentlyPaidBillAction.arguments.containsKey("cityselection")) {
            return false;
        }
        if (getCityselection() == null ? recentlyPaidBillAction.getCityselection() != null : !getCityselection().equals(recentlyPaidBillAction.getCityselection())) {
            return false;
        }
        if (this.arguments.containsKey("catname") != recentlyPaidBillAction.arguments.containsKey("catname")) {
            return false;
        }
        if (getCatname() == null ? recentlyPaidBillAction.getCatname() != null : !getCatname().equals(recentlyPaidBillAction.getCatname())) {
            return false;
        }
        if (this.arguments.containsKey("type") != recentlyPaidBillAction.arguments.containsKey("type")) {
            return false;
        }
        if (getType() == null ? recentlyPaidBillAction.getType() != null : !getType().equals(recentlyPaidBillAction.getType())) {
            return false;
        }
        if (this.arguments.containsKey("statename") != recentlyPaidBillAction.arguments.containsKey("statename")) {
            return false;
        }
        if (getStatename() == null ? recentlyPaidBillAction.getStatename() != null : !getStatename().equals(recentlyPaidBillAction.getStatename())) {
            return false;
        }
        if (this.arguments.containsKey("cityid") != recentlyPaidBillAction.arguments.containsKey("cityid")) {
            return false;
        }
        if (getCityid() == null ? recentlyPaidBillAction.getCityid() != null : !getCityid().equals(recentlyPaidBillAction.getCityid())) {
            return false;
        }
        if (this.arguments.containsKey("cityname") != recentlyPaidBillAction.arguments.containsKey("cityname")) {
            return false;
        }
        if (getCityname() == null ? recentlyPaidBillAction.getCityname() != null : !getCityname().equals(recentlyPaidBillAction.getCityname())) {
            return false;
        }
        if (this.arguments.containsKey("stateid") != recentlyPaidBillAction.arguments.containsKey("stateid")) {
            return false;
        }
        if (getStateid() == null ? recentlyPaidBillAction.getStateid() != null : !getStateid().equals(recentlyPaidBillAction.getStateid())) {
            return false;
        }
        // Reached only when all nine keys agree in presence and value.
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from the id hash plus 31, then for each following argument multiplies by 31 and
        // adds its hash, counting null as 0; the total is multiplied by 31 once more and the
        // action id is added. With hashes h1 and h2 for the first two arguments, the first steps
        // give (h1 + 31) * 31 + h2. Overflow wraps as usual int arithmetic, and equal objects hash
        // alike because both read the same nine values.
        return (((((((((((getId() != null ? getId().hashCode() : 0) + 31) * 31 + (getStateselection() != null ? getStateselection().hashCode() : 0)) * 31 + (getCityselection() != null ? getCityselection().hashCode() : 0)) * 31 + (getCatname() != null ? getCatname().hashCode() : 0)) * 31 + (getType() != null ? getType().hashCode() : 0)) * 31 + (getStatename() != null ? getStatename().hashCode() : 0)) * 31 + (getCityid() != null ? getCityid().hashCode() : 0)) * 31 + (getCityname() != null ? getCityname().hashCode() : 0)) * 31 + (getStateid() != null ? getStateid().hashCode() : 0)) * 31) + R.id.action_HomePageFragment_to_RecentlyPaidBillForBillerCatActivity;
    }

    @Override
    public final String toString() {
        // Prints the action name, the action id and all nine arguments; a null value prints as
        // null.
        return "ActionHomePageFragmentToRecentlyPaidBillForBillerCatActivity(actionId=" + R.id.action_HomePageFragment_to_RecentlyPaidBillForBillerCatActivity + "){id=" + getId() + ", stateselection=" + getStateselection() + ", cityselection=" + getCityselection() + ", catname=" + getCatname() + ", type=" + getType() + ", statename=" + getStatename() + ", cityid=" + getCityid() + ", cityname=" + getCityname() + ", stateid=" + getStateid() + "}";
    }
}
