/*
 * Shows a consent screen whose Create action stays disabled until the checkbox is ticked, then
 * sends a consent request through the Retrofit API and moves on to UPI creation when the reply
 * succeeds. The view model is created and its addResult observer registered in onCreate, before
 * the view exists, so replies to requests sent from the click handlers in onViewCreated reach it.
 * The request's callback handler receives that same view model. Cancel simply pops the back stack.
 */
package com.bravevex.TeldaVo.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import com.yesbank.yespaynext.R;
import com.bravevex.MainActivity;
import com.bravevex.MainNavFragment;
import com.bravevex.TeldaVo.model.UpiModel;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.utils.ConstantMethods;


import upi.settings.MobileConsentToCreateUpiArgs;

import teldavo.callback.UpiNotifyCallback;
import app.upi.UpiViewModel;

import network3.RetrofitFactory;
import network3.YesPayApi;

public class MobileConsentFragment extends MainNavFragment
{

    public TextView  createTextView, cancelTextView;
    public CheckBox consentCheckBox;

    public UpiViewModel viewModel;
    public UpiModel upiModel,consentModel;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // upiModel stays null when no arguments are passed, and that null is what gets
            // forwarded on success.
            upiModel = (UpiModel)getArguments().getSerializable("upiModel");
        }
        viewModel = new ViewModelProvider(this).get(UpiViewModel.class);
        // The fragment is the lifecycle owner here, not its view. Any failure inside, such as a
        // result that is not a ResponseModel or a null response code, falls to the generic error
        // toast.
        viewModel.addResult.observe(this, result -> {
            try {
                ResponseModel responseModel=(ResponseModel)result;
                String responseCode = responseModel.getResponseCode();
                String message = responseModel.getResponseMessage();

                // Only this exact code navigates. Any other code shows the server's message and
                // keeps the user on this screen.
                if (responseCode.equals("YPNXT000")) {
                    NavHostFragment.Companion.findNavController(this).navigate(new MobileConsentToCreateUpiArgs(upiModel));
                } else {
                    Toast.makeText(getActivity(),message,Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                Toast.makeText(getActivity(), R.string.something_went_wrong_please_try_again, Toast.LENGTH_LONG).show();
            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.layout_mobile_concent, container, false);
    }

    @Override
    public void onViewCreated (View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((MainActivity)getActivity()).applyStatusBarTheme("white");

        cancelTextView =view.findViewById(R.id.cancel_cn);
        createTextView = view.findViewById(R.id.create);
        consentCheckBox= view.findViewById(R.id.checkbox);

        // Create stays disabled until the consent box is checked
        createTextView.setEnabled(false);


        // Unchecking disables Create again, so a request is only sent while consent is ticked.
        consentCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {

            if (isChecked)
            {
                createTextView.setEnabled(true);

            }
            else
            {
                createTextView.setEnabled(false);

            }

        });




        cancelTextView.setOnClickListener(v -> {
            NavHostFragment.Companion.findNavController(this).popBackStack();
        });




        createTextView.setOnClickListener(v -> {

            // A fresh model carrying only the consent flag is sent, separate from the upiModel
            // passed forward on success.
            consentModel = new UpiModel();
            consentModel.setUpiNumberConsent(true);

            // Progress is shown before the asynchronous call is queued.
            viewModel.progressState.setValue(View.VISIBLE);
            RetrofitFactory.createRetrofit(getActivity(), ConstantMethods.lastMessage)
                    .create(YesPayApi.class)
                    .upiPrompt(consentModel)
                    .enqueue(new UpiNotifyCallback(new app.upi.UpiNotifyHandler(viewModel)));

        });

    }


}
