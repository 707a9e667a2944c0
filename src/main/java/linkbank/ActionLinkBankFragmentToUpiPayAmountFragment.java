/*
 * Describes the navigation action from the link-bank screen to the UPI pay-amount screen, carrying
 * seven named arguments. The constructor fills one HashMap with the arguments. The typed getters
 * read from that map, getArguments copies each present entry into a Bundle for the Navigation
 * component, and equals, hashCode and toString are all derived from the same entries. Only the
 * payee comes from the caller; the other values are fixed by the constructor. The map is public,
 * so anything written to it later changes the Bundle, equality and hash together.
 */
package linkbank;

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

public final class ActionLinkBankFragmentToUpiPayAmountFragment implements NavDirections {
    /**
     * Keys must match exactly the strings used by getArguments and the getters. If a key is
     * missing, containsKey is false, that argument is left out of the Bundle, and its getter
     * returns null.
     */
    public final HashMap<String, Object> arguments = new HashMap();

    /**
     * Built from the getters, so null arguments print as "null". The action id prints as the raw
     * integer resource id.
     */
    public String toString() {
        return "ActionLinkBankFragmentToUpiPayAmountFragment(actionId=" + getActionId() + "){ResponseSavePayee=" + getResponseSavePayee() + ", CollectRequestList=" + getCollectRequestList() + ", mode=" + getMode() + ", ScanResult=" + getScanResult() + ", RegisterIntentResponse=" + getRegisterIntentResponse() + ", BillerResponse=" + getBillerResponse() + ", BillerData=" + getBillerData() + "}";
    }

    /**
     * Every key is put, so containsKey is true for all seven and getArguments writes each one,
     * nulls included. mode always starts as "dorvoZoTopUp"; only the payee comes from the caller.
     */
    public ActionLinkBankFragmentToUpiPayAmountFragment(ResponseSavePayee ResponseSavePayee) {
        this.arguments.put("ResponseSavePayee", ResponseSavePayee);
        this.arguments.put("CollectRequestList", null);
        this.arguments.put("mode", "dorvoZoTopUp");
        this.arguments.put("ScanResult", null);
        this.arguments.put("RegisterIntentResponse", null);
        this.arguments.put("BillerResponse", null);
        this.arguments.put("BillerData", null);
    }

    @Override
    public int getActionId() {
        // The same constant for every instance, and it is also folded into hashCode.
        return R.id.action_linkBankFragment_to_UpiPayAmountFragment;
    }

