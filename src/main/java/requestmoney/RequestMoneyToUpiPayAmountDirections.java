/*
 * Carries the navigation from the request-money screen to the UPI pay-amount screen, with one
 * required payee argument and six optional ones. The constructor fills a map with all seven keys,
 * with mode defaulting to "QR" and the rest to null, and the typed getters read that map back.
 * getArguments copies the map into a Bundle for the action that getActionId returns. equals,
 * hashCode and toString are built from the same seven values, so two directions with equal
 * arguments compare equal and hash alike.
 */
package requestmoney;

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

@SuppressWarnings({"unchecked", "deprecation", "all"})
public final class RequestMoneyToUpiPayAmountDirections implements NavDirections {
    // Raw map from argument name to value. Its keys match the Bundle keys used in getArguments, so
    // a renamed key must be changed in every method here. The map is public and mutable, so
    // outside code can change or remove entries after construction.
    public final HashMap arguments = new HashMap();

    // The payee is stored as given, null included, and nothing here checks it.
    public RequestMoneyToUpiPayAmountDirections(ResponseSavePayee responseSavePayee) {
        this.arguments.put("ResponseSavePayee", responseSavePayee);
        // Default values of the optional arguments
        this.arguments.put("CollectRequestList", null);
        // mode is the only optional argument with a non-null default, so a screen reading the
        // Bundle gets "QR" unless the map entry is replaced.
        this.arguments.put("mode", "QR");
        this.arguments.put("ScanResult", null);
        this.arguments.put("RegisterIntentResponse", null);
        this.arguments.put("BillerResponse", null);
        this.arguments.put("BillerData", null);
    }

    @Override
    public Bundle getArguments() {
        // A new Bundle is built on each call, so adding or removing keys in the returned Bundle
        // does not touch the map.
        Bundle __outResult = new Bundle();
        // Each key is written only if it is present in the map, and after the constructor all
        // seven are.
        if (arguments.containsKey("ResponseSavePayee")) {
            ResponseSavePayee responseSavePayee = (ResponseSavePayee) arguments.get("ResponseSavePayee");
            // The isAssignableFrom test depends only on the declared class, so the same branch is
            // chosen on every call. A null value takes the Parcelable branch, since null casts to
            // either type.
            if (Parcelable.class.isAssignableFrom(ResponseSavePayee.class) || responseSavePayee == null) {
                __outResult.putParcelable("ResponseSavePayee", (Parcelable) Parcelable.class.cast(responseSavePayee));
            } else if (Serializable.class.isAssignableFrom(ResponseSavePayee.class)) {
                __outResult.putSerializable("ResponseSavePayee", (Serializable) Serializable.class.cast(responseSavePayee));
            } else {
                // Reached only when the model class is neither Parcelable nor Serializable and the
                // value is not null. The message names that class.
                throw new UnsupportedOperationException(UiHelpers.classNameMessage(ResponseSavePayee.class, new StringBuilder(),
                        " must implement Parcelable or Serializable or must be an Enum."));
            }
        }
        if (arguments.containsKey("CollectRequestList")) {
            CollectRequestList collectRequestList = (CollectRequestList) arguments.get("CollectRequestList");
            // Example: the default null CollectRequestList takes this branch and is stored as a
            // null parcelable under its key.
            if (Parcelable.class.isAssignableFrom(CollectRequestList.class) || collectRequestList == null) {
                __outResult.putParcelable("CollectRequestList", (Parcelable) Parcelable.class.cast(collectRequestList));
            } else if (Serializable.class.isAssignableFrom(CollectRequestList.class)) {
                __outResult.putSerializable("CollectRequestList", (Serializable) Serializable.class.cast(collectRequestList));
            } else {
                throw new UnsupportedOperationException(UiHelpers.classNameMessage(CollectRequestList.class, new StringBuilder(),
                        " must implement Parcelable or Serializable or must be an Enum."));
            }
        }
        if (arguments.containsKey("mode")) {
            String mode = (String) arguments.get("mode");
            // A String needs no type test, and putString accepts null as well.
            __outResult.putString("mode", mode);
        }
        if (arguments.containsKey("ScanResult")) {
            ScanResult scanResult = (ScanResult) arguments.get("ScanResult");
            if (Parcelable.class.isAssignableFrom(ScanResult.class) || scanResult == null) {
                __outResult.putParcelable("ScanResult", (Parcelable) Parcelable.class.cast(scanResult));
            } else if (Serializable.class.isAssignableFrom(ScanResult.class)) {
                __outResult.putSerializable("ScanResult", (Serializable) Serializable.class.cast(scanResult));
            } else {
                throw new UnsupportedOperationException(UiHelpers.classNameMessage(ScanResult.class, new StringBuilder(),
                        " must implement Parcelable or Serializable or must be an Enum."));
            }
        }
        if (arguments.containsKey("RegisterIntentResponse")) {
            RegisterIntentResponse registerIntentResponse = (RegisterIntentResponse) arguments.get("RegisterIntentResponse");
            if (Parcelable.class.isAssignableFrom(RegisterIntentResponse.class) || registerIntentResponse == null) {
                __outResult.putParcelable("RegisterIntentResponse", (Parcelable) Parcelable.class.cast(registerIntentResponse));
            } else if (Serializable.class.isAssignableFrom(RegisterIntentResponse.class)) {
                __outResult.putSerializable("RegisterIntentResponse", (Serializable) Serializable.class.cast(registerIntentResponse));
            } else {
                throw new UnsupportedOperationException(UiHelpers.classNameMessage(RegisterIntentResponse.class, new StringBuilder(),
                        " must implement Parcelable or Serializable or must be an Enum."));
            }
        }
        if (arguments.containsKey("BillerResponse")) {
            BillerResponse billerResponse = (BillerResponse) arguments.get("BillerResponse");
            if (Parcelable.class.isAssignableFrom(BillerResponse.class) || billerResponse == null) {
                __outResult.putParcelable("BillerResponse", (Parcelable) Parcelable.class.cast(billerResponse));
            } else if (Serializable.class.isAssignableFrom(BillerResponse.class)) {
                __outResult.putSerializable("BillerResponse", (Serializable) Serializable.class.cast(billerResponse));
            } else {
                throw new UnsupportedOperationException(UiHelpers.classNameMessage(BillerResponse.class, new StringBuilder(),
                        " must implement Parcelable or Serializable or must be an Enum."));
            }
        }
        if (arguments.containsKey("BillerData")) {
            BillerData billerData = (BillerData) arguments.get("BillerData");
            if (Parcelable.class.isAssignableFrom(BillerData.class) || billerData == null) {
                __outResult.putParcelable("BillerData", (Parcelable) Parcelable.class.cast(billerData));
            } else if (Serializable.class.isAssignableFrom(BillerData.class)) {
                __outResult.putSerializable("BillerData", (Serializable) Serializable.class.cast(billerData));
            } else {
                throw new UnsupportedOperationException(UiHelpers.classNameMessage(BillerData.class, new StringBuilder(),
                        " must implement Parcelable or Serializable or must be an Enum."));
            }
        }
        // For a directions object as built, the Bundle holds all seven keys: the payee and the
        // five optional models as parcelables or serializables, and mode as a string.
        return __outResult;
    }

