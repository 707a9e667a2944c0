/*
 * Navigation directions for the action R.id.action_ScanQrFragment_to_UpiPayAmountFragment,
 * carrying seven named arguments in one HashMap. The constructor fills every key: payee, mode and
 * scan result come from the caller, and the other four are set to null. getArguments turns the map
 * into a Bundle, choosing Parcelable or Serializable storage for each type. The typed getters read
 * the same map, and equals, hashCode and toString go through those getters in one fixed key order.
 * getActionId supplies the action id, which also feeds hashCode and toString.
 */
package app.scan.barcode;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.activity.CommonHelpers;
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
public final class ScanQrToUpiPayAmountArgs implements NavDirections {
    /**
     * Raw HashMap keyed by argument name. Values are unchecked and are cast back to their types in
     * each getter, so a value stored under the wrong type fails with ClassCastException when it is
     * read.
     */
    public final HashMap arguments;


    /**
     * Puts all seven keys, even the null ones, so containsKey is true for each and getArguments
     * writes every key into the Bundle, nulls included. No argument is checked here: a null mode
     * or scan result is stored as is.
     */
    public ScanQrToUpiPayAmountArgs(ResponseSavePayee responseSavePayee, String mode, ScanResult scanResult) {
        arguments = new HashMap();
        arguments.put("ResponseSavePayee", responseSavePayee);
        arguments.put("CollectRequestList", null);
        arguments.put("mode", mode);
        arguments.put("ScanResult", scanResult);
        arguments.put("RegisterIntentResponse", null);
        arguments.put("BillerResponse", null);
        arguments.put("BillerData", null);
    }


    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
        // Builds a fresh Bundle on each call from the current map contents; a key missing from the
        // map is left out of the Bundle rather than written as null.
        Bundle __result = new Bundle();
        if (arguments.containsKey("ResponseSavePayee")) {
            ResponseSavePayee responseSavePayee = (ResponseSavePayee) arguments.get("ResponseSavePayee");
            // Parcelable is tested on the class, not the instance. A null value also takes this
            // branch because casting null succeeds, so a null is stored with putParcelable; only a
            // non-null value reaches the Serializable test and, failing that, the throw.
            if (Parcelable.class.isAssignableFrom(ResponseSavePayee.class) || responseSavePayee == null) {
                __result.putParcelable("ResponseSavePayee", (Parcelable) Parcelable.class.cast(responseSavePayee));
            } else if (Serializable.class.isAssignableFrom(ResponseSavePayee.class)) {
                __result.putSerializable("ResponseSavePayee", (Serializable) Serializable.class.cast(responseSavePayee));
            } else {
                // Throwing here abandons the whole Bundle, so no partially filled result is
                // returned.
                throw new UnsupportedOperationException(UiHelpers.classNameMessage(ResponseSavePayee.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
            }
        }
        // The same three-way choice repeats for each object-valued key below; the constructor sets
        // CollectRequestList to null, so it lands in the Bundle as a null Parcelable.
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
        // mode is stored as a String with no type branching; a null mode is written as a null
        // string entry.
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
     * Each getter reads the shared map and casts; it returns null both when the key is absent and
     * when it holds null, so callers cannot tell those two cases apart.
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
     * Two instances are equal only when they are the same class and, for each of the seven keys in
     * turn, both maps agree on whether the key is present and the values are equal or both null.
     * The first mismatch returns false.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ScanQrToUpiPayAmountArgs that = (ScanQrToUpiPayAmountArgs) object;
        // Presence is compared separately because get returns null for both a missing key and a
        // stored null; without this, a map lacking the key would equal one holding null.
        if (arguments.containsKey("ResponseSavePayee") != that.arguments.containsKey("ResponseSavePayee")) {
            return false;
        }
        // Null-safe comparison: this side's value is compared with equals when it is non-null;
        // otherwise the other side must be null too.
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
     * Nothing in this class rejects a null mode, so this can return null even for a freshly built
     * instance.
     */
    @SuppressWarnings("unchecked")
    @Nullable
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
     * A 31-based fold over the fields in equals order, with a null field counting 0. With payee
     * and collect list null, the result goes from 1 to 31*1+0 = 31, then to 31*31+0 = 961. The
     * last step passes the running value, the BillerData hash, the prime and the action id to
     * CommonHelpers.hashStep.
     */
    @Override
    public int hashCode() {
        // Fields are folded in the same order equals checks them, so equal instances with equal
        // getter values get equal hashes; key presence is not hashed, and a missing key and a null
        // both add 0.
        final int prime = 31;
        int result = 1;
        // Multiplication wraps on int overflow without error, which only scrambles the hash.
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
        // the field list. Fields then follow in equals order, and a null value prints as the text
        // null.
        StringBuilder stringBuilder = CommonHelpers.newBuilder("ActionScanQrFragmentToUpiPayAmountFragment(actionId=", getActionId(), "){ResponseSavePayee=");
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
        // Resource id of this navigation action; hashCode and toString both include it.
        return (R.id.action_ScanQrFragment_to_UpiPayAmountFragment);
    }
}
