/*
 * Navigation directions for action_HomePageFragment_to_UpiPayAmountFragment carrying seven named
 * arguments. The caller supplies a payee, a collect request, a mode string and a scan result; a
 * register intent response, a biller response and biller data start as null. Every value lives in
 * one raw map under its argument name. getArguments copies each entry into a Bundle, and equals,
 * hashCode and toString read the same entries through the typed getters. The key names are the
 * Bundle keys the destination receives, so renaming one here changes what arrives there.
 */
package app.homepage;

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

public final class UpiPayAmountArgs implements NavDirections {
    /**
     * Keys are argument names with the case shown ("ResponseSavePayee" but "mode"). The
     * constructor puts all seven, so every containsKey test in getArguments and equals is true
     * unless a caller edits this public map.
     */
    public final HashMap arguments = new HashMap();

    /**
     * Any of the four parameters may be null; a null is still stored, so the key stays present and
     * travels as a null Bundle entry.
     */
    public UpiPayAmountArgs(ResponseSavePayee responseSavePayee, CollectRequestList collectRequestList, String str, ScanResult scanResult) {
        arguments.put("ResponseSavePayee", responseSavePayee);
        arguments.put("CollectRequestList", collectRequestList);
        arguments.put("mode", str);
        arguments.put("ScanResult", scanResult);
        // These three arguments have no constructor parameter and start as null here.
        arguments.put("RegisterIntentResponse", null);
        arguments.put("BillerResponse", null);
        arguments.put("BillerData", null);
    }

    @Override
    public final int getActionId() {
        return R.id.action_HomePageFragment_to_UpiPayAmountFragment;
    }

