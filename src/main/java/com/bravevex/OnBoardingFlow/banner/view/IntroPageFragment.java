/*
 * Runs the onboarding intro carousel. onCreate applies the saved language and subscribes to the
 * BannerViewModel's loading, banner-data and error streams; onViewCreated binds the views, hides
 * the main frame and asks for APP_INFO banners. When data arrives, a null or empty list marks the
 * intro as seen and goes straight to the permission screen; otherwise the frame is shown and a
 * pager with one child fragment per banner is set up. Next walks the pages and, past the last one,
 * marks the intro seen and navigates; skip does that at once.
 */
package com.bravevex.OnBoardingFlow.banner.view;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.camera2.internal.DialogTextHelpers;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewpager.widget.ViewPager;

import com.yesbank.yespaynext.R;
import com.bravevex.MainActivity;
import com.bravevex.MainNavFragment;
import com.bravevex.OnBoardingFlow.banner.model.BannerRequestBody;
import com.bravevex.OnBoardingFlow.banner.model.BannerResponse;
import com.bravevex.OnBoardingFlow.banner.model.ResponseBody;
import com.bravevex.utils.ConstantMethods;
import com.bravevex.utils.DialogManager;
import com.bravevex.utils.Utility;
import com.zhpan.indicator.IndicatorView;

import java.util.ArrayList;
import java.util.Timer;

import banner2.BannerViewModel;

public class IntroPageFragment extends MainNavFragment {

    public PagerAdapter pagerAdapter;
    public ViewPager viewPager;
    public IndicatorView indicator;
    public TextView skipButton;
    public Button nextButton;
    public BannerViewModel viewModel;
    public ArrayList<ResponseBody> bannerItems;
    public BannerResponse bannerResponse;
    public RelativeLayout mainFrame;
    public DialogManager prefs;

    public IntroPageFragment() {
        getActivity();
        new Timer();
        this.bannerTypes = new ArrayList<>();
        prefs = DialogManager.getInstance();
    }
    public ArrayList<String> bannerTypes;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only "hi" and "eng" change the locale; any other stored value leaves the current locale
        // as it is.
        if (Utility.getPrefString(getActivity(),"userLang").equals("hi")) {
            ConstantMethods.setAppLocale(getActivity(), "hi");
        } else if (Utility.getPrefString(getActivity(),"userLang").equals("eng")) {
            ConstantMethods.setAppLocale(getActivity(), "eng");
        }

        viewModel =  new ViewModelProvider(this).get(BannerViewModel.class);
        ProgressDialog progressDialog = new ProgressDialog(this.getActivity());
        // Starts empty so page callbacks have a list to size; replaced by the response list when
        // banner data arrives.
        bannerItems = new ArrayList<>();

