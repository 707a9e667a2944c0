/*
 * Shows the secured usage guidelines in a WebView, loaded for the user's saved language, and keeps
 * the agree button disabled until the page reaches its bottom, either by scrolling or by tapping
 * the bobbing arrow. Tapping agree builds a RequestSug from preferences and device data and sends
 * it with Retrofit, handing the callback a listener built on this fragment's AccountsViewModel.
 * Two observers registered in onCreate watch that view model: one toggles a progress dialog, and
 * the other navigates on a SUCCESS response. When opened from profile settings, the agree button
 * is hidden and the secured frame is shown instead.
 */
package com.bravevex.OnBoardingFlow.sug.view;

import android.animation.ObjectAnimator;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.accounts2.AccountsViewModel;
import app.accounts2.AccountsViewModelListener;

import com.google.gson.Gson;
import com.yesbank.yespaynext.R;
import com.bravevex.MainActivity;
import com.bravevex.MainNavFragment;
import com.bravevex.OnBoardingFlow.sug.model.RequestSug;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.utils.ConstantMethods;
import com.bravevex.utils.DialogManager;
import com.bravevex.utils.LocaleHelper;
import com.bravevex.utils.Utility;

import java.util.ArrayList;

import app.navargs.ActionSecuredGuidelinesToBankSelection;

import network3.RetrofitFactory;
import network3.YesPayApi;

import bank.accounts.VpaBankAccountsCallback;

public class SecuredGuidelinesFragment extends MainNavFragment {

    public WebView webView;
    public ImageView backButton;
    public TextView agreeButton;
    public LinearLayout securedFrame;
    public DialogManager utilsInstance;
    public AccountsViewModel viewModel;
    /**
     * Stays empty when the fragment has no arguments, but becomes null when arguments exist
     * without a fromScreen key, which is why the check in onViewCreated tests for null first.
     */
    public String fromScreen="";

