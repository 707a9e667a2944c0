/*
 * Describes a navigation from the template screen to the UPI pay amount screen, together with its
 * seven arguments. The constructor fills a map with the caller's payee, register-intent response,
 * biller response and biller data, a fixed mode string, and null for the collect request list and
 * the scan result. getArguments copies each present key into a Bundle, choosing Parcelable or
 * Serializable according to the argument's declared class. getActionId names the navigation
 * action. equals, hashCode and toString all read the same map through the typed getters.
 */
package giftcard.ui;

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

public final class TemplateToUpiPayAmountAction implements NavDirections {
   /**
    * A raw map keyed by argument name, with values typed only by the casts in the getters. Each
    * key string must match exactly across the constructor, getArguments, the getters and equals.
    * The field is public and mutable, so a removed key drops out of the bundle, and equals treats
    * whether a key is present as part of identity.
    */
   public final HashMap arguments;

   public TemplateToUpiPayAmountAction(ResponseSavePayee payee, RegisterIntentResponse registerIntentResponse, BillerResponse billerResponse, BillerData billerData) {
      this.arguments = new HashMap();
      this.arguments.put("ResponseSavePayee", payee);
      // These keys are stored with an explicit null so that they exist. containsKey is then true,
      // and getArguments writes a null entry for them instead of leaving them out.
      this.arguments.put("CollectRequestList", null);
      // Every instance built by this constructor carries this same mode string, which getArguments
      // writes under "mode" as a plain String.
      this.arguments.put("mode", "bbpsGiftCard");
      this.arguments.put("ScanResult", null);
      this.arguments.put("RegisterIntentResponse", registerIntentResponse);
      this.arguments.put("BillerResponse", billerResponse);
      this.arguments.put("BillerData", billerData);
   }

