/*
 * Recolors the CreateProfileFragment's underline1 with the purple_500 resource on every touch of
 * the field it is attached to, then lets the touch go on to the view.
 */
package app.passcode.listeners;

import android.view.MotionEvent;
import android.view.View;

import androidx.camera.camera2.internal.UiHelpers;

import com.yesbank.yespaynext.R;
import com.bravevex.LoginFlow.passcode.view.CreateProfileFragment;

public final class FieldTouchListener implements View.OnTouchListener {

    public final CreateProfileFragment fragment;

    public FieldTouchListener(CreateProfileFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {

        UiHelpers.setBackgroundColorRes(fragment, R.color.purple_500, this.fragment.underline1);
        // Returning false leaves each touch event unconsumed, so the view still takes focus and
        // places the cursor as usual.
        return false;
    }
}
