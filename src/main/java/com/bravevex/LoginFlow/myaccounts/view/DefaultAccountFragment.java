/*
 * Shows the user's linked bank accounts, with default accounts first, and runs per-account
 * actions: balance check, PIN change or reset, activating or deactivating a mode, and deletion.
 * onCreate registers observers on a fragment-scoped CardVerifyViewModel. onViewCreated wires the
 * views and either reuses the static MainActivity.vpaBankAccounts list or asks the view model to
 * fetch it. performAccountAction records the target position and action in fields and then starts
 * a CL transaction, whose callback sends the result to the view model. Replies come back through
 * the observers, which update the shared static list and the adapter, so positions always index
 * that shared sorted list.
 */
package com.bravevex.LoginFlow.myaccounts.view;

import android.view.Window;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.CommonHelpers;
import androidx.camera.camera2.internal.DialogTextHelpers;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yesbank.yespaynext.R;
import com.bravevex.LoginFlow.myaccounts.model.AddAccountResponse;
import com.bravevex.LoginFlow.myaccounts.model.RequestSetMpin;
import com.bravevex.LoginFlow.myaccounts.model.ResponseChkBal;
import com.bravevex.LoginFlow.myaccounts.model.ResponseInterActive;
import com.bravevex.MainActivity;
import com.bravevex.MainNavFragment;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.commonmodel.UserBankAccount;
import com.bravevex.commonmodel.VpaBankAccount;
import com.bravevex.utils.ConstantMethods;
import com.bravevex.utils.DialogManager;
import com.bravevex.utils.NpciCLFunctions;
import com.bravevex.utils.Utility;

import app.accounts.BankAccountAdapter;
import app.accounts.CancelDialogListener2;
import app.accounts.DefaultAccountToUpiPinAction;

import app.accountlink.callbacks.CardVerifyViewModel;
import app.accountlink.callbacks.MpinSimpleCallback;

import java.util.ArrayList;
import java.util.HashMap;

import api.callbacks.SetMpinFallbackCallback;

import network3.RetrofitFactory;
import network3.YesPayApi;

/**
 * Relies on MainActivity.vpaBankAccounts as shared state. The adapter, the observers and the CL
 * callbacks all address accounts by their index in that list, so it must not be reordered while an
 * action is pending.
 */
public class DefaultAccountFragment extends MainNavFragment {

    public RecyclerView accountsRecycler;
    public BankAccountAdapter accountAdapter;
    public TextView defaultAccountText, deleteAccountText, deleteErrorText;
    /**
     * Index into MainActivity.vpaBankAccounts of the account whose action is in flight. The CL
     * callbacks and the balance observer read it later, not the account passed in.
     */
    public int accountPosition;
    /**
     * Index removed from the shared list when a delete succeeds. It must point at the same entry
     * as selectedAccount, or the wrong row disappears.
     */
    public int deletePosition;
    /**
     * Set by performAccountAction and read again inside the CL callback. A second action started
     * before the first callback arrives replaces the value the callback sees.
     */
    public String pendingAction;
    public LinearLayout refreshLayout;
    public CardVerifyViewModel viewModel;
    public VpaBankAccount pendingAccount; // holds current account for action
    /**
     * Passed to the UPI PIN screen when setting the MPIN succeeds. It is also set by the resetPIN
     * automatic balance check.
     */
    public UserBankAccount selectedUserAccount;
    public static final int DEFAULT_POSITION = 0;
    /**
     * Replaced in onCreate by the "fromScreen" argument whenever arguments exist, so it can become
     * null. That is why every check on it tests for null first.
     */
    public String sourceScreen = "addBank";
    public DialogManager sessionHelper = DialogManager.getInstance();
    /**
     * When a delete succeeds, this account's reference id is used to unbind the device.
     */
    public VpaBankAccount selectedAccount;

