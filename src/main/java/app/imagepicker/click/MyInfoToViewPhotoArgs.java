/*
 * Carries a profile settings model as the single argument of the navigation action from the
 * my-info screen to the photo view screen. getArguments decides at run time whether the model goes
 * into the Bundle as a Parcelable or a Serializable. equals, hashCode and toString all work from
 * the same map entry.
 */
package app.imagepicker.click;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.yesbank.yespaynext.R;
import com.bravevex.profilesettings.model.ProfileSettingModel;

import java.io.Serializable;
import java.util.HashMap;

@SuppressWarnings("ALL")
public final class MyInfoToViewPhotoArgs implements NavDirections {
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("ALL")
    public MyInfoToViewPhotoArgs( ProfileSettingModel profileSettingModel) {
        // A null model throws here, so through this constructor the map always holds a non-null
        // model.
        if(profileSettingModel == null) {
            throw new IllegalArgumentException("Argument \"ProfileSettingModel\" is marked as non-null but was passed a null value.");
        } else {
            this.arguments.put("ProfileSettingModel", profileSettingModel);
        }
    }

    @Override
    @SuppressWarnings("ALL")
    public  Bundle getArguments() {
        Bundle bundle = new Bundle();
        if(this.arguments.containsKey("ProfileSettingModel")) {
            ProfileSettingModel model = (ProfileSettingModel)this.arguments.get("ProfileSettingModel");
            // The Parcelable test looks at the declared class, not the object; if
            // ProfileSettingModel implements Parcelable, the model is always written with
            // putParcelable, and the Serializable branch is used only otherwise.
            if(Parcelable.class.isAssignableFrom(ProfileSettingModel.class) || model == null) {
                bundle.putParcelable("ProfileSettingModel", (Parcelable)Parcelable.class.cast(model));
            } else {
                // A class that is neither Parcelable nor Serializable makes getArguments throw
                // UnsupportedOperationException instead of returning a Bundle.
                if(!Serializable.class.isAssignableFrom(ProfileSettingModel.class)) {
                    throw new UnsupportedOperationException(ProfileSettingModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }

                bundle.putSerializable("ProfileSettingModel", (Serializable)Serializable.class.cast(model));
            }
        }

        return bundle;
    }

    @SuppressWarnings("ALL")
    public final ProfileSettingModel getProfileSettingModel() {
        return (ProfileSettingModel)this.arguments.get("ProfileSettingModel");
    }

    @Override
    public boolean equals( Object object) {
        if(this == object) {
            return true;
        } else if(object != null && MyInfoToViewPhotoArgs.class == object.getClass()) {
            MyInfoToViewPhotoArgs that = (MyInfoToViewPhotoArgs)object;
            if(this.arguments.containsKey("ProfileSettingModel") != that.arguments.containsKey("ProfileSettingModel")) {
                return false;
            } else if(this.getProfileSettingModel() != null) {
                // Equality delegates to ProfileSettingModel.equals, so two of these objects are
                // equal only as far as that method says.
                if(!this.getProfileSettingModel().equals(that.getProfileSettingModel())) {
                    return false;
                }
            } else if(that.getProfileSettingModel() != null) {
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
        int modelHash;
        if(this.getProfileSettingModel() != null) {
            modelHash = this.getProfileSettingModel().hashCode();
        } else {
            modelHash = 0;
        }

        // With a null model this is (31 + 0) * 31 = 961 plus the action id.
        return (31 + modelHash) * 31 + this.getActionId();
    }

    @Override
    @SuppressWarnings("ALL")
    public String toString() {
        return "ActionMyInfoFragmentToViewPhotoFragment(actionId=" + this.getActionId() + "){ProfileSettingModel=" + this.getProfileSettingModel() + "}";
    }

    @Override
    public int getActionId() {
        return R.id.action_myInfoFragment_to_viewPhotoFragment;
    }

}
