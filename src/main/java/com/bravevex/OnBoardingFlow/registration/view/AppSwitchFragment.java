/*
 * Shows the app-switching screen and offers two ways back to registration: the back action and the
 * restart text. Both navigate with the global action to RegistrationFragment and pass no arguments
 * or options.
 */
package com.bravevex.OnBoardingFlow.registration.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.navigation.fragment.NavHostFragment;

import com.yesbank.yespaynext.R;
import com.bravevex.MainNavFragment;
import com.bravevex.utils.CustomTextView;

public class AppSwitchFragment extends MainNavFragment {

    @Override
    public final void navigateBack() {
        // Same action as the restart button below, so both exits reach the same destination.
        NavHostFragment.Companion.findNavController(this).navigate(R.id.action_global_RegistrationFragment, null, null);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_app_switching, viewGroup, false);
    }

    @Override
    public final void onViewCreated(final View view, Bundle bundle) {
        super.onViewCreated(view, bundle);

        // This id must exist in fragment_app_switching, or the listener call below fails on null.
        CustomTextView restartRegister = view.findViewById(R.id.tv_restart_register);
        restartRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                NavHostFragment.findNavController(AppSwitchFragment.this).navigate(R.id.action_global_RegistrationFragment, null, null);
            }
        });

    }


}