    /**
     * Builds a new list in two passes, so the input is untouched and relative order within each
     * group is kept. For example, [A false, B true, C false] becomes [B, A, C]. The match is exact
     * and case-sensitive, so an account flagged anything other than "true" or "false" is left out.
     */
    public static ArrayList<VpaBankAccount> sortDefaultFirst(ArrayList<VpaBankAccount> list) {
        ArrayList<VpaBankAccount> result = new ArrayList<>();
        for (VpaBankAccount account : list) {
            if (account.getIsDefault().equals("true")) {
                result.add(account);
            }
        }
        for (VpaBankAccount account : list) {
            if (account.getIsDefault().equals("false")) {
                result.add(account);
            }
        }
        return result;
    }

    @Override
    public final void navigateBack() {
        // Coming from UPI settings pops just one screen. Any other source pops back to
        // HomePageFragment and keeps it on the stack, because inclusive is false.
        if (sourceScreen != null && sourceScreen.equalsIgnoreCase("upi_setting")) {
            NavHostFragment.Companion.findNavController(this).popBackStack();
            return;
        }
        NavHostFragment.Companion.findNavController(this).popBackStack(R.id.HomePageFragment, false);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.sourceScreen = getArguments().getString("fromScreen");
        }

        // Scoped to this fragment, so it and its LiveData outlive configuration changes. The
        // observers below are tied to the fragment lifecycle, not the view lifecycle.
        this.viewModel = new ViewModelProvider(this).get(CardVerifyViewModel.class);
        new ProgressDialog(getActivity());

        // The value is an Android View visibility constant; for example, the changePin flow posts
        // View.VISIBLE before its network call.
        this.viewModel.progressVisibility.observe(this, new Observer() {
            @Override
            public final void onChanged(Object obj) {
                Utility.toggleProgressDialog(sessionHelper, getActivity(), (Integer) obj);
            }
        });

        this.viewModel.vpaAccounts.observe(this, new Observer() {
            @Override
            public final void onChanged(Object obj) {
                ArrayList<VpaBankAccount> response = (ArrayList) obj;
                // A null or empty result is ignored, so the cached list and the adapter keep their
                // previous contents.
                if (response != null && !response.isEmpty()) {
                    Utility.saveBankAccounts(response, requireActivity());

                    String currentDate = Utility.formatCurrentDate("yyyy-MM-dd");
                    Utility.putPrefString(requireActivity(), "last_fetchApi_call_date", currentDate);

                    // The sorted copy replaces the shared list, so from here on every stored
                    // position refers to default-first order.
                    MainActivity.vpaBankAccounts = sortDefaultFirst(response);
                    accountAdapter.updateAccounts(MainActivity.vpaBankAccounts);

                    // After a PIN reset, "checkBalPos" holds a saved row index as text. It runs a
                    // balance check on that row once the fresh list arrives. Clearing the pref
                    // afterwards makes this run only once. The index is read against the newly
                    // sorted list.
                    if (sourceScreen != null && sourceScreen.equalsIgnoreCase("resetPIN")
                            && !Utility.getPrefString(requireActivity(), "checkBalPos").equalsIgnoreCase("")) {
                        int balPosition = Integer.parseInt(Utility.getPrefString(getActivity(), "checkBalPos"));
                        selectedUserAccount = MainActivity.vpaBankAccounts.get(balPosition).getAccount();
                        performAccountAction(
                                MainActivity.vpaBankAccounts.get(balPosition),
                                "checkBal",
                                balPosition
                        );
                        Utility.putPrefString(getActivity(), "checkBalPos", "");
                    }
                }
            }
        });

