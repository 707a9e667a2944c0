/*
 * Describes navigation from the transaction history screen to the UPI pay amount screen. The
 * constructor takes a saved payee and a mode and stores explicit nulls under the five other keys:
 * CollectRequestList, ScanResult, RegisterIntentResponse, BillerResponse and BillerData.
 * getArguments writes each present key into a new Bundle, choosing parcelable or serializable
 * storage per type. equals, hashCode and toString walk the same seven keys in the same order.
 */
package com.bravevex.History.view;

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

public final class UpiPayAmountNavAction implements NavDirections {
    /**
     * Raw map from argument name to value, public and mutable; each key doubles as the Bundle key,
     * and after construction all seven keys are present even where the value is null.
     */
    public final HashMap arguments = new HashMap();

    /**
     * responseSavePayee may be null; a null mode throws IllegalArgumentException.
     */
    public UpiPayAmountNavAction(ResponseSavePayee responseSavePayee, String mode) {
        arguments.put("ResponseSavePayee", responseSavePayee);
        // Storing null rather than leaving the key out makes containsKey true, so getArguments
        // writes a null entry for it and equals finds the key on both sides.
        arguments.put("CollectRequestList", null);
        // The check runs after two entries are stored, but the exception aborts construction, so
        // no instance with a null mode is returned.
        if (mode == null) {
            throw new IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value.");
        }
        arguments.put("mode", mode);
        // These nulls fill the slots this constructor has no parameters for; callers cannot set
        // them except by writing to the public map.
        arguments.put("ScanResult", null);
        arguments.put("RegisterIntentResponse", null);
        arguments.put("BillerResponse", null);
        arguments.put("BillerData", null);
    }

    @Override
    public final int getActionId() {
        // Constant for every instance, so it adds the same term to each hashCode and appears in
        // toString.
        return R.id.action_transactionHistoryFragment_to_UpiPayAmountFragment;
    }

