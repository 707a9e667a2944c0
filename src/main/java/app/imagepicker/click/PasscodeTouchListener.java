/*
 * Sets lineView1 of the passcode fragment to purple_500 on every touch event on the attached view.
 */
package app.imagepicker.click;

import android.view.MotionEvent;
import android.view.View;

import com.yesbank.yespaynext.R;
import com.bravevex.profilesettings.view.ChangePasscodeFragment;

public final class PasscodeTouchListener implements View.OnTouchListener {
    public final ChangePasscodeFragment fragment;

    public PasscodeTouchListener(ChangePasscodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        fragment.lineView1.setBackgroundColor(fragment.getActivity().getColor(R.color.purple_500));
        // False lets the touch pass on to the view's own handling, so focus changes still happen.
        return false;
    }
}
