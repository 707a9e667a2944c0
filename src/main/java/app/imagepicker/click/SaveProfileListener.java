/*
 * On click, builds a profile update from the fragment's name, gender, state of residence and date
 * of birth, marks the fragment as saving, sends the update through updateProfile and closes the
 * dialog.
 */
package app.imagepicker.click;

import android.app.Dialog;
import android.view.View;

import com.bravevex.profilesettings.model.ProfileSettingModel;
import com.bravevex.profilesettings.view.MyInfoFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class SaveProfileListener implements View.OnClickListener {
    public final MyInfoFragment fragment;
    public final Dialog dialog;

    public SaveProfileListener(MyInfoFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ProfileSettingModel bodyModel = new ProfileSettingModel();
        bodyModel.setUserInfo(false);
        // Null view text becomes an empty string, so the model never gets a null name or state
        // from these fields.
        bodyModel.setName(fragment.userNameView.getText() != null ? fragment.userNameView.getText().toString() : "");
        bodyModel.setGender(fragment.gender);
        bodyModel.setStateOfResidence(fragment.stateOfResidenceView.getText() != null ? fragment.stateOfResidenceView.getText().toString() : "");
        // A dateOfBirthMillis of zero or less means no date and is sent as an empty string;
        // otherwise it is formatted as yyyy-MM-dd in the default time zone, so 86400000 gives
        // 1970-01-02 in UTC.
        if (fragment.dateOfBirthMillis > 0) {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(fragment.dateOfBirthMillis);
            String formatted = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(cal.getTime());
            bodyModel.setDateOfBirth(formatted);
        } else bodyModel.setDateOfBirth("");
        fragment.isSaving = true;
        fragment.profileViewModel.updateProfile(fragment.getActivity(), bodyModel);
        dialog.dismiss();
    }
}
