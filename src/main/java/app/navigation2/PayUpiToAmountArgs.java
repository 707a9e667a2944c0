/*
 * Packages the arguments for the navigation action whose id getActionId returns, in the
 * NavDirections form the Navigation library consumes. The constructor fills a name-to-value map
 * with seven argument slots. Only ResponseSavePayee and mode come from the caller, and the other
 * five are stored as null. getArguments converts that map into a Bundle, choosing Parcelable or
 * Serializable storage per argument type. The getters, equals, hashCode and toString all read the
 * same map by key name.
 */
package app.navigation2;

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

public final class PayUpiToAmountArgs implements NavDirections {
   /**
    * Raw HashMap keyed by argument name; the key strings must match exactly across the
    * constructor, getArguments, the getters and equals, since a mismatch makes a lookup return
    * null or skips the argument.
    */
   public final HashMap arguments = new HashMap();

   public PayUpiToAmountArgs(ResponseSavePayee responseSavePayee, String mode) {
      this.arguments.put("ResponseSavePayee", responseSavePayee);
      this.arguments.put("CollectRequestList", null);
      // The check runs after the first two puts, but a null mode throws IllegalArgumentException
      // out of the constructor, so the partly filled object is never handed back.
      if (mode == null) {
         throw new IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("mode", mode);
      // Storing explicit nulls still creates the keys, so containsKey is true for them in
      // getArguments and equals, and the Bundle gets null entries rather than no entries.
      this.arguments.put("ScanResult", null);
      this.arguments.put("RegisterIntentResponse", null);
      this.arguments.put("BillerResponse", null);
      this.arguments.put("BillerData", null);
   }

   @Override
   public Bundle getArguments() {
      Bundle bundle = new Bundle();
      // Every block below checks the declared class, not the runtime object, so the storage form
      // is fixed per type. A null value goes through putParcelable, which accepts null, so a null
      // never reaches the Serializable check.
      if (this.arguments.containsKey("ResponseSavePayee")) {
         ResponseSavePayee responseSavePayee = (ResponseSavePayee)this.arguments.get("ResponseSavePayee");
         if (Parcelable.class.isAssignableFrom(ResponseSavePayee.class) || responseSavePayee == null) {
            bundle.putParcelable("ResponseSavePayee", (Parcelable)Parcelable.class.cast(responseSavePayee));
         } else {
            // A type that is neither Parcelable nor Serializable cannot be put in a Bundle, so
            // building the arguments fails here with UnsupportedOperationException.
            if (!Serializable.class.isAssignableFrom(ResponseSavePayee.class)) {
               throw new UnsupportedOperationException(UiHelpers.classNameMessage(ResponseSavePayee.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
            }

            bundle.putSerializable("ResponseSavePayee", (Serializable)Serializable.class.cast(responseSavePayee));
         }
      }

      if (this.arguments.containsKey("CollectRequestList")) {
         CollectRequestList collectRequestList = (CollectRequestList)this.arguments.get("CollectRequestList");
         if (Parcelable.class.isAssignableFrom(CollectRequestList.class) || collectRequestList == null) {
            bundle.putParcelable("CollectRequestList", (Parcelable)Parcelable.class.cast(collectRequestList));
         } else {
            if (!Serializable.class.isAssignableFrom(CollectRequestList.class)) {
               throw new UnsupportedOperationException(UiHelpers.classNameMessage(CollectRequestList.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
            }

            bundle.putSerializable("CollectRequestList", (Serializable)Serializable.class.cast(collectRequestList));
         }
      }

      // mode is a plain String, so it needs no type check and is stored with putString.
      if (this.arguments.containsKey("mode")) {
         bundle.putString("mode", (String)this.arguments.get("mode"));
      }

      if (this.arguments.containsKey("ScanResult")) {
         ScanResult scanResult = (ScanResult)this.arguments.get("ScanResult");
         if (Parcelable.class.isAssignableFrom(ScanResult.class) || scanResult == null) {
            bundle.putParcelable("ScanResult", (Parcelable)Parcelable.class.cast(scanResult));
         } else {
            if (!Serializable.class.isAssignableFrom(ScanResult.class)) {
               throw new UnsupportedOperationException(UiHelpers.classNameMessage(ScanResult.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
            }

            bundle.putSerializable("ScanResult", (Serializable)Serializable.class.cast(scanResult));
         }
      }

      if (this.arguments.containsKey("RegisterIntentResponse")) {
         RegisterIntentResponse registerIntentResponse = (RegisterIntentResponse)this.arguments.get("RegisterIntentResponse");
         if (Parcelable.class.isAssignableFrom(RegisterIntentResponse.class) || registerIntentResponse == null) {
            bundle.putParcelable("RegisterIntentResponse", (Parcelable)Parcelable.class.cast(registerIntentResponse));
         } else {
            if (!Serializable.class.isAssignableFrom(RegisterIntentResponse.class)) {
               throw new UnsupportedOperationException(UiHelpers.classNameMessage(RegisterIntentResponse.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
            }

            bundle.putSerializable("RegisterIntentResponse", (Serializable)Serializable.class.cast(registerIntentResponse));
         }
      }

      if (this.arguments.containsKey("BillerResponse")) {
         BillerResponse billerResponse = (BillerResponse)this.arguments.get("BillerResponse");
         if (Parcelable.class.isAssignableFrom(BillerResponse.class) || billerResponse == null) {
            bundle.putParcelable("BillerResponse", (Parcelable)Parcelable.class.cast(billerResponse));
         } else {
            if (!Serializable.class.isAssignableFrom(BillerResponse.class)) {
               throw new UnsupportedOperationException(UiHelpers.classNameMessage(BillerResponse.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
            }

            bundle.putSerializable("BillerResponse", (Serializable)Serializable.class.cast(billerResponse));
         }
      }

      if (this.arguments.containsKey("BillerData")) {
         BillerData billerData = (BillerData)this.arguments.get("BillerData");
         if (Parcelable.class.isAssignableFrom(BillerData.class) || billerData == null) {
            bundle.putParcelable("BillerData", (Parcelable)Parcelable.class.cast(billerData));
         } else {
            if (!Serializable.class.isAssignableFrom(BillerData.class)) {
               throw new UnsupportedOperationException(UiHelpers.classNameMessage(BillerData.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
            }

            bundle.putSerializable("BillerData", (Serializable)Serializable.class.cast(billerData));
         }
      }

      // Keys are copied in a fixed order, but Bundle lookups are by name, so the order has no
      // effect on whoever reads the Bundle.
      return bundle;
   }

   @Override
   public int getActionId() {
      // Resource id of the navigation action; it is also folded into hashCode and printed by
      // toString, so changing the action changes both.
      return R.id.action_payUpiFragment_to_UpiPayAmountFragment;
   }

   /**
    * Each getter casts whatever is stored under its key. A value of another type put into the
    * public map would fail here with ClassCastException, while a missing key or a stored null
    * returns null.
    */
   public BillerData getBillerData() {
      return (BillerData)this.arguments.get("BillerData");
   }

   public BillerResponse getBillerResponse() {
      return (BillerResponse)this.arguments.get("BillerResponse");
   }

   public CollectRequestList getCollectRequestList() {
      return (CollectRequestList)this.arguments.get("CollectRequestList");
   }

   public String getMode() {
      return (String)this.arguments.get("mode");
   }

   public RegisterIntentResponse getRegisterIntentResponse() {
      return (RegisterIntentResponse)this.arguments.get("RegisterIntentResponse");
   }

   public ResponseSavePayee getResponseSavePayee() {
      return (ResponseSavePayee)this.arguments.get("ResponseSavePayee");
   }

   public ScanResult getScanResult() {
      return (ScanResult)this.arguments.get("ScanResult");
   }

   @Override
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      }
      if (o == null || PayUpiToAmountArgs.class != o.getClass()) {
         return false;
      }
      PayUpiToAmountArgs that = (PayUpiToAmountArgs) o;
      // For each argument, equals first requires the key to be present in both maps or in neither,
      // then compares values with null-safe equals. Both checks are needed because a stored null
      // and a missing key both make the getter return null.
      if (this.arguments.containsKey("ResponseSavePayee") != that.arguments.containsKey("ResponseSavePayee")) {
         return false;
      }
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

   /**
    * Combines argument hashes in the same order equals compares them, counting a null as 0. It
    * starts with the first hash plus 31, then for each further argument takes the running value
    * times 31 plus that hash. The int products overflow and wrap, which still gives equal objects
    * equal hashes.
    */
   @Override
   public int hashCode() {
      // the action id is folded into the hash last
      return CommonHelpers.hashStep((((((((getResponseSavePayee() != null ? getResponseSavePayee().hashCode() : 0) + 31) * 31 + (getCollectRequestList() != null ? getCollectRequestList().hashCode() : 0)) * 31
            + (getMode() != null ? getMode().hashCode() : 0)) * 31 + (getScanResult() != null ? getScanResult().hashCode() : 0)) * 31
            + (getRegisterIntentResponse() != null ? getRegisterIntentResponse().hashCode() : 0)) * 31 + (getBillerResponse() != null ? getBillerResponse().hashCode() : 0)) * 31,
            getBillerData() != null ? getBillerData().hashCode() : 0, 31, R.id.action_payUpiFragment_to_UpiPayAmountFragment);
   }

   /**
    * Prints the action id followed by every argument in the same order; StringBuilder.append
    * prints a null argument as "null".
    */
   @Override
   public String toString() {
      return CommonHelpers.newBuilder("ActionPayUpiFragmentToUpiPayAmountFragment(actionId=",
            R.id.action_payUpiFragment_to_UpiPayAmountFragment, "){ResponseSavePayee=").append(getResponseSavePayee())
            .append(", CollectRequestList=").append(getCollectRequestList()).append(", mode=").append(getMode()).append(", ScanResult=")
            .append(getScanResult()).append(", RegisterIntentResponse=").append(getRegisterIntentResponse()).append(", BillerResponse=").append(getBillerResponse())
            .append(", BillerData=").append(getBillerData()).append("}").toString();
   }
}
