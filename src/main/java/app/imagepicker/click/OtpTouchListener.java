/*
 * Colours the fragment's underline1 view purple_500 on every touch event on the attached view.
 */
package app.imagepicker.click;

import android.view.MotionEvent;
import android.view.View;

import com.yesbank.yespaynext.R;
import com.bravevex.profilesettings.view.VerifyOtpFragment;

public final class OtpTouchListener implements View.OnTouchListener {
    public final VerifyOtpFragment fragment;

    public OtpTouchListener(VerifyOtpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        fragment.underline1.setBackgroundColor(fragment.getActivity().getColor(R.color.purple_500));
        // Returning false leaves the event unconsumed, so the view's own touch handling, such as
        // taking focus, still runs.
        return false;
    }
}
