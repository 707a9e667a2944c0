/*
 * Opens a date picker for a dialog's start date field when that field is touched, building a
 * DialogDatePicker from the fragment's activity, the dialog and the start_date1 view id.
 */
package app.accounts;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;

import com.yesbank.yespaynext.R;
import com.bravevex.LoginFlow.myaccounts.view.UpiInternationalFragment;

public final class DatePickerTouchListener implements View.OnTouchListener
{
    public final UpiInternationalFragment fragment;

    public final Dialog dialog;

    public DatePickerTouchListener(UpiInternationalFragment fragment, Dialog dialog)
    {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    public final boolean onTouch(View v, MotionEvent event)
    {
        new DialogDatePicker(fragment.getActivity(), dialog, R.id.start_date1);
        // A new picker is built on every onTouch call, so once for each touch event delivered
        // rather than once per tap. Returning false leaves the event unconsumed.
        return false;
    }
}
