package app.imagepicker.click;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.yesbank.yespaynext.R;

import java.util.HashMap;

/**
 * Navigation directions to the create-profile screen. fromLink is always "security" and challenge
 * is always the empty string, so only oldPass varies.
 */
@SuppressWarnings("ALL")
public  final class ChangePasscodeToCreateProfileArgs implements NavDirections {
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("ALL")
    public ChangePasscodeToCreateProfileArgs( String oldPass) {
        this.arguments.put("fromLink", "security");
        // A null oldPass throws, so no instance exists with a null oldPass.
        if (oldPass == null) {
            throw new IllegalArgumentException("Argument \"oldPass\" is marked as non-null but was passed a null value.");
        } else {
            this.arguments.put("oldPass", oldPass);
            this.arguments.put("challenge", "");
        }
    }

    @Override
    @SuppressWarnings("ALL")
    public final  Bundle getArguments() {
        // The constructor puts all three keys, so the returned bundle always holds all three.
        Bundle var1 = new Bundle();
        if(this.arguments.containsKey("fromLink")) {
            String var2 = (String)this.arguments.get("fromLink");
            var1.putString("fromLink", var2);
        }

        if(this.arguments.containsKey("oldPass")) {
            String var3 = (String)this.arguments.get("oldPass");
            var1.putString("oldPass",  var3);
        }

        if(this.arguments.containsKey("challenge")) {
            String var4 = (String)this.arguments.get("challenge");
            var1.putString("challenge", var4);

        }

        return var1;
    }

    @SuppressWarnings("ALL")
    public final String getFromLink() {
        return (String)this.arguments.get("fromLink");
    }

    @SuppressWarnings("ALL")
    public final String getOldPass() {
        return (String)this.arguments.get("oldPass");
    }

    @SuppressWarnings("ALL")
    public final String getChallenge() {
        return (String)this.arguments.get("challenge");
    }

    @Override
    public boolean equals( Object object) {
        // Two instances are equal only when the class matches exactly and each key matches in
        // presence and value, with two nulls counted as equal. Since fromLink and challenge are
        // fixed, this comes down to oldPass.
        if(this == object) {
            return true;
        } else if(object != null && ChangePasscodeToCreateProfileArgs.class == object.getClass()) {
            ChangePasscodeToCreateProfileArgs var2 = (ChangePasscodeToCreateProfileArgs)object;
            if(this.arguments.containsKey("fromLink") != var2.arguments.containsKey("fromLink")) {
                return false;
            } else if(this.getFromLink() != null) {
                if(!this.getFromLink().equals(var2.getFromLink())) {
                    return false;
                }
            } else if(var2.getFromLink() != null) {
                return false;
            }

            if(this.arguments.containsKey("oldPass") != var2.arguments.containsKey("oldPass")) {
                return false;
            } else if(this.getOldPass() != null) {
                if(!this.getOldPass().equals(var2.getOldPass())) {
                    return false;
                }
            } else if(var2.getOldPass() != null) {
                return false;
            }

            if(this.arguments.containsKey("challenge") != var2.arguments.containsKey("challenge")) {
                return false;
            } else if(this.getChallenge() != null) {
                if(!this.getChallenge().equals(var2.getChallenge())) {
                    return false;
                }
            } else if(var2.getChallenge() != null) {
                return false;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    @SuppressWarnings("ALL")
    public int hashCode() {
        // Each field folds in as acc = (acc + hash) * 31, with null counted as 0, and the action
        // id is added last. With all three hashes 0 this gives 31*31*31*31 = 923521 plus the
        // action id. Int arithmetic wraps on overflow.
        int var1 = this.getFromLink() != null?this.getFromLink().hashCode():0;
        var1 = 31 * (var1 + 31);
        int var2;
        if(this.getOldPass() != null) {
            var2 = this.getOldPass().hashCode();
        } else {
            var2 = 0;
        }

        var1 = (var1 + var2) * 31;
        if(this.getChallenge() != null) {
            var2 = this.getChallenge().hashCode();
        } else {
            var2 = 0;
        }

        return (var1 + var2) * 31 + this.getActionId();
    }

    @Override
    @SuppressWarnings("ALL")
    public String toString() {
        return "ActionChangePasscodeFragmentToCreateProfileFragment(actionId=" + this.getActionId() + "){fromLink=" + this.getFromLink() + ", oldPass=" + this.getOldPass() + ", challenge=" + this.getChallenge() + "}";
    }

    @Override
    public int getActionId() {
        return R.id.action_changePasscodeFragment_to_CreateProfileFragment;
    }

}
