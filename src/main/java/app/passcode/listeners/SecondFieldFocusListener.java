package app.passcode.listeners;

import android.view.View;

import androidx.camera.camera2.internal.UiHelpers;

import com.yesbank.yespaynext.R;
import com.bravevex.LoginFlow.passcode.view.CreateProfileFragment;

/**
 * Keeps underline7 in step with focus: active colour while the field has focus, idle colour once
 * it loses it.
 */
public final class SecondFieldFocusListener implements View.OnFocusChangeListener {

    public final CreateProfileFragment fragment;

    public SecondFieldFocusListener(CreateProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            UiHelpers.setBackgroundColorRes(fragment, R.color.purple_500, this.fragment.underline7);
        } else {
            UiHelpers.setBackgroundColorRes(fragment, R.color.viewColor, this.fragment.underline7);
        }
    }
}
