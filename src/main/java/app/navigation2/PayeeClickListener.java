/*
 * Handles a tap on a saved-payee suggestion by filling that payee's VPA into the active UPI field
 * and moving straight on. If the adapter holds a payment fragment, it fills upiEditText and clicks
 * the continue button. Otherwise it fills the mobile fragment's editTextUpi and clicks the verify
 * button. Both paths first save the payee's registered bank name under "PayeeName" and hide the
 * soft keyboard.
 */
package app.navigation2;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.bravevex.SendMoney.ScanQr.view.UpiMobileFragment;
import com.bravevex.SendMoney.payupi.model.ResponseSavePayee;
import com.bravevex.SendMoney.payupi.view.PayUpiFragment;
import com.bravevex.utils.Utility;

public final class PayeeClickListener implements View.OnClickListener {

    public final PayeeSuggestionsAdapter adapter;
    public final ResponseSavePayee payee;


    public PayeeClickListener(PayeeSuggestionsAdapter adapter, ResponseSavePayee payee) {
        this.adapter = adapter;
        this.payee = payee;
    }

    @Override
    public void onClick(View v) {
        PayUpiFragment payUpiFragment = this.adapter.payUpiFragment;
        if ( payUpiFragment!= null ) {
            String vpa = payee.getVpa();
            String registeredBankName = payee.getRegisteredBankName();
            payUpiFragment.upiEditText.setText(vpa);
            EditText upiEditText = payUpiFragment.upiEditText;
            // The selection index equals the text length, which puts the cursor just past the last
            // character of the inserted VPA.
            upiEditText.setSelection(upiEditText.getText().length());
            // Stored before the simulated click below, so the name is already saved when that
            // click's handling runs.
            Utility.putPrefString(payUpiFragment.getActivity(), "PayeeName", registeredBankName);
            // hide the keyboard before continuing with the chosen payee
            View currentFocus = payUpiFragment.getActivity().getCurrentFocus();
            // getCurrentFocus returns null when no view holds focus, and then there is no window
            // token to hide the keyboard from, so the call is skipped.
            if (currentFocus != null) {
                ((InputMethodManager) payUpiFragment.requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            }
            payUpiFragment.continueButton.setEnabled(true);
            // performClick runs the continue button's own click handling at once, so choosing a
            // suggestion needs no second tap.
            payUpiFragment.continueButton.performClick();
        } else {
            // Used only when payUpiFragment is null, so this fragment must then be non-null.
            UpiMobileFragment upiMobileFragment = this.adapter.upiMobileFragment;
            String vpa = payee.getVpa();
            String registeredBankName = payee.getRegisteredBankName();
            upiMobileFragment.editTextUpi.setText(vpa);
            EditText editTextUpi = upiMobileFragment.editTextUpi;
            editTextUpi.setSelection(editTextUpi.getText().length());
            Utility.putPrefString(upiMobileFragment.getActivity(), "PayeeName", registeredBankName);
            View currentFocus = upiMobileFragment.getActivity().getCurrentFocus();
            if (currentFocus != null) {
                ((InputMethodManager) upiMobileFragment.requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            }
            upiMobileFragment.verifyButton.setEnabled(true);
            upiMobileFragment.verifyButton.setAlpha(1.0F);
            upiMobileFragment.verifyButton.performClick();
        }

    }
}
