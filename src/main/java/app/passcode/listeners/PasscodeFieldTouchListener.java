/*
 * Paints the enter-passcode fragment's view_line1 in purple_500 on every touch event, whatever its
 * action.
 */
package app.passcode.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.yesbank.yespaynext.R;
import com.bravevex.LoginFlow.passcode.view.EnterPasscodeFragment;

public final class PasscodeFieldTouchListener implements View.OnTouchListener {

    public final EnterPasscodeFragment fragment;

    public PasscodeFieldTouchListener(EnterPasscodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        fragment.view_line1.setBackgroundColor(fragment.getActivity().getColor(R.color.purple_500));
        // False leaves the touch unconsumed, so the view still handles it as usual, for example by
        // taking focus.
        return false;
    }
}
