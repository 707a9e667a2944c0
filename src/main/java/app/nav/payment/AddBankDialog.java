/*
 * A dialog for looking up IFSC codes for the bank passed in, searching by branch name or by PIN
 * code, with the matches shown in a list. A text watcher enables the lookup button once the branch
 * name or PIN code is long enough. A click sends all three field values through a Retrofit call
 * whose callback gets a listener built on the shared SendMoneyViewModel. The dialog observes that
 * view model's loadingState to toggle a progress dialog and its ifscLiveData to fill
 * IfscListAdapter. updateVisibility then swaps the input fields for the result list. onStop and
 * onStart remove and re-add both observers.
 */
package app.nav.payment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.yesbank.yespaynext.R;
import com.bravevex.MainActivity;
import com.bravevex.OnBoardingFlow.bankselection.model.BankResponse;
import com.bravevex.SendMoney.BankMoneyTransfer.view.AddNewBankFragment;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.utils.ConstantMethods;
import com.bravevex.utils.CustomEdittext;
import com.bravevex.utils.CustomTextView;
import com.bravevex.utils.DialogManager;
import com.bravevex.utils.Utility;

import java.util.ArrayList;

import network3.RetrofitFactory;
import network3.YesPayApi;
import app.network.callbacks2.IfscCallback;
import app.sendmoney.viewmodel.PayeeListListenerImpl;
import app.sendmoney.viewmodel.SendMoneyViewModel;

public final class AddBankDialog extends Dialog {
    /**
     * Fragment given to the constructor. It scopes the view model, supplies the activity for
     * toasts and dialogs, and onCreate copies it into addBankFragment.
     */
    public AddNewBankFragment fragment;
    public BankResponse bankResponse;
    public CustomEdittext bankNameInput;
    public TextInputLayout branchLayout;
    public CustomEdittext branchNameInput;
    public CustomTextView orLabel;
    public TextInputLayout pinCodeLayout;
    public CustomEdittext pinCodeInput;
    public CustomTextView getIfscButton;
    public CustomTextView ifscResultText;
    public AddNewBankFragment addBankFragment;
    public SendMoneyViewModel viewModel;
    public RecyclerView ifscRecycler;
    public IfscListAdapter ifscAdapter;
    /**
     * Shared DialogManager instance that Utility.toggleProgressDialog uses to show or hide the
     * progress dialog.
     */
    public DialogManager bankUtility = DialogManager.getInstance();
    /**
     * Kept in fields so that onStop can remove, and onStart can re-add, the same observer
     * instances that onCreate registered.
     */
    private Observer<Integer> loadingObserver;
    private Observer<ResponseModel> ifscObserver;
    public final TextWatcher textWatcher = new TextWatcher() {
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public final void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        // The button is enabled when the branch has more than three characters or the PIN code has
        // six or more. For example, branch "Main" (4) enables it, while branch "Pun" (3) with a
        // five-digit PIN leaves it disabled.
        public final void afterTextChanged(Editable s) {
            if (AddBankDialog.this.branchNameInput.getText().toString().length() > 3 || AddBankDialog.this.pinCodeInput.getText().toString().length() >= 6) {
                AddBankDialog.this.getIfscButton.setEnabled(true);
            } else {
                AddBankDialog.this.getIfscButton.setEnabled(false);
            }
        }
    };

