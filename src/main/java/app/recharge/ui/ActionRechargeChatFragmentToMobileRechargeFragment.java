/*
 * Navigation directions for the move from the recharge chat screen to the mobile recharge screen,
 * carrying five string arguments: circle name and code, operator code and name, and mobile number.
 * The constructor fills the public map, and that map is the single source for the bundle, the
 * getters, equals, hashCode and toString.
 */
package app.recharge.ui;

import android.os.Bundle;

import com.yesbank.yespaynext.R;

import java.util.HashMap;

public final class ActionRechargeChatFragmentToMobileRechargeFragment implements androidx.navigation.NavDirections {
    /**
     * Raw, public map of argument key to string. The class has no setters, so changing an argument
     * means writing to this map directly.
     */
    public final HashMap arguments = new HashMap();

    /**
     * Every key starts as an empty string, so a fresh instance yields five empty strings, not
     * nulls, in the bundle and from the getters.
     */
    public ActionRechargeChatFragmentToMobileRechargeFragment() {
        this.arguments.put("circlename", "");
        this.arguments.put("circlecode", "");
        this.arguments.put("operatorcode", "");
        this.arguments.put("operatorname", "");
        this.arguments.put("mobNumber", "");
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // Only keys present in the map are copied. A key removed from the map is left out of the
        // bundle rather than written as null.
        if (this.arguments.containsKey("circlename")) {
            bundle.putString("circlename", (String) this.arguments.get("circlename"));
        }
        if (this.arguments.containsKey("circlecode")) {
            bundle.putString("circlecode", (String) this.arguments.get("circlecode"));
        }
        if (this.arguments.containsKey("operatorcode")) {
            bundle.putString("operatorcode", (String) this.arguments.get("operatorcode"));
        }
        if (this.arguments.containsKey("operatorname")) {
            bundle.putString("operatorname", (String) this.arguments.get("operatorname"));
        }
        if (this.arguments.containsKey("mobNumber")) {
            bundle.putString("mobNumber", (String) this.arguments.get("mobNumber"));
        }
        return bundle;
    }

    @Override
    public final int getActionId() {
        // The id comes from the generated resources and is also fed into hashCode and toString.
        return R.id.action_RechargeChatFragment_to_MobileRechargeFragment;
    }

    public final String getCircleCode() {
        return (String) this.arguments.get("circlecode");
    }

    public final String getCircleName() {
        return (String) this.arguments.get("circlename");
    }

    public final String getMobNumber() {
        return (String) this.arguments.get("mobNumber");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ActionRechargeChatFragmentToMobileRechargeFragment fragmentToMobileRechargeFragment = (ActionRechargeChatFragmentToMobileRechargeFragment) obj;
        // Compares the five keys in constructor order, each first on presence and then with a
        // null-safe equals, so two fresh instances are equal.
        if (this.arguments.containsKey("circlename") != fragmentToMobileRechargeFragment.arguments.containsKey("circlename")) {
            return false;
        }
        if (getCircleName() != null ? !getCircleName().equals(fragmentToMobileRechargeFragment.getCircleName()) : fragmentToMobileRechargeFragment.getCircleName() != null) {
            return false;
        }
        if (this.arguments.containsKey("circlecode") != fragmentToMobileRechargeFragment.arguments.containsKey("circlecode")) {
            return false;
        }
        if (getCircleCode() != null ? !getCircleCode().equals(fragmentToMobileRechargeFragment.getCircleCode()) : fragmentToMobileRechargeFragment.getCircleCode() != null) {
            return false;
        }
        if (this.arguments.containsKey("operatorcode") != fragmentToMobileRechargeFragment.arguments.containsKey("operatorcode")) {
            return false;
        }
        if (getOperatorCode() != null ? !getOperatorCode().equals(fragmentToMobileRechargeFragment.getOperatorCode()) : fragmentToMobileRechargeFragment.getOperatorCode() != null) {
            return false;
        }
        if (this.arguments.containsKey("operatorname") != fragmentToMobileRechargeFragment.arguments.containsKey("operatorname")) {
            return false;
        }
        if (getOperatorName() != null ? !getOperatorName().equals(fragmentToMobileRechargeFragment.getOperatorName()) : fragmentToMobileRechargeFragment.getOperatorName() != null) {
            return false;
        }
        if (this.arguments.containsKey("mobNumber") != fragmentToMobileRechargeFragment.arguments.containsKey("mobNumber")) {
            return false;
        }
        if (getMobNumber() != null ? !getMobNumber().equals(fragmentToMobileRechargeFragment.getMobNumber()) : fragmentToMobileRechargeFragment.getMobNumber() != null) {
            return false;
        }
        return true;
    }

    /**
     * Returns whatever is stored under "operatorcode", or null if that key was removed from the
     * map.
     */
    public final String getOperatorCode() {
        return (String) this.arguments.get("operatorcode");
    }

    public final String getOperatorName() {
        return (String) this.arguments.get("operatorname");
    }

    @Override
    public final int hashCode() {
        // Null and empty strings both add 0. With all five values empty, the first argument is
        // ((((0 + 31) * 31 + 0) * 31 + 0) * 31 + 0) * 31 = 31^5 = 28629151, passed with the mobile
        // number's hash of 0 and the action id.
        return androidx.activity.CommonHelpers.hashStep((((((getCircleName() != null ? getCircleName().hashCode() : 0) + 31) * 31 + (getCircleCode() != null ? getCircleCode().hashCode() : 0)) * 31 + (getOperatorCode() != null ? getOperatorCode().hashCode() : 0)) * 31 + (getOperatorName() != null ? getOperatorName().hashCode() : 0)) * 31, getMobNumber() != null ? getMobNumber().hashCode() : 0, 31, R.id.action_RechargeChatFragment_to_MobileRechargeFragment);
    }

    @Override
    public final String toString() {
        // Lists the action id and then all five values in the same key order that equals and
        // hashCode use.
        return androidx.activity.CommonHelpers.newBuilder("ActionRechargeChatFragmentToMobileRechargeFragment(actionId=", R.id.action_RechargeChatFragment_to_MobileRechargeFragment, "){circlename=").append(getCircleName()).append(", circlecode=").append(getCircleCode()).append(", operatorcode=").append(getOperatorCode()).append(", operatorname=").append(getOperatorName()).append(", mobNumber=").append(getMobNumber()).append("}").toString();
    }
}
