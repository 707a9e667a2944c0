/*
 * Writes the range chosen in a Material date range picker into two labels as dd/MM/yyyy text once
 * the user presses the positive button.
 */
package app.accounts;

import android.annotation.SuppressLint;
import android.widget.TextView;

import androidx.core.util.Pair;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class DateRangeChangedListener implements MaterialPickerOnPositiveButtonClickListener<Pair<Long, Long>>
{
    public final TextView startDateView;

    public final TextView endDateView;

    public DateRangeChangedListener(TextView startDateView, TextView endDateView)
    {
        this.startDateView = startDateView;
        this.endDateView = endDateView;
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public final void onPositiveButtonClick(Pair<Long, Long> item)
    {
        // If either end of the range is missing, both labels stay unchanged.
        if (item.first != null && item.second != null) {
            Calendar start = Calendar.getInstance();
            start.setTimeInMillis(item.first);
            String startText = new SimpleDateFormat("dd/MM/yyyy").format(start.getTime());
            // Setting the text fires any text watchers on this label. In the activation dialog,
            // those watchers are what enable the confirm button.
            startDateView.setText(startText);
            Calendar end = Calendar.getInstance();
            end.setTimeInMillis(item.second);
            String endText = new SimpleDateFormat("dd/MM/yyyy").format(end.getTime());
            // The end label is written second. After this call both labels are non-empty, so the
            // watchers leave Confirm enabled.
            endDateView.setText(endText);
        }
    }
}
