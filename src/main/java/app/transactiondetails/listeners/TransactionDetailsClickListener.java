/*
 * Handles two clicks on the transaction details screen, chosen by actionType. Type 0 builds a
 * top-up payee and navigates to the UPI amount screen. Any other type follows the fragment's
 * banner call-to-action: its deep-link value is mapped to a screen name, which then opens the FAQ
 * list, the banner details, the DorvoZo flow or a generic navigation action. Nothing happens when
 * the banner is missing, is not a CTA, or maps to no screen.
 */
package app.transactiondetails.listeners;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.NavHostFragment;

import com.yesbank.yespaynext.R;
import com.bravevex.OnBoardingFlow.banner.model.ConfirmationBannerResponse;
import com.bravevex.SendMoney.TransactionDetails.view.TransactionDetailsFragment;
import com.bravevex.SendMoney.payupi.model.ResponseSavePayee;
import com.bravevex.utils.Utility;

import java.util.HashMap;

public final class TransactionDetailsClickListener implements View.OnClickListener {
    public final int actionType;
    public final TransactionDetailsFragment fragment;

    public TransactionDetailsClickListener(TransactionDetailsFragment fragment, int actionType) {
        this.actionType = actionType;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (actionType){
            case 0: {
                // A synthetic payee with only type and nickname set. The amount screen receives it
                // together with mode "dorvoZoTopUp".
                ResponseSavePayee payee = new ResponseSavePayee();
                payee.setPayeeType("dorvoZo");
                payee.setNickName("Top up");
                // pops back to the amount screen (inclusive) so it is not stacked twice
                NavOptions options = new NavOptions(false, false, R.id.UpiPayAmountFragment, true, false, -1, -1, -1, -1);
                // The directions class fills the bundle with this payee and mode and sets every
                // other argument to null.
                NavHostFragment.Companion.findNavController(fragment)
                        .navigate(new TransactionDetailsToUpiPayAmountArgs(payee, "dorvoZoTopUp"), options);
                break;
            }
            default: {
                ConfirmationBannerResponse banner = fragment.bannerResponse;
                // All checks must pass: the banner is present, it is flagged as a CTA, and its CTA
                // value is neither null nor empty.
                if (banner != null && banner.isCta() && fragment.bannerResponse.getCtaValue() != null
                        && !fragment.bannerResponse.getCtaValue().isEmpty()) {
                    String target = Utility.findFragmentByScreenName(fragment.bannerResponse.getCtaValue().replace("ypnxt://", ""));
                    if (target != null) {
                        switch (target) {
                            case "MyRewardsFAQ":
                                fragment.faqHandler.loadSendMoneyList(fragment.requireContext());
                                break;
                            case "bannerDetailsScreen": {
                                NavController controller = NavHostFragment.Companion.findNavController(fragment);
                                String bannerId = fragment.bannerResponse.getBannerId();
                                HashMap map = new HashMap();
                                // bannerId is required, so a null one throws here instead of
                                // navigating.
                                if (bannerId == null) {
                                    throw new IllegalArgumentException("Argument \"bannerId\" is marked as non-null but was passed a null value.");
                                }
                                map.put("bannerId", bannerId);
                                // bannerId was just put into the map, so the containsKey check
                                // always passes and the bundle always carries it.
                                Bundle bundle = new Bundle();
                                if (map.containsKey("bannerId")) {
                                    bundle.putString("bannerId", (String) map.get("bannerId"));
                                }
                                controller.navigate(R.id.action_TransactionDetailsFragment_to_bannerFragment, bundle, null);
                                break;
                            }
                            case "DorvoZo":
                                fragment.dorvoZoHandler.startDorvoZo(fragment.requireActivity());
                                break;
                            default: {
                                FragmentActivity activity = fragment.requireActivity();
                                // Any other screen name is handed over with the prefix of this
                                // screen's action ids; navigateToFragment does the action lookup.
                                Utility.navigateToFragment(activity, NavHostFragment.Companion.findNavController(fragment),
                                        "action_TransactionDetailsFragment_to_", target);
                                break;
                            }
                        }
                    }
                }
                break;
            }
        }
    }
}
