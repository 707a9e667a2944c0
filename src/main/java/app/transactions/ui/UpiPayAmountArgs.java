/*
 * Packages the arguments for a navigation action to the UPI pay amount screen. The constructor
 * fills a string-keyed map with all seven argument slots, and the typed getters read them back by
 * the same keys. getArguments copies the map into a Bundle for the navigation component, choosing
 * Parcelable or Serializable storage per argument type. equals, hashCode and toString work from
 * the same getters, and getActionId supplies the destination action resource that both hashCode
 * and toString include.
 */
package app.transactions.ui;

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

/**
 * Navigation action from the transaction list to the UPI pay amount screen, carrying its arguments.
 */
public final class UpiPayAmountArgs implements NavDirections {
    /**
     * Holds every argument under the same string key that getArguments uses in the Bundle; because
     * it is public and mutable, callers can add, remove or replace entries after construction, and
     * every other method reads its current contents.
     */
    public final HashMap arguments;

    @SuppressWarnings("unchecked")
    public UpiPayAmountArgs(ResponseSavePayee responseSavePayee, String mode) {
        // Building a fresh map per instance keeps arguments from leaking between actions.
        HashMap hashMap = new HashMap();
        this.arguments = hashMap;
        // A null payee is accepted here; unlike mode, nothing checks it.
        hashMap.put("ResponseSavePayee", responseSavePayee);
        // An explicit null entry, rather than no entry, makes containsKey true, so getArguments
        // still writes a null "CollectRequestList" value into the Bundle.
        hashMap.put("CollectRequestList", null);
        // Mode is the only required argument: on a non-null value the remaining optional slots are
        // set to null and the constructor returns, otherwise control falls through to the
        // exception below.
        if (mode != null) {
            hashMap.put("mode", mode);
            hashMap.put("ScanResult", null);
            hashMap.put("RegisterIntentResponse", null);
            hashMap.put("BillerResponse", null);
            hashMap.put("BillerData", null);
            return;
        }
        // Reached only when mode is null; the partly filled map is discarded because construction
        // fails.
        throw new IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value.");
    }

    @SuppressWarnings("unchecked")
    public ResponseSavePayee getResponseSavePayee() {
        // The cast assumes the entry still holds the type the constructor stored; a missing key
        // and a stored null both yield null.
        return (ResponseSavePayee) this.arguments.get("ResponseSavePayee");
    }

    @SuppressWarnings("unchecked")
    public CollectRequestList getCollectRequestList() {
        return (CollectRequestList) this.arguments.get("CollectRequestList");
    }

    @SuppressWarnings("unchecked")
    public String getMode() {
        // Non-null for any instance built through the constructor unless the public map is changed
        // afterwards.
        return (String) this.arguments.get("mode");
    }

    @SuppressWarnings("unchecked")
    public ScanResult getScanResult() {
        return (ScanResult) this.arguments.get("ScanResult");
    }

    @SuppressWarnings("unchecked")
    public RegisterIntentResponse getRegisterIntentResponse() {
        return (RegisterIntentResponse) this.arguments.get("RegisterIntentResponse");
    }

    @SuppressWarnings("unchecked")
    public BillerResponse getBillerResponse() {
        return (BillerResponse) this.arguments.get("BillerResponse");
    }

