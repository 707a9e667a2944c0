/*
 * Attaches to a text view inside a dialog, opens a date picker when that view is clicked, and
 * writes the chosen date back into the view. The picker is limited to the range from today to
 * ninety days ahead, and the last chosen year, month and day are kept in public fields.
 */
package app.accounts;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.yesbank.yespaynext.R;

import java.util.Calendar;
import java.util.TimeZone;

public final class DatePickerListener implements View.OnClickListener, DatePickerDialog.OnDateSetListener {

    public TextView dateView;
    public Context context;

    /**
     * Registering itself as the view's click listener replaces any earlier listener on that view,
     * so a newer instance for the same id takes the view over.
     */
    public DatePickerListener(androidx.fragment.app.FragmentActivity activity, Dialog dialog, int id) {
        dateView = dialog.findViewById(id);
        dateView.setOnClickListener(this);
        this.context = activity;


    }

    @Override
    public final void onClick(View v) {

        int mYear, mMonth, mDay;
        Calendar mcurrentDate = Calendar.getInstance(TimeZone.getDefault());
        mYear = mcurrentDate.get(Calendar.YEAR);
        mMonth = mcurrentDate.get(Calendar.MONTH);
        mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(context, R.style.DialogTheme, this, mYear, mMonth, mDay);
        // Both limits are taken from the current moment, so the minimum is now and the maximum is
        // exactly ninety days later at the same time of day.
        datePickerDialog.getDatePicker().setMinDate(mcurrentDate.getTimeInMillis());

        Calendar mcurrentDate2 = (Calendar) mcurrentDate.clone();
        mcurrentDate2.add(Calendar.DAY_OF_MONTH, 90);
        datePickerDialog.getDatePicker().setMaxDate(mcurrentDate2.getTimeInMillis());
        datePickerDialog.show();

        // Button colours are set after show, since the dialog's buttons exist only once it has
        // been shown.
        datePickerDialog.getButton(DatePickerDialog.BUTTON_NEGATIVE).setTextColor(context.getColor(R.color.purple_500));
        datePickerDialog.getButton(DatePickerDialog.BUTTON_POSITIVE).setTextColor(context.getColor(R.color.purple_500));

    }

    public int year, month, day;

    @Override
    public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        this.year = year;
        this.month = monthOfYear;
        this.day = dayOfMonth;
        // DatePicker months start at 0, hence the + 1. Single digits get a leading zero, so day 5
        // with monthOfYear 2 gives 05/03/ followed by the year and a trailing space.
        dateView.setText(new StringBuilder().append(day < 10 ? "0" + day : day)
                .append("/").append(month + 1 < 10 ? "0" + (month + 1) : (month + 1)).append("/")
                .append(this.year).append(" ")
        );
    }
}
