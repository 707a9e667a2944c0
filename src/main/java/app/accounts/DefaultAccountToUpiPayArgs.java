/*
 * Carries the arguments for one navigation action as an androidx NavDirections: getActionId gives
 * the action resource id, and getArguments packs seven named values into a Bundle. The values live
 * in the args map. The constructor fills all seven keys: the caller's ResponseSavePayee, the mode
 * "UPI_OD", and null for the other five. Typed getters read the map back. equals, hashCode and
 * toString are built on those getters together with the action id, so two instances with equal
 * values compare and hash alike.
 */
package app.accounts;

import android.os.Bundle;
import android.os.Parcelable;

import com.yesbank.yespaynext.R;
import com.bravevex.Billpayments.ElectricityBills.model.BillerResponse;
import com.bravevex.Billpayments.ElectricityBills.model.RegisterIntentResponse;
import com.bravevex.CollectMoney.model.CollectRequestList;
import com.bravevex.SendMoney.ScanQr.model.ScanResult;
import com.bravevex.SendMoney.payupi.model.ResponseSavePayee;
import com.bravevex.giftcard.model.BillerData;

import java.io.Serializable;
import java.util.HashMap;

import androidx.activity.CommonHelpers;
import androidx.camera.camera2.internal.UiHelpers;
import androidx.navigation.NavDirections;

public final class DefaultAccountToUpiPayArgs implements NavDirections {
    /**
     * Keys here are the same strings getArguments writes to the Bundle. The map is public and raw,
     * so whatever is stored under a key must be of the type its getter casts to; otherwise the
     * getter and getArguments throw ClassCastException.
     */
    public final HashMap args = new HashMap();

    /**
     * Every key is put, even with a null value, so containsKey is true for all seven and
     * getArguments writes all seven entries into the Bundle.
     */
    public DefaultAccountToUpiPayArgs(ResponseSavePayee responseSavePayee) {
        this.args.put("ResponseSavePayee", responseSavePayee);
        this.args.put("CollectRequestList", null);
        // The mode is fixed to "UPI_OD" for every instance built here; no parameter changes it.
        this.args.put("mode", "UPI_OD");
        this.args.put("ScanResult", null);
        this.args.put("RegisterIntentResponse", null);
        this.args.put("BillerResponse", null);
        this.args.put("BillerData", null);
    }

    @Override
    public final int getActionId() {
        // The same id is mixed into hashCode and printed by toString.
        return R.id.action_DefaultAccountFragment_to_UpiPayAmountFragment;
    }

