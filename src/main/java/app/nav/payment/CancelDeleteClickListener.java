/*
 * Cancel button of the delete-payee popup. It resets the two buttons' backgrounds and closes the
 * popup without sending any request.
 */
package app.nav.payment;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.yesbank.yespaynext.R;
import com.bravevex.SendMoney.BankMoneyTransfer.view.SendMoneyFragment;

public class CancelDeleteClickListener implements View.OnClickListener {
    public final SendMoneyFragment fragment;
    public final TextView removeButton;
    public final TextView cancelButton;
    public final Dialog dialog;

    public CancelDeleteClickListener(SendMoneyFragment fragment, TextView removeButton, TextView cancelButton, Dialog dialog) {
        this.fragment = fragment;
        this.removeButton = removeButton;
        this.cancelButton = cancelButton;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The drawables come from the fragment's activity, so the fragment must still be attached
        // when the button is tapped.
        removeButton.setBackground(fragment.getActivity().getDrawable(R.drawable.nextbox));
        cancelButton.setBackground(fragment.getActivity().getDrawable(R.drawable.shape));
        dialog.dismiss();
    }
}
