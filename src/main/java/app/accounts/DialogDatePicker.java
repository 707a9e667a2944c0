package app.accounts;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

/**
 * Shows a date picker (today or later) and writes the picked day as dd/MM/yyyy into the text view
 * with the given id in the UPI International dates dialog.
 */
public final class DialogDatePicker {

    public DialogDatePicker(Activity activity, Dialog dialog, int textViewId) {
        Calendar today = Calendar.getInstance();
        DatePickerDialog picker = new DatePickerDialog(activity, (view, year, month, day) -> {
            TextView target = dialog.findViewById(textViewId);
            target.setText(String.format(Locale.ROOT, "%02d/%02d/%04d", day, month + 1, year));
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        picker.getDatePicker().setMinDate(today.getTimeInMillis());
        picker.show();
    }
}
