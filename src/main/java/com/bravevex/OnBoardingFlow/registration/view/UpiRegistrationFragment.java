/*
 * Runs only while the fragment is started. It shows the shared progress dialog whenever
 * VpaCheckViewModel reports loading. On a tap, it calls checkVpaAndNavigate with the activity,
 * null and an empty string, and the view model decides what happens next.
 */
package com.bravevex.OnBoardingFlow.registration.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.yesbank.yespaynext.R;
import com.bravevex.MainActivity;
import com.bravevex.MainNavFragment;
import com.bravevex.utils.DialogManager;
import com.bravevex.utils.Utility;

import registration.viewmodel.VpaCheckViewModel;

/**
 * Entry screen that asks the user to link a bank account. Tapping the link text starts the
 * registration.
 */
public class UpiRegistrationFragment extends MainNavFragment {

    public VpaCheckViewModel registrationViewModel;

    //declare loader.
    public DialogManager messageHelper = DialogManager.getInstance();


    @Override
    public final void onCreate(Bundle savedKey) {
        super.onCreate(savedKey);
        getArguments();

        // Scoped to this fragment, so the loading observer and the tap handler use the same view
        // model instance.
        registrationViewModel = new ViewModelProvider(this).get(VpaCheckViewModel.class);

        // Show or hide the progress dialog while loading
        registrationViewModel.loadingState.observe(this, state -> {
            Utility.toggleProgressDialog(messageHelper,getActivity(),state);
        });
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedKey) {
        return inflater.inflate(R.layout.layout_linkbankaccount, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedKey) {
        super.onViewCreated(view, savedKey);
        ((MainActivity) getActivity()).applyStatusBarTheme("white");

        TextView linkBankTextView = view.findViewById(R.id.linkbanktext);
        // The fragment does not navigate itself here; it only passes the activity, null and an
        // empty string to the view model.
        linkBankTextView.setOnClickListener(v -> registrationViewModel.checkVpaAndNavigate(getActivity(), null, ""));


    }


}
