/*
 * Carries the arguments for the navigation action
 * R.id.action_mobilePayFragment_to_UpiPayAmountFragment as a NavDirections object. The constructor
 * fills the public arguments map with seven keys. getArguments turns that map into a Bundle, and
 * the typed getters read values back from the same map. equals, hashCode and toString all go
 * through those getters, so any write to the map after construction changes how two instances
 * compare, hash and print.
 */
package app.navigation;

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

public final class ActionMobilePayToUpiPayAmount implements NavDirections {
    /**
     * Raw map keyed by argument name. Because it is public and untyped, callers can add, remove or
     * null out entries, and every getter casts on read. A wrongly typed value therefore fails with
     * ClassCastException only when it is read, not when it is stored.
     */
    public final HashMap arguments = new HashMap();

    /**
     * responseSavePayee is stored as given, null included, while mode must be non-null.
     * CollectRequestList, ScanResult, RegisterIntentResponse, BillerResponse and BillerData are
     * stored as keys holding null, so every instance this constructor returns has all seven keys.
     */
    public ActionMobilePayToUpiPayAmount(ResponseSavePayee responseSavePayee, String mode) {
        this.arguments.put("ResponseSavePayee", responseSavePayee);
        this.arguments.put("CollectRequestList", null);
        // The null check comes after the first two puts. A null mode still throws before the
        // object is returned, so the partly filled map is never seen.
        if (mode != null) {
            this.arguments.put("mode", mode);
            this.arguments.put("ScanResult", null);
            this.arguments.put("RegisterIntentResponse", null);
            this.arguments.put("BillerResponse", null);
            this.arguments.put("BillerData", null);
            return;
        }
        throw new IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value.");
    }

