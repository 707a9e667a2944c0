/*
 * Carries the arguments for one navigation action and turns them into a Bundle when the navigation
 * library asks for them. The constructor fills a map with seven keys, and only the payee and the
 * mode come from the caller. getArguments walks the keys in a fixed order and picks Parcelable,
 * Serializable or String storage for each type. The getters read the same map, and equals,
 * hashCode and toString are built from those getters plus the action id.
 */
package app.navigation2;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.activity.CommonHelpers;
import androidx.camera.camera2.internal.UiHelpers;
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

public final class AddUpiToPayAmountAction implements NavDirections {
    /**
     * Maps each argument name to its value, and getArguments and the getters use the same string
     * keys, so a renamed key must change in all of them. The map is public and can be edited after
     * construction. equals compares key presence as well as values, so a removed key makes two
     * otherwise equal actions differ.
     */
    public final HashMap arguments = new HashMap();

    /**
     * responseSavePayee may be null and is stored as is, but mode must be non-null. The other five
     * keys are always put with null, so they exist and getArguments writes explicit null entries
     * for them.
     */
    public AddUpiToPayAmountAction(ResponseSavePayee responseSavePayee, String mode) {
        arguments.put("ResponseSavePayee", responseSavePayee);
        arguments.put("CollectRequestList", null);
        // The check runs after two puts, but the exception leaves the constructor, so no
        // half-filled action reaches a caller.
        if (mode == null) {
            throw new IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value.");
        }
        arguments.put("mode", mode);
        arguments.put("ScanResult", null);
        arguments.put("RegisterIntentResponse", null);
        arguments.put("BillerResponse", null);
        arguments.put("BillerData", null);
    }

