/*
 * Shows the airplane-mode screen and offers two ways back to registration: the back action and the
 * restart text. Both navigate with the global action to RegistrationFragment, passing no arguments
 * and no options, so nothing from this screen goes with them.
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

public class AirplaneModeFragment extends MainNavFragment {

    @Override
    public final void navigateBack() {
        // Same global action as the restart button, so back and restart both end on
        // RegistrationFragment.
        NavHostFragment.Companion.findNavController(this).navigate(R.id.action_global_RegistrationFragment, null, null);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_air_mode, viewGroup, false);
    }

    @Override
    public final void onViewCreated(final View view, Bundle bundle) {
        super.onViewCreated(view, bundle);


        // The layout must contain tv_restart_register; otherwise findViewById returns null and
        // setting the listener throws.
        CustomTextView restartRegister = view.findViewById(R.id.tv_restart_register);
        restartRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                NavHostFragment.findNavController(AirplaneModeFragment.this).navigate(R.id.action_global_RegistrationFragment, null, null);
            }
        });

    }


}
