/*
 * Packages the arguments for the navigation action
 * R.id.action_addNewBankFragment_to_UpiPayAmountFragment. The constructor stores seven named
 * values in a map, getArguments copies them into a Bundle, and getActionId supplies the action
 * resource. Typed getters read the same map back, and toString, equals and hashCode are all built
 * on those getters. The map keys are string literals repeated in every method, so a key renamed in
 * one place must be renamed in all of them. Callers supply only a payee record and a mode string;
 * the other five values start as null.
 */
package app.nav.payment;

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

/**
 * Implements NavDirections, so a NavController can navigate with an instance, taking the
 * destination from getActionId and the arguments from getArguments.
 */
public final class BankToUpiPayAmountArgs implements NavDirections {

    /**
     * Raw map from argument name to value. It is public and mutable, so code that adds or removes
     * keys changes what getArguments emits and how equals compares. The getters cast on read, so a
     * value of the wrong type put under a key surfaces as a ClassCastException there.
     */
    public final HashMap arguments;

    /**
     * Both parameters are stored, and the five other keys are put with null values, so all seven
     * keys are present afterwards. A null mode throws IllegalArgumentException; responseSavePayee
     * may be null.
     */
    public BankToUpiPayAmountArgs(ResponseSavePayee responseSavePayee, String mode) {
        this.arguments = new HashMap();
        this.arguments.put("ResponseSavePayee",responseSavePayee);
        // Putting null rather than leaving the key out matters: getArguments writes a key only
        // when containsKey is true, so these nulls still appear in the Bundle.
        this.arguments.put("CollectRequestList",null);
        if(mode == null){
            throw new IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value.");
        } else {
            this.arguments.put("mode", mode);
            this.arguments.put("ScanResult",null);
            this.arguments.put("RegisterIntentResponse",null);
            this.arguments.put("BillerResponse",null);
            this.arguments.put("BillerData",null);
        }
    }

