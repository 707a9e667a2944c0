/*
 * Shows one banner from a serialized list, picked by a one-based position, and routes taps to the
 * web view, in-app screens or help. It extends MainNavFragment and follows the flow of the other
 * banner fragments: onCreate reads arguments and subscribes to PaymentViewModel, onCreateView
 * finds the image view, and onViewCreated loads the banner and sets the click listener. A tap
 * submits the banner id, then opens a WEB_URL target or resolves a DEEP_LINK target. Every
 * deep-link branch here, including MyRewardsFAQ and banner details, runs only when
 * getParentFragment returns a HomePageFragment.
 */
package banner;

import com.bravevex.network.ServerResponseCode;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.HelpAndSupport.model.HelpSupportResponse;
import com.bravevex.HelpAndSupport.model.CategoriesModel;
import app.homepage.ActionHomeToHelpSupport;
import app.bank.filter.TypeCheckPredicate;
import android.widget.Toast;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.bumptech.glide.Glide;
import com.yesbank.yespaynext.R;
import com.bravevex.MainNavFragment;
import com.bravevex.OnBoardingFlow.banner.model.ResponseBody;
import com.bravevex.OnBoardingFlow.homepage.model.BannerRequestModel;
import com.bravevex.OnBoardingFlow.homepage.view.HomePageFragment;
import com.bravevex.utils.DialogManager;
import com.bravevex.utils.Utility;

import java.util.ArrayList;
import java.util.HashMap;

import viewmodel.PaymentViewModel;
import dorvozo.DorvoZoViewModel;

public class TopBannerFragment extends MainNavFragment {
    public static final int DEFAULT_VALUE = 0;
    /**
     * One-based index into imageList; position 3 reads imageList.get(2).
     */
    public int position;
    public ArrayList<ResponseBody> imageList;
    public ResponseBody banner;
    public ImageView bannerImage;
    /**
     * Null when no banner loads; Boolean.TRUE.equals in the listener treats null as false.
     */
    public Boolean isCta;
    public String ctaDestination;
    public DorvoZoViewModel clickTracker;
    public String ctaValue, bannerId;
    /**
     * ctaValue with the scheme prefix removed, reset on each DEEP_LINK tap.
     */
    public String deepLinkTarget;
    public PaymentViewModel rewardsViewModel;
    /**
     * Obtained once through DialogManager.getInstance() and used to show or hide the progress
     * dialog.
     */
    public DialogManager appSettings = DialogManager.getInstance();

    public TopBannerFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments imageList stays null and position 0, so onViewCreated shows no banner.
        if (getArguments() != null) {
            imageList = (ArrayList<ResponseBody>) getArguments().getSerializable("ImageList");
            position = getArguments().getInt("position");
            String fromScreen = getArguments().getString("fromScreen");
        }

        // Both view models are held in this fragment's ViewModelStore and survive configuration
        // changes.
        ViewModelProvider factory = new ViewModelProvider(this);
        clickTracker = factory.get(DorvoZoViewModel.class);

        ViewModelProvider viewModelFactory = new ViewModelProvider(this);
        rewardsViewModel = viewModelFactory.get(PaymentViewModel.class);

        // Help replies are handed to openCoinsHelp; progress and error changes are handled by the
        // two observers below.
        rewardsViewModel.helpSupportResult.observe(this, this::openCoinsHelp);

        rewardsViewModel.progressState.observe(this, state -> Utility.toggleProgressDialog(appSettings, requireActivity(), state));

        rewardsViewModel.errorMessage.observe(this, message -> Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_home_top_banner, container, false);
        bannerImage = view.findViewById(R.id.home_top_banner);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The listener is attached whether or not this check passes; with no banner a tap sends a
        // null bannerId.
        if (imageList != null && imageList.size() != 0) {
            // position 0 throws IndexOutOfBoundsException here, as the index becomes -1.
            banner = imageList.get(position - 1);
            isCta = banner.getIsCta();
            ctaDestination = banner.getCtaDestination();
            ctaValue = (String) banner.getCtaValue();

            // getId must not return null, because toString is called on it.
            bannerId = banner.getId().toString();
            String bannerType = banner.getBannerType();
            // requireActivity throws if the fragment is detached; splash_back shows until the
            // image loads.
            Glide.with(requireActivity())
                    .load(banner.getImageURL())
                    .centerCrop()
                    .placeholder(R.drawable.splash_back)
                    .into(bannerImage);

        }
        bannerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BannerRequestModel requestModel = new BannerRequestModel();
                requestModel.setBannerId(bannerId);
                // Runs on every tap before any routing, whether or not there is a call to action.
                clickTracker.submitBannerRequest(requireActivity(), requestModel);