        viewModel.loadingState.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                Integer loadingState = (Integer) o;
                // The raw loading value goes, together with the shared DialogManager, to Utility,
                // which shows or hides the progress dialog.
                Utility.toggleProgressDialog(prefs,getActivity(),loadingState);
            }
        });

        viewModel.bannerData.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                BannerResponse bannerData = (BannerResponse) o;
                try {
                    // Kept because the pager adapter and the next button both read the page count
                    // from this response.
                    bannerResponse = bannerData;
                    bannerItems = bannerData.getResponseBodyArrayList();
                    // A null list counts the same as an empty one: the frame stays hidden,
                    // "isBannerSeen" becomes "true" and the user goes on to the permission screen.
                    if (bannerItems == null || bannerItems.isEmpty()) {
                        Utility.putPrefString(getActivity(), "isBannerSeen", "true");
                        NavHostFragment.findNavController(IntroPageFragment.this).navigate(R.id.action_IntroPageFragment_to_PermissionFragment, new Bundle(), null);
                    } else {
                        mainFrame.setVisibility(View.VISIBLE);
                        // Pages are nested fragments, so they belong to the child fragment
                        // manager.
                        pagerAdapter = new PagerAdapter(getChildFragmentManager());
                        viewPager.setAdapter(pagerAdapter);
                        viewPager.addOnPageChangeListener(pageChangeListener);
                        viewPager.setCurrentItem(0);
                        indicator.setupWithViewPager(viewPager);
                        // With one banner the only page is also the last, so skip is hidden from
                        // the start; with three it stays visible until index 2 is reached.
                        if (bannerItems.size() == 1) {
                            skipButton.setVisibility(View.GONE);
                        } else {
                            skipButton.setVisibility(View.VISIBLE);
                        }
                    }

                } catch (Exception e) {
                    // Any exception while setting up the pager is logged, and the screen stays in
                    // whatever state it had reached.
                    Log.e("IntroPageFragment", "Failed to show banners", e);
                }

            }
        });

        viewModel.errorMessage.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                String message = (String) o;
                // Null messages are ignored; the empty-string prefix turns the message into text
                // for the toast.
                if (message != null) {
                    Toast.makeText(getActivity(), "" + message, Toast.LENGTH_SHORT).show();
                }
            }
        });

    }
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_intro_pages, container, false);
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((MainActivity) getActivity()).applyStatusBarTheme("white");
        this.viewPager = (ViewPager) view.findViewById(R.id.view_pager);
        this.indicator = (IndicatorView) view.findViewById(R.id.layout_dots);
        this.nextButton = (Button) view.findViewById(R.id.btn_next);
        this.skipButton = (TextView) view.findViewById(R.id.btn_skip);
        WebView webView = (WebView) view.findViewById(R.id.webview);
        ImageView img = (ImageView) view.findViewById(R.id.logo_2);
        mainFrame = (RelativeLayout) view.findViewById(R.id.mainFrame);

        // The request asks for exactly one banner type, APP_INFO.
        BannerRequestBody bannerRequestBody = new BannerRequestBody();
        // bannerTypes is a field that lives as long as the fragment, so it is cleared first;
        // without that, each new view would add another APP_INFO to it.
        bannerTypes.clear();
        bannerTypes.add("APP_INFO");
        bannerRequestBody.setBannerType(bannerTypes);
        viewModel.fetchBanners(getActivity(),  bannerRequestBody);
        // Stays hidden until the banner observer decides whether there is anything to show.
        mainFrame.setVisibility(View.GONE);
        this.nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int current = viewPager.getCurrentItem();
                // With three banners the last index is 2.
                int lastPageIndex = bannerResponse.getResponseBodyArrayList().size() - 1;

                // This uses the page before moving: from index 1 of 3 skip is first set visible,
                // then moving to index 2 fires onPageSelected, which hides it again.
                if (current == lastPageIndex) {
                    skipButton.setVisibility(View.GONE);
                } else {
                    skipButton.setVisibility(View.VISIBLE);
                }

                if (current < lastPageIndex) {
                    viewPager.setCurrentItem(current + 1);
                } else {
                    // Past the last page the intro is marked seen, so it is treated as finished
                    // the same way skip treats it.
                    Utility.putPrefString(getActivity(), "isBannerSeen", "true");

                    DialogTextHelpers.navigate(NavHostFragment.findNavController(IntroPageFragment.this), R.id.action_IntroPageFragment_to_PermissionFragment, null);
                }
            }
        });
        this.skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skipping records the same "isBannerSeen" flag as reaching the end, then leaves
                // for the permission screen.
                Utility.putPrefString(getActivity(), "isBannerSeen", "true");
                DialogTextHelpers.navigate(NavHostFragment.findNavController(IntroPageFragment.this), R.id.action_IntroPageFragment_to_PermissionFragment, null);
            }
        });
    }

    // Hides the skip button on the last page
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        // Only onPageSelected acts; the scroll callbacks are left empty.
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Reads the pager's current item rather than the position argument; with four banners,
            // index 3 hides skip.
            if (viewPager.getCurrentItem() == bannerItems.size() - 1) {
                skipButton.setVisibility(View.GONE);
            } else {
                skipButton.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Built only once the banner list is known to be non-empty, so getCount can read
     * bannerResponse directly.
     */
    public final class PagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {
        public PagerAdapter(FragmentManager fm) {
            super(fm);
            new ArrayList<>();
        }

        @Override
        public Fragment getItem(int position) {
            // Each page is a new banner.IntroPageFragment given the whole response, a 1-based
            // position (pager position 0 becomes 1) and a fromScreen tag.
            Fragment intropageFragment2 = new banner.IntroPageFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("ImageList", bannerResponse);
            bundle.putInt("position", position + 1);
            bundle.putString("fromScreen", "IntroFragment");
            intropageFragment2.setArguments(bundle);
            return intropageFragment2;
        }

        @Override
        public int getCount() {
            // The page count follows the response list, so it must match the size used for the
            // last-page checks above.
            return bannerResponse.getResponseBodyArrayList().size();
        }
    }
}
