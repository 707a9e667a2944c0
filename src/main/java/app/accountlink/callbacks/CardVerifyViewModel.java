/*
 * Builds request objects for balance, MPIN reset, account fetch and international activation
 * calls. Each request method marks progress VISIBLE and enqueues the call on a YesPayApi Retrofit
 * client, whose callbacks receive this view model and fill its LiveData fields for the screen to
 * observe. FetchAccountCallback, for one, hides progress and then sets fetchAccountResult or
 * errorMessage. Static helpers map server error codes to dialogs on a VerifyCardFragment and
 * navigate to the verify-card screen.
 */
package app.accountlink.callbacks;

import android.view.Window;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.camera.camera2.internal.DialogTextHelpers;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.navigation.fragment.NavHostFragment;

import api.callbacks.BalanceCallback;
import api.callbacks.PaymentApi;
import api.callbacks.SetMpinCallback;
import app.account.link.AccountService;
import app.bank.callbacks.BankAccountsCallback;
import app.bank.callbacks.CallbackContracts;
import app.bank.callbacks.InteractiveResponseCallback;
import com.yesbank.yespaynext.R;
import com.bravevex.LoginFlow.myaccounts.model.AadharLockResponse;
import com.bravevex.LoginFlow.myaccounts.model.AddAccountResponse;
import com.bravevex.LoginFlow.myaccounts.model.RequestChkBal;
import com.bravevex.LoginFlow.myaccounts.model.RequestInterActive;
import com.bravevex.LoginFlow.myaccounts.model.RequestSetMpin;
import com.bravevex.LoginFlow.myaccounts.model.ResponseChkBal;
import com.bravevex.LoginFlow.myaccounts.model.ResponseInterActive;
import com.bravevex.LoginFlow.myaccounts.model.ResponseSetMpin;
import com.bravevex.LoginFlow.setupipin.model.ResponseGetOtp;
import com.bravevex.MainActivity;
import com.bravevex.OnBoardingFlow.linkaccount.model.FetchAccountResponse;
import com.bravevex.OnBoardingFlow.registration.view.VerifyCardFragment;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.commonmodel.UserBankAccount;
import com.bravevex.commonmodel.VpaBankAccount;
import com.bravevex.utils.ConstantMethods;
import com.bravevex.utils.NpciCLFunctions;
import network3.RetrofitFactory;
import network3.YesPayApi;
import retrofit2.Call;

import java.util.ArrayList;
import java.util.UUID;

public final class CardVerifyViewModel extends ViewModel {

    /**
     * Holds a View visibility constant: INVISIBLE from the constructor, and VISIBLE when each
     * request starts.
     */
    public MutableLiveData<Integer> progressVisibility = new MutableLiveData<>();
    public MutableLiveData<ResponseModel<ResponseSetMpin>> setMpinResult = new MutableLiveData<>();
    public MutableLiveData<ResponseChkBal> balanceResult = new MutableLiveData<>();
    public MutableLiveData<ResponseGetOtp> otpResult = new MutableLiveData<>();
    public MutableLiveData<ArrayList<VpaBankAccount>> vpaAccounts = new MutableLiveData<>();

    public CallbackContracts interActiveRepository = new CallbackContracts();
    public AccountService linkAccountRepository = new AccountService();

    public MutableLiveData<AddAccountResponse> addAccountResult = new MutableLiveData<>();
    public MutableLiveData<ResponseModel<ArrayList<VpaBankAccount>>> accountsResult = new MutableLiveData<>();
    /**
     * Set only by FetchAccountCallback when the response has a body; otherwise the previous value
     * stays.
     */
    public MutableLiveData<FetchAccountResponse> fetchAccountResult = new MutableLiveData<>();
    public MutableLiveData<ResponseInterActive> interActiveResult = new MutableLiveData<>();
    public MutableLiveData<AadharLockResponse> aadharLockResult = new MutableLiveData<>();
    /**
     * Set by FetchAccountCallback with the failure's localized message, which may be null.
     */
    public MutableLiveData<String> errorMessage = new MutableLiveData<>();

    public PaymentApi paymentRepository = new PaymentApi();

    /**
     * LiveData allows setValue only on the main thread, so the view model must be created there
     * and each request method must be called there.
     */
    public CardVerifyViewModel() {
        progressVisibility.setValue(View.INVISIBLE);
    }

