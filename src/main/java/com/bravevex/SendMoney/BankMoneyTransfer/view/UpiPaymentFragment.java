/*
 * Shows the user's recent payees under tabs 0 to 2 of a TabLayout, with search, retry and links to
 * other payment screens. onViewCreated binds the views, starts a placeholder animation and asks
 * TransactionListViewModel for transactions. Its payeeList LiveData then replaces allPayees and
 * fills RecentPayeeAdapter with the subset for the selected tab. Tab selection and the search
 * TextWatcher each filter allPayees again with their own predicates, swap the adapter's list, and
 * show the recycler and search bar or an empty-state view. filteredPayees is a shared buffer that
 * each search of two or more characters rebuilds.
 */
package com.bravevex.SendMoney.BankMoneyTransfer.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.CommonHelpers;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.camera2.internal.MergedScreenObserver;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.yesbank.yespaynext.R;
import com.bravevex.Billpayments.ElectricityBills.view.ResultObserver;
import com.bravevex.MainActivity;
import com.bravevex.MainNavFragment;
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;
import com.bravevex.utils.CustomEdittext;
import com.bravevex.utils.DialogManager;
import com.bravevex.utils.Utility;

import app.payee.viewmodel.PayeeViewModel;
import app.nav.payment.RecentPayeeAdapter;
import app.nav.payment.UpiPaymentAnimatorListener;
import app.filter.AccountFilter;
import app.bank.filter.MccTypePredicate;
import app.bank.filter.TypeCheckPredicate;
import app.bank.filter.TypeFilterPredicate;

import transactionviewmodel.TransactionListViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.stream.Collectors;

/**
 * Most fields are public and hold state shared by the anonymous listeners below, and the animator
 * listener also receives this fragment. All view fields are null until onViewCreated runs.
 */
public class UpiPaymentFragment extends MainNavFragment {
    public CustomEdittext searchEdit;
    public RecyclerView transactionRecyclerView;
    /**
     * Holds placeholder values only until onViewCreated replaces it with four localized hint
     * strings. hintIndex selects the first one to display.
     */
    public String[] hintLabels = {"", "", "", ""};
    public int hintIndex = 0;
    public TextView animatedPlaceholder;
    public TransactionListViewModel sendMoneyViewModel;

    public LinearLayout backButtonLayout, bankLayout, mobileNumberLayout, selfTransferLayout, retryLayout;
    public LinearLayout editLayout, noPinDataLayout, upiLogoLayout;
    public TextView transactionNotFoundText, noPayeeFoundText;
    public String transactionId = "";

    public RecentPayeeAdapter payeeAdapter;
    public RelativeLayout searchLayout;
    public TabLayout tabLayout;
    public ImageView recentTransactionImage;
    /**
     * Master list of payees. It starts empty and is handed to the adapter at creation, then each
     * payeeList emission replaces it with the list from the ViewModel. Every per-tab and search
     * list is derived from it.
     */
    public ArrayList<ResponseSendMoney> allPayees = new ArrayList<>();
    /**
     * Reusable buffer for search results. Each search clears and refills it on the main thread
     * before passing it to the adapter.
     */
    public ArrayList<ResponseSendMoney> filteredPayees = new ArrayList<>();

