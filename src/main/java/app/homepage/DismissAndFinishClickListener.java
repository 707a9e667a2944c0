/*
 * Click handler that dismisses the given dialog and then finishes the activity hosting the search
 * fragment.
 */
package app.homepage;

import android.app.Dialog;
import android.view.View;

import com.bravevex.OnBoardingFlow.homepage.view.SearchFragment;

public final class DismissAndFinishClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final SearchFragment fragment;

    public DismissAndFinishClickListener(SearchFragment searchFragment, Dialog dialog) {
        this.fragment = searchFragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The dialog is dismissed first so that it is no longer showing when the activity
        // finishes.
        this.dialog.dismiss();
        this.fragment.getActivity().finish();
    }
}
