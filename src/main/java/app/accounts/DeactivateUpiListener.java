/*
 * Deactivates UPI International for the fragment's default account. It dismisses the dialog,
 * blanks the account's start and end dates, then calls startUpiAction with DEACTIVATE at the
 * fragment's stored adapter position.
 */
package app.accounts;

import android.app.Dialog;
import android.view.View;

import com.bravevex.LoginFlow.myaccounts.view.UpiInternationalFragment;

public final class DeactivateUpiListener implements View.OnClickListener
{
    public final UpiInternationalFragment fragment;

    public final Dialog dialog;

    public DeactivateUpiListener(UpiInternationalFragment fragment, Dialog dialog)
    {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    public final void onClick(View v)
    {
        dialog.dismiss();
        fragment.defaultAccount.setInterStartDate("");
        fragment.defaultAccount.setInterEndDate("");
        fragment.startUpiAction(fragment.defaultAccount, "DEACTIVATE", fragment.adapterPos);
    }
}
