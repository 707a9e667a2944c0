/*
 * Handles a tap on a bank handle chip. It marks the chip selected in the adapter and completes the
 * UPI ID in whichever fragment the adapter was built with. The payment fragment is used when
 * present, and the mobile fragment only when it is null.
 */
package app.navigation2;

import android.view.View;

import androidx.activity.CommonHelpers;

import com.bravevex.SendMoney.ScanQr.view.UpiMobileFragment;
import com.bravevex.SendMoney.payupi.model.handleList;
import com.bravevex.SendMoney.payupi.view.PayUpiFragment;

public final class HandleClickListener implements View.OnClickListener{

    public final BankHandleAdapter adapter;
    public final int position;
    public final handleList handle;

    public HandleClickListener(BankHandleAdapter adapter, int position, handleList handle) {
        this.adapter = adapter;
        this.position = position;
        this.handle = handle;
    }

    @Override
    public void onClick(View v) {
        this.adapter.selectedPosition = position;
        // Rebinding every row lets the previously selected chip fall back to the unselected style.
        this.adapter.notifyDataSetChanged();
        PayUpiFragment payUpiFragment = this.adapter.payUpiFragment;
        if ( payUpiFragment!= null ) {
            // replace the part after '@' with the chosen bank handle
            String hand = handle.getBankHandle().trim();
            String upiId = payUpiFragment.upiEditText.getText().toString();
            // Only the text before the first '@' is kept, and the trimmed handle is appended with
            // no separator, so any '@' in the result comes from the handle itself: "user@old" with
            // handle " @new " gives "user@new".
            String strLines[] = upiId.split("@");

            payUpiFragment.upiEditText.setText(strLines[0] + hand);
            payUpiFragment.continueButton.setEnabled(true);
            CommonHelpers.moveCursorToEnd(payUpiFragment.upiEditText);
        } else {
            // Reached only when payUpiFragment is null, so the adapter must then hold a non-null
            // upiMobileFragment.
            UpiMobileFragment upiMobileFragment = this.adapter.upiMobileFragment;
            String hand = this.handle.getBankHandle().trim();
            String upiId = upiMobileFragment.editTextUpi.getText().toString();
            String strLines[] = upiId.split("@");

            upiMobileFragment.editTextUpi.setText(strLines[0] + hand);
            upiMobileFragment.verifyButton.setEnabled(true);
            // Full opacity gives the verify button its active look alongside being enabled.
            upiMobileFragment.verifyButton.setAlpha((float) 1);
            CommonHelpers.moveCursorToEnd(upiMobileFragment.editTextUpi);
        }

    }
}
