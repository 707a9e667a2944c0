/*
 * Carries seven named arguments for the navigation action
 * R.id.action_EnterFetchBillDetailsActivity_to_UpiPayAmountFragment and hands them to AndroidX
 * Navigation through the NavDirections interface. The constructor fills every key: four from its
 * parameters and three with fixed values. The typed getters, getArguments, equals, hashCode and
 * toString all read that one map. getArguments turns the map into a Bundle at navigation time,
 * choosing Parcelable or Serializable storage per key from the declared model class. Because
 * arguments is public, other code may change the map after construction, and every method reads it
 * fresh on each call.
 */
package com.bravevex.Billpayments.ElectricityBills.view;

import android.os.Bundle;
import android.os.Parcelable;

import com.yesbank.yespaynext.R;
import com.bravevex.Billpayments.ElectricityBills.model.BillerResponse;
import com.bravevex.Billpayments.ElectricityBills.model.RegisterIntentResponse;
import com.bravevex.CollectMoney.model.CollectRequestList;
import com.bravevex.SendMoney.ScanQr.model.ScanResult;
import com.bravevex.SendMoney.payupi.model.ResponseSavePayee;
import com.bravevex.giftcard.model.BillerData;

import androidx.activity.CommonHelpers;
import androidx.camera.camera2.internal.UiHelpers;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

public final class EnterFetchBillDetailsToUpiPayAmountArgs implements NavDirections {//ActionEnterFetchBillDetailsActivityToUpiPayAmountFragment
    /**
     * Keyed by argument name, each value having its getter's declared type; being raw and public,
     * the map accepts a wrong-typed value, and the matching getter would then fail with
     * ClassCastException.
     */
    public final HashMap arguments = new HashMap();

    @Override
    public final int getActionId() {
        // Navigation finds the destination through this id; the same id is folded into hashCode
        // and printed by toString, so changing it affects both.
        return R.id.action_EnterFetchBillDetailsActivity_to_UpiPayAmountFragment;
    }

    /**
     * Each getter returns null both when the key is absent and when it maps to null; only the
     * containsKey checks in getArguments and equals tell these cases apart.
     */
    public final BillerData getBillerData() {
        return (BillerData) arguments.get("BillerData");
    }

    public final BillerResponse getBillerResponse() {
        return (BillerResponse) arguments.get("BillerResponse");
    }

    public final CollectRequestList getCollectRequestList() {
        return (CollectRequestList) arguments.get("CollectRequestList");
    }

    /**
     * Always "bbps" after construction unless the public map is changed later.
     */
    public final String getMode() {
        return (String) arguments.get("mode");
    }

    public final RegisterIntentResponse getRegisterIntentResponse() {
        return (RegisterIntentResponse) arguments.get("RegisterIntentResponse");
    }

    public final ResponseSavePayee getResponseSavePayee() {
        return (ResponseSavePayee) arguments.get("ResponseSavePayee");
    }

    public final ScanResult getScanResult() {
        return (ScanResult) arguments.get("ScanResult");
    }

