/*
 * Turns the dates typed into the UPI International dialog into ISO-8601 timestamps with zone
 * offset, then starts activation of the fragment's default account. The start keeps the picked day
 * but takes the current clock time plus five minutes. The end is the picked end day, or 90 days
 * after the start day when the end field is empty, moved to the last instant of that day. Both
 * strings are stored on the fragment and on the default account before startUpiAction runs with
 * ACTIVATE. Any failure, such as an unparsable date, ends in a short error toast.
 */
package app.accounts;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.yesbank.yespaynext.R;
import com.bravevex.LoginFlow.myaccounts.view.UpiInternationalFragment;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public final class ActivateUpiInternationalListener implements View.OnClickListener
{
    public final UpiInternationalFragment fragment;

    public final Dialog dialog;

    public final TextView startDateView;

    public final TextView endDateView;

    public ActivateUpiInternationalListener(UpiInternationalFragment fragment, Dialog dialog, TextView startDateView, TextView endDateView)
    {
        this.fragment = fragment;
        this.dialog = dialog;
        this.startDateView = startDateView;
        this.endDateView = endDateView;
    }

    public final void onClick(View v)
    {
        dialog.dismiss();
        try {
            // Both fields are read as dd/MM/yyyy, and parse throws on text that does not match,
            // which the catch turns into the toast.
            DateFormat inputFormat = new SimpleDateFormat("dd/MM/yyyy");
            Date startDate = inputFormat.parse(startDateView.getText().toString());
            // Start time is the current time plus five minutes
            Calendar pickedDay = Calendar.getInstance();
            pickedDay.setTime(startDate);
            Calendar startTime = Calendar.getInstance();
            startTime.set(pickedDay.get(Calendar.YEAR), pickedDay.get(Calendar.MONTH), pickedDay.get(Calendar.DAY_OF_MONTH));
            startTime.setTimeInMillis(startTime.getTimeInMillis() + TimeUnit.MINUTES.toMillis(5L));
            // The date comes from the picked day and the time from the clock; the five minutes
            // are added to the whole timestamp, so at 23:57 the start rolls to the next day.
            fragment.startDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ").format(startTime.getTime());
            Date endDate;
            // An end field with any text is parsed the same way. Only an empty field falls back to
            // the default range.
            if (endDateView.getText().toString().length() > 0) {
                endDate = inputFormat.parse(endDateView.getText().toString());
            } else {
                // Without an end date the range defaults to 90 days
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(startDate);
                // The 90 days count from midnight of the picked start day, not from the adjusted
                // start time that includes the clock and the extra five minutes.
                calendar.add(Calendar.DATE, 90);
                endDate = calendar.getTime();
            }
            // The conversion uses the system zone. LocalTime.MAX sets 23:59:59.999999999, so the
            // formatted end reads 23:59:59 on the end day with the local offset.
            Date endOfDay = Date.from(LocalDateTime.ofInstant(endDate.toInstant(), ZoneId.systemDefault())
                    .with(LocalTime.MAX).atZone(ZoneId.systemDefault()).toInstant());
            DateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ");
            fragment.endDate = outputFormat.format(endOfDay);
            // The account carries the formatted timestamps, unlike the adapter path, which stores
            // the dd/MM/yyyy label text.
            fragment.defaultAccount.setInterStartDate(fragment.startDate);
            fragment.defaultAccount.setInterEndDate(fragment.endDate);
            // adapterPos is whatever row the fragment recorded earlier. This listener reads it but
            // never changes it.
            fragment.startUpiAction(fragment.defaultAccount, "ACTIVATE", fragment.adapterPos);
        } catch (Exception e) {
            // The dialog was dismissed before the try, so a failure leaves only this toast on
            // screen.
            Toast.makeText(v.getContext(), R.string.something_went_wrong_msg, Toast.LENGTH_SHORT).show();
        }
    }
}
