/*
 * Configures the amount screen to generate a UPI QR code instead of paying. readArguments keeps
 * the host activity so validateAmount can build its error text. validateAmount checks the amount
 * against a QR-specific limit taken from the login parameters. onProceed makes no network call: it
 * saves the amount and remark to preferences and sets qrRequest to true.
 */
package app.payment.flow;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.yesbank.yespaynext.R;
import com.bravevex.MainActivity;
import com.bravevex.SendMoney.UpiPayAmount.view.UpiPayAmountFragment;
import com.bravevex.utils.ConstantMethods;
import com.bravevex.utils.Utility;

public final class GenerateQrAmountFragment extends BaseAmountFragment {
    public FragmentActivity hostFragment;

    @Override
    public final void readArguments(Bundle args, FragmentActivity activity) {
        hostFragment = activity;
        super.readArguments(args, activity);
    }

    @Override
    public final int getInfoVisibility() {
        return View.VISIBLE;
    }

    @Override
    public final String getTitleText(FragmentActivity activity) {
        return activity.getString(R.string.generate_upi_qr);
    }

    @Override
    public final String getPayButtonText(FragmentActivity activity) {
        return activity.getString(R.string.generate_upi_qr);
    }

    @Override
    public final boolean validateAmount() {
        float amount = Utility.parseFloatSafe(enteredAmount);
        // Falls back to 2000 when the login response or its parameters are absent; an amount of
        // 2500 then fails, with the formatted limit shown in amountError.
        double limit = MainActivity.loginPasscodeResponse != null && MainActivity.loginPasscodeResponse.getParameters() != null ?
                Utility.parseDoubleSafe(MainActivity.loginPasscodeResponse.getParameters().getMax_PER_TXN_AMT_ALLOWED_QR_REQUEST()) : 2000;
        amountError.setValue(amount <= limit ? "" : hostFragment.getString(R.string.amt_validation, ConstantMethods.formatAmountIndian(Utility.formatDecimal(limit))));
        return amount <= limit;
    }

    @Override
    public final void onProceed(FragmentActivity activity, UpiPayAmountFragment fragment) {
        // The amount and remark are written before qrRequest is set, so both are already stored
        // when the flag changes.
        Utility.putPrefString(activity,"qRAmount",enteredAmount);
        Utility.putPrefString(activity,"qRRemark",remark);
        qrRequest.setValue(true);
    }
}
