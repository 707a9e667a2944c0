/*
 * Shows the outcome of linking accounts as two lists, one of linked accounts and one of failed
 * ones, then routes the user on according to the fromScreen argument. onCreate reads the arguments
 * and observes a CardVerifyViewModel: its progress value toggles a progress dialog, and its VPA
 * account list is saved before navigation. onViewCreated reads a FetchAccountResponse argument and
 * binds one adapter to each of two LiveData lists in a BankAccountViewModel. It then posts the
 * fetched lists into that LiveData so the observers fill both views. The back button, the confirm
 * button and navigateBack all lead to navigateBack2, which chooses the destination from
 * fromScreen.
 */
package com.bravevex.LoginFlow.accountmanagement.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.camera.camera2.internal.DialogTextHelpers;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.accountlink.callbacks.CardVerifyViewModel;
import app.viewmodel.BankAccountViewModel;

import linkedaccount.FailedLinkedAccountAdapter;
import linkedaccount.LinkedAccountToUpiPayAmountArgs;
import linkedaccount.SuccessLinkedAccountAdapter;

import com.yesbank.yespaynext.R;
import com.bravevex.MainActivity;
import com.bravevex.MainNavFragment;
import com.bravevex.OnBoardingFlow.linkaccount.model.FetchAccountResponse;
import com.bravevex.SendMoney.payupi.model.ResponseSavePayee;
import com.bravevex.commonmodel.UserBankAccount;
import com.bravevex.commonmodel.VpaBankAccount;
import com.bravevex.utils.ConstantMethods;
import com.bravevex.utils.CustomTextView;
import com.bravevex.utils.DialogManager;
import com.bravevex.utils.Utility;

import java.util.ArrayList;
import java.util.HashMap;

public class LinkedAccountFragment extends MainNavFragment {

    /**
     * successAccountsView lists the accounts posted to bankAccounts, and failedAccountsView lists
     * those posted to otherBankAccounts.
     */
    public RecyclerView successAccountsView, failedAccountsView;
    public SuccessLinkedAccountAdapter successAdapter;
    public FailedLinkedAccountAdapter failedAdapter;
    /**
     * linkedAccountViewModel holds the two lists shown on screen, while bankAccountViewModel
     * supplies the progress and VPA account updates observed in onCreate.
     */
    public BankAccountViewModel linkedAccountViewModel;
    public static final int INDEX = 0;
    public CardVerifyViewModel bankAccountViewModel;
    /**
     * Names the screen that opened this one and decides both the texts shown and where navigation
     * goes. Bundle.getString returns null for a missing key, which is why every use checks for
     * null first.
     */
    public String fromScreen = "";
    public CustomTextView headerText, subtitleText;
    /**
     * Shared DialogManager instance through which the progress dialog is shown or hidden.
     */
    public DialogManager errorMessageHandler = DialogManager.getInstance();
    public ImageView backButton, upiImage;
    /**
     * Read from the arguments and passed on only by the UPI_OD route of navigateBack2; it stays
     * null when the argument is absent.
     */
    public ResponseSavePayee payee;


    public LinkedAccountFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, fromScreen stays an empty string and payee stays null, so no routing
        // branch matches later.
        if (getArguments() != null) {
            fromScreen = getArguments().getString("fromScreen");
            payee = (ResponseSavePayee) getArguments().getSerializable("responseSavePayee");
        }

