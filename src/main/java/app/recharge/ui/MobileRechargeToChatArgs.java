/*
 * Carries the seven string arguments for the navigation action from the mobile recharge screen to
 * the recharge chat screen. The constructor checks them and stores them in one map under fixed
 * keys. getArguments copies that map into a Bundle for the Navigation component, and the typed
 * getters read the same map back. equals compares key presence and values key by key. hashCode
 * combines the values with the action id, so instances built from equal strings compare and hash
 * alike.
 */
package app.recharge.ui;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.yesbank.yespaynext.R;

import java.util.HashMap;

public final class MobileRechargeToChatArgs implements NavDirections {
    /**
     * Raw map from key name to value, so each read casts back to String. The keys are the literal
     * strings used below; they differ in spelling and case from the parameter names, and any code
     * reading the Bundle must use the same strings.
     */
    public final HashMap arguments;

    /**
     * Six arguments are required; a null one throws IllegalArgumentException. Only fromScreen
     * may be null.
     */
    public MobileRechargeToChatArgs(String circleName, String operatorName, String contactNumber, String contactName, String operatorCode, String circleCode, String fromScreen) {
        HashMap hashMap = new HashMap();
        this.arguments = hashMap;
        // Checks run in parameter order, so the first null argument is the one named in the
        // exception and later ones are not checked.
        if (circleName == null) {
            throw new IllegalArgumentException("Argument \"circlerName\" is marked as non-null but was passed a null value.");
        }
        hashMap.put("circlerName", circleName);
        if (operatorName == null) {
            throw new IllegalArgumentException("Argument \"operatorname\" is marked as non-null but was passed a null value.");
        }
        hashMap.put("operatorname", operatorName);
        if (contactNumber == null) {
            throw new IllegalArgumentException("Argument \"contactNumber\" is marked as non-null but was passed a null value.");
        }
        hashMap.put("contactNumber", contactNumber);
        if (contactName == null) {
            throw new IllegalArgumentException("Argument \"contactName\" is marked as non-null but was passed a null value.");
        }
        hashMap.put("contactName", contactName);
        if (operatorCode == null) {
            throw new IllegalArgumentException("Argument \"operatorcode\" is marked as non-null but was passed a null value.");
        }
        hashMap.put("operatorcode", operatorCode);
        if (circleCode == null) {
            throw new IllegalArgumentException("Argument \"circlerCode\" is marked as non-null but was passed a null value.");
        }
        hashMap.put("circlerCode", circleCode);
        // fromScreen is stored even when null, so containsKey still reports it and getArguments
        // puts a null string into the Bundle.
        hashMap.put("fromScreen", fromScreen);
    }

    @Override
    public int getActionId() {
        // Navigation looks up this action id in the graph to reach the chat destination.
        return R.id.action_MobileRechargeFragment_to_RechargeChatFragment;
    }

