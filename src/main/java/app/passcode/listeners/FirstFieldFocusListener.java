/*
 * Ties the CreateProfileFragment's underline1 to focus on the attached field: it is purple_500
 * while the field has focus and viewColor once focus leaves.
 */
package app.passcode.listeners;

import android.view.View;

import androidx.camera.camera2.internal.UiHelpers;

import com.yesbank.yespaynext.R;
import com.bravevex.LoginFlow.passcode.view.CreateProfileFragment;

public final class FirstFieldFocusListener implements View.OnFocusChangeListener {

    public final CreateProfileFragment fragment;

    public FirstFieldFocusListener(CreateProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Both branches pass the same fragment and view to UiHelpers.setBackgroundColorRes, so
        // only the color resource differs.
        if (hasFocus) {
            UiHelpers.setBackgroundColorRes(fragment, R.color.purple_500, this.fragment.underline1);
        } else {
            UiHelpers.setBackgroundColorRes(fragment, R.color.viewColor, this.fragment.underline1);
        }
    }
}