    /**
     * Resets fragment.requestState to 0 first, then picks a dialog by code. YPNXT12 shows the
     * server's msg, the listed OTP and card codes get fixed texts through showDialog, JPAUB and Z6
     * open the bottom reset-PIN popup, and any other code gets the generic error dialog.
     */
    public static void showErrorDialog(final CardVerifyViewModel viewModel, final String errorCode, final FragmentActivity activity, final VerifyCardFragment fragment, final String msg) {
        fragment.requestState = 0;
        // errorCode must be non-null because every branch calls equals on it, and activity must be
        // a MainActivity for the casts.
        if (errorCode.equals("YPNXT12")) {
            ((MainActivity) activity).showInfoDialog(activity, msg, activity.getString(R.string.error_title));
        } else if (errorCode.equals("ZT")) {
            showDialog(fragment, "Okay", activity.getString(R.string.otp_limit_has_exceeded_since_you_have_entered_too_many_wrong_attempts_Please_try_again_after_sometime), activity.getString(R.string.otp_retry_limit_exceeded), errorCode);
        } else if (errorCode.equals("XN")) {
            // XN and XL use Okay but are excluded in showDialog, so a tap requests an OTP instead
            // of going back.
            showDialog(fragment, "Okay", activity.getString(R.string.please_review_your_given_details_and_try_again), activity.getString(R.string.no_card_details_found), errorCode);
        } else if (errorCode.equals("XL")) {
            showDialog(fragment, "Okay", activity.getString(R.string.you_have_entered_an_expiry_card_details_please_reenter_all_card_information), activity.getString(R.string.expired_card_details), errorCode);
        } else if (errorCode.equals("ZR")) {
            showDialog(fragment, "Retry", activity.getString(R.string.you_have_entered_the_wrong_OTP_Please_request_a_new_OTP_and_try_again), activity.getString(R.string.invalid_otp), errorCode);
        } else if (errorCode.equals("G74")) {
            showDialog(fragment, "Okay", activity.getString(R.string.incorrect_mobile_registration_format_used), activity.getString(R.string.error_title), errorCode);
        } else if (errorCode.equals("ZS")) {
            showDialog(fragment, "Retry", activity.getString(R.string.please_request_a_new_otp_and_try_again), activity.getString(R.string.otp_time_expired), errorCode);
        } else if (errorCode.equals("UD2")) {
            showDialog(fragment, "Retry", activity.getString(R.string.you_have_entered_the_wrong_aadhaar_otp_please_request_a_new_otp_and_try_again), activity.getString(R.string.invalid_otp), errorCode);
        } else if (errorCode.equals("JPAUB") || errorCode.equals("Z6")) {
            // Built by hand rather than through showDialog: no title, not cancelable, full width
            // (-1) and content height (-2).
            final Dialog dialog2 = new Dialog(activity);
            dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog2.setCancelable(false);
            dialog2.setContentView(R.layout.layout_resetpin_bottom_popup);
            // Color 0 is fully transparent, so only the layout's own background is drawn.
            dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog2.getWindow().setLayout(-1, -2);
            final WindowManager.LayoutParams wlp = dialog2.getWindow().getAttributes();
            // 80 is Gravity.BOTTOM, so the popup sits at the screen's bottom edge.
            wlp.gravity = 80;
            ((TextView) DialogTextHelpers.showAndFind(dialog2, wlp, R.id.okaygotit)).setOnClickListener(new DismissClickListener(dialog2));
        } else {
            ((MainActivity) activity).showInfoDialog(activity, activity.getString(R.string.something_went_wrong_msg), activity.getString(R.string.something_went_wrong_title));
        }
    }

    /**
     * Bundles the account under BankData, the credential type under CredType and fromScreen as
     * myAccount. It then navigates by a global action, which is reachable from whatever
     * destination is current.
     */
    public static void navigateToVerifyCard(FragmentActivity activity, UserBankAccount bankAccount, String credType) {
        activity.getSupportFragmentManager();
        final Bundle bundle = new Bundle();
        bundle.putSerializable("BankData", bankAccount);
        bundle.putString("CredType", credType);
        bundle.putString("fromScreen", "myAccount");
        // Uses the first child of the fragment in main_content to find the NavController; an empty
        // child list or a missing host throws here.
        final Fragment fragment = ((Fragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_content).getChildFragmentManager().getFragments().get(0));
        NavHostFragment.findNavController(fragment).navigate(R.id.action_global_verifyCardFragment, bundle, null);
    }

