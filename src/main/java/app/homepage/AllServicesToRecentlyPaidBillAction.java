/*
 * Navigation direction for the action from the all-services screen to the recently-paid-bill
 * screen for a biller category. The constructor requires four non-null strings (id, state
 * selection, city selection, category name) and adds five fixed entries: type set to "homepage",
 * plus empty statename, cityid, cityname and stateid. getArguments turns the map into a Bundle of
 * nine string keys, and the getters, equals, hashCode and toString read that same map.
 */
package app.homepage;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.yesbank.yespaynext.R;

import java.util.HashMap;

public final class AllServicesToRecentlyPaidBillAction implements NavDirections {

    /**
     * Raw key-to-value map shared by every method. It is public and mutable, so later edits reach
     * the Bundle, and a non-String value makes the casts in getArguments and the getters throw.
     */
    public final HashMap arguments;

    /**
     * Checks the parameters in declaration order and throws IllegalArgumentException naming the
     * first null one. For example, ("7", null, "c", "n") stores id, then fails on stateselection,
     * so no instance is produced. The five fixed entries are added only after catname passes.
     */
    public AllServicesToRecentlyPaidBillAction(String id, String stateselection, String cityselection, String catname) {
        HashMap hashMap = new HashMap();
        this.arguments = hashMap;
        if (id != null) {
            hashMap.put("id", id);
            if (stateselection != null) {
                this.arguments.put("stateselection", stateselection);
                if (cityselection != null) {
                    this.arguments.put("cityselection", cityselection);
                    if (catname != null) {
                        this.arguments.put("catname", catname);
                        // These five entries are not parameters: the constructor sets type to
                        // "homepage" and leaves the four location fields empty.
                        this.arguments.put("type", "homepage");
                        this.arguments.put("statename", "");
                        this.arguments.put("cityid", "");
                        this.arguments.put("cityname", "");
                        this.arguments.put("stateid", "");
                        // Returning here skips the throws below, which run only when a null check
                        // fails.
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

    @Override
    public Bundle getArguments() {
        // Each key present in the map is copied as a string; a removed key is omitted instead of
        // being written as null.
        Bundle __result = new Bundle();
        if (this.arguments.containsKey("id")) {
            __result.putString("id", (String) this.arguments.get("id"));
        }
        if (this.arguments.containsKey("stateselection")) {
            __result.putString("stateselection", (String) this.arguments.get("stateselection"));
        }
        if (this.arguments.containsKey("cityselection")) {
            __result.putString("cityselection", (String) this.arguments.get("cityselection"));
        }
        if (this.arguments.containsKey("catname")) {
            __result.putString("catname", (String) this.arguments.get("catname"));
        }
        if (this.arguments.containsKey("type")) {
            __result.putString("type", (String) this.arguments.get("type"));
        }
        if (this.arguments.containsKey("statename")) {
            __result.putString("statename", (String) this.arguments.get("statename"));
        }
        if (this.arguments.containsKey("cityid")) {
            __result.putString("cityid", (String) this.arguments.get("cityid"));
        }
        if (this.arguments.containsKey("cityname")) {
            __result.putString("cityname", (String) this.arguments.get("cityname"));
        }
        if (this.arguments.containsKey("stateid")) {
            __result.putString("stateid", (String) this.arguments.get("stateid"));
        }
        return __result;
    }

    @Override
    public int getActionId() {
        return R.id.action_allServicesFragment_to_RecentlyPaidBillForBillerCatActivity;
    }

    /**
     * Getters return null for a missing key as well as for a null value. After the constructor,
     * none of the nine keys is missing unless the public map was edited.
     */
    public String getId() {
        return (String) this.arguments.get("id");
    }

    public String getStateSelection() {
        return (String) this.arguments.get("stateselection");
    }

    public String getCitySelection() {
        return (String) this.arguments.get("cityselection");
    }

    public String getCatName() {
        return (String) this.arguments.get("catname");
    }

    public String getType() {
        return (String) this.arguments.get("type");
    }

    public String getStateName() {
        return (String) this.arguments.get("statename");
    }

    public String getCityId() {
        return (String) this.arguments.get("cityid");
    }

    public String getCityName() {
        return (String) this.arguments.get("cityname");
    }

    public String getStateId() {
        return (String) this.arguments.get("stateid");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        AllServicesToRecentlyPaidBillAction that = (AllServicesToRecentlyPaidBillAction) object;
        // Each field is compared by key presence first and then by null-safe value equality,
        // because get alone cannot tell a missing key from one mapped to null.
        if (this.arguments.containsKey("id") != that.arguments.containsKey("id")) {
            return false;
        }
        if (getId() == null ? that.getId() != null : !getId().equals(that.getId())) {
            return false;
        }
        if (this.arguments.containsKey("stateselection") != that.arguments.containsKey("stateselection")) {
            return false;
        }
        if (getStateSelection() == null ? that.getStateSelection() != null : !getStateSelection().equals(that.getStateSelection())) {
            return false;
        }
        if (this.arguments.containsKey("cityselection") != that.arguments.containsKey("cityselection")) {
            return false;
        }
        if (getCitySelection() == null ? that.getCitySelection() != null : !getCitySelection().equals(that.getCitySelection())) {
            return false;
        }
        if (this.arguments.containsKey("catname") != that.arguments.containsKey("catname")) {
            return false;
        }
        if (getCatName() == null ? that.getCatName() != null : !getCatName().equals(that.getCatName())) {
            return false;
        }
        if (this.arguments.containsKey("type") != that.arguments.containsKey("type")) {
            return false;
        }
        if (getType() == null ? that.getType() != null : !getType().equals(that.getType())) {
            return false;
        }
        if (this.arguments.containsKey("statename") != that.arguments.containsKey("statename")) {
            return false;
        }
        if (getStateName() == null ? that.getStateName() != null : !getStateName().equals(that.getStateName())) {
            return false;
        }
        if (this.arguments.containsKey("cityid") != that.arguments.containsKey("cityid")) {
            return false;
        }
        if (getCityId() == null ? that.getCityId() != null : !getCityId().equals(that.getCityId())) {
            return false;
        }
        if (this.arguments.containsKey("cityname") != that.arguments.containsKey("cityname")) {
            return false;
        }
        if (getCityName() == null ? that.getCityName() != null : !getCityName().equals(that.getCityName())) {
            return false;
        }
        if (this.arguments.containsKey("stateid") != that.arguments.containsKey("stateid")) {
            return false;
        }
        // stateid, the last field, returns its comparison directly: equal when both are null or
        // the strings match.
        if (getStateId() != null) {
            return getStateId().equals(that.getStateId());
        }
        if (that.getStateId() == null) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds the nine values in the same order as equals with multiplier 31, null counting as
        // 0, then mixes in the action id. Key presence is not hashed, so equal instances still
        // hash alike.
        int hashCode = (((((((((((((((((31 * 1) + (getId() != null ? getId().hashCode() : 0)) * 31) + (getStateSelection() != null ? getStateSelection().hashCode() : 0)) * 31) + (getCitySelection() != null ? getCitySelection().hashCode() : 0)) * 31) + (getCatName() != null ? getCatName().hashCode() : 0)) * 31) + (getType() != null ? getType().hashCode() : 0)) * 31) + (getStateName() != null ? getStateName().hashCode() : 0)) * 31) + (getCityId() != null ? getCityId().hashCode() : 0)) * 31) + (getCityName() != null ? getCityName().hashCode() : 0)) * 31) + (getStateId() != null ? getStateId().hashCode() : 0);
        return (hashCode * 31) + getActionId();
    }

    @Override
    public String toString() {
        // Lists the action id and all nine values, printing null for a missing key.
        return "ActionAllServicesFragmentToRecentlyPaidBillForBillerCatActivity(actionId=" + getActionId() + "){id=" + getId() + ", stateselection=" + getStateSelection() + ", cityselection=" + getCitySelection() + ", catname=" + getCatName() + ", type=" + getType() + ", statename=" + getStateName() + ", cityid=" + getCityId() + ", cityname=" + getCityName() + ", stateid=" + getStateId() + "}";
    }
}