        // Observers registered with the fragment itself as owner live as long as the fragment, not
        // just its view.
        bankAccountViewModel = new ViewModelProvider(this).get(CardVerifyViewModel.class);
        bankAccountViewModel.progressVisibility.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                Utility.toggleProgressDialog(errorMessageHandler, getActivity(), integer);
            }
        });
        // Each VPA account list posted here first saves the accounts and then navigates away from
        // this screen according to fromScreen.
        bankAccountViewModel.vpaAccounts.observe(this, new Observer<ArrayList<VpaBankAccount>>() {
            @Override
            public void onChanged(ArrayList<VpaBankAccount> userbankAccounts) {

                // A null list skips the saving but still runs the routing below.
                if (userbankAccounts != null) {
                    Utility.saveBankAccounts(userbankAccounts, requireActivity());
                    // Today's date, formatted as yyyy-MM-dd, is stored under
                    // last_fetchApi_call_date next to the saved accounts.
                    // MainActivity.vpaBankAccounts is then replaced by the same list.
                    String currentDate = Utility.formatCurrentDate("yyyy-MM-dd");
                    Utility.putPrefString(requireActivity(), "last_fetchApi_call_date", currentDate);
                    MainActivity.vpaBankAccounts = userbankAccounts;
                }

                final NavController controller = NavHostFragment.Companion.findNavController(LinkedAccountFragment.this);
                // Here "dorvoZo" is matched ignoring case. In navigateBack2 it is matched with
                // contains.
                if (fromScreen != null && fromScreen.equalsIgnoreCase("dorvoZo")) {
                    // popBackStack returns false when UpiPayAmountFragment is not on the back
                    // stack. Only then is a new amount screen opened with an Initial Top up payee.
                    if (!controller.popBackStack(R.id.UpiPayAmountFragment, false)) {
                        com.bravevex.SendMoney.payupi.model.ResponseSavePayee payee = new com.bravevex.SendMoney.payupi.model.ResponseSavePayee();
                        payee.setNickName("Initial Top up");
                        payee.setPayeeType("dorvoZo");
                        controller.navigate(new LinkedAccountToUpiPayAmountArgs(payee, "dorvoZoTopUp"));

                    }
                } else if (fromScreen != null && (fromScreen.equals("payAmount") || fromScreen.contains("mandate") || fromScreen.equals("payAmountCreditCard") || fromScreen.equals("noBankFound") || fromScreen.equals("UPI_CC"))) {

                    // Unlike the dorvoZo branch, nothing else runs here when the pop finds no
                    // UpiPayAmountFragment.
                    controller.popBackStack(R.id.UpiPayAmountFragment, false);
                } else if (fromScreen != null && ( fromScreen.equals("addBank") || fromScreen.equals("AddCreditCard"))) {
                    controller.popBackStack(R.id.DefaultAccountFragment, false);
                } else if (fromScreen != null && ( fromScreen.equals("selfTransfer"))) {
                    // Any other value, such as homePage, UPI_ATM, UPI_OD or CREDIT_LINE, causes no
                    // navigation in this observer.
                    DialogTextHelpers.navigate(controller, R.id.action_linkedAccountFragment_to_HomePageFragment, null);
                }

            }
        });
    }
    @Override
    public void navigateBack() {
        // Delegates so that this override routes exactly as the back and confirm buttons do.
        navigateBack2();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_linked_account, container, false);
    }

    @SuppressLint({"ResourceType", "UseCompatLoadingForDrawables"})
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((MainActivity) getActivity()).applyStatusBarTheme("white");
        headerText = view.findViewById(R.id.linked_account_text3);
        subtitleText = view.findViewById(R.id.linked_account_text2);
        backButton = view.findViewById(R.id.backBtnready1);
        upiImage = view.findViewById(R.id.upi_image);
        // Credit-card sources change the subtitle, header and image, CREDIT_LINE changes only the
        // subtitle and image, and every other source keeps the layout's defaults.
        if (fromScreen != null && (fromScreen.equals("AddCreditCard") || fromScreen.equals("payAmountCreditCard"))) {
            subtitleText.setText(R.string.we_were_able_to_link_your_below_credit_cards);
            headerText.setText(R.string.the_following_credit_cards_were_unable_to_be_add_due_to_technical_issues);
            upiImage.setImageResource(R.drawable.upi_credit_yespay);
        } else if (fromScreen != null && (fromScreen.equals("CREDIT_LINE"))) {
            subtitleText.setText(getString(R.string.we_were_able_to_link_your_below_credit_line_account));
            upiImage.setImageResource(R.drawable.ic_yespay_credit_line);
        }

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                navigateBack2();
            }
        });
        // This one empty list starts both adapters. Each observer later replaces its adapter's
        // accounts field with a list of its own.
        ArrayList<UserBankAccount> userbankAccounts = new ArrayList<>();
        linkedAccountViewModel = new ViewModelProvider(this).get(BankAccountViewModel.class);

        // Read without a null check, so the caller must always pass fetchedAccount. Its fields
        // drive both the visibility of the texts and the contents of the lists below.
        FetchAccountResponse fetchedAccount = (FetchAccountResponse) getArguments().getSerializable("fetchedAccount");
        successAccountsView = view.findViewById(R.id.success_linked_bank);
        successAccountsView.setLayoutManager(new LinearLayoutManager(getActivity()));
        successAdapter = new SuccessLinkedAccountAdapter(userbankAccounts, getActivity(), fromScreen);
        successAccountsView.setAdapter(successAdapter);
        TextView confirm = view.findViewById(R.id.linkedaccount_confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                navigateBack2();
            }
        });

        // Observed with the view lifecycle as owner, so delivery follows this fragment's view.
        linkedAccountViewModel.bankAccounts.observe(getViewLifecycleOwner(), new Observer<ArrayList<UserBankAccount>>() {
            @Override
            public void onChanged(ArrayList<UserBankAccount> accountInfos) {
                // The whole list is swapped, so notifyDataSetChanged redraws every row.
                successAdapter.accounts = accountInfos;
                successAdapter.notifyDataSetChanged();
            }
        });
        // A non-empty linked list hides headerText; for credit-card sources that text holds the
        // unable-to-add message.
        if (fetchedAccount.getAccounts() != null && !fetchedAccount.getAccounts().isEmpty()) {
            headerText.setVisibility(View.GONE);
        }

        failedAccountsView = view.findViewById(R.id.failed_linked_account);
        failedAdapter = new FailedLinkedAccountAdapter(userbankAccounts, getContext(), fromScreen);
        failedAccountsView.setLayoutManager(new LinearLayoutManager(getActivity()));
        failedAccountsView.setAdapter(failedAdapter);

        linkedAccountViewModel.otherBankAccounts.observe(getViewLifecycleOwner(), new Observer<ArrayList<UserBankAccount>>() {
            @Override
            public void onChanged(ArrayList<UserBankAccount> accountInfos) {
                failedAdapter.accounts = accountInfos;
                failedAdapter.notifyDataSetChanged();

            }
        });
        // Subtitle visibility depends on getFailedSearch, which is a different field from the
        // getFailedItems list shown below.
        if (fetchedAccount.getFailedSearch() != null && !fetchedAccount.getFailedSearch().isEmpty()) {
            subtitleText.setVisibility(View.GONE);
        }

        // Hand the linked and failed accounts to the view model so the observers fill both lists
        if (fetchedAccount.getAccounts() != null && fetchedAccount.getAccounts().size() > 0) {
            linkedAccountViewModel.bankAccounts.setValue(fetchedAccount.getAccounts());
        }
        // As with the linked list, a null or empty failed list is never posted, so that adapter
        // keeps its initial empty list.
        if (fetchedAccount.getFailedItems() != null && fetchedAccount.getFailedItems().size() > 0) {
            linkedAccountViewModel.otherBankAccounts.setValue(fetchedAccount.getFailedItems());
        }


    }
    /**
     * Branches are tested in order. A null fromScreen, or a value that no branch tests, leaves
     * navigation unchanged.
     */
    public void navigateBack2() {
        final NavController controller = NavHostFragment.Companion.findNavController(LinkedAccountFragment.this);
        // "mandate" and "dorvoZo" are matched with contains, so any fromScreen holding either text
        // takes this branch.
        if (fromScreen != null && (fromScreen.equals("payAmount") || fromScreen.contains("mandate") || fromScreen.equals("noBankFound") || fromScreen.equals("payAmountCreditCard") || fromScreen.equals("UPI_CC") || fromScreen.contains("dorvoZo") || fromScreen.equalsIgnoreCase("UPI_OD"))) {
            // Both flags come from popping to UpiPayAmountFragment. The first gates the dorvoZo
            // fallback and the second gates the UPI_OD fallback.
            boolean isPresentAddBankId = controller.popBackStack(R.id.UpiPayAmountFragment, false);
            boolean isPresentPayAmountId = isPresentAddBankId;
            // Example: "dorvoZo" with no UpiPayAmountFragment on the stack opens a new amount
            // screen with a top-up payee. "xdorvoZo" enters the outer branch through contains but
            // fails equalsIgnoreCase, so nothing more happens.
            if (!isPresentAddBankId && fromScreen != null && fromScreen.equalsIgnoreCase("dorvoZo")) {
                ResponseSavePayee payee = new ResponseSavePayee();
                payee.setNickName("Initial Top up");
                payee.setPayeeType("dorvoZo");
                controller.navigate(new LinkedAccountToUpiPayAmountArgs(payee, "dorvoZoTopUp"));
                return;
            }
            // UPI_OD passes the payee from arguments, which may be null, and pops DorvoZoAddBank
            // inclusively before opening the amount screen.
            if (!isPresentPayAmountId && fromScreen != null && fromScreen.equalsIgnoreCase("UPI_OD")) {
                // With launchSingleTop false, a new amount screen is created even if one is
                // already at the top. The outer check ignores case, so "upi_od" also reaches this
                // point.
                NavOptions options =
                        new NavOptions.Builder()
                                .setLaunchSingleTop(false)
                                .setPopUpTo(R.id.DorvoZoAddBank, true)
                                .build();
                controller.navigate(new LinkedAccountToUpiPayAmountArgs(payee, "UPI_OD"), options);
            }
        } else if (fromScreen != null && (fromScreen.equals("addBank") || fromScreen.equals("AddCreditCard"))) {
            controller.popBackStack(R.id.DefaultAccountFragment, false);
        } else if (fromScreen != null && (fromScreen.equals("selfTransfer") || fromScreen.equals("homePage"))) {
            DialogTextHelpers.navigate(controller, R.id.action_linkedAccountFragment_to_HomePageFragment, null);
        } else if (fromScreen != null && fromScreen.equals("homePageCreditCard")) {
            // The map always holds fromScreen mapped to an empty string, so DefaultAccountFragment
            // always receives fromScreen as "".
            HashMap<String, Object> hashMap = new HashMap<String, Object>();
            hashMap.put("fromScreen", "");
            Bundle bundle = new Bundle();
            if (hashMap.containsKey("fromScreen")) {
                bundle.putString("fromScreen", (String) hashMap.get("fromScreen"));
            }
            controller.navigate(R.id.action_linkedAccountFragment_to_DefaultAccountFragment, bundle,null);


        }  else if (fromScreen != null && fromScreen.equals("UPI_ATM")) {
            // Because the pop is not inclusive, HomePageFragment itself stays on the stack and
            // becomes the visible screen.
            controller.popBackStack(R.id.HomePageFragment, false);

        } else if (fromScreen != null && fromScreen.equals("CREDIT_LINE")) {
            // The route depends on the static ConstantMethods.selectedCategory. A value matching
            // neither case does nothing, and a null value makes the string switch throw
            // NullPointerException.
            switch (ConstantMethods.selectedCategory) {
                case "MANAGE_ACCOUNT_CREDIT_LINE":
                    // Builds the same bundle as the homePageCreditCard branch, with fromScreen set
                    // to an empty string.
                    HashMap<String, Object> hashMaps = new HashMap<String, Object>();
                    hashMaps.put("fromScreen", "");
                    Bundle bundles = new Bundle();
                    if (hashMaps.containsKey("fromScreen")) {
                        bundles.putString("fromScreen", (String) hashMaps.get("fromScreen"));
                    }
                    controller.navigate(R.id.action_linkedAccountFragment_to_DefaultAccountFragment, bundles,null);
                    break;
                case "SEND_MONEY_CREDIT_LINE":
                    // Uses the same pop as the payAmount route, with no fallback if
                    // UpiPayAmountFragment is absent.
                    controller.popBackStack(R.id.UpiPayAmountFragment, false);
                    break;

            }

        }
    }


}
