/*
 * Shows a web page inside the app. The address comes from the "ctaValue" argument, and a close
 * button pops this destination off the navigation back stack. The close button is hidden for one
 * fixed URL and shown for every other.
 */
package com.bravevex.OnBoardingFlow.banner.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.navigation.fragment.NavHostFragment;

import com.yesbank.yespaynext.R;
import com.bravevex.MainNavFragment;

public class WebviewFragment extends MainNavFragment {

    public WebView webView;
    public ImageView closeButton;
    public String url;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The URL stays null when no arguments were passed.
            url = getArguments().getString("ctaValue");
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.layout_intropage2, container, false);
        this.closeButton = (ImageView) inflate.findViewById(R.id.X_btn_tran);
        this.webView = (WebView) inflate.findViewById(R.id.webview);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A WebViewClient keeps link navigation inside this WebView instead of handing it to an
        // external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        // Media can start playing without a user tap.
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.setWebChromeClient(new WebChromeClient());
        webView.loadUrl(url);
        // For this one address the close button is hidden, so the user leaves with the system back
        // action; every other address shows it.
        if (url.equals("https://rewards.example/in/bank-rewards-demo")) {
            closeButton.setVisibility(View.GONE);
        } else {
            closeButton.setVisibility(View.VISIBLE);
        }
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns to whichever destination opened this page.
                NavHostFragment.findNavController(WebviewFragment.this).popBackStack();

            }
        });
    }
}