    @Override
    public final Bundle getArguments() {
        // A new Bundle is built on every call, so map changes show up in the next call and earlier
        // Bundles are unaffected.
        Bundle bundle = new Bundle();
        // Only keys present in the map are written. A present key holding null is still written as
        // a null Parcelable, because the null test short-circuits the type test.
        if (this.arguments.containsKey("ResponseSavePayee")) {
            ResponseSavePayee responseSavePayee = (ResponseSavePayee) this.arguments.get("ResponseSavePayee");
            // Parcelable is tried before Serializable. A non-null value whose class is neither
            // makes the whole call throw UnsupportedOperationException instead of dropping that
            // entry.
            if (Parcelable.class.isAssignableFrom(ResponseSavePayee.class) || responseSavePayee == null) {
                bundle.putParcelable("ResponseSavePayee", (Parcelable) Parcelable.class.cast(responseSavePayee));
            } else if (Serializable.class.isAssignableFrom(ResponseSavePayee.class)) {
                bundle.putSerializable("ResponseSavePayee", (Serializable) Serializable.class.cast(responseSavePayee));
            } else {
                throw new UnsupportedOperationException(UiHelpers.classNameMessage(ResponseSavePayee.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
            }
        }
        if (this.arguments.containsKey("CollectRequestList")) {
            CollectRequestList collectRequestList = (CollectRequestList) this.arguments.get("CollectRequestList");
            // CollectRequestList holds null after construction, so this branch writes null unless
            // the map was changed.
            if (Parcelable.class.isAssignableFrom(CollectRequestList.class) || collectRequestList == null) {
                bundle.putParcelable("CollectRequestList", (Parcelable) Parcelable.class.cast(collectRequestList));
            } else if (Serializable.class.isAssignableFrom(CollectRequestList.class)) {
                bundle.putSerializable("CollectRequestList", (Serializable) Serializable.class.cast(collectRequestList));
            } else {
                throw new UnsupportedOperationException(UiHelpers.classNameMessage(CollectRequestList.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
            }
        }
        if (this.arguments.containsKey("mode")) {
            // mode is written as a plain String. putString also accepts null if the entry was
            // later set to null.
            bundle.putString("mode", (String) this.arguments.get("mode"));
        }
        // The remaining four model entries follow the same Parcelable-then-Serializable order.
        // Each starts out null, so with an untouched map all four are written as null Parcelables.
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
        return bundle;
    }

    /**
     * HashMap.get returns null both for a key holding null and for a missing key, so these getters
     * cannot tell the two apart; equals checks containsKey separately for that reason.
     */
    public final BillerData getBillerData() {
        return (BillerData) this.arguments.get("BillerData");
    }

    public final BillerResponse getBillerResponse() {
        return (BillerResponse) this.arguments.get("BillerResponse");
    }

    public final CollectRequestList getCollectRequestList() {
        return (CollectRequestList) this.arguments.get("CollectRequestList");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The getClass comparison needs an exact runtime class match.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ActionMobilePayToUpiPayAmount actionMobilePayToUpiPayAmount = (ActionMobilePayToUpiPayAmount) obj;
        if (this.arguments.containsKey("ResponseSavePayee") != actionMobilePayToUpiPayAmount.arguments.containsKey("ResponseSavePayee")) {
            return false;
        }
        if (getResponseSavePayee() == null ? actionMobilePayToUpiPayAmount.getResponseSavePayee() != null : !getResponseSavePayee().equals(actionMobilePayToUpiPayAmount.getResponseSavePayee())) {
            return false;
        }
        if (this.arguments.containsKey("CollectRequestList") != actionMobilePayToUpiPayAmount.arguments.containsKey("CollectRequestList")) {
            return false;
        }
        if (getCollectRequestList() == null ? actionMobilePayToUpiPayAmount.getCollectRequestList() != null : !getCollectRequestList().equals(actionMobilePayToUpiPayAmount.getCollectRequestList())) {
            return false;
        }
        if (this.arguments.containsKey("mode") != actionMobilePayToUpiPayAmount.arguments.containsKey("mode")) {
            return false;
        }
        if (getMode() == null ? actionMobilePayToUpiPayAmount.getMode() != null : !getMode().equals(actionMobilePayToUpiPayAmount.getMode())) {
            return false;
        }
        if (this.arguments.containsKey("ScanResult") != actionMobilePayToUpiPayAmount.arguments.containsKey("ScanResult")) {
            return false;
        }
        if (getScanResult() == null ? actionMobilePayToUpiPayAmount.getScanResult() != null : !getScanResult().equals(actionMobilePayToUpiPayAmount.getScanResult())) {
            return false;
        }
        if (this.arguments.containsKey("RegisterIntentResponse") != actionMobilePayToUpiPayAmount.arguments.containsKey("RegisterIntentResponse")) {
            return false;
        }
        if (getRegisterIntentResponse() == null ? actionMobilePayToUpiPayAmount.getRegisterIntentResponse() != null : !getRegisterIntentResponse().equals(actionMobilePayToUpiPayAmount.getRegisterIntentResponse())) {
            return false;
        }
        if (this.arguments.containsKey("BillerResponse") != actionMobilePayToUpiPayAmount.arguments.containsKey("BillerResponse")) {
            return false;
        }
        if (getBillerResponse() == null ? actionMobilePayToUpiPayAmount.getBillerResponse() != null : !getBillerResponse().equals(actionMobilePayToUpiPayAmount.getBillerResponse())) {
            return false;
        }
        if (this.arguments.containsKey("BillerData") != actionMobilePayToUpiPayAmount.arguments.containsKey("BillerData")) {
            return false;
        }
        if (getBillerData() == null ? actionMobilePayToUpiPayAmount.getBillerData() != null : !getBillerData().equals(actionMobilePayToUpiPayAmount.getBillerData())) {
            return false;
        }
        return true;
    }

    @Override
    public final int getActionId() {
        // The same id is folded into hashCode and printed by toString.
        return R.id.action_mobilePayFragment_to_UpiPayAmountFragment;
    }

    public final String getMode() {
        return (String) this.arguments.get("mode");
    }

    public final RegisterIntentResponse getRegisterIntentResponse() {
        return (RegisterIntentResponse) this.arguments.get("RegisterIntentResponse");
    }

    public final ResponseSavePayee getResponseSavePayee() {
        return (ResponseSavePayee) this.arguments.get("ResponseSavePayee");
    }

    public final ScanResult getScanResult() {
        return (ScanResult) this.arguments.get("ScanResult");
    }

    @Override
    public final int hashCode() {
        // Folds the seven getter hashes in the same order as equals, using 0 for null and 31 as
        // the multiplier between steps. The first step is (payeeHash + 31) * 31, which gives 961
        // for a null payee; each later hash is then added and the sum multiplied by 31. The
        // BillerData hash, 31 and the action id are passed to CommonHelpers.hashStep for the last
        // step. int arithmetic wraps on overflow. Equal instances give the same getter values and
        // so the same inputs.
        return CommonHelpers.hashStep((((((((getResponseSavePayee() != null ? getResponseSavePayee().hashCode() : 0) + 31) * 31
                + (getCollectRequestList() != null ? getCollectRequestList().hashCode() : 0)) * 31
                + (getMode() != null ? getMode().hashCode() : 0)) * 31
                + (getScanResult() != null ? getScanResult().hashCode() : 0)) * 31
                + (getRegisterIntentResponse() != null ? getRegisterIntentResponse().hashCode() : 0)) * 31
                + (getBillerResponse() != null ? getBillerResponse().hashCode() : 0)) * 31,
                getBillerData() != null ? getBillerData().hashCode() : 0, 31, R.id.action_mobilePayFragment_to_UpiPayAmountFragment);
    }

    @Override
    public final String toString() {
        // Produces text of the form ...(actionId=<id>){ResponseSavePayee=..., ...,
        // BillerData=...}, appending each getter in the same order as equals. Null entries print
        // as null.
        return CommonHelpers.newBuilder("ActionMobilePayFragmentToUpiPayAmountFragment(actionId=",
                R.id.action_mobilePayFragment_to_UpiPayAmountFragment, "){ResponseSavePayee=").append(getResponseSavePayee())
                .append(", CollectRequestList=").append(getCollectRequestList()).append(", mode=").append(getMode())
                .append(", ScanResult=").append(getScanResult()).append(", RegisterIntentResponse=").append(getRegisterIntentResponse())
                .append(", BillerResponse=").append(getBillerResponse()).append(", BillerData=").append(getBillerData())
                .append("}").toString();
    }
}