    /**
     * Only stores the arguments. Every view field stays null until onCreate runs.
     */
    public AddBankDialog(FragmentActivity activity, BankResponse bankItem, AddNewBankFragment fragment) {
        super(activity);
        new ArrayList<>();
        bankResponse = bankItem;
        this.fragment = fragment;
    }

    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addBankFragment = fragment;
        // Starts disabled. Only textWatcher enables it after that.
        getIfscButton = findViewById(R.id.get_ifsc_btn);
        getIfscButton.setEnabled(false);
        TextInputLayout nicknameLayout = findViewById(R.id.nickname_layout);
        bankNameInput = findViewById(R.id.selected_bank_name_tint);
        branchLayout = findViewById(R.id.branch_name);
        branchNameInput = findViewById(R.id.branch_name_tint);
        orLabel = findViewById(R.id.OR);
        pinCodeLayout = findViewById(R.id.pincode);
        pinCodeInput = findViewById(R.id.pin_code_tint);
        ifscResultText = findViewById(R.id.IFSC_coderesult);
        // Edits to the bank name also rerun the watcher, though its check reads only the branch
        // and PIN fields.
        bankNameInput.addTextChangedListener(textWatcher);
        branchNameInput.addTextChangedListener(textWatcher);
        pinCodeInput.addTextChangedListener(textWatcher);
        // The owner is the fragment, not the dialog, so this is the same SendMoneyViewModel
        // instance the fragment gets from its own provider.
        viewModel = new ViewModelProvider(fragment).get(SendMoneyViewModel.class);
        ifscRecycler = findViewById(R.id.IFSC_code_recycler);
        ArrayList ifscList = new ArrayList();
        fragment.requireActivity();
        ifscAdapter = new IfscListAdapter(ifscList);
        ifscRecycler.setLayoutManager(new LinearLayoutManager(fragment.requireActivity()));
        ifscRecycler.setAdapter(ifscAdapter);
        // Hidden until a reply with a body arrives. updateVisibility then shows it.
        ifscRecycler.setVisibility(View.GONE);
        bankResponse.getName();
        // Prefills the bank name from the BankResponse given to the constructor.
        bankNameInput.setText(bankResponse.getName());
        // Both observers use the activity as lifecycle owner; onStop removes them and onStart
        // adds them back, so they only act while the dialog is shown.
        viewModel.loadingState.observe(fragment.requireActivity(), loadingObserver = new Observer<Integer>() {
            public final void onChanged(Integer myItem) {
                // Passes the observed value straight on. The click handler sets View.VISIBLE
                // before each request.
                Utility.toggleProgressDialog(AddBankDialog.this.bankUtility, AddBankDialog.this.fragment.requireActivity(), myItem);
            }
        });
        viewModel.ifscLiveData.observe(fragment.requireActivity(), ifscObserver = new Observer<ResponseModel>() {
            public final void onChanged(ResponseModel myItem) {
                try {
                    String responseCode = myItem.getResponseCode();
                    String responseMessage = myItem.getResponseMessage();
                    // Only this exact code counts as a result. Any other non-null code shows the
                    // generic error dialog.
                    if (responseCode.equals("YPNXT000")) {
                        if (myItem.getResponseBody() != null) {
                            AddBankDialog.updateVisibility(AddBankDialog.this);
                            IfscListAdapter ifscListAdapter = AddBankDialog.this.ifscAdapter;
                            // Replaces the adapter's whole list with the response body. A body
                            // that is not an ArrayList throws here, and the catch below turns that
                            // into the error dialog.
                            ifscListAdapter.ifscList = (ArrayList) myItem.getResponseBody();
                            ifscListAdapter.notifyDataSetChanged();
                            return;
                        }
                        // A body that is null under the expected code shows "No Data Found" and
                        // brings back the search inputs so the user can try again.
                        Toast.makeText(AddBankDialog.this.fragment.requireActivity(), "No Data Found", Toast.LENGTH_LONG).show();
                        AddBankDialog.this.ifscResultText.setVisibility(View.GONE);
                        AddBankDialog.this.orLabel.setVisibility(View.VISIBLE);
                        AddBankDialog.this.getIfscButton.setVisibility(View.VISIBLE);
                        AddBankDialog.this.pinCodeLayout.setVisibility(View.VISIBLE);
                        AddBankDialog.this.branchLayout.setVisibility(View.VISIBLE);
                    } else {
                        ((MainActivity) AddBankDialog.this.fragment.requireActivity()).showInfoDialog(AddBankDialog.this.fragment.requireActivity(), AddBankDialog.this.fragment.requireActivity().getString(R.string.something_went_wrong_msg), AddBankDialog.this.fragment.requireActivity().getString(R.string.something_went_wrong_title));
                    }
                } catch (Exception e) {
                    // Any exception here, including a null response code, shows the generic error
                    // dialog. A null reply (a failed call, and the first value a dialog opened
                    // after one receives) shows nothing.
                    String exp = e.getMessage();
                    if (myItem != null) {
                        ((MainActivity) AddBankDialog.this.fragment.requireActivity()).showInfoDialog(AddBankDialog.this.fragment.requireActivity(), AddBankDialog.this.fragment.requireActivity().getString(R.string.something_went_wrong_msg), AddBankDialog.this.fragment.requireActivity().getString(R.string.something_went_wrong_title));
                    }
                }
            }
        });
        // Gives the adapter a handler that holds this dialog, so that selecting a row can reach
        // the dialog's fields.
        ifscAdapter.listener = new SelectionHandler(this);
        getIfscButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                String bName = AddBankDialog.this.bankNameInput.getText().toString();
                String bBranchName = AddBankDialog.this.branchNameInput.getText().toString();
                String bPinCode = AddBankDialog.this.pinCodeInput.getText().toString();
                SendMoneyViewModel sendMoneyViewModel = AddBankDialog.this.viewModel;
                FragmentActivity requireActivity = AddBankDialog.this.fragment.requireActivity();
                // Turns the progress dialog on through the loading observer before the request is
                // queued.
                sendMoneyViewModel.loadingState.setValue(View.VISIBLE);
                PayeeListListenerImpl listener = new PayeeListListenerImpl(sendMoneyViewModel);
                // Sends the three fields exactly as typed, including empty ones. The call is
                // asynchronous, and IfscCallback hands the reply to the listener built on the view
                // model.
                RetrofitFactory.createRetrofit(requireActivity, ConstantMethods.lastMessage).create(YesPayApi.class).getIfscData(bName, bBranchName, bPinCode).enqueue(new IfscCallback(listener));
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Re-registers the observers each time the dialog starts, with the activity as the
        // lifecycle owner.
        viewModel.loadingState.observe(fragment.requireActivity(), loadingObserver);
        viewModel.ifscLiveData.observe(fragment.requireActivity(), ifscObserver);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Removing both observers here means that updates posted while the dialog is hidden do not
        // touch its views.
        viewModel.loadingState.removeObserver(loadingObserver);
        viewModel.ifscLiveData.removeObserver(ifscObserver);
    }

    /**
     * Shows the result list and hides the lookup button and the "OR" label, choosing which input
     * to keep by the fields' contents. If the bank and branch are filled and the PIN is empty, the
     * PIN layout is hidden. If the bank is filled, the branch is empty and the PIN is filled, the
     * last branch hides the branch layout instead. Any other mix, such as both branch and PIN
     * filled, leaves both input layouts as they were.
     */
    public static void updateVisibility(AddBankDialog addName) {
        if (!addName.bankNameInput.getText().toString().equals("") && !addName.branchNameInput.getText().toString().equals("") && addName.pinCodeInput.getText().toString().equals("")) {
            addName.pinCodeLayout.setVisibility(View.GONE);
            addName.branchLayout.setVisibility(View.VISIBLE);
            addName.orLabel.setVisibility(View.GONE);
            addName.getIfscButton.setVisibility(View.GONE);
            addName.ifscResultText.setVisibility(View.VISIBLE);
            addName.ifscRecycler.setVisibility(View.VISIBLE);
        } else if (addName.bankNameInput.getText().toString().equals("") || !addName.branchNameInput.getText().toString().equals("") || addName.pinCodeInput.getText().toString().equals("")) {
            addName.orLabel.setVisibility(View.GONE);
            addName.getIfscButton.setVisibility(View.GONE);
            addName.ifscResultText.setVisibility(View.VISIBLE);
            addName.ifscRecycler.setVisibility(View.VISIBLE);
        } else {
            addName.branchLayout.setVisibility(View.GONE);
            addName.pinCodeLayout.setVisibility(View.VISIBLE);
            addName.orLabel.setVisibility(View.GONE);
            addName.getIfscButton.setVisibility(View.GONE);
            addName.ifscResultText.setVisibility(View.VISIBLE);
            addName.ifscRecycler.setVisibility(View.VISIBLE);
        }
    }

    /** The IFSC list's selection listener: gives IfscClickListener this dialog. */
    public static final class SelectionHandler implements IfscListAdapter.IfscSelectionListener {
        /**
         * The dialog this handler was created for.
         */
        public final AddBankDialog dialog;

        public SelectionHandler(AddBankDialog dialog) {
            this.dialog = dialog;
        }
    }
}
