/*
 * Navigation directions from the home page to the gift card screen, carrying one
 * MyGiftCardResponseModel under "myGiftCardModel". The constructor stores the model as given,
 * including null. getArguments decides at run time whether the model's class goes into the Bundle
 * as a Parcelable or as a Serializable. equals and hashCode compare the stored model null-safely.
 */
package app.homepage;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.yesbank.yespaynext.R;
import com.bravevex.giftcard.model.MyGiftCardResponseModel;

import java.io.Serializable;
import java.util.HashMap;

public final class ActionHomePageFragmentToMyGiftCardFragment implements NavDirections {
    public final HashMap arguments = new HashMap();

    public ActionHomePageFragmentToMyGiftCardFragment(MyGiftCardResponseModel myGiftCardResponseModel) {
        this.arguments.put("myGiftCardModel", myGiftCardResponseModel);
    }

    @Override
    public int getActionId() {
        return R.id.action_HomePageFragment_to_myGiftCardFragment;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("myGiftCardModel")) {
            MyGiftCardResponseModel myGiftCardResponseModel = (MyGiftCardResponseModel) this.arguments.get("myGiftCardModel");
            // The type test runs on the declared class, not the instance. If the class is not
            // Parcelable and the model is non-null, the class must be Serializable or an
            // UnsupportedOperationException is thrown. A null model falls to the else branch and
            // is stored as null through putParcelable.
            if (!Parcelable.class.isAssignableFrom(MyGiftCardResponseModel.class) && myGiftCardResponseModel != null) {
                if (Serializable.class.isAssignableFrom(MyGiftCardResponseModel.class)) {
                    bundle.putSerializable("myGiftCardModel", (Serializable) Serializable.class.cast(myGiftCardResponseModel));
                } else {
                    // This is reached only when the class implements neither interface, so the
                    // failure shows up on the first getArguments call, not at construction.
                    throw new UnsupportedOperationException(MyGiftCardResponseModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                bundle.putParcelable("myGiftCardModel", (Parcelable) Parcelable.class.cast(myGiftCardResponseModel));
            }
        }
        return bundle;
    }

    public MyGiftCardResponseModel getMyGiftCardModel() {
        return (MyGiftCardResponseModel) this.arguments.get("myGiftCardModel");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ActionHomePageFragmentToMyGiftCardFragment actionHomePageFragmentToMyGiftCardFragment = (ActionHomePageFragmentToMyGiftCardFragment) obj;
        if (this.arguments.containsKey("myGiftCardModel") != actionHomePageFragmentToMyGiftCardFragment.arguments.containsKey("myGiftCardModel")) {
            return false;
        }
        if (getMyGiftCardModel() != null) {
            // Delegates to the model's own equals, so two directions match only as far as that
            // model defines equality.
            return getMyGiftCardModel().equals(actionHomePageFragmentToMyGiftCardFragment.getMyGiftCardModel());
        }
        return actionHomePageFragmentToMyGiftCardFragment.getMyGiftCardModel() == null;
    }

    public int hashCode() {
        // A null model hashes as 0, giving 961 plus the action id. Otherwise the result follows
        // the model's hashCode.
        return ((getMyGiftCardModel() != null ? getMyGiftCardModel().hashCode() : 0) + 31) * 31 + R.id.action_HomePageFragment_to_myGiftCardFragment;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ActionHomePageFragmentToMyGiftCardFragment(actionId=");
        sb.append(R.id.action_HomePageFragment_to_myGiftCardFragment);
        sb.append("){myGiftCardModel=");
        sb.append(getMyGiftCardModel());
        sb.append("}");
        return sb.toString();
    }
}
