/*
 * Carries the arguments for one navigation action to the UPI pay-amount screen and hands them to
 * the Navigation component as a Bundle. The constructor fills a map with a payee, a mode string
 * and five more keys set to null, and the typed getters read back from that map. getArguments
 * turns each key present into a Bundle entry, storing it as Parcelable or Serializable according
 * to the declared class. equals, hashCode and toString all work over the same seven keys, so two
 * instances built from equal values compare equal.
 */
package linkedaccount;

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

public final class LinkedAccountToUpiPayAmountArgs implements NavDirections {
    /**
     * Keys are the argument names used in the Bundle; values are stored untyped, so each getter
     * casts, and a value of the wrong type under a key surfaces as ClassCastException when read.
     */
    public final HashMap arguments;

    /**
     * All seven keys are inserted, including the five that hold null, so containsKey is true for
     * each of them on a newly built instance and getArguments writes all seven.
     */
    public LinkedAccountToUpiPayAmountArgs(ResponseSavePayee responseSavePayee, String mode) {
        this.arguments = new HashMap();
        this.arguments.put("ResponseSavePayee", responseSavePayee);
        this.arguments.put("CollectRequestList", null);
        this.arguments.put("mode", mode);
        this.arguments.put("ScanResult", null);
        this.arguments.put("RegisterIntentResponse", null);
        this.arguments.put("BillerResponse", null);
        this.arguments.put("BillerData", null);
    }

    /**
     * Returns null unless a BillerData was later put into the public map, since the constructor
     * stores null under this key.
     */
    public BillerData getBillerData() {
        return (BillerData) this.arguments.get("BillerData");
    }

    public BillerResponse getBillerResponse() {
        return (BillerResponse) this.arguments.get("BillerResponse");
    }

    public CollectRequestList getCollectRequestList() {
        return (CollectRequestList) this.arguments.get("CollectRequestList");
    }

    /**
     * The mode is the only String argument and goes into the Bundle through putString, not through
     * the Parcelable or Serializable check.
     */
    public String getMode() {
        return (String) this.arguments.get("mode");
    }

    public RegisterIntentResponse getRegisterIntentResponse() {
        return (RegisterIntentResponse) this.arguments.get("RegisterIntentResponse");
    }

    public ResponseSavePayee getResponseSavePayee() {
        return (ResponseSavePayee) this.arguments.get("ResponseSavePayee");
    }

    public ScanResult getScanResult() {
        return (ScanResult) this.arguments.get("ScanResult");
    }

    @Override 
    public int hashCode() {
        // Each argument adds its hashCode, or 0 when null, in a multiply-by-31 chain; with every
        // value null the chain reaches 31 to the seventh power, 27512614111, which int arithmetic
        // wraps to 1742810335.
        int hashCode = ((((((((((((getResponseSavePayee() != null ? getResponseSavePayee().hashCode() : 0) + 31) * 31) + (getCollectRequestList() != null ? getCollectRequestList().hashCode() : 0)) * 31) + (getMode() != null ? getMode().hashCode() : 0)) * 31) + (getScanResult() != null ? getScanResult().hashCode() : 0)) * 31) + (getRegisterIntentResponse() != null ? getRegisterIntentResponse().hashCode() : 0)) * 31) + (getBillerResponse() != null ? getBillerResponse().hashCode() : 0)) * 31;
        // The running hash, the BillerData hash, the multiplier and the action id go to
        // CommonHelpers.hashStep, so the result draws on the same seven values that equals
        // compares.
        return CommonHelpers.hashStep(hashCode, getBillerData() != null ? getBillerData().hashCode() : 0, 31, R.id.action_linkedAccountFragment_to_UpiPayAmountFragment);
    }

    @Override 
    public int getActionId() {
        // NavController uses this id to choose the navigation action; the same id also goes into
        // hashCode and is printed by toString.
        return R.id.action_linkedAccountFragment_to_UpiPayAmountFragment;
    }

