/*
 * Packages five navigation arguments for the action whose id getActionId returns. The caller
 * supplies the transaction details, a biller response and a mode, while the constructor sets a
 * ResponseSavePayee to null and fixes checkStatus to a constant. getArguments writes each present
 * key into a Bundle, choosing Parcelable or Serializable storage for the three object types by
 * their declared class, and the five getters read the same keys back. equals compares the five
 * keys one after another, and hashCode and toString use the same order.
 */
package com.bravevex.History.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.yesbank.yespaynext.R;
import com.bravevex.Billpayments.ElectricityBills.model.BillerResponse;
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;
import com.bravevex.SendMoney.payupi.model.ResponseSavePayee;

import java.io.Serializable;
import java.util.HashMap;

public final class TransactionDetailsArgs implements NavDirections {
    /**
     * Maps the five string keys to their values; the constructor puts all five keys even when a
     * value is null, so containsKey is true for each on a fresh instance.
     */
    public final HashMap arguments;

    /**
     * Callers may pass null for transDetails or billerResponse; getArguments still writes those
     * keys to the Bundle with a null value.
     */
    public TransactionDetailsArgs(ResponseSendMoney transDetails, BillerResponse billerResponse, String mode) {
        this.arguments = new HashMap();
        this.arguments.put("TransDetails", transDetails);
        // No caller value reaches this key; the constructor stores null here, so getArguments
        // writes a null Parcelable for it.
        this.arguments.put("ResponseSavePayee", null);
        this.arguments.put("BillerResponse", billerResponse);
        this.arguments.put("mode", mode);
        // checkStatus is fixed by the constructor rather than taken as a parameter.
        this.arguments.put("checkStatus", "");

    }

    @Override
    public final int getActionId() {
        return R.id.action_transactionHistoryFragment_to_TransactionDetailsFragment;
    }

