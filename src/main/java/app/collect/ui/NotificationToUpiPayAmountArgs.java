/*
 * Describes the navigation action from the notification screen to the pay-amount screen. It stores
 * seven arguments in one untyped map: the payee, the collect request and the mode come from the
 * caller, and four object slots start as null. getArguments turns each present key into a Bundle
 * entry, using putString for the mode and Parcelable or Serializable storage for the objects
 * according to each declared class. The getters, equals, hashCode and toString all read the same
 * map, and each map key is also its Bundle key.
 */
package app.collect.ui;

import android.os.Bundle;
import android.os.Parcelable;

import com.yesbank.yespaynext.R;
import com.bravevex.Billpayments.ElectricityBills.model.BillerResponse;
import com.bravevex.Billpayments.ElectricityBills.model.RegisterIntentResponse;
import com.bravevex.CollectMoney.model.CollectRequestList;
import com.bravevex.SendMoney.ScanQr.model.ScanResult;
import com.bravevex.SendMoney.payupi.model.ResponseSavePayee;
import com.bravevex.giftcard.model.BillerData;

import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

public final class NotificationToUpiPayAmountArgs
        implements NavDirections {
    /**
     * Every argument lives here as an untyped value that is cast on read. The map is public, so
     * keys added, removed or retyped outside the constructor change what getArguments emits and
     * how equals compares instances.
     */
    public final HashMap arguments = new HashMap();

    /**
     * No parameter is validated. A null payee, collect request or mode is stored as it is, and
     * later reaches the Bundle as a null entry.
     */
    public NotificationToUpiPayAmountArgs(ResponseSavePayee responseSavePayee, CollectRequestList collectRequestList, String mode) {
        this.arguments.put("ResponseSavePayee", responseSavePayee);
        this.arguments.put("CollectRequestList", collectRequestList);
        this.arguments.put("mode", mode);
        // The scan, register-intent and two biller slots are always null at construction, but
        // their keys exist. getArguments therefore writes four null Parcelable entries, and equals
        // sees the keys as present on both sides.
        this.arguments.put("ScanResult", null);
        this.arguments.put("RegisterIntentResponse", null);
        this.arguments.put("BillerResponse", null);
        this.arguments.put("BillerData", null);
    }

    @Override
    public final int getActionId() {
        return R.id.action_NotificationFragment_to_UpiPayAmountFragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // For each object argument, the declared class decides the storage. Parcelable types and
        // null values use putParcelable, and Serializable types use putSerializable. A non-null
        // value of any other class throws UnsupportedOperationException when getArguments is
        // called, not when it is stored.
        if (this.arguments.containsKey("ResponseSavePayee")) {
            ResponseSavePayee responseSavePayee = (ResponseSavePayee) this.arguments.get("ResponseSavePayee");
            if (Parcelable.class.isAssignableFrom(ResponseSavePayee.class) || responseSavePayee == null) {
                bundle.putParcelable("ResponseSavePayee", (Parcelable) Parcelable.class.cast(responseSavePayee));
            } else if (Serializable.class.isAssignableFrom(ResponseSavePayee.class)) {
                bundle.putSerializable("ResponseSavePayee", (Serializable) Serializable.class.cast(responseSavePayee));
            } else {
                throw new UnsupportedOperationException(ResponseSavePayee.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        // The same selection applies to CollectRequestList. A null collect request passed to the
        // constructor still produces a CollectRequestList key holding null.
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
        // The mode is a plain string, so it is copied with putString, and null is allowed.
        if (this.arguments.containsKey("mode")) {
            bundle.putString("mode", (String) this.arguments.get("mode"));
        }
        // ScanResult is null from construction, so unless the map is changed this always takes the
        // null path through putParcelable.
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
        // RegisterIntentResponse follows the same declared-class rule, and its null default goes
        // through putParcelable.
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
        // BillerResponse starts as null like the other constructor defaults, so it lands in the
        // Bundle as a null Parcelable entry.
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
            // The condition is the negation of the one used for the other slots, with the branches
            // swapped. The outcome is the same: Serializable storage or an exception only for a
            // non-null value whose class is not Parcelable, and putParcelable otherwise, including
            // for null.
            if (!Parcelable.class.isAssignableFrom(BillerData.class) && billerData != null) {
                if (Serializable.class.isAssignableFrom(BillerData.class)) {
                    bundle.putSerializable("BillerData", (Serializable) Serializable.class.cast(billerData));
                } else {
                    throw new UnsupportedOperationException(BillerData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                bundle.putParcelable("BillerData", (Parcelable) Parcelable.class.cast(billerData));
            }
        }
        return bundle;
    }

    /**
     * Each getter casts the raw map value back to its declared type. A missing key returns null,
     * the same as a stored null.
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

    public final String getMode() {
        return (String) this.arguments.get("mode");
    }

    public final RegisterIntentResponse getRegisterIntentResponse() {
        return (RegisterIntentResponse) this.arguments.get("RegisterIntentResponse");
    }

    public final ResponseSavePayee getResponseSavePayee() {
        return (ResponseSavePayee) this.arguments.get("ResponseSavePayee");
    }

    public final ScanResult getScanResult() {
        return (ScanResult) this.arguments.get("ScanResult");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || NotificationToUpiPayAmountArgs.class != obj.getClass()) {
            return false;
        }
        NotificationToUpiPayAmountArgs notificationToUpiPayAmountArgs = (NotificationToUpiPayAmountArgs) obj;
        // For each of the seven arguments, key presence is compared, then the values, using
        // null-safe equals. The order matches the constructor, and the first difference returns
        // false.
        if (this.arguments.containsKey("ResponseSavePayee") != notificationToUpiPayAmountArgs.arguments.containsKey("ResponseSavePayee")) {
            return false;
        }
        if (getResponseSavePayee() != null ? !getResponseSavePayee().equals(notificationToUpiPayAmountArgs.getResponseSavePayee()) : notificationToUpiPayAmountArgs.getResponseSavePayee() != null) {
            return false;
        }
        if (this.arguments.containsKey("CollectRequestList") != notificationToUpiPayAmountArgs.arguments.containsKey("CollectRequestList")) {
            return false;
        }
        if (getCollectRequestList() != null ? !getCollectRequestList().equals(notificationToUpiPayAmountArgs.getCollectRequestList()) : notificationToUpiPayAmountArgs.getCollectRequestList() != null) {
            return false;
        }
        if (this.arguments.containsKey("mode") != notificationToUpiPayAmountArgs.arguments.containsKey("mode")) {
            return false;
        }
        if (getMode() != null ? !getMode().equals(notificationToUpiPayAmountArgs.getMode()) : notificationToUpiPayAmountArgs.getMode() != null) {
            return false;
        }
        if (this.arguments.containsKey("ScanResult") != notificationToUpiPayAmountArgs.arguments.containsKey("ScanResult")) {
            return false;
        }
        if (getScanResult() != null ? !getScanResult().equals(notificationToUpiPayAmountArgs.getScanResult()) : notificationToUpiPayAmountArgs.getScanResult() != null) {
            return false;
        }
        if (this.arguments.containsKey("RegisterIntentResponse") != notificationToUpiPayAmountArgs.arguments.containsKey("RegisterIntentResponse")) {
            return false;
        }
        if (getRegisterIntentResponse() != null ? !getRegisterIntentResponse().equals(notificationToUpiPayAmountArgs.getRegisterIntentResponse()) : notificationToUpiPayAmountArgs.getRegisterIntentResponse() != null) {
            return false;
        }
        if (this.arguments.containsKey("BillerResponse") != notificationToUpiPayAmountArgs.arguments.containsKey("BillerResponse")) {
            return false;
        }
        if (getBillerResponse() != null ? !getBillerResponse().equals(notificationToUpiPayAmountArgs.getBillerResponse()) : notificationToUpiPayAmountArgs.getBillerResponse() != null) {
            return false;
        }
        if (this.arguments.containsKey("BillerData") != notificationToUpiPayAmountArgs.arguments.containsKey("BillerData")) {
            return false;
        }
        if (getBillerData() != null ? !getBillerData().equals(notificationToUpiPayAmountArgs.getBillerData()) : notificationToUpiPayAmountArgs.getBillerData() != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = 1;
        // The fold starts at 1 and multiplies by 31 before adding each value's hash, with null
        // counting as 0. With every value null, the seven steps give 31, 961, 29791, 923521,
        // 28629151 and 887503681, then overflow on the seventh step. The action id is added last,
        // so the int wraps silently.
        result = result * 31 + (getResponseSavePayee() != null ? getResponseSavePayee().hashCode() : 0);
        result = result * 31 + (getCollectRequestList() != null ? getCollectRequestList().hashCode() : 0);
        result = result * 31 + (getMode() != null ? getMode().hashCode() : 0);
        result = result * 31 + (getScanResult() != null ? getScanResult().hashCode() : 0);
        result = result * 31 + (getRegisterIntentResponse() != null ? getRegisterIntentResponse().hashCode() : 0);
        result = result * 31 + (getBillerResponse() != null ? getBillerResponse().hashCode() : 0);
        result = result * 31 + (getBillerData() != null ? getBillerData().hashCode() : 0);
        // The action id is folded in as the final term. It is the same constant that getActionId
        // returns.
        result = result * 31 + R.id.action_NotificationFragment_to_UpiPayAmountFragment;
        return result;
    }

    @Override
    public final String toString() {
        // Values are rendered through their own toString, and null slots print as "null". The
        // order matches equals and hashCode.
        return "ActionNotificationFragmentToUpiPayAmountFragment(actionId=" + R.id.action_NotificationFragment_to_UpiPayAmountFragment + "){ResponseSavePayee=" + getResponseSavePayee() + ", CollectRequestList=" + getCollectRequestList() + ", mode=" + getMode() + ", ScanResult=" + getScanResult() + ", RegisterIntentResponse=" + getRegisterIntentResponse() + ", BillerResponse=" + getBillerResponse() + ", BillerData=" + getBillerData() + "}";
    }

}