                // ctaDestination must be non-null when isCta is true; the match ignores case.
                if (Boolean.TRUE.equals(isCta) && ctaDestination.equalsIgnoreCase("WEB_URL")) {
                    if (ctaValue != null) {
                        NavController controller = NavHostFragment.Companion.findNavController(TopBannerFragment.this);
                        HashMap<String, Object> map = new HashMap<>();
                        if (ctaValue == null) {
                            throw new IllegalArgumentException("Argument \"ctaValue\" is marked as non-null but was passed a null value.");
                        }
                        // ctaValue travels to the web view action as the "ctaValue" string
                        // argument.
                        map.put("ctaValue", ctaValue);
                        Bundle bundle = new Bundle();
                        if (map.containsKey("ctaValue")) {
                            bundle.putString("ctaValue", (String) map.get("ctaValue"));
                        }

                        controller.navigate(R.id.action_HomePageFragment_to_WebviewFragment,
                                bundle, null);
                    }
                } else if (Boolean.TRUE.equals(isCta) && ctaDestination.equalsIgnoreCase("DEEP_LINK") && ctaValue != null) {
                    deepLinkTarget = ctaValue.replace("ypnxt://", "");
                    // The lookup runs before any branch, so "DorvoZo" is compared with the lookup
                    // result rather than the raw target.
                    String navigateTo = Utility.findFragmentByScreenName(deepLinkTarget);
                    // The cast throws ClassCastException for another parent type; with no parent,
                    // none of the branches below run.
                    HomePageFragment homePageFragment = (HomePageFragment) getParentFragment();
                    if (homePageFragment != null) {
                        // A null lookup result skips this branch and falls through to the later
                        // ones.
                        if (navigateTo != null && navigateTo.equals("DorvoZo")) {
                            homePageFragment.dorvoZoLayout.performClick();
                        } else if (deepLinkTarget.equals("MyRewardsFAQ")) {
                            // Starts the load only; any reply returns through the observers set in
                            // onCreate.
                            rewardsViewModel.loadSendMoneyList(requireContext());
                        } else if (deepLinkTarget.equals("bannerDetailsScreen") && bannerId != null) {
                            // Opens banner details with the id as the "bannerId" string argument.
                            NavController controller = NavHostFragment.Companion.findNavController(TopBannerFragment.this);
                            HashMap<String, Object> map = new HashMap<>();
                            if (bannerId == null) {
                                throw new IllegalArgumentException("Argument \"bannerId\" is marked as non-null but was passed a null value.");
                            }
                            map.put("bannerId", bannerId);
                            Bundle bundle = new Bundle();
                            if (map.containsKey("bannerId")) {
                                bundle.putString("bannerId", (String) map.get("bannerId"));
                            }
                            controller.navigate(R.id.action_HomePageFragment_to_bannerFragment, bundle, null);
                        } else {
                            // Reached for any other target, with the looked-up name, which may be
                            // null, and the "action_HomePageFragment_to_" prefix.
                            Utility.navigateToFragment(requireActivity(), NavHostFragment.Companion.findNavController(TopBannerFragment.this), "action_HomePageFragment_to_", navigateTo);
                        }
                    }
                }
            }
        });

    }

    /**
     * The help reply of a rewards banner: opens help on the "Yes Pay Coins" category (YPNXT000 and
     * a body needed); without that category nothing happens.
     */
    public void openCoinsHelp(ResponseModel<HelpSupportResponse> response) {
        // The response is checked before its body so no getter runs on null; the code is compared
        // as a string.
        if (response == null || response.getResponseBody() == null
                || !ServerResponseCode.YPNXT000.toString().equals(response.getResponseCode())) {
            return;
        }
        // Takes the first category that TypeCheckPredicate(2) accepts, or null; getCategories must
        // not be null.
        CategoriesModel category = (CategoriesModel) response.getResponseBody().getCategories().stream()
                .filter(new TypeCheckPredicate(2)).findFirst().orElse(null);
        if (category != null) {
            // The directions object carries the category name and the full body.
            NavHostFragment.findNavController(this).navigate(new ActionHomeToHelpSupport(category.getCategory(), response.getResponseBody()));
        }
    }
}
