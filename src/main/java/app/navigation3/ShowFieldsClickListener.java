/*
 * Dismisses a dialog, then shows the fragment's card details, aadhaar details and warning
 * sections. It then simulates a tap on the fragment's cardTopLayout, so that view's own click
 * handling runs.
 */
package app.navigation3;

import android.app.Dialog;
import android.view.View;

import com.bravevex.OnBoardingFlow.registration.view.VerifyCardFragment;

public final class ShowFieldsClickListener implements View.OnClickListener{
    public final VerifyCardFragment fragment;
    public final Dialog dialog;
    public ShowFieldsClickListener(VerifyCardFragment fragment, Dialog dialogFieldVisibility){
        this.fragment = fragment;
        this.dialog = dialogFieldVisibility;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        fragment.cardDetailsCard.setVisibility(View.VISIBLE);
        fragment.aadhaarDetailsCard.setVisibility(View.VISIBLE);
        fragment.warningLayout.setVisibility(View.VISIBLE);
        // performClick calls the view's click listener synchronously, and it runs last so that
        // listener sees the three sections already visible.
        fragment.cardTopLayout.performClick();
    }
}
