/*
 * Navigation directions from the home page to the mobile recharge screen, carrying five string
 * arguments: circle name and code, operator code and name, and mobile number. The no-argument
 * constructor seeds each key with an empty string. getArguments copies each present key into a
 * Bundle. equals checks key presence and then the value for each of the five keys in the same
 * order, and hashCode folds the same five values together with the action id.
 */
package app.homepage;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.yesbank.yespaynext.R;

import java.util.HashMap;

public final class ActionHomePageFragmentToMobileRechargeFragment implements NavDirections {
    /**
     * The field is public and mutable, so callers can replace the empty defaults by putting new
     * strings under the same keys before getArguments reads them.
     */
    public final HashMap arguments = new HashMap();

    /**
     * Each key starts as an empty string rather than null, so getArguments writes all five entries
     * unless a key is later removed from the map.
     */
    public ActionHomePageFragmentToMobileRechargeFragment() {
        this.arguments.put("circlename", "");
        this.arguments.put("circlecode", "");
        this.arguments.put("operatorcode", "");
        this.arguments.put("operatorname", "");
        this.arguments.put("mobNumber", "");
    }

    @Override
    public int getActionId() {
        return R.id.action_HomePageFragment_to_MobileRechargeFragment;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // Each containsKey guard skips a key that has been removed from the map. With the
        // constructor defaults, all five guards pass.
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

    public String getCircleName() {
        // Casts the stored Object back to String. A non-String value put through the public map
        // would fail here with a ClassCastException.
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

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ActionHomePageFragmentToMobileRechargeFragment actionHomePageFragmentToMobileRechargeFragment = (ActionHomePageFragmentToMobileRechargeFragment) obj;
        // For each of the five keys, key presence must match first and then the values are
        // compared null-safely. The first mismatch returns false.
        if (this.arguments.containsKey("circlename") != actionHomePageFragmentToMobileRechargeFragment.arguments.containsKey("circlename")) {
            return false;
        }
        // A null value equals only another null value. An empty string equals only another empty
        // string.
        if (getCircleName() != null) {
            if (!getCircleName().equals(actionHomePageFragmentToMobileRechargeFragment.getCircleName())) {
                return false;
            }
        } else if (actionHomePageFragmentToMobileRechargeFragment.getCircleName() != null) {
            return false;
        }
        if (this.arguments.containsKey("circlecode") != actionHomePageFragmentToMobileRechargeFragment.arguments.containsKey("circlecode")) {
            return false;
        }
        if (getCircleCode() != null) {
            if (!getCircleCode().equals(actionHomePageFragmentToMobileRechargeFragment.getCircleCode())) {
                return false;
            }
        } else if (actionHomePageFragmentToMobileRechargeFragment.getCircleCode() != null) {
            return false;
        }
        if (this.arguments.containsKey("operatorcode") != actionHomePageFragmentToMobileRechargeFragment.arguments.containsKey("operatorcode")) {
            return false;
        }
        if (getOperatorCode() != null) {
            if (!getOperatorCode().equals(actionHomePageFragmentToMobileRechargeFragment.getOperatorCode())) {
                return false;
            }
        } else if (actionHomePageFragmentToMobileRechargeFragment.getOperatorCode() != null) {
            return false;
        }
        if (this.arguments.containsKey("operatorname") != actionHomePageFragmentToMobileRechargeFragment.arguments.containsKey("operatorname")) {
            return false;
        }
        if (getOperatorName() != null) {
            if (!getOperatorName().equals(actionHomePageFragmentToMobileRechargeFragment.getOperatorName())) {
                return false;
            }
        } else if (actionHomePageFragmentToMobileRechargeFragment.getOperatorName() != null) {
            return false;
        }
        if (this.arguments.containsKey("mobNumber") != actionHomePageFragmentToMobileRechargeFragment.arguments.containsKey("mobNumber")) {
            return false;
        }
        if (getMobNumber() != null) {
            if (!getMobNumber().equals(actionHomePageFragmentToMobileRechargeFragment.getMobNumber())) {
                return false;
            }
        } else if (actionHomePageFragmentToMobileRechargeFragment.getMobNumber() != null) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Null values count as 0 and "".hashCode() is 0. A fresh instance therefore gives 31 to
        // the sixth power, 887503681, plus the action id. int overflow in that sum wraps around
        // silently.
        int hashCode = (((((((((((getCircleName() != null ? getCircleName().hashCode() : 0) + 31) * 31) + (getCircleCode() != null ? getCircleCode().hashCode() : 0)) * 31) + (getOperatorCode() != null ? getOperatorCode().hashCode() : 0)) * 31) + (getOperatorName() != null ? getOperatorName().hashCode() : 0)) * 31) + (getMobNumber() != null ? getMobNumber().hashCode() : 0)) * 31) + R.id.action_HomePageFragment_to_MobileRechargeFragment;
        return hashCode;
    }

    @Override
    public String toString() {
        // An empty argument prints nothing after its equals sign, so a fresh instance shows
        // "{circlename=, circlecode=, operatorcode=, operatorname=, mobNumber=}" after the action
        // id.
        StringBuilder sb = new StringBuilder();
        sb.append("ActionHomePageFragmentToMobileRechargeFragment(actionId=");
        sb.append(R.id.action_HomePageFragment_to_MobileRechargeFragment);
        sb.append("){circlename=");
        sb.append(getCircleName());
        sb.append(", circlecode=");
        sb.append(getCircleCode());
        sb.append(", operatorcode=");
        sb.append(getOperatorCode());
        sb.append(", operatorname=");
        sb.append(getOperatorName());
        sb.append(", mobNumber=");
        sb.append(getMobNumber());
        sb.append("}");
        return sb.toString();
    }
}
