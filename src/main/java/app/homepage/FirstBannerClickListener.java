/*
 * Handles taps on the first home page banner card. It takes the first entry of the fragment's
 * cardBanners list and reports the tap through fcmViewModel with the banner id. It then routes by
 * the banner's CTA destination. WEB_URL opens the web view with the CTA value. DEEP_LINK opens the
 * gift card form, does nothing for the rewards FAQ link, opens the banner details screen, or
 * resolves a screen name through Utility. Nothing happens when the list is empty; when the
 * destination is null, only the tap report is sent.
 */
package app.homepage;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.yesbank.yespaynext.R;
import com.bravevex.OnBoardingFlow.banner.model.ResponseBody;
import com.bravevex.OnBoardingFlow.homepage.model.BannerRequestModel;
import com.bravevex.OnBoardingFlow.homepage.view.HomePageFragment;
import com.bravevex.utils.Utility;

import java.util.HashMap;

public final class FirstBannerClickListener implements View.OnClickListener {
    public final HomePageFragment fragment;

    public FirstBannerClickListener(HomePageFragment homePageFragment) {
        this.fragment = homePageFragment;
    }

    @Override
    public final void onClick(View view) {
        HomePageFragment homePageFragment = this.fragment;
        // Guards get(0): with no banners loaded, the tap is ignored entirely, including the tap
        // report.
        if (homePageFragment.cardBanners.size() > 0) {
            ResponseBody responseBody = (ResponseBody) homePageFragment.cardBanners.get(0);
            BannerRequestModel bannerRequestModel = new BannerRequestModel();
            bannerRequestModel.setBannerId(responseBody.getId().toString());
            // The tap is reported before any navigation and whatever the CTA destination is, as
            // long as a banner exists.
            homePageFragment.fcmViewModel.submitBannerRequest(homePageFragment.requireActivity(), bannerRequestModel);
            if (responseBody.getCtaDestination() != null) {
                // The comparison ignores case, so "web_url" also matches.
                boolean isWebUrl = responseBody.getCtaDestination().equalsIgnoreCase("WEB_URL");
                if (isWebUrl) {
                    NavController navController = NavHostFragment.findNavController(homePageFragment);
                    String ctaValue = responseBody.getCtaValue().toString();
                    HashMap hashMap = new HashMap();
                    if (ctaValue != null) {
                        hashMap.put("ctaValue", ctaValue);
                        Bundle bundle = new Bundle();
                        if (hashMap.containsKey("ctaValue")) {
                            bundle.putString("ctaValue", (String) hashMap.get("ctaValue"));
                        }
                        // The Bundle carries the CTA value under "ctaValue" for the web view
                        // destination. No return follows, but the DEEP_LINK test below cannot
                        // match, because the destination already equals WEB_URL.
                        navController.navigate(R.id.action_HomePageFragment_to_WebviewFragment, bundle, null);
                    } else {
                        throw new IllegalArgumentException("Argument \"ctaValue\" is marked as non-null but was passed a null value.");
                    }
                }
                if (responseBody.getCtaDestination().equalsIgnoreCase("DEEP_LINK")) {
                    // The gift card form needs both the exact link and getIsCta true. That link
                    // without the flag falls through to the final screen-name branch.
                    if (responseBody.getCtaValue() != null && responseBody.getCtaValue().equals("ypnxt://GiftCardForm") && responseBody.getIsCta()) {
                        homePageFragment.mandateViewModel.openGiftCardForm(homePageFragment.requireContext());
                    } else if (responseBody.getCtaValue() != null && responseBody.getCtaValue().equals("ypnxt://MyRewardsFAQ")) {
                        // The rewards FAQ link triggers no navigation from this banner
                    } else {
                        if (responseBody.getCtaValue() == null || !responseBody.getCtaValue().equals("ypnxt://bannerDetailsScreen") || !responseBody.getIsCta()) {
                            String fragmentName = Utility.findFragmentByScreenName(homePageFragment.ctaValue.replace("ypnxt://", ""));
                            FragmentActivity activity = homePageFragment.requireActivity();
                            NavController screenNavController = NavHostFragment.findNavController(homePageFragment);
                            // The "action_HomePageFragment_to_" prefix and the resolved fragment
                            // name are passed separately to Utility.navigateToFragment.
                            Utility.navigateToFragment(activity, screenNavController, "action_HomePageFragment_to_", fragmentName);
                            return;
                        }
                        NavController bannerNavController = NavHostFragment.findNavController(homePageFragment);
                        String bannerId = responseBody.getId().toString();
                        HashMap hashMap2 = new HashMap();
                        if (bannerId != null) {
                            hashMap2.put("bannerId", bannerId);
                            Bundle bundle2 = new Bundle();
                            if (hashMap2.containsKey("bannerId")) {
                                bundle2.putString("bannerId", (String) hashMap2.get("bannerId"));
                            }
                            // Opens the banner details screen with the banner id, as a string,
                            // under "bannerId".
                            bannerNavController.navigate(R.id.action_HomePageFragment_to_bannerFragment, bundle2, null);
                            return;
                        }
                        throw new IllegalArgumentException("Argument \"bannerId\" is marked as non-null but was passed a null value.");
                    }
                }
            }
        }
    }
}
