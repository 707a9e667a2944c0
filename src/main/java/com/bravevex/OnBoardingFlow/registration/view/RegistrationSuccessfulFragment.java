/*
 * Success screen after registration: it plays a sound, rebuilds the shared login response on
 * MainActivity with the saved name and VPA, resets the login counter and sends a referral request,
 * then leaves for the home page. goToHomePage is reached from the three-second timer, the back
 * button or back navigation, and it clears pending timer callbacks first so that only one path
 * navigates. A limitsLiveData observer, registered in onCreate for the fragment's life, copies new
 * limits into the shared response and clears the stored referral code when one was read.
 */
package com.bravevex.OnBoardingFlow.registration.view;

import android.text.TextUtils;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.camera2.internal.DialogTextHelpers;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import com.yesbank.yespaynext.R;
import com.bravevex.LoginFlow.passcode.model.ResponseLoginPasscode;
import com.bravevex.MainActivity;
import com.bravevex.MainNavFragment;
import com.bravevex.referral.model.ReferralCreateRequest;
import com.bravevex.utils.ConstantMethods;
import com.bravevex.utils.Utility;
import profile.viewmodel.ProfileSettingsViewModel;

public class RegistrationSuccessfulFragment extends MainNavFragment {

    public ImageView backButton;
    /**
     * Holds the delayed home navigation; it is cleared in goToHomePage and onDestroyView.
     */
    public Handler handler = new Handler();
    public ProfileSettingsViewModel registrationViewModel;
    /**
     * Read from preferences in onViewCreated; the limits observer clears the stored code only when
     * this is non-empty.
     */
    public String referralCode;
    public static final int defaultFlag = 0;

    @Override
    public void navigateBack() {
        goToHomePage();
    }

    public RegistrationSuccessfulFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registrationViewModel = new ViewModelProvider(this).get(ProfileSettingsViewModel.class);
        // Observes limitsLiveData for as long as this fragment is alive. The new limits replace the
        // parameters of the stored login response, and a used referral code is cleared.
        registrationViewModel.limitsLiveData.observe(this, response -> {
            MainActivity.loginPasscodeResponse.setParameters(response.getResponseBody());
            if (!TextUtils.isEmpty(referralCode)) {
                Utility.putPrefString(requireContext(), "REFERRAL_CODE", "");
            }
        });


    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View rootView = inflater.inflate(R.layout.layout_registration_successfull, container, false);

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MainActivity activity = ((MainActivity)getActivity());
        activity.applyStatusBarTheme("blue");
        TextView registrationSuccessfulText = view.findViewById(R.id.registrationSuccessfulText);
        TextView startMakingPayments = view.findViewById(R.id.startMakingPayments);
        RelativeLayout mainLayout = view.findViewById(R.id.relative_main);
        backButton = view.findViewById(R.id.successful_back_btn);
        ConstantMethods.playSound(getActivity(), "threesec");
        // Replaces the shared response; limitsLiveData updates that arrive after this set their
        // parameters on this new object.
        MainActivity.loginPasscodeResponse=new ResponseLoginPasscode();
        MainActivity.loginPasscodeResponse.setName(Utility.getPrefString(getActivity(), "UserName"));
        // Uses userVpa when it is non-empty, otherwise the credit-line registration VPA.
        MainActivity.loginPasscodeResponse.setVpa(ConstantMethods.userVpa.isEmpty()?ConstantMethods.creditLineRegistrationVpa :ConstantMethods.userVpa);
        // Resets LOGIN_COUNTER to defaultFlag, which is 0.
        Utility.putPrefInt(requireContext(),defaultFlag,"LOGIN_COUNTER");
        referralCode = Utility.getPrefString(requireContext(),"REFERRAL_CODE");
        registrationViewModel.createReferral(requireActivity(),false,new ReferralCreateRequest(referralCode));
        // Navigates home after 3000 ms unless goToHomePage or onDestroyView clears the callback
        // first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                goToHomePage();
            }
        }, 3000); // Delay in milliseconds
        backButton.setOnClickListener(v -> goToHomePage());

    }

    @Override
    public void onDestroyView() {
        // Stops the pending timer so it cannot navigate after the view is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }


    public final void goToHomePage() {
        // Clearing the timer first stops a back tap from being followed by a second navigation
        // when the timer fires.
        handler.removeCallbacksAndMessages(null);
        // Marks the user ACTIVE and sets the transaction lock before leaving for home.
        Utility.putPrefString(getActivity(), "UserStatus", "ACTIVE");
        ConstantMethods.isTransactionLocked=true;
        DialogTextHelpers.navigate(NavHostFragment.Companion.findNavController(this), R.id.action_registrationSuccessfulFragment_to_HomePageFragment, null);
    }


}