    @Override // androidx.navigation.NavDirections
    public Bundle getArguments() {
        // A new Bundle is built on every call, so any change to arguments shows up in the next
        // result.
        Bundle bundle = new Bundle();
        if (arguments.containsKey("ResponseSavePayee")) {
            ResponseSavePayee responseSavePayee = (ResponseSavePayee) arguments.get("ResponseSavePayee");
            // The type test comes first, so a Parcelable type always goes through putParcelable. A
            // null value also takes this branch, and casting null succeeds, so the key is written
            // with a null Parcelable instead of reaching the Serializable or error branches.
            if (Parcelable.class.isAssignableFrom(ResponseSavePayee.class) || responseSavePayee == null) {
                bundle.putParcelable("ResponseSavePayee", (Parcelable) Parcelable.class.cast(responseSavePayee));
            } else if (Serializable.class.isAssignableFrom(ResponseSavePayee.class)) {
                bundle.putSerializable("ResponseSavePayee", (Serializable) Serializable.class.cast(responseSavePayee));
            } else {
                // Reached only for a non-null value whose declared type is neither Parcelable nor
                // Serializable; the class and the suffix text are passed to
                // UiHelpers.classNameMessage for the exception text.
                throw new UnsupportedOperationException(UiHelpers.classNameMessage(ResponseSavePayee.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
            }
        }
        if (arguments.containsKey("CollectRequestList")) {
            CollectRequestList collectRequestList = (CollectRequestList) arguments.get("CollectRequestList");
            // This is the same rule as the payee block with the test inverted. Only a non-null
            // value of a non-Parcelable type reaches the Serializable check. Everything else,
            // including the null the constructor stores, goes to putParcelable below.
            if (!Parcelable.class.isAssignableFrom(CollectRequestList.class) && collectRequestList != null) {
                if (Serializable.class.isAssignableFrom(CollectRequestList.class)) {
                    bundle.putSerializable("CollectRequestList", (Serializable) Serializable.class.cast(collectRequestList));
                } else {
                    throw new UnsupportedOperationException(UiHelpers.classNameMessage(CollectRequestList.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
                }
            } else {
                bundle.putParcelable("CollectRequestList", (Parcelable) Parcelable.class.cast(collectRequestList));
            }
        }
        if (arguments.containsKey("mode")) {
            // mode is a String, so it goes in with putString without a type test, and the
            // constructor has already rejected null.
            bundle.putString("mode", (String) arguments.get("mode"));
        }
        if (arguments.containsKey("ScanResult")) {
            ScanResult scanResult = (ScanResult) arguments.get("ScanResult");
            if (Parcelable.class.isAssignableFrom(ScanResult.class) || scanResult == null) {
                bundle.putParcelable("ScanResult", (Parcelable) Parcelable.class.cast(scanResult));
            } else if (Serializable.class.isAssignableFrom(ScanResult.class)) {
                bundle.putSerializable("ScanResult", (Serializable) Serializable.class.cast(scanResult));
            } else {
                throw new UnsupportedOperationException(UiHelpers.classNameMessage(ScanResult.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
            }
        }
        if (arguments.containsKey("RegisterIntentResponse")) {
            RegisterIntentResponse registerIntentResponse = (RegisterIntentResponse) arguments.get("RegisterIntentResponse");
            if (Parcelable.class.isAssignableFrom(RegisterIntentResponse.class) || registerIntentResponse == null) {
                bundle.putParcelable("RegisterIntentResponse", (Parcelable) Parcelable.class.cast(registerIntentResponse));
            } else if (Serializable.class.isAssignableFrom(RegisterIntentResponse.class)) {
                bundle.putSerializable("RegisterIntentResponse", (Serializable) Serializable.class.cast(registerIntentResponse));
            } else {
                throw new UnsupportedOperationException(UiHelpers.classNameMessage(RegisterIntentResponse.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
            }
        }
        if (arguments.containsKey("BillerResponse")) {
            BillerResponse billerResponse = (BillerResponse) arguments.get("BillerResponse");
            if (Parcelable.class.isAssignableFrom(BillerResponse.class) || billerResponse == null) {
                bundle.putParcelable("BillerResponse", (Parcelable) Parcelable.class.cast(billerResponse));
            } else if (Serializable.class.isAssignableFrom(BillerResponse.class)) {
                bundle.putSerializable("BillerResponse", (Serializable) Serializable.class.cast(billerResponse));
            } else {
                throw new UnsupportedOperationException(UiHelpers.classNameMessage(BillerResponse.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
            }
        }
        if (arguments.containsKey("BillerData")) {
            BillerData billerData = (BillerData) arguments.get("BillerData");
            if (Parcelable.class.isAssignableFrom(BillerData.class) || billerData == null) {
                bundle.putParcelable("BillerData", (Parcelable) Parcelable.class.cast(billerData));
            } else if (Serializable.class.isAssignableFrom(BillerData.class)) {
                bundle.putSerializable("BillerData", (Serializable) Serializable.class.cast(billerData));
            } else {
                throw new UnsupportedOperationException(UiHelpers.classNameMessage(BillerData.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
            }
        }
        // Example: an action built with a payee and mode "pay" yields a Bundle with seven keys,
        // five of them holding null.
        return bundle;
    }

    /**
     * Getters return null both when a key holds null and when it has been removed from the map,
     * and the casts assume each key holds its declared type.
     */
    public BillerData getBillerData() {
        return (BillerData) arguments.get("BillerData");
    }

    public BillerResponse getBillerResponse() {
        return (BillerResponse) arguments.get("BillerResponse");
    }

    public CollectRequestList getCollectRequestList() {
        return (CollectRequestList) arguments.get("CollectRequestList");
    }

    @Override // androidx.navigation.NavDirections
    public int getActionId() {
        // This is the navigation graph resource id for the action, and hashCode and toString use
        // the same id.
        return R.id.action_AddUpiFragment_to_UpiPayAmountFragment;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The class must match exactly, not through instanceof, so only another
        // AddUpiToPayAmountAction can be equal.
        if (obj != null && AddUpiToPayAmountAction.class == obj.getClass()) {
            AddUpiToPayAmountAction addUpiToPayAmountAction = (AddUpiToPayAmountAction) obj;
            // For each of the seven keys, presence is compared before the value, in the same order
            // as getArguments, and the first mismatch returns false.
            if (arguments.containsKey("ResponseSavePayee") != addUpiToPayAmountAction.arguments.containsKey("ResponseSavePayee")) {
                return false;
            }
            // This is a null-safe value test: if this side is null the other must be null too,
            // otherwise the stored object's equals decides.
            if (getResponseSavePayee() != null ? !getResponseSavePayee().equals(addUpiToPayAmountAction.getResponseSavePayee()) : addUpiToPayAmountAction.getResponseSavePayee() != null) {
                return false;
            }
            if (arguments.containsKey("CollectRequestList") != addUpiToPayAmountAction.arguments.containsKey("CollectRequestList")) {
                return false;
            }
            if (getCollectRequestList() != null ? !getCollectRequestList().equals(addUpiToPayAmountAction.getCollectRequestList()) : addUpiToPayAmountAction.getCollectRequestList() != null) {
                return false;
            }
            if (arguments.containsKey("mode") != addUpiToPayAmountAction.arguments.containsKey("mode")) {
                return false;
            }
            if (getMode() != null ? !getMode().equals(addUpiToPayAmountAction.getMode()) : addUpiToPayAmountAction.getMode() != null) {
                return false;
            }
            if (arguments.containsKey("ScanResult") != addUpiToPayAmountAction.arguments.containsKey("ScanResult")) {
                return false;
            }
            if (getScanResult() != null ? !getScanResult().equals(addUpiToPayAmountAction.getScanResult()) : addUpiToPayAmountAction.getScanResult() != null) {
                return false;
            }
            if (arguments.containsKey("RegisterIntentResponse") != addUpiToPayAmountAction.arguments.containsKey("RegisterIntentResponse")) {
                return false;
            }
            if (getRegisterIntentResponse() != null ? !getRegisterIntentResponse().equals(addUpiToPayAmountAction.getRegisterIntentResponse()) : addUpiToPayAmountAction.getRegisterIntentResponse() != null) {
                return false;
            }
            if (arguments.containsKey("BillerResponse") != addUpiToPayAmountAction.arguments.containsKey("BillerResponse")) {
                return false;
            }
            if (getBillerResponse() != null ? !getBillerResponse().equals(addUpiToPayAmountAction.getBillerResponse()) : addUpiToPayAmountAction.getBillerResponse() != null) {
                return false;
            }
            if (arguments.containsKey("BillerData") != addUpiToPayAmountAction.arguments.containsKey("BillerData")) {
                return false;
            }
            // BillerData is the last key, so its comparison decides the result once all earlier
            // keys match.
            return getBillerData() == null ? addUpiToPayAmountAction.getBillerData() == null : getBillerData().equals(addUpiToPayAmountAction.getBillerData());
        }
        return false;
    }

    public String getMode() {
        return (String) arguments.get("mode");
    }

    public RegisterIntentResponse getRegisterIntentResponse() {
        return (RegisterIntentResponse) arguments.get("RegisterIntentResponse");
    }

    public ResponseSavePayee getResponseSavePayee() {
        return (ResponseSavePayee) arguments.get("ResponseSavePayee");
    }

    public ScanResult getScanResult() {
        return (ScanResult) arguments.get("ScanResult");
    }

    @Override
    public int hashCode() {
        // The first six hashes, with null counting as 0, are folded with the multiply-by-31
        // pattern. The total goes with the BillerData hash, 31 and the action id to
        // CommonHelpers.hashStep. The int arithmetic wraps on overflow: with all six hashes 0 the
        // folded part is 31^7 = 27512614111, which wraps to 1742810335.
        return CommonHelpers.hashStep((((((((getResponseSavePayee() != null ? getResponseSavePayee().hashCode() : 0) + 31) * 31
                + (getCollectRequestList() != null ? getCollectRequestList().hashCode() : 0)) * 31
                + (getMode() != null ? getMode().hashCode() : 0)) * 31 + (getScanResult() != null ? getScanResult().hashCode() : 0)) * 31
                + (getRegisterIntentResponse() != null ? getRegisterIntentResponse().hashCode() : 0)) * 31
                + (getBillerResponse() != null ? getBillerResponse().hashCode() : 0)) * 31,
                getBillerData() != null ? getBillerData().hashCode() : 0, 31, R.id.action_AddUpiFragment_to_UpiPayAmountFragment);
    }

    @Override
    public String toString() {
        // The printed label comes from the navigation action, not the class name, followed by the
        // action id and each argument, where null values print as null.
        StringBuilder sb = CommonHelpers.newBuilder("ActionAddUpiFragmentToUpiPayAmountFragment(actionId=", getActionId(), "){ResponseSavePayee=");
        sb.append(getResponseSavePayee());
        sb.append(", CollectRequestList=");
        sb.append(getCollectRequestList());
        sb.append(", mode=");
        sb.append(getMode());
        sb.append(", ScanResult=");
        sb.append(getScanResult());
        sb.append(", RegisterIntentResponse=");
        sb.append(getRegisterIntentResponse());
        sb.append(", BillerResponse=");
        sb.append(getBillerResponse());
        sb.append(", BillerData=");
        sb.append(getBillerData());
        sb.append("}");
        return sb.toString();
    }
}
