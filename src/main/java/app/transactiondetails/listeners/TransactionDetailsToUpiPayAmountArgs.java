/*
 * Navigation directions lead from the transaction details screen to the UPI pay amount screen,
 * which NavController reaches through getActionId and getArguments. The constructor fills all
 * seven argument keys in a raw map: the caller supplies the payee and the mode, and the five other
 * model slots start as null. getArguments turns the map into a Bundle one key at a time, choosing
 * putParcelable or putSerializable from each model class. equals checks presence and then value
 * for each slot, and hashCode and toString fold in the same seven values plus the action id.
 */
package app.transactiondetails.listeners;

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

public final class TransactionDetailsToUpiPayAmountArgs implements NavDirections {
    /**
     * The keys double as Bundle keys in getArguments, so renaming one changes what the destination
     * receives; values are cast on read, so a value of the wrong type fails in a getter or in
     * getArguments.
     */
    public final HashMap arguments = new HashMap();

    /**
     * Both values are stored as given, null included, and the five other slots are put with null;
     * unless the public map is changed, getArguments emits all seven keys.
     */
    public TransactionDetailsToUpiPayAmountArgs(ResponseSavePayee ResponseSavePayee, String mode) {
        this.arguments.put("ResponseSavePayee", ResponseSavePayee);
        this.arguments.put("CollectRequestList", null);
        this.arguments.put("mode", mode);
        this.arguments.put("ScanResult", null);
        this.arguments.put("RegisterIntentResponse", null);
        this.arguments.put("BillerResponse", null);
        this.arguments.put("BillerData", null);
    }

    @Override
    public final int getActionId() {
        // Comes from the navigation graph's action id; the same constant is also folded into
        // hashCode and printed by toString.
        return R.id.action_TransactionDetailsFragment_to_UpiPayAmountFragment;
    }