    /**
     * Copies the map into a new Bundle, key by key in a fixed order. Each object value goes
     * through the same three-way choice. putParcelable is used when its declared class implements
     * Parcelable or the value is null; otherwise putSerializable is used when the class implements
     * Serializable; otherwise UnsupportedOperationException is thrown with the class name. The
     * test looks at the declared class, not the runtime object, so an interface implemented only
     * by a subclass is not considered.
     */
    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        if(this.arguments.containsKey("ResponseSavePayee")) {
            ResponseSavePayee responseSavePayee = (ResponseSavePayee)this.arguments.get("ResponseSavePayee");
            // Example: a null payee takes this branch whatever the class, so the Bundle maps
            // ResponseSavePayee to null through putParcelable. A non-null payee takes it only if
            // ResponseSavePayee itself implements Parcelable.
            if(Parcelable.class.isAssignableFrom(ResponseSavePayee.class) || responseSavePayee == null) {
                // Class.cast returns null for a null argument, so a null value never reaches the
                // Serializable check.
                bundle.putParcelable("ResponseSavePayee", (Parcelable)Parcelable.class.cast(responseSavePayee));
            } else {
                if(!Serializable.class.isAssignableFrom(ResponseSavePayee.class)) {
                    // Reached only for a non-null value whose declared class implements neither
                    // interface. UiHelpers.classNameMessage assembles the message from the class
                    // and the suffix text.
                    throw new UnsupportedOperationException(UiHelpers.classNameMessage(ResponseSavePayee.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
                }

                bundle.putSerializable("ResponseSavePayee", (Serializable)Serializable.class.cast(responseSavePayee));
            }
        }

        if(this.arguments.containsKey("CollectRequestList")) {
            CollectRequestList collectRequestList = (CollectRequestList)this.arguments.get("CollectRequestList");
            if(Parcelable.class.isAssignableFrom(CollectRequestList.class) || collectRequestList == null) {
                bundle.putParcelable("CollectRequestList", (Parcelable)Parcelable.class.cast(collectRequestList));
            } else {
                if(!Serializable.class.isAssignableFrom(CollectRequestList.class)) {
                    throw new UnsupportedOperationException(UiHelpers.classNameMessage(CollectRequestList.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
                }

                bundle.putSerializable("CollectRequestList", (Serializable)Serializable.class.cast(collectRequestList));
            }
        }

        // The mode string needs no interface check and goes in through putString; the constructor
        // makes it non-null for instances it builds.
        if(this.arguments.containsKey("mode")) {
            String mode = (String)this.arguments.get("mode");
            bundle.putString("mode", mode);
        }

        // ScanResult, RegisterIntentResponse, BillerResponse and BillerData repeat the payee logic
        // exactly. All four are null after the constructor, so unless the map is changed they
        // reach the Bundle through putParcelable with a null value.
        if(this.arguments.containsKey("ScanResult")) {
            ScanResult scanResult = (ScanResult)this.arguments.get("ScanResult");
            if(Parcelable.class.isAssignableFrom(ScanResult.class) || scanResult == null) {
                bundle.putParcelable("ScanResult", (Parcelable)Parcelable.class.cast(scanResult));
            } else {
                if(!Serializable.class.isAssignableFrom(ScanResult.class)) {
                    throw new UnsupportedOperationException(UiHelpers.classNameMessage(ScanResult.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
                }

                bundle.putSerializable("ScanResult", (Serializable)Serializable.class.cast(scanResult));
            }
        }

        if(this.arguments.containsKey("RegisterIntentResponse")) {
            RegisterIntentResponse registerIntentResponse = (RegisterIntentResponse)this.arguments.get("RegisterIntentResponse");
            if(Parcelable.class.isAssignableFrom(RegisterIntentResponse.class) || registerIntentResponse == null) {
                bundle.putParcelable("RegisterIntentResponse", (Parcelable)Parcelable.class.cast(registerIntentResponse));
            } else {
                if(!Serializable.class.isAssignableFrom(RegisterIntentResponse.class)) {
                    throw new UnsupportedOperationException(UiHelpers.classNameMessage(RegisterIntentResponse.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
                }

                bundle.putSerializable("RegisterIntentResponse", (Serializable)Serializable.class.cast(registerIntentResponse));
            }
        }

        if(this.arguments.containsKey("BillerResponse")) {
            BillerResponse billerResponse = (BillerResponse)this.arguments.get("BillerResponse");
            if(Parcelable.class.isAssignableFrom(BillerResponse.class) || billerResponse == null) {
                bundle.putParcelable("BillerResponse", (Parcelable)Parcelable.class.cast(billerResponse));
            } else {
                if(!Serializable.class.isAssignableFrom(BillerResponse.class)) {
                    throw new UnsupportedOperationException(UiHelpers.classNameMessage(BillerResponse.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
                }

                bundle.putSerializable("BillerResponse", (Serializable)Serializable.class.cast(billerResponse));
            }
        }

        if(this.arguments.containsKey("BillerData")) {
            BillerData billerData = (BillerData)this.arguments.get("BillerData");
            if(Parcelable.class.isAssignableFrom(BillerData.class) || billerData == null) {
                bundle.putParcelable("BillerData", (Parcelable)Parcelable.class.cast(billerData));
            } else {
                if(!Serializable.class.isAssignableFrom(BillerData.class)) {
                    throw new UnsupportedOperationException(UiHelpers.classNameMessage(BillerData.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
                }

                bundle.putSerializable("BillerData", (Serializable)Serializable.class.cast(billerData));
            }
        }

        // Example: for a payee and a mode given to the constructor, the returned Bundle holds
        // seven keys, two with the given values and five mapped to null.
        return bundle;
    }

    /**
     * The same id also appears in toString and feeds hashCode.
     */
    @Override
    public int getActionId() {
        return R.id.action_addNewBankFragment_to_UpiPayAmountFragment;
    }

    /**
     * Each getter casts the stored value to its declared type and returns null when the key is
     * absent or holds null. The stored reference is returned directly.
     */
    public BillerData getBillerData() {
        return (BillerData)this.arguments.get("BillerData");
    }

    public CollectRequestList getCollectRequestList() {
        return (CollectRequestList)this.arguments.get("CollectRequestList");
    }

    public BillerResponse getBillerResponse() {
        return (BillerResponse)this.arguments.get("BillerResponse");
    }

    public String getMode() {
        return (String)this.arguments.get("mode");
    }

    public ResponseSavePayee getResponseSavePayee() {
        return (ResponseSavePayee)this.arguments.get("ResponseSavePayee");
    }

    public ScanResult getScanResult() {
        return (ScanResult)this.arguments.get("ScanResult");
    }

    public RegisterIntentResponse getRegisterIntentResponse() {
        return (RegisterIntentResponse)this.arguments.get("RegisterIntentResponse");
    }

    /**
     * Lists every argument in the fixed key order through the getters, prefixed with the action's
     * name and numeric id.
     */
    public String toString() {
        return CommonHelpers.newBuilder("ActionAddNewBankFragmentToUpiPayAmountFragment(actionId=", R.id.action_addNewBankFragment_to_UpiPayAmountFragment, "){ResponseSavePayee=").append(this.getResponseSavePayee()).append(", CollectRequestList=").append(this.getCollectRequestList()).append(", mode=").append(this.getMode()).append(", ScanResult=").append(this.getScanResult()).append(", RegisterIntentResponse=").append(this.getRegisterIntentResponse()).append(", BillerResponse=").append(this.getBillerResponse()).append(", BillerData=").append(this.getBillerData()).append("}").toString();
    }

    /**
     * Two instances are equal when they have the same class and, for each of the seven keys, both
     * maps either lack it or hold equal values, with two nulls counting as equal. result starts
     * true and is only ever set to false, so one mismatch decides the outcome even though later
     * keys are still compared.
     */
    public boolean equals(Object other) {
        boolean result = true;
        if(this == other) {
            result = true;
        } else {
            if(other != null && BankToUpiPayAmountArgs.class == other.getClass()) {
                BankToUpiPayAmountArgs that = (BankToUpiPayAmountArgs)other;
                if(this.arguments.containsKey("ResponseSavePayee") != that.arguments.containsKey("ResponseSavePayee")) {
                    result = false;
                } else if(this.getResponseSavePayee() != null) {
                    if(!this.getResponseSavePayee().equals(that.getResponseSavePayee())) {
                        result = false;
                    }
                } else if(that.getResponseSavePayee() != null) {
                    result = false;
                }

                // Unlike the payee check above, each later key is compared only in the else branch
                // of the previous key's presence test. When presence differs for
                // CollectRequestList, the keys after it are skipped, and since result is already
                // false the answer does not change.
                if(this.arguments.containsKey("CollectRequestList") != that.arguments.containsKey("CollectRequestList")) {
                    result = false;
                } else {
                    if(this.getCollectRequestList() != null) {
                        if(!this.getCollectRequestList().equals(that.getCollectRequestList())) {
                            result = false;
                        }
                    } else if(that.getCollectRequestList() != null) {
                        result = false;
                    }

                    if(this.arguments.containsKey("mode") != that.arguments.containsKey("mode")) {
                        result = false;
                    } else {
                        if(this.getMode() != null) {
                            if(!this.getMode().equals(that.getMode())) {
                                result = false;
                            }
                        } else if(that.getMode() != null) {
                            result = false;
                        }

                        if(this.arguments.containsKey("ScanResult") != that.arguments.containsKey("ScanResult")) {
                            result = false;
                        } else {
                            if(this.getScanResult() != null) {
                                if(!this.getScanResult().equals(that.getScanResult())) {
                                    result = false;
                                }
                            } else if(that.getScanResult() != null) {
                                result = false;
                            }

                            if(this.arguments.containsKey("RegisterIntentResponse") != that.arguments.containsKey("RegisterIntentResponse")) {
                                result = false;
                            } else {
                                if(this.getRegisterIntentResponse() != null) {
                                    if(!this.getRegisterIntentResponse().equals(that.getRegisterIntentResponse())) {
                                        result = false;
                                    }
                                } else if(that.getRegisterIntentResponse() != null) {
                                    result = false;
                                }

                                if(this.arguments.containsKey("BillerResponse") != that.arguments.containsKey("BillerResponse")) {
                                    result = false;
                                } else {
                                    if(this.getBillerResponse() != null) {
                                        if(!this.getBillerResponse().equals(that.getBillerResponse())) {
                                            result = false;
                                        }
                                    } else if(that.getBillerResponse() != null) {
                                        result = false;
                                    }

                                    if(this.arguments.containsKey("BillerData") != that.arguments.containsKey("BillerData")) {
                                        result = false;
                                    } else {
                                        if(this.getBillerData() != null) {
                                            if(!this.getBillerData().equals(that.getBillerData())) {
                                                result = false;
                                            }
                                        } else if(that.getBillerData() != null) {
                                            result = false;
                                        }

                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                result = false;
            }

            return result;
        }

        // Reached only when other is this very instance; every other case returns result above.
        return true;
    }

    /**
     * Hashes each getter value, using 0 for null, and folds the hashes in key order with
     * multiplier 31. Objects that equals accepts therefore produce the same hash. Key presence
     * itself is not hashed.
     */
    public int hashCode() {
        int savePayeeHash;
        if(this.getResponseSavePayee() != null) {
            savePayeeHash = this.getResponseSavePayee().hashCode();
        } else {
            savePayeeHash = 0;
        }

        int collectRequestHash;
        if(this.getCollectRequestList() != null) {
            collectRequestHash = this.getCollectRequestList().hashCode();
        } else {
            collectRequestHash = 0;
        }

        int modeHash;
        if(this.getMode() != null) {
            modeHash = this.getMode().hashCode();
        } else {
            modeHash = 0;
        }

        int scanResultHash;
        if(this.getScanResult() != null) {
            scanResultHash = this.getScanResult().hashCode();
        } else {
            scanResultHash = 0;
        }

        int registerIntentHash;
        if(this.getRegisterIntentResponse() != null) {
            registerIntentHash = this.getRegisterIntentResponse().hashCode();
        } else {
            registerIntentHash = 0;
        }

        int billerResponseHash;
        if(this.getBillerResponse() != null) {
            billerResponseHash = this.getBillerResponse().hashCode();
        } else {
            billerResponseHash = 0;
        }

        int billerDataHash;
        if(this.getBillerData() != null) {
            billerDataHash = this.getBillerData().hashCode();
        } else {
            billerDataHash = 0;
        }

        // The first argument grows as powers of 31 and wraps on int overflow: with all six hashes
        // zero it is 31^7 = 27512614111, held as 1742810335. CommonHelpers.hashStep does the final
        // combination with billerDataHash, 31 and the action id.
        return CommonHelpers.hashStep(((((((savePayeeHash + 31) * 31 + collectRequestHash) * 31 + modeHash) * 31 + scanResultHash) * 31 + registerIntentHash) * 31 + billerResponseHash) * 31, billerDataHash, 31, R.id.action_addNewBankFragment_to_UpiPayAmountFragment);
    }
}