    @Override
    public final Bundle getArguments() {
        Bundle __result = new Bundle();
        // Each object-valued block follows one pattern: a present key is stored as a parcelable if
        // its declared class implements Parcelable or its value is null. Otherwise it is stored as
        // a serializable if the class implements Serializable, and otherwise getArguments throws.
        // Example: the constructor's null CollectRequestList is stored as a null parcelable under
        // "CollectRequestList".
        if (arguments.containsKey("ResponseSavePayee")) {
            ResponseSavePayee responseSavePayee = (ResponseSavePayee) arguments.get("ResponseSavePayee");
            if (Parcelable.class.isAssignableFrom(ResponseSavePayee.class) || responseSavePayee == null) {
                __result.putParcelable("ResponseSavePayee", (Parcelable) Parcelable.class.cast(responseSavePayee));
            } else if (Serializable.class.isAssignableFrom(ResponseSavePayee.class)) {
                __result.putSerializable("ResponseSavePayee", (Serializable) Serializable.class.cast(responseSavePayee));
            } else {
                throw new UnsupportedOperationException(ResponseSavePayee.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (arguments.containsKey("CollectRequestList")) {
            CollectRequestList collectRequestList = (CollectRequestList) arguments.get("CollectRequestList");
            if (Parcelable.class.isAssignableFrom(CollectRequestList.class) || collectRequestList == null) {
                __result.putParcelable("CollectRequestList", (Parcelable) Parcelable.class.cast(collectRequestList));
            } else if (Serializable.class.isAssignableFrom(CollectRequestList.class)) {
                __result.putSerializable("CollectRequestList", (Serializable) Serializable.class.cast(collectRequestList));
            } else {
                throw new UnsupportedOperationException(CollectRequestList.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        // mode is a String and goes in with putString; the constructor guarantees a non-null value
        // unless the map was changed afterwards.
        if (arguments.containsKey("mode")) {
            String mode = (String) arguments.get("mode");
            __result.putString("mode", mode);
        }
        // With the constructor alone, ScanResult and the three keys after it hold null, so these
        // blocks take the null branch. They can throw only if the map was given a non-null value
        // of a type implementing neither interface.
        if (arguments.containsKey("ScanResult")) {
            ScanResult scanResult = (ScanResult) arguments.get("ScanResult");
            if (Parcelable.class.isAssignableFrom(ScanResult.class) || scanResult == null) {
                __result.putParcelable("ScanResult", (Parcelable) Parcelable.class.cast(scanResult));
            } else if (Serializable.class.isAssignableFrom(ScanResult.class)) {
                __result.putSerializable("ScanResult", (Serializable) Serializable.class.cast(scanResult));
            } else {
                throw new UnsupportedOperationException(ScanResult.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (arguments.containsKey("RegisterIntentResponse")) {
            RegisterIntentResponse registerIntentResponse = (RegisterIntentResponse) arguments.get("RegisterIntentResponse");
            if (Parcelable.class.isAssignableFrom(RegisterIntentResponse.class) || registerIntentResponse == null) {
                __result.putParcelable("RegisterIntentResponse", (Parcelable) Parcelable.class.cast(registerIntentResponse));
            } else if (Serializable.class.isAssignableFrom(RegisterIntentResponse.class)) {
                __result.putSerializable("RegisterIntentResponse", (Serializable) Serializable.class.cast(registerIntentResponse));
            } else {
                throw new UnsupportedOperationException(RegisterIntentResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (arguments.containsKey("BillerResponse")) {
            BillerResponse billerResponse = (BillerResponse) arguments.get("BillerResponse");
            if (Parcelable.class.isAssignableFrom(BillerResponse.class) || billerResponse == null) {
                __result.putParcelable("BillerResponse", (Parcelable) Parcelable.class.cast(billerResponse));
            } else if (Serializable.class.isAssignableFrom(BillerResponse.class)) {
                __result.putSerializable("BillerResponse", (Serializable) Serializable.class.cast(billerResponse));
            } else {
                throw new UnsupportedOperationException(BillerResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (arguments.containsKey("BillerData")) {
            BillerData billerData = (BillerData) arguments.get("BillerData");
            if (Parcelable.class.isAssignableFrom(BillerData.class) || billerData == null) {
                __result.putParcelable("BillerData", (Parcelable) Parcelable.class.cast(billerData));
            } else if (Serializable.class.isAssignableFrom(BillerData.class)) {
                __result.putSerializable("BillerData", (Serializable) Serializable.class.cast(billerData));
            } else {
                throw new UnsupportedOperationException(BillerData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        // A new Bundle is built on each call, so changing the returned Bundle does not touch the
        // map.
        return __result;
    }

    /**
     * The getters cast raw map entries; a value of another type put into the public map under the
     * same key throws ClassCastException here, and a missing key returns null.
     */
    public final ResponseSavePayee getResponseSavePayee() {
        return (ResponseSavePayee) arguments.get("ResponseSavePayee");
    }

    public final CollectRequestList getCollectRequestList() {
        return (CollectRequestList) arguments.get("CollectRequestList");
    }

    /**
     * Non-null for any instance as built, since the constructor rejects a null mode.
     */
    public final String getMode() {
        return (String) arguments.get("mode");
    }

    public final ScanResult getScanResult() {
        return (ScanResult) arguments.get("ScanResult");
    }

    public final RegisterIntentResponse getRegisterIntentResponse() {
        return (RegisterIntentResponse) arguments.get("RegisterIntentResponse");
    }

    public final BillerResponse getBillerResponse() {
        return (BillerResponse) arguments.get("BillerResponse");
    }

    public final BillerData getBillerData() {
        return (BillerData) arguments.get("BillerData");
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        // For each key, presence must agree first, then the values are compared, with two nulls
        // counting as equal; instances built only by the constructor have every key present, so
        // the values alone decide.
        UpiPayAmountNavAction that = (UpiPayAmountNavAction) object;
        if (arguments.containsKey("ResponseSavePayee") != that.arguments.containsKey("ResponseSavePayee")) {
            return false;
        }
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

    @Override
    public final int hashCode() {
        // Folds the seven values in the order equals checks them, nulls as 0, with multiplier 31
        // and int overflow wrapping, then adds the action id; equal instances therefore hash
        // alike.
        int result = 1;
        result = 31 * result + (getResponseSavePayee() != null ? getResponseSavePayee().hashCode() : 0);
        result = 31 * result + (getCollectRequestList() != null ? getCollectRequestList().hashCode() : 0);
        result = 31 * result + (getMode() != null ? getMode().hashCode() : 0);
        result = 31 * result + (getScanResult() != null ? getScanResult().hashCode() : 0);
        result = 31 * result + (getRegisterIntentResponse() != null ? getRegisterIntentResponse().hashCode() : 0);
        result = 31 * result + (getBillerResponse() != null ? getBillerResponse().hashCode() : 0);
        result = 31 * result + (getBillerData() != null ? getBillerData().hashCode() : 0);
        result = 31 * result + getActionId();
        return result;
    }

    @Override
    public final String toString() {
        // The label names the navigation action rather than this class; each value prints through
        // its own toString, with nulls shown as "null".
        return "ActionTransactionHistoryFragmentToUpiPayAmountFragment(actionId=" + getActionId() + "){"
                + "ResponseSavePayee=" + getResponseSavePayee()
                + ", CollectRequestList=" + getCollectRequestList()
                + ", mode=" + getMode()
                + ", ScanResult=" + getScanResult()
                + ", RegisterIntentResponse=" + getRegisterIntentResponse()
                + ", BillerResponse=" + getBillerResponse()
                + ", BillerData=" + getBillerData()
                + "}";
    }
}
