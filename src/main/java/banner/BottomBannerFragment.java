/*
 * Shows one banner image chosen from a serialized list by a one-based position and turns taps on
 * it into navigation. onCreate reads the arguments and subscribes to three PaymentViewModel
 * streams: help replies go to openCoinsHelp, progress toggles a dialog and errors show a long
 * toast. onViewCreated loads the chosen banner with Glide and stores its call-to-action fields,
 * which the click listener reads at tap time. Each tap first submits the banner id, then routes
 * WEB_URL actions to the web view and DEEP_LINK actions to banner details, the MyRewardsFAQ load
 * or a screen looked up by name.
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

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.bumptech.glide.Glide;
import com.yesbank.yespaynext.R;
import com.bravevex.OnBoardingFlow.banner.model.ResponseBody;
import com.bravevex.OnBoardingFlow.homepage.model.BannerRequestModel;
import com.bravevex.OnBoardingFlow.homepage.view.HomePageFragment;
import com.bravevex.utils.DialogManager;
import com.bravevex.utils.Utility;

import java.util.ArrayList;
import java.util.HashMap;

import viewmodel.PaymentViewModel;
import dorvozo.DorvoZoViewModel;

public class BottomBannerFragment extends Fragment {
    public static final int DEFAULT_VALUE = 0;
    /**
     * One-based index into imageList from the "position" argument: a value of 2 reads
     * imageList.get(1).
     */
    public int position;
    public ArrayList<ResponseBody> imageList;
    /**
     * Filled in onViewCreated only when imageList has items; otherwise it and the fields below
     * stay null.
     */
    public ResponseBody banner;
    public ImageView bannerImage;

    /**
     * Boxed, so it stays null when no banner loads; the click handler tests it with
     * Boolean.TRUE.equals, which treats null as false.
     */
    public Boolean isCta;
    public String ctaDestination;
    public String ctaValue, bannerId;


    public DorvoZoViewModel clickTracker;
    /**
     * Reset on each DEEP_LINK tap to ctaValue with the scheme prefix removed.
     */
    public String deepLinkTarget;
    public PaymentViewModel rewardsViewModel;
    public DialogManager appSettings = DialogManager.getInstance();

    public BottomBannerFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, imageList stays null and position stays 0, so onViewCreated loads
        // nothing.
        if (getArguments() != null) {
            imageList = (ArrayList<ResponseBody>) getArguments().getSerializable("ImageList");
            position = getArguments().getInt("position");
            String fromScreen = getArguments().getString("fromScreen");
        }

        // Both view models are kept in this fragment's ViewModelStore, so they last as long as the
        // fragment and survive configuration changes.
        ViewModelProvider factory = new ViewModelProvider(this);
        clickTracker = factory.get(DorvoZoViewModel.class);
        ViewModelProvider viewModelFactory = new ViewModelProvider(this);
        rewardsViewModel = viewModelFactory.get(PaymentViewModel.class);

        rewardsViewModel.helpSupportResult.observe(this, this::openCoinsHelp);

        // Each progress change shows or hides the dialog held by appSettings on the current
        // activity.
        rewardsViewModel.progressState.observe(this, state -> Utility.toggleProgressDialog(appSettings, requireActivity(), state));

        rewardsViewModel.errorMessage.observe(this, message -> Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_home__bottom__banner, container, false);
        bannerImage = view.findViewById(R.id.home_bottom_banner);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The listener below is attached even when this check fails, so a tap then still submits a
        // request with a null bannerId.
        if (imageList != null && imageList.size() != 0) {
            // position is one-based: with three banners and position 3 this reads index 2;
            // position 0 throws IndexOutOfBoundsException.
            banner = imageList.get(position - 1);
            isCta = banner.getIsCta();
            ctaDestination = banner.getCtaDestination();
            ctaValue = (String) banner.getCtaValue();

            // getId must return non-null, because toString is called on it directly.
            bannerId = banner.getId().toString();
            String bannerType = banner.getBannerType();
            Glide.with(getActivity())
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
                // Runs on every tap before any routing, even when the banner has no call to
                // action.
                clickTracker.submitBannerRequest(requireActivity(), requestModel);
                // When isCta is true, ctaDestination must be non-null; the match ignores case, so
                // "web_url" also counts.
                if (Boolean.TRUE.equals(isCta) && ctaDestination.equalsIgnoreCase("WEB_URL")) {
                    if (ctaValue != null) {
                        // The value passes through a map into a bundle under the key "ctaValue"
                        // for the web view action.
                        NavController controller = NavHostFragment.Companion.findNavController(BottomBannerFragment.this);
                        HashMap<String, Object> map = new HashMap<>();
                        if (ctaValue == null) {
                            throw new IllegalArgumentException("Argument \"ctaValue\" is marked as non-null but was passed a null value.");
                        }
                        map.put("ctaValue", ctaValue);
                        Bundle bundle = new Bundle();
                        if (map.containsKey("ctaValue")) {
                            bundle.putString("ctaValue", (String) map.get("ctaValue"));
                        }
                        controller.navigate(R.id.action_HomePageFragment_to_WebviewFragment, bundle, null);
                    }
                } else if (Boolean.TRUE.equals(isCta) && ctaDestination.equalsIgnoreCase("DEEP_LINK") && ctaValue != null) {
                    deepLinkTarget = ctaValue.replace("ypnxt://", "");
                    // These target names must match exactly, case included.
                    if (deepLinkTarget.equals("bannerDetailsScreen") && bannerId != null) {
                        NavController controller = NavHostFragment.Companion.findNavController(BottomBannerFragment.this);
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
                    } else if (deepLinkTarget.equals("MyRewardsFAQ")) {
                        // Nothing navigates here; any reply comes back through the observers set
                        // in onCreate.
                        rewardsViewModel.loadSendMoneyList(requireContext());
                    } else {
                        // Any other target is mapped to a destination name, passed with the
                        // "action_HomePageFragment_to_" prefix.
                        String navigateTo = Utility.findFragmentByScreenName(deepLinkTarget);
                        // The cast throws ClassCastException if the parent is another fragment
                        // type; with no parent, the tap ends here.
                        HomePageFragment homePageFragment = (HomePageFragment) getParentFragment();
                        if (homePageFragment != null) {
                            Utility.navigateToFragment(requireActivity(), NavHostFragment.Companion.findNavController(BottomBannerFragment.this), "action_HomePageFragment_to_", navigateTo);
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
        // The null response check comes first so the later getters are never called on null; the
        // code is compared as a string.
        if (response == null || response.getResponseBody() == null
                || !ServerResponseCode.YPNXT000.toString().equals(response.getResponseCode())) {
            return;
        }
        // Takes the first category that TypeCheckPredicate(2) accepts, or null; getCategories must
        // not return null.
        CategoriesModel category = (CategoriesModel) response.getResponseBody().getCategories().stream()
                .filter(new TypeCheckPredicate(2)).findFirst().orElse(null);
        if (category != null) {
            // The directions object carries the category name and the whole body to the help
            // screen.
            NavHostFragment.findNavController(this).navigate(new ActionHomeToHelpSupport(category.getCategory(), response.getResponseBody()));
        }
    }
}
