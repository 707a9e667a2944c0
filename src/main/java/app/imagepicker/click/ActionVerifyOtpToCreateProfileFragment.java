/*
 * Carries the three string arguments of the navigation action from the OTP verification screen to
 * the profile creation screen and turns them into a Bundle for the navigation library. The
 * constructor fills a raw map, getArguments copies each present key into a Bundle under the same
 * name, and equals and hashCode compare the values read back through the getters.
 */
package app.imagepicker.click;

import android.os.Bundle;

import com.yesbank.yespaynext.R;

import java.util.HashMap;

public final class ActionVerifyOtpToCreateProfileFragment implements androidx.navigation.NavDirections {
  /**
   * Keyed by argument name; the constructor puts all three keys, so every key is present unless
   * code outside this class edits the public map.
   */
  public final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  public ActionVerifyOtpToCreateProfileFragment(String fromLink) {
    this.arguments.put("fromLink", fromLink);
    // oldPass and challenge always start as empty strings; only fromLink comes from the caller,
    // and it may be null.
    this.arguments.put("oldPass", "");
    this.arguments.put("challenge", "");
  }

  @Override
  @SuppressWarnings("unchecked")
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    // Each key is copied only if present, so a removed key is left out of the Bundle, while a key
    // holding null is still copied as a null string.
    if (arguments.containsKey("fromLink")) {
      String fromLink = (String) arguments.get("fromLink");
      __result.putString("fromLink", fromLink);
    }
    if (arguments.containsKey("oldPass")) {
      String oldPass = (String) arguments.get("oldPass");
      __result.putString("oldPass", oldPass);
    }
    if (arguments.containsKey("challenge")) {
      String challenge = (String) arguments.get("challenge");
      __result.putString("challenge", challenge);
    }
    return __result;
  }

  @Override
  public int getActionId() {
    return R.id.action_VerifyOtpFragment_to_CreateProfileFragment;
  }

  @SuppressWarnings("unchecked")
  public String getFromLink() {
    return (String) arguments.get("fromLink");
  }

  @SuppressWarnings("unchecked")
  public String getOldPass() {
    return (String) arguments.get("oldPass");
  }

  @SuppressWarnings("unchecked")
  public String getChallenge() {
    return (String) arguments.get("challenge");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ActionVerifyOtpToCreateProfileFragment that = (ActionVerifyOtpToCreateProfileFragment) object;
    if (arguments.containsKey("fromLink") != that.arguments.containsKey("fromLink")) {
      return false;
    }
    // Values are compared with equals, with two nulls counting as equal; the containsKey check
    // just above tells an absent key from one mapped to null, since get returns null for both.
    if (getFromLink() != null ? !getFromLink().equals(that.getFromLink()) : that.getFromLink() != null) {
      return false;
    }
    if (arguments.containsKey("oldPass") != that.arguments.containsKey("oldPass")) {
      return false;
    }
    if (getOldPass() != null ? !getOldPass().equals(that.getOldPass()) : that.getOldPass() != null) {
      return false;
    }
    if (arguments.containsKey("challenge") != that.arguments.containsKey("challenge")) {
      return false;
    }
    if (getChallenge() != null ? !getChallenge().equals(that.getChallenge()) : that.getChallenge() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getFromLink() != null ? getFromLink().hashCode() : 0);
    result = 31 * result + (getOldPass() != null ? getOldPass().hashCode() : 0);
    result = 31 * result + (getChallenge() != null ? getChallenge().hashCode() : 0);
    // The action id is mixed in last; with all three values null the steps give 1, 31, 961, 29791,
    // and the result is 923521 plus the action id.
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "ActionVerifyOtpFragmentToCreateProfileFragment(actionId=" + getActionId() + "){"
        + "fromLink=" + getFromLink()
        + ", oldPass=" + getOldPass()
        + ", challenge=" + getChallenge()
        + "}";
  }
}