    @SuppressWarnings("unchecked")
    public BillerData getBillerData() {
        return (BillerData) this.arguments.get("BillerData");
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
        // Each argument is copied only if its key is present, so an entry removed from the public
        // map is left out of the Bundle rather than written as null.
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("ResponseSavePayee")) {
            ResponseSavePayee responseSavePayee = (ResponseSavePayee) this.arguments.get("ResponseSavePayee");
            // The check is made on the declared class, not the runtime object. A null value always
            // takes this branch, because putParcelable accepts null, so a null argument never
            // reaches the Serializable fallback or the exception.
            if (Parcelable.class.isAssignableFrom(ResponseSavePayee.class) || responseSavePayee == null) {
                bundle.putParcelable("ResponseSavePayee", (Parcelable) Parcelable.class.cast(responseSavePayee));
            } else if (Serializable.class.isAssignableFrom(ResponseSavePayee.class)) {
                bundle.putSerializable("ResponseSavePayee", (Serializable) Serializable.class.cast(responseSavePayee));
            } else {
                // Only a non-null value whose declared class is neither Parcelable nor
                // Serializable gets here, so the failure appears when the action is used, not when
                // it is created.
                throw new UnsupportedOperationException(ResponseSavePayee.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (this.arguments.containsKey("CollectRequestList")) {
            CollectRequestList collectRequestList = (CollectRequestList) this.arguments.get("CollectRequestList");
            if (Parcelable.class.isAssignableFrom(CollectRequestList.class) || collectRequestList == null) {
                bundle.putParcelable("CollectRequestList", (Parcelable) Parcelable.class.cast(collectRequestList));
            } else if (Serializable.class.isAssignableFrom(CollectRequestList.class)) {
                bundle.putSerializable("CollectRequestList", (Serializable) Serializable.class.cast(collectRequestList));
            } else {
                throw new UnsupportedOperationException(CollectRequestList.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (this.arguments.containsKey("mode")) {
            // Strings have a dedicated Bundle method, so mode skips the type checks the object
            // arguments need.
            bundle.putString("mode", (String) this.arguments.get("mode"));
        }
        if (this.arguments.containsKey("ScanResult")) {
            ScanResult scanResult = (ScanResult) this.arguments.get("ScanResult");
            if (Parcelable.class.isAssignableFrom(ScanResult.class) || scanResult == null) {
                bundle.putParcelable("ScanResult", (Parcelable) Parcelable.class.cast(scanResult));
            } else if (Serializable.class.isAssignableFrom(ScanResult.class)) {
                bundle.putSerializable("ScanResult", (Serializable) Serializable.class.cast(scanResult));
            } else {
                throw new UnsupportedOperationException(ScanResult.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (this.arguments.containsKey("RegisterIntentResponse")) {
            RegisterIntentResponse registerIntentResponse = (RegisterIntentResponse) this.arguments.get("RegisterIntentResponse");
            if (Parcelable.class.isAssignableFrom(RegisterIntentResponse.class) || registerIntentResponse == null) {
                bundle.putParcelable("RegisterIntentResponse", (Parcelable) Parcelable.class.cast(registerIntentResponse));
            } else if (Serializable.class.isAssignableFrom(RegisterIntentResponse.class)) {
                bundle.putSerializable("RegisterIntentResponse", (Serializable) Serializable.class.cast(registerIntentResponse));
            } else {
                throw new UnsupportedOperationException(RegisterIntentResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (this.arguments.containsKey("BillerResponse")) {
            BillerResponse billerResponse = (BillerResponse) this.arguments.get("BillerResponse");
            if (Parcelable.class.isAssignableFrom(BillerResponse.class) || billerResponse == null) {
                bundle.putParcelable("BillerResponse", (Parcelable) Parcelable.class.cast(billerResponse));
            } else if (Serializable.class.isAssignableFrom(BillerResponse.class)) {
                bundle.putSerializable("BillerResponse", (Serializable) Serializable.class.cast(billerResponse));
            } else {
                throw new UnsupportedOperationException(BillerResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (this.arguments.containsKey("BillerData")) {
            BillerData billerData = (BillerData) this.arguments.get("BillerData");
            if (Parcelable.class.isAssignableFrom(BillerData.class) || billerData == null) {
                bundle.putParcelable("BillerData", (Parcelable) Parcelable.class.cast(billerData));
            } else if (Serializable.class.isAssignableFrom(BillerData.class)) {
                bundle.putSerializable("BillerData", (Serializable) Serializable.class.cast(billerData));
            } else {
                throw new UnsupportedOperationException(BillerData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        // The Bundle holds a key for each map entry, which means all seven keys for an unmodified
        // instance.
        return bundle;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Comparing exact classes instead of using instanceof keeps the check symmetric if a
        // subclass ever redefines equality.
        if (obj == null || UpiPayAmountArgs.class != obj.getClass()) {
            return false;
        }
        UpiPayAmountArgs payAmountFragmentArgs = (UpiPayAmountArgs) obj;
        // Presence of a key is compared before its value, so a missing entry and an entry holding
        // null count as different even though both getters return null.
        if (this.arguments.containsKey("ResponseSavePayee") != payAmountFragmentArgs.arguments.containsKey("ResponseSavePayee")) {
            return false;
        }
        if (getResponseSavePayee() != null) {
            if (!getResponseSavePayee().equals(payAmountFragmentArgs.getResponseSavePayee())) {
                return false;
            }
        } else {
            if (payAmountFragmentArgs.getResponseSavePayee() != null) {
                return false;
            }
        }

        // For two unmodified instances the constructor put the same keys in both maps, so these
        // presence checks agree and the result rests on value equality alone.
        if (this.arguments.containsKey("CollectRequestList") != payAmountFragmentArgs.arguments.containsKey("CollectRequestList")) {
            return false;
        }
        if (getCollectRequestList() != null) {
            if (!getCollectRequestList().equals(payAmountFragmentArgs.getCollectRequestList())) {
                return false;
            }
        } else {
            if (payAmountFragmentArgs.getCollectRequestList() != null) {
                return false;
            }
        }

        if (this.arguments.containsKey("mode") != payAmountFragmentArgs.arguments.containsKey("mode")) {
            return false;
        }
        // Null-safe comparison: two null modes match, a null against a non-null does not, and
        // otherwise String.equals decides.
        if (getMode() != null ? !getMode().equals(payAmountFragmentArgs.getMode()) : payAmountFragmentArgs.getMode() != null) {
            return false;
        }
        if (this.arguments.containsKey("ScanResult") != payAmountFragmentArgs.arguments.containsKey("ScanResult")) {
            return false;
        }
        if (getScanResult() != null ? !getScanResult().equals(payAmountFragmentArgs.getScanResult()) : payAmountFragmentArgs.getScanResult() != null) {
            return false;
        }
        if (this.arguments.containsKey("RegisterIntentResponse") != payAmountFragmentArgs.arguments.containsKey("RegisterIntentResponse")) {
            return false;
        }
        if (getRegisterIntentResponse() != null ? !getRegisterIntentResponse().equals(payAmountFragmentArgs.getRegisterIntentResponse()) : payAmountFragmentArgs.getRegisterIntentResponse() != null) {
            return false;
        }
        if (this.arguments.containsKey("BillerResponse") != payAmountFragmentArgs.arguments.containsKey("BillerResponse")) {
            return false;
        }
        if (getBillerResponse() != null ? !getBillerResponse().equals(payAmountFragmentArgs.getBillerResponse()) : payAmountFragmentArgs.getBillerResponse() != null) {
            return false;
        }
        if (this.arguments.containsKey("BillerData") != payAmountFragmentArgs.arguments.containsKey("BillerData")) {
            return false;
        }
        if (getBillerData() != null ? !getBillerData().equals(payAmountFragmentArgs.getBillerData()) : payAmountFragmentArgs.getBillerData() != null) {
            return false;
        }
        // The action id is not compared because it is the same constant for every instance of this
        // class.
        return true;
    }

    @Override
    public int hashCode() {
        // Defaults to zero so a null BillerData adds nothing to the hash.
        int billerDataHash = 0;

        // Each argument is added to a running total that is multiplied by 31, starting from the
        // payee hash plus 31, with null treated as 0. For example, with every optional argument
        // null the value is 31 times 31 raised to the sixth power plus the mode-dependent terms,
        // which is past the int range; the int arithmetic wraps silently, and only agreement with
        // equals matters.
        int hashCode = ((((((((((((getResponseSavePayee() != null ? getResponseSavePayee().hashCode() : 0) + 31) * 31)
                + (getCollectRequestList() != null ? getCollectRequestList().hashCode() : 0)) * 31)
                + (getMode() != null ? getMode().hashCode() : 0)) * 31)
                + (getScanResult() != null ? getScanResult().hashCode() : 0)) * 31)
                + (getRegisterIntentResponse() != null ? getRegisterIntentResponse().hashCode() : 0)) * 31)
                + (getBillerResponse() != null ? getBillerResponse().hashCode() : 0)) * 31;
        if (getBillerData() != null) {
            billerDataHash = getBillerData().hashCode();
        }
        // The action id enters last. It is the same for every instance, so it shifts every hash
        // equally and never splits objects that equals treats as equal.
        return (hashCode + billerDataHash) * 31 + getActionId();
    }

    public String toString() {
        // Uses the getters, so a null argument prints as "null". The label names the navigation
        // action, not this class, which can help when matching log output to the navigation graph.
        return "ActionTransactionListFragmentToUpiPayAmountFragment(actionId=" + getActionId() + "){ResponseSavePayee=" + getResponseSavePayee() + ", CollectRequestList=" + getCollectRequestList() + ", mode=" + getMode() + ", ScanResult=" + getScanResult() + ", RegisterIntentResponse=" + getRegisterIntentResponse() + ", BillerResponse=" + getBillerResponse() + ", BillerData=" + getBillerData() + "}";
    }

    @Override
    public int getActionId() {
        // The action resource identifies the navigation-graph transition to run; getArguments
        // supplies its Bundle.
        return R.id.action_transactionListFragment_to_UpiPayAmountFragment;
    }
}
