/*
 * Placeholder screen that inflates the coming-soon layout and switches the activity's status bar
 * to the blue theme. Tapping the keep-me-updated text only pops the navigation back stack,
 * returning to the screen that opened this one; nothing is recorded or sent. The hosting activity
 * must be MainActivity, because it is cast to set the status bar theme.
 */
package com.bravevex.OnBoardingFlow.homepage.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.yesbank.yespaynext.R;
import com.bravevex.MainActivity;
import com.bravevex.MainNavFragment;

public class ComingSoonFragment extends MainNavFragment {

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_features_comming, container, false);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((MainActivity) getActivity()).applyStatusBarTheme("blue");
        TextView keepMeUpdate=view.findViewById(R.id.keepmeupdated);
        keepMeUpdate.setOnClickListener(view1 -> {
            NavController navController = NavHostFragment.Companion.findNavController(ComingSoonFragment.this);
            navController.popBackStack();
        });
    }
}
