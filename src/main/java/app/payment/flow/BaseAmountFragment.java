package app.payment.flow;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bravevex.Billpayments.ElectricityBills.model.BillerResponse;
import com.bravevex.CollectMoney.model.CollectRequestList;
import com.bravevex.SendMoney.ScanQr.model.ResponseScanQr;
import com.bravevex.SendMoney.UpiPayAmount.model.RequestSendMoney;
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;
import com.bravevex.SendMoney.UpiPayAmount.view.UpiPayAmountFragment;
import com.bravevex.SendMoney.payupi.model.ResponseSavePayee;
import com.bravevex.commonmodel.VpaBankAccount;
import com.bravevex.giftcard.model.BillerData;
import com.bravevex.utils.Utility;

import java.io.Serializable;

/**
 * The view model behind the shared amount-and-pay screen (UpiPayAmountFragment). Each flow of
 * that screen (pay a payee, scan, bill, request, QR, collect, mandate) extends it and overrides
 * the hooks below; the screen reads the getters and observes the live data.
 */
public abstract class BaseAmountFragment extends ViewModel {

    public ResponseSavePayee payee;
    public VpaBankAccount selectedAccount;
    public BillerResponse billerResponse;
    public BillerData billerData;
    public CollectRequestList collectRequests;
    /** The screen's "mode" argument. */
    public String mode = "";
    /** The typed amount, as the amount field holds it. */
    public String enteredAmount = "";
    public String remark = "";
    public String selectedDate;
    public String convenienceFee = "";
    public String tipAmount = "";
    /** The typed amount in the foreign currency of an international QR. */
    public String dollarAmount;
    /** The international terms box. */
    public boolean internationalChecked;
    /** "new" until the server has read a scanned QR, "" once it has, or the server's message. */
    public String errorTitle = "new";

    public MutableLiveData<ResponseScanQr> scanResult = new MutableLiveData<>();
    public MutableLiveData<Integer> progressVisibility = new MutableLiveData<>();
    public MutableLiveData<Integer> loaderState = new MutableLiveData<>();
    public MutableLiveData<String> statusMessage = new MutableLiveData<>();
    public MutableLiveData<String> errorMessage = new MutableLiveData<>();
    public MutableLiveData<String> resultCode = new MutableLiveData<>();
    public MutableLiveData<Object> electricityResult = new MutableLiveData<>();
    public MutableLiveData<ResponseSendMoney> sendMoneyResult = new MutableLiveData<>();
    public MutableLiveData<RequestSendMoney> requestSendMoneyResult = new MutableLiveData<>();
    public MutableLiveData<Boolean> qrRequest = new MutableLiveData<>();
    public MutableLiveData<String> buttonText = new MutableLiveData<>();
    public MutableLiveData<Serializable> pendingResult = new MutableLiveData<>();
    public MutableLiveData<Object> resultEvent = new MutableLiveData<>();
    public MutableLiveData<Object> fragmentResult = new MutableLiveData<>();
    public MutableLiveData<Boolean> bankAccountEnabled = new MutableLiveData<>();
    /** The amount in words under the amount field. */
    public MutableLiveData<String> textValue = new MutableLiveData<>();
    public MutableLiveData<String> amountText = new MutableLiveData<>();
    /** The amount check's message; "" when the amount passes. */
    public MutableLiveData<String> amountError = new MutableLiveData<>();
    /** The label of the button the user was last offered (okay, retry, add bank, ...). */
    public MutableLiveData<String> actionState = new MutableLiveData<>();
    public MutableLiveData<Boolean> publicKeyReady = new MutableLiveData<>();

    public void readArguments(Bundle args, FragmentActivity activity) {
        // the flow is the activity's and outlives the screen: a payment the screen's last opening finished must not end this one,
        // nor its amount, tip, note, scan or refused scan come back on this one
        scanResult = new MutableLiveData<>();
        sendMoneyResult = new MutableLiveData<>();
        requestSendMoneyResult = new MutableLiveData<>();
        errorMessage = new MutableLiveData<>();
        errorTitle = "new";
        enteredAmount = "";
        tipAmount = "";
        remark = "";
        if (args == null) {
            return;
        }
        if (payee == null || args.getSerializable("ResponseSavePayee") != null) {
            payee = (ResponseSavePayee) args.getSerializable("ResponseSavePayee");
        }
        mode = args.getString("mode", "");
        collectRequests = (CollectRequestList) args.getSerializable("CollectRequestList");
        billerData = (BillerData) args.getSerializable("BillerData");
        if (args.getSerializable("BillerResponse") != null) {
            billerResponse = (BillerResponse) args.getSerializable("BillerResponse");
        }
    }

