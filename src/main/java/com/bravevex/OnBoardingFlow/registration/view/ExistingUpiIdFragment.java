/*
 * Shows the user's existing UPI account and, on confirm, finishes onboarding and opens the home
 * screen. onViewCreated picks the account from MainActivity.vpaBankAccounts with AccountFilter(7)
 * and fills the initial, name, VPA, bank and masked number views. Confirming clears that cached
 * list, marks the user ACTIVE and asks ProfileSettingsViewModel to create a referral. The
 * limitsLiveData observer registered in onCreate then builds MainActivity.loginPasscodeResponse
 * from selectedAccount and navigates home, so it relies on onViewCreated having set
 * selectedAccount before any reply arrives.
 */
package com.bravevex.OnBoardingFlow.registration.view;

import com.bravevex.utils.Utility;
import androidx.navigation.fragment.NavHostFragment;
import android.text.TextUtils;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProvider;

import com.yesbank.yespaynext.R;
import com.bravevex.MainActivity;
import com.bravevex.MainNavFragment;
import com.bravevex.commonmodel.VpaBankAccount;
import com.bravevex.utils.CustomTextView;
import com.bravevex.utils.DialogManager;

import app.filter.AccountFilter;
import app.navigation3.ExistingUpiIdObserver;
import com.bravevex.LoginFlow.passcode.model.ResponseLoginPasscode;
import com.bravevex.referral.model.ReferralCreateRequest;
import registration.viewmodel.ExistingUpiIdViewModel;
import profile.viewmodel.ProfileSettingsViewModel;

import java.util.Locale;

public class ExistingUpiIdFragment extends MainNavFragment {

    public CustomTextView firstLetterView;
    public CustomTextView clientNameView;
    public CustomTextView upiIdView;
    public CustomTextView bankNameView;
    public CustomTextView maskNumView;
    public CustomTextView confirmButton;
    public ExistingUpiIdViewModel upiViewModel;
    public ProfileSettingsViewModel bankAccountViewModel;
    public static final int NO_REQUEST = 0;
    public VpaBankAccount selectedAccount;
    /**
     * Shared DialogManager passed to toggleProgressDialog whenever loaderVisibility changes.
     */
    public DialogManager sessionHelper = DialogManager.getInstance();
    /**
     * Referral code read at confirm time; the limits observer checks it to decide whether to clear
     * the stored code.
     */
    public String vpaText;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Both view models come from this fragment's own ViewModelProvider, so they are kept
        // across view recreation while the fragment lives.
        upiViewModel = new ViewModelProvider(this).get(ExistingUpiIdViewModel.class);
        bankAccountViewModel = new ViewModelProvider(this).get(ProfileSettingsViewModel.class);
        // The limits reply starts the login state from the chosen account, clears a used referral
        // code and opens the home screen.
        bankAccountViewModel.limitsLiveData.observe(this, response -> {
            MainActivity.loginPasscodeResponse = new ResponseLoginPasscode();
            // Only getAccount() is guarded; an account without bank details gives a null name in
            // the login state.
            MainActivity.loginPasscodeResponse.setName(selectedAccount.getAccount() != null ? selectedAccount.getAccount().getName() : null);
            MainActivity.loginPasscodeResponse.setVpa(selectedAccount.getVpa());
            MainActivity.loginPasscodeResponse.setParameters(response.getResponseBody());
            // A null or empty code leaves the REFERRAL_CODE preference as it is.
            if (!TextUtils.isEmpty(vpaText)) {
                Utility.putPrefString(requireContext(), "REFERRAL_CODE", "");
            }
            NavHostFragment.findNavController(this).navigate(R.id.action_existingUpiIdFragment_to_HomePageFragment2);
        });
        // Each loaderVisibility value is passed on, with the activity, to show or hide the
        // progress dialog.
        bankAccountViewModel.loaderVisibility.observe(this, state -> Utility.toggleProgressDialog(sessionHelper, requireActivity(), state));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.layout_existing_upi_id, viewGroup, false);
    }

    @Override
    public final void onViewCreated(final View view, Bundle bundle) {
        super.onViewCreated(view, bundle);

        ((MainActivity) getActivity()).applyStatusBarTheme("blue");

        this.firstLetterView = view.findViewById(R.id.first_name_letter_upiid);
        this.clientNameView = view.findViewById(R.id.existing_upi_clientname);
        this.upiIdView = view.findViewById(R.id.existing_upi_id);
        ImageView bankLogoView = view.findViewById(R.id.existing_banklogo);
        this.bankNameView = view.findViewById(R.id.existing_bank_name);
        this.maskNumView = view.findViewById(R.id.existing_bank_mask_num);
        this.confirmButton = view.findViewById(R.id.existing_btn_confirm);

        // Starts with an empty account so selectedAccount is not null even when the cached list is
        // null or no entry matches.
        this.selectedAccount = new VpaBankAccount();
        if (MainActivity.vpaBankAccounts != null) {
            // Takes the first entry accepted by AccountFilter(7); orElse falls back to the empty
            // account created above.
            this.selectedAccount = (VpaBankAccount) MainActivity.vpaBankAccounts.stream()
                    .filter(new AccountFilter(7))
                    .findFirst()
                    .orElse(selectedAccount);
        }
        // The empty fallback has no account, so in that case the views keep whatever the layout
        // shows.
        if (this.selectedAccount.getAccount() != null) {
            // Expects a non-empty name; its first character is uppercased with Locale.ROOT so the
            // result does not depend on the device locale, e.g. a name starting with 'k' shows
            // 'K'.
            this.firstLetterView.setText(selectedAccount.getAccount().getName().substring(0, 1).toUpperCase(Locale.ROOT));
            this.clientNameView.setText(selectedAccount.getAccount().getName());
            this.upiIdView.setText(selectedAccount.getVpa());
            this.bankNameView.setText(selectedAccount.getAccount().getBankName());
            this.maskNumView.setText(selectedAccount.getAccount().getMaskedAccountNumber());
        }

        // Tied to the view lifecycle owner, so ExistingUpiIdObserver gets existingUpiId updates
        // only while this view exists.
        upiViewModel.existingUpiId.observe(getViewLifecycleOwner(), new ExistingUpiIdObserver());

        // Confirming makes the user ACTIVE, drops the cached accounts and sets up the referral from
        // the stored code; the reply arrives in limitsLiveData.
        confirmButton.setOnClickListener(v -> {
            // selectedAccount was already taken from this list, so the limits observer still has
            // the account after the cache is cleared.
            MainActivity.vpaBankAccounts = null;
            Utility.putPrefString(getActivity(), "UserStatus", "ACTIVE");
            vpaText = Utility.getPrefString(requireContext(), "REFERRAL_CODE");
            // The request carries vpaText as read just above, whatever the preference held.
            bankAccountViewModel.createReferral(requireActivity(), true, new ReferralCreateRequest(vpaText));
        });
    }


}