    @Override
    public int getActionId() {
        // Fixed id of the navigation action in the app's graph.
        // NavController.navigate(NavDirections) uses it together with getArguments.
        return R.id.action_RequestMoneyFragment_to_UpiPayAmountFragment;
    }

    @SuppressWarnings("unchecked")
    public BillerData getBillerData() {
        // Returns null both when the stored value is null and when the key is absent.
        return (BillerData) arguments.get("BillerData");
    }

    @SuppressWarnings("unchecked")
    public BillerResponse getBillerResponse() {
        return (BillerResponse) arguments.get("BillerResponse");
    }

    @SuppressWarnings("unchecked")
    public CollectRequestList getCollectRequestList() {
        return (CollectRequestList) arguments.get("CollectRequestList");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Matching on getClass rejects every other type, and the class is final, so no subclass
        // can be equal.
        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        RequestMoneyToUpiPayAmountDirections that = (RequestMoneyToUpiPayAmountDirections) object;
        // Key presence is compared before the value, so an absent key and a key mapped to null
        // count as different even though both getters return null.
        if (arguments.containsKey("ResponseSavePayee") != that.arguments.containsKey("ResponseSavePayee")) {
            return false;
        }
        // Null-aware comparison: the values are equal when both are null or when equals holds on
        // the first.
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
        // The action id is not compared, since every instance returns the same one.
        return true;
    }

    @SuppressWarnings("unchecked")
    public String getMode() {
        // Returns the "QR" default unless the map entry was changed.
        return (String) arguments.get("mode");
    }

    @SuppressWarnings("unchecked")
    public RegisterIntentResponse getRegisterIntentResponse() {
        return (RegisterIntentResponse) arguments.get("RegisterIntentResponse");
    }

    @SuppressWarnings("unchecked")
    public ResponseSavePayee getResponseSavePayee() {
        // The cast back to the declared type throws ClassCastException if the map entry was
        // replaced with a value of another type.
        return (ResponseSavePayee) arguments.get("ResponseSavePayee");
    }

    // Combines the same seven values that equals compares, each null counting as 0, so equal
    // directions hash alike. Each step multiplies by 31 and adds the next hash. With a null payee,
    // the first step gives (0 + 31) * 31 = 961.
    @Override
    public int hashCode() {
        // Folds the last argument hash and the action id into the running hash
        return CommonHelpers.hashStep((((((((getResponseSavePayee() != null ? getResponseSavePayee().hashCode() : 0) + 31) * 31
                + (getCollectRequestList() != null ? getCollectRequestList().hashCode() : 0)) * 31
                + (getMode() != null ? getMode().hashCode() : 0)) * 31
                + (getScanResult() != null ? getScanResult().hashCode() : 0)) * 31
                + (getRegisterIntentResponse() != null ? getRegisterIntentResponse().hashCode() : 0)) * 31
                + (getBillerResponse() != null ? getBillerResponse().hashCode() : 0)) * 31,
                getBillerData() != null ? getBillerData().hashCode() : 0, 31,
                R.id.action_RequestMoneyFragment_to_UpiPayAmountFragment);
    }

    @SuppressWarnings("unchecked")
    public ScanResult getScanResult() {
        return (ScanResult) arguments.get("ScanResult");
    }

    @Override
    public String toString() {
        // Lists every argument in a fixed order after the action id. Values print through their
        // own toString, and null prints as "null".
        return CommonHelpers.newBuilder("ActionRequestMoneyFragmentToUpiPayAmountFragment(actionId=",
                R.id.action_RequestMoneyFragment_to_UpiPayAmountFragment, "){ResponseSavePayee=")
                .append(getResponseSavePayee())
                .append(", CollectRequestList=").append(getCollectRequestList())
                .append(", mode=").append(getMode())
                .append(", ScanResult=").append(getScanResult())
                .append(", RegisterIntentResponse=").append(getRegisterIntentResponse())
                .append(", BillerResponse=").append(getBillerResponse())
                .append(", BillerData=").append(getBillerData())
                .append("}").toString();
    }
}
