/*
 * Navigation directions for R.id.action_upiMobileFragment_to_UpiPayAmountFragment. They carry the
 * same seven argument keys as the scan-to-pay-amount directions but are filled from a payee and a
 * required mode. The constructor stores those two, rejects a null mode and sets the other five
 * keys to null, the scan result included. getArguments turns the map into a Bundle, picking
 * Parcelable or Serializable storage for each type. The typed getters, equals, hashCode and
 * toString all read the same map in a fixed key order.
 */
package app.scan.barcode;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.activity.CommonHelpers;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

@SuppressWarnings("unused")
public final class UpiMobileToUpiPayAmountArgs implements NavDirections {
    /**
     * Raw HashMap from argument name to value. Nothing types the values, so each getter casts on
     * read, and a wrongly typed entry surfaces as ClassCastException there rather than when it was
     * stored.
     */
    public final HashMap arguments;


    /**
     * The payee may be null but mode may not. The check runs after two puts, yet the exception
     * leaves the constructor, so no half-filled instance reaches a caller.
     */
    public UpiMobileToUpiPayAmountArgs(ResponseSavePayee responseSavePayee, @NonNull String mode) {
        arguments = new HashMap();
        arguments.put("ResponseSavePayee", responseSavePayee);
        arguments.put("CollectRequestList", null);
        // @NonNull is only an annotation, so this explicit check is what enforces it at run time;
        // passing null throws IllegalArgumentException with the argument's name.
        if (mode == null) {
            throw new IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value.");
        }
        arguments.put("mode", mode);
        // ScanResult is set to null here, so a screen reading it from the Bundle gets null when it
        // is reached through this action.
        arguments.put("ScanResult", null);
        arguments.put("RegisterIntentResponse", null);
        arguments.put("BillerResponse", null);
        arguments.put("BillerData", null);
    }


    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
        // Builds a new Bundle from the map on every call; each key present in the map is written,
        // and a key removed from the map is simply skipped.
        Bundle __result = new Bundle();
        if (arguments.containsKey("ResponseSavePayee")) {
            ResponseSavePayee responseSavePayee = (ResponseSavePayee) arguments.get("ResponseSavePayee");
            // The Parcelable test is made on the class, not on the value, and a null value also
            // takes this branch because casting null succeeds. A non-null value of a
            // Serializable-only class takes the second branch, and any other non-null value
            // throws.
            if (Parcelable.class.isAssignableFrom(ResponseSavePayee.class) || responseSavePayee == null) {
                __result.putParcelable("ResponseSavePayee", (Parcelable) Parcelable.class.cast(responseSavePayee));
            } else if (Serializable.class.isAssignableFrom(ResponseSavePayee.class)) {
                __result.putSerializable("ResponseSavePayee", (Serializable) Serializable.class.cast(responseSavePayee));
            } else {
                // The exception aborts the whole call, so the caller never receives a Bundle with
                // some keys missing.
                throw new UnsupportedOperationException(UiHelpers.classNameMessage(ResponseSavePayee.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
            }
        }
        // The same three-way choice repeats for each object-valued key below; all five of them
        // start as null, so by default they are written as null Parcelables.
        if (arguments.containsKey("CollectRequestList")) {
            CollectRequestList collectRequestList = (CollectRequestList) arguments.get("CollectRequestList");
            if (Parcelable.class.isAssignableFrom(CollectRequestList.class) || collectRequestList == null) {
                __result.putParcelable("CollectRequestList", (Parcelable) Parcelable.class.cast(collectRequestList));
            } else if (Serializable.class.isAssignableFrom(CollectRequestList.class)) {
                __result.putSerializable("CollectRequestList", (Serializable) Serializable.class.cast(collectRequestList));
            } else {
                throw new UnsupportedOperationException(UiHelpers.classNameMessage(CollectRequestList.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
            }
        }
        // Written as a plain string; as built, the constructor has already ensured it is non-null.
        if (arguments.containsKey("mode")) {
            __result.putString("mode", (String) arguments.get("mode"));
        }
        if (arguments.containsKey("ScanResult")) {
            ScanResult scanResult = (ScanResult) arguments.get("ScanResult");
            if (Parcelable.class.isAssignableFrom(ScanResult.class) || scanResult == null) {
                __result.putParcelable("ScanResult", (Parcelable) Parcelable.class.cast(scanResult));
            } else if (Serializable.class.isAssignableFrom(ScanResult.class)) {
                __result.putSerializable("ScanResult", (Serializable) Serializable.class.cast(scanResult));
            } else {
                throw new UnsupportedOperationException(UiHelpers.classNameMessage(ScanResult.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
            }
        }
        if (arguments.containsKey("RegisterIntentResponse")) {
            RegisterIntentResponse registerIntentResponse = (RegisterIntentResponse) arguments.get("RegisterIntentResponse");
            if (Parcelable.class.isAssignableFrom(RegisterIntentResponse.class) || registerIntentResponse == null) {
                __result.putParcelable("RegisterIntentResponse", (Parcelable) Parcelable.class.cast(registerIntentResponse));
            } else if (Serializable.class.isAssignableFrom(RegisterIntentResponse.class)) {
                __result.putSerializable("RegisterIntentResponse", (Serializable) Serializable.class.cast(registerIntentResponse));
            } else {
                throw new UnsupportedOperationException(UiHelpers.classNameMessage(RegisterIntentResponse.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
            }
        }
        if (arguments.containsKey("BillerResponse")) {
            BillerResponse billerResponse = (BillerResponse) arguments.get("BillerResponse");
            if (Parcelable.class.isAssignableFrom(BillerResponse.class) || billerResponse == null) {
                __result.putParcelable("BillerResponse", (Parcelable) Parcelable.class.cast(billerResponse));
            } else if (Serializable.class.isAssignableFrom(BillerResponse.class)) {
                __result.putSerializable("BillerResponse", (Serializable) Serializable.class.cast(billerResponse));
            } else {
                throw new UnsupportedOperationException(UiHelpers.classNameMessage(BillerResponse.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
            }
        }
        if (arguments.containsKey("BillerData")) {
            BillerData billerData = (BillerData) arguments.get("BillerData");
            if (Parcelable.class.isAssignableFrom(BillerData.class) || billerData == null) {
                __result.putParcelable("BillerData", (Parcelable) Parcelable.class.cast(billerData));
            } else if (Serializable.class.isAssignableFrom(BillerData.class)) {
                __result.putSerializable("BillerData", (Serializable) Serializable.class.cast(billerData));
            } else {
                throw new UnsupportedOperationException(UiHelpers.classNameMessage(BillerData.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
            }
        }
        return __result;
    }


    /**
     * Each getter reads and casts the map entry; an absent key and a stored null both return null.
     */
    @SuppressWarnings("unchecked")
    @Nullable
    public BillerData getBillerData() {
        return (BillerData) arguments.get("BillerData");
    }


    @SuppressWarnings("unchecked")
    @Nullable
    public BillerResponse getBillerResponse() {
        return (BillerResponse) arguments.get("BillerResponse");
    }


    @SuppressWarnings("unchecked")
    @Nullable
    public CollectRequestList getCollectRequestList() {
        return (CollectRequestList) arguments.get("CollectRequestList");
    }



    /**
     * Equal only for the same class and, key by key in a fixed order, matching presence and equal
     * or both-null values. The first difference returns false, so later keys are not examined.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        UpiMobileToUpiPayAmountArgs that = (UpiMobileToUpiPayAmountArgs) object;
        // Presence is checked on its own because get gives null for a missing key and for a stored
        // null; this keeps those two states unequal.
        if (arguments.containsKey("ResponseSavePayee") != that.arguments.containsKey("ResponseSavePayee")) {
            return false;
        }
        // Null-safe comparison: equals is called on this side's value when it is non-null;
        // otherwise the other side must also be null.
        if (getResponseSavePayee() != null ? !getResponseSavePayee().equals(that.getResponseSavePayee()) : that.getResponseSavePayee() != null) {
            return false;
        }
        if (arguments.containsKey("CollectRequestList") != that.arguments.containsKey("CollectRequestList")) {
            return false;
        }
        if (getCollectRequestList() != null ? !getCollectRequestList().equals(that.getCollectRequestList()) : that.getCollectRequestList() != null) {
            return false;
        }
        if (arguments.containsKey("mode") != that.arguments.containsKey("mode")) {
            return false;
        }
        if (getMode() != null ? !getMode().equals(that.getMode()) : that.getMode() != null) {
            return false;
        }
        if (arguments.containsKey("ScanResult") != that.arguments.containsKey("ScanResult")) {
            return false;
        }
        if (getScanResult() != null ? !getScanResult().equals(that.getScanResult()) : that.getScanResult() != null) {
            return false;
        }
        if (arguments.containsKey("RegisterIntentResponse") != that.arguments.containsKey("RegisterIntentResponse")) {
            return false;
        }
        if (getRegisterIntentResponse() != null ? !getRegisterIntentResponse().equals(that.getRegisterIntentResponse()) : that.getRegisterIntentResponse() != null) {
            return false;
        }
        if (arguments.containsKey("BillerResponse") != that.arguments.containsKey("BillerResponse")) {
            return false;
        }
        if (getBillerResponse() != null ? !getBillerResponse().equals(that.getBillerResponse()) : that.getBillerResponse() != null) {
            return false;
        }
        if (arguments.containsKey("BillerData") != that.arguments.containsKey("BillerData")) {
            return false;
        }
        if (getBillerData() != null ? !getBillerData().equals(that.getBillerData()) : that.getBillerData() != null) {
            return false;
        }
        return true;
    }


    /**
     * Declared non-null because the constructor refused a null mode; that holds only as long as
     * nothing replaces the value in the public map.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public String getMode() {
        return (String) arguments.get("mode");
    }


    @SuppressWarnings("unchecked")
    @Nullable
    public RegisterIntentResponse getRegisterIntentResponse() {
        return (RegisterIntentResponse) arguments.get("RegisterIntentResponse");
    }


    @SuppressWarnings("unchecked")
    @Nullable
    public ResponseSavePayee getResponseSavePayee() {
        return (ResponseSavePayee) arguments.get("ResponseSavePayee");
    }

    /**
     * A 31-based fold in equals order, with a null field counting 0. With payee and collect list
     * null, the result runs 1, then 31, then 961 before mode's hash is added. The final running
     * value, BillerData's hash, 31 and the action id are passed to CommonHelpers.hashStep.
     */
    @Override
    public int hashCode() {
        // Fields are hashed in equals order, so instances that are equal produce the same value;
        // key presence is not part of the hash, and a null field contributes 0.
        final int prime = 31;
        int result = 1;
        // Int overflow wraps silently during the fold, which only affects the spread of hash
        // values.
        result = prime * result + (getResponseSavePayee() != null ? getResponseSavePayee().hashCode() : 0);
        result = prime * result + (getCollectRequestList() != null ? getCollectRequestList().hashCode() : 0);
        result = prime * result + (getMode() != null ? getMode().hashCode() : 0);
        result = prime * result + (getScanResult() != null ? getScanResult().hashCode() : 0);
        result = prime * result + (getRegisterIntentResponse() != null ? getRegisterIntentResponse().hashCode() : 0);
        result = prime * result + (getBillerResponse() != null ? getBillerResponse().hashCode() : 0);
        return CommonHelpers.hashStep(prime * result, getBillerData() != null ? getBillerData().hashCode() : 0, prime, getActionId());
    }


    @SuppressWarnings("unchecked")
    @Nullable
    public ScanResult getScanResult() {
        return (ScanResult) arguments.get("ScanResult");
    }

    @Override
    public String toString() {
        // The builder is started with the action label, the numeric action id and the opening of
        // the field list; the seven fields are appended in equals order, and nulls appear as the
        // text null.
        StringBuilder stringBuilder = CommonHelpers.newBuilder("ActionUpiMobileFragmentToUpiPayAmountFragment(actionId=", getActionId(), "){ResponseSavePayee=");
        stringBuilder.append(getResponseSavePayee());
        stringBuilder.append(", CollectRequestList=");
        stringBuilder.append(getCollectRequestList());
        stringBuilder.append(", mode=");
        stringBuilder.append(getMode());
        stringBuilder.append(", ScanResult=");
        stringBuilder.append(getScanResult());
        stringBuilder.append(", RegisterIntentResponse=");
        stringBuilder.append(getRegisterIntentResponse());
        stringBuilder.append(", BillerResponse=");
        stringBuilder.append(getBillerResponse());
        stringBuilder.append(", BillerData=");
        stringBuilder.append(getBillerData());
        stringBuilder.append("}");
        return stringBuilder.toString();
    }

    @Override
    public int getActionId() {
        // Resource id for this navigation action; both hashCode and toString include it.
        return (R.id.action_upiMobileFragment_to_UpiPayAmountFragment);
    }
}
