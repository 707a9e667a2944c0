/*
 * On a touch of a view on the international UPI screen, links the dialog's end date field to a new
 * date picker listener.
 */
package app.accounts;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;

import com.yesbank.yespaynext.R;
import com.bravevex.LoginFlow.myaccounts.view.UpiInternationalFragment;

public final class EndDateTouchListener implements View.OnTouchListener {
    public final UpiInternationalFragment fragment;
    public final Dialog dialog;

    public EndDateTouchListener(UpiInternationalFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Runs on every touch event, each time rebinding the field's click handler. Returning
        // false leaves the event unconsumed, so the view's own click handling still runs.
        new DatePickerListener(fragment.getActivity(), dialog, R.id.end_date2);
        return false;
    }
}