    public void onProceed(FragmentActivity activity, UpiPayAmountFragment fragment) {
    }

    public void setAmount(String amount) {
        enteredAmount = amount;
        refresh();
    }

    /** Re-checks the amount and note and tells the screen whether it may pay. */
    public void refresh() {
        boolean valid = Utility.parseDoubleSafe(enteredAmount) > 0 && validateAmount();
        bankAccountEnabled.setValue(valid);
        textValue.setValue(valid ? Utility.formatDecimal(Utility.parseDoubleSafe(enteredAmount)) : "");
    }

    public void showError(String label) {
        actionState.setValue(label);
        buttonText.setValue(label);
    }

    public void onScanResponseHandled() {
        progressVisibility.setValue(View.GONE);
    }

    public boolean validateAmount() {
        return true;
    }

    public boolean hasAmount() {
        return false;
    }

    public boolean hasRemark() {
        return false;
    }

    public String getDefaultAmount() {
        return enteredAmount;
    }

    public String getRemarkText() {
        return remark;
    }

    public String getPayButtonText(FragmentActivity activity) {
        return activity.getString(com.yesbank.yespaynext.R.string.pay_now);
    }

    public BillerResponse getBillerResponse() {
        return billerResponse;
    }

    public VpaBankAccount attachPayload(VpaBankAccount account) {
        return account;
    }

    // International (FX) QR payments; only the scan flow has them.
    public boolean isFxTransaction() {
        return false;
    }

    public boolean hasBaseAmount() {
        return false;
    }

    public String getBaseCurrency() {
        return "";
    }

    public String getBaseAmount() {
        return "";
    }

    public String getConvertedAmount() {
        return "";
    }

    public String getFxRateLabel() {
        return "";
    }

    public double getFxRate() {
        return 0;
    }

    public String getMarkupLabel() {
        return "";
    }

    public double getMarkup() {
        return 0;
    }

    // What the screen shows, per flow.
    public Boolean isPrimaryActionEnabled() {
        return true;
    }

    public Boolean isSecondaryActionEnabled() {
        return true;
    }

    public Boolean isAmountEditable() {
        return !hasAmount();
    }

    public Boolean isRemarkEditable() {
        return !hasRemark();
    }

    public Boolean isCancellable() {
        return true;
    }

    public Boolean isBackEnabled() {
        return true;
    }

    public boolean showsLoader() {
        return false;
    }

    /** The payer's account picker: every flow that pays shows it; a money request or a QR to be shown pays nothing. */
    public boolean showsPayBankSection() {
        return !(this instanceof RequestMoneyAmountFragment) && !(this instanceof GenerateQrAmountFragment);
    }

    public String getTitleText(FragmentActivity activity) {
        return "";
    }

    public String getHeaderText() {
        return "";
    }

    public String getBankMessage() {
        return null;
    }

    public String getPayeeMessage() {
        return payee != null ? payee.getRemark() : null;
    }

    public String getQrInfo(FragmentActivity activity) {
        return "";
    }

    public int getPayeeMessageVisibility() {
        return getPayeeMessage() != null ? View.VISIBLE : View.GONE;
    }

    public int getProgressVisibility() {
        return View.GONE;
    }

    public int getInfoVisibility() {
        return View.GONE;
    }

    public int getSecondaryVisibility() {
        return View.GONE;
    }

    public int getSubmitVisibility() {
        return View.VISIBLE;
    }

    public int getCancelVisibility() {
        return View.GONE;
    }

    public int getMandateVisibility() {
        return View.GONE;
    }

    public int getBillerVisibility() {
        return View.GONE;
    }

    public int getRemarkVisibility() {
        return View.VISIBLE;
    }

    public int getBankSelectionVisibility() {
        return View.VISIBLE;
    }

    public int getDetailsVisibility() {
        return View.GONE;
    }

    public int getBannerVisibility() {
        return View.GONE;
    }

    public int getBillImageVisibility() {
        return billerResponse != null ? View.VISIBLE : View.GONE;
    }

    public int getDataBarVisibility() {
        return View.GONE;
    }

    public int getNoteVisibility() {
        return View.VISIBLE;
    }

    public int getOperatorVisibility() {
        return View.GONE;
    }

    public int getSimIconVisibility() {
        return View.GONE;
    }

    public int getFirstLetterVisibility() {
        return billerResponse == null ? View.VISIBLE : View.GONE;
    }

    public int getRequestMoneyVisibility() {
        return View.GONE;
    }

    public int getAmountChoicesVisibility() {
        return View.GONE;
    }
}