    /**
     * Stores all seven keys, so every containsKey check elsewhere is true until something removes
     * an entry; the four object parameters are stored as given, null included, with no check.
     */
    public EnterFetchBillDetailsToUpiPayAmountArgs(ResponseSavePayee responsesavepayee, RegisterIntentResponse registerintentresponse, BillerResponse billerresponse, BillerData billerdata) {
        arguments.put("ResponseSavePayee", responsesavepayee);
        // CollectRequestList and ScanResult are mapped to null yet still present, so getArguments
        // writes them into the Bundle as null entries instead of leaving them out.
        arguments.put("CollectRequestList", null);
        arguments.put("mode", "bbps");
        arguments.put("ScanResult", null);
        arguments.put("RegisterIntentResponse", registerintentresponse);
        arguments.put("BillerResponse", billerresponse);
        arguments.put("BillerData", billerdata);
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (arguments.containsKey("ResponseSavePayee")) {
            ResponseSavePayee responsesavepayee = (ResponseSavePayee) arguments.get("ResponseSavePayee");
            // The branch depends only on the declared class and on null: a Parcelable class, or
            // any null value, takes the putParcelable path, while a non-null value of a
            // non-Parcelable class goes on to the Serializable check.
            if (!Parcelable.class.isAssignableFrom(ResponseSavePayee.class) && responsesavepayee != null) {
                // A class that is neither Parcelable nor Serializable cannot go into a Bundle, so
                // the call fails with UnsupportedOperationException before navigation, its message
                // built by UiHelpers.classNameMessage from the class and the trailing text.
                if (!Serializable.class.isAssignableFrom(ResponseSavePayee.class)) {
                    throw new UnsupportedOperationException(UiHelpers.classNameMessage(ResponseSavePayee.class,
                            new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
                }
                bundle.putSerializable("ResponseSavePayee", Serializable.class.cast(responsesavepayee));
            } else {
                // Parcelable.class.cast accepts null and returns null, which is how a null value
                // reaches the Bundle without a ClassCastException.
                bundle.putParcelable("ResponseSavePayee", Parcelable.class.cast(responsesavepayee));
            }
        }
        // Traced with the constructor's null: the value is null, so the first condition is false
        // and the else branch stores CollectRequestList as a null Parcelable.
        if (arguments.containsKey("CollectRequestList")) {
            CollectRequestList collectrequestlist = (CollectRequestList) arguments.get("CollectRequestList");
            if (!Parcelable.class.isAssignableFrom(CollectRequestList.class) && collectrequestlist != null) {
                if (!Serializable.class.isAssignableFrom(CollectRequestList.class)) {
                    throw new UnsupportedOperationException(UiHelpers.classNameMessage(CollectRequestList.class,
                            new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
                }
                bundle.putSerializable("CollectRequestList", Serializable.class.cast(collectrequestlist));
            } else {
                bundle.putParcelable("CollectRequestList", Parcelable.class.cast(collectrequestlist));
            }
        }
        // A String goes into a Bundle directly, so mode needs no Parcelable or Serializable check.
        if (arguments.containsKey("mode")) {
            bundle.putString("mode", (String) arguments.get("mode"));
        }
        if (arguments.containsKey("ScanResult")) {
            ScanResult scanresult = (ScanResult) arguments.get("ScanResult");
            if (!Parcelable.class.isAssignableFrom(ScanResult.class) && scanresult != null) {
                if (!Serializable.class.isAssignableFrom(ScanResult.class)) {
                    throw new UnsupportedOperationException(UiHelpers.classNameMessage(ScanResult.class,
                            new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
                }
                bundle.putSerializable("ScanResult", Serializable.class.cast(scanresult));
            } else {
                bundle.putParcelable("ScanResult", Parcelable.class.cast(scanresult));
            }
        }
        // Same per-key pattern as ResponseSavePayee; a null RegisterIntentResponse from the
        // constructor also lands in the putParcelable branch.
        if (arguments.containsKey("RegisterIntentResponse")) {
            RegisterIntentResponse registerintentresponse = (RegisterIntentResponse) arguments.get("RegisterIntentResponse");
            if (!Parcelable.class.isAssignableFrom(RegisterIntentResponse.class) && registerintentresponse != null) {
                if (!Serializable.class.isAssignableFrom(RegisterIntentResponse.class)) {
                    throw new UnsupportedOperationException(UiHelpers.classNameMessage(RegisterIntentResponse.class,
                            new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
                }
                bundle.putSerializable("RegisterIntentResponse", Serializable.class.cast(registerintentresponse));
            } else {
                bundle.putParcelable("RegisterIntentResponse", Parcelable.class.cast(registerintentresponse));
            }
        }
        if (arguments.containsKey("BillerResponse")) {
            BillerResponse billerresponse = (BillerResponse) arguments.get("BillerResponse");
            if (!Parcelable.class.isAssignableFrom(BillerResponse.class) && billerresponse != null) {
                if (!Serializable.class.isAssignableFrom(BillerResponse.class)) {
                    throw new UnsupportedOperationException(UiHelpers.classNameMessage(BillerResponse.class,
                            new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
                }
                bundle.putSerializable("BillerResponse", Serializable.class.cast(billerresponse));
            } else {
                bundle.putParcelable("BillerResponse", Parcelable.class.cast(billerresponse));
            }
        }
        // Last object key; the same rules apply, so a BillerData class that is neither Parcelable
        // nor Serializable makes every navigation with a non-null value throw.
        if (arguments.containsKey("BillerData")) {
            BillerData billerdata = (BillerData) arguments.get("BillerData");
            if (!Parcelable.class.isAssignableFrom(BillerData.class) && billerdata != null) {
                if (!Serializable.class.isAssignableFrom(BillerData.class)) {
                    throw new UnsupportedOperationException(UiHelpers.classNameMessage(BillerData.class,
                            new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
                }
                bundle.putSerializable("BillerData", Serializable.class.cast(billerdata));
            } else {
                bundle.putParcelable("BillerData", Parcelable.class.cast(billerdata));
            }
        }
        // Keys removed from the map are left out of the Bundle, so the receiving screen sees them
        // as absent rather than as null.
        return bundle;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Exact class comparison rather than instanceof, so only this final class can ever be
        // equal.
        if (obj == null || EnterFetchBillDetailsToUpiPayAmountArgs.class != obj.getClass()) {
            return false;
        }
        EnterFetchBillDetailsToUpiPayAmountArgs other = (EnterFetchBillDetailsToUpiPayAmountArgs) obj;
        // For each key, presence is compared before value, so a map with the key removed differs
        // from one mapping it to null, even though both getters return null.
        if (arguments.containsKey("ResponseSavePayee") != other.arguments.containsKey("ResponseSavePayee"))
            return false;
        // Equal when both values are null; otherwise the model class's own equals decides, so
        // distinct objects with equal contents count as the same argument.
        if (getResponseSavePayee() != null ? !getResponseSavePayee().equals(other.getResponseSavePayee()) : other.getResponseSavePayee() != null)
            return false;
        if (arguments.containsKey("CollectRequestList") != other.arguments.containsKey("CollectRequestList"))
            return false;
        if (getCollectRequestList() != null ? !getCollectRequestList().equals(other.getCollectRequestList()) : other.getCollectRequestList() != null)
            return false;
        if (arguments.containsKey("mode") != other.arguments.containsKey("mode"))
            return false;
        if (getMode() != null ? !getMode().equals(other.getMode()) : other.getMode() != null)
            return false;
        if (arguments.containsKey("ScanResult") != other.arguments.containsKey("ScanResult"))
            return false;
        if (getScanResult() != null ? !getScanResult().equals(other.getScanResult()) : other.getScanResult() != null)
            return false;
        if (arguments.containsKey("RegisterIntentResponse") != other.arguments.containsKey("RegisterIntentResponse"))
            return false;
        if (getRegisterIntentResponse() != null ? !getRegisterIntentResponse().equals(other.getRegisterIntentResponse()) : other.getRegisterIntentResponse() != null)
            return false;
        if (arguments.containsKey("BillerResponse") != other.arguments.containsKey("BillerResponse"))
            return false;
        if (getBillerResponse() != null ? !getBillerResponse().equals(other.getBillerResponse()) : other.getBillerResponse() != null)
            return false;
        if (arguments.containsKey("BillerData") != other.arguments.containsKey("BillerData"))
            return false;
        if (getBillerData() != null ? !getBillerData().equals(other.getBillerData()) : other.getBillerData() != null)
            return false;
        // The action id is not compared because it is the same constant for every instance.
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the values in the order equals checks them, null counting as 0 and each step
        // multiplying by 31; with ResponseSavePayee and CollectRequestList both null, the value
        // after those two keys is ((0 + 31) * 31 + 0) * 31 = 29791. The running total, the
        // BillerData hash, 31 and the action id then go to CommonHelpers.hashStep. Key presence is
        // not hashed, which keeps equal objects' hashes equal.
        return CommonHelpers.hashStep((((((((getResponseSavePayee() != null ? getResponseSavePayee().hashCode() : 0) + 31) * 31
                + (getCollectRequestList() != null ? getCollectRequestList().hashCode() : 0)) * 31
                + (getMode() != null ? getMode().hashCode() : 0)) * 31
                + (getScanResult() != null ? getScanResult().hashCode() : 0)) * 31
                + (getRegisterIntentResponse() != null ? getRegisterIntentResponse().hashCode() : 0)) * 31
                + (getBillerResponse() != null ? getBillerResponse().hashCode() : 0)) * 31,
                getBillerData() != null ? getBillerData().hashCode() : 0, 31,
                R.id.action_EnterFetchBillDetailsActivity_to_UpiPayAmountFragment);
    }

    @Override
    public final String toString() {
        // Prints the action id and then every argument in the same order as equals compares them,
        // reading each through its getter.
        return CommonHelpers.newBuilder("ActionEnterFetchBillDetailsActivityToUpiPayAmountFragment(actionId=",
                R.id.action_EnterFetchBillDetailsActivity_to_UpiPayAmountFragment, "){ResponseSavePayee=").append(getResponseSavePayee())
                .append(", CollectRequestList=").append(getCollectRequestList()).append(", mode=").append(getMode()).append(", ScanResult=")
                .append(getScanResult()).append(", RegisterIntentResponse=").append(getRegisterIntentResponse()).append(", BillerResponse=").append(getBillerResponse())
                .append(", BillerData=").append(getBillerData()).append("}").toString();
    }
}
