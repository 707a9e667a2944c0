/*
 * Presents three selectable cards (datelayout, lay4, lay11), highlights the chosen one, and on
 * continue decides between bank selection and a VPA check. onCreate reads the fromScreen argument
 * and links the view model's loading state to a progress dialog; onCreateView builds the binding
 * that everything later uses; onViewCreated records a category in shared static state, wires
 * listeners and preselects a card. The select methods store cardLabel and useCreditCardDefault,
 * which proceed and any later onViewCreated read, and proceed also reads the static
 * MainActivity.vpaBankAccounts.
 */
package com.bravevex.LoginFlow.myaccounts.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import app.accounts.CreditCardClickListener;
import app.databinding.CardItemBinding;
import app.accounts.CreditCardToBankSelectionAction;
import app.bank.filter.TypeCheckPredicate;
import com.bravevex.MainActivity;
import com.bravevex.utils.Utility;
import com.bravevex.MainNavFragment;

import com.google.android.material.card.MaterialCardView;
import com.yesbank.yespaynext.R;
import com.bravevex.utils.ConstantMethods;
import com.bravevex.utils.CustomTextView;
import com.bravevex.utils.DialogManager;

import viewutils.ViewFinder;

import registration.viewmodel.VpaCheckViewModel;

public class CreditCardFragment extends MainNavFragment {
    /**
     * Assigned at the end of onCreateView; it is null before then, so onViewCreated and the select
     * methods rely on that call having succeeded.
     */
    public CardItemBinding binding;
    /**
     * Null when there are no arguments or no fromScreen key; later checks compare constant-first
     * or test for null to cope with that.
     */
    public String fromScreen;
    public VpaCheckViewModel viewModel;
    public static final int NO_FLAG = 0;
    /**
     * Single shared DialogManager, passed each time the progress dialog is toggled.
     */
    public DialogManager helper = DialogManager.getInstance();
    /**
     * Set true by selectCreditCard and false by selectCreditLine; it outlives the view, so a
     * recreated view in onViewCreated preselects according to the last such choice.
     */
    public boolean useCreditCardDefault = false;
    /**
     * Null until a select method runs; proceed branches on it and passes it to navigation.
     */
    public String cardLabel;

    @Override
    public final void navigateBack() {
        NavHostFragment.Companion.findNavController(this).popBackStack();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            fromScreen = getArguments().getString("fromScreen");
        }

