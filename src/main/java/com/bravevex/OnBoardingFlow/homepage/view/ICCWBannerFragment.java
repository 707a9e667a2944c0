/*
 * Shows the ICCW banner with a light-blue status bar and two actions. Back pops the navigation
 * back stack, and the withdraw-cash text opens the QR scan screen. The scan navigation passes a
 * bundle whose fromScreen is always the fixed string UPI_ATM. The hosting activity must be
 * MainActivity, because it is cast to set the theme.
 */
package com.bravevex.OnBoardingFlow.homepage.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.yesbank.yespaynext.R;
import com.bravevex.MainActivity;
import com.bravevex.MainNavFragment;
import com.bravevex.utils.ConstantMethods;

import java.util.HashMap;

    public class ICCWBannerFragment extends MainNavFragment {

        /**
         * Kept as a field, unlike the back button, though only the click listener below uses it.
         */
        public TextView withdrawCashText;

        @Override
        public final void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }

        @Nullable
        @Override
        public final View onCreateView(@NonNull LayoutInflater inflater,
                                 @Nullable ViewGroup container,
                                 @Nullable Bundle savedInstanceState) {
            return inflater.inflate(R.layout.layout_iccw_banner, container, false);
        }

        @Override
        public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            ((MainActivity)getActivity()).applyStatusBarTheme("lightBlue");
            withdrawCashText = view.findViewById(R.id.tv_withdraw_cash);
            ImageView backButton = view.findViewById(R.id.backBtn);
            backButton.setOnClickListener(view1 -> {
                NavController navController= NavHostFragment.Companion.findNavController(ICCWBannerFragment.this);
                navController.popBackStack();
            });
            withdrawCashText.setOnClickListener(view1 ->{
                NavController navController= NavHostFragment.Companion.findNavController(ICCWBannerFragment.this);
                String fromScreen= ConstantMethods.lastMessage;
                HashMap<String, Object> arguments = new HashMap<>();
                // The value is fixed, so the containsKey check below always passes and the bundle
                // always carries fromScreen = UPI_ATM.
                arguments.put("fromScreen", "UPI_ATM");
                Bundle bundle = new Bundle();
                if (arguments.containsKey("fromScreen")) {
                    bundle.putString("fromScreen", (String) arguments.get("fromScreen"));
                }
                // Navigates through the action declared from this fragment to ScanQrFragment, with
                // the bundle and no extra NavOptions.
                navController.navigate(R.id.action_ICCWBannerFragment_to_ScanQrFragment, bundle, null);
            });
        }
    }
