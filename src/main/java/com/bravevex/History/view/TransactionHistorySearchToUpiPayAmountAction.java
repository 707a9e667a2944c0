/*
 * Navigation action from the transaction-history search screen to the UPI pay-amount screen,
 * carrying seven named arguments in one HashMap. The constructor fills every key: the payee and
 * mode from its parameters, the rest as null. getArguments turns the map into a Bundle for the
 * navigation library. The typed getters, equals, hashCode and toString all read the same map by
 * the same string keys. Because the map is public, entries added or removed elsewhere change what
 * all of these methods see.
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

public final class TransactionHistorySearchToUpiPayAmountAction implements NavDirections {
    /**
     * Raw map keyed by argument name; values are cast back on read, so a value of the wrong type
     * stored under a key surfaces as a ClassCastException in its getter or in getArguments.
     */
    public final HashMap arguments = new HashMap();

    /**
     * The payee may be null; mode may not.
     */
    public TransactionHistorySearchToUpiPayAmountAction(ResponseSavePayee ResponseSavePayee, String mode) {
        this.arguments.put("ResponseSavePayee", ResponseSavePayee);
        this.arguments.put("CollectRequestList", null);
        // The payee and CollectRequestList keys are written before this check, but the throw below
        // aborts construction, so no half-filled action escapes.
        if (mode != null) {
            this.arguments.put("mode", mode);
            // These four arguments start as null, but their keys are present, so getArguments
            // still writes them and equals still compares them.
            this.arguments.put("ScanResult", null);
            this.arguments.put("RegisterIntentResponse", null);
            this.arguments.put("BillerResponse", null);
            this.arguments.put("BillerData", null);
            return;
        }
        // Reached only when mode is null; an IllegalArgumentException is thrown instead of
        // building an action without a mode.
        throw new IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value.");
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("ResponseSavePayee")) {
            ResponseSavePayee ResponseSavePayee = (ResponseSavePayee) this.arguments.get("ResponseSavePayee");
            // The writer is chosen from the declared class, not the runtime object. A Parcelable
            // type goes to putParcelable. A null value of a non-Parcelable type also takes the
            // else branch and is written as a null Parcelable. A non-null value whose type is
            // neither Parcelable nor Serializable throws UnsupportedOperationException.
            if (!Parcelable.class.isAssignableFrom(ResponseSavePayee.class) && ResponseSavePayee != null) {
                if (!Serializable.class.isAssignableFrom(ResponseSavePayee.class)) {
                    throw new UnsupportedOperationException(ResponseSavePayee.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
                // Serializable.class.cast only re-types the reference; the object itself goes into
                // the Bundle.
                bundle.putSerializable("ResponseSavePayee", (Serializable) Serializable.class.cast(ResponseSavePayee));
            } else {
                bundle.putParcelable("ResponseSavePayee", (Parcelable) Parcelable.class.cast(ResponseSavePayee));
            }
        }
        if (this.arguments.containsKey("CollectRequestList")) {
            CollectRequestList CollectRequestList = (CollectRequestList) this.arguments.get("CollectRequestList");
            // Same three-way choice as for the payee; with the constructor's default null value,
            // this writes a null entry under the key.
            if (!Parcelable.class.isAssignableFrom(CollectRequestList.class) && CollectRequestList != null) {
                if (!Serializable.class.isAssignableFrom(CollectRequestList.class)) {
                    throw new UnsupportedOperationException(CollectRequestList.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
                bundle.putSerializable("CollectRequestList", (Serializable) Serializable.class.cast(CollectRequestList));
            } else {
                bundle.putParcelable("CollectRequestList", (Parcelable) Parcelable.class.cast(CollectRequestList));
            }
        }
        if (this.arguments.containsKey("mode")) {
            // mode goes in with putString; after normal construction it is non-null, because the
            // constructor rejects null.
            bundle.putString("mode", (String) this.arguments.get("mode"));
        }
        // ScanResult, RegisterIntentResponse, BillerResponse and BillerData follow the same
        // pattern; the constructor leaves each null, so each is normally written as a null entry.
        if (this.arguments.containsKey("ScanResult")) {
            ScanResult ScanResult = (ScanResult) this.arguments.get("ScanResult");
            if (!Parcelable.class.isAssignableFrom(ScanResult.class) && ScanResult != null) {
                if (!Serializable.class.isAssignableFrom(ScanResult.class)) {
                    throw new UnsupportedOperationException(ScanResult.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
                bundle.putSerializable("ScanResult", (Serializable) Serializable.class.cast(ScanResult));
            } else {
                bundle.putParcelable("ScanResult", (Parcelable) Parcelable.class.cast(ScanResult));
            }
        }
        if (this.arguments.containsKey("RegisterIntentResponse")) {
            RegisterIntentResponse RegisterIntentResponse = (RegisterIntentResponse) this.arguments.get("RegisterIntentResponse");
            if (!Parcelable.class.isAssignableFrom(RegisterIntentResponse.class) && RegisterIntentResponse != null) {
                if (!Serializable.class.isAssignableFrom(RegisterIntentResponse.class)) {
                    throw new UnsupportedOperationException(RegisterIntentResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
                bundle.putSerializable("RegisterIntentResponse", (Serializable) Serializable.class.cast(RegisterIntentResponse));
            } else {
                bundle.putParcelable("RegisterIntentResponse", (Parcelable) Parcelable.class.cast(RegisterIntentResponse));
            }
        }
        if (this.arguments.containsKey("BillerResponse")) {
            BillerResponse BillerResponse = (BillerResponse) this.arguments.get("BillerResponse");
            if (!Parcelable.class.isAssignableFrom(BillerResponse.class) && BillerResponse != null) {
                if (!Serializable.class.isAssignableFrom(BillerResponse.class)) {
                    throw new UnsupportedOperationException(BillerResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
                bundle.putSerializable("BillerResponse", (Serializable) Serializable.class.cast(BillerResponse));
            } else {
                bundle.putParcelable("BillerResponse", (Parcelable) Parcelable.class.cast(BillerResponse));
            }
        }
        if (this.arguments.containsKey("BillerData")) {
            BillerData BillerData = (BillerData) this.arguments.get("BillerData");
            if (!Parcelable.class.isAssignableFrom(BillerData.class) && BillerData != null) {
                if (!Serializable.class.isAssignableFrom(BillerData.class)) {
                    throw new UnsupportedOperationException(BillerData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
                bundle.putSerializable("BillerData", (Serializable) Serializable.class.cast(BillerData));
            } else {
                bundle.putParcelable("BillerData", (Parcelable) Parcelable.class.cast(BillerData));
            }
        }
        return bundle;
    }

    public BillerData getBillerData() {
        // Returns null both when the key is missing and when it maps to null; the cast fails only
        // if another type was stored under the key.
        return (BillerData) this.arguments.get("BillerData");
    }

    public BillerResponse getBillerResponse() {
        return (BillerResponse) this.arguments.get("BillerResponse");
    }

    public CollectRequestList getCollectRequestList() {
        return (CollectRequestList) this.arguments.get("CollectRequestList");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        TransactionHistorySearchToUpiPayAmountAction that = (TransactionHistorySearchToUpiPayAmountAction) object;
        // Key presence is checked apart from the value, because get returns null both for a
        // missing key and for a key mapped to null.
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
        // mode is compared with String.equals, so two actions built with equal mode text match
        // even if they hold different String instances.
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

    public String getMode() {
        // After normal construction this is never null, since the constructor throws on a null
        // mode.
        return (String) this.arguments.get("mode");
    }

    public RegisterIntentResponse getRegisterIntentResponse() {
        return (RegisterIntentResponse) this.arguments.get("RegisterIntentResponse");
    }

    public ResponseSavePayee getResponseSavePayee() {
        // May be null, since the constructor stores whatever payee it was given.
        return (ResponseSavePayee) this.arguments.get("ResponseSavePayee");
    }

    @Override
    public int getActionId() {
        // The navigation library resolves this id in the nav graph to reach the pay-amount screen;
        // the same id is folded into hashCode and printed by toString.
        return R.id.action_transactionHistorySearchFragment_to_UpiPayAmountFragment;
    }

    @Override
    public int hashCode() {
        int payeeHash;
        int billerDataHash = 0;
        if (getResponseSavePayee() != null) {
            payeeHash = getResponseSavePayee().hashCode();
        } else {
            payeeHash = 0;
        }
        // The payee hash gets 31 added before the first multiplication, so a null payee still
        // contributes a non-zero start.
        int result2 = ((payeeHash + 31) * 31) + (getCollectRequestList() != null ? getCollectRequestList().hashCode() : 0);
        int result3 = ((result2 * 31) + (getMode() != null ? getMode().hashCode() : 0)) * 31;
        ScanResult scanResult = getScanResult();
        int result4 = (result3 + (scanResult != null ? scanResult.hashCode() : 0)) * 31;
        RegisterIntentResponse registerIntentResponse = getRegisterIntentResponse();
        int result5 = (result4 + (registerIntentResponse != null ? registerIntentResponse.hashCode() : 0)) * 31;
        BillerResponse billerResponse = getBillerResponse();
        int result6 = (result5 + (billerResponse != null ? billerResponse.hashCode() : 0)) * 31;
        BillerData billerData = getBillerData();
        if (billerData != null) {
            billerDataHash = billerData.hashCode();
        }
        // The final step mixes in BillerData and then adds the action id without a further
        // multiplication.
        return ((result6 + billerDataHash) * 31) + R.id.action_transactionHistorySearchFragment_to_UpiPayAmountFragment;
    }

    public ScanResult getScanResult() {
        return (ScanResult) this.arguments.get("ScanResult");
    }

    @Override
    public String toString() {
        // Builds the text from the getters, so null arguments print as "null", and the action id
        // prints as its integer value.
        return "ActionTransactionHistorySearchFragmentToUpiPayAmountFragment(actionId=" + R.id.action_transactionHistorySearchFragment_to_UpiPayAmountFragment + "){ResponseSavePayee=" + getResponseSavePayee() + ", CollectRequestList=" + getCollectRequestList() + ", mode=" + getMode() + ", ScanResult=" + getScanResult() + ", RegisterIntentResponse=" + getRegisterIntentResponse() + ", BillerResponse=" + getBillerResponse() + ", BillerData=" + getBillerData() + "}";
    }
}
