/*
 * On click, closes the dialog, then posts the raw, untrimmed field text to the view model's
 * messageLiveData and sets loadingLiveData to true before re-enabling submit.
 */
package app.imagepicker.click;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.bravevex.profilesettings.view.MyInfoFragment;

public final class SaveNameListener implements View.OnClickListener {
    public final MyInfoFragment fragment;
    public final Dialog dialog;
    public final EditText text;

    public SaveNameListener(Dialog dialog, EditText text, MyInfoFragment fragment) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // setValue must run on the main thread, which holds here because click callbacks are
        // delivered there.
        fragment.profileViewModel.messageLiveData.setValue(text.getText().toString());
        fragment.profileViewModel.loadingLiveData.setValue(Boolean.TRUE);
        fragment.submitButton.setEnabled(true);
    }
}
