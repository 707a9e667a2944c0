/*
 * Navigation action from the transaction details screen to help and support, carrying a category
 * string and a help-support response. The constructor validates both and stores them in a map.
 * getArguments copies them into a Bundle, and getActionId names the navigation action;
 * NavController.navigate reads that pair. equals, hashCode and toString work from the same map, so
 * instances with equal arguments compare and hash alike.
 */
package app.transactiondetails.listeners;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.yesbank.yespaynext.R;
import com.bravevex.HelpAndSupport.model.HelpSupportResponse;

import java.io.Serializable;
import java.util.HashMap;

public final class HelpSupportDirections implements NavDirections {
  /**
   * Keys are the destination's argument names; getArguments, the getters, equals and hashCode all
   * read from this map.
   */
  public final HashMap arguments = new HashMap();

  /**
   * Both arguments are required: a null category throws IllegalArgumentException before anything
   * is stored, and a null model throws after the category is already in the map.
   */
  public HelpSupportDirections(String getCategory, HelpSupportResponse helpSupportModel) {
    if (getCategory == null) {
      throw new IllegalArgumentException("Argument \"getCategory\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("getCategory", getCategory);
    if (helpSupportModel == null) {
      throw new IllegalArgumentException("Argument \"helpSupportModel\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("helpSupportModel", helpSupportModel);
  }

  @Override
  @SuppressWarnings("unchecked")
  public Bundle getArguments() {
    Bundle __outBundle = new Bundle();
    if (arguments.containsKey("getCategory")) {
      String getCategory = (String) arguments.get("getCategory");
      __outBundle.putString("getCategory", getCategory);
    }
    if (arguments.containsKey("helpSupportModel")) {
      HelpSupportResponse helpSupportModel = (HelpSupportResponse) arguments.get("helpSupportModel");
      // The test is on the declared class, not the runtime value, so every non-null model takes
      // the same branch. A class that is neither Parcelable nor Serializable fails only here, when
      // the Bundle is built, not at construction.
      if (Parcelable.class.isAssignableFrom(HelpSupportResponse.class) || helpSupportModel == null) {
        __outBundle.putParcelable("helpSupportModel", (Parcelable) Parcelable.class.cast(helpSupportModel));
      } else if (Serializable.class.isAssignableFrom(HelpSupportResponse.class)) {
        __outBundle.putSerializable("helpSupportModel", (Serializable) Serializable.class.cast(helpSupportModel));
      } else {
        throw new UnsupportedOperationException(HelpSupportResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __outBundle;
  }

  @SuppressWarnings("unchecked")
  public String getCategory() {
    return (String) arguments.get("getCategory");
  }

  @SuppressWarnings("unchecked")
  public HelpSupportResponse getHelpSupportModel() {
    return (HelpSupportResponse) arguments.get("helpSupportModel");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    HelpSupportDirections that = (HelpSupportDirections) object;
    if (arguments.containsKey("getCategory") != that.arguments.containsKey("getCategory")) {
        return false;
    }
    // A null value on both sides counts as equal; otherwise the values' own equals decides.
    if (getCategory() != null ? !getCategory().equals(that.getCategory()) : that.getCategory() != null) {
        return false;
    }
    if (arguments.containsKey("helpSupportModel") != that.arguments.containsKey("helpSupportModel")) {
        return false;
    }
    if (getHelpSupportModel() != null ? !getHelpSupportModel().equals(that.getHelpSupportModel()) : that.getHelpSupportModel() != null) {
        return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getCategory() != null ? getCategory().hashCode() : 0);
    result = 31 * result + (getHelpSupportModel() != null ? getHelpSupportModel().hashCode() : 0);
    // With both values null the result is 31*(31*1+0)+0 = 961, then 961*31 = 29791 plus the action
    // id. Instances that are equal share a class, and therefore an action id, so they also share a
    // hash.
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "ActionTransactionDetailsFragmentToHelpandSupportRad3Fragment(actionId=" + getActionId() + "){"
        + "getCategory=" + getCategory()
        + ", helpSupportModel=" + getHelpSupportModel()
        + "}";
  }

  @Override
  public int getActionId() {
    // Resource id of the navigation action leading to the help-and-support destination; hashCode
    // and toString include it.
    return R.id.action_TransactionDetailsFragment_to_HelpandSupportRad3Fragment;
  }
}
