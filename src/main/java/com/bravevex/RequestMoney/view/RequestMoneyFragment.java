/*
 * Shows the request-money menu and sends the user to one of three screens: contacts, payee entry
 * by UPI ID, or the amount screen for a QR request. Each route puts a "fromScreen" argument in a
 * bundle, or builds a payee, and navigates through this fragment's NavController. The back image
 * pops the back stack instead. The QR route reads the shared MainActivity.vpaBankAccounts list and
 * copies the chosen account's VPA and bank details into the payee it passes on.
 */
package com.bravevex.RequestMoney.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.activity.CommonHelpers;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.yesbank.yespaynext.R;
import com.bravevex.MainActivity;
import com.bravevex.MainNavFragment;
import com.bravevex.SendMoney.payupi.model.ResponseSavePayee;
import com.bravevex.commonmodel.VpaBankAccount;

import app.filter.AccountFilter;
import requestmoney.RequestMoneyToUpiPayAmountDirections;

import java.util.HashMap;

public class RequestMoneyFragment extends MainNavFragment {
    /**
     * These three views are bound in onViewCreated and stay null until then.
     */
    public ImageView backImage;

    public RelativeLayout qrLayout;
    public RelativeLayout upiIdLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_requestmoney, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((MainActivity) getActivity()).applyStatusBarTheme("blue");

        backImage = view.findViewById(R.id.back_req);
        qrLayout = view.findViewById(R.id.qr_layout);
        upiIdLayout = view.findViewById(R.id.upiId_layout);

        // change to mobile
        view.findViewById(R.id.mobile_req_layout).setOnClickListener(view2 -> {
            Bundle args = new Bundle();
            // The contacts screen gets "fromScreen" = "requestMoneyformobile" as its only
            // argument.
            args.putString("fromScreen", "requestMoneyformobile");
            NavHostFragment.findNavController(RequestMoneyFragment.this).navigate(R.id.action_RequestMoneyFragment_to_SendMoneyToContacts, args, null);
        });

        //change to upi id
        upiIdLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NavController controller = NavHostFragment.findNavController(RequestMoneyFragment.this);
                // The value reaches the bundle only if the helper's map holds a "fromScreen" key.
                // Otherwise the UPI payee screen opens with an empty bundle.
                HashMap map = CommonHelpers.singleEntryMap("fromScreen", "requestMoneyforupiID");
                Bundle args = new Bundle();
                if (map.containsKey("fromScreen")) {
                    args.putString("fromScreen", (String) map.get("fromScreen"));
                }
                controller.navigate(R.id.action_RequestMoneyFragment_to_payUpiFragment, args, null);
            }
        });


        //change to Qr
        qrLayout.setOnClickListener(view1 -> {

            // This payee is the only thing the amount screen receives. It is filled from whichever
            // account the lookup below picks.
            ResponseSavePayee payee = new ResponseSavePayee();

            // first account accepted by the filter, fallback to the first available account
            VpaBankAccount vpaBankAccount = MainActivity.vpaBankAccounts.stream()
                    .filter(new AccountFilter(8))
                    .findFirst()
                    .orElse(null);

            if (vpaBankAccount == null)
                vpaBankAccount = MainActivity.vpaBankAccounts.stream().findFirst().orElse(null);

            // With an empty account list both lookups give null, so the tap does nothing.
            if (vpaBankAccount != null) {
                payee.setVpa(vpaBankAccount.getVpa());
                // The payee type is fixed to "UPI". The bank code, registered name and bank name
                // all come from the account object linked to the chosen VPA.
                payee.setPayeeType("UPI");
                payee.setBankCode(vpaBankAccount.getAccount().getBankCode());
                payee.setRegisteredBankName(vpaBankAccount.getAccount().getName());
                payee.setBankName(vpaBankAccount.getAccount().getBankName());

                RequestMoneyToUpiPayAmountDirections upiAmountDetailFragment1 =
                        new RequestMoneyToUpiPayAmountDirections(payee);

                // Navigation uses a RequestMoneyToUpiPayAmountDirections that carries the payee,
                // not an action id with a bundle.
                NavHostFragment.findNavController(RequestMoneyFragment.this).navigate(upiAmountDetailFragment1);
            }
        });


        //back image
        backImage.setOnClickListener(view1 -> NavHostFragment.findNavController(RequestMoneyFragment.this).popBackStack());
    }


}