        this.viewModel.addAccountResult.observe(this, new Observer() {
            @Override
            public final void onChanged(Object obj) {
                AddAccountResponse response = (AddAccountResponse) obj;
                try {
                    if (response.getAccountList() != null) {
                        for (VpaBankAccount account : response.getAccountList()) {
                            // Only a default account whose type matches the selected type updates
                            // the banner. Several matches would each rewrite the text and trigger
                            // another refresh.
                            if (account.getIsDefault().equals("true")
                                    && response.getSelectedType().equals(account.getAccount().getType())) {
                                defaultAccountText.setText(
                                        account.getAccount().getBankName() + " "
                                                + getResources().getString(R.string.set_as_Default_bank_account)
                                );
                                defaultAccountText.setVisibility(View.VISIBLE);
                                accountAdapter.updateAccounts(sortDefaultFirst((ArrayList) response.getAccountList()));
                                // Simulates a tap on the refresh row, which calls fetchAccounts,
                                // so the server list replaces the locally sorted one.
                                refreshLayout.callOnClick();
                            }
                        }
                        // Posted on the main-thread handler to run 2000 ms later, whether or not
                        // any account matched.
                        new Handler().postDelayed(new HideSwitchTask(DefaultAccountFragment.this), 2000L);
                    } else {
                        ((MainActivity) getActivity()).showInfoDialog(
                                getActivity(),
                                getActivity().getString(R.string.something_went_wrong_msg),
                                getActivity().getString(R.string.something_went_wrong_title)
                        );
                        // With no account list in the reply, the adapter goes back to the
                        // unchanged shared list.
                        accountAdapter.updateAccounts(MainActivity.vpaBankAccounts);
                    }
                } catch (Exception e) {
                    ((MainActivity) getActivity()).showInfoDialog(
                            getActivity(),
                            getActivity().getString(R.string.something_went_wrong_msg),
                            getActivity().getString(R.string.something_went_wrong_title)
                    );
                    accountAdapter.updateAccounts(MainActivity.vpaBankAccounts);
                    e.getMessage();
                }
            }
        });

        this.viewModel.accountsResult.observe(this, new Observer() {
            @Override
            public final void onChanged(Object obj) {
                ResponseModel response = (ResponseModel) obj;
                try {
                    // "YPNXT000" marks success. The device is unbound only when the account has a
                    // reference id. The row is then removed locally, the list is fetched again,
                    // and HideImageTask is scheduled 2 s later.
                    if (response != null && response.getResponseCode().equals("YPNXT000")) {
                        if (selectedAccount.getAccount().getReferenceId() != null) {
                            Utility.unbindDeviceFromAccounts(requireActivity(), selectedAccount.getAccount().getReferenceId());
                        }
                        MainActivity.vpaBankAccounts.remove(deletePosition);
                        accountAdapter.updateAccounts(MainActivity.vpaBankAccounts);
                        deleteAccountText.setVisibility(View.VISIBLE);
                        viewModel.fetchAccounts(getActivity());
                        new Handler().postDelayed(new HideImageTask(DefaultAccountFragment.this), 2000L);
                    } else if (response.getResponseCode().equals("YPNXT99")) {
                        ((MainActivity) getActivity()).showInfoDialog(
                                getActivity(),
                                getString(R.string.the_upi_id_associated_with_this_account_is_linked_to_a_upi_number_kindly_go_to_the_upi_settings_and_change_the_upi_id_and_then_try_to_delete_the_account),
                                getString(R.string.upi_number_linked)
                        );
                    } else {
                        ((MainActivity) getActivity()).showInfoDialog(
                                getActivity(),
                                response.getResponseMessage(),
                                getActivity().getString(R.string.error_title)
                        );
                    }
                } catch (Exception e) {
                    ((MainActivity) getActivity()).showInfoDialog(
                            getActivity(),
                            getActivity().getString(R.string.something_went_wrong_msg),
                            getActivity().getString(R.string.something_went_wrong_title)
                    );
                    e.getMessage();
                }
            }
        });

        this.viewModel.setMpinResult.observe(this, new Observer() {
            @Override
            public final void onChanged(Object obj) {
                ResponseModel response = (ResponseModel) obj;
                try {
                    // The same success code leads to the UPI PIN screen for selectedUserAccount.
                    // "Z6" opens the reset-PIN sheet, and any other code shows the server's
                    // message.
                    if (response.getResponseCode().equals("YPNXT000")) {
                        NavController navController = NavHostFragment.Companion.findNavController(DefaultAccountFragment.this);
                        navController.navigate(new DefaultAccountToUpiPinAction(selectedUserAccount));
                    } else if (response.getResponseCode().equals("Z6")) {
                        showResetPinDialog();
                    } else {
                        ConstantMethods.showConfirmDialog(
                                requireActivity(),
                                requireActivity().getString(R.string.error),
                                response.getResponseMessage(),
                                getActivity().getString(R.string.okay),
                                "", 0, null
                        );
                    }
                } catch (Exception e) {
                    // A failure while navigating or showing dialogs is checked once more for "Z6"
                    // before the generic message is shown.
                    if (response.getResponseCode().equals("Z6")) {
                        showResetPinDialog();
                    } else {
                        ConstantMethods.showConfirmDialog(
                                requireActivity(),
                                requireActivity().getString(R.string.error),
                                getString(R.string.something_went_wrong_msg),
                                requireActivity().getString(R.string.okay),
                                "", 0, null
                        );
                    }
                }
            }
        });