    @Override
    public Bundle getArguments() {
        // Builds a new Bundle on each call. For a map as the constructor leaves it, every
        // containsKey guard passes, because all seven keys are stored.
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("circlerName")) {
            bundle.putString("circlerName", (String) this.arguments.get("circlerName"));
        }
        if (this.arguments.containsKey("operatorname")) {
            bundle.putString("operatorname", (String) this.arguments.get("operatorname"));
        }
        if (this.arguments.containsKey("contactNumber")) {
            bundle.putString("contactNumber", (String) this.arguments.get("contactNumber"));
        }
        if (this.arguments.containsKey("contactName")) {
            bundle.putString("contactName", (String) this.arguments.get("contactName"));
        }
        if (this.arguments.containsKey("operatorcode")) {
            bundle.putString("operatorcode", (String) this.arguments.get("operatorcode"));
        }
        if (this.arguments.containsKey("circlerCode")) {
            bundle.putString("circlerCode", (String) this.arguments.get("circlerCode"));
        }
        if (this.arguments.containsKey("fromScreen")) {
            bundle.putString("fromScreen", (String) this.arguments.get("fromScreen"));
        }
        return bundle;
    }

    /**
     * The getters return null only for a key that is absent or stored as null; the constructor
     * allows null only for fromScreen.
     */
    public String getCircleCode() {
        return (String) this.arguments.get("circlerCode");
    }

    public String getCircleName() {
        return (String) this.arguments.get("circlerName");
    }

    public String getContactName() {
        return (String) this.arguments.get("contactName");
    }

    public String getContactNumber() {
        return (String) this.arguments.get("contactNumber");
    }

    public String getFromScreen() {
        return (String) this.arguments.get("fromScreen");
    }

    public String getOperatorCode() {
        return (String) this.arguments.get("operatorcode");
    }

    public String getOperatorName() {
        return (String) this.arguments.get("operatorname");
    }

    @Override
    public int hashCode() {
        // Starts with 31 plus the circleName hash, then multiplies the running total by 31 and
        // adds each next value's hash, with 0 standing for null. The total, the fromScreen hash,
        // 31 and the action id are then passed to CommonHelpers.hashStep. The multiplications can
        // overflow and wrap in int arithmetic, which does not change equal inputs giving equal
        // results.
        return androidx.activity.CommonHelpers.hashStep(((((((((((((getCircleName() != null ? getCircleName().hashCode() : 0) + 31) * 31) + (getOperatorName() != null ? getOperatorName().hashCode() : 0)) * 31) + (getContactNumber() != null ? getContactNumber().hashCode() : 0)) * 31) + (getContactName() != null ? getContactName().hashCode() : 0)) * 31) + (getOperatorCode() != null ? getOperatorCode().hashCode() : 0)) * 31) + (getCircleCode() != null ? getCircleCode().hashCode() : 0)) * 31, getFromScreen() != null ? getFromScreen().hashCode() : 0, 31, R.id.action_MobileRechargeFragment_to_RechargeChatFragment);
    }

    @Override
    public String toString() {
        // Lists the action id and all seven values under their map keys; a null fromScreen prints
        // as null.
        return "ActionMobileRechargeFragmentToRechargeChatFragment(actionId=" + R.id.action_MobileRechargeFragment_to_RechargeChatFragment + "){circlerName=" + getCircleName() + ", operatorname=" + getOperatorName() + ", contactNumber=" + getContactNumber() + ", contactName=" + getContactName() + ", operatorcode=" + getOperatorCode() + ", circlerCode=" + getCircleCode() + ", fromScreen=" + getFromScreen() + "}";
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || MobileRechargeToChatArgs.class != obj.getClass()) {
            return false;
        }
        MobileRechargeToChatArgs mobileRechargeToChatArgs = (MobileRechargeToChatArgs) obj;
        // Presence is checked apart from the value because get returns null both for a missing key
        // and for a stored null.
        if (this.arguments.containsKey("circlerName") != mobileRechargeToChatArgs.arguments.containsKey("circlerName")) {
            return false;
        }
        if (getCircleName() != null) {
            if (!getCircleName().equals(mobileRechargeToChatArgs.getCircleName())) {
                return false;
            }
        } else if (mobileRechargeToChatArgs.getCircleName() != null) {
            return false;
        }
        if (this.arguments.containsKey("operatorname") != mobileRechargeToChatArgs.arguments.containsKey("operatorname")) {
            return false;
        }
        if (getOperatorName() != null) {
            if (!getOperatorName().equals(mobileRechargeToChatArgs.getOperatorName())) {
                return false;
            }
        } else if (mobileRechargeToChatArgs.getOperatorName() != null) {
            return false;
        }
        if (this.arguments.containsKey("contactNumber") != mobileRechargeToChatArgs.arguments.containsKey("contactNumber")) {
            return false;
        }
        if (getContactNumber() != null) {
            if (!getContactNumber().equals(mobileRechargeToChatArgs.getContactNumber())) {
                return false;
            }
        } else if (mobileRechargeToChatArgs.getContactNumber() != null) {
            return false;
        }
        if (this.arguments.containsKey("contactName") != mobileRechargeToChatArgs.arguments.containsKey("contactName")) {
            return false;
        }
        if (getContactName() != null) {
            if (!getContactName().equals(mobileRechargeToChatArgs.getContactName())) {
                return false;
            }
        } else if (mobileRechargeToChatArgs.getContactName() != null) {
            return false;
        }
        if (this.arguments.containsKey("operatorcode") != mobileRechargeToChatArgs.arguments.containsKey("operatorcode")) {
            return false;
        }
        if (getOperatorCode() != null) {
            if (!getOperatorCode().equals(mobileRechargeToChatArgs.getOperatorCode())) {
                return false;
            }
        } else if (mobileRechargeToChatArgs.getOperatorCode() != null) {
            return false;
        }
        if (this.arguments.containsKey("circlerCode") != mobileRechargeToChatArgs.arguments.containsKey("circlerCode")) {
            return false;
        }
        if (getCircleCode() != null) {
            if (!getCircleCode().equals(mobileRechargeToChatArgs.getCircleCode())) {
                return false;
            }
        } else if (mobileRechargeToChatArgs.getCircleCode() != null) {
            return false;
        }
        if (this.arguments.containsKey("fromScreen") != mobileRechargeToChatArgs.arguments.containsKey("fromScreen")) {
            return false;
        }
        // fromScreen is the last key, so its comparison alone decides the result.
        if (getFromScreen() != null) {
            return getFromScreen().equals(mobileRechargeToChatArgs.getFromScreen());
        }
        return mobileRechargeToChatArgs.getFromScreen() == null;
    }
}
