/*
 * Shows the accounts returned by an account fetch and lets the user choose one before linking.
 * onViewCreated copies the fetched and failed lists from the arguments into LiveData on
 * LinkBankViewModel, and observers pass each list to its RecyclerView adapter. selectAccount
 * records the chosen account in the view model and enables confirm, and confirm calls
 * submitAccounts. The view model's statusMessage then drives the progress dialog, an error dialog,
 * or navigateNext. The fromScreen argument decides the heading, the logo, whether the back button
 * shows, and where navigation goes.
 */
package com.bravevex.OnBoardingFlow.linkaccount.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.CommonHelpers;
import androidx.camera.camera2.internal.DialogTextHelpers;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yesbank.yespaynext.R;
import com.bravevex.MainActivity;
import com.bravevex.MainNavFragment;
import com.bravevex.OnBoardingFlow.linkaccount.model.FetchAccountResponse;
import com.bravevex.SendMoney.payupi.model.ResponseSavePayee;
import com.bravevex.commonmodel.UserBankAccount;
import com.bravevex.network.ServerResponseCode;
import com.bravevex.utils.ConstantMethods;
import com.bravevex.utils.DialogManager;
import com.bravevex.utils.Utility;

import app.bank.adapters.ActionLinkBankToLinkedAccounts;
import app.bank.adapters.ActionLinkBankToSetUpiPin;
import linkbank.ActionLinkBankFragmentToUpiPayAmountFragment;
import app.bank.adapters.PrimaryBankAdapter;
import app.bank.adapters.SecondaryBankAdapter;

import app.bankaccounts.LinkBankViewModel;

import java.util.ArrayList;
import java.util.HashMap;

import app.bank.filter.TypeCheckPredicate;
import app.bank.filter.TypeFilterPredicate;

public class LinkBankFragment extends MainNavFragment {

    public LinkBankViewModel viewModel;
    public static final int NO_FLAG = 0x00000000;

    /**
     * Derived in selectAccount from the chosen account. navigateNext uses it to choose between
     * registration success and UPI PIN setup.
     */
    public boolean isMpinSet;
    /**
     * Null until selectAccount runs. It is passed to the UPI PIN setup destination.
     */
    public UserBankAccount selectedAccount;
    /**
     * Starts empty, but Bundle.getString returns null for a missing key, so it can become null.
     * That is why every check tests fromScreen != null first.
     */
    public String fromScreen = "";
    public TextView headingText, confirmButton, belowBanksText, unavailableText;
    /**
     * Read from the arguments and forwarded to the linked-accounts destination in navigateNext.
     * The dorvoZo branch builds its own local instance instead.
     */
    public ResponseSavePayee payeeResponse;
    public ImageView backButton, logoImage;
    /**
     * Computed once in onCreate from MainActivity.vpaBankAccounts. Both stay false when that list
     * is null. navigateNext reads them to decide on the default-account screen and the dorvoZo
     * route.
     */
    public boolean hasCreditCardAccount, hasDorvoZoAccount;
    /**
     * One shared DialogManager instance, shown and hidden by the statusMessage observer.
     */
    public DialogManager loadingIndicator = DialogManager.getInstance();
    public RecyclerView primaryRecycler;
    public RecyclerView failedRecycler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = new ViewModelProvider(this).get(LinkBankViewModel.class);
        // Registered with the fragment, not the view, as owner. It therefore survives view
        // recreation and is removed only when the fragment is destroyed.
        viewModel.statusMessage.observe(this, new Observer<String>() {
            @Override
            public void onChanged(final String status) {
                try {
                    // START shows the progress dialog. Any other value hides it first; then OK
                    // moves on to the next screen and anything else shows an error dialog.
                    if ("START".equals(status)) {
                        Utility.toggleProgressDialog(loadingIndicator, getActivity(), View.VISIBLE);
                    } else {
                        Utility.toggleProgressDialog(loadingIndicator, getActivity(), View.GONE);
                        if ("OK".equals(status)) {
                            navigateNext();
                        } else {
                            // Compared ignoring case: APNOADDNOFAIL maps to the generic error
                            // text, and every other failure status maps to the no-account-added
                            // text.
                            String message = status.equalsIgnoreCase(ServerResponseCode.APNOADDNOFAIL.name())
                                    ? getActivity().getString(R.string.something_went_wrong_msg)
                                    : getActivity().getString(R.string.no_account_added);
                            ((MainActivity) getActivity()).showInfoDialog(getActivity(), message, getActivity().getString(R.string.error_title));
                        }
                    }
                } catch (Exception e) {
                }
            }
        });

