/*
 * Navigation arguments for the action from the search screen to the recently paid bills screen for
 * a biller category. The constructor takes four required strings (id, state selection, city
 * selection and category name). It adds five fixed ones: type set to "homepage", and statename,
 * cityid, cityname and stateid set to empty strings. getArguments copies each key present in the
 * map into a Bundle as a string. equals, hashCode and toString walk the same nine arguments in the
 * same order.
 */
package app.homepage;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.yesbank.yespaynext.R;

import java.util.HashMap;

public final class SearchToRecentlyPaidArgs implements NavDirections {
    /**
     * Keyed by argument name. equals treats a missing key and a key mapped to null as different.
     */
    public final HashMap arguments;

    public SearchToRecentlyPaidArgs(String id, String stateselection, String cityselection, String catname) {
        this.arguments = new HashMap();
        // The nested checks run in parameter order, so the first null argument decides which
        // IllegalArgumentException is thrown. For example, a null cityselection fails once id and
        // stateselection have passed, and catname is never looked at.
        if (id != null) {
            this.arguments.put("id", id);
            if (stateselection != null) {
                this.arguments.put("stateselection", stateselection);
                if (cityselection != null) {
                    this.arguments.put("cityselection", cityselection);
                    if (catname != null) {
                        this.arguments.put("catname", catname);
                        // The five fixed values are put only after all four inputs pass, so every
                        // constructed instance holds all nine keys.
                        this.arguments.put("type", "homepage");
                        this.arguments.put("statename", "");
                        this.arguments.put("cityid", "");
                        this.arguments.put("cityname", "");
                        this.arguments.put("stateid", "");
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
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
        // Each key is copied only if present. A map from the constructor has all nine keys, so the
        // Bundle gets nine string entries unless the public map is altered.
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

    /**
     * Each getter reads its key from the map and returns null when the key is absent.
     */
    public String getId() {
        return (String) this.arguments.get("id");
    }

    public String getStateselection() {
        return (String) this.arguments.get("stateselection");
    }

    public String getCityselection() {
        return (String) this.arguments.get("cityselection");
    }

    public String getCatname() {
        return (String) this.arguments.get("catname");
    }

    public String getType() {
        return (String) this.arguments.get("type");
    }

    public String getStatename() {
        return (String) this.arguments.get("statename");
    }

    public String getCityid() {
        return (String) this.arguments.get("cityid");
    }

    public String getCityname() {
        return (String) this.arguments.get("cityname");
    }

    public String getStateid() {
        return (String) this.arguments.get("stateid");
    }

    public boolean equals(Object object) {
        boolean equal = false;
        if (this == object) {
            return true;
        }
        // The exact class must match, so an object of another NavDirections type never compares
        // equal, even with the same arguments.
        if (object == null || SearchToRecentlyPaidArgs.class != object.getClass()) {
            return false;
        }
        SearchToRecentlyPaidArgs that = (SearchToRecentlyPaidArgs) object;
        // Every argument is checked twice: first for key presence, then for value, with two nulls
        // equal. The first mismatch returns false.
        if (this.arguments.containsKey("id") != that.arguments.containsKey("id")) {
            return false;
        }
        if (getId() != null ? !getId().equals(that.getId()) : that.getId() != null) {
            return false;
        }
        if (this.arguments.containsKey("stateselection") != that.arguments.containsKey("stateselection")) {
            return false;
        }
        if (getStateselection() != null ? !getStateselection().equals(that.getStateselection()) : that.getStateselection() != null) {
            return false;
        }
        if (this.arguments.containsKey("cityselection") != that.arguments.containsKey("cityselection")) {
            return false;
        }
        if (getCityselection() != null ? !getCityselection().equals(that.getCityselection()) : that.getCityselection() != null) {
            return false;
        }
        if (this.arguments.containsKey("catname") != that.arguments.containsKey("catname")) {
            return false;
        }
        if (getCatname() != null ? !getCatname().equals(that.getCatname()) : that.getCatname() != null) {
            return false;
        }
        if (this.arguments.containsKey("type") != that.arguments.containsKey("type")) {
            return false;
        }
        if (getType() != null ? !getType().equals(that.getType()) : that.getType() != null) {
            return false;
        }
        if (this.arguments.containsKey("statename") != that.arguments.containsKey("statename")) {
            return false;
        }
        if (getStatename() != null ? !getStatename().equals(that.getStatename()) : that.getStatename() != null) {
            return false;
        }
        if (this.arguments.containsKey("cityid") != that.arguments.containsKey("cityid")) {
            return false;
        }
        if (getCityid() != null ? !getCityid().equals(that.getCityid()) : that.getCityid() != null) {
            return false;
        }
        if (this.arguments.containsKey("cityname") != that.arguments.containsKey("cityname")) {
            return false;
        }
        if (getCityname() != null ? !getCityname().equals(that.getCityname()) : that.getCityname() != null) {
            return false;
        }
        if (this.arguments.containsKey("stateid") != that.arguments.containsKey("stateid")) {
            return false;
        }
        // The last argument's comparison result is returned directly instead of through another
        // early exit.
        if (getStateid() != null) {
            equal = getStateid().equals(that.getStateid());
        } else if (that.getStateid() == null) {
            equal = true;
        }
        return equal;
    }

    public int hashCode() {
        int stateselectionHash;
        int cityselectionHash;
        int catnameHash;
        int fieldHash;
        int id = 0;
        // Folds the values in argument order: start from (hash(id) + 31) * 31, then for each next
        // value add its hash (0 when null) and multiply by 31. For example, an id hashing to 1
        // gives (1 + 31) * 31 = 992, and a stateselection hashing to 2 then gives (992 + 2) * 31 =
        // 30814. Overflow wraps silently in int arithmetic.
        int result = ((getId() != null ? getId().hashCode() : 0) + 31) * 31;
        if (getStateselection() != null) {
            stateselectionHash = getStateselection().hashCode();
        } else {
            stateselectionHash = 0;
        }
        int result2 = (result + stateselectionHash) * 31;
        if (getCityselection() != null) {
            cityselectionHash = getCityselection().hashCode();
        } else {
            cityselectionHash = 0;
        }
        int result3 = (result2 + cityselectionHash) * 31;
        if (getCatname() != null) {
            catnameHash = getCatname().hashCode();
        } else {
            catnameHash = 0;
        }
        // catname and type are folded in one expression: catname's hash is added and the sum
        // multiplied by 31, then type's hash is added and that sum multiplied by 31 again.
        int hashCode = (((result3 + catnameHash) * 31) + (getType() != null ? getType().hashCode() : 0)) * 31;
        if (getStatename() != null) {
            fieldHash = getStatename().hashCode();
        } else {
            fieldHash = 0;
        }
        // fieldHash is reused for statename, cityid and cityname. Each value is consumed before the next
        // one overwrites it.
        int result4 = (hashCode + fieldHash) * 31;
        if (getCityid() != null) {
            fieldHash = getCityid().hashCode();
        } else {
            fieldHash = 0;
        }
        int result5 = (result4 + fieldHash) * 31;
        if (getCityname() != null) {
            fieldHash = getCityname().hashCode();
        } else {
            fieldHash = 0;
        }
        int result6 = (result5 + fieldHash) * 31;
        // stateid is not folded here. Its hash, 0 when null, goes to hashStep together with the
        // running result and the action id.
        if (getStateid() != null) {
            id = getStateid().hashCode();
        }
        return androidx.activity.CommonHelpers.hashStep(result6, id, 31, R.id.action_searchFragment_to_RecentlyPaidBillForBillerCatActivity);
    }

    public String toString() {
        // Prints every argument after the action id, including null ones.
        return androidx.activity.CommonHelpers.newBuilder("ActionSearchFragmentToRecentlyPaidBillForBillerCatActivity(actionId=", R.id.action_searchFragment_to_RecentlyPaidBillForBillerCatActivity, "){id=").append(getId()).append(", stateselection=").append(getStateselection()).append(", cityselection=").append(getCityselection()).append(", catname=").append(getCatname()).append(", type=").append(getType()).append(", statename=").append(getStatename()).append(", cityid=").append(getCityid()).append(", cityname=").append(getCityname()).append(", stateid=").append(getStateid()).append("}").toString();
    }

    @Override
    public int getActionId() {
        return R.id.action_searchFragment_to_RecentlyPaidBillForBillerCatActivity;
    }
}