    @Override 
    public Bundle getArguments() {
        // A new Bundle is built on each call, so a later change to the map shows up in the next
        // call but not in a Bundle already returned.
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("ResponseSavePayee")) {
            ResponseSavePayee responseSavePayee = (ResponseSavePayee) this.arguments.get("ResponseSavePayee");
            // Assignability is tested on the declared class, not on the value, so the branch is
            // fixed per model type; a null value always takes the Parcelable branch because
            // Class.cast accepts null, and putParcelable then records the key with a null value.
            if (Parcelable.class.isAssignableFrom(ResponseSavePayee.class) || responseSavePayee == null) {
                bundle.putParcelable("ResponseSavePayee", (Parcelable) Parcelable.class.cast(responseSavePayee));
            } else if (Serializable.class.isAssignableFrom(ResponseSavePayee.class)) {
                bundle.putSerializable("ResponseSavePayee", (Serializable) Serializable.class.cast(responseSavePayee));
            } else {
                // Reached only for a non-null value whose class is neither Parcelable nor
                // Serializable; the message names that class.
                throw new UnsupportedOperationException(UiHelpers.classNameMessage(ResponseSavePayee.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
            }
        }
        // The same Parcelable-then-Serializable choice applies to this and to the remaining object
        // arguments.
        if (this.arguments.containsKey("CollectRequestList")) {
            CollectRequestList collectRequestList = (CollectRequestList) this.arguments.get("CollectRequestList");
            if (Parcelable.class.isAssignableFrom(CollectRequestList.class) || collectRequestList == null) {
                bundle.putParcelable("CollectRequestList", (Parcelable) Parcelable.class.cast(collectRequestList));
            } else if (Serializable.class.isAssignableFrom(CollectRequestList.class)) {
                bundle.putSerializable("CollectRequestList", (Serializable) Serializable.class.cast(collectRequestList));
            } else {
                throw new UnsupportedOperationException(UiHelpers.classNameMessage(CollectRequestList.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
            }
        }
        if (this.arguments.containsKey("mode")) {
            // A String needs no type check; a null mode is stored under the key as null.
            bundle.putString("mode", (String) this.arguments.get("mode"));
        }
        if (this.arguments.containsKey("ScanResult")) {
            ScanResult scanResult = (ScanResult) this.arguments.get("ScanResult");
            if (Parcelable.class.isAssignableFrom(ScanResult.class) || scanResult == null) {
                bundle.putParcelable("ScanResult", (Parcelable) Parcelable.class.cast(scanResult));
            } else if (Serializable.class.isAssignableFrom(ScanResult.class)) {
                bundle.putSerializable("ScanResult", (Serializable) Serializable.class.cast(scanResult));
            } else {
                throw new UnsupportedOperationException(UiHelpers.classNameMessage(ScanResult.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
            }
        }
        if (this.arguments.containsKey("RegisterIntentResponse")) {
            RegisterIntentResponse registerIntentResponse = (RegisterIntentResponse) this.arguments.get("RegisterIntentResponse");
            if (Parcelable.class.isAssignableFrom(RegisterIntentResponse.class) || registerIntentResponse == null) {
                bundle.putParcelable("RegisterIntentResponse", (Parcelable) Parcelable.class.cast(registerIntentResponse));
            } else if (Serializable.class.isAssignableFrom(RegisterIntentResponse.class)) {
                bundle.putSerializable("RegisterIntentResponse", (Serializable) Serializable.class.cast(registerIntentResponse));
            } else {
                throw new UnsupportedOperationException(UiHelpers.classNameMessage(RegisterIntentResponse.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
            }
        }
        if (this.arguments.containsKey("BillerResponse")) {
            BillerResponse billerResponse = (BillerResponse) this.arguments.get("BillerResponse");
            if (Parcelable.class.isAssignableFrom(BillerResponse.class) || billerResponse == null) {
                bundle.putParcelable("BillerResponse", (Parcelable) Parcelable.class.cast(billerResponse));
            } else if (Serializable.class.isAssignableFrom(BillerResponse.class)) {
                bundle.putSerializable("BillerResponse", (Serializable) Serializable.class.cast(billerResponse));
            } else {
                throw new UnsupportedOperationException(UiHelpers.classNameMessage(BillerResponse.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
            }
        }
        if (this.arguments.containsKey("BillerData")) {
            BillerData billerData = (BillerData) this.arguments.get("BillerData");
            if (Parcelable.class.isAssignableFrom(BillerData.class) || billerData == null) {
                bundle.putParcelable("BillerData", (Parcelable) Parcelable.class.cast(billerData));
            } else if (Serializable.class.isAssignableFrom(BillerData.class)) {
                bundle.putSerializable("BillerData", (Serializable) Serializable.class.cast(billerData));
            } else {
                throw new UnsupportedOperationException(UiHelpers.classNameMessage(BillerData.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
            }
        }
        // The bundle holds one entry per key found in the map, which is all seven for the keys the
        // constructor sets.
        return bundle;
    }

    @Override 
    public String toString() {
        // Builds a diagnostic text that starts with the action id and then lists each argument in
        // the same order that equals uses, printing null for absent values.
        StringBuilder sb = CommonHelpers.newBuilder("ActionLinkedAccountFragmentToUpiPayAmountFragment(actionId=", R.id.action_linkedAccountFragment_to_UpiPayAmountFragment, "){ResponseSavePayee=");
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

    @Override 
    public boolean equals(Object obj) {
        // Identity returns true at once; otherwise only another instance of exactly this class can
        // be equal.
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        LinkedAccountToUpiPayAmountArgs linkedAccountToUpiPayAmountArgs = (LinkedAccountToUpiPayAmountArgs) obj;
        // For each key, presence in both maps must agree and the values must then be equal or both
        // null; a missing key and a key mapped to null read the same through the getter, which is
        // why presence is compared separately.
        if (this.arguments.containsKey("ResponseSavePayee") != linkedAccountToUpiPayAmountArgs.arguments.containsKey("ResponseSavePayee")) {
            return false;
        }
        if (getResponseSavePayee() != null ? !getResponseSavePayee().equals(linkedAccountToUpiPayAmountArgs.getResponseSavePayee()) : linkedAccountToUpiPayAmountArgs.getResponseSavePayee() != null) {
            return false;
        }
        if (this.arguments.containsKey("CollectRequestList") != linkedAccountToUpiPayAmountArgs.arguments.containsKey("CollectRequestList")) {
            return false;
        }
        if (getCollectRequestList() != null ? !getCollectRequestList().equals(linkedAccountToUpiPayAmountArgs.getCollectRequestList()) : linkedAccountToUpiPayAmountArgs.getCollectRequestList() != null) {
            return false;
        }
        if (this.arguments.containsKey("mode") != linkedAccountToUpiPayAmountArgs.arguments.containsKey("mode")) {
            return false;
        }
        if (getMode() != null ? !getMode().equals(linkedAccountToUpiPayAmountArgs.getMode()) : linkedAccountToUpiPayAmountArgs.getMode() != null) {
            return false;
        }
        if (this.arguments.containsKey("ScanResult") != linkedAccountToUpiPayAmountArgs.arguments.containsKey("ScanResult")) {
            return false;
        }
        if (getScanResult() != null ? !getScanResult().equals(linkedAccountToUpiPayAmountArgs.getScanResult()) : linkedAccountToUpiPayAmountArgs.getScanResult() != null) {
            return false;
        }
        if (this.arguments.containsKey("RegisterIntentResponse") != linkedAccountToUpiPayAmountArgs.arguments.containsKey("RegisterIntentResponse")) {
            return false;
        }
        if (getRegisterIntentResponse() != null ? !getRegisterIntentResponse().equals(linkedAccountToUpiPayAmountArgs.getRegisterIntentResponse()) : linkedAccountToUpiPayAmountArgs.getRegisterIntentResponse() != null) {
            return false;
        }
        if (this.arguments.containsKey("BillerResponse") != linkedAccountToUpiPayAmountArgs.arguments.containsKey("BillerResponse")) {
            return false;
        }
        if (getBillerResponse() != null ? !getBillerResponse().equals(linkedAccountToUpiPayAmountArgs.getBillerResponse()) : linkedAccountToUpiPayAmountArgs.getBillerResponse() != null) {
            return false;
        }
        // The last key folds both checks into one expression: presence must match and the
        // BillerData values must be equal or both null.
        return this.arguments.containsKey("BillerData") == linkedAccountToUpiPayAmountArgs.arguments.containsKey("BillerData") && !(getBillerData() != null ? !getBillerData().equals(linkedAccountToUpiPayAmountArgs.getBillerData()) : linkedAccountToUpiPayAmountArgs.getBillerData() != null);
    }
}
