/*
 * Screen for turning UPI International on or off for one bank account. A tap on the switch never
 * changes its state directly. Turning it on sends a QUERY request, and the result opens a bottom
 * dialog for choosing start and end dates. Turning it off opens a confirmation dialog.
 * startUpiAction sends ACTIVATE or DEACTIVATE after an NPCI credential step, and the
 * interActiveResult observer then flips enabled and the switch. The shared fields action,
 * adapterPos, enabled and ignoreToggle link these steps, so the observer and listeners depend on
 * them being current when each callback runs.
 */
package com.bravevex.LoginFlow.myaccounts.view;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import app.accountlink.callbacks.CardVerifyViewModel;
import app.accounts.ActivateUpiInternationalListener;
import app.accounts.CancelDialogListener;
import app.accounts.DatePickerTouchListener;
import app.accounts.DateFieldWatcher;
import app.accounts.DeactivateUpiListener;
import app.accounts.EndDateTouchListener;
import app.accounts.EnableUpiInternationalListener;
import app.accounts.HideViewRunnable;
import app.accounts.InputEnableWatcher;

import com.yesbank.yespaynext.R;
import com.bravevex.LoginFlow.myaccounts.model.ResponseInterActive;
import com.bravevex.MainActivity;
import com.bravevex.MainNavFragment;
import com.bravevex.commonmodel.VpaBankAccount;
import com.bravevex.utils.ConstantMethods;
import com.bravevex.utils.CustomTextView;
import com.bravevex.utils.DialogManager;
import com.bravevex.utils.NpciCLFunctions;
import com.bravevex.utils.Utility;

import java.util.Calendar;

public class UpiInternationalFragment extends MainNavFragment {

    /**
     * Created in onCreate with this fragment as owner; its LiveData outputs drive the progress
     * dialog, the error toasts and every dialog in this screen.
     */
    public CardVerifyViewModel viewModel;
    /**
     * Read again when the NPCI callback fires, not captured when the request starts, so a later
     * startUpiAction call changes what a pending callback sends.
     */
    public String action ="QUERY";
    public Switch upiSwitch;
    public ImageView backButton;
    // ignoreToggle is set while the switch is changed by code, so the listener skips that change
    public boolean enabled = false, ignoreToggle = false;
    public DialogManager npciKey = DialogManager.getInstance();
    public VpaBankAccount defaultAccount;
    public String pendingDate,pendingStatus;
    /** The requested UPI International period, as sent with ACTIVATE. */
    public String startDate = "", endDate = "";
    /**
     * Index into MainActivity.vpaBankAccounts; every request sends the account at this index
     * rather than defaultAccount.
     */
    public int adapterPos;
    public CustomTextView disableSuccessText;
    public static final int defaultIndex = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ViewModel is scoped to the fragment, and the observers below use the fragment's
        // lifecycle rather than the view's, so they are registered once per fragment instance.
        viewModel = new ViewModelProvider(this).get(CardVerifyViewModel.class);

        ProgressDialog progressDialog = new ProgressDialog(getActivity());
        // The Integer status is handed to Utility.toggleProgressDialog together with the
        // DialogManager singleton held in npciKey.
        viewModel.progressVisibility.observe(this, progressStatus -> Utility.toggleProgressDialog(npciKey, getActivity(), (Integer) progressStatus));
        viewModel.errorMessage.observe(this, errorMsg -> Toast.makeText(getActivity(), (String) errorMsg, Toast.LENGTH_LONG).show());