    @Override
    public Bundle getArguments() {
        // Each argument below follows one pattern: read it by key, then choose the Bundle writer
        // from its declared type. The Bundle gets the same key names as the map.
        Bundle result = new Bundle();
        ResponseSavePayee ResponseSavePayee;
        if (this.arguments.containsKey("ResponseSavePayee")) {
            ResponseSavePayee = (ResponseSavePayee) this.arguments.get("ResponseSavePayee");
            // The .class literal names the type, not the local variable of the same name, so this
            // tests the declared class rather than the runtime object. A null value also takes
            // this branch, and putParcelable then stores the key with a null value.
            if (Parcelable.class.isAssignableFrom(ResponseSavePayee.class) || ResponseSavePayee == null) {
                result.putParcelable("ResponseSavePayee", (Parcelable) Parcelable.class.cast(ResponseSavePayee));
            } else if (Serializable.class.isAssignableFrom(ResponseSavePayee.class)) {
                result.putSerializable("ResponseSavePayee", (Serializable) Serializable.class.cast(ResponseSavePayee));
            } else {
                // Thrown when getArguments runs, which means at navigation time, not at
                // construction.
                throw new UnsupportedOperationException(ResponseSavePayee.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }

        CollectRequestList CollectRequestList;
        if (this.arguments.containsKey("CollectRequestList")) {
            CollectRequestList = (CollectRequestList) this.arguments.get("CollectRequestList");
            // Same rule as for the payee: the declared class decides the writer, and null goes
            // through putParcelable.
            if (Parcelable.class.isAssignableFrom(CollectRequestList.class) || CollectRequestList == null) {
                result.putParcelable("CollectRequestList", (Parcelable) Parcelable.class.cast(CollectRequestList));
            } else if (Serializable.class.isAssignableFrom(CollectRequestList.class)) {
                result.putSerializable("CollectRequestList", (Serializable) Serializable.class.cast(CollectRequestList));
            } else {
                throw new UnsupportedOperationException(CollectRequestList.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }

        // mode is a plain String, so no type test is needed. putString also accepts null.
        if (this.arguments.containsKey("mode")) {
            String mode = (String) this.arguments.get("mode");
            result.putString("mode", mode);
        }

        ScanResult ScanResult;
        if (this.arguments.containsKey("ScanResult")) {
            ScanResult = (ScanResult) this.arguments.get("ScanResult");
            // The constructor always stores null here, so the null case is the one normally taken.
            if (Parcelable.class.isAssignableFrom(ScanResult.class) || ScanResult == null) {
                result.putParcelable("ScanResult", (Parcelable) Parcelable.class.cast(ScanResult));
            } else if (Serializable.class.isAssignableFrom(ScanResult.class)) {
                result.putSerializable("ScanResult", (Serializable) Serializable.class.cast(ScanResult));
            } else {
                throw new UnsupportedOperationException(ScanResult.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }

        RegisterIntentResponse RegisterIntentResponse;
        if (this.arguments.containsKey("RegisterIntentResponse")) {
            RegisterIntentResponse = (RegisterIntentResponse) this.arguments.get("RegisterIntentResponse");
            if (Parcelable.class.isAssignableFrom(RegisterIntentResponse.class) || RegisterIntentResponse == null) {
                result.putParcelable("RegisterIntentResponse", (Parcelable) Parcelable.class.cast(RegisterIntentResponse));
            } else if (Serializable.class.isAssignableFrom(RegisterIntentResponse.class)) {
                result.putSerializable("RegisterIntentResponse", (Serializable) Serializable.class.cast(RegisterIntentResponse));
            } else {
                throw new UnsupportedOperationException(RegisterIntentResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }

        BillerResponse BillerResponse;
        if (this.arguments.containsKey("BillerResponse")) {
            BillerResponse = (BillerResponse) this.arguments.get("BillerResponse");
            if (Parcelable.class.isAssignableFrom(BillerResponse.class) || BillerResponse == null) {
                result.putParcelable("BillerResponse", (Parcelable) Parcelable.class.cast(BillerResponse));
            } else if (Serializable.class.isAssignableFrom(BillerResponse.class)) {
                result.putSerializable("BillerResponse", (Serializable) Serializable.class.cast(BillerResponse));
            } else {
                throw new UnsupportedOperationException(BillerResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }

        BillerData BillerData;
        if (this.arguments.containsKey("BillerData")) {
            BillerData = (BillerData) this.arguments.get("BillerData");
            // Like ScanResult, RegisterIntentResponse and BillerResponse, this value is null after
            // construction, so the key is written with a null value.
            if (Parcelable.class.isAssignableFrom(BillerData.class) || BillerData == null) {
                result.putParcelable("BillerData", (Parcelable) Parcelable.class.cast(BillerData));
            } else if (Serializable.class.isAssignableFrom(BillerData.class)) {
                result.putSerializable("BillerData", (Serializable) Serializable.class.cast(BillerData));
            } else {
                throw new UnsupportedOperationException(BillerData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }

        // An instance made by the constructor yields all seven keys, because each one was put into
        // the map.
        return result;
    }

    public ResponseSavePayee getResponseSavePayee() {
        // The cast happens on read, so a value of the wrong type placed in the public map fails
        // here with ClassCastException, not when it was written.
        return (ResponseSavePayee)this.arguments.get("ResponseSavePayee");
    }

    public CollectRequestList getCollectRequestList() {
        return (CollectRequestList)this.arguments.get("CollectRequestList");
    }

    public String getMode() {
        // Returns "dorvoZoTopUp" unless the map was changed after construction.
        return (String)this.arguments.get("mode");
    }

    public ScanResult getScanResult() {
        return (ScanResult)this.arguments.get("ScanResult");
    }

    public RegisterIntentResponse getRegisterIntentResponse() {
        return (RegisterIntentResponse)this.arguments.get("RegisterIntentResponse");
    }

    public BillerResponse getBillerResponse() {
        return (BillerResponse)this.arguments.get("BillerResponse");
    }

    public BillerData getBillerData() {
        return (BillerData)this.arguments.get("BillerData");
    }

    /**
     * Two instances are equal when every key is present in both or absent in both, and the values
     * match by equals, with null equal only to null. The action id is not compared because it is
     * constant for this class. getClass excludes any other class.
     */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && this.getClass() == object.getClass()) {
            ActionLinkBankFragmentToUpiPayAmountFragment that = (ActionLinkBankFragmentToUpiPayAmountFragment)object;
            // Presence is checked before value because get returns null both for a missing key and
            // for an explicit null. Without this check, an absent key would equal a stored null.
            if (this.arguments.containsKey("ResponseSavePayee") != that.arguments.containsKey("ResponseSavePayee")) {
                return false;
            } else if (this.getResponseSavePayee() != null ? !this.getResponseSavePayee().equals(that.getResponseSavePayee()) : that.getResponseSavePayee() != null) {
                return false;
            } else if (this.arguments.containsKey("CollectRequestList") != that.arguments.containsKey("CollectRequestList")) {
                return false;
            } else if (this.getCollectRequestList() != null ? !this.getCollectRequestList().equals(that.getCollectRequestList()) : that.getCollectRequestList() != null) {
                return false;
            } else if (this.arguments.containsKey("mode") != that.arguments.containsKey("mode")) {
                return false;
            } else if (this.getMode() != null ? !this.getMode().equals(that.getMode()) : that.getMode() != null) {
                return false;
            } else if (this.arguments.containsKey("ScanResult") != that.arguments.containsKey("ScanResult")) {
                return false;
            } else if (this.getScanResult() != null ? !this.getScanResult().equals(that.getScanResult()) : that.getScanResult() != null) {
                return false;
            } else if (this.arguments.containsKey("RegisterIntentResponse") != that.arguments.containsKey("RegisterIntentResponse")) {
                return false;
            } else if (this.getRegisterIntentResponse() != null ? !this.getRegisterIntentResponse().equals(that.getRegisterIntentResponse()) : that.getRegisterIntentResponse() != null) {
                return false;
            } else if (this.arguments.containsKey("BillerResponse") != that.arguments.containsKey("BillerResponse")) {
                return false;
            } else if (this.getBillerResponse() != null ? !this.getBillerResponse().equals(that.getBillerResponse()) : that.getBillerResponse() != null) {
                return false;
            } else if (this.arguments.containsKey("BillerData") != that.arguments.containsKey("BillerData")) {
                return false;
            } else {
                // Written as nested ifs, but it applies the same null-aware rule as the
                // conditional expressions above.
                if (this.getBillerData() != null) {
                    if (!this.getBillerData().equals(that.getBillerData())) {
                        return false;
                    }
                } else if (that.getBillerData() != null) {
                    return false;
                }

                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Folds the seven values in declaration order with multiplier 31, then the action id, with
     * each null counting as 0. Starting from 1, a null first value gives 31*1+0=31, and a second
     * value with hash h gives 31*31+h=961+h. int arithmetic wraps silently on overflow. Key
     * presence is not hashed, but equal instances still hash equally because their values and
     * action id match.
     */
    public int hashCode() {
        int result = 1;
        result = 31 * result + (this.getResponseSavePayee() != null ? this.getResponseSavePayee().hashCode() : 0);
        result = 31 * result + (this.getCollectRequestList() != null ? this.getCollectRequestList().hashCode() : 0);
        result = 31 * result + (this.getMode() != null ? this.getMode().hashCode() : 0);
        result = 31 * result + (this.getScanResult() != null ? this.getScanResult().hashCode() : 0);
        result = 31 * result + (this.getRegisterIntentResponse() != null ? this.getRegisterIntentResponse().hashCode() : 0);
        result = 31 * result + (this.getBillerResponse() != null ? this.getBillerResponse().hashCode() : 0);
        result = 31 * result + (this.getBillerData() != null ? this.getBillerData().hashCode() : 0);
        // The action id is the same for every instance, so it shifts every hash by the same amount
        // and never tells two instances apart.
        result = 31 * result + this.getActionId();
        return result;
    }
}
