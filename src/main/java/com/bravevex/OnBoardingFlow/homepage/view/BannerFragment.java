/*
 * Fetches one banner by the bannerId argument and shows it, driven by the view model's LiveData.
 * loaderVisibility toggles the progress dialog. banner either fills the header text and an HTML
 * WebView or shows a no-result layout. errorMessage appears as a toast. Observers are registered
 * in onCreate, while views are looked up and the request is sent in onViewCreated; because the
 * observers follow the fragment's lifecycle, values reach them only once it is started, after the
 * views exist. Both the back button and the withdraw-cash text pop back to the home page.
 */
package com.bravevex.OnBoardingFlow.homepage.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import dorvozo.DorvoZoViewModel;
import dorvozo.OverlayCallback;

import com.yesbank.yespaynext.R;
import com.bravevex.MainActivity;
import com.bravevex.OnBoardingFlow.homepage.model.BannerModel;
import com.bravevex.OnBoardingFlow.homepage.model.BannerRequestModel;
import com.bravevex.MainNavFragment;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.network.ServerResponseCode;
import com.bravevex.utils.ConstantMethods;
import com.bravevex.utils.DialogManager;
import com.bravevex.utils.Utility;

import network3.RetrofitFactory;
import network3.YesPayApi;

import app.callback.BannerCallback;

public class BannerFragment extends MainNavFragment{

    public DorvoZoViewModel bannerViewModel;
    public ImageView backButton,topImage;
    public TextView withdrawCashView,headerText;
    /**
     * Null if the fragment has no arguments or no bannerId key; it is sent in the request as it
     * is.
     */
    public String bannerId;
    public LinearLayout noResultLayout;
    public ScrollView scrollView;
    public WebView bannerWebView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            bannerId= getArguments().getString("bannerId");
        }
        // Scoped to this fragment, so the view model and its LiveData survive configuration
        // changes.
        bannerViewModel = new ViewModelProvider(this).get(DorvoZoViewModel.class);
        // This observer is bound to the fragment's lifecycle.
        // Emitted values must be Integer visibility codes or the cast throws.
        bannerViewModel.loaderVisibility.observe(this, new Observer() {
                    @Override
                    public void onChanged(Object visible) {
                        int isVisible = (int) visible;
                        Utility.toggleProgressDialog(DialogManager.instance,
                                getActivity(), isVisible);
                    }
                });
        // The cast assumes every banner value is a ResponseModel whose body, on success, is a
        // BannerModel.
        bannerViewModel.banner.observe(this, response -> {
                    ResponseModel responseModel = (ResponseModel) response;
                    // Success is an exact string match against YPNXT000 turned into text; any
                    // other code takes the failure branch.
                    if(responseModel.getResponseCode().equals(String.valueOf(ServerResponseCode.YPNXT000))) {
                        // A success code with a null body changes no view, so the screen stays as
                        // inflated.
                        if(responseModel.getResponseBody()!=null) {
                            headerText.setText(((BannerModel) responseModel.getResponseBody()).getHeaderContent());
                            scrollView.setVisibility(View.VISIBLE);
                            bannerWebView.setVerticalScrollBarEnabled(false);
                            // buildStyledHtml wraps the message content with the two colour
                            // strings before it is loaded.
                            String html = Utility.buildStyledHtml(((BannerModel) responseModel.getResponseBody()).getMessageContent(), "#FFFFFF", "#222222");
                            // With a null base URL, the HTML is loaded as standalone data decoded
                            // as UTF-8.
                            bannerWebView.loadDataWithBaseURL(null,html, "text/html", "UTF-8", null);
                            bannerWebView.setVisibility(View.VISIBLE);
                            noResultLayout.setVisibility(View.GONE);
                        }
                    }
                    else {
                        // Any non-success code hides all content, shows the no-result layout and
                        // switches the status bar to the white theme.
                        scrollView.setVisibility(View.GONE);
                        topImage.setVisibility(View.GONE);
                        bannerWebView.setVisibility(View.GONE);
                        noResultLayout.setVisibility(View.VISIBLE);
                        ((MainActivity)getActivity()).applyStatusBarTheme("white");

                    }
                }
        );
        // Each error message is cast to String and shown as a long toast.
        bannerViewModel.errorMessage.observe(this, message -> {
                String s = (String) message;
                Toast.makeText(getActivity(), s, Toast.LENGTH_LONG).show();
            });
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_banner, container, false);
        return rootView;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((MainActivity) getActivity()).applyStatusBarTheme("skyBlue");

        withdrawCashView = view.findViewById(R.id.tv_withdraw_cash);
        backButton = view.findViewById(R.id.backBtn);
        scrollView = view.findViewById(R.id.scrollview);
        noResultLayout = (LinearLayout) view.findViewById(R.id.no_result_found);
        // The header view id comes from a library module's R class, not from this app's.
        headerText = view.findViewById(com.jalvibex.library.R.id.content);
        topImage = view.findViewById(R.id.llTop);
        bannerWebView = (WebView) view.findViewById(R.id.wvBannerPoint);

        BannerRequestModel bannerRequestModel = new BannerRequestModel();
        bannerRequestModel.setBannerId(bannerId);
        DorvoZoViewModel viewModel = bannerViewModel;
        FragmentActivity activity = requireActivity();
        // Setting loaderVisibility before enqueueing shows the loader through the onCreate
        // observer; LiveData holds the value until the fragment is started.
        viewModel.loaderVisibility.setValue(View.VISIBLE);
        // The view model is handed to the callback chain, and it holds the LiveData that the
        // onCreate observers watch.
        OverlayCallback bannerHandler = new OverlayCallback(viewModel);
        RetrofitFactory.createRetrofit(activity, ConstantMethods.lastMessage).create(YesPayApi.class)
                .getBannerActivity(bannerRequestModel).enqueue(new BannerCallback(bannerHandler));
        // The back button delegates to the withdraw-cash click, so both follow one navigation
        // path.
        backButton.setOnClickListener(view1 ->
                withdrawCashView.performClick());

        // Pops back to HomePageFragment and keeps it, removing every screen above it, not only
        // this one.
        withdrawCashView.setOnClickListener(view1 ->
                NavHostFragment.findNavController(BannerFragment.this).popBackStack(R.id.HomePageFragment, false));
    }
}
