/*
 * Navigation direction for the action from the all-services screen to the mobile recharge screen,
 * carrying five string arguments: circle name and code, operator code and name, and mobile number.
 * The constructor seeds each of them with an empty string in one shared map, and getArguments, the
 * getters, equals, hashCode and toString all read that map, so a key changed or removed there
 * shows up in all of them.
 */
package app.homepage;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.yesbank.yespaynext.R;

import java.util.HashMap;

public final class AllServicesToMobileRechargeAction implements NavDirections {

    /**
     * Raw map from bundle key to value. It is public and mutable, so entries put here after
     * construction reach the Bundle, and a non-String value makes the casts in getArguments and
     * the getters throw ClassCastException.
     */
    public final HashMap arguments;

    /**
     * Every key starts present with an empty value, so a Bundle built from a fresh instance holds
     * all five keys rather than none.
     */
    public AllServicesToMobileRechargeAction() {
        this.arguments = new HashMap();
        this.arguments.put("circlename", "");
        this.arguments.put("circlecode", "");
        this.arguments.put("operatorcode", "");
        this.arguments.put("operatorname", "");
        this.arguments.put("mobNumber", "");
    }

    @Override
    public Bundle getArguments() {
        // Copies only keys still in the map; a key someone removed is left out of the Bundle
        // instead of being written as null.
        Bundle __result = new Bundle();
        if (this.arguments.containsKey("circlename")) {
            __result.putString("circlename", (String) this.arguments.get("circlename"));
        }
        if (this.arguments.containsKey("circlecode")) {
            __result.putString("circlecode", (String) this.arguments.get("circlecode"));
        }
        if (this.arguments.containsKey("operatorcode")) {
            __result.putString("operatorcode", (String) this.arguments.get("operatorcode"));
        }
        if (this.arguments.containsKey("operatorname")) {
            __result.putString("operatorname", (String) this.arguments.get("operatorname"));
        }
        if (this.arguments.containsKey("mobNumber")) {
            __result.putString("mobNumber", (String) this.arguments.get("mobNumber"));
        }
        return __result;
    }

    @Override
    public int getActionId() {
        return R.id.action_allServicesFragment_to_MobileRechargeFragment;
    }

    /**
     * Returns null both when the key is absent and when it maps to null.
     */
    public String getCircleName() {
        return (String) this.arguments.get("circlename");
    }

    public String getCircleCode() {
        return (String) this.arguments.get("circlecode");
    }

    public String getOperatorCode() {
        return (String) this.arguments.get("operatorcode");
    }

    public String getOperatorName() {
        return (String) this.arguments.get("operatorname");
    }

    public String getMobNumber() {
        return (String) this.arguments.get("mobNumber");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        AllServicesToMobileRechargeAction that = (AllServicesToMobileRechargeAction) object;
        // Key presence is compared before the value because get gives null for a missing key and
        // for a null value alike; without this check, an instance lacking circlename would equal
        // one that maps it to null.
        if (this.arguments.containsKey("circlename") != that.arguments.containsKey("circlename")) {
            return false;
        }
        if (getCircleName() == null ? that.getCircleName() != null : !getCircleName().equals(that.getCircleName())) {
            return false;
        }
        if (this.arguments.containsKey("circlecode") != that.arguments.containsKey("circlecode")) {
            return false;
        }
        if (getCircleCode() == null ? that.getCircleCode() != null : !getCircleCode().equals(that.getCircleCode())) {
            return false;
        }
        if (this.arguments.containsKey("operatorcode") != that.arguments.containsKey("operatorcode")) {
            return false;
        }
        if (getOperatorCode() == null ? that.getOperatorCode() != null : !getOperatorCode().equals(that.getOperatorCode())) {
            return false;
        }
        if (this.arguments.containsKey("operatorname") != that.arguments.containsKey("operatorname")) {
            return false;
        }
        if (getOperatorName() == null ? that.getOperatorName() != null : !getOperatorName().equals(that.getOperatorName())) {
            return false;
        }
        if (this.arguments.containsKey("mobNumber") != that.arguments.containsKey("mobNumber")) {
            return false;
        }
        // The last field returns its comparison directly: equal when both values are null or the
        // strings match.
        if (getMobNumber() != null) {
            return getMobNumber().equals(that.getMobNumber());
        }
        if (that.getMobNumber() == null) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Multiplier-31 fold over the five values, with null counting as 0; with all five null it
        // reaches 31^5 = 28629151 before the action id is mixed in. Key presence is not hashed, so
        // instances that equals treats as equal still hash alike.
        int hashCode = (((((((((31 * 1) + (getCircleName() != null ? getCircleName().hashCode() : 0)) * 31) + (getCircleCode() != null ? getCircleCode().hashCode() : 0)) * 31) + (getOperatorCode() != null ? getOperatorCode().hashCode() : 0)) * 31) + (getOperatorName() != null ? getOperatorName().hashCode() : 0)) * 31) + (getMobNumber() != null ? getMobNumber().hashCode() : 0);
        return (hashCode * 31) + getActionId();
    }

    @Override
    public String toString() {
        return "ActionAllServicesFragmentToMobileRechargeFragment(actionId=" + getActionId() + "){circlename=" + getCircleName() + ", circlecode=" + getCircleCode() + ", operatorcode=" + getOperatorCode() + ", operatorname=" + getOperatorName() + ", mobNumber=" + getMobNumber() + "}";
    }
}
