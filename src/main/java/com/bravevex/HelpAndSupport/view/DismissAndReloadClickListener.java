/*
 * Close action for the complaint status dialog. It always dismisses the dialog, and fetches the
 * pending list again only when Utility.isTransactionSuccessful accepts the complaint shown.
 */
package com.bravevex.HelpAndSupport.view;

import android.app.Dialog;
import android.view.View;

import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;
import com.bravevex.utils.Utility;

public final class DismissAndReloadClickListener implements View.OnClickListener {
    public final ComplainStatusFragment fragment;
    public final Dialog dialog;
    public final ResponseSendMoney complaintResponse;

    public DismissAndReloadClickListener(ComplainStatusFragment fragment, Dialog dialog,
                                         ResponseSendMoney complaintResponse) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.complaintResponse = complaintResponse;
    }

    @Override
    public void onClick(View v) {
        // Dismissing first means the dialog is closed whether or not a reload follows.
        dialog.dismiss();
        if (Utility.isTransactionSuccessful(complaintResponse)) {
            ComplainStatusFragment fragment = this.fragment;
            int defaultValue = ComplainStatusFragment.DEFAULT_VALUE;

            fragment.loadPendingComplaints();


        }
    }
}
