package app.homepage;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.bravevex.MainActivity;
import com.bravevex.OnBoardingFlow.banner.model.BannerResponse;
import com.bravevex.OnBoardingFlow.banner.model.ResponseBody;
import com.bravevex.OnBoardingFlow.homepage.view.HomePageFragment;
import com.bravevex.utils.Utility;

import java.util.ArrayList;

/**
 * Caches a non-empty banner response, replaces the static banner list and reloads the home page
 * banners.
 */
public final class BannerResponseObserver implements Observer<BannerResponse> {
    public final HomePageFragment fragment;

    public BannerResponseObserver(HomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(BannerResponse response) {
        if (response != null) {
            try {
                // An empty list changes nothing: the saved JSON, the static list and the last-call
                // date all stay as they were.
                if (!response.getResponseBodyArrayList().isEmpty()) {


                    ArrayList<ResponseBody> responseBodyArrayList = response.getResponseBodyArrayList();
                    SharedPreferences preferences = fragment.requireActivity().getSharedPreferences("YesPlus", Context.MODE_PRIVATE);
                    SharedPreferences.Editor prefsEditor = preferences.edit();
                    // Serialize the ArrayList to a JSON string
                    String responseBodyJson = new Gson().toJson(responseBodyArrayList);
                    // Saved as JSON under BANNER_RESPONSE_KEY in the private "YesPlus"
                    // preferences. apply writes in the background.
                    prefsEditor.putString("BANNER_RESPONSE_KEY", responseBodyJson);
                    prefsEditor.apply();


                    // The static list is replaced before loadBanners runs.
                    MainActivity.bannerList = response.getResponseBodyArrayList();
                    fragment.loadBanners();

                    // The yyyy-MM-dd pattern keeps only the day, not the time.
                    String currentDate = Utility.formatCurrentDate("yyyy-MM-dd");
                    // Remember the day of the last banner API call
                    Utility.putPrefString(fragment.getActivity(), "lastBannerApiCallDate", currentDate);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
