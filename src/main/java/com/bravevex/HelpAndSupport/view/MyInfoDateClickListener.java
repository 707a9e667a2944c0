package com.bravevex.HelpAndSupport.view;

import android.app.Dialog;
import android.view.View;
import android.widget.DatePicker;

import com.bravevex.profilesettings.view.MyInfoFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * OK on the birth-date picker of the profile screen: keeps the picked day, shows it through the
 * screen's date observer, marks the form as changed and closes the dialog.
 */
public final class MyInfoDateClickListener implements View.OnClickListener {
    public final MyInfoFragment fragment;
    public final DatePicker datePicker;
    public final Dialog dialog;
    public final int kind;

    public MyInfoDateClickListener(MyInfoFragment fragment, DatePicker datePicker, Dialog dialog, int kind) {
        this.fragment = fragment;
        this.datePicker = datePicker;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        Calendar picked = Calendar.getInstance();
        picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        fragment.dateOfBirthMillis = picked.getTimeInMillis();
        fragment.profileViewModel.titleLiveData.setValue(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(picked.getTime()));
        fragment.submitButton.setEnabled(true);
        dialog.dismiss();
    }
}