        this.viewModel.errorMessage.observe(this, new Observer() {
            @Override
            public final void onChanged(Object obj) {
                String message = (String) obj;
                ConstantMethods.showConfirmDialog(
                        requireActivity(),
                        requireActivity().getString(R.string.error),
                        message,
                        requireActivity().getString(R.string.okay),
                        "", 0, null
                );
            }
        });

        this.viewModel.balanceResult.observe(this, new Observer() {
            @Override
            public final void onChanged(Object obj) {
                ResponseChkBal response = (ResponseChkBal) obj;
                String newBalance = response.getBalance();
                // The balance goes into the entry at accountPosition, which is taken when the
                // action starts. A list refresh in between can put it on a different account.
                MainActivity.vpaBankAccounts.get(accountPosition).setBalance(newBalance);
                String outstanding = response.getOutstandingAmount() != null
                        ? response.getOutstandingAmount()
                        : "";
                MainActivity.vpaBankAccounts.get(accountPosition).setOutstandingAmount(outstanding);
                accountAdapter.accounts = MainActivity.vpaBankAccounts;
                // Points the adapter at the refreshed row. notifyDataSetChanged rebinds every row,
                // not just that one.
                accountAdapter.selectedPosition = accountPosition;
                accountAdapter.notifyDataSetChanged();
            }
        });

