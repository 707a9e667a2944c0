/*
 * Reacts to LiveData emissions on a bill-payment status screen by writing straight into the public
 * fields of a BillStatusFragment. In mode 0 the emitted object must be a
 * ResponseModel<ResponseSendMoney>. On a gateway status of "success" it plays the success
 * animation, fills the payee, loyalty-points and amount texts, starts a countdown timer and begins
 * polling by gateway transaction id. Any other status hands the response to showResult as a
 * failure. In every other mode the object must be a Boolean, and true plays the failure animation
 * and then either shows the error state or attaches an animation listener.
 */
package com.bravevex.Billpayments.ElectricityBills.view;

import android.view.Gravity;
import android.view.View;

import androidx.lifecycle.Observer;

import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.utils.ConstantMethods;
import com.bravevex.utils.Utility;

public final class BillStatusObserver implements Observer {
    /**
     * 0 selects send-money response handling, and any other value treats the emitted object as a
     * Boolean failure flag.
     */
    public final int mode;
    public final BillStatusFragment fragment;

    public BillStatusObserver(BillStatusFragment fragment,int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {
        // Each branch casts the emitted object, so the mode must match what the observed LiveData
        // emits, or a ClassCastException is thrown.
        switch (mode){
            case 0:
                ResponseModel<ResponseSendMoney> responseModel= (ResponseModel<ResponseSendMoney>) o;
                // Stored on the fragment first because the transfer-mode check below and the
                // failure path both read it back from the fragment.
                fragment.sendMoneyResponse=responseModel.getResponseBody();
                // A null status, or any text other than "success" in any letter case, goes to
                // showResult with false.
                if (responseModel.getResponseBody().getGatewayResponseStatus() != null&& responseModel.getResponseBody().getGatewayResponseStatus().equalsIgnoreCase("success")) {
                    fragment.statusAnimation.setAnimation("bill_success.json");
                    fragment.statusAnimation.resumeAnimation();
                    fragment.statusAnimation.playAnimation();
                    // Only the "mobileRecharge" mode appends the beneficiary mobile number, which
                    // comes from the request, not the response.
                    if (fragment.mode.equalsIgnoreCase("mobileRecharge"))
                        fragment.mobileNoText.setText("For " + responseModel.getResponseBody().getPayeeName() + " " + fragment.sendMoneyRequest.getBillerData().getBeneficiaryMobile());
                    else
                        fragment.mobileNoText.setText("For " + responseModel.getResponseBody().getPayeeName());
                    // The coins and plus texts are shown only for a non-null, non-empty points
                    // string; the amount text then switches to start gravity.
                    if (fragment.sendMoneyRequest.getBillerData().getLoyaltyPointsToBeRedeemed() != null && !fragment.sendMoneyRequest.getBillerData().getLoyaltyPointsToBeRedeemed().isEmpty()) {
                        fragment.coinsPointText.setVisibility(View.VISIBLE);
                        fragment.plusSignText.setVisibility(View.VISIBLE);
                        fragment.coinsPointText.setText(fragment.sendMoneyRequest.getBillerData().getLoyaltyPointsToBeRedeemed());
                        fragment.receivedMoneyText.setGravity(Gravity.START);
                    }

                    String financialBankName;
                    // The match is case-sensitive. A transfer mode of "UPI_LITE" gives "...
                    // received from UPI Lite", while a payer bank "X" with any other mode gives
                    // "... received from X UPI".
                    if (fragment.sendMoneyResponse.getTransferMode() != null && fragment.sendMoneyResponse.getTransferMode().equals("UPI_LITE"))
                        financialBankName = "UPI Lite";
                    else
                        financialBankName = responseModel.getResponseBody().getPayerBank() + " UPI";
                    fragment.receivedMoneyText.setText(ConstantMethods.currencySymbol + responseModel.getResponseBody().getAmount()+ " received from " + financialBankName);
                    // The countdown timer gets pollTimeoutMillis and is started before polling
                    // begins with the gateway transaction id.
                    new BillStatusCountDownTimer(fragment, fragment.pollTimeoutMillis).start();
                    fragment.pollStatus(responseModel.getResponseBody().getGatewayTransactionId());
                } else {
                    fragment.showResult(fragment.sendMoneyResponse, false);
                }
                break;
            default:

                // Unboxing a null emission here would throw a NullPointerException.
                Boolean isFailed = (Boolean) o;
                if(isFailed) {
                    fragment.statusAnimation.setAnimation("bill_failed.json");
                    fragment.statusAnimation.resumeAnimation();
                    fragment.statusAnimation.playAnimation();
                    // With device animations disabled the error state is shown at once; otherwise
                    // a listener is attached to the animation that was just started.
                    if( Utility.areAnimationsDisabled(fragment.requireContext())){
                        fragment.showErrorState();
                    } else{
                        // Normal animation logic
                        fragment.statusAnimation.addAnimatorListener(new BillStatusAnimationEndListener(fragment));

                    }
                   }
        }

    }
}
