package com.bravevex.SendMoney.TransactionDetails.view;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import androidx.core.util.Pair;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;
import com.yesbank.yespaynext.R;

import java.util.Calendar;
import java.util.Date;

/**
 * Handles a picked pause range. It stores both ends on the fragment, shows the restart message and
 * records the chosen button.
 */
public final class DateRangeSelectedListener implements MaterialPickerOnPositiveButtonClickListener {

    public final TransactionDetailsFragment.PickerCallback callback;

    public DateRangeSelectedListener(TransactionDetailsFragment.PickerCallback pickerCallback) {
        this.callback = pickerCallback;
    }
    @Override
    @SuppressLint({"SetTextI18n"})
    public final void onPositiveButtonClick(Object obj) {
        Pair range = (Pair) obj;
        TransactionDetailsFragment.PickerCallback a2 = this.callback;
        // Both ends are unboxed, so a null end throws NullPointerException.
        long longValue = ((Long) range.first).longValue();
        long longValue2 = ((Long) range.second).longValue();
        String format = a2.dateFormat.format(Long.valueOf(longValue));
        String format2 = a2.dateFormat.format(Long.valueOf(longValue2));
        // Stored values use autoPayDateFormat. The message text uses dateFormat.
        a2.fragment.autoPayStartDate = a2.autoPayDateFormat.format(Long.valueOf(longValue));
        a2.fragment.autoPayEndDate = a2.autoPayDateFormat.format(Long.valueOf(longValue2));
        Calendar instance = Calendar.getInstance();
        instance.setTime(new Date(longValue2));
        // Restart day is the day after the end in the default time zone. An end on the 31st rolls
        // over to the 1st of the next month.
        instance.add(5, 1);
        String format3 = a2.dateFormat.format(instance.getTime());
        TextView textView = (TextView) a2.fragment.pauseAutoPayDialog.findViewById(R.id.tv_custom_date);
        // LITE_MANDATE selects the auto-load wording, and any other type selects autopay. A null
        // mandate or type throws here.
        String string = a2.fragment.transactionViewModel.getMandateType().equals("LITE_MANDATE") ? a2.fragment.getResources().getString(R.string.auto_load) : a2.fragment.getResources().getString(R.string.autopay);
        textView.setText(a2.fragment.getResources().getString(R.string.autopay_restart_custom_message, format, format2, string, format3));
        textView.setVisibility(View.VISIBLE);
        a2.fragment.selectedAutoPayButton = a2.selectedButton;
    }
}
