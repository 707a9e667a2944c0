/*
 * Handles the positive button of a MaterialDatePicker range picker. The selection arrives as a
 * Pair of Long epoch-millisecond values, and the end of the range is written into the target
 * TextView in dd/MM/yyyy form, using the default time zone and locale.
 */
package app.transactiondetails.listeners;

import android.annotation.SuppressLint;
import android.widget.TextView;

import androidx.core.util.Pair;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class DateRangeSelectedListener implements MaterialPickerOnPositiveButtonClickListener {
    public final TextView dateView;

    public DateRangeSelectedListener(TextView textView) {
        this.dateView = textView;
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public final void onPositiveButtonClick(Object obj) {
        Pair pair = (Pair) obj;
        // If either bound is null, the text is left unchanged.
        if (pair.first != null && pair.second != null) {
            Calendar instance = Calendar.getInstance();
            instance.setTimeInMillis(((Long) pair.first).longValue());
            new SimpleDateFormat("dd/MM/yyyy").format(instance.getTime());
            Calendar endDate = Calendar.getInstance();
            endDate.setTimeInMillis(((Long) pair.second).longValue());
            this.dateView.setText(new SimpleDateFormat("dd/MM/yyyy").format(endDate.getTime()));
        }
    }
}