    @Override
    public final Bundle getArguments() {
        // A new Bundle is built on each call, so changes made to the returned Bundle do not reach
        // args.
        Bundle __result = new Bundle();
        // A key is written only when it is present in args. A key removed from the public map is
        // left out of the Bundle rather than written as null.
        if (this.args.containsKey("ResponseSavePayee")) {
            ResponseSavePayee responseSavePayee = (ResponseSavePayee) this.args.get("ResponseSavePayee");
            // The Parcelable test is made on the declared class, not on the stored object. A null
            // value takes this branch for any class, since Parcelable.class.cast(null) returns
            // null, so null is written with putParcelable.
            if (Parcelable.class.isAssignableFrom(ResponseSavePayee.class) || responseSavePayee == null) {
                __result.putParcelable("ResponseSavePayee", (Parcelable) Parcelable.class.cast(responseSavePayee));
            } else if (Serializable.class.isAssignableFrom(ResponseSavePayee.class)) {
                // Reached only for a non-null value whose declared class is Serializable but not
                // Parcelable.
                __result.putSerializable("ResponseSavePayee", (Serializable) Serializable.class.cast(responseSavePayee));
            } else {
                // A non-null value whose declared class is neither Parcelable nor Serializable
                // stops the whole Bundle build with UnsupportedOperationException, and no partial
                // Bundle is returned.
                throw new UnsupportedOperationException(UiHelpers.classNameMessage(ResponseSavePayee.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
            }
        }
        // CollectRequestList, ScanResult, RegisterIntentResponse, BillerResponse and BillerData
        // each go through the same three-way choice as ResponseSavePayee above.
        if (this.args.containsKey("CollectRequestList")) {
            CollectRequestList collectRequestList = (CollectRequestList) this.args.get("CollectRequestList");
            if (Parcelable.class.isAssignableFrom(CollectRequestList.class) || collectRequestList == null) {
                __result.putParcelable("CollectRequestList", (Parcelable) Parcelable.class.cast(collectRequestList));
            } else if (Serializable.class.isAssignableFrom(CollectRequestList.class)) {
                __result.putSerializable("CollectRequestList", (Serializable) Serializable.class.cast(collectRequestList));
            } else {
                throw new UnsupportedOperationException(UiHelpers.classNameMessage(CollectRequestList.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
            }
        }
        if (this.args.containsKey("mode")) {
            // mode is a String, so it needs no type test and is written directly; a null mode is
            // stored as a null string.
            __result.putString("mode", (String) this.args.get("mode"));
        }
        if (this.args.containsKey("ScanResult")) {
            ScanResult scanResult = (ScanResult) this.args.get("ScanResult");
            if (Parcelable.class.isAssignableFrom(ScanResult.class) || scanResult == null) {
                __result.putParcelable("ScanResult", (Parcelable) Parcelable.class.cast(scanResult));
            } else if (Serializable.class.isAssignableFrom(ScanResult.class)) {
                __result.putSerializable("ScanResult", (Serializable) Serializable.class.cast(scanResult));
            } else {
                throw new UnsupportedOperationException(UiHelpers.classNameMessage(ScanResult.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
            }
        }
        if (this.args.containsKey("RegisterIntentResponse")) {
            RegisterIntentResponse registerIntentResponse = (RegisterIntentResponse) this.args.get("RegisterIntentResponse");
            if (Parcelable.class.isAssignableFrom(RegisterIntentResponse.class) || registerIntentResponse == null) {
                __result.putParcelable("RegisterIntentResponse", (Parcelable) Parcelable.class.cast(registerIntentResponse));
            } else if (Serializable.class.isAssignableFrom(RegisterIntentResponse.class)) {
                __result.putSerializable("RegisterIntentResponse", (Serializable) Serializable.class.cast(registerIntentResponse));
            } else {
                throw new UnsupportedOperationException(UiHelpers.classNameMessage(RegisterIntentResponse.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
            }
        }
        if (this.args.containsKey("BillerResponse")) {
            BillerResponse billerResponse = (BillerResponse) this.args.get("BillerResponse");
            if (Parcelable.class.isAssignableFrom(BillerResponse.class) || billerResponse == null) {
                __result.putParcelable("BillerResponse", (Parcelable) Parcelable.class.cast(billerResponse));
            } else if (Serializable.class.isAssignableFrom(BillerResponse.class)) {
                __result.putSerializable("BillerResponse", (Serializable) Serializable.class.cast(billerResponse));
            } else {
                throw new UnsupportedOperationException(UiHelpers.classNameMessage(BillerResponse.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
            }
        }
        if (this.args.containsKey("BillerData")) {
            BillerData billerData = (BillerData) this.args.get("BillerData");
            if (Parcelable.class.isAssignableFrom(BillerData.class) || billerData == null) {
                __result.putParcelable("BillerData", (Parcelable) Parcelable.class.cast(billerData));
            } else if (Serializable.class.isAssignableFrom(BillerData.class)) {
                __result.putSerializable("BillerData", (Serializable) Serializable.class.cast(billerData));
            } else {
                throw new UnsupportedOperationException(UiHelpers.classNameMessage(BillerData.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
            }
        }
        // With the constructor's values this Bundle holds seven entries: the payee, "UPI_OD" under
        // mode, and five nulls.
        return __result;
    }

    /**
     * Each getter returns null both when the key holds null and when the key is absent, so these
     * two cases look the same here; equals checks containsKey separately to tell them apart.
     */
    public final ResponseSavePayee getResponseSavePayee() {
        return (ResponseSavePayee) this.args.get("ResponseSavePayee");
    }

    public final CollectRequestList getCollectRequestList() {
        return (CollectRequestList) this.args.get("CollectRequestList");
    }

    public final String getMode() {
        return (String) this.args.get("mode");
    }

    public final ScanResult getScanResult() {
        return (ScanResult) this.args.get("ScanResult");
    }

    public final RegisterIntentResponse getRegisterIntentResponse() {
        return (RegisterIntentResponse) this.args.get("RegisterIntentResponse");
    }

    public final BillerResponse getBillerResponse() {
        return (BillerResponse) this.args.get("BillerResponse");
    }

    public final BillerData getBillerData() {
        return (BillerData) this.args.get("BillerData");
    }

    @Override
    public final boolean equals(Object object) {
        // The same reference is equal without looking at the map.
        if (this == object) {
            return true;
        }
        // getClass equality is used instead of instanceof; because the class is final, this test
        // rejects only null and objects of other types.
        if (object != null && getClass() == object.getClass()) {
            DefaultAccountToUpiPayArgs that = (DefaultAccountToUpiPayArgs) object;
            // For each of the seven keys, presence must match first, and then the values must be
            // equal, with null equal only to null. The first difference returns false.
            if (this.args.containsKey("ResponseSavePayee") != that.args.containsKey("ResponseSavePayee")) {
                return false;
            }
            if (getResponseSavePayee() != null) {
                if (!getResponseSavePayee().equals(that.getResponseSavePayee())) {
                    return false;
                }
            } else if (that.getResponseSavePayee() != null) {
                return false;
            }
            if (this.args.containsKey("CollectRequestList") != that.args.containsKey("CollectRequestList")) {
                return false;
            }
            if (getCollectRequestList() != null) {
                if (!getCollectRequestList().equals(that.getCollectRequestList())) {
                    return false;
                }
            } else if (that.getCollectRequestList() != null) {
                return false;
            }
            if (this.args.containsKey("mode") != that.args.containsKey("mode")) {
                return false;
            }
            if (getMode() != null) {
                if (!getMode().equals(that.getMode())) {
                    return false;
                }
            } else if (that.getMode() != null) {
                return false;
            }
            if (this.args.containsKey("ScanResult") != that.args.containsKey("ScanResult")) {
                return false;
            }
            if (getScanResult() != null) {
                if (!getScanResult().equals(that.getScanResult())) {
                    return false;
                }
            } else if (that.getScanResult() != null) {
                return false;
            }
            if (this.args.containsKey("RegisterIntentResponse") != that.args.containsKey("RegisterIntentResponse")) {
                return false;
            }
            if (getRegisterIntentResponse() != null) {
                if (!getRegisterIntentResponse().equals(that.getRegisterIntentResponse())) {
                    return false;
                }
            } else if (that.getRegisterIntentResponse() != null) {
                return false;
            }
            if (this.args.containsKey("BillerResponse") != that.args.containsKey("BillerResponse")) {
                return false;
            }
            if (getBillerResponse() != null) {
                if (!getBillerResponse().equals(that.getBillerResponse())) {
                    return false;
                }
            } else if (that.getBillerResponse() != null) {
                return false;
            }
            if (this.args.containsKey("BillerData") != that.args.containsKey("BillerData")) {
                return false;
            }
            // BillerData is compared last, so its equals result is returned directly when this
            // side's value is non-null.
            if (getBillerData() != null) {
                return getBillerData().equals(that.getBillerData());
            }
            if (that.getBillerData() != null) {
                return false;
            }
            // Reached only when all seven keys agree in both presence and value.
            return true;
        }
        // The argument is null or an object of another class.
        return false;
    }

    @Override
    public final int hashCode() {
        // A 31-multiplier fold over the seven getter values, using 0 for null. The first step is
        // 31 * 1 + hash, written as hash + 31. For example, a null ResponseSavePayee gives 31, and
        // a null CollectRequestList then gives 31 * 31 = 961 before mode is added.
        int result = (getResponseSavePayee() != null ? getResponseSavePayee().hashCode() : 0) + 31;
        result = (result * 31) + (getCollectRequestList() != null ? getCollectRequestList().hashCode() : 0);
        result = (result * 31) + (getMode() != null ? getMode().hashCode() : 0);
        result = (result * 31) + (getScanResult() != null ? getScanResult().hashCode() : 0);
        result = (result * 31) + (getRegisterIntentResponse() != null ? getRegisterIntentResponse().hashCode() : 0);
        result = (result * 31) + (getBillerResponse() != null ? getBillerResponse().hashCode() : 0);
        // The last step passes result * 31, the BillerData hash (0 when null), the multiplier 31
        // and the action id to CommonHelpers.hashStep.
        return CommonHelpers.hashStep(result * 31, getBillerData() != null ? getBillerData().hashCode() : 0, 31, R.id.action_DefaultAccountFragment_to_UpiPayAmountFragment);
    }

    @Override
    public final String toString() {
        // The text starts with the action name and id, then lists the seven values by key in the
        // same order getArguments writes them.
        return CommonHelpers.newBuilder("ActionDefaultAccountFragmentToUpiPayAmountFragment(actionId=",
                R.id.action_DefaultAccountFragment_to_UpiPayAmountFragment, "){ResponseSavePayee=").append(getResponseSavePayee())
                .append(", CollectRequestList=").append(getCollectRequestList()).append(", mode=").append(getMode())
                .append(", ScanResult=").append(getScanResult()).append(", RegisterIntentResponse=").append(getRegisterIntentResponse())
                .append(", BillerResponse=").append(getBillerResponse()).append(", BillerData=").append(getBillerData())
                .append("}").toString();
    }
}