   /**
    * Builds a new Bundle on each call. For each present key, a value whose declared class
    * implements Parcelable, or a null value, goes through putParcelable. Otherwise the class must
    * implement Serializable and the value goes through putSerializable. If it implements neither,
    * the method throws UnsupportedOperationException with a message naming the class. The test is
    * on the declared class, not on the runtime value.
    */
   @Override
   @SuppressWarnings("unchecked")
   public final Bundle getArguments() {
      Bundle bundle = new Bundle();
      if (this.arguments.containsKey("ResponseSavePayee")) {
         ResponseSavePayee payee = (ResponseSavePayee)this.arguments.get("ResponseSavePayee");
         // Checking for null in the same condition sends a null payee through putParcelable
         // whatever its class implements, so a null never reaches the Serializable test or the
         // exception.
         if (Parcelable.class.isAssignableFrom(ResponseSavePayee.class) || payee == null) {
            bundle.putParcelable("ResponseSavePayee", (Parcelable)Parcelable.class.cast(payee));
         } else {
            if (!Serializable.class.isAssignableFrom(ResponseSavePayee.class)) {
               // This throw happens on every call, not only for some values. Any navigation that
               // reads these arguments fails until the class implements Parcelable or
               // Serializable.
               throw new UnsupportedOperationException(UiHelpers.classNameMessage(ResponseSavePayee.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
            }

            bundle.putSerializable("ResponseSavePayee", (Serializable)Serializable.class.cast(payee));
         }
      }

      if (this.arguments.containsKey("CollectRequestList")) {
         // The constructor always stores null here, so for an unmodified instance this takes the
         // null branch of putParcelable.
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

      if (this.arguments.containsKey("mode")) {
         // The value is cast to String, so a non-String put into the map under "mode" would throw
         // ClassCastException here.
         bundle.putString("mode", (String)this.arguments.get("mode"));
      }

      if (this.arguments.containsKey("ScanResult")) {
         // The constructor always stores null here as well, so it is written as a null Parcelable
         // entry.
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

      return bundle;
   }

   @Override
   public final int getActionId() {
      // The action id from the navigation graph resources. The graph that the navigation runs
      // against must define it for this direction to be used.
      return R.id.action_templateFragment_to_UpiPayAmountFragment;
   }

   public final BillerData getBillerData() {
      // Each getter casts the map value and returns null both when the key is missing and when the
      // stored value is null. Only the containsKey checks in equals tell these two cases apart.
      return (BillerData)this.arguments.get("BillerData");
   }

   public final BillerResponse getBillerResponse() {
      return (BillerResponse)this.arguments.get("BillerResponse");
   }

   public final CollectRequestList getCollectRequestList() {
      return (CollectRequestList)this.arguments.get("CollectRequestList");
   }

   /**
    * Requires the exact same class. It then checks the seven keys in a fixed order: whether each
    * key is present must match, and the two values must both be null or equal by their own equals.
    * It returns false at the first difference and true only when all seven match.
    */
   @Override
   public final boolean equals(Object object) {
      if (this == object) {
         return true;
      } else if (object != null && TemplateToUpiPayAmountAction.class == object.getClass()) {
         TemplateToUpiPayAmountAction other = (TemplateToUpiPayAmountAction)object;
         if (this.arguments.containsKey("ResponseSavePayee") != other.arguments.containsKey("ResponseSavePayee")) {
            return false;
         } else {
            if (this.getResponseSavePayee() != null) {
               if (!this.getResponseSavePayee().equals(other.getResponseSavePayee())) {
                  return false;
               }
            } else if (other.getResponseSavePayee() != null) {
               return false;
            }

            if (this.arguments.containsKey("CollectRequestList") != other.arguments.containsKey("CollectRequestList")) {
               return false;
            } else {
               if (this.getCollectRequestList() != null) {
                  if (!this.getCollectRequestList().equals(other.getCollectRequestList())) {
                     return false;
                  }
               } else if (other.getCollectRequestList() != null) {
                  return false;
               }

               if (this.arguments.containsKey("mode") != other.arguments.containsKey("mode")) {
                  return false;
               } else {
                  if (this.getMode() != null) {
                     if (!this.getMode().equals(other.getMode())) {
                        return false;
                     }
                  } else if (other.getMode() != null) {
                     return false;
                  }

                  if (this.arguments.containsKey("ScanResult") != other.arguments.containsKey("ScanResult")) {
                     return false;
                  } else {
                     if (this.getScanResult() != null) {
                        if (!this.getScanResult().equals(other.getScanResult())) {
                           return false;
                        }
                     } else if (other.getScanResult() != null) {
                        return false;
                     }

                     if (this.arguments.containsKey("RegisterIntentResponse") != other.arguments.containsKey("RegisterIntentResponse")) {
                        return false;
                     } else {
                        if (this.getRegisterIntentResponse() != null) {
                           if (!this.getRegisterIntentResponse().equals(other.getRegisterIntentResponse())) {
                              return false;
                           }
                        } else if (other.getRegisterIntentResponse() != null) {
                           return false;
                        }

                        if (this.arguments.containsKey("BillerResponse") != other.arguments.containsKey("BillerResponse")) {
                           return false;
                        } else {
                           if (this.getBillerResponse() != null) {
                              if (!this.getBillerResponse().equals(other.getBillerResponse())) {
                                 return false;
                              }
                           } else if (other.getBillerResponse() != null) {
                              return false;
                           }

                           if (this.arguments.containsKey("BillerData") != other.arguments.containsKey("BillerData")) {
                              return false;
                           } else {
                              if (this.getBillerData() != null) {
                                 if (!this.getBillerData().equals(other.getBillerData())) {
                                    return false;
                                 }
                              } else if (other.getBillerData() != null) {
                                 return false;
                              }

                              // Reached only after all seven keys have matched in both presence
                              // and value.
                              return true;
                           }
                        }
                     }
                  }
               }
            }
         }
      } else {
         return false;
      }
   }

   public final String getMode() {
      return (String)this.arguments.get("mode");
   }

   public final RegisterIntentResponse getRegisterIntentResponse() {
      return (RegisterIntentResponse)this.arguments.get("RegisterIntentResponse");
   }

   public final ResponseSavePayee getResponseSavePayee() {
      return (ResponseSavePayee)this.arguments.get("ResponseSavePayee");
   }

   /**
    * Combines the seven value hashes, with null counting as 0, by repeatedly multiplying by 31 and
    * adding. The partial sum, the biller data hash, 31 and the action id then go to
    * CommonHelpers.hashStep. Key presence is not hashed, but a missing key and a null value both
    * hash as 0, so objects that are equal still get equal hashes.
    */
   @Override
   public final int hashCode() {
      int payeeHash;
      if (this.getResponseSavePayee() != null) {
         payeeHash = this.getResponseSavePayee().hashCode();
      } else {
         payeeHash = 0;
      }

      int collectRequestListHash;
      if (this.getCollectRequestList() != null) {
         collectRequestListHash = this.getCollectRequestList().hashCode();
      } else {
         collectRequestListHash = 0;
      }

      int modeHash;
      if (this.getMode() != null) {
         modeHash = this.getMode().hashCode();
      } else {
         modeHash = 0;
      }

      int scanResultHash;
      if (this.getScanResult() != null) {
         scanResultHash = this.getScanResult().hashCode();
      } else {
         scanResultHash = 0;
      }

      int registerIntentResponseHash;
      if (this.getRegisterIntentResponse() != null) {
         registerIntentResponseHash = this.getRegisterIntentResponse().hashCode();
      } else {
         registerIntentResponseHash = 0;
      }

      int billerResponseHash;
      if (this.getBillerResponse() != null) {
         billerResponseHash = this.getBillerResponse().hashCode();
      } else {
         billerResponseHash = 0;
      }


      int billerDataHash;
      if (this.getBillerData() != null) {
         billerDataHash = this.getBillerData().hashCode();
      } else {
         billerDataHash = 0;
      }

      // With every value null, the partial sum is 31 to the seventh power, which is 27512614111.
      // That overflows int arithmetic and wraps to 1742810335 before it is passed on.
      return CommonHelpers.hashStep(((((((payeeHash + 31) * 31 + collectRequestListHash) * 31 + modeHash) * 31 + scanResultHash) * 31 + registerIntentResponseHash) * 31 + billerResponseHash) * 31, billerDataHash, 31, R.id.action_templateFragment_to_UpiPayAmountFragment);
   }

   public final ScanResult getScanResult() {
      return (ScanResult)this.arguments.get("ScanResult");
   }

   /**
    * Lists the action id and then each argument, read through its getter in the same order that
    * equals and hashCode use.
    */
   @Override
   public final String toString() {
      return CommonHelpers.newBuilder("ActionTemplateFragmentToUpiPayAmountFragment(actionId=", R.id.action_templateFragment_to_UpiPayAmountFragment, "){ResponseSavePayee=").append(this.getResponseSavePayee()).append(", CollectRequestList=").append(this.getCollectRequestList()).append(", mode=").append(this.getMode()).append(", ScanResult=").append(this.getScanResult()).append(", RegisterIntentResponse=").append(this.getRegisterIntentResponse()).append(", BillerResponse=").append(this.getBillerResponse()).append(", BillerData=").append(this.getBillerData()).append("}").toString();
   }
}
