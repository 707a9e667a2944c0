/*
 * Shows one intro page, text and image, for a banner picked by a one-based position from a
 * serialized BannerResponse. onCreate reads the arguments; onViewCreated takes the banner's
 * call-to-action fields and fills the page only when fromScreen is "IntroFragment". Taps send a
 * WEB_URL target to the web view, again only from that screen, and hand a DEEP_LINK value to the
 * system as an ACTION_VIEW intent.
 */
package banner;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.bumptech.glide.Glide;
import com.yesbank.yespaynext.R;
import com.bravevex.OnBoardingFlow.banner.model.BannerResponse;
import com.bravevex.OnBoardingFlow.banner.model.ResponseBody;

import java.util.ArrayList;
import java.util.HashMap;

public class IntroPageFragment extends Fragment {
    public TextView pageText;
    public ImageView pageImage;
    public int position;
    public String fromScreen;

    public BannerResponse bannerResponse;
    public ArrayList<ResponseBody> banners;

    public Boolean isCta;
    public String ctaDestination;
    public String ctaValue;


    public IntroPageFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Under the "ImageList" key this fragment expects a whole BannerResponse; its list is
            // taken in onViewCreated.
            bannerResponse = (BannerResponse) getArguments().getSerializable("ImageList");
            position = getArguments().getInt("position");
            // Kept as a field because both the page fill and web navigation test it.
            fromScreen = getArguments().getString("fromScreen");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.layout_intropage1, container, false);
        pageText = view.findViewById(R.id.page_text);
        pageImage = view.findViewById(R.id.page_image);
        LinearLayout layout = view.findViewById(R.id.intropage);


        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // bannerResponse must be set by now, as it is read without a null check.
        banners = bannerResponse.getResponseBodyArrayList();
        // position is one-based: position 1 reads the first banner, index 0.
        isCta = banners.get(position - 1).getIsCta();
        ctaDestination = banners.get(position - 1).getCtaDestination();
        ctaValue = (String) banners.get(position - 1).getCtaValue();
        String bannerType = banners.get(position - 1).getBannerType();

        // The check skips a null fromScreen and ignores case; for any other caller the views keep
        // what the layout gives them.
        if (fromScreen != null && fromScreen.equalsIgnoreCase("IntroFragment")) {
            pageText.setText(banners.get(position - 1).getText());
            Glide.with(getActivity())
                    .load(banners.get(position - 1).getImageURL())
                    .centerCrop()
                    .placeholder(R.drawable.splash_back)
                    .into(pageImage);

        }

        pageImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isCta is unboxed here, so a banner with a null flag throws NullPointerException
                // on tap.
                if (isCta && ctaDestination.equalsIgnoreCase("WEB_URL")) {
                    if (ctaValue != null) {
                        if (fromScreen != null && fromScreen.equalsIgnoreCase("IntroFragment")) {
                            NavController controller = NavHostFragment.Companion.findNavController(IntroPageFragment.this);
                            HashMap<String, Object> map = new HashMap<>();
                            if (ctaValue == null) {
                                throw new IllegalArgumentException("Argument \"ctaValue\" is marked as non-null but was passed a null value.");
                            }
                            map.put("ctaValue", ctaValue);
                            Bundle bundle = new Bundle();
                            if (map.containsKey("ctaValue")) {
                                bundle.putString("ctaValue", (String) map.get("ctaValue"));
                            }
                            // ctaValue goes to the web view action under the key "ctaValue".
                            controller.navigate(R.id.action_IntroPageFragment_to_WebviewFragment, bundle, null);
                        }
                    }
                } else if (isCta && ctaDestination.equalsIgnoreCase("DEEP_LINK")) {
                    // Unlike the home banners, the value is parsed as a full URI with its scheme
                    // kept and given to whatever app handles it; startActivity throws
                    // ActivityNotFoundException if none does.
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(ctaValue));
                    startActivity(browserIntent);
                }
            }
        });
    }
}
