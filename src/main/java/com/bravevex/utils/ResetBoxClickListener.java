/*
 * Click handler that restores two boxes and closes the dialog: the first box gets nextbox and the
 * second gets shape, the reverse of what LogoutClickListener applies.
 */
package com.bravevex.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.yesbank.yespaynext.R;

public final class ResetBoxClickListener implements View.OnClickListener {
    public ResetBoxClickListener(FragmentActivity context, Dialog dialog, TextView whataboutDescTc, TextView cardTxnAgreementDescription) {
        this.boxView = whataboutDescTc;
        this.activity = context;
        otherBoxView = cardTxnAgreementDescription;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        boxView.setBackground(this.activity.getDrawable(R.drawable.nextbox));
        otherBoxView.setBackground(activity.getDrawable(R.drawable.shape));
        // The dialog is dismissed after the backgrounds change; the activity is used only to load
        // the drawables.
        dialog.dismiss();
    }

    public final TextView boxView;
    public final Activity activity;
    public final TextView otherBoxView;
    public final Dialog dialog;
}