        // Scoped to this fragment, so the same view model is returned for the fragment's lifetime.
        viewModel = new ViewModelProvider(this).get(VpaCheckViewModel.class);
        // Observed with the fragment as owner, so the progress dialog follows loading state while
        // the fragment is active.
        viewModel.loadingState.observe(this, state -> Utility.toggleProgressDialog(helper, getActivity(), state));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // attachToRoot is false; the root is later cast to RelativeLayout, so the layout's root
        // must be one or the cast fails.
        View view = inflater.inflate(R.layout.layout_bank_creditcard,parent,false);
        // Look up each required child view; the first one missing is reported below.
        int id;
        id = R.id.backBtnLa;
        ImageView backBtnLa = (ImageView) ViewFinder.findChildView(view, id);
        if (backBtnLa != null) {
            id = R.id.bank_txt;
            CustomTextView bankTxt = (CustomTextView) ViewFinder.findChildView(view, id);
            if (bankTxt != null) {
                id = R.id.btn_continueCredit;
                CustomTextView btnContinueCredit = (CustomTextView) ViewFinder.findChildView(view, id);
                if (btnContinueCredit != null) {
                    id = R.id.card_img;
                    ImageView cardImg = (ImageView) ViewFinder.findChildView(view, id);
                    if (cardImg != null) {
                        id = R.id.credittext;
                        RelativeLayout credittext = (RelativeLayout) ViewFinder.findChildView(view, id);
                        if (credittext != null) {
                            id = R.id.cvBankAccount;
                            MaterialCardView cvBankAccount = (MaterialCardView) ViewFinder.findChildView(view, id);
                            if (cvBankAccount != null) {
                                id = R.id.cvCreditCard;
                                MaterialCardView cvCreditCard = (MaterialCardView) ViewFinder.findChildView(view, id);
                                if (cvCreditCard != null) {
                                    id = R.id.cvCreditLine;
                                    MaterialCardView cvCreditLine = (MaterialCardView) ViewFinder.findChildView(view, id);
                                    if (cvCreditLine != null) {
                                        id = R.id.error;
                                        ImageView error = (ImageView) ViewFinder.findChildView(view, id);
                                        if (error != null) {
                                            id = R.id.layoutAddBank;
                                            RelativeLayout layoutAddBank = (RelativeLayout) ViewFinder.findChildView(view, id);
                                            if (layoutAddBank != null) {
                                                id = R.id.upi;
                                                CustomTextView upi = (CustomTextView) ViewFinder.findChildView(view, id);
                                                if (upi != null) {
                                                    // Arguments are positional, so their order here must
                                                    // match CardItemBinding's constructor.
                                                    binding = new CardItemBinding((RelativeLayout) view, backBtnLa, bankTxt, btnContinueCredit, cardImg, credittext, cvBankAccount, cvCreditCard, cvCreditLine, error, layoutAddBank, upi);
                                                    return view;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id was reassigned before each lookup, so it names the failed one: if card_img is
        // missing, id equals R.id.card_img and the message shows that resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        String category;
        // Only an exact "addBank" gives the manage category; null, other values and case variants
        // such as "AddBank" get the send-money one, though selectCreditCard matches "addBank"
        // ignoring case.
        if("addBank".equals(fromScreen)){
            category = "MANAGE_ACCOUNT_CREDIT_LINE";
        }else {
            category = "SEND_MONEY_CREDIT_LINE";
        }

        // Static and shared across screens; proceed may overwrite it with
        // REGISTRATION_CREDIT_LINE.
        ConstantMethods.selectedCategory = category;

        // An empty fromScreen hides the credit line card (lay4) entirely.
        if (fromScreen != null && fromScreen.isEmpty()) {
            // A null fromScreen is not empty, so it keeps the credit line card visible.
            binding.lay4.setVisibility(android.view.View.GONE);
        }
        // Listeners are attached before the preselection below, because performClick only runs a
        // listener that is already set; lay11 and arrow share CreditCardClickListener, told apart
        // by 0 and 1.
        binding.lay11.setOnClickListener(new CreditCardClickListener(this, 0));
        binding.datelayout.setOnClickListener(v -> selectCreditCard());
        binding.lay4.setOnClickListener(v -> selectCreditLine());

        // Preselect a card depending on the screen this fragment was opened from.
        if(!useCreditCardDefault){
            // With the flag false, only "homePage" preselects the credit card (datelayout) and every other value
            // preselects the bank account (lay11). With the flag true, the credit card is always preselected.
            if (fromScreen != null && fromScreen.equals("homePage")) {
                // Clicking datelayout runs selectCreditCard, which sets cardLabel and the flag, so
                // preselection leaves proceed ready without a user tap.
                binding.datelayout.performClick();
            }else {
                binding.lay11.performClick();
            }
        }
        else {
            // Reached when useCreditCardDefault is true, for example after a credit card choice
            // survived view recreation.
            binding.datelayout.performClick();
        }

        binding.fromtimetv.setOnClickListener(v -> proceed());
        binding.arrow.setOnClickListener(new CreditCardClickListener(this, 1));
    }


    /**
     * Resets all three strokes and hides the credit note (rootView) first, so a card that matches none leaves
     * everything unselected.
     */
    public final void highlightSelectedCard(com.google.android.material.card.MaterialCardView selectedCard) {
        // Colors are resolved on every call; requireContext throws if the fragment is not
        // attached.
        int defaultStroke = androidx.core.content.ContextCompat.getColor(requireContext(), R.color.view_line);
        int selectedStroke = androidx.core.content.ContextCompat.getColor(requireContext(), R.color.colorPrimaryBlue);

        ((MaterialCardView) binding.lay11).setStrokeColor(defaultStroke);
        ((MaterialCardView) binding.datelayout).setStrokeColor(defaultStroke);
        ((MaterialCardView) binding.lay4).setStrokeColor(defaultStroke);

        binding.rootView.setVisibility(android.view.View.GONE);
        // Cards are compared by identity, so the argument must be the exact view object held by
        // binding.
        if (binding.lay11 == selectedCard) {
            ((MaterialCardView) binding.lay11).setStrokeColor(selectedStroke);
        } else if (binding.datelayout == selectedCard) {
            ((MaterialCardView) binding.datelayout).setStrokeColor(selectedStroke);
            // The credit note is shown only for the credit card.
            binding.rootView.setVisibility(android.view.View.VISIBLE);
        } else if (binding.lay4 == selectedCard) {
            ((MaterialCardView) binding.lay4).setStrokeColor(selectedStroke);
        }
    }


    /** The credit card option; the label tells bank selection which credit-card flow this is. */
    public final void selectCreditCard() {
        // Makes a recreated view preselect the credit card again.
        useCreditCardDefault = true;
        highlightSelectedCard((MaterialCardView) binding.datelayout);
        // Checks run in this order: "addBank" ignoring case, then exact "payAmount" or "mandate"
        // or "UPI_OD" ignoring case, then exact "mandateSBMD", then exact "homePage"; anything
        // else, including null, gives "creditCard". For example "upi_od" yields
        // "payAmountCreditCard", while "MandateSBMD" falls to "creditCard".
        if (fromScreen != null && fromScreen.equalsIgnoreCase("addBank")) {
            cardLabel = "AddCreditCard";
        } else if ("payAmount".equals(fromScreen) || "mandate".equals(fromScreen) || (fromScreen != null && fromScreen.equalsIgnoreCase("UPI_OD"))) {
            cardLabel = "payAmountCreditCard";
        } else if ("mandateSBMD".equals(fromScreen)) {
            cardLabel = "SBMDCreditCard";
        } else if ("homePage".equals(fromScreen)) {
            cardLabel = "homePage";
        } else {
            cardLabel = "creditCard";
        }
    }

    /** The credit line option: selected, then a note that it can be linked once availed at the bank. */
    public final void selectCreditLine() {
        // Clearing the flag makes a recreated view fall back to the fromScreen rule, which never
        // clicks lay4.
        useCreditCardDefault = false;
        highlightSelectedCard((MaterialCardView) binding.lay4);
        cardLabel = "CREDIT_LINE";
        // Preselection in onViewCreated never clicks lay4, so this dialog is not shown on first
        // display.
        ConstantMethods.showConfirmDialog(requireActivity(), getString(R.string.screen_lock_alert_title),
                getString(R.string.you_can_link_a_credit_line_to_upi_on_yes_pay_next_only_once_you_have_availed_it_from_your_bank),
                getString(R.string.okay), null, 101, null);
    }

    /**
     * Continue: a credit line without linked accounts goes through bank selection in registration
     * mode; otherwise the UPI ID is created directly when every linked account allows it, else bank
     * selection opens with the chosen label.
     */
    public final void proceed() {
        // Only a null list counts as no accounts; an empty list passes, and allMatch on an empty
        // stream is true, so an empty list leads to checkVpaAndNavigate.
        boolean noAccounts = MainActivity.vpaBankAccounts == null;
        // A null cardLabel fails this test and follows the non-credit-line branches.
        if ("CREDIT_LINE".equals(cardLabel)) {
            if (noAccounts) {
                // userVpa is handed to creditLineRegistrationVpa and cleared, so the next screen reads it once.
                ConstantMethods.selectedCategory = "REGISTRATION_CREDIT_LINE";
                ConstantMethods.creditLineRegistrationVpa = ConstantMethods.userVpa;
                ConstantMethods.userVpa = "";
                // Navigation carries the "CREDIT_LINE" label into bank selection.
                NavHostFragment.Companion.findNavController(this).navigate(new CreditCardToBankSelectionAction(cardLabel));
            } else {
                // With accounts present, a credit line skips the type test below.
                viewModel.checkVpaAndNavigate(getActivity(), "CREATEVPA", cardLabel);
            }
        } else if (!noAccounts && MainActivity.vpaBankAccounts.stream().allMatch(new TypeCheckPredicate(17))) {
            viewModel.checkVpaAndNavigate(getActivity(), "CREATEVPA", cardLabel);
        } else {
            // Also reached when the account list is null for a non-credit-line label.
            NavHostFragment.Companion.findNavController(this).navigate(new CreditCardToBankSelectionAction(cardLabel));
        }
    }
}
