/*
 * Shows a success message, then after 3 seconds, or on back, moves on to a destination chosen by
 * fromScreen. A single Handler holds the delayed move. navigateOnFinish and onDestroyView both
 * clear it, so the automatic and the manual path never both navigate. In "feedback" mode the text
 * changes and the logo and back button are hidden.
 */
package com.bravevex.OnBoardingFlow.registration.view;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.yesbank.yespaynext.R;
import com.bravevex.MainActivity;
import com.bravevex.MainNavFragment;
import com.bravevex.SendMoney.payupi.model.ResponseSavePayee;
import com.bravevex.commonmodel.UserBankAccount;

import java.util.HashMap;

public class UpiPinSuccessfullFragment extends MainNavFragment {

    public TextView titleText;
    public TextView subtitleText;
    public ImageView logoImage;
    public ImageView backButton;
    /**
     * Starts as an empty string, which is the value used when no arguments are passed.
     */
    public String fromScreen = "";

    /**
     * Created on the main thread with the no-argument constructor, so the delayed runnable runs on
     * the main thread.
     */
    public Handler handler = new Handler();
    public UserBankAccount bankAccount;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_upi_pin_set_successfull, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((MainActivity) getActivity()).applyStatusBarTheme("blue");
        titleText = view.findViewById(R.id.text1);
        subtitleText = view.findViewById(R.id.text21);
        logoImage = view.findViewById(R.id.upi_logo1);
        backButton = view.findViewById(R.id.backBtnpin);

        if (getArguments() != null){
            fromScreen = getArguments().getString("fromScreen");
            bankAccount = (UserBankAccount) getArguments().getSerializable("BankData");
        }else {
            // Without arguments a placeholder account is built, so the "upiPayAmount" route always
            // has an account to copy fields from.
            bankAccount = new UserBankAccount();
            bankAccount.setBankName("HDFC Bank");
            bankAccount.setMaskedAccountNumber("XX 5487");
            bankAccount.setName("Sample User");
        }

        if (fromScreen.equals("feedback")){
            titleText.setText(R.string.feedback_submitted_successfully);
            subtitleText.setText(R.string.your_feedback_is_important_to_us);
            subtitleText.setTextColor(getActivity().getColor(R.color.white));
            logoImage.setVisibility(View.GONE);
            backButton.setVisibility(View.GONE);
        }

        backButton.setOnClickListener(view1 -> navigateOnFinish());


        // Moves on by itself after 3000 ms, unless the back button or system back does it first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                navigateOnFinish();
            }
        }, 3000L);

    }

    @Override
    public final void navigateBack() {
       navigateOnFinish();
    }

    @Override
    public void onDestroyView() {
        // Drops the pending runnable so it cannot try to navigate after the view is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    public final void navigateOnFinish(){
        // Cleared first so a manual tap and the timer cannot navigate twice.
        handler.removeCallbacksAndMessages(null);
        NavController navController = NavHostFragment.findNavController(this);
        // Routing: "setUpiPin" goes to registration success, and "upiPayAmount" goes to the pay
        // amount screen with a payee. "myAccount" goes to the default account screen, "feedback"
        // returns to the menu and "UPI_ATM" returns home. Any other value leaves the user on this
        // screen.
        if (fromScreen.equals("setUpiPin")){
            NavHostFragment.findNavController(this).navigate(
                    R.id.action_upiPinSuccessfullFragment_to_registrationSuccessfulFragment, null);
        } else if(fromScreen.equals("upiPayAmount")) {
            // The payee is built from the stored bank account: its bank name, masked number and
            // unique id.
            ResponseSavePayee responseSavePayee = new ResponseSavePayee();
            responseSavePayee.setBankName(bankAccount.getBankName());
            responseSavePayee.setAccountNumber(bankAccount.getMaskedAccountNumber());
            responseSavePayee.setPayeeBankAccountUniqueId(bankAccount.getBankAccountUniqueId());
            HashMap<String, Object> result = new HashMap<>();
            result.put("ResponseSavePayee", responseSavePayee);
            result.put("CollectRequestList",null);
            Bundle bundle = new Bundle();
            bundle.putSerializable("ResponseSavePayee", (ResponseSavePayee) result.get("ResponseSavePayee"));
            // no mode: "" as the pay-amount flows read a missing one (the screen takes no null)
            bundle.putString("mode", "");
            navController.navigate(R.id.UpiPayAmountFragment, bundle, null);
        }else if (fromScreen.equals("myAccount")){
            HashMap<String, Object> result = new HashMap<>();
            // The default account screen is told the user came from a PIN reset.
            result.put("fromScreen", "resetPIN");
            Bundle bundle = new Bundle();
            if (result.containsKey("fromScreen")) {
                bundle.putString("fromScreen", (String) result.get("fromScreen"));
            }
            navController.navigate(
                    R.id.action_upiPinSuccessfullFragment_to_DefaultAccountFragment, bundle, null);
        } else if(fromScreen.equals("feedback")){
            // Passing false keeps the menu itself on the stack and pops only the screens above it.
            navController.popBackStack(
                    R.id.MenuFragment,false);
        }else if(fromScreen.equals("UPI_ATM")){
            navController.popBackStack(
                    R.id.HomePageFragment,false);
        }
    }


}
