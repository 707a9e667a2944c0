/*
 * Closes its dialog, then reopens the fragment's collect request dialog with collectRequests when
 * that list is non-null and has at least one entry.
 */
package app.homepage;

import android.app.Dialog;
import android.view.View;

import com.bravevex.OnBoardingFlow.homepage.view.HomePageFragment;

public final class CollectListRefreshListener implements View.OnClickListener{
    public final HomePageFragment fragment;
    public final Dialog dialog;

    public CollectListRefreshListener(HomePageFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();

        // With a null or empty list, only the dismissal happens, so no empty dialog is shown.
        if (fragment.collectRequests != null) {
            if (fragment.collectRequests.size() > 0) {
                fragment.showCollectRequestDialog(fragment.collectRequests);
            }
        }
    }
}
