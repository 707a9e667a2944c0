/*
 * Reacts to mandate event payloads held by the fragment's fcmViewModel by navigating away from the
 * home page. Revoke, execute and pause events open AutoPay management, and UPI_LITE_LOW_BALANCE
 * opens the amount screen for a dorvoZo top-up when at least one such account exists. In both
 * handled cases the LiveData is cleared before navigating, so the observer, which ignores null,
 * handles the event once.
 */
package app.homepage;

import androidx.lifecycle.Observer;
import androidx.navigation.fragment.NavHostFragment;

import com.bravevex.MainActivity;
import com.bravevex.OnBoardingFlow.homepage.view.HomePageFragment;
import com.bravevex.SendMoney.payupi.model.ResponseSavePayee;
import com.bravevex.firebase.model.MandateFCMPayload;
import com.bravevex.utils.ConstantMethods;
import com.bravevex.utils.Utility;

public final class MandateEventObserver implements Observer<Object> {
    public final HomePageFragment homePageFragment;
    public MandateEventObserver(HomePageFragment fragment) {
        this.homePageFragment = fragment;
    }
    @Override
    public final void onChanged(Object it) {
        MandateFCMPayload mandateFCMPayload = (MandateFCMPayload) it;
        HomePageFragment homePageFragment = this.homePageFragment;
        if (mandateFCMPayload != null) {
            // Reset for every non-null payload, even one whose event matches no branch below and
            // whose LiveData value is therefore left in place.
            MainActivity.template = "";
            if (mandateFCMPayload.getEvent() != null && (mandateFCMPayload.getEvent().equalsIgnoreCase("MANDATE_REVOKE_SUCCESS") || mandateFCMPayload.getEvent().equalsIgnoreCase("MANDATE_REVOKE_FAILED") || mandateFCMPayload.getEvent().equalsIgnoreCase("MANDATE_EXECUTED_SUCCESSFULLY") || mandateFCMPayload.getEvent().equalsIgnoreCase("MANDATE_PAUSED_SUCCESS"))) {
                homePageFragment.fcmViewModel.mandateFcm.setValue(null);
                // The flag passed on is true only for MANDATE_REVOKE_SUCCESS; the other three
                // matched events pass false.
                Utility.navigateSafely(NavHostFragment.findNavController(homePageFragment), new ActionHomePageFragmentToManageAutoPayFragment(mandateFCMPayload.getEvent().equalsIgnoreCase("MANDATE_REVOKE_SUCCESS")));
            } else if ("UPI_LITE_LOW_BALANCE".equals(mandateFCMPayload.getEvent()) && ConstantMethods.getDorvoZoAccounts().size() > 0) {
                homePageFragment.fcmViewModel.mandateFcm.setValue(null);
                // Builds a payee of type dorvoZo with the nickname "Top up" as the payment target;
                // its other fields stay unset.
                ResponseSavePayee responseVerifyVPA = new ResponseSavePayee();
                responseVerifyVPA.setPayeeType("dorvoZo");
                responseVerifyVPA.setNickName("Top up");
                Utility.navigateSafely(NavHostFragment.findNavController(homePageFragment), new UpiPayAmountArgs(responseVerifyVPA, null, "dorvoZoTopUp", null));
            }
        }
    }
}
