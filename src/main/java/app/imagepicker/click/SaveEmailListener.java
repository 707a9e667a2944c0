/*
 * On click, saves the trimmed field text as an email through the fragment's view model, then
 * closes the dialog and re-enables the submit button.
 */
package app.imagepicker.click;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.bravevex.profilesettings.model.ProfileSettingModel;
import com.bravevex.profilesettings.view.MyInfoFragment;

public final class SaveEmailListener implements View.OnClickListener {
    public final MyInfoFragment fragment;
    public final EditText text;
    public final Dialog dialog;

    public SaveEmailListener(Dialog dialog, EditText text, MyInfoFragment fragment) {
        this.fragment = fragment;
        this.text = text;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The trimmed value is also kept in fragment.pendingToken, where the fragment can read it
        // after the update.
        fragment.pendingToken = text.getText().toString().trim();
        ProfileSettingModel model = new ProfileSettingModel();
        model.setEmail(fragment.pendingToken);
        // updateSettings gets a model with only the email set; the dialog closes right after the
        // call is made.
        fragment.profileViewModel.updateSettings(fragment.getActivity(), model);
        dialog.dismiss();
        fragment.submitButton.setEnabled(true);
    }
}
