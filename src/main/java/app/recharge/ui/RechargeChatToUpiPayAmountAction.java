/*
 * Navigation action from the recharge chat screen to the UPI pay amount screen, carrying seven
 * named arguments. The constructor fills a map with three caller objects, the fixed mode
 * "mobileRecharge" and nulls for the other three keys. getArguments turns that map into a Bundle
 * for the Navigation component, and the typed getters read the same map. equals, hashCode and
 * toString are built from those getters.
 */
package app.recharge.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.yesbank.yespaynext.R;
import com.bravevex.Billpayments.ElectricityBills.model.BillerResponse;
import com.bravevex.Billpayments.ElectricityBills.model.RegisterIntentResponse;
import com.bravevex.CollectMoney.model.CollectRequestList;
import com.bravevex.SendMoney.ScanQr.model.ScanResult;
import com.bravevex.SendMoney.payupi.model.ResponseSavePayee;
import com.bravevex.giftcard.model.BillerData;

import java.io.Serializable;
import java.util.HashMap;

public final class RechargeChatToUpiPayAmountAction implements NavDirections {
    /**
     * A raw map keyed by argument name, read back through unchecked casts in the getters. The
     * constructor puts all seven keys, so containsKey is true for each of them on every instance.
     */
    public final HashMap arguments;

    /**
     * CollectRequestList, ScanResult and BillerResponse are always null, and mode is always
     * "mobileRecharge". Only ResponseSavePayee, RegisterIntentResponse and BillerData differ
     * between instances, and each of these may be null.
     */
    public RechargeChatToUpiPayAmountAction(ResponseSavePayee ResponseSavePayee, RegisterIntentResponse RegisterIntentResponse, BillerData BillerData) {
        this.arguments = new HashMap();
        this.arguments.put("ResponseSavePayee", ResponseSavePayee);
        this.arguments.put("CollectRequestList", null);
        this.arguments.put("mode", "mobileRecharge");
        this.arguments.put("ScanResult", null);
        this.arguments.put("RegisterIntentResponse", RegisterIntentResponse);
        this.arguments.put("BillerResponse", null);
        this.arguments.put("BillerData", BillerData);
    }

    @Override
    public int getActionId() {
        // The action id that NavController resolves to the destination. The same id is fed into
        // hashCode and printed by toString.
        return R.id.action_RechargeChatFragment_to_UpiPayAmountFragment;
    }