        // Skipped when the list is null. anyMatch stops at the first match and returns false for
        // an empty list.
        if (MainActivity.vpaBankAccounts != null) {
            hasCreditCardAccount = MainActivity.vpaBankAccounts.stream()
                    .anyMatch(new TypeFilterPredicate(4));
            hasDorvoZoAccount = MainActivity.vpaBankAccounts.stream()
                    .anyMatch(new TypeCheckPredicate(7));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.layout_primarybank, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The host activity must be MainActivity, or this cast throws ClassCastException.
        MainActivity currentAct = (MainActivity) getActivity();
        currentAct.applyStatusBarTheme("white");
        belowBanksText = view.findViewById(R.id.below_banks);
        unavailableText = view.findViewById(R.id.below_banks);
        backButton = view.findViewById(R.id.backBtnready);
        logoImage = view.findViewById(R.id.upi_link_bank);
        // Arguments are optional; without them fromScreen stays empty and the lists keep whatever
        // the view model already holds. With them, "fetchedAccount" must be present, because
        // getAccounts is called on it directly.
        if (getArguments() != null) {
            fromScreen = getArguments().getString("fromScreen");
            payeeResponse = (ResponseSavePayee) getArguments().getSerializable("responseSavePayee");
            FetchAccountResponse fetchResponse = (FetchAccountResponse) getArguments().getSerializable("fetchedAccount");
            // Fetched accounts feed the selectable list, and failed items feed the failure list.
            // The observers registered below render both.
            viewModel.accounts.setValue(fetchResponse.getAccounts());
            viewModel.filteredAccounts.setValue(fetchResponse.getFailedItems());
        }

        confirmButton = view.findViewById(R.id.tv_confirm);
        // Stays disabled until selectAccount records a choice.
        confirmButton.setEnabled(false);
        headingText = view.findViewById(R.id.heading);

        // First of several fromScreen checks; later blocks can overwrite the heading and logo set
        // here. Some checks ignore case, and "mandate" matches as a substring. Example:
        // "AddCreditCard" falls to the else branch here, shows the back button below, and then
        // gets the credit-card heading and logo from the last block.
        if (fromScreen != null && (fromScreen.equals("addBank") || fromScreen.equals("selfTransfer")
                || fromScreen.equalsIgnoreCase("payAmount") || fromScreen.contains("mandate")
                || fromScreen.equals("noBankFound") || fromScreen.equals("dorvoZo")
                || fromScreen.equals("UPI_ATM") || fromScreen.equals("UPI_CC") || fromScreen.equalsIgnoreCase("UPI_OD"))) {
            headingText.setText(R.string.we_were_able_to_fetch_your_below_bank_accounts_Choose_your_bank_accounts_which_you_would_want_to_link_You_can_select_multiple_bank);
            unavailableText.setText(R.string.The_following_banks_were_unable_to_be_retrieved);
        } else if (fromScreen != null && fromScreen.equals("CREDIT_LINE")) {
            headingText.setText(getString(R.string.we_ve_fetched_your_linked_bank_account_choose_your_default_credit_line_account_for_payments));
            logoImage.setImageResource(R.drawable.ic_yespay_credit_line);
        } else {
            headingText.setText(R.string.we_were_able_to_fetch_your_below_bank_accounts_choose_your_primary_accounts_for_sending_and_receiving_money_before_we_linked_the_below_accounts);
            unavailableText.setText(R.string.we_could_not_fetch_the_below_accounts_for_you);
        }

        // The back button is shown only for these entry points; for any other value it keeps the
        // layout's visibility. "mandate" and "homePage" match as substrings.
        if (fromScreen != null && (fromScreen.equals("addBank") || fromScreen.equals("payAmount")
                || fromScreen.contains("mandate") || fromScreen.equals("noBankFound") || fromScreen.equals("selfTransfer")
                || fromScreen.equals("UPI_ATM") || fromScreen.equals("AddCreditCard") || fromScreen.equals("UPI_CC")
                || fromScreen.equalsIgnoreCase("UPI_OD") || fromScreen.contains("homePage"))) {
            backButton.setVisibility(View.VISIBLE);
        }

        // Overrides the heading set by the default branch above and adds a logo. The unavailable
        // text from that branch stays.
        if (fromScreen != null && (fromScreen.equals("creditCard"))) {
            headingText.setText(R.string.we_were_able_to_fetch_your_below_credit_cards_choose_your_default_credit_card_for_making_payments_kindly_note_you_cannot_receive_funds_in_credit_card_account);
            logoImage.setImageResource(R.drawable.upi_credit_yespay);
        }

        if (fromScreen != null && (fromScreen.equals("AddCreditCard")
                || fromScreen.equals("payAmountCreditCard") || fromScreen.contains("homePage"))) {
            headingText.setText(R.string.we_were_able_to_fetch_your_below_credit_cards_choose_your_credit_card_which_you_would_want_to_link_you_can_select_multiple_credit_cards_kindly_note_you_cannot_receive_funds_in_credit_card_account);
            logoImage.setImageResource(R.drawable.upi_credit_yespay);
        }

        // Back pops this fragment off the navigation stack.
        backButton.setOnClickListener(v -> NavHostFragment.Companion.findNavController(LinkBankFragment.this).popBackStack());

        primaryRecycler = view.findViewById(R.id.recycle_primery);
        // The adapter starts with an empty list, which the accounts observer below replaces. The
        // adapter also receives this fragment and fromScreen.
        ArrayList<UserBankAccount> accountList = new ArrayList<>();
        final PrimaryBankAdapter primaryAdapter = new PrimaryBankAdapter(accountList, getActivity(), this, fromScreen);
        // Only exceptions thrown synchronously by submitAccounts are caught here, and they show
        // the generic error dialog. Later outcomes arrive through the statusMessage observer.
        confirmButton.setOnClickListener(v -> {
            try {
                viewModel.submitAccounts(getActivity(), LinkBankFragment.this);

            } catch (Exception e) {
                ((MainActivity) getActivity()).showInfoDialog(getActivity(),
                        getActivity().getString(R.string.something_went_wrong_msg), getActivity().getString(R.string.something_went_wrong_title));
            }
        });
        primaryRecycler.setHasFixedSize(true);
        primaryRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        primaryRecycler.setAdapter(primaryAdapter);
        // Uses the view lifecycle owner, so the observer goes away with the view and a recreated
        // view does not add a second one. The new list reference is handed to the adapter as is,
        // and every row is redrawn.
        viewModel.accounts.observe(getViewLifecycleOwner(), new Observer<ArrayList<UserBankAccount>>() {
            @Override
            public void onChanged(ArrayList<UserBankAccount> userBankAccounts) {
                primaryAdapter.accounts = userBankAccounts;
                primaryAdapter.notifyDataSetChanged();
            }
        });
        failedRecycler = view.findViewById(R.id.recycle_failure);
        ArrayList<UserBankAccount> failureList = new ArrayList<>();
        final SecondaryBankAdapter failedAdapter = new SecondaryBankAdapter(failureList, getActivity(), fromScreen);
        failedRecycler.setHasFixedSize(true);
        failedRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        failedRecycler.setAdapter(failedAdapter);
        viewModel.filteredAccounts.observe(getViewLifecycleOwner(), new Observer<ArrayList<UserBankAccount>>() {
            @Override
            public void onChanged(ArrayList<UserBankAccount> userBankAccounts) {
                // An empty failure list hides the explanatory text. This observer never makes it
                // visible again, even if a later list is non-empty.
                if (userBankAccounts.size() == 0) {
                    belowBanksText.setVisibility(View.GONE);
                }
                failedAdapter.accounts = userBankAccounts;
                failedAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Runs only after an OK status, and the branch order matters. dorvoZo and CREDIT_LINE are
     * handled first, then the default-account rule, then the add-account entries that go to linked
     * accounts. Everything else ends at registration success or UPI PIN setup, depending on
     * isMpinSet.
     */
    public void navigateNext() {
        NavDirections navigationDirection;
        NavController navController = NavHostFragment.Companion.findNavController(LinkBankFragment.this);

        if (fromScreen != null && fromScreen.equals("dorvoZo")) {

            // This local shadows the payeeResponse field. It is used only for the pay-amount
            // destination.
            ResponseSavePayee payeeResponse = new ResponseSavePayee();
            payeeResponse.setNickName("Initial Top up");
            payeeResponse.setPayeeType("dorvoZo");
            // An existing dorvoZo account leads to linked accounts. Otherwise the user goes to the
            // amount screen with the "Initial Top up" payee.
            if (hasDorvoZoAccount) {
                navigationDirection = new ActionLinkBankToLinkedAccounts(fromScreen, viewModel.fetchResponse, null);
                navController.navigate(navigationDirection);
            } else {
                navigationDirection = new ActionLinkBankFragmentToUpiPayAmountFragment(payeeResponse);
                navController.navigate(navigationDirection);
            }
        } else if (fromScreen != null && fromScreen.equals("CREDIT_LINE")) {
            // Branches on a static category. A value other than these three cases matches nothing,
            // so no navigation happens.
            switch (ConstantMethods.selectedCategory) {
                case "REGISTRATION_CREDIT_LINE":
                    if (isMpinSet) {
                        navigationDirection = new ActionOnlyNavDirections(R.id.action_linkBankFragment_to_registrationSuccessfulFragment);
                    } else {
                        navigationDirection = new ActionLinkBankToSetUpiPin(selectedAccount);
                    }
                    navController.navigate(navigationDirection);
                    break;
                case "SEND_MONEY_CREDIT_LINE":
                    navigationDirection = new ActionLinkBankToLinkedAccounts(fromScreen, viewModel.fetchResponse, null);
                    navController.navigate(navigationDirection);
                    break;
                case "MANAGE_ACCOUNT_CREDIT_LINE":
                    navigationDirection = new ActionLinkBankToLinkedAccounts(fromScreen, viewModel.fetchResponse, null);
                    navController.navigate(navigationDirection);
                    break;
            }
        } else if (!hasCreditCardAccount && fromScreen != null && fromScreen.equals("AddCreditCard")
                || !hasDorvoZoAccount && fromScreen != null && fromScreen.equals("addBank")) {
            // The map's fromScreen entry is copied into the bundle only if the key exists.
            HashMap args = CommonHelpers.singleEntryMap("fromScreen", "");
            Bundle bundle = new Bundle();
            if (args.containsKey("fromScreen")) {
                bundle.putString("fromScreen", (String) args.get("fromScreen"));
            }
            navController.navigate(R.id.action_linkBankFragment_to_DefaultAccountFragment, bundle, null);
        } else {
            // Add-account entry points go to linked accounts together with the saved payee. Any
            // other value, including an empty fromScreen, ends in registration success or UPI PIN
            // setup.
            if (fromScreen != null && (fromScreen.equals("addBank") || fromScreen.equals("selfTransfer")
                    || fromScreen.equalsIgnoreCase("payAmount") || fromScreen.contains("mandate")
                    || fromScreen.equals("AddCreditCard") || fromScreen.equals("payAmountCreditCard")
                    || fromScreen.equals("noBankFound") || fromScreen.equals("UPI_ATM")
                    || fromScreen.equals("UPI_CC") || fromScreen.equalsIgnoreCase("UPI_OD")
                    || fromScreen.contains("homePage"))) {
                navigationDirection = new ActionLinkBankToLinkedAccounts(fromScreen, viewModel.fetchResponse, payeeResponse);
                navController.navigate(navigationDirection);
            } else {
                // Confirm is enabled only by selectAccount, so selectedAccount is set by the time
                // this runs.
                if (isMpinSet) {
                    DialogTextHelpers.navigate(navController, R.id.action_linkBankFragment_to_registrationSuccessfulFragment, null);
                } else {
                    navigationDirection = new ActionLinkBankToSetUpiPin(selectedAccount);
                    navController.navigate(navigationDirection);
                }
            }
        }
    }

    /**
     * Records the chosen account for navigateNext, stores the credit-line account or the default
     * bank id in the view model, enables confirm, and derives isMpinSet. The account must be
     * non-null, since its fields are read directly.
     */
    public void selectAccount(UserBankAccount account) {
        selectedAccount = account;
        if (fromScreen != null && fromScreen.equals("CREDIT_LINE")) {
            viewModel.creditLineAccount = account;
            account.toString();
        } else {
            // Each selection overwrites the previous one, so the last account chosen becomes the
            // default bank id.
            viewModel.defaultBankId = selectedAccount.bankAccountUniqueId;
        }
        confirmButton.setEnabled(true);
        // Matches the text "true" ignoring case, so "TRUE" gives true while "false" or "Y" gives
        // false.
        isMpinSet = account.getMpinSet().equalsIgnoreCase("true");
    }

}