    @Override
    public final Bundle getArguments() {
        // Each block below follows one pattern: an absent key is skipped, a null value goes
        // through putParcelable, and the put method for a non-null value depends on its class.
        Bundle __result = new Bundle();
        if (this.arguments.containsKey("ResponseSavePayee")) {
            ResponseSavePayee ResponseSavePayee = (ResponseSavePayee) this.arguments.get("ResponseSavePayee");
            // For a non-null payee a Parcelable class wins over Serializable; a class that is
            // neither throws UnsupportedOperationException, and the whole bundle is lost.
            if (Parcelable.class.isAssignableFrom(ResponseSavePayee.class) || ResponseSavePayee == null) {
                __result.putParcelable("ResponseSavePayee", (Parcelable) Parcelable.class.cast(ResponseSavePayee));
            } else if (Serializable.class.isAssignableFrom(ResponseSavePayee.class)) {
                __result.putSerializable("ResponseSavePayee", (Serializable) Serializable.class.cast(ResponseSavePayee));
            } else {
                throw new UnsupportedOperationException(ResponseSavePayee.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (this.arguments.containsKey("CollectRequestList")) {
            CollectRequestList CollectRequestList = (CollectRequestList) this.arguments.get("CollectRequestList");
            // The same rule applies to the collect-request slot; the constructor's null always
            // takes the putParcelable branch.
            if (Parcelable.class.isAssignableFrom(CollectRequestList.class) || CollectRequestList == null) {
                __result.putParcelable("CollectRequestList", (Parcelable) Parcelable.class.cast(CollectRequestList));
            } else if (Serializable.class.isAssignableFrom(CollectRequestList.class)) {
                __result.putSerializable("CollectRequestList", (Serializable) Serializable.class.cast(CollectRequestList));
            } else {
                throw new UnsupportedOperationException(CollectRequestList.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (this.arguments.containsKey("mode")) {
            // mode is a plain String and needs no type test, so a value such as "dorvoZoTopUp"
            // goes in unchanged.
            __result.putString("mode", (String) this.arguments.get("mode"));
        }
        if (this.arguments.containsKey("ScanResult")) {
            ScanResult ScanResult = (ScanResult) this.arguments.get("ScanResult");
            // The scan, register-intent, biller-response and biller-data slots repeat the payee
            // rule; all of them start as null, so each lands in the bundle as a null Parcelable
            // entry.
            if (Parcelable.class.isAssignableFrom(ScanResult.class) || ScanResult == null) {
                __result.putParcelable("ScanResult", (Parcelable) Parcelable.class.cast(ScanResult));
            } else if (Serializable.class.isAssignableFrom(ScanResult.class)) {
                __result.putSerializable("ScanResult", (Serializable) Serializable.class.cast(ScanResult));
            } else {
                throw new UnsupportedOperationException(ScanResult.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (this.arguments.containsKey("RegisterIntentResponse")) {
            RegisterIntentResponse RegisterIntentResponse = (RegisterIntentResponse) this.arguments.get("RegisterIntentResponse");
            if (Parcelable.class.isAssignableFrom(RegisterIntentResponse.class) || RegisterIntentResponse == null) {
                __result.putParcelable("RegisterIntentResponse", (Parcelable) Parcelable.class.cast(RegisterIntentResponse));
            } else if (Serializable.class.isAssignableFrom(RegisterIntentResponse.class)) {
                __result.putSerializable("RegisterIntentResponse", (Serializable) Serializable.class.cast(RegisterIntentResponse));
            } else {
                throw new UnsupportedOperationException(RegisterIntentResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (this.arguments.containsKey("BillerResponse")) {
            BillerResponse BillerResponse = (BillerResponse) this.arguments.get("BillerResponse");
            if (Parcelable.class.isAssignableFrom(BillerResponse.class) || BillerResponse == null) {
                __result.putParcelable("BillerResponse", (Parcelable) Parcelable.class.cast(BillerResponse));
            } else if (Serializable.class.isAssignableFrom(BillerResponse.class)) {
                __result.putSerializable("BillerResponse", (Serializable) Serializable.class.cast(BillerResponse));
            } else {
                throw new UnsupportedOperationException(BillerResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (this.arguments.containsKey("BillerData")) {
            BillerData BillerData = (BillerData) this.arguments.get("BillerData");
            if (Parcelable.class.isAssignableFrom(BillerData.class) || BillerData == null) {
                __result.putParcelable("BillerData", (Parcelable) Parcelable.class.cast(BillerData));
            } else if (Serializable.class.isAssignableFrom(BillerData.class)) {
                __result.putSerializable("BillerData", (Serializable) Serializable.class.cast(BillerData));
            } else {
                throw new UnsupportedOperationException(BillerData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        // The Bundle is built anew on each call, so adding or removing its keys leaves the map
        // untouched.
        return __result;
    }

    /**
     * The getters read the map without checking presence, so a missing key and a stored null both
     * return null.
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
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // The exact class is compared, not instanceof; the class is final, so only instances of
        // this class can match.
        if (object != null && TransactionDetailsToUpiPayAmountArgs.class == object.getClass()) {
            TransactionDetailsToUpiPayAmountArgs that = (TransactionDetailsToUpiPayAmountArgs) object;
            // For each slot presence is checked before the value, so a key holding null and a
            // missing key are unequal; non-null values use their own equals.
            if (this.arguments.containsKey("ResponseSavePayee") != that.arguments.containsKey("ResponseSavePayee")) {
                return false;
            }
            // This value test is null-safe: two nulls match, and a null against a non-null does
            // not.
            if (getResponseSavePayee() == null ? that.getResponseSavePayee() != null : !getResponseSavePayee().equals(that.getResponseSavePayee())) {
                return false;
            }
            if (this.arguments.containsKey("CollectRequestList") != that.arguments.containsKey("CollectRequestList")) {
                return false;
            }
            if (getCollectRequestList() == null ? that.getCollectRequestList() != null : !getCollectRequestList().equals(that.getCollectRequestList())) {
                return false;
            }
            if (this.arguments.containsKey("mode") != that.arguments.containsKey("mode")) {
                return false;
            }
            if (getMode() == null ? that.getMode() != null : !getMode().equals(that.getMode())) {
                return false;
            }
            if (this.arguments.containsKey("ScanResult") != that.arguments.containsKey("ScanResult")) {
                return false;
            }
            if (getScanResult() == null ? that.getScanResult() != null : !getScanResult().equals(that.getScanResult())) {
                return false;
            }
            if (this.arguments.containsKey("RegisterIntentResponse") != that.arguments.containsKey("RegisterIntentResponse")) {
                return false;
            }
            if (getRegisterIntentResponse() == null ? that.getRegisterIntentResponse() != null : !getRegisterIntentResponse().equals(that.getRegisterIntentResponse())) {
                return false;
            }
            if (this.arguments.containsKey("BillerResponse") != that.arguments.containsKey("BillerResponse")) {
                return false;
            }
            if (getBillerResponse() == null ? that.getBillerResponse() != null : !getBillerResponse().equals(that.getBillerResponse())) {
                return false;
            }
            if (this.arguments.containsKey("BillerData") != that.arguments.containsKey("BillerData")) {
                return false;
            }
            if (getBillerData() == null ? that.getBillerData() != null : !getBillerData().equals(that.getBillerData())) {
                return false;
            }
            // Reached only when all seven slots agree in both presence and value.
            return true;
        }
        return false;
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

    @Override
    public final int hashCode() {
        // The standard 31-multiplier fold runs in a fixed slot order (payee, collect request,
        // mode, scan, register intent, biller response), and null slots add 0.
        int result = ((((((((((((1 * 31) + (getResponseSavePayee() != null ? getResponseSavePayee().hashCode() : 0)) * 31) + (getCollectRequestList() != null ? getCollectRequestList().hashCode() : 0)) * 31) + (getMode() != null ? getMode().hashCode() : 0)) * 31) + (getScanResult() != null ? getScanResult().hashCode() : 0)) * 31) + (getRegisterIntentResponse() != null ? getRegisterIntentResponse().hashCode() : 0)) * 31) + (getBillerResponse() != null ? getBillerResponse().hashCode() : 0)) * 31;
        // Biller data and the action id are folded in last; with every slot null the sum is 31^8,
        // which wraps in int arithmetic to -1807454463, plus the action id.
        return ((result + (getBillerData() != null ? getBillerData().hashCode() : 0)) * 31) + R.id.action_TransactionDetailsFragment_to_UpiPayAmountFragment;
    }

    public final ScanResult getScanResult() {
        return (ScanResult) this.arguments.get("ScanResult");
    }

    @Override
    public final String toString() {
        // Prints every slot under its key name, with null slots shown as "null", after a prefix
        // that names the action and its id.
        return "ActionTransactionDetailsFragmentToUpiPayAmountFragment(actionId=" + R.id.action_TransactionDetailsFragment_to_UpiPayAmountFragment + "){ResponseSavePayee=" + getResponseSavePayee() + ", CollectRequestList=" + getCollectRequestList() + ", mode=" + getMode() + ", ScanResult=" + getScanResult() + ", RegisterIntentResponse=" + getRegisterIntentResponse() + ", BillerResponse=" + getBillerResponse() + ", BillerData=" + getBillerData() + "}";
    }
}