    /**
     * Each object-typed argument goes through the same three-way choice: putParcelable when its
     * class implements Parcelable or the value is null, putSerializable when the class is
     * Serializable, and UnsupportedOperationException otherwise.
     */
    @Override
    public final Bundle getArguments() {
        Bundle __outBundle = new Bundle();
        if (this.arguments.containsKey("TransDetails")) {
            ResponseSendMoney transDetails = (ResponseSendMoney)this.arguments.get("TransDetails");
            if (Parcelable.class.isAssignableFrom(ResponseSendMoney.class) || transDetails == null) {
                __outBundle.putParcelable("TransDetails", (Parcelable)Parcelable.class.cast(transDetails));
            } else {
                // Reached only for a non-null details object whose class is not Parcelable.
                if (!Serializable.class.isAssignableFrom(ResponseSendMoney.class)) {
                    throw new UnsupportedOperationException(androidx.camera.camera2.internal.UiHelpers.classNameMessage(ResponseSendMoney.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
                }

                __outBundle.putSerializable("TransDetails", (Serializable)Serializable.class.cast(transDetails));
            }
        }

        if (this.arguments.containsKey("ResponseSavePayee")) {
            ResponseSavePayee responseSavePayee = (ResponseSavePayee)this.arguments.get("ResponseSavePayee");
            // With the null set by the constructor, this condition is true even when the class is
            // not Parcelable, because the null check makes it so, so a freshly built instance
            // can't throw for this key.
            if (Parcelable.class.isAssignableFrom(ResponseSavePayee.class) || responseSavePayee == null) {
                __outBundle.putParcelable("ResponseSavePayee", (Parcelable)Parcelable.class.cast(responseSavePayee));
            } else {
                if (!Serializable.class.isAssignableFrom(ResponseSavePayee.class)) {
                    throw new UnsupportedOperationException(androidx.camera.camera2.internal.UiHelpers.classNameMessage(ResponseSavePayee.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
                }

                __outBundle.putSerializable("ResponseSavePayee", (Serializable)Serializable.class.cast(responseSavePayee));
            }
        }

        if (this.arguments.containsKey("BillerResponse")) {
            BillerResponse billerResponse = (BillerResponse)this.arguments.get("BillerResponse");
            // Same rule as above for the biller response, checked against BillerResponse's
            // declared class.
            if (Parcelable.class.isAssignableFrom(BillerResponse.class) || billerResponse == null) {
                __outBundle.putParcelable("BillerResponse", (Parcelable)Parcelable.class.cast(billerResponse));
            } else {
                if (!Serializable.class.isAssignableFrom(BillerResponse.class)) {
                    throw new UnsupportedOperationException(androidx.camera.camera2.internal.UiHelpers.classNameMessage(BillerResponse.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
                }

                __outBundle.putSerializable("BillerResponse", (Serializable)Serializable.class.cast(billerResponse));
            }
        }

        // The two string arguments need no type choice and are copied as they are, nulls included.
        if (this.arguments.containsKey("mode")) {
            __outBundle.putString("mode", (String)this.arguments.get("mode"));
        }


        if (this.arguments.containsKey("checkStatus")) {
            __outBundle.putString("checkStatus", (String)this.arguments.get("checkStatus"));
        }

        return __outBundle;
    }

    /**
     * The getters cast whatever the map holds for the key; a missing key and a stored null both
     * give null.
     */
    public final ResponseSendMoney getTransDetails() {
        return (ResponseSendMoney)this.arguments.get("TransDetails");
    }

    public final ResponseSavePayee getResponseSavePayee() {
        return (ResponseSavePayee)this.arguments.get("ResponseSavePayee");
    }

    public final BillerResponse getBillerResponse() {
        return (BillerResponse)this.arguments.get("BillerResponse");
    }

    public final String getMode() {
        return (String)this.arguments.get("mode");
    }

    public final String getCheckStatus() {
        return (String)this.arguments.get("checkStatus");
    }

    /**
     * Walks the keys in constructor order and returns false at the first key whose presence or
     * value differs; values are compared with null-safe equals, so two nulls match.
     */
    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && this.getClass() == object.getClass()) {
            TransactionDetailsArgs that = (TransactionDetailsArgs)object;
            if (this.arguments.containsKey("TransDetails") != that.arguments.containsKey("TransDetails")) {
                return false;
            } else if (this.getTransDetails() != null ? this.getTransDetails().equals(that.getTransDetails()) : that.getTransDetails() == null) {
                if (this.arguments.containsKey("ResponseSavePayee") != that.arguments.containsKey("ResponseSavePayee")) {
                    return false;
                } else if (this.getResponseSavePayee() != null ? this.getResponseSavePayee().equals(that.getResponseSavePayee()) : that.getResponseSavePayee() == null) {
                    if (this.arguments.containsKey("BillerResponse") != that.arguments.containsKey("BillerResponse")) {
                        return false;
                    } else if (this.getBillerResponse() != null ? this.getBillerResponse().equals(that.getBillerResponse()) : that.getBillerResponse() == null) {
                        if (this.arguments.containsKey("mode") != that.arguments.containsKey("mode")) {
                            return false;
                        } else if (this.getMode() != null ? this.getMode().equals(that.getMode()) : that.getMode() == null) {
                            if (this.arguments.containsKey("checkStatus") != that.arguments.containsKey("checkStatus")) {
                                return false;
                            } else if (this.getCheckStatus() != null ? this.getCheckStatus().equals(that.getCheckStatus()) : that.getCheckStatus() == null) {
                                return true;
                            } else {
                                return false;
                            }
                        } else {
                            return false;
                        }
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Folds the five values in the same order as equals, then the action id, each step multiplying
     * by 31 and using 0 for null. For a fresh instance with null details and biller, mode hash m
     * and checkStatus hash c, the result is 887503681 + 961m + 31c + actionId, wrapping on int
     * overflow.
     */
    @Override
    public final int hashCode() {
        int result = 1;
        result = 31 * result + (this.getTransDetails() != null ? this.getTransDetails().hashCode() : 0);
        result = 31 * result + (this.getResponseSavePayee() != null ? this.getResponseSavePayee().hashCode() : 0);
        result = 31 * result + (this.getBillerResponse() != null ? this.getBillerResponse().hashCode() : 0);
        result = 31 * result + (this.getMode() != null ? this.getMode().hashCode() : 0);
        result = 31 * result + (this.getCheckStatus() != null ? this.getCheckStatus().hashCode() : 0);
        result = 31 * result + this.getActionId();
        return result;
    }

    /**
     * Lists the action id and the five arguments in the same key order as equals.
     */
    @Override
    public final String toString() {
        return androidx.activity.CommonHelpers.newBuilder(
                "ActionTransactionHistoryFragmentToTransactionDetailsFragment(actionId=",
                R.id.action_transactionHistoryFragment_to_TransactionDetailsFragment,
                "){TransDetails=")
                .append(this.getTransDetails())
                .append(", ResponseSavePayee=")
                .append(this.getResponseSavePayee())
                .append(", BillerResponse=")
                .append(this.getBillerResponse())
                .append(", mode=")
                .append(this.getMode())
                .append(", checkStatus=")
                .append(this.getCheckStatus())
                .append("}")
                .toString();
    }
}