    public PayeeViewModel upiPaymentViewModel;
    /**
     * Singleton dialog manager that is passed to Utility.toggleProgressDialog whenever the loading
     * state changes.
     */
    public DialogManager userSession = DialogManager.getInstance();
    /**
     * Tracks the tab index from the last onTabSelected callback. Its initial value of 0 selects
     * the first tab when the view is built.
     */
    public int selectedTab = 0;
    public static final int DEFAULT_TAB_INDEX = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ViewModel is scoped to the fragment, and both observers use the fragment as
        // lifecycle owner. They therefore stay bound across view re-creation instead of following
        // the view lifecycle.
        upiPaymentViewModel =
                new ViewModelProvider(this).get(PayeeViewModel.class);
        upiPaymentViewModel.verifyResult.observe(this, new MergedScreenObserver(this, 13));
        upiPaymentViewModel.progressStatus.observe(this, new ResultObserver(this, 13));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates without attaching to the container (false), because the fragment manager adds
        // the returned view itself.
        return inflater.inflate(R.layout.layout_payment_upi_id, container, false);
    }

    @SuppressLint("ClickableViewAccessibility")
    @SuppressWarnings("NullableProblems")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The activity is cast to MainActivity without a check, so this screen must be hosted by
        // MainActivity for the status bar call to work.
        MainActivity mainActivity = (MainActivity) getActivity();
        mainActivity.applyStatusBarTheme("blue");
        noPinDataLayout = view.findViewById(R.id.llNoPinData);
        searchLayout = view.findViewById(R.id.rltsearch);
        searchEdit = view.findViewById(R.id.edtsearch);
        tabLayout = view.findViewById(R.id.tab_layout);
        backButtonLayout = view.findViewById(R.id.upiPayment__backBtn);
        upiLogoLayout = view.findViewById(R.id.upiLogo_layout);
        ImageView moreIcon = view.findViewById(R.id.more_icon);
        bankLayout = view.findViewById(R.id.bankLayout);
        mobileNumberLayout = view.findViewById(R.id.mobileNumberlayout);
        selfTransferLayout = view.findViewById(R.id.selfTransferLayout);
        transactionRecyclerView = view.findViewById(R.id.recycleView_recenttransaction);
        recentTransactionImage = view.findViewById(R.id.recent_transaction_img);
        retryLayout = view.findViewById(R.id.retry);
        animatedPlaceholder = view.findViewById(R.id.animated_placeholder);
        editLayout = view.findViewById(R.id.editLayout);
        transactionNotFoundText = view.findViewById(R.id.tv_transaction_not_found);
        noPayeeFoundText = view.findViewById(R.id.noPayeeFound);

        // The hints are built here rather than at field init because getString needs the fragment
        // attached to a context. The array order is name, mobile number, nickname, UPI id.
        hintLabels = new String[]{getString(R.string.name), getString(R.string.mobile_number),
                getString(R.string.nickname), getString(R.string.upi_id_upi_number)};
        animatedPlaceholder.setText(hintLabels[hintIndex]);

        // Over 1500 ms the label moves up 15 px (translationY 0 to -15) while its alpha fades from
        // 1 to 0, and the two animations play together.
        ObjectAnimator moveUp = ObjectAnimator.ofFloat(animatedPlaceholder, "translationY", 0f, -15f);
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(animatedPlaceholder, "alpha", 1f, 0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(1500);
        animatorSet.playTogether(moveUp, fadeOut);
        animatorSet.start();

        // The listener is attached after start(). It receives both the fragment and this same
        // AnimatorSet, so it can act on the set when it ends.
        animatorSet.addListener(new UpiPaymentAnimatorListener(this, animatorSet));

        // Tapping the floating placeholder or the surrounding edit area moves focus to the search
        // field through Utility's delayed focus request.
        animatedPlaceholder.setOnClickListener(v -> Utility.requestFocusDelayed(searchEdit, requireActivity()));

        editLayout.setOnClickListener(v -> Utility.requestFocusDelayed(searchEdit, requireActivity()));

        // The initial tab is chosen before the listener below is registered, so neither this
        // select nor the isBusiness one below runs onTabSelected. The list for the first load
        // comes from the payeeList observer instead.
        tabLayout.getTabAt(selectedTab).select();
        if (getArguments() != null) {
            // getBoolean returns false when the key is absent, so only an explicit true switches
            // the screen to tab 1.
            boolean isNavigationIsBusiness = getArguments().getBoolean("isBusiness");
            if (isNavigationIsBusiness) {
                tabLayout.getTabAt(1).select();
            }
        }
        // This listener runs only on user or programmatic selections after registration.
        // payeeAdapter is assigned a few lines below, before any such callback can fire.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            @SuppressLint("NotifyDataSetChanged")
            public void onTabSelected(TabLayout.Tab tab) {
                // Each branch styles the label and filters allPayees with its own predicate. An
                // empty result shows an empty state, and otherwise it clears the search and gives
                // the result to the adapter.
                selectedTab = tab.getPosition();
                if (selectedTab == 0) {
                    // Treats the tab view's second child, if present, as its label and makes it
                    // bold black. onTabUnselected only resets a custom view, so this child keeps
                    // its styling.
                    ViewGroup tabLayout = (ViewGroup) tab.view;
                    TextView tabTextView = (TextView) tabLayout.getChildAt(1);
                    if (tabTextView != null) {
                        tabTextView.setTypeface(null, Typeface.BOLD);
                        tabTextView.setTextColor(Color.BLACK);
                    }
                    // Builds a new list on each selection. The adapter's list is therefore a
                    // snapshot of allPayees at the moment of the tap.
                    ArrayList<ResponseSendMoney> groupData = (ArrayList<ResponseSendMoney>) allPayees.stream()
                            .filter(new MccTypePredicate(7))
                            .collect(Collectors.toCollection(ArrayList::new));
                    payeeAdapter.setShowPin(false);
                    // An empty filter result hides the list and search bar and shows the
                    // recent-transaction image and "not found" text for this tab.
                    if (groupData.isEmpty()) {
                        transactionRecyclerView.setVisibility(View.GONE);
                        searchLayout.setVisibility(View.GONE);
                        noPinDataLayout.setVisibility(View.GONE);
                        recentTransactionImage.setVisibility(View.VISIBLE);
                        transactionNotFoundText.setVisibility(View.VISIBLE);
                        noPayeeFoundText.setVisibility(View.GONE);
                    } else {
                        // Clearing the search text fires the TextWatcher, which sets the adapter
                        // to its own per-tab list. The assignment on the next line then overrides
                        // it, so this order must be kept.
                        searchEdit.setText("");
                        payeeAdapter.payees = groupData;
                        // payees is assigned directly, so notifyDataSetChanged is what makes the
                        // RecyclerView rebind every row.
                        payeeAdapter.notifyDataSetChanged();
                        noPinDataLayout.setVisibility(View.GONE);
                        transactionRecyclerView.setVisibility(View.VISIBLE);
                        searchLayout.setVisibility(View.VISIBLE);
                        recentTransactionImage.setVisibility(View.GONE);
                        transactionNotFoundText.setVisibility(View.GONE);
                    }
                } else if (selectedTab == 1) {
                    ViewGroup tabLayout = (ViewGroup) tab.view;
                    TextView tabTextView = (TextView) tabLayout.getChildAt(1);
                    if (tabTextView != null) {
                        tabTextView.setTypeface(null, Typeface.BOLD);
                        tabTextView.setTextColor(Color.BLACK);
                    }
                    // Tab 1 applies the same empty/non-empty pattern to a different predicate, and
                    // the PIN display stays off in both outcomes.
                    ArrayList<ResponseSendMoney> businessData = allPayees.stream()
                            .filter(new AccountFilter(9))
                            .collect(Collectors.toCollection(ArrayList::new));
                    if (businessData.isEmpty()) {
                        recentTransactionImage.setVisibility(View.VISIBLE);
                        transactionNotFoundText.setVisibility(View.VISIBLE);
                        transactionRecyclerView.setVisibility(View.GONE);
                        searchLayout.setVisibility(View.GONE);
                        noPinDataLayout.setVisibility(View.GONE);
                        noPayeeFoundText.setVisibility(View.GONE);
                    } else {
                        searchEdit.setText("");
                        payeeAdapter.payees = businessData;
                        payeeAdapter.notifyDataSetChanged();
                        recentTransactionImage.setVisibility(View.GONE);
                        transactionNotFoundText.setVisibility(View.GONE);
                        transactionRecyclerView.setVisibility(View.VISIBLE);
                        searchLayout.setVisibility(View.VISIBLE);
                        noPinDataLayout.setVisibility(View.GONE);
                    }
                    payeeAdapter.setShowPin(false);
                } else if (selectedTab == 2) {
                    ViewGroup tabLayout = (ViewGroup) tab.view;
                    TextView tabTextView = (TextView) tabLayout.getChildAt(1);
                    if (tabTextView != null) {
                        tabTextView.setTypeface(null, Typeface.BOLD);
                        tabTextView.setTextColor(Color.BLACK);
                    }
                    // Tab 2 is the only tab that enables the PIN display. When its filter is empty
                    // it shows noPinDataLayout instead of the image and "not found" text.
                    ArrayList<ResponseSendMoney> payData = (ArrayList<ResponseSendMoney>) allPayees.stream()
                            .filter(new TypeFilterPredicate(5))
                            .collect(Collectors.toCollection(ArrayList::new));
                    if (payData.isEmpty()) {
                        recentTransactionImage.setVisibility(View.GONE);
                        transactionNotFoundText.setVisibility(View.GONE);
                        transactionRecyclerView.setVisibility(View.GONE);
                        searchLayout.setVisibility(View.GONE);
                        noPinDataLayout.setVisibility(View.VISIBLE);
                        noPayeeFoundText.setVisibility(View.GONE);
                    } else {
                        searchEdit.setText("");
                        payeeAdapter.payees = payData;
                        payeeAdapter.notifyDataSetChanged();
                        recentTransactionImage.setVisibility(View.GONE);
                        transactionNotFoundText.setVisibility(View.GONE);
                        transactionRecyclerView.setVisibility(View.VISIBLE);
                        searchLayout.setVisibility(View.VISIBLE);
                        noPinDataLayout.setVisibility(View.GONE);
                    }
                    payeeAdapter.setShowPin(true);
                }
                // Custom tab views, when set, are bolded here. The branches above only style the
                // default tab view's child.
                TextView selectedTabTextView = (TextView) tab.getCustomView();
                if (selectedTabTextView != null) {
                    selectedTabTextView.setTypeface(null, Typeface.BOLD);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView unselectedTabTextView = (TextView) tab.getCustomView();
                if (unselectedTabTextView != null) {
                    unselectedTabTextView.setTypeface(null, Typeface.NORMAL);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Starts with the initial, empty allPayees list, which is replaced when payeeList emits. A
        // LinearLayoutManager gives a vertical list.
        payeeAdapter = new RecentPayeeAdapter(allPayees, getActivity(), this);
        transactionRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        transactionRecyclerView.setAdapter(payeeAdapter);
        sendMoneyViewModel = new ViewModelProvider(this).get(TransactionListViewModel.class);
        // Requests transactions with transactionId, which is still at its field default here. The
        // results arrive through the LiveData observed below.
        sendMoneyViewModel.fetchTransactions(getActivity(), transactionId, "100");

        // These observers are bound to the view lifecycle, so they detach when the view is
        // destroyed and attach again on the next onViewCreated.
        sendMoneyViewModel.loadingState.observe(getViewLifecycleOwner(), integer -> {
            Utility.toggleProgressDialog(userSession, getActivity(), (Integer) integer);
        });
        // Every error emission switches to the empty state. A toast is shown only when the message
        // is non-null.
        sendMoneyViewModel.errorMessage.observe(getViewLifecycleOwner(), s -> {
            recentTransactionImage.setVisibility(View.VISIBLE);
            transactionNotFoundText.setVisibility(View.VISIBLE);
            searchLayout.setVisibility(View.GONE);
            transactionRecyclerView.setVisibility(View.GONE);
            if (s != null) {
                Toast.makeText(requireActivity(), (String) s, Toast.LENGTH_SHORT).show();
            }
        });

        // The cast requires the emitted list to be an ArrayList. The observer recomputes three
        // filtered lists on each emission and applies the one matching the currently selected tab.
        sendMoneyViewModel.payeeList.observe(getViewLifecycleOwner(), responseSendMoneys -> {
            allPayees = (ArrayList<ResponseSendMoney>) responseSendMoneys;
            ArrayList<ResponseSendMoney> payees = (ArrayList<ResponseSendMoney>) allPayees.stream()
                    .filter(new TypeCheckPredicate(9))
                    .collect(Collectors.toCollection(ArrayList::new));
            ArrayList<ResponseSendMoney> businessAccount = (ArrayList<ResponseSendMoney>) allPayees.stream()
                    .filter(new MccTypePredicate(8))
                    .collect(Collectors.toCollection(ArrayList::new));

            ArrayList<ResponseSendMoney> allAccount = allPayees.stream()
                    .filter(new AccountFilter(10))
                    .collect(Collectors.toCollection(ArrayList::new));

            // Reads the position from the TabLayout rather than selectedTab. It is therefore
            // correct even for the initial select calls, which never reached the listener.
            if (tabLayout.getSelectedTabPosition() == 1) {
                if (businessAccount.isEmpty()) {
                    recentTransactionImage.setVisibility(View.VISIBLE);
                    transactionNotFoundText.setVisibility(View.VISIBLE);
                    transactionRecyclerView.setVisibility(View.GONE);
                    searchLayout.setVisibility(View.GONE);
                    noPinDataLayout.setVisibility(View.GONE);
                    noPayeeFoundText.setVisibility(View.GONE);
                } else {
                    // Clears the search box so a stale query does not hide the fresh list. The
                    // watcher it triggers is overridden by the assignment below.
                    searchEdit.setText("");
                    payeeAdapter.payees = businessAccount;
                    payeeAdapter.notifyDataSetChanged();
                    recentTransactionImage.setVisibility(View.GONE);
                    transactionNotFoundText.setVisibility(View.GONE);
                    transactionRecyclerView.setVisibility(View.VISIBLE);
                    searchLayout.setVisibility(View.VISIBLE);
                    noPinDataLayout.setVisibility(View.GONE);
                    payeeAdapter.setShowPin(false);
                }
            } else if (tabLayout.getSelectedTabPosition() == 2) {
                // Tab 2 uses noPinDataLayout as its empty state and turns on the PIN display when
                // there is data, matching the tab-2 branch of the tab listener.
                if (payees.isEmpty()) {
                    recentTransactionImage.setVisibility(View.GONE);
                    transactionNotFoundText.setVisibility(View.GONE);
                    transactionRecyclerView.setVisibility(View.GONE);
                    searchLayout.setVisibility(View.GONE);
                    noPinDataLayout.setVisibility(View.VISIBLE);
                    noPayeeFoundText.setVisibility(View.GONE);
                } else {
                    searchEdit.setText("");
                    payeeAdapter.payees = payees;
                    payeeAdapter.notifyDataSetChanged();
                    recentTransactionImage.setVisibility(View.GONE);
                    transactionNotFoundText.setVisibility(View.GONE);
                    transactionRecyclerView.setVisibility(View.VISIBLE);
                    searchLayout.setVisibility(View.VISIBLE);
                    noPinDataLayout.setVisibility(View.GONE);
                    payeeAdapter.setShowPin(true);
                }
            } else {
                // This covers tab 0 and any other position. Unlike tabs 1 and 2, the search text
                // is not cleared here.
                if (allAccount.isEmpty()) {
                    recentTransactionImage.setVisibility(View.VISIBLE);
                    transactionNotFoundText.setVisibility(View.VISIBLE);
                    transactionRecyclerView.setVisibility(View.GONE);
                    searchLayout.setVisibility(View.GONE);
                    noPinDataLayout.setVisibility(View.GONE);
                    noPayeeFoundText.setVisibility(View.GONE);
                } else {
                    recentTransactionImage.setVisibility(View.GONE);
                    transactionNotFoundText.setVisibility(View.GONE);
                    transactionRecyclerView.setVisibility(View.VISIBLE);
                    searchLayout.setVisibility(View.VISIBLE);
                    noPinDataLayout.setVisibility(View.GONE);
                    payeeAdapter.setShowPin(false);
                    payeeAdapter.payees = allAccount;
                    payeeAdapter.notifyDataSetChanged();
                }
            }
        });

        // Navigates with a fixed action id and no arguments.
        selfTransferLayout.setOnClickListener(v -> {
            NavController navController = NavHostFragment.findNavController(this);
            navController.navigate(new ActionOnlyNavDirections(R.id.action_upiPaymentFragment_to_SelfTransferFragment));
        });

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // All spaces are removed, not just the outer ones, so "98 76" searches as "9876"
                // and a query of only spaces counts as empty.
                String query = s.toString().replace(" ", "").trim();
                // An empty query shows the placeholder and the list again and hides "no payee
                // found". The adapter is reset further down, in the short-query branch.
                if (query.isEmpty()) {
                    animatedPlaceholder.setVisibility(View.VISIBLE);
                    transactionRecyclerView.setVisibility(View.VISIBLE);
                    noPayeeFoundText.setVisibility(View.GONE);
                } else {
                    animatedPlaceholder.setVisibility(View.GONE);
                }

                // Per-tab source lists the search runs over
                ArrayList<ResponseSendMoney> businessAccount = (ArrayList<ResponseSendMoney>) allPayees.stream()
                        .filter(new TypeFilterPredicate(6))
                        .collect(Collectors.toCollection(ArrayList::new));

                ArrayList<ResponseSendMoney> filteredPayees17 = (ArrayList<ResponseSendMoney>) allPayees.stream()
                        .filter(new TypeCheckPredicate(10))
                        .collect(Collectors.toCollection(ArrayList::new));

                ArrayList<ResponseSendMoney> defaultTabPayees = (ArrayList<ResponseSendMoney>) allPayees.stream()
                        .filter(new MccTypePredicate(9))
                        .collect(Collectors.toCollection(ArrayList::new));
                // Matching starts at two characters. For example, "a" only restores the full tab
                // list, while "ab" runs the filter.
                if (query.length() > 1) {
                    // The search is posted to the main looper and runs after this callback
                    // returns. filteredPayees and the views are therefore only touched on the UI
                    // thread.
                    Handler mainHandler = new Handler(getActivity().getMainLooper());
                    if (tabLayout.getSelectedTabPosition() == 1) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Matching is a case-insensitive substring test against VPA, then
                                // nickname, then registered bank name, then mobile number. The
                                // else-if chain adds each payee at most once, even if several
                                // fields match.
                                filteredPayees.clear();
                                for (ResponseSendMoney payee : filteredPayees17) {
                                    if (payee.getVpa() != null &&
                                            payee.getVpa().toLowerCase().contains(query.toLowerCase())) {
                                        filteredPayees.add(payee);
                                    } else if (payee.getNickName() != null &&
                                            payee.getNickName().toLowerCase().contains(query.toLowerCase())) {
                                        filteredPayees.add(payee);
                                    } else if (payee.getRegisteredBankName() != null &&
                                            payee.getRegisteredBankName().toLowerCase().contains(query.toLowerCase())) {
                                        filteredPayees.add(payee);
                                    } else if (payee.getMobileNumber() != null &&
                                            payee.getMobileNumber().toLowerCase().contains(query.toLowerCase())) {
                                        filteredPayees.add(payee);
                                    }
                                }
                                // With no matches the adapter still receives the full tab list,
                                // but the block below hides the recycler and shows "no payee
                                // found" instead.
                                if (filteredPayees.size() > 0) {
                                    payeeAdapter.setPayees(filteredPayees);
                                } else {
                                    payeeAdapter.setPayees(filteredPayees17);
                                }
                                // For example, query "xyz" with no matching payee gives size 0, so
                                // the recycler is hidden and the not-found text appears. Any match
                                // reverses both.
                                if (filteredPayees.size() < 1 && query.length() > 1) {
                                    transactionRecyclerView.setVisibility(View.GONE);
                                    noPayeeFoundText.setVisibility(View.VISIBLE);
                                } else {
                                    transactionRecyclerView.setVisibility(View.VISIBLE);
                                    noPayeeFoundText.setVisibility(View.GONE);
                                }
                            }
                        });

                    } else if (tabLayout.getSelectedTabPosition() == 2) {
                        mainHandler.post(new Runnable() {
                            @SuppressLint("NotifyDataSetChanged")
                            @Override
                            public void run() {
                                // Same four-field search as tab 1, run over businessAccount.
                                filteredPayees.clear();
                                for (ResponseSendMoney payee : businessAccount) {
                                    if (payee.getVpa() != null &&
                                            payee.getVpa().toLowerCase().contains(query.toLowerCase())) {
                                        filteredPayees.add(payee);
                                    } else if (payee.getNickName() != null &&
                                            payee.getNickName().toLowerCase().contains(query.toLowerCase())) {
                                        filteredPayees.add(payee);
                                    } else if (payee.getRegisteredBankName() != null &&
                                            payee.getRegisteredBankName().toLowerCase().contains(query.toLowerCase())) {
                                        filteredPayees.add(payee);
                                    } else if (payee.getMobileNumber() != null &&
                                            payee.getMobileNumber().toLowerCase().contains(query.toLowerCase())) {
                                        filteredPayees.add(payee);
                                    }
                                }
                                // Falls back to the unfiltered businessAccount list when nothing
                                // matches, and the visibility block then hides it behind the
                                // not-found text.
                                if (filteredPayees.size() > 0) {
                                    payeeAdapter.setPayees(filteredPayees);
                                } else {
                                    payeeAdapter.setPayees(businessAccount);
                                }
                                if (filteredPayees.size() < 1 && query.length() > 1) {
                                    transactionRecyclerView.setVisibility(View.GONE);
                                    noPayeeFoundText.setVisibility(View.VISIBLE);
                                } else {
                                    transactionRecyclerView.setVisibility(View.VISIBLE);
                                    noPayeeFoundText.setVisibility(View.GONE);
                                }
                            }
                        });
                    } else {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Tab 0 and any other position search defaultTabPayees with the
                                // same field order and fallback.
                                filteredPayees.clear();
                                for (ResponseSendMoney payee : defaultTabPayees) {
                                    if (payee.getVpa() != null &&
                                            payee.getVpa().toLowerCase().contains(query.toLowerCase())) {
                                        filteredPayees.add(payee);
                                    } else if (payee.getNickName() != null &&
                                            payee.getNickName().toLowerCase().contains(query.toLowerCase())) {
                                        filteredPayees.add(payee);
                                    } else if (payee.getRegisteredBankName() != null &&
                                            payee.getRegisteredBankName().toLowerCase().contains(query.toLowerCase())) {
                                        filteredPayees.add(payee);
                                    } else if (payee.getMobileNumber() != null &&
                                            payee.getMobileNumber().toLowerCase().contains(query.toLowerCase())) {
                                        filteredPayees.add(payee);
                                    }
                                }
                                if (filteredPayees.size() > 0) {
                                    payeeAdapter.setPayees(filteredPayees);
                                } else {
                                    payeeAdapter.setPayees(defaultTabPayees);
                                }
                                if (filteredPayees.size() < 1 && query.length() > 1) {
                                    transactionRecyclerView.setVisibility(View.GONE);
                                    noPayeeFoundText.setVisibility(View.VISIBLE);
                                } else {
                                    transactionRecyclerView.setVisibility(View.VISIBLE);
                                    noPayeeFoundText.setVisibility(View.GONE);
                                }
                            }
                        });
                    }
                } else {
                    // Queries of zero or one character skip the search and restore the tab's full
                    // list. Visibility is left as set by the empty-query block above, or as the
                    // last search left it.
                    if (tabLayout.getSelectedTabPosition() == 1) {
                        payeeAdapter.setPayees(filteredPayees17);
                    } else if (tabLayout.getSelectedTabPosition() == 2) {
                        payeeAdapter.setPayees(businessAccount);
                    } else {
                        payeeAdapter.setPayees(defaultTabPayees);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Navigates to the bank transfer screen with a fixed action id and no arguments.
        bankLayout.setOnClickListener(v -> {
            NavController navController = NavHostFragment.findNavController(this);
            navController.navigate(new ActionOnlyNavDirections(R.id.action_upiPaymentFragment_to_SendMoneyFragment));
        });

        upiLogoLayout.setOnClickListener(v -> {
            NavController navController = NavHostFragment.Companion.findNavController(UpiPaymentFragment.this);
            // The map is built from a single "fromScreen" entry. Its value, when the key is
            // present, is copied into the bundle passed with the navigation action.
            HashMap map = CommonHelpers.singleEntryMap("fromScreen", "");
            Bundle bundle = new Bundle();
            if (map.containsKey("fromScreen")) {
                bundle.putString("fromScreen", (String) map.get("fromScreen"));
            }
            navController.navigate(R.id.action_upiPaymentFragment_to_payUpiFragment, bundle, null);
        });

        // Same bundle construction as the UPI logo handler, but navigating to the contacts
        // destination.
        mobileNumberLayout.setOnClickListener(v -> {
            NavController navController = NavHostFragment.Companion.findNavController(UpiPaymentFragment.this);
            HashMap map = CommonHelpers.singleEntryMap("fromScreen", "");
            Bundle bundle = new Bundle();
            if (map.containsKey("fromScreen")) {
                bundle.putString("fromScreen", (String) map.get("fromScreen"));
            }
            navController.navigate(R.id.action_upiPaymentFragment_to_SendMoneyToContacts, bundle, null);
        });

        // Retry requests transactions again with the same transactionId and a different last
        // argument. Results return through the LiveData observers already registered.
        retryLayout.setOnClickListener(v -> {
            sendMoneyViewModel.transactionRequest.getTransactionSubType();
            sendMoneyViewModel.fetchTransactions(getActivity(), transactionId, "10");
        });

        // Pops the back stack instead of navigating to a fixed screen, so the user returns to
        // whichever destination opened this one.
        backButtonLayout.setOnClickListener(v -> NavHostFragment.Companion.findNavController(UpiPaymentFragment.this).popBackStack());
    }
}
