/*
 * Click handler for a logout dialog. It stores the logged-out flag, swaps the backgrounds of the
 * two boxes, finishes the activity and then dismisses the dialog.
 */
package com.bravevex.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.yesbank.yespaynext.R;

public final class LogoutClickListener implements View.OnClickListener {
    public LogoutClickListener(FragmentActivity context, Dialog dialog, TextView voucherCardType, TextView ChequeCardType) {
        this.activity = context;
        loginView = voucherCardType;
        logoutView = ChequeCardType;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The flag is stored as the string "false", not a boolean, so code that reads "isLogIn"
        // has to compare text.
        Utility.putPrefString(activity, "isLogIn", "false");
        // loginView gets shape and logoutView gets nextbox, which is the reverse of what
        // ResetBoxClickListener applies.
        loginView.setBackground(this.activity.getDrawable(R.drawable.shape));
        logoutView.setBackground(activity.getDrawable(R.drawable.nextbox));
        activity.finish();
        dialog.dismiss();
    }

    public final Activity activity;
    public final TextView loginView;
    public final TextView logoutView;
    public final Dialog dialog;
}