    @Override
    public final Bundle getArguments() {
        // Entries are written in a fixed order: payee, collect request, mode, scan result,
        // register intent response, biller response, biller data.
        Bundle bundle = new Bundle();
        if (arguments.containsKey("ResponseSavePayee")) {
            ResponseSavePayee responseSavePayee = (ResponseSavePayee) arguments.get("ResponseSavePayee");
            // The test is on the declared class, so non-null values take the same branch on every
            // call. A null value always goes through putParcelable, which stores null under the
            // key.
            if (Parcelable.class.isAssignableFrom(ResponseSavePayee.class) || responseSavePayee == null) {
                bundle.putParcelable("ResponseSavePayee", (Parcelable) Parcelable.class.cast(responseSavePayee));
            } else if (Serializable.class.isAssignableFrom(ResponseSavePayee.class)) {
                bundle.putSerializable("ResponseSavePayee", (Serializable) Serializable.class.cast(responseSavePayee));
            } else {
                // Thrown only for a non-null value whose class is neither Parcelable nor
                // Serializable.
                throw new UnsupportedOperationException(androidx.camera.camera2.internal.UiHelpers.classNameMessage(ResponseSavePayee.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
            }
        }
        if (arguments.containsKey("CollectRequestList")) {
            CollectRequestList collectRequestList = (CollectRequestList) arguments.get("CollectRequestList");
            if (Parcelable.class.isAssignableFrom(CollectRequestList.class) || collectRequestList == null) {
                bundle.putParcelable("CollectRequestList", (Parcelable) Parcelable.class.cast(collectRequestList));
            } else if (Serializable.class.isAssignableFrom(CollectRequestList.class)) {
                bundle.putSerializable("CollectRequestList", (Serializable) Serializable.class.cast(collectRequestList));
            } else {
                throw new UnsupportedOperationException(androidx.camera.camera2.internal.UiHelpers.classNameMessage(CollectRequestList.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
            }
        }
        if (arguments.containsKey("mode")) {
            // mode is a plain String and needs no type test; a null mode is stored as a null
            // string.
            bundle.putString("mode", (String) arguments.get("mode"));
        }
        if (arguments.containsKey("ScanResult")) {
            ScanResult scanResult = (ScanResult) arguments.get("ScanResult");
            if (Parcelable.class.isAssignableFrom(ScanResult.class) || scanResult == null) {
                bundle.putParcelable("ScanResult", (Parcelable) Parcelable.class.cast(scanResult));
            } else if (Serializable.class.isAssignableFrom(ScanResult.class)) {
                bundle.putSerializable("ScanResult", (Serializable) Serializable.class.cast(scanResult));
            } else {
                throw new UnsupportedOperationException(androidx.camera.camera2.internal.UiHelpers.classNameMessage(ScanResult.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
            }
        }
        // The three entries below stay null unless a caller puts values into the public map, so
        // with the constructor alone they reach the Bundle as null Parcelable entries.
        if (arguments.containsKey("RegisterIntentResponse")) {
            RegisterIntentResponse registerIntentResponse = (RegisterIntentResponse) arguments.get("RegisterIntentResponse");
            if (Parcelable.class.isAssignableFrom(RegisterIntentResponse.class) || registerIntentResponse == null) {
                bundle.putParcelable("RegisterIntentResponse", (Parcelable) Parcelable.class.cast(registerIntentResponse));
            } else if (Serializable.class.isAssignableFrom(RegisterIntentResponse.class)) {
                bundle.putSerializable("RegisterIntentResponse", (Serializable) Serializable.class.cast(registerIntentResponse));
            } else {
                throw new UnsupportedOperationException(androidx.camera.camera2.internal.UiHelpers.classNameMessage(RegisterIntentResponse.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
            }
        }
        if (arguments.containsKey("BillerResponse")) {
            BillerResponse billerResponse = (BillerResponse) arguments.get("BillerResponse");
            if (Parcelable.class.isAssignableFrom(BillerResponse.class) || billerResponse == null) {
                bundle.putParcelable("BillerResponse", (Parcelable) Parcelable.class.cast(billerResponse));
            } else if (Serializable.class.isAssignableFrom(BillerResponse.class)) {
                bundle.putSerializable("BillerResponse", (Serializable) Serializable.class.cast(billerResponse));
            } else {
                throw new UnsupportedOperationException(androidx.camera.camera2.internal.UiHelpers.classNameMessage(BillerResponse.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
            }
        }
        if (arguments.containsKey("BillerData")) {
            BillerData billerData = (BillerData) arguments.get("BillerData");
            if (Parcelable.class.isAssignableFrom(BillerData.class) || billerData == null) {
                bundle.putParcelable("BillerData", (Parcelable) Parcelable.class.cast(billerData));
            } else if (Serializable.class.isAssignableFrom(BillerData.class)) {
                bundle.putSerializable("BillerData", (Serializable) Serializable.class.cast(billerData));
            } else {
                throw new UnsupportedOperationException(androidx.camera.camera2.internal.UiHelpers.classNameMessage(BillerData.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
            }
        }
        return bundle;
    }

    /**
     * Each getter casts the raw map entry to its declared type; a missing key returns null, just
     * as a stored null does.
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

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || UpiPayAmountArgs.class != obj.getClass()) {
            return false;
        }
        // Arguments are checked in constructor order, first for key presence and then for value
        // equality; the first mismatch returns false. The action id needs no comparison, because
        // both objects are this final class and getActionId returns a constant.
        UpiPayAmountArgs upiPayAmountArgs = (UpiPayAmountArgs) obj;
        if (arguments.containsKey("ResponseSavePayee") != upiPayAmountArgs.arguments.containsKey("ResponseSavePayee")) {
            return false;
        }
        // The value test is null-safe: two nulls are equal, while null against non-null is a
        // mismatch.
        if (getResponseSavePayee() != null ? !getResponseSavePayee().equals(upiPayAmountArgs.getResponseSavePayee()) : upiPayAmountArgs.getResponseSavePayee() != null) {
            return false;
        }
        if (arguments.containsKey("CollectRequestList") != upiPayAmountArgs.arguments.containsKey("CollectRequestList")) {
            return false;
        }
        if (getCollectRequestList() != null ? !getCollectRequestList().equals(upiPayAmountArgs.getCollectRequestList()) : upiPayAmountArgs.getCollectRequestList() != null) {
            return false;
        }
        if (arguments.containsKey("mode") != upiPayAmountArgs.arguments.containsKey("mode")) {
            return false;
        }
        if (getMode() != null ? !getMode().equals(upiPayAmountArgs.getMode()) : upiPayAmountArgs.getMode() != null) {
            return false;
        }
        if (arguments.containsKey("ScanResult") != upiPayAmountArgs.arguments.containsKey("ScanResult")) {
            return false;
        }
        if (getScanResult() != null ? !getScanResult().equals(upiPayAmountArgs.getScanResult()) : upiPayAmountArgs.getScanResult() != null) {
            return false;
        }
        if (arguments.containsKey("RegisterIntentResponse") != upiPayAmountArgs.arguments.containsKey("RegisterIntentResponse")) {
            return false;
        }
        if (getRegisterIntentResponse() != null ? !getRegisterIntentResponse().equals(upiPayAmountArgs.getRegisterIntentResponse()) : upiPayAmountArgs.getRegisterIntentResponse() != null) {
            return false;
        }
        if (arguments.containsKey("BillerResponse") != upiPayAmountArgs.arguments.containsKey("BillerResponse")) {
            return false;
        }
        if (getBillerResponse() != null ? !getBillerResponse().equals(upiPayAmountArgs.getBillerResponse()) : upiPayAmountArgs.getBillerResponse() != null) {
            return false;
        }
        if (arguments.containsKey("BillerData") != upiPayAmountArgs.arguments.containsKey("BillerData")) {
            return false;
        }
        if (getBillerData() != null ? !getBillerData().equals(upiPayAmountArgs.getBillerData()) : upiPayAmountArgs.getBillerData() != null) {
            return false;
        }
        return true;
    }

    public final String getMode() {
        return (String) arguments.get("mode");
    }

    public final RegisterIntentResponse getRegisterIntentResponse() {
        return (RegisterIntentResponse) arguments.get("RegisterIntentResponse");
    }

    public final ResponseSavePayee getResponseSavePayee() {
        return (ResponseSavePayee) arguments.get("ResponseSavePayee");
    }

    @Override
    public final int hashCode() {
        int payeeHash;
        int listHash;
        int modeHash;
        int scanHash;
        int intentHash;
        int billerResponseHash;
        int billerDataHash;
        if (getResponseSavePayee() != null) {
            payeeHash = getResponseSavePayee().hashCode();
        } else {
            payeeHash = 0;
        }
        // Each later step adds the next argument's hash (0 for null) and multiplies by 31,
        // starting from (payeeHash + 31) * 31. With every argument null, the running value after
        // the biller response step is 31^7 = 27512614111, which int arithmetic wraps to
        // 1742810335.
        int result = (payeeHash + 31) * 31;
        if (getCollectRequestList() != null) {
            listHash = getCollectRequestList().hashCode();
        } else {
            listHash = 0;
        }
        result = (result + listHash) * 31;
        if (getMode() != null) {
            modeHash = getMode().hashCode();
        } else {
            modeHash = 0;
        }
        result = (result + modeHash) * 31;
        if (getScanResult() != null) {
            scanHash = getScanResult().hashCode();
        } else {
            scanHash = 0;
        }
        result = (result + scanHash) * 31;
        if (getRegisterIntentResponse() != null) {
            intentHash = getRegisterIntentResponse().hashCode();
        } else {
            intentHash = 0;
        }
        result = (result + intentHash) * 31;
        if (getBillerResponse() != null) {
            billerResponseHash = getBillerResponse().hashCode();
        } else {
            billerResponseHash = 0;
        }
        result = (result + billerResponseHash) * 31;
        if (getBillerData() != null) {
            billerDataHash = getBillerData().hashCode();
        } else {
            billerDataHash = 0;
        }
        // The biller data hash, 0 when null, is passed with 31 and the action id to
        // CommonHelpers.hashStep.
        return androidx.activity.CommonHelpers.hashStep(result, billerDataHash, 31, R.id.action_HomePageFragment_to_UpiPayAmountFragment);
    }

    public final ScanResult getScanResult() {
        return (ScanResult) arguments.get("ScanResult");
    }

    @Override
    public final String toString() {
        // The text lists the action id and all seven arguments in constructor order.
        return androidx.activity.CommonHelpers.newBuilder("ActionHomePageFragmentToUpiPayAmountFragment(actionId=",
                R.id.action_HomePageFragment_to_UpiPayAmountFragment, "){ResponseSavePayee=").append(getResponseSavePayee())
                .append(", CollectRequestList=").append(getCollectRequestList()).append(", mode=").append(getMode())
                .append(", ScanResult=").append(getScanResult()).append(", RegisterIntentResponse=")
                .append(getRegisterIntentResponse()).append(", BillerResponse=").append(getBillerResponse())
                .append(", BillerData=").append(getBillerData()).append("}").toString();
    }
}