    @Override
    public Bundle getArguments() {
        // Each key present in the map is copied into the Bundle under the same name. For object
        // types the branch is chosen by the declared class: Parcelable first, then Serializable,
        // otherwise UnsupportedOperationException.
        Bundle result = new Bundle();
        if (this.arguments.containsKey("ResponseSavePayee")) {
            ResponseSavePayee ResponseSavePayee = (ResponseSavePayee) this.arguments.get("ResponseSavePayee");
            // A null value always takes the putParcelable branch, and Parcelable.class.cast(null)
            // returns null. So the key still lands in the Bundle, holding null, even when the
            // class is neither Parcelable nor Serializable.
            if (Parcelable.class.isAssignableFrom(ResponseSavePayee.class) || ResponseSavePayee == null) {
                result.putParcelable("ResponseSavePayee", (Parcelable) Parcelable.class.cast(ResponseSavePayee));
            } else if (Serializable.class.isAssignableFrom(ResponseSavePayee.class)) {
                // This branch is reached only for a non-null value whose declared class is
                // Serializable but not Parcelable.
                result.putSerializable("ResponseSavePayee", (Serializable) Serializable.class.cast(ResponseSavePayee));
            } else {
                throw new UnsupportedOperationException(ResponseSavePayee.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (this.arguments.containsKey("CollectRequestList")) {
            // This value is always null from the constructor, so it reaches the Bundle as a null
            // parcelable under "CollectRequestList".
            CollectRequestList CollectRequestList = (CollectRequestList) this.arguments.get("CollectRequestList");
            if (Parcelable.class.isAssignableFrom(CollectRequestList.class) || CollectRequestList == null) {
                result.putParcelable("CollectRequestList", (Parcelable) Parcelable.class.cast(CollectRequestList));
            } else if (Serializable.class.isAssignableFrom(CollectRequestList.class)) {
                result.putSerializable("CollectRequestList", (Serializable) Serializable.class.cast(CollectRequestList));
            } else {
                throw new UnsupportedOperationException(CollectRequestList.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (this.arguments.containsKey("mode")) {
            // mode needs no type check because it is stored as a String. Here that is always
            // "mobileRecharge".
            result.putString("mode", (String) this.arguments.get("mode"));
        }
        if (this.arguments.containsKey("ScanResult")) {
            ScanResult ScanResult = (ScanResult) this.arguments.get("ScanResult");
            // ScanResult is null on every instance, so this check always ends in putParcelable
            // with null.
            if (Parcelable.class.isAssignableFrom(ScanResult.class) || ScanResult == null) {
                result.putParcelable("ScanResult", (Parcelable) Parcelable.class.cast(ScanResult));
            } else if (Serializable.class.isAssignableFrom(ScanResult.class)) {
                result.putSerializable("ScanResult", (Serializable) Serializable.class.cast(ScanResult));
            } else {
                throw new UnsupportedOperationException(ScanResult.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (this.arguments.containsKey("RegisterIntentResponse")) {
            RegisterIntentResponse RegisterIntentResponse = (RegisterIntentResponse) this.arguments.get("RegisterIntentResponse");
            // RegisterIntentResponse comes from the caller. If it is null, the key is still
            // written as a null parcelable.
            if (Parcelable.class.isAssignableFrom(RegisterIntentResponse.class) || RegisterIntentResponse == null) {
                result.putParcelable("RegisterIntentResponse", (Parcelable) Parcelable.class.cast(RegisterIntentResponse));
            } else if (Serializable.class.isAssignableFrom(RegisterIntentResponse.class)) {
                result.putSerializable("RegisterIntentResponse", (Serializable) Serializable.class.cast(RegisterIntentResponse));
            } else {
                throw new UnsupportedOperationException(RegisterIntentResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (this.arguments.containsKey("BillerResponse")) {
            BillerResponse BillerResponse = (BillerResponse) this.arguments.get("BillerResponse");
            // BillerResponse is always null here, just as CollectRequestList and ScanResult are.
            if (Parcelable.class.isAssignableFrom(BillerResponse.class) || BillerResponse == null) {
                result.putParcelable("BillerResponse", (Parcelable) Parcelable.class.cast(BillerResponse));
            } else if (Serializable.class.isAssignableFrom(BillerResponse.class)) {
                result.putSerializable("BillerResponse", (Serializable) Serializable.class.cast(BillerResponse));
            } else {
                throw new UnsupportedOperationException(BillerResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (this.arguments.containsKey("BillerData")) {
            BillerData BillerData = (BillerData) this.arguments.get("BillerData");
            // BillerData comes from the caller and follows the same order of checks: null or
            // Parcelable, then Serializable, then an exception.
            if (Parcelable.class.isAssignableFrom(BillerData.class) || BillerData == null) {
                result.putParcelable("BillerData", (Parcelable) Parcelable.class.cast(BillerData));
            } else if (Serializable.class.isAssignableFrom(BillerData.class)) {
                result.putSerializable("BillerData", (Serializable) Serializable.class.cast(BillerData));
            } else {
                throw new UnsupportedOperationException(BillerData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        // For instances built by this constructor, the Bundle always holds all seven keys, three
        // of them null.
        return result;
    }

    public ResponseSavePayee getResponseSavePayee() {
        // Each getter casts the raw map value. For the three keys the constructor fixes to null,
        // the getter returns null.
        return (ResponseSavePayee) this.arguments.get("ResponseSavePayee");
    }

    public CollectRequestList getCollectRequestList() {
        return (CollectRequestList) this.arguments.get("CollectRequestList");
    }

    public String getMode() {
        // Always "mobileRecharge" for instances from this constructor.
        return (String) this.arguments.get("mode");
    }

    public ScanResult getScanResult() {
        return (ScanResult) this.arguments.get("ScanResult");
    }

    public RegisterIntentResponse getRegisterIntentResponse() {
        return (RegisterIntentResponse) this.arguments.get("RegisterIntentResponse");
    }

    public BillerResponse getBillerResponse() {
        return (BillerResponse) this.arguments.get("BillerResponse");
    }

    public BillerData getBillerData() {
        return (BillerData) this.arguments.get("BillerData");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // This compares getClass rather than using instanceof, so only another
        // RechargeChatToUpiPayAmountAction can be equal.
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        RechargeChatToUpiPayAmountAction that = (RechargeChatToUpiPayAmountAction) object;
        // For each key, presence in the map is compared first, then the values with equals, and
        // two nulls count as equal. Two actions built from the same three objects are equal; a
        // different BillerData makes them unequal.
        if (this.arguments.containsKey("ResponseSavePayee") != that.arguments.containsKey("ResponseSavePayee")) {
            return false;
        }
        if (getResponseSavePayee() != null) {
            if (!getResponseSavePayee().equals(that.getResponseSavePayee())) {
                return false;
            }
        } else if (that.getResponseSavePayee() != null) {
            return false;
        }
        if (this.arguments.containsKey("CollectRequestList") != that.arguments.containsKey("CollectRequestList")) {
            return false;
        }
        if (getCollectRequestList() != null) {
            if (!getCollectRequestList().equals(that.getCollectRequestList())) {
                return false;
            }
        } else if (that.getCollectRequestList() != null) {
            return false;
        }
        if (this.arguments.containsKey("mode") != that.arguments.containsKey("mode")) {
            return false;
        }
        // mode is compared with String.equals, so two separate "mobileRecharge" strings match.
        if (getMode() != null) {
            if (!getMode().equals(that.getMode())) {
                return false;
            }
        } else if (that.getMode() != null) {
            return false;
        }
        if (this.arguments.containsKey("ScanResult") != that.arguments.containsKey("ScanResult")) {
            return false;
        }
        if (getScanResult() != null) {
            if (!getScanResult().equals(that.getScanResult())) {
                return false;
            }
        } else if (that.getScanResult() != null) {
            return false;
        }
        if (this.arguments.containsKey("RegisterIntentResponse") != that.arguments.containsKey("RegisterIntentResponse")) {
            return false;
        }
        if (getRegisterIntentResponse() != null) {
            if (!getRegisterIntentResponse().equals(that.getRegisterIntentResponse())) {
                return false;
            }
        } else if (that.getRegisterIntentResponse() != null) {
            return false;
        }
        if (this.arguments.containsKey("BillerResponse") != that.arguments.containsKey("BillerResponse")) {
            return false;
        }
        if (getBillerResponse() != null) {
            if (!getBillerResponse().equals(that.getBillerResponse())) {
                return false;
            }
        } else if (that.getBillerResponse() != null) {
            return false;
        }
        if (this.arguments.containsKey("BillerData") != that.arguments.containsKey("BillerData")) {
            return false;
        }
        if (getBillerData() != null) {
            if (!getBillerData().equals(that.getBillerData())) {
                return false;
            }
        } else if (that.getBillerData() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash starts with ResponseSavePayee's hash plus 31, then multiplies by 31 and adds
        // the next hash, key by key in order, with 0 for null. With null ResponseSavePayee and
        // CollectRequestList, the first steps give (0 + 31) * 31 + 0 = 961. The int result wraps
        // on overflow. The total, BillerData's hash, 31 and the action id are all passed to
        // CommonHelpers.hashStep.
        return androidx.activity.CommonHelpers.hashStep((((((((getResponseSavePayee() != null ? getResponseSavePayee().hashCode() : 0) + 31) * 31
                + (getCollectRequestList() != null ? getCollectRequestList().hashCode() : 0)) * 31 + (getMode() != null ? getMode().hashCode() : 0)) * 31
                + (getScanResult() != null ? getScanResult().hashCode() : 0)) * 31 + (getRegisterIntentResponse() != null ? getRegisterIntentResponse().hashCode() : 0)) * 31
                + (getBillerResponse() != null ? getBillerResponse().hashCode() : 0)) * 31, getBillerData() != null ? getBillerData().hashCode() : 0, 31,
                R.id.action_RechargeChatFragment_to_UpiPayAmountFragment);
    }

    @Override
    public String toString() {
        // Lists the action id and all seven values through the getters, so the null entries print
        // as "null".
        return "ActionRechargeChatFragmentToUpiPayAmountFragment(actionId=" + getActionId() + "){ResponseSavePayee=" + getResponseSavePayee() + ", CollectRequestList=" + getCollectRequestList() + ", mode=" + getMode() + ", ScanResult=" + getScanResult() + ", RegisterIntentResponse=" + getRegisterIntentResponse() + ", BillerResponse=" + getBillerResponse() + ", BillerData=" + getBillerData() + "}";
    }
}
