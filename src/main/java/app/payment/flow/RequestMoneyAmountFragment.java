/*
 * Drives the amount screen for sending a collect request to a payee. readArguments creates the
 * repository and keeps the host activity for error text. validateAmount requires a chosen date and
 * an amount within the request-money limit from the login parameters. onProceed builds a
 * RequestMoneyModel from the payee, the date, the normalised amount, the remark and the location,
 * then shows progress and posts the model through RequestMoneyCallback. Once actionState reads
 * "done", proceeding sends nothing and only signals a return home.
 */
package app.payment.flow;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.yesbank.yespaynext.R;
import com.bravevex.MainActivity;
import com.bravevex.RequestMoney.model.RequestMoneyModel;
import com.bravevex.SendMoney.UpiPayAmount.view.UpiPayAmountFragment;
import com.bravevex.utils.ConstantMethods;
import com.bravevex.utils.Utility;

import network3.RetrofitFactory;
import network3.YesPayApi;

public final class RequestMoneyAmountFragment extends BaseAmountFragment {
    public FragmentActivity hostFragment;
    public mb.RequestMoneyRepository requestMoneyApi;

    @Override
    public final void readArguments(Bundle bundle, FragmentActivity fragmentActivity) {
        this.requestMoneyApi = new mb.RequestMoneyRepository();
        this.hostFragment = fragmentActivity;
        super.readArguments(bundle, fragmentActivity);
    }

    @Override
    public final String getPayButtonText(FragmentActivity fragmentActivity) {
        return fragmentActivity.getString(R.string.request_money);
    }

    @Override
    @SuppressLint({"StringFormatInvalid"})
    public final boolean validateAmount() {
        float parseFloatSafe = Utility.parseFloatSafe(this.enteredAmount);
        // Falls back to a limit of 2000.0 when the login response or its parameters are absent.
        double doubleSafe = MainActivity.loginPasscodeResponse != null && MainActivity.loginPasscodeResponse.getParameters() != null ? Utility.parseDoubleSafe(MainActivity.loginPasscodeResponse.getParameters().getMax_PER_TXN_AMT_ALLOWED_REQUEST_MONEY()) : 2000.0;
        if (parseFloatSafe > doubleSafe) {
            this.amountError.setValue(this.hostFragment.getString(R.string.amt_validation, ConstantMethods.formatAmountIndian(Utility.formatDecimal(doubleSafe))));
        } else {
            this.amountError.setValue("");
        }
        String date = this.selectedDate;
        // A null or blank selectedDate fails validation even when the amount is within the limit,
        // though amountError has already been updated above.
        return date != null && date.trim().length() > 0 && parseFloatSafe <= doubleSafe;
    }

    @Override
    public final void onProceed(FragmentActivity fragmentActivity, UpiPayAmountFragment upiPayAmountFragment) {
        // The check ignores case, so "Done" also counts as finished.
        if (this.actionState.getValue() == null || !this.actionState.getValue().equalsIgnoreCase("done")) {
            RequestMoneyModel requestMoneyModel = new RequestMoneyModel();
            requestMoneyModel.setPayerVpa(this.payee.getVpa());
            requestMoneyModel.setPayerName(this.payee.getRegisteredBankName());
            // Converts the stored date from the yyyy-MM-dd pattern to the dd MMM yyyy pattern.
            requestMoneyModel.setDate(ConstantMethods.formatDate(this.selectedDate, "yyyy-MM-dd", "dd MMM yyyy"));
            // Pads the amount to two decimals: "500" and "500." become "500.00", "500.5" becomes
            // "500.50", and "500.55" stays as it is. The padded text is written back into
            // enteredAmount.
            if (!this.enteredAmount.contains(".")) {
                this.enteredAmount += ".00";
            } else if (this.enteredAmount.endsWith(".")) {
                this.enteredAmount += "00";
            } else if (this.enteredAmount.split("\\.")[1].length() == 1) {
                this.enteredAmount += 0;
            }
            requestMoneyModel.setAmount(this.enteredAmount);
            // Only an empty remark is replaced by "General"; a null remark is sent as null.
            requestMoneyModel.setRemarks((this.remark == null || !this.remark.equals("")) ? this.remark : "General");
            requestMoneyModel.setChannelType("COLLECT_INITIATED");
            requestMoneyModel.setTransactionType("P2P_PAY");
            // 0 is PackageManager.PERMISSION_GRANTED; when GPS is off or fine location is not
            // granted, both coordinates are sent as "0.0".
            if (!Utility.isGpsEnabled(fragmentActivity) || androidx.core.content.ContextCompat.checkSelfPermission(fragmentActivity, "android.permission.ACCESS_FINE_LOCATION") != 0) {
                requestMoneyModel.setLatitude("0.0");
                requestMoneyModel.setLongitude("0.0");
            } else {
                requestMoneyModel.setLatitude(String.valueOf(ConstantMethods.lastLatitude));
                requestMoneyModel.setLongitude(String.valueOf(ConstantMethods.lastLongitude));
            }
            // Progress is shown before the request is enqueued.
            this.progressVisibility.setValue(View.VISIBLE);
            RequestMoneyListener listener = new RequestMoneyListener(this);
            RetrofitFactory.createRetrofit(fragmentActivity, ConstantMethods.lastMessage).create(YesPayApi.class).requestMoney(requestMoneyModel).enqueue(new mb.RequestMoneyCallback(listener));
            return;
        }
        // Sets errorMessage to "toHomePage" instead of sending a second request.
        this.errorMessage.setValue("toHomePage");
    }
}
