/*
 * Navigation directions from the all-billers screen to EnterFetchBillDetailsActivity, holding six
 * named arguments in one map. The constructor fills every key, and getArguments copies them into a
 * Bundle for the navigation action. equals, hashCode and toString are all computed from the same
 * six values plus the action id. Two of the values are fixed: type is "billers" and mobileNo is
 * empty.
 */
package com.bravevex.Billpayments.ElectricityBills.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.yesbank.yespaynext.R;
import com.bravevex.Billpayments.ElectricityBills.model.BillersListResponse;

import java.io.Serializable;
import java.util.HashMap;

public final class ViewAllBillersToEnterFetchBillDetailsArgs implements NavDirections {
    /**
     * Raw map from argument name to value; the constructor puts all six keys, so every containsKey
     * check below is true for instances built here.
     */
    public final HashMap arguments = new HashMap();

    /**
     * Jsonbody and catBillerName are required and rejected with IllegalArgumentException when
     * null; billerCatId and billerModel may be null and are stored as given.
     */
    @SuppressWarnings("unchecked")
    public ViewAllBillersToEnterFetchBillDetailsArgs(String jsonbody, String catBillerName, String billerCatId, BillersListResponse billerModel) {
        if (jsonbody == null) {
            throw new IllegalArgumentException("Argument \"Jsonbody\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("Jsonbody", jsonbody);
        this.arguments.put("type", "billers");
        if (catBillerName == null) {
            throw new IllegalArgumentException("Argument \"catBillerName\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("catBillerName", catBillerName);
        this.arguments.put("mobileNo", "");
        this.arguments.put("billerCatId", billerCatId);
        this.arguments.put("billerModel", billerModel);
    }

    /**
     * The getters cast straight from the map; the casts hold because the constructor stores only
     * these types under these keys.
     */
    public final String getJsonbody() {
        return (String)this.arguments.get("Jsonbody");
    }

    public final String getType() {
        return (String)this.arguments.get("type");
    }

    public final String getCatBillerName() {
        return (String)this.arguments.get("catBillerName");
    }

    public final String getMobileNo() {
        return (String)this.arguments.get("mobileNo");
    }

    public final String getBillerCatId() {
        return (String)this.arguments.get("billerCatId");
    }

    public final BillersListResponse getBillerModel() {
        return (BillersListResponse)this.arguments.get("billerModel");
    }

    /**
     * The same id is mixed into hashCode and printed by toString.
     */
    @Override
    public final int getActionId() {  return R.id.action_ViewAllBillersActivity_to_EnterFetchBillDetailsActivity; }

    /**
     * Builds a new Bundle on each call; strings go in with putString, so a null billerCatId is
     * stored as a null string.
     */
    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("Jsonbody")) {
            String Jsonbody = (String)this.arguments.get("Jsonbody");
            bundle.putString("Jsonbody", Jsonbody);
        }

        if (this.arguments.containsKey("type")) {
            String type = (String)this.arguments.get("type");
            bundle.putString("type", type);
        }

        if (this.arguments.containsKey("catBillerName")) {
            String catBillerName = (String)this.arguments.get("catBillerName");
            bundle.putString("catBillerName", catBillerName);
        }

        if (this.arguments.containsKey("mobileNo")) {
            String mobileNo = (String)this.arguments.get("mobileNo");
            bundle.putString("mobileNo", mobileNo);
        }

        if (this.arguments.containsKey("billerCatId")) {
            String billerCatId = (String)this.arguments.get("billerCatId");
            bundle.putString("billerCatId", billerCatId);
        }

        if (this.arguments.containsKey("billerModel")) {
            BillersListResponse billerModel = (BillersListResponse)this.arguments.get("billerModel");
            // The branch is chosen by the declared class, not the runtime value. If
            // BillersListResponse implements Parcelable, or the model is null, it is stored as a
            // Parcelable, so a null model becomes a null Parcelable entry.
            if (Parcelable.class.isAssignableFrom(BillersListResponse.class) || billerModel == null) {
                bundle.putParcelable("billerModel", (Parcelable)Parcelable.class.cast(billerModel));
            } else {
                // A class that is neither Parcelable nor Serializable fails here with
                // UnsupportedOperationException each time a non-null model is set.
                if (!Serializable.class.isAssignableFrom(BillersListResponse.class)) {
                    throw new UnsupportedOperationException(androidx.camera.camera2.internal.UiHelpers.classNameMessage(BillersListResponse.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
                }

                // Serializable is used only when the class is not Parcelable.
                bundle.putSerializable("billerModel", (Serializable)Serializable.class.cast(billerModel));
            }
        }

        return bundle;
    }

    /**
     * Two directions are equal only when they are the same class and every argument agrees in
     * presence and in value, with a null counting as equal to a null.
     */
    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && this.getClass() == object.getClass()) {
            com.bravevex.Billpayments.ElectricityBills.view.ViewAllBillersToEnterFetchBillDetailsArgs that = (com.bravevex.Billpayments.ElectricityBills.view.ViewAllBillersToEnterFetchBillDetailsArgs)object;
            // Each argument is checked the same way: first whether both maps hold the key, then a
            // null-safe equals on the values.
            if (this.arguments.containsKey("Jsonbody") != that.arguments.containsKey("Jsonbody")) {
                return false;
            } else if (this.getJsonbody() != null) {
                if (!this.getJsonbody().equals(that.getJsonbody())) {
                    return false;
                }
            } else if (that.getJsonbody() != null) {
                return false;
            }

            if (this.arguments.containsKey("type") != that.arguments.containsKey("type")) {
                return false;
            } else if (this.getType() != null) {
                if (!this.getType().equals(that.getType())) {
                    return false;
                }
            } else if (that.getType() != null) {
                return false;
            }

            if (this.arguments.containsKey("catBillerName") != that.arguments.containsKey("catBillerName")) {
                return false;
            } else if (this.getCatBillerName() != null) {
                if (!this.getCatBillerName().equals(that.getCatBillerName())) {
                    return false;
                }
            } else if (that.getCatBillerName() != null) {
                return false;
            }

            if (this.arguments.containsKey("mobileNo") != that.arguments.containsKey("mobileNo")) {
                return false;
            } else if (this.getMobileNo() != null) {
                if (!this.getMobileNo().equals(that.getMobileNo())) {
                    return false;
                }
            } else if (that.getMobileNo() != null) {
                return false;
            }

            if (this.arguments.containsKey("billerCatId") != that.arguments.containsKey("billerCatId")) {
                return false;
            } else if (this.getBillerCatId() != null) {
                if (!this.getBillerCatId().equals(that.getBillerCatId())) {
                    return false;
                }
            } else if (that.getBillerCatId() != null) {
                return false;
            }

            if (this.arguments.containsKey("billerModel") != that.arguments.containsKey("billerModel")) {
                return false;
            } else if (this.getBillerModel() != null) {
                // The model comparison uses BillersListResponse.equals, so equality follows
                // whatever that class defines.
                if (!this.getBillerModel().equals(that.getBillerModel())) {
                    return false;
                }
            } else if (that.getBillerModel() != null) {
                return false;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Folds the five string hashes with multiply-by-31 steps, with a null counting as 0. It
        // then passes the partial sum, the model's hash, 31 and the action id to
        // CommonHelpers.hashStep. It reads the same six values that equals compares.
        return androidx.activity.CommonHelpers.hashStep(((((((this.getJsonbody() != null ? this.getJsonbody().hashCode() : 0) + 31) * 31
                + (this.getType() != null ? this.getType().hashCode() : 0)) * 31 + (this.getCatBillerName() != null ? this.getCatBillerName().hashCode() : 0)) * 31
                + (this.getMobileNo() != null ? this.getMobileNo().hashCode() : 0)) * 31 + (this.getBillerCatId() != null ? this.getBillerCatId().hashCode() : 0)) * 31,
                this.getBillerModel() != null ? this.getBillerModel().hashCode() : 0, 31,
                R.id.action_ViewAllBillersActivity_to_EnterFetchBillDetailsActivity);
    }

    @Override
    public final String toString() {
        // Produces a label of the form
        // ActionViewAllBillersActivityToEnterFetchBillDetailsActivity(actionId=...){Jsonbody=...,
        // ...}, listing each argument in the order they are declared.
        return androidx.activity.CommonHelpers.newBuilder("ActionViewAllBillersActivityToEnterFetchBillDetailsActivity(actionId=",
                R.id.action_ViewAllBillersActivity_to_EnterFetchBillDetailsActivity, "){Jsonbody=").append(this.getJsonbody())
                .append(", type=").append(this.getType()).append(", catBillerName=").append(this.getCatBillerName()).append(", mobileNo=").append(this.getMobileNo())
                .append(", billerCatId=").append(this.getBillerCatId()).append(", billerModel=").append(this.getBillerModel()).append("}").toString();
    }
}