        this.viewModel.interActiveResult.observe(this, new Observer() {
            @Override
            public final void onChanged(Object obj) {
                ResponseInterActive response = (ResponseInterActive) obj;
                // The dialog text is fixed; nothing from the response is shown.
                Dialog dialog = new Dialog(getActivity());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                DialogTextHelpers.showDialog(0, dialog.getWindow(), dialog, R.layout.layout_upi_successfully, false);
                TextView successText = (TextView) dialog.findViewById(R.id.success_text);
                TextView manageUpiText = (TextView) dialog.findViewById(R.id.manage_upi_text);
                View okayButton = (TextView) dialog.findViewById(R.id.okay_btn);
                successText.setText(R.string.request_submitted_successfully);
                manageUpiText.setText(R.string.congratulations_youve_successfully_enabled_upi_international_on_yes_pay_next);
                okayButton.setOnClickListener(new CancelDialogListener2(dialog));
            }
        });
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        return inflater.inflate(R.layout.layout_my_account, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((MainActivity) getActivity()).applyStatusBarTheme("blue");

        // An empty "NpciKey" means no CL session exists yet. It is started here, before any row
        // action can call startTransaction.
        if (Utility.getPrefString(requireActivity(), "NpciKey").equals("")) {
            NpciCLFunctions.getInstance(requireActivity()).startSession(requireActivity());
        }

        ((RelativeLayout) view.findViewById(R.id.menu_myqr))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        NavController navController = NavHostFragment.Companion.findNavController(DefaultAccountFragment.this);
                        // The map is built with an empty "fromScreen" and copied into the
                        // arguments, so the QR screen always gets that key.
                        HashMap map = CommonHelpers.singleEntryMap("fromScreen", "");
                        Bundle args = new Bundle();
                        if (map.containsKey("fromScreen")) {
                            args.putString("fromScreen", (String) map.get("fromScreen"));
                        }
                        navController.navigate(R.id.action_DefaultAccountFragment_to_UpiQrMainFragment, args, null);
                    }
                });

        this.accountsRecycler =
                (RecyclerView) view.findViewById(R.id.default_recycler_layout);
        ArrayList<VpaBankAccount> initialList = new ArrayList<>();
        this.accountAdapter = new BankAccountAdapter(
                initialList, requireActivity(), this, this.viewModel
        );
        // Orientation 1 is LinearLayoutManager.VERTICAL, not reversed.
        this.accountsRecycler.setLayoutManager(new LinearLayoutManager(this.accountsRecycler.getContext(), 1, false));
        this.accountsRecycler.setAdapter(this.accountAdapter);

        // The cached list is reused unless it is null or the "fromUPIinternational" flag is "yes".
        // In that case the list is fetched and the flag cleared, so the next visit uses the cache
        // again.
        String fromUpiInternational = Utility.getPrefString(getActivity(), "fromUPIinternational");
        if (MainActivity.vpaBankAccounts != null
                && !fromUpiInternational.equalsIgnoreCase("yes")) {
            MainActivity.vpaBankAccounts = sortDefaultFirst(MainActivity.vpaBankAccounts);
            accountAdapter.updateAccounts(MainActivity.vpaBankAccounts);
        } else {
            viewModel.fetchAccounts(getActivity());
            Utility.putPrefString(getActivity(), "fromUPIinternational", "");
        }

        this.refreshLayout = (LinearLayout) view.findViewById(R.id.refresh);
        // Also triggered from code by the addAccountResult observer after a default account
        // changes.
        this.refreshLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                viewModel.fetchAccounts(getActivity());
            }
        });

        ((RelativeLayout) view.findViewById(R.id.add_bank_account_rl))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        NavController navController = NavHostFragment.Companion.findNavController(DefaultAccountFragment.this);
                        HashMap map = CommonHelpers.singleEntryMap("fromScreen", "addBank");
                        Bundle args = new Bundle();
                        if (map.containsKey("fromScreen")) {
                            args.putString("fromScreen", (String) map.get("fromScreen"));
                        }
                        navController.navigate(R.id.action_DefaultAccountFragment_to_CreditCardFragment, args, null);
                    }
                });

        ((ImageView) view.findViewById(R.id.backBtn))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        // Uses the same back rule as navigateBack.
                        if (sourceScreen != null && sourceScreen.equalsIgnoreCase("upi_setting")) {
                            NavHostFragment.Companion.findNavController(DefaultAccountFragment.this).popBackStack();
                        } else {
                            NavHostFragment.Companion.findNavController(DefaultAccountFragment.this)
                                    .popBackStack(R.id.HomePageFragment, false);
                        }
                    }
                });

        // Assigned after the fetch request, but observers only deliver once the fragment is
        // started, which comes after onViewCreated. So these views are set before any result uses
        // them.
        this.defaultAccountText = (TextView) view.findViewById(R.id.default_acc);
        this.deleteAccountText = (TextView) view.findViewById(R.id.del_acc);
        this.deleteErrorText = (TextView) view.findViewById(R.id.del_error);

        // After a PIN reset, a fetch is always forced so the vpaAccounts observer can run the
        // pending balance check. This happens even when the cached list was just shown.
        if (sourceScreen != null && sourceScreen.equalsIgnoreCase("resetPIN")) {
            viewModel.fetchAccounts(getActivity());
        }
    }


    /**
     * Stores position, account and action before starting anything, because the asynchronous
     * callback reads those fields rather than its arguments. checkBal, ACTIVATE and DEACTIVATE use
     * FORMAT3 with reqBalEnq; changePin uses FORMAT4 with changeMpin. Every other action skips CL
     * entirely.
     */
    public final void performAccountAction(VpaBankAccount account, String action, int position) {
        this.accountPosition = position;
        this.pendingAccount = account;
        this.pendingAction = action;
        Utility.getPrefString(getActivity(), "NpciKey");

        try {
            // Handle CL flows
            if (pendingAction.equals("checkBal")
                    || pendingAction.equals("changePin")
                    || pendingAction.equals("ACTIVATE")
                    || pendingAction.equals("DEACTIVATE")) {

                // These defaults apply to changePin; the branch below overrides them for the other
                // three CL actions.
                String reqFormat = "FORMAT4";
                String reqMsgType = "changeMpin";
                if (pendingAction.equals("checkBal")
                        || pendingAction.equals("ACTIVATE")
                        || pendingAction.equals("DEACTIVATE")) {
                    reqFormat = "FORMAT3";
                    reqMsgType = "reqBalEnq";
                }

                NpciCLFunctions.getInstance(null).startTransaction(
                        getActivity(),
                        account,
                        null,
                        reqFormat,
                        reqMsgType,
                        null,
                        new NpciCLFunctions.ResultCallback2() {
                            @Override
                            public final void onResult(NpciCLFunctions.CLResult clResult) {
                                // The action is read when the callback runs, and the account is
                                // looked up again at accountPosition in the shared list.
                                if (pendingAction.equals("checkBal")) {
                                    viewModel.checkBalance(
                                            getActivity(),
                                            MainActivity.vpaBankAccounts.get(accountPosition),
                                            clResult
                                    );
                                } else if (pendingAction.equals("changePin")) {
                                    CardVerifyViewModel model = viewModel;
                                    FragmentActivity activity = getActivity();
                                    VpaBankAccount mpinAccount = MainActivity.vpaBankAccounts.get(accountPosition);
                                    RequestSetMpin request = new RequestSetMpin();
                                    request.setBankAccountUniqueId(mpinAccount.getAccount().getBankAccountUniqueId());
                                    request.setCredBlock(clResult.credBlock);
                                    // The CL transaction id serves as both the UPI and the
                                    // merchant request id.
                                    request.setUpiRequestId(clResult.transId);
                                    request.setMerchantRequestId(clResult.transId);
                                    request.setAccountType(mpinAccount.getAccount().getType());
                                    // The progress indicator is shown before the call is queued.
                                    // Hiding it is left to the response path.
                                    model.progressVisibility.setValue(View.VISIBLE);
                                    MpinSimpleCallback callback = new MpinSimpleCallback(model);
                                    RetrofitFactory.createRetrofit(activity, ConstantMethods.lastMessage)
                                            .create(YesPayApi.class)
                                            .changeMpin(request)
                                            .enqueue(new SetMpinFallbackCallback(callback));
                                } else if (pendingAction.equals("ACTIVATE")
                                        || pendingAction.equals("DEACTIVATE")) {
                                    viewModel.sendInterActiveRequest(
                                            getActivity(),
                                            MainActivity.vpaBankAccounts.get(accountPosition),
                                            clResult,
                                            pendingAction
                                    );
                                }
                            }

                            @Override
                            public final void onError(String errorCode, String errorMessage) {
                                // A user cancelling the CL screen is silent. Any other error code
                                // is shown as a toast, where duration 0 is Toast.LENGTH_SHORT.
                                if (!errorCode.equals("USER_ABORTED")) {
                                    Toast.makeText(
                                            DefaultAccountFragment.this.getContext(),
                                            errorCode,
                                            0
                                    ).show();
                                }
                            }
                        }
                );
            } else {
                // Handle set/reset PIN flows
                pendingAccount.setTxnAmount("0.00");
                if (pendingAction.equals("resetPin")
                        || pendingAction.equals("setPin")) {
                    CardVerifyViewModel.navigateToVerifyCard(
                            getActivity(),
                            pendingAccount.getAccount(),
                            "setMpin"
                    );
                }
            }
        } catch (IllegalStateException e) {
            ConstantMethods.showConfirmDialog(
                    requireActivity(),
                    requireActivity().getString(R.string.error),
                    requireActivity().getString(
                            R.string.failed_to_establish_secure_connection_with_NPCI_servers
                    ),
                    requireActivity().getString(R.string.okay),
                    "", 0, null
            );
        }
    }

    /**
     * Not cancelable, so back presses and outside taps do not close it; only the button does. The
     * window is full width (-1) and wraps its height (-2), with a transparent background. Gravity
     * 80 is Gravity.BOTTOM, which pins it to the screen bottom.
     */
    public final void showResetPinDialog() {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.layout_resetpin_bottom_popup);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.getWindow().setLayout(-1, -2);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.gravity = 80;

        TextView okView = (TextView) DialogTextHelpers.showAndFind(dialog, lp, R.id.okaygotit);
        okView.setOnClickListener(new DismissDialogClickListener(dialog));
    }
}
