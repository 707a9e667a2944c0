/*
 * Shows a web page chosen by the language stored under the "userLang" preference, with a back
 * button that pops this screen off the navigation stack.
 */
package com.bravevex.profilesettings.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.fragment.NavHostFragment;

import com.yesbank.yespaynext.R;
import com.bravevex.MainNavFragment;
import com.bravevex.utils.Utility;

public class AboutAppFragment extends MainNavFragment {

    public ImageView backButton;
    public WebView webView;
    public AboutAppFragment(){}


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_about_app, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        backButton=view.findViewById(R.id.backAbout);

        webView=view.findViewById(R.id.webViewAboutApp);

        // Attaches a default WebChromeClient that overrides no callbacks, so browser-chrome events
        // get the stock handling.
        webView.setWebChromeClient(new WebChromeClient());
        String lang=Utility.getPrefString(requireActivity(),"userLang");
        // The language code is spliced into the file name, so a stored value "en" gives
        // about-en.html. Nothing here checks for a missing or unexpected value before the URL is
        // built.
        String url="https://content.example/app-android/about/about-"+lang+".html";

        webView.loadUrl(url);
        WebSettings settings =webView.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // With multiple-window support on, requests to open a new window are routed to the chrome
        // client's onCreateWindow. The default client does not override that method, so no new
        // window is created.
        settings.setSupportMultipleWindows(true);
        settings.setBuiltInZoomControls(false);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pops this destination, returning to whichever screen navigated here.
                NavHostFragment.Companion.findNavController(AboutAppFragment.this).popBackStack();
            }
        });




    }
}
