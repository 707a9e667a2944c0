/*
 * Navigation directions from the gift card list to the card details screen, carrying one
 * MyGiftCardModel. The constructor stores the model in the args map without a null check.
 * getArguments turns that map into the Bundle the navigation component delivers, and equals,
 * hashCode and toString read the same map.
 */
package giftcard.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.yesbank.yespaynext.R;
import com.bravevex.giftcard.model.MyGiftCardModel;

import java.io.Serializable;
import java.util.HashMap;

public final class MyGiftCardToDetailsAction implements NavDirections {
    public final HashMap args = new HashMap();

    public MyGiftCardToDetailsAction(MyGiftCardModel myGiftCardModel) {
        args.put("myGiftCardModel", myGiftCardModel);
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (args.containsKey("myGiftCardModel")) {
            MyGiftCardModel myGiftCardModel = (MyGiftCardModel) args.get("myGiftCardModel");
            // A null model, or a MyGiftCardModel type that implements Parcelable, is written with
            // putParcelable. A non-null model of a type that is only Serializable is written with
            // putSerializable. Any other type throws UnsupportedOperationException when the Bundle
            // is built.
            if (!Parcelable.class.isAssignableFrom(MyGiftCardModel.class) && myGiftCardModel != null) {
                if (Serializable.class.isAssignableFrom(MyGiftCardModel.class)) {
                    bundle.putSerializable("myGiftCardModel", (Serializable) Serializable.class.cast(myGiftCardModel));
                } else {
                    throw new UnsupportedOperationException(MyGiftCardModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                bundle.putParcelable("myGiftCardModel", (Parcelable) Parcelable.class.cast(myGiftCardModel));
            }
        }
        return bundle;
    }

    public final MyGiftCardModel getMyGiftCardModel() {
        return (MyGiftCardModel) args.get("myGiftCardModel");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && MyGiftCardToDetailsAction.class == obj.getClass()) {
            MyGiftCardToDetailsAction myGiftCardToDetailsAction = (MyGiftCardToDetailsAction) obj;
            if (args.containsKey("myGiftCardModel") != myGiftCardToDetailsAction.args.containsKey("myGiftCardModel")) {
                return false;
            }
            // Equal only when both have or both lack the key, and the models are equal or both
            // null.
            if (getMyGiftCardModel() != null ? getMyGiftCardModel().equals(myGiftCardToDetailsAction.getMyGiftCardModel()) : myGiftCardToDetailsAction.getMyGiftCardModel() == null) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int getActionId() {
        return R.id.action_myGiftCardFragment_to_giftCardDetailsFragment;
    }

    @Override
    public final int hashCode() {
        // The model's hash, or 0 for null, is added to 31 and multiplied by 31, then the action id
        // is added. A null model gives 961 plus the id, since (0 + 31) * 31 = 961.
        return (((getMyGiftCardModel() != null ? getMyGiftCardModel().hashCode() : 0) + 31) * 31) + R.id.action_myGiftCardFragment_to_giftCardDetailsFragment;
    }

    @Override
    public final String toString() {
        return "ActionMyGiftCardFragmentToGiftCardDetailsFragment(actionId=" + R.id.action_myGiftCardFragment_to_giftCardDetailsFragment + "){myGiftCardModel=" + getMyGiftCardModel() + "}";
    }
}
