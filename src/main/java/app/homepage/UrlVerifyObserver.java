/*
 * Toggles the fragment's shared progress dialog from an Integer status: 0 shows a non-cancelable
 * "Verifying URL" dialog, and any other value dismisses it.
 */
package app.homepage;

import android.app.ProgressDialog;

import androidx.lifecycle.Observer;

import com.bravevex.OnBoardingFlow.homepage.view.HomePageFragment;

public final class UrlVerifyObserver implements Observer<Object>{

    public final HomePageFragment homePageFragment;
    public UrlVerifyObserver(HomePageFragment fragment) {
        this.homePageFragment = fragment;
    }

    @Override
    public final void onChanged(Object it) {
        // The value must be a non-null Integer, since it is unboxed below.
        Integer num =(Integer) it;
        HomePageFragment homePageFragment = this.homePageFragment;
        ProgressDialog progressDialog = homePageFragment.progressDialog;
        // Message and cancelable flag are set on every change, dismissals included, so the dialog
        // is configured before any show.
        progressDialog.setMessage("Verifying URL");
        progressDialog.setCancelable(false);
        if (num.intValue() == 0) {
            progressDialog.show();
        } else {
            progressDialog.dismiss();
        }
    }
}
