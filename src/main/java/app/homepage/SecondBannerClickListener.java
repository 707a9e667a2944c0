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

public final class SecondBannerClickListener implements View.OnClickListener {
    public final HomePageFragment fragment;

    public SecondBannerClickListener(HomePageFragment homePageFragment) {
        this.fragment = homePageFragment;
    }

    @Override
    public final void onClick(View view) {
        HomePageFragment homePageFragment = this.fragment;
        // At least two banners are needed, since index 1 is read. With one or none, the tap is
        // ignored.
        if (homePageFragment.cardBanners.size() > 1) {
            ResponseBody responseBody = (ResponseBody) homePageFragment.cardBanners.get(1);
            BannerRequestModel bannerRequestModel = new BannerRequestModel();
            bannerRequestModel.setBannerId(responseBody.getId().toString());
            // The tap is reported before any routing, even when no destination later matches.
            homePageFragment.fcmViewModel.submitBannerRequest(homePageFragment.requireActivity(), bannerRequestModel);
            if (responseBody.getCtaDestination() != null) {
                // Here the destinations are exclusive else-if branches, so at most one navigation
                // happens per tap.
                if (responseBody.getCtaDestination().equalsIgnoreCase("WEB_URL")) {
                    NavController navController = NavHostFragment.findNavController(homePageFragment);
                    String ctaValue = responseBody.getCtaValue().toString();
                    HashMap hashMap = new HashMap();
                    if (ctaValue != null) {
                        hashMap.put("ctaValue", ctaValue);
                        Bundle bundle = new Bundle();
                        if (hashMap.containsKey("ctaValue")) {
                            bundle.putString("ctaValue", (String) hashMap.get("ctaValue"));
                        }
                        // Opens the web view with the CTA value under "ctaValue".
                        navController.navigate(R.id.action_HomePageFragment_to_WebviewFragment, bundle, null);
                    } else {
                        throw new IllegalArgumentException("Argument \"ctaValue\" is marked as non-null but was passed a null value.");
                    }
                } else if (responseBody.getCtaDestination().equalsIgnoreCase("DEEP_LINK")) {
                    // Banner details needs both the exact link and getIsCta true. The same link
                    // without the flag falls to the last branch, which also requires the flag and
                    // so does nothing.
                    if (responseBody.getCtaValue() != null && responseBody.getCtaValue().equals("ypnxt://bannerDetailsScreen") && responseBody.getIsCta()) {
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
                            // under "bannerId". The return ends handling here.
                            bannerNavController.navigate(R.id.action_HomePageFragment_to_bannerFragment, bundle2, null);
                            return;
                        }
                        throw new IllegalArgumentException("Argument \"bannerId\" is marked as non-null but was passed a null value.");
                    } else if (responseBody.getCtaValue() != null && responseBody.getCtaValue().equals("ypnxt://MyRewardsFAQ")) {
                        // The rewards FAQ link triggers loadSendMoneyList whatever getIsCta is,
                        // and causes no navigation.
                        homePageFragment.servicesViewModel.loadSendMoneyList(homePageFragment.requireContext());
                    } else if (responseBody.getCtaValue() != null && responseBody.getIsCta()) {
                        String fragmentName = Utility.findFragmentByScreenName(responseBody.getCtaValue().toString().replace("ypnxt://", ""));
                        FragmentActivity activity = homePageFragment.requireActivity();
                        NavController screenNavController = NavHostFragment.findNavController(homePageFragment);
                        Utility.navigateToFragment(activity, screenNavController, "action_HomePageFragment_to_", fragmentName);
                    }
                }
            }
        }
    }
}