        // Results are routed by their action string: ACTIVATE and DEACTIVATE update the switch,
        // QUERY opens the date dialog, and any other action is ignored.
        viewModel.interActiveResult.observe(this, result -> {
            ResponseInterActive interInternationalPayResponse = (ResponseInterActive) result;
            if (interInternationalPayResponse.getAction().equals("ACTIVATE") || interInternationalPayResponse.getAction().equals("DEACTIVATE")) {
                if (interInternationalPayResponse.getAction().equals("ACTIVATE")){

                    // The success dialog cannot be cancelled, so the back key does nothing; the
                    // okay button's EnableUpiInternationalListener is its only handler.
                    Dialog dialog = new Dialog(getActivity());
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.setContentView(R.layout.layout_upi_successfully);
                    dialog.setCancelable(false);
                    dialog.show();
                    TextView success = dialog.findViewById(R.id.success_text);
                    TextView upidetails = dialog.findViewById(R.id.manage_upi_text);
                    TextView okbtn = dialog.findViewById(R.id.okay_btn);
                    success.setText(R.string.request_submitted_successfully);
                    upidetails.setText(R.string.congratulations_youve_successfully_enabled_upi_international_on_yes_pay_next);

                    okbtn.setOnClickListener(new EnableUpiInternationalListener(UpiInternationalFragment.this, dialog));
            }else{
                    // After a DEACTIVATE, a preference flag is stored and the disable message is
                    // shown; HideViewRunnable hides it 2000 ms later. The no-argument Handler
                    // posts to the thread running this observer, which is the main thread for
                    // LiveData.
                    CustomTextView textView = disableSuccessText;
                    Utility.putPrefString(getActivity(),"fromUPIinternational","yes");
                    textView.setVisibility(View.VISIBLE);
                    Handler handler = new Handler();
                    Runnable runnable = new HideViewRunnable(textView);
                    handler.postDelayed(runnable, 2000);
                }
                // ignoreToggle is set before setChecked so that the listener, fired by this
                // programmatic change, skips the query and confirm path and only clears the flag.
                if (enabled){
                    enabled = false;
                    ignoreToggle = true;
                    upiSwitch.setChecked(false);
                }else {
                    enabled = true;
                    ignoreToggle = true;
                    upiSwitch.setChecked(true);
                }
            }else if (interInternationalPayResponse.getAction().equals("QUERY")){
                // Null dates from the server become empty strings, so the equals("") checks below
                // mean "no period on record".
                String requestedStartDate = "", requestedEndDate = "";
                if (interInternationalPayResponse.getStartDate() != null) requestedStartDate = interInternationalPayResponse.getStartDate();
                if (interInternationalPayResponse.getEndDate() != null) requestedEndDate = interInternationalPayResponse.getEndDate();

                // The dialog is full width, as tall as its content and anchored to the bottom of
                // the screen.
                Dialog dialog = new Dialog(getActivity());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                Window window = dialog.getWindow();
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.layout_setpayment_dates);
                dialog.setCancelable(false);
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                WindowManager.LayoutParams wlp = window.getAttributes();
                wlp.gravity = Gravity.BOTTOM;
                window.setAttributes(wlp);
                dialog.show();

                TextView notePay = dialog.findViewById(R.id.note_pay);
                // BufferType.SPANNABLE makes getText return a Spannable, which allows the cast;
                // the span colours the first five characters red.
                notePay.setText(getActivity().getString(R.string.note_maximum_allowed_duration_for_upi_international_payments_is_only_90_days), TextView.BufferType.SPANNABLE);
                Spannable s = (Spannable) notePay.getText();
                s.setSpan(new ForegroundColorSpan(getActivity().getColor(R.color.redColor)), 0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                TextView endList = dialog.findViewById(R.id.end_date2);
                TextView startList = dialog.findViewById(R.id.start_date1);
                TextView submit = dialog.findViewById(R.id.confirmPay);
                // Submit starts disabled. Each date field's text watcher receives the submit
                // button and the other field, so enabling depends on both values.
                submit.setEnabled(false);
                submit.setOnClickListener(new ActivateUpiInternationalListener(UpiInternationalFragment.this, dialog, startList, endList));
                startList.setOnTouchListener(new DatePickerTouchListener(UpiInternationalFragment.this, dialog));
                endList.setOnTouchListener(new EndDateTouchListener(UpiInternationalFragment.this, dialog));

                // The watchers are attached before the setText calls below, so prefilled or
                // default dates already pass through them.
                startList.addTextChangedListener(new InputEnableWatcher(UpiInternationalFragment.this, submit, endList));
                endList.addTextChangedListener(new DateFieldWatcher(UpiInternationalFragment.this, submit, startList));

                // A date already on record is shown as dd/MM/yyyy and locked. Otherwise the start
                // date defaults to today and stays editable; for example, day 5 of month 3 becomes
                // 05/03 followed by the four-digit year.
                if (!requestedStartDate.equals("")) {
                    startList.setText(ConstantMethods.formatDate(requestedStartDate, "dd/MM/yyyy", ""));
                    startList.setEnabled(false);
                }else {
                Calendar calendar = Calendar.getInstance();
                java.text.SimpleDateFormat simpledateformat = new java.text.SimpleDateFormat("dd/MM/yyyy");
                startList.setText(simpledateformat.format(calendar.getTime()));
                }

                // The end date has no default, so with no recorded end date the field stays empty
                // and editable.
                if (!requestedEndDate.equals("")) {
                    endList.setText(ConstantMethods.formatDate(requestedEndDate, "dd/MM/yyyy", ""));
                    endList.setEnabled(false);
                }

                // When both dates are on record, the note text is replaced. setText creates new
                // text, so the earlier span is lost and must be applied again.
                if (!requestedStartDate.equals("") && !requestedEndDate.equals("")) {
                    notePay.setText(R.string.note_you_have_already_enabled_upi_international_with_above_dates_kindly_confirm_to_proceed_ahead, TextView.BufferType.SPANNABLE);
                    s = (Spannable) notePay.getText();
                    s.setSpan(new ForegroundColorSpan(getActivity().getColor(R.color.redColor)), 0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
        });

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.layout_upi_international,container,false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        defaultAccount = (VpaBankAccount) getArguments().getSerializable("defaultAccount");
        // getInt returns 0 when "adapterPos" is absent, which selects the first account in
        // MainActivity.vpaBankAccounts.
        adapterPos = getArguments().getInt("adapterPos");
        upiSwitch = view.findViewById(R.id.switch_upi_inter);
        backButton = view.findViewById(R.id.upi_back_btn);
        disableSuccessText = view.findViewById(R.id.tv_disable_success);
        CustomTextView errorText = view.findViewById(R.id.tv_error);

        // Only the exact string "true" starts the switch on; null anywhere in the chain or any
        // other value leaves enabled false. The switch is set before its listener is attached, so
        // this does not send a request.
        if (defaultAccount != null && defaultAccount.getAccount() != null && defaultAccount.getAccount().getUpiInternational() != null) {
            if (defaultAccount.getAccount().getUpiInternational().equals("true")) {
                enabled = true;
                upiSwitch.setChecked(true);
            }else enabled = false;
        }else enabled = false;

        // Every user change is reverted at once. Because CompoundButton suppresses nested listener
        // calls during its broadcast, these setChecked calls do not re-enter this lambda. The
        // state only changes when the server result comes back.
        upiSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!ignoreToggle) {
                if (upiSwitch.isChecked()){
                    upiSwitch.setChecked(false);
                    action = "QUERY";
                    // Turning on first asks for the existing period; QUERY is sent with a null
                    // credential result.
                    viewModel.sendInterActiveRequest(getActivity(), MainActivity.vpaBankAccounts.get(adapterPos), null, action);
                } else{
                    // Turning off only opens a confirmation; DeactivateUpiListener handles the
                    // confirm button and CancelDialogListener handles cancel.
                    upiSwitch.setChecked(true);
                    Dialog dialog = new Dialog(getActivity());
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.setContentView(R.layout.deletesendpopup);
                    dialog.setCancelable(false);
                    dialog.show();
                    TextView carddelete = dialog.findViewById(R.id.textview1);
                    TextView cardbody = dialog.findViewById(R.id.textview2);
                    TextView no  = dialog.findViewById(R.id.btnCancel);
                    TextView Okay = dialog.findViewById(R.id.btn_remove);
                    carddelete.setText(getActivity().getString(R.string.are_you_sure_you_want_to_disable_UPI_International_transaction));
                    cardbody.setText(getActivity().getString(R.string.you_wont_be_able_to_make_any_payment_to_your_merchants_based_out_of_India_onc_you_disable_this_service_));
                    Okay.setText(getActivity().getString(R.string.confirm));
                    no.setOnClickListener(new CancelDialogListener(dialog));
                    Okay.setOnClickListener(new DeactivateUpiListener(UpiInternationalFragment.this, dialog));
                }
            }
            // The flag is cleared on every call, so each setting of ignoreToggle suppresses only
            // one listener call.
            ignoreToggle = false;
        });

