/*
 * Reacts when the user confirms a date range in a Material date range picker for pausing an
 * autopay. It formats the start and end for display and, in a second format, stores them on the
 * fragment. It then works out the day after the end, writes a message with these values into the
 * pause dialog, shows it, and records the chosen button.
 */
package com.bravevex.SendMoney.TransactionDetails.view;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import androidx.core.util.Pair;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;
import com.yesbank.yespaynext.R;

import java.util.Calendar;
import java.util.Date;

public final class DateRangeSelectedListener implements MaterialPickerOnPositiveButtonClickListener {

    public final TransactionDetailsFragment.PickerCallback callback;

    public DateRangeSelectedListener(TransactionDetailsFragment.PickerCallback pickerCallback) {
        this.callback = pickerCallback;
    }
    @Override
    @SuppressLint({"SetTextI18n"})
    public final void onPositiveButtonClick(Object obj) {
        // The selection is a pair of Long epoch milliseconds; unboxing throws NullPointerException
        // if either end is null.
        Pair range = (Pair) obj;
        TransactionDetailsFragment.PickerCallback picker = this.callback;
        long startMillis = ((Long) range.first).longValue();
        long endMillis = ((Long) range.second).longValue();
        String startText = picker.dateFormat.format(Long.valueOf(startMillis));
        String endText = picker.dateFormat.format(Long.valueOf(endMillis));
        picker.fragment.autoPayStartDate = picker.autoPayDateFormat.format(Long.valueOf(startMillis));
        picker.fragment.autoPayEndDate = picker.autoPayDateFormat.format(Long.valueOf(endMillis));
        Calendar restartDay = Calendar.getInstance();
        restartDay.setTime(new Date(endMillis));
        // Restart is the day after the end; Calendar rolls the month over, so an end on the last
        // day of a month gives the first day of the next.
        restartDay.add(Calendar.DAY_OF_MONTH, 1);
        String restartText = picker.dateFormat.format(restartDay.getTime());
        TextView textView = (TextView) picker.fragment.pauseAutoPayDialog.findViewById(R.id.tv_custom_date);
        // The label depends only on whether the mandate type is exactly "LITE_MANDATE"; any other
        // value gets the autopay label.
        String mandateLabel = picker.fragment.transactionViewModel.getMandateType().equals("LITE_MANDATE") ? picker.fragment.getResources().getString(R.string.auto_load) : picker.fragment.getResources().getString(R.string.autopay);
        textView.setText(picker.fragment.getResources().getString(R.string.autopay_restart_custom_message, startText, endText, mandateLabel, restartText));
        textView.setVisibility(View.VISIBLE);
        // Set only on confirm, so dismissing the picker keeps the earlier selection.
        picker.fragment.selectedAutoPayButton = picker.selectedButton;
    }
}
