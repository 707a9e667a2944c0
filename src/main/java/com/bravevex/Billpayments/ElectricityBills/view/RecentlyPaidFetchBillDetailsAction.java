/*
 * Navigation directions for the move from RecentlyPaidBillForBillerCatActivity to
 * EnterFetchBillDetailsActivity, carrying six arguments in a raw HashMap. The constructor fills
 * all six keys. getArguments copies them into a Bundle under the same names, and the typed getters
 * read them back from the map. equals, hashCode and toString walk the same keys in the same fixed
 * order, so adding an argument means changing each of these methods together.
 */
package com.bravevex.Billpayments.ElectricityBills.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.yesbank.yespaynext.R;
import com.bravevex.Billpayments.ElectricityBills.model.BillersListResponse;

import java.io.Serializable;
import java.util.HashMap;

public final class RecentlyPaidFetchBillDetailsAction implements NavDirections {
    /**
     * The map is keyed by the Bundle key names. Every value is a String except billerModel. The
     * field is final, but its contents can still be changed through this public reference.
     */
    public final HashMap arguments;

    /**
     * Jsonbody and catBillerName are required and throw IllegalArgumentException when null.
     * billerCatId and billerModel may be null. type is always set to "billers" and mobileNo to the
     * empty string.
     */
    public RecentlyPaidFetchBillDetailsAction(String jsonbody, String catBillerName, String billerCatId, BillersListResponse billerModel) {
        this.arguments = new HashMap();

        if(jsonbody == null) {
            throw new IllegalArgumentException("Argument \"Jsonbody\" is marked as non-null but was passed a null value.");
        } else {
            HashMap args = this.arguments;
            args.put("Jsonbody", jsonbody);
            args.put("type", "billers");
            // This check runs after Jsonbody and type are stored. A throw here abandons the whole
            // object, so the partly filled map is never seen.
            if(catBillerName == null) {
                throw new IllegalArgumentException("Argument \"catBillerName\" is marked as non-null but was passed a null value.");
            } else {
                args.put("catBillerName", catBillerName);
                args.put("mobileNo", "");
                args.put("billerCatId", billerCatId);
                args.put("billerModel", billerModel);
            }
        }
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // Each key is copied only when present. Because the constructor puts all six, every key
        // normally reaches the Bundle, and null values are stored as nulls.
        if(this.arguments.containsKey("Jsonbody")) {
            bundle.putString("Jsonbody", (String)this.arguments.get("Jsonbody"));
        }

        if(this.arguments.containsKey("type")) {
            bundle.putString("type", (String)this.arguments.get("type"));
        }

        if(this.arguments.containsKey("catBillerName")) {
            bundle.putString("catBillerName", (String)this.arguments.get("catBillerName"));
        }

        if(this.arguments.containsKey("mobileNo")) {
            bundle.putString("mobileNo", (String)this.arguments.get("mobileNo"));
        }

        if(this.arguments.containsKey("billerCatId")) {
            bundle.putString("billerCatId", (String)this.arguments.get("billerCatId"));
        }

        if(this.arguments.containsKey("billerModel")) {
            BillersListResponse billerModel = (BillersListResponse)this.arguments.get("billerModel");
            // A Parcelable BillersListResponse, or a null value, goes in with putParcelable.
            // Class.cast returns null for a null argument, so a null model is stored as a null
            // parcelable.
            if(Parcelable.class.isAssignableFrom(BillersListResponse.class) || billerModel == null) {
                bundle.putParcelable("billerModel", (Parcelable) Parcelable.class.cast(billerModel));
            } else {
                // A type that is neither Parcelable nor Serializable fails here, when the Bundle
                // is built during navigation, not when the directions are constructed.
                if(!Serializable.class.isAssignableFrom(BillersListResponse.class)) {
                    throw new UnsupportedOperationException(BillersListResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }

                bundle.putSerializable("billerModel", (java.io.Serializable) Serializable.class.cast(billerModel));
            }
        }

        return bundle;
    }

    @Override
    public int getActionId() {
        // NavController resolves the destination from this action id.
        return R.id.action_RecentlyPaidBillForBillerCatActivity_to_EnterFetchBillDetailsActivity;
    }

    /**
     * The getters cast straight from the map, so a value of another type put through the public
     * field would throw ClassCastException on read.
     */
    public String getJsonbody() {
        return (String)this.arguments.get("Jsonbody");
    }

    public String getType() {
        return (String)this.arguments.get("type");
    }

    public String getCatBillerName() {
        return (String)this.arguments.get("catBillerName");
    }

    public String getMobileNo() {
        return (String)this.arguments.get("mobileNo");
    }

    public String getBillerCatId() {
        return (String)this.arguments.get("billerCatId");
    }

    public BillersListResponse getBillerModel() {
        return (BillersListResponse)this.arguments.get("billerModel");
    }

    @Override
    public boolean equals(Object object) {
        if(this == object) {
            return true;
        } else if(object != null && RecentlyPaidFetchBillDetailsAction.class == object.getClass()) {
            RecentlyPaidFetchBillDetailsAction other = (RecentlyPaidFetchBillDetailsAction)object;
            // For each key, both maps must agree on whether it is present and then on its value,
            // with two nulls counting as equal. The billerModel comparison depends on
            // BillersListResponse.equals.
            if(this.arguments.containsKey("Jsonbody") != other.arguments.containsKey("Jsonbody")) {
                return false;
            } else if(this.getJsonbody() != null) {
                if(!this.getJsonbody().equals(other.getJsonbody())) {
                    return false;
                }
            } else if(other.getJsonbody() != null) {
                return false;
            }

            if(this.arguments.containsKey("type") != other.arguments.containsKey("type")) {
                return false;
            } else if(this.getType() != null) {
                if(!this.getType().equals(other.getType())) {
                    return false;
                }
            } else if(other.getType() != null) {
                return false;
            }

            if(this.arguments.containsKey("catBillerName") != other.arguments.containsKey("catBillerName")) {
                return false;
            } else if(this.getCatBillerName() != null) {
                if(!this.getCatBillerName().equals(other.getCatBillerName())) {
                    return false;
                }
            } else if(other.getCatBillerName() != null) {
                return false;
            }

            if(this.arguments.containsKey("mobileNo") != other.arguments.containsKey("mobileNo")) {
                return false;
            } else if(this.getMobileNo() != null) {
                if(!this.getMobileNo().equals(other.getMobileNo())) {
                    return false;
                }
            } else if(other.getMobileNo() != null) {
                return false;
            }

            if(this.arguments.containsKey("billerCatId") != other.arguments.containsKey("billerCatId")) {
                return false;
            } else if(this.getBillerCatId() != null) {
                if(!this.getBillerCatId().equals(other.getBillerCatId())) {
                    return false;
                }
            } else if(other.getBillerCatId() != null) {
                return false;
            }

            if(this.arguments.containsKey("billerModel") != other.arguments.containsKey("billerModel")) {
                return false;
            } else if(this.getBillerModel() != null) {
                if(!this.getBillerModel().equals(other.getBillerModel())) {
                    return false;
                }
            } else if(other.getBillerModel() != null) {
                return false;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int billerModelHash = 0;
        // Each argument hash falls back to 0 for null, which matches equals treating two nulls as
        // equal.
        int jsonbodyHash = this.getJsonbody() != null?this.getJsonbody().hashCode():0;
        int typeHash = this.getType() != null?this.getType().hashCode():0;
        int catBillerNameHash = this.getCatBillerName() != null?this.getCatBillerName().hashCode():0;
        int mobileNoHash = this.getMobileNo() != null?this.getMobileNo().hashCode():0;
        int billerCatIdHash = this.getBillerCatId() != null?this.getBillerCatId().hashCode():0;
        if(this.getBillerModel() != null) {
            billerModelHash = this.getBillerModel().hashCode();
        }

        // The six hashes are folded in a multiply-by-31 chain, and the action id is added last.
        // For example, if Jsonbody hashes to h and the other five are null, the result is (h + 31)
        // * 31^6 + action id, wrapping on int overflow.
        return ((((((jsonbodyHash + 31) * 31 + typeHash) * 31 + catBillerNameHash) * 31 + mobileNoHash) * 31 + billerCatIdHash) * 31 + billerModelHash) * 31
                + R.id.action_RecentlyPaidBillForBillerCatActivity_to_EnterFetchBillDetailsActivity;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // StringBuilder.append returns the same builder, so part and builder always refer to one
        // object. The output lists the action id and then each argument in constructor order.
        StringBuilder part = builder.append("ActionRecentlyPaidBillForBillerCatActivityToEnterFetchBillDetailsActivity(actionId=");
        part.append(R.id.action_RecentlyPaidBillForBillerCatActivity_to_EnterFetchBillDetailsActivity).append("){");
        part = builder.append("Jsonbody=");
        part.append(this.getJsonbody()).append(", ");
        part = builder.append("type=");
        part.append(this.getType()).append(", ");
        part = builder.append("catBillerName=");
        part.append(this.getCatBillerName()).append(", ");
        part = builder.append("mobileNo=");
        part.append(this.getMobileNo()).append(", ");
        part = builder.append("billerCatId=");
        part.append(this.getBillerCatId()).append(", ");
        part = builder.append("billerModel=");
        // A null value prints as the text "null"; billerModel prints through its own toString.
        part.append(this.getBillerModel()).append("}");
        return builder.toString();
    }
}
