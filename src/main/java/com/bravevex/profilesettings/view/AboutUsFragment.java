/*
 * Shows a menu of about-screens. The secured-guidelines and about-app rows navigate to other
 * destinations through the fragment's NavController. The terms row opens a dialog that loads a
 * language-specific web page and closes from its OK view. The back button pops this screen.
 */
package com.bravevex.profilesettings.view;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.yesbank.yespaynext.R;
import com.bravevex.MainNavFragment;
import com.bravevex.utils.Utility;

import java.util.HashMap;

public class AboutUsFragment extends MainNavFragment {

    public RelativeLayout termsLayout,securedGuidelinesLayout,aboutAppLayout;
    public WebView termsWebView;

    public AboutUsFragment(){}


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) { return inflater.inflate(R.layout.layout_about_us, container, false); }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RelativeLayout privacy_policy= view.findViewById(R.id.privacy_policy);
        RelativeLayout grievience= view.findViewById(R.id.grievience);
        termsLayout=view.findViewById(R.id.terms_condition);
        securedGuidelinesLayout=view.findViewById(R.id.secured_guidelines);
        aboutAppLayout=view.findViewById(R.id.about_app);

        ImageView backBtn=view.findViewById(R.id.back_btn1);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavHostFragment.Companion.findNavController(AboutUsFragment.this).popBackStack();
            }
        });

        securedGuidelinesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                NavController controller = NavHostFragment.Companion.findNavController(AboutUsFragment.this);
                HashMap map = new HashMap();
                map.put("fromScreen", "profileSettings");
                Bundle bundle = new Bundle();
                // The map is filled just above this check, so containsKey is always true and the
                // bundle always carries fromScreen = "profileSettings" to the guidelines
                // destination.
                if (map.containsKey("fromScreen")) {
                    bundle.putString("fromScreen", (String) map.get("fromScreen"));
                }
                // Passing null NavOptions leaves the transition to whatever the navigation graph
                // defines for this action.
                controller.navigate(R.id.action_aboutUsFragment_to_SecuredGuidelinesFragment, bundle, null);

            }
        });

        aboutAppLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // ActionOnlyNavDirections carries only the action id, so the about-app screen
                // receives an empty argument bundle.
                NavHostFragment.findNavController(AboutUsFragment.this)
                        .navigate(new ActionOnlyNavDirections(R.id.action_aboutUsFragment_to_aboutAppFragment));

            }
        });

        termsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // A new dialog is built on every tap. termsWebView is overwritten each time, so it
                // points at the WebView of the most recently opened dialog.
                final Dialog dialog1 = new Dialog(getActivity());
                // requestWindowFeature must run before setContentView; Android throws if it is
                // called after the window's content has been added.
                dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // A transparent window background lets the layout's own background and shape show
                // instead of the default dialog frame.
                dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog1.setContentView(R.layout.layout_terms_conditions);


                TextView okay = (TextView) dialog1.findViewById(R.id.tv_okay);

                termsWebView=dialog1.findViewById(R.id.web);

                String lang=Utility.getPrefString(requireActivity(),"userLang");
                // Follows the same pattern as the about page: the stored language code picks the
                // file, so "en" loads tnc-en.html.
                String url="https://content.example/app-android/tnc/tnc-"+lang+".html";

                termsWebView.loadUrl(url);
                termsWebView.setWebChromeClient(new WebChromeClient());
                WebSettings settings =termsWebView.getSettings();
                settings.setJavaScriptCanOpenWindowsAutomatically(true);
                settings.setSupportMultipleWindows(true);

                // Tapping the OK view dismisses this dialog through DismissDialogListener.
                okay.setOnClickListener(new DismissDialogListener(dialog1));
                // Sizes the window after the content is set and before show, so the dialog fills
                // the screen in both directions.
                dialog1.getWindow().setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
                dialog1.show();
            }
        });

    }
}
