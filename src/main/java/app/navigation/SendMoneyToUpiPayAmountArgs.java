/*
 * Describes one navigation action. getActionId gives the action resource, and getArguments packs
 * the values in arguments into a Bundle under the same keys. The constructor fills all seven keys:
 * the payee and mode from its parameters, the other five with null. The typed getters, equals,
 * hashCode and toString all read the same map. Two instances are therefore equal when they hold
 * the same keys with equal values, and equal instances hash alike.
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

public final class SendMoneyToUpiPayAmountArgs implements NavDirections {
    /**
     * Raw map from argument key to value. The key strings are also the Bundle keys, and whether a
     * key is present matters apart from its value.
     */
    public final HashMap arguments = new HashMap();

    /**
     * Putting null still adds the key, so getArguments writes all seven entries, the five empty
     * ones as null.
     */
    public SendMoneyToUpiPayAmountArgs(ResponseSavePayee responseSavePayee, String mode) {
        this.arguments.put("ResponseSavePayee", responseSavePayee);
        this.arguments.put("CollectRequestList", null);
        this.arguments.put("mode", mode);
        this.arguments.put("ScanResult", null);
        this.arguments.put("RegisterIntentResponse", null);
        this.arguments.put("BillerResponse", null);
        this.arguments.put("BillerData", null);
    }

    @Override
    public final Bundle getArguments() {
        // Each argument is written only when its key is in the map.
        Bundle __result = new Bundle();
        if (this.arguments.containsKey("ResponseSavePayee")) {
            ResponseSavePayee responseSavePayee = (ResponseSavePayee) this.arguments.get("ResponseSavePayee");
            // The Bundle call is chosen by type. A Parcelable type or a null value goes through
            // putParcelable, so null always becomes a null Parcelable entry. A non-null value of a
            // Serializable type goes through putSerializable. Any other type throws
            // UnsupportedOperationException, and no Bundle is returned.
            if (Parcelable.class.isAssignableFrom(ResponseSavePayee.class) || responseSavePayee == null) {
                __result.putParcelable("ResponseSavePayee", (Parcelable) Parcelable.class.cast(responseSavePayee));
            } else if (Serializable.class.isAssignableFrom(ResponseSavePayee.class)) {
                __result.putSerializable("ResponseSavePayee", (Serializable) Serializable.class.cast(responseSavePayee));
            } else {
                throw new UnsupportedOperationException(UiHelpers.classNameMessage(ResponseSavePayee.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
            }
        }
        if (this.arguments.containsKey("CollectRequestList")) {
            CollectRequestList collectRequestList = (CollectRequestList) this.arguments.get("CollectRequestList");
            // Same type rule as for ResponseSavePayee, applied to CollectRequestList.
            if (Parcelable.class.isAssignableFrom(CollectRequestList.class) || collectRequestList == null) {
                __result.putParcelable("CollectRequestList", (Parcelable) Parcelable.class.cast(collectRequestList));
            } else if (Serializable.class.isAssignableFrom(CollectRequestList.class)) {
                __result.putSerializable("CollectRequestList", (Serializable) Serializable.class.cast(collectRequestList));
            } else {
                throw new UnsupportedOperationException(UiHelpers.classNameMessage(CollectRequestList.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
            }
        }
        if (this.arguments.containsKey("mode")) {
            // mode is a String and is put as it is, null included.
            __result.putString("mode", (String) this.arguments.get("mode"));
        }
        if (this.arguments.containsKey("ScanResult")) {
            ScanResult scanResult = (ScanResult) this.arguments.get("ScanResult");
            // Same type rule, applied to ScanResult.
            if (Parcelable.class.isAssignableFrom(ScanResult.class) || scanResult == null) {
                __result.putParcelable("ScanResult", (Parcelable) Parcelable.class.cast(scanResult));
            } else if (Serializable.class.isAssignableFrom(ScanResult.class)) {
                __result.putSerializable("ScanResult", (Serializable) Serializable.class.cast(scanResult));
            } else {
                throw new UnsupportedOperationException(UiHelpers.classNameMessage(ScanResult.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
            }
        }
        if (this.arguments.containsKey("RegisterIntentResponse")) {
            RegisterIntentResponse registerIntentResponse = (RegisterIntentResponse) this.arguments.get("RegisterIntentResponse");
            // Same type rule, applied to RegisterIntentResponse.
            if (Parcelable.class.isAssignableFrom(RegisterIntentResponse.class) || registerIntentResponse == null) {
                __result.putParcelable("RegisterIntentResponse", (Parcelable) Parcelable.class.cast(registerIntentResponse));
            } else if (Serializable.class.isAssignableFrom(RegisterIntentResponse.class)) {
                __result.putSerializable("RegisterIntentResponse", (Serializable) Serializable.class.cast(registerIntentResponse));
            } else {
                throw new UnsupportedOperationException(UiHelpers.classNameMessage(RegisterIntentResponse.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
            }
        }
        if (this.arguments.containsKey("BillerResponse")) {
            BillerResponse billerResponse = (BillerResponse) this.arguments.get("BillerResponse");
            // Same type rule, applied to BillerResponse.
            if (Parcelable.class.isAssignableFrom(BillerResponse.class) || billerResponse == null) {
                __result.putParcelable("BillerResponse", (Parcelable) Parcelable.class.cast(billerResponse));
            } else if (Serializable.class.isAssignableFrom(BillerResponse.class)) {
                __result.putSerializable("BillerResponse", (Serializable) Serializable.class.cast(billerResponse));
            } else {
                throw new UnsupportedOperationException(UiHelpers.classNameMessage(BillerResponse.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
            }
        }
        if (this.arguments.containsKey("BillerData")) {
            BillerData billerData = (BillerData) this.arguments.get("BillerData");
            // Same type rule, applied to BillerData, the last of the seven keys.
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

    @Override
    public final int getActionId() {
        // Fixed resource id of this action; hashCode mixes it in and toString prints it.
        return R.id.action_SendMoneyToContacts_to_UpiPayAmountFragment;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        SendMoneyToUpiPayAmountArgs that = (SendMoneyToUpiPayAmountArgs) object;
        // Key presence is compared before the values, because a missing key and a key holding null
        // both make the getter return null.
        if (this.arguments.containsKey("ResponseSavePayee") != that.arguments.containsKey("ResponseSavePayee")) {
            return false;
        }
        // Null-safe comparison of values; the same pair of checks repeats below for each key in
        // the same order.
        if (getResponseSavePayee() != null ? !getResponseSavePayee().equals(that.getResponseSavePayee()) : that.getResponseSavePayee() != null) {
            return false;
        }
        if (this.arguments.containsKey("CollectRequestList") != that.arguments.containsKey("CollectRequestList")) {
            return false;
        }
        if (getCollectRequestList() != null ? !getCollectRequestList().equals(that.getCollectRequestList()) : that.getCollectRequestList() != null) {
            return false;
        }
        if (this.arguments.containsKey("mode") != that.arguments.containsKey("mode")) {
            return false;
        }
        if (getMode() != null ? !getMode().equals(that.getMode()) : that.getMode() != null) {
            return false;
        }
        if (this.arguments.containsKey("ScanResult") != that.arguments.containsKey("ScanResult")) {
            return false;
        }
        if (getScanResult() != null ? !getScanResult().equals(that.getScanResult()) : that.getScanResult() != null) {
            return false;
        }
        if (this.arguments.containsKey("RegisterIntentResponse") != that.arguments.containsKey("RegisterIntentResponse")) {
            return false;
        }
        if (getRegisterIntentResponse() != null ? !getRegisterIntentResponse().equals(that.getRegisterIntentResponse()) : that.getRegisterIntentResponse() != null) {
            return false;
        }
        if (this.arguments.containsKey("BillerResponse") != that.arguments.containsKey("BillerResponse")) {
            return false;
        }
        if (getBillerResponse() != null ? !getBillerResponse().equals(that.getBillerResponse()) : that.getBillerResponse() != null) {
            return false;
        }
        if (this.arguments.containsKey("BillerData") != that.arguments.containsKey("BillerData")) {
            return false;
        }
        if (getBillerData() != null ? !getBillerData().equals(that.getBillerData()) : that.getBillerData() != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the value hashes, with null counting as 0, by adding and multiplying by 31, then
        // passes the result, the BillerData hash, 31 and the action id to CommonHelpers.hashStep.
        // Key presence is not used, so instances that equals accepts, which must hold equal
        // values, get equal hashes.
        return CommonHelpers.hashStep((((((((getResponseSavePayee() != null ? getResponseSavePayee().hashCode() : 0) + 31) * 31
                + (getCollectRequestList() != null ? getCollectRequestList().hashCode() : 0)) * 31
                + (getMode() != null ? getMode().hashCode() : 0)) * 31
                + (getScanResult() != null ? getScanResult().hashCode() : 0)) * 31
                + (getRegisterIntentResponse() != null ? getRegisterIntentResponse().hashCode() : 0)) * 31
                + (getBillerResponse() != null ? getBillerResponse().hashCode() : 0)) * 31,
                getBillerData() != null ? getBillerData().hashCode() : 0, 31,
                R.id.action_SendMoneyToContacts_to_UpiPayAmountFragment);
    }

    @Override
    public final String toString() {
        // Prints the action id, then each value in the same order as getArguments, using each
        // value's own toString and printing null as null.
        return CommonHelpers.newBuilder("ActionSendMoneyToContactsToUpiPayAmountFragment(actionId=",
                R.id.action_SendMoneyToContacts_to_UpiPayAmountFragment, "){ResponseSavePayee=").append(getResponseSavePayee())
                .append(", CollectRequestList=").append(getCollectRequestList()).append(", mode=").append(getMode())
                .append(", ScanResult=").append(getScanResult()).append(", RegisterIntentResponse=")
                .append(getRegisterIntentResponse()).append(", BillerResponse=").append(getBillerResponse())
                .append(", BillerData=").append(getBillerData()).append("}").toString();
    }

    /**
     * Each getter casts the stored value and returns null both when the key holds null and when it
     * is missing.
     */
    public final ResponseSavePayee getResponseSavePayee() {
        return (ResponseSavePayee) this.arguments.get("ResponseSavePayee");
    }

    public final CollectRequestList getCollectRequestList() {
        return (CollectRequestList) this.arguments.get("CollectRequestList");
    }

    public final String getMode() {
        return (String) this.arguments.get("mode");
    }

    public final ScanResult getScanResult() {
        return (ScanResult) this.arguments.get("ScanResult");
    }

    public final RegisterIntentResponse getRegisterIntentResponse() {
        return (RegisterIntentResponse) this.arguments.get("RegisterIntentResponse");
    }

    public final BillerResponse getBillerResponse() {
        return (BillerResponse) this.arguments.get("BillerResponse");
    }

    public final BillerData getBillerData() {
        return (BillerData) this.arguments.get("BillerData");
    }
}
