/*
 * Sets the fragment's dataLoaded flag on every touch event of any kind, without consuming it.
 */
package app.imagepicker.click;

import android.view.MotionEvent;
import android.view.View;

import com.bravevex.profilesettings.view.MyInfoFragment;

public final class MyInfoTouchListener implements View.OnTouchListener {
    public final MyInfoFragment fragment;

    public MyInfoTouchListener(MyInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        MyInfoFragment f = fragment;
        f.dataLoaded = true;
        // Returning false leaves the event unconsumed, so the view's own handling still runs.
        return false;
    }
}