    /**
     * Shows a non-cancelable layout_dbe1 dialog; error is used only to choose what the button
     * does.
     */
    public static void showDialog(final VerifyCardFragment fragment, final String buttonText, final String msg, final String title, final String error) {
        Dialog dialog = new Dialog(fragment.requireActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.layout_dbe1);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Example: a 1080-pixel-wide display gives a 1055-pixel-wide dialog.
        int width = fragment.getActivity().getResources().getDisplayMetrics().widthPixels - 25;
        dialog.getWindow().setLayout(width, -2);
        TextView okBtn = dialog.findViewById(R.id.btn_ok);
        TextView tvMsg = dialog.findViewById(R.id.tv_subtitle);
        TextView tvTitle = dialog.findViewById(R.id.tv_title);

        tvMsg.setText(msg);
        tvTitle.setText(title);
        okBtn.setText(buttonText);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Trace: (Okay, ZT) pops the back stack; (Okay, XN) or (Okay, XL) requests an OTP;
                // (Retry, any code) requests an OTP. The dialog is dismissed first in every case.
                if (buttonText.equals("Okay") && !error.equals("XN") && !error.equals("XL")) {
                    NavHostFragment.findNavController(fragment).popBackStack();
                } else {
                    fragment.requestOtp("BANK-UIDAI");
                }
            }
        });
        dialog.show();
    }

    /**
     * The CL result supplies the cred block and the UPI request id, and the account id, type and
     * VPA come from the VPA entry. BalanceCallback gets the response along with this view model.
     */
    public void checkBalance(FragmentActivity activity, VpaBankAccount bankAccount, NpciCLFunctions.CLResult cLResult) {
        RequestChkBal requestChkBal = new RequestChkBal();
        requestChkBal.setCredBlock(cLResult.response);
        requestChkBal.setUpiRequestId(cLResult.signature);
        requestChkBal.setBankAccountUniqueId(bankAccount.getAccount().getBankAccountUniqueId());
        requestChkBal.setCustomerVpa(bankAccount.getCustomerVpa());
        requestChkBal.setAccountType(bankAccount.getAccount().getType());
        this.progressVisibility.setValue(View.VISIBLE);
        // A Retrofit client is built for each request, using the value of
        // ConstantMethods.lastMessage at that moment.
        YesPayApi api = RetrofitFactory.createRetrofit(activity, ConstantMethods.lastMessage).create(YesPayApi.class);
        Call<ResponseModel<ResponseChkBal>> call = api.getBalance(requestChkBal);
        call.enqueue(new BalanceCallback(this));
    }

    /**
     * The CL signature serves as both the UPI and the merchant request id, next to the card
     * number, expiry and cred block.
     */
    public void setMpin(final VerifyCardFragment fragment, final FragmentActivity activity, UserBankAccount bankAccount, NpciCLFunctions.CLResult cLResult, String cardNo, String expireDate) {
        RequestSetMpin requestSetMpin = new RequestSetMpin();
        requestSetMpin.setBankAccountUniqueId(bankAccount.getBankAccountUniqueId());
        requestSetMpin.setCard(cardNo);
        requestSetMpin.setExpiry(expireDate);
        requestSetMpin.setCredBlock(cLResult.response);
        requestSetMpin.setUpiRequestId(cLResult.signature);
        requestSetMpin.setMerchantRequestId(cLResult.signature);
        this.progressVisibility.setValue(View.VISIBLE);
        // The response reaches MpinVerifyCallback through SetMpinCallback, which carries the
        // activity, this view model and the fragment.
        MpinVerifyCallback mpinVerifyContract = new MpinVerifyCallback(activity, this, fragment);
        YesPayApi api = RetrofitFactory.createRetrofit(activity, ConstantMethods.lastMessage).create(YesPayApi.class);
        Call<ResponseModel<ResponseSetMpin>> call = api.resetMpin(requestSetMpin);
        call.enqueue(new SetMpinCallback(mpinVerifyContract));
    }

    /**
     * Sends a customer-info request with no body; BankAccountsCallback handles the account list
     * with this view model.
     */
    public void fetchAccounts(FragmentActivity activity) {
        this.progressVisibility.setValue(View.VISIBLE);
        YesPayApi api = RetrofitFactory.createRetrofit(activity, ConstantMethods.lastMessage).create(YesPayApi.class);

        Call<ResponseModel<ArrayList<VpaBankAccount>>> call = api.getCustomerInfo();

        call.enqueue(new BankAccountsCallback(this));
    }

    /**
     * cLResult may be null: the request id then becomes the tidPrefix string plus a fresh UUID,
     * and the cred block is null.
     */
    public void sendInterActiveRequest(FragmentActivity activity, VpaBankAccount bankAccount, NpciCLFunctions.CLResult cLResult, String interType) {
        // Removing the dashes turns the 36-character UUID into 32 hex characters, e.g.
        // 123e4567-e89b-12d3-a456-426614174000 becomes 123e4567e89b12d3a456426614174000.
        String uuid = UUID.randomUUID().toString().replace("-", "");
        RequestInterActive requestInterActive = new RequestInterActive();
        requestInterActive.setAction(interType);
        requestInterActive.setUpiRequestId(cLResult != null ? cLResult.signature : activity.getResources().getString(R.string.tidPrefix) + uuid);
        requestInterActive.setBankAccountUniqueId(bankAccount.getAccount().getBankAccountUniqueId());
        requestInterActive.setCredBlock(cLResult != null ? cLResult.response : null);
        // The account's international start and end dates are copied as they are, null included.
        requestInterActive.setStartDate(bankAccount.getInterStartDate() != null ? bankAccount.getInterStartDate() : null);
        requestInterActive.setEndDate(bankAccount.getInterEndDate() != null ? bankAccount.getInterEndDate() : null);

        this.progressVisibility.setValue(View.VISIBLE);
        YesPayApi api = RetrofitFactory.createRetrofit(activity, ConstantMethods.lastMessage).create(YesPayApi.class);
        Call<ResponseModel<ResponseInterActive>> call = api.activationInterNational(requestInterActive);
        call.enqueue(new InteractiveResponseCallback(this));
    }
}