    public ImageView downArrow;
    /**
     * Held so onDestroyView can cancel the infinitely repeating animation, which would otherwise
     * keep running on the old arrow after its view is destroyed.
     */
    private ObjectAnimator downArrowAnimator;
    public SecuredGuidelinesFragment() {
        utilsInstance = DialogManager.getInstance();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(getArguments()!=null) {
            fromScreen = getArguments().getString("fromScreen");
        }

        // Scoped to this fragment, so the same instance and its LiveData survive a configuration
        // change for as long as the fragment does.
        viewModel = new ViewModelProvider(this).get(AccountsViewModel.class);
        new ProgressDialog(getActivity());
        // The fragment is the lifecycle owner here, so these observers are removed when the
        // fragment is destroyed.
        viewModel.progressVisibility.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer step) {
                Utility.toggleProgressDialog(utilsInstance, getActivity(), step);
            }
        });

        viewModel.accounts.observe(this, new Observer<ResponseModel>() {
            @Override
            public void onChanged(ResponseModel responseModel) {
                // Any exception here, such as a null response status, shows the something-went-wrong
                // dialog over this screen.
                try {
                    // Read before the status check; if this comes back null, the INACTIVE
                    // comparison throws and the catch shows the error dialog.
                    String UserStatus = Utility.getPrefString(getActivity(), "UserStatus");

                    if (responseModel != null) {
                        // A null response, or any status other than SUCCESS, leaves the screen as
                        // it is, with no navigation and no dialog from this observer.
                        if (responseModel.getResponseStatus().equals("SUCCESS")) {
                            Utility.putPrefString(getActivity(), "isSecuredGuidelines", "true");
                            NavController navController = NavHostFragment.findNavController(SecuredGuidelinesFragment.this);

                            // INACTIVE users go to bank selection whatever the body holds; every
                            // other status picks a screen by whether a body came back.
                            if (UserStatus.equals("INACTIVE")) {
                                NavHostFragment.findNavController(SecuredGuidelinesFragment.this).navigate(new ActionSecuredGuidelinesToBankSelection());

                            } else {
                                if (responseModel.getResponseBody() == null) {
                                    navController
                                            .navigate(R.id.action_SecuredGuidelinesFragment_to_UpiRegistrationFragment, new Bundle(),null);
                                } else {
                                    // This is a raw cast. A body that is not an ArrayList throws,
                                    // and the catch below shows the error instead of navigating.
                                    MainActivity.vpaBankAccounts = (ArrayList) responseModel.getResponseBody();
                                    // The accounts list is stored in a static field on
                                    // MainActivity before navigating, so it outlives this
                                    // fragment.
                                    navController.navigate(R.id.action_SecuredGuidelinesFragment_to_existingUpiIdFragment, new Bundle(),null);
                                }

                            }
                        }
                    }
                }catch (Exception e){
                    ((MainActivity) getActivity()).showInfoDialog(getActivity(),
                            getActivity().getString(R.string.something_went_wrong_msg), getActivity().getString(R.string.something_went_wrong_title));
                }
            }

        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.layout_secured_guidelines, container, false);
    }

    @Override
    public void onDestroyView() {
        // Cancelling stops the INFINITE repeat. Clearing the field lets the next onViewCreated
        // store a fresh animator for the new arrow view.
        if (downArrowAnimator != null) {
            downArrowAnimator.cancel();
            downArrowAnimator = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((MainActivity) getActivity()).applyStatusBarTheme("white");

        webView = view.findViewById(R.id.webView);
        agreeButton = view.findViewById(R.id.tv_agree_cont);
        downArrow=view.findViewById(R.id.sug_downarrow);

        webView.setWebChromeClient(new WebChromeClient());
        final String baseUrl="https://content.example/app-android/sug/sug-";
        String language=Utility.getPrefString(requireActivity(),"userLang");
        // For a saved language of "hi" this gives baseUrl + "hi" + ".html", ending in sug-hi.html,
        // so the page shown depends only on this preference.
        String Url=baseUrl+language +".html";
        webView.loadUrl(Url);
        // Disable the agree button initially
        agreeButton.setEnabled(false);

        // Animate the downArrow using ObjectAnimator
        ObjectAnimator animator = ObjectAnimator.ofFloat(downArrow, "translationY", 0f, -30f, 0f);
        // The values 0, -30, 0 lift the arrow 30 pixels and bring it back within each 1000 ms
        // cycle. Because the path is symmetric, REVERSE mode looks the same as RESTART.
        downArrowAnimator = animator;
        animator.setDuration(1000); // Duration of one animation cycle
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ObjectAnimator.INFINITE); // Infinite repeat
        animator.setRepeatMode(ObjectAnimator.REVERSE); // Reverse direction after each cycle
        animator.start();
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // To support multiple windows via JavaScript window.open()
        webView.getSettings().setSupportMultipleWindows(true);
        // To disable zooming, use the following:
        webView.getSettings().setBuiltInZoomControls(false);
        securedFrame=view.findViewById(R.id.frameSecured);
         backButton = view.findViewById(R.id.backsug);

        String lang=Utility.getPrefString(getActivity(),"userLang");
        // Only Hindi relabels the button, taking the text from a context localised to "hi" so the
        // label follows the page language.
        if (lang.equals("hi")) {
            Context ctx = LocaleHelper.setLocale(getActivity(), "hi");
            Resources resources = ctx.getResources();
            agreeButton.setText(resources.getString(R.string.i_agree));

        }

        // From profile settings the agree button is removed from the layout and the secured frame
        // takes its place.
        if (fromScreen!=null && fromScreen.equalsIgnoreCase("profileSettings")){
            agreeButton.setVisibility(View.GONE);
            securedFrame.setVisibility(View.VISIBLE);
        }
        // Only reaching an edge changes the button: at the bottom it is enabled and the arrow
        // flipped, and at the top it is disabled. In between, rotation falls back to 0 while the
        // button keeps its last state, so after reaching the bottom once, scrolling halfway up
        // leaves it enabled with the arrow pointing down. A page short enough to fit passes both
        // checks, and the bottom branch wins because it is tested first.
        webView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY,
                                       int oldScrollX, int oldScrollY) {
                // Enable the agree button if the user has scrolled to the bottom of the WebView
                boolean isScrolledToTop = !webView.canScrollVertically(-1);
                boolean isScrolledToBottom = !webView.canScrollVertically(1);

                float rotation = 0f;
                // Flip the arrow at the bottom of the page; otherwise it points down
                if (isScrolledToBottom) {
                    agreeButton.setEnabled(true);

                    // We are at the bottom, so let's flip the arrow
                    rotation = 180f;
                } else if (isScrolledToTop) {
                    // We have scrolled to the top, so let's make sure the down button isn't flipped
                    rotation = 0f;

                    //At the top, let's disable the agree button
                    agreeButton.setEnabled(false);
                }


                // Runs on every scroll event, restarting a 500 ms rotation toward the chosen
                // angle.
                downArrow.animate().rotation(rotation).setDuration(500).start();
                }
        });


        downArrow.setOnClickListener(new View.OnClickListener() {
            // Tracks only this listener's own taps, not the scroll position. After the user
            // scrolls to the bottom by hand, the first tap still counts as not expanded and
            // scrolls to the bottom again.
            public boolean isExpanded = false;

            @Override
            public void onClick(View v) {
                float rotation = isExpanded ? 0f : 180f;
                if (isExpanded) {
                    webView.scrollTo(0, 0);
                    isExpanded = false;
                    agreeButton.setEnabled(false);
                } else {
                    // Content height is multiplied by the scale to reach screen pixels; for
                    // example, 2000 at scale 2.625 gives 5250, floored before the int cast.
                    int height = (int) Math.floor(webView.getContentHeight() * webView.getScale());
                    webView.scrollTo(0, height);
                    isExpanded = true;
                    agreeButton.setEnabled(true);
                }
                downArrow.animate().rotation(rotation).setDuration(500).start();
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavHostFragment.findNavController(SecuredGuidelinesFragment.this).popBackStack();
            }
        });
        agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String decrypterringAuthRegRefNo = Utility.getPrefString(getActivity(),
                        "regReferenceNumber");
                String currentTimeStamp = String.valueOf(System.currentTimeMillis());

                String decryptringUserMobile = Utility.getPrefString(getActivity(),
                        "mobileno");
                RequestSug requestSug = new RequestSug();
                requestSug.setMobile(decryptringUserMobile);
                // Always the string "true", since this handler only runs when the user taps agree.
                requestSug.setSugConsent("true");
                requestSug.setDeviceId(ConstantMethods.getAndroidId(getActivity()));
                requestSug.setCurrentTimeStamp(currentTimeStamp);
                requestSug.setSimId(Utility.getSubscriptionIds(getActivity()));
                requestSug.setOs("Android");
                requestSug.setModel(Build.MODEL);
                requestSug.setVersion(String.valueOf(Build.VERSION.SDK_INT));
                requestSug.setManufacturer(Build.MANUFACTURER);
                requestSug.setRegRefNo(decrypterringAuthRegRefNo);
                requestSug.setOsVersion(Utility.getAndroidVersion());

                new Gson().toJson(requestSug);

                FragmentActivity activity = getActivity();
                // Set before the call, so the progress observer in onCreate fires before the
                // request starts.
                viewModel.progressVisibility.setValue(View.VISIBLE);
                AccountsViewModelListener listener = new AccountsViewModelListener(viewModel);
                // enqueue sends the request asynchronously and returns at once. The callback
                // receives a listener wrapping this fragment's view model, whose accounts LiveData
                // drives the navigation observer in onCreate.
                RetrofitFactory.createRetrofit(activity, ConstantMethods.lastMessage)
                        .create(YesPayApi.class)
                        .sugConsent(requestSug)
                        .enqueue(new VpaBankAccountsCallback(listener));
            }
        });
    }
    }