        // Back pops the navigation back stack of the NavController that hosts this fragment.
        backButton.setOnClickListener(v -> NavHostFragment.Companion.findNavController(this).popBackStack());
    }

    /**
     * Stores the position, account and action in fields that the observer and the callback below
     * read. Only ACTIVATE and DEACTIVATE start an NPCI transaction; any other action returns
     * without sending anything.
     */
    public final void startUpiAction(VpaBankAccount requestedAccount, String requestedAction, int position) {
        adapterPos = position;
        defaultAccount = requestedAccount;
        action = requestedAction;
        String npciId = Utility.getPrefString(getActivity(), "NpciKey");

        try {
            if (action.equals("ACTIVATE") || action.equals("DEACTIVATE")) {
                // The credential step uses format "FORMAT3" and type "reqBalEnq", with no amount
                // or extra data.
                NpciCLFunctions.getInstance(null).startTransaction(getActivity(), requestedAccount, null, "FORMAT3", "reqBalEnq", null,new NpciCLFunctions.ResultCallback2(){
                    @Override
                    public void onResult(NpciCLFunctions.CLResult clResult) {
                        // The action field is checked again because it may have changed between
                        // the start of the transaction and this callback.
                        if (action.equals("ACTIVATE") || action.equals("DEACTIVATE")) {
                            // The captured credential result goes with the request for the account
                            // at adapterPos, not for requestedAccount.
                            viewModel.sendInterActiveRequest(getActivity(), MainActivity.vpaBankAccounts.get(adapterPos), clResult, action);
                        }
                    }
                    @Override
                    public void onError(String errorCode, String msg) {
                        // A user abort closes silently; any other failure shows its error code as
                        // a short toast.
                        if (!errorCode.equals("USER_ABORTED")) Toast.makeText(getContext(), errorCode, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } catch (IllegalStateException e) {
            // An IllegalStateException thrown while starting the transaction becomes a long toast,
            // and no request is sent.
            Toast.makeText(getActivity(), "Failed to establish secure connection with NPCI servers", Toast.LENGTH_LONG).show();
        }
    }
}
