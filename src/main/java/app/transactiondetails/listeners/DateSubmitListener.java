/*
 * Click handler for a dialog's submit button: it closes the dialog, then hands the chosen date,
 * reformatted, and the typed amount to the fragment's view model to raise an alert.
 */
package app.transactiondetails.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bravevex.SendMoney.TransactionDetails.view.TransactionDetailsFragment;
import com.bravevex.utils.ConstantMethods;

public final class DateSubmitListener implements View.OnClickListener {
    public final TransactionDetailsFragment fragment;
    public final Dialog dialog;
    public final EditText amountInput;
    public final TextView dateView;

    public DateSubmitListener(TransactionDetailsFragment fragment, Dialog dialog,
                              EditText amountInput, TextView dateView) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.amountInput = amountInput;
        this.dateView = dateView;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // the amount follows the rupee sign
        final String[] splittedText = amountInput.getText().toString().split("₹");
        // Element 1 exists only if the text contains a ₹. For example, "₹250" splits into "" and
        // "250", so "250" is sent. Text without a ₹ gives a single element, and this index throws.
        fragment.transactionViewModel.showAlert(fragment.getActivity(),
                ConstantMethods.formatDate(dateView.getText().toString(),
                        "yyyy-MM-dd", "dd/MM/yyyy"), splittedText[1]);
    }
}
