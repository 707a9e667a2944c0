/*
 * Click listener for a dialog button that dismisses the dialog and then, with openStore set, opens
 * a fixed store page through an ACTION_VIEW intent started from the fragment.
 */
package app.navigation3;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.bravevex.OnBoardingFlow.registration.view.SplashFragment;

public final class StoreRedirectListener implements View.OnClickListener {
    public final boolean openStore;
    public final SplashFragment fragment;
    public final Dialog dialog;

    public StoreRedirectListener(SplashFragment splashFragment, Dialog dialog) {
        this.fragment = splashFragment;
        this.dialog = dialog;
        this.openStore = true;
    }

    @Override
    public final void onClick(View view) {
        // Dismissed first, so the dialog closes whichever branch runs next.
        this.dialog.dismiss();
        if (this.openStore) {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.payapp"));
            this.fragment.startActivity(intent);
        } else if (this.fragment.getActivity() == null || !this.fragment.isAdded()) {
            return;
        } else {
            this.fragment.requireActivity().finish();
        }
    }
}
