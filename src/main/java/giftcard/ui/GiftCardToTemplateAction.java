/*
 * Navigation directions for moving from the gift card form to the template screen. They carry the
 * recipient's name, mobile number and email, the gift amount, the category and a TemplateModel.
 * The constructor validates these and stores them in the args map, and getArguments copies that
 * map into the Bundle the navigation component delivers. The getters, equals, hashCode and
 * toString all read from the same map. Name, mobile number, amount and category must be non-null,
 * while email and template may be null.
 */
package giftcard.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.yesbank.yespaynext.R;
import com.bravevex.giftcard.model.TemplateModel;

import java.io.Serializable;
import java.util.HashMap;

public final class GiftCardToTemplateAction implements NavDirections {
    /**
     * Keys here match the Bundle keys written by getArguments, including the capitalised
     * "TemplateModel". The map is public, so the entries the constructor puts in can still be
     * changed from outside.
     */
    public final HashMap args = new HashMap();

    public GiftCardToTemplateAction(String beneName, String beneMobileNo, String beneEmailId, String giftAmount, String category, TemplateModel templateModel) {
        // Each required argument is checked just before it is stored, so a null one throws
        // IllegalArgumentException and no object is created. Email and template are stored without
        // a check.
        if (beneName == null) {
            throw new IllegalArgumentException("Argument \"beneName\" is marked as non-null but was passed a null value.");
        }
        args.put("beneName", beneName);
        if (beneMobileNo == null) {
            throw new IllegalArgumentException("Argument \"beneMobileNo\" is marked as non-null but was passed a null value.");
        }
        args.put("beneMobileNo", beneMobileNo);
        args.put("beneEmailId", beneEmailId);
        if (giftAmount == null) {
            throw new IllegalArgumentException("Argument \"giftAmount\" is marked as non-null but was passed a null value.");
        }
        args.put("giftAmount", giftAmount);
        if (category == null) {
            throw new IllegalArgumentException("Argument \"category\" is marked as non-null but was passed a null value.");
        }
        args.put("category", category);
        args.put("TemplateModel", templateModel);
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The constructor puts all six keys, so each containsKey check passes unless the public
        // map has been altered. A key that is present with a null value still writes a null
        // string.
        if (args.containsKey("beneName")) {
            bundle.putString("beneName", (String) args.get("beneName"));
        }
        if (args.containsKey("beneMobileNo")) {
            bundle.putString("beneMobileNo", (String) args.get("beneMobileNo"));
        }
        if (args.containsKey("beneEmailId")) {
            bundle.putString("beneEmailId", (String) args.get("beneEmailId"));
        }
        if (args.containsKey("giftAmount")) {
            bundle.putString("giftAmount", (String) args.get("giftAmount"));
        }
        if (args.containsKey("category")) {
            bundle.putString("category", (String) args.get("category"));
        }
        if (args.containsKey("TemplateModel")) {
            TemplateModel templateModel = (TemplateModel) args.get("TemplateModel");
            // A null template, or a TemplateModel type that implements Parcelable, takes the
            // putParcelable branch. A non-null value of a type that is only Serializable goes
            // through putSerializable. A type that is neither throws UnsupportedOperationException
            // here, when the Bundle is built, not when the action is constructed.
            if (!Parcelable.class.isAssignableFrom(TemplateModel.class) && templateModel != null) {
                if (Serializable.class.isAssignableFrom(TemplateModel.class)) {
                    bundle.putSerializable("TemplateModel", (Serializable) Serializable.class.cast(templateModel));
                } else {
                    throw new UnsupportedOperationException(TemplateModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                bundle.putParcelable("TemplateModel", (Parcelable) Parcelable.class.cast(templateModel));
            }
        }
        return bundle;
    }

    public final String getBeneEmailId() {
        return (String) args.get("beneEmailId");
    }

    public final String getBeneMobileNo() {
        return (String) args.get("beneMobileNo");
    }

    public final String getBeneName() {
        return (String) args.get("beneName");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && GiftCardToTemplateAction.class == obj.getClass()) {
            GiftCardToTemplateAction giftCardToTemplateAction = (GiftCardToTemplateAction) obj;
            if (args.containsKey("beneName") != giftCardToTemplateAction.args.containsKey("beneName")) {
                return false;
            }
            if (getBeneName() != null ? getBeneName().equals(giftCardToTemplateAction.getBeneName()) : giftCardToTemplateAction.getBeneName() == null) {
                if (args.containsKey("beneMobileNo") != giftCardToTemplateAction.args.containsKey("beneMobileNo")) {
                    return false;
                }
                if (getBeneMobileNo() != null ? getBeneMobileNo().equals(giftCardToTemplateAction.getBeneMobileNo()) : giftCardToTemplateAction.getBeneMobileNo() == null) {
                    if (args.containsKey("beneEmailId") != giftCardToTemplateAction.args.containsKey("beneEmailId")) {
                        return false;
                    }
                    if (getBeneEmailId() != null ? getBeneEmailId().equals(giftCardToTemplateAction.getBeneEmailId()) : giftCardToTemplateAction.getBeneEmailId() == null) {
                        if (args.containsKey("giftAmount") != giftCardToTemplateAction.args.containsKey("giftAmount")) {
                            return false;
                        }
                        if (getGiftAmount() != null ? getGiftAmount().equals(giftCardToTemplateAction.getGiftAmount()) : giftCardToTemplateAction.getGiftAmount() == null) {
                            if (args.containsKey("category") != giftCardToTemplateAction.args.containsKey("category")) {
                                return false;
                            }
                            if (getCategory() != null ? getCategory().equals(giftCardToTemplateAction.getCategory()) : giftCardToTemplateAction.getCategory() == null) {
                                if (args.containsKey("TemplateModel") != giftCardToTemplateAction.args.containsKey("TemplateModel")) {
                                    return false;
                                }
                                if (getTemplateModel() != null ? getTemplateModel().equals(giftCardToTemplateAction.getTemplateModel()) : giftCardToTemplateAction.getTemplateModel() == null) {
                                    return true;
                                }
                                return false;
                            }
                            return false;
                        }
                        return false;
                    }
                    return false;
                }
                return false;
            }
            return false;
        }
        return false;
    }

    public final String getCategory() {
        return (String) args.get("category");
    }

    public final String getGiftAmount() {
        return (String) args.get("giftAmount");
    }

    @Override
    public final int getActionId() {
        return R.id.action_giftCardFragment_to_templateFragment;
    }

    public final TemplateModel getTemplateModel() {
        return (TemplateModel) args.get("TemplateModel");
    }

    @Override
    public final int hashCode() {
        // Starts from the name's hash plus 31. Then, for each later field, it multiplies by 31 and
        // adds that field's hash, with null counting as 0. It ends by multiplying by 31 and adding
        // the action id. The name's hash is thus multiplied by 31^6 and the template's by 31, in
        // wrapping int arithmetic.
        return (((((((((((((getBeneName() != null ? getBeneName().hashCode() : 0) + 31) * 31) + (getBeneMobileNo() != null ? getBeneMobileNo().hashCode() : 0)) * 31) + (getBeneEmailId() != null ? getBeneEmailId().hashCode() : 0)) * 31) + (getGiftAmount() != null ? getGiftAmount().hashCode() : 0)) * 31) + (getCategory() != null ? getCategory().hashCode() : 0)) * 31) + (getTemplateModel() != null ? getTemplateModel().hashCode() : 0)) * 31) + R.id.action_giftCardFragment_to_templateFragment;
    }

    @Override
    public final String toString() {
        // The text names the generated action and its id, followed by all six values; null ones
        // print as "null".
        return "ActionGiftCardFragmentToTemplateFragment(actionId=" + R.id.action_giftCardFragment_to_templateFragment + "){beneName=" + getBeneName() + ", beneMobileNo=" + getBeneMobileNo() + ", beneEmailId=" + getBeneEmailId() + ", giftAmount=" + getGiftAmount() + ", category=" + getCategory() + ", TemplateModel=" + getTemplateModel() + "}";
    }
}
