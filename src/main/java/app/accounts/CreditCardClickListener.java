/*
 * Handles clicks for a credit card screen, choosing behaviour by the mode given at construction.
 * Mode 0 clears the default-card flag, highlights a card view and sets the fragment's card label
 * from the screen it was opened from; every other mode pops the navigation back stack.
 */
package app.accounts;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.card.MaterialCardView;
import com.bravevex.LoginFlow.myaccounts.view.CreditCardFragment;

public final class CreditCardClickListener implements View.OnClickListener {

    public final CreditCardFragment fragment;
    public final int mode;


    public CreditCardClickListener(CreditCardFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                fragment.useCreditCardDefault = false;
                fragment.highlightSelectedCard((MaterialCardView) fragment.binding.lay11);
                if (fragment.fromScreen != null) {
                    // Some origins pass straight through as the label: addBank and UPI_OD match
                    // ignoring case, payAmount and mandate must match exactly, and any origin
                    // containing mandateSBMD also passes. homePage maps to addBank, and any other
                    // origin, or none, gives an empty label.
                    if (fragment.fromScreen.equalsIgnoreCase("addBank") || fragment.fromScreen.equals("payAmount")
                            || fragment.fromScreen.equals("mandate") || fragment.fromScreen.contains("mandateSBMD") || fragment.fromScreen.equalsIgnoreCase("UPI_OD")) {
                        fragment.cardLabel = fragment.fromScreen;
                    } else if (fragment.fromScreen.equals("homePage")) {
                        fragment.cardLabel = "addBank";
                    } else {
                        fragment.cardLabel = "";
                    }

                } else {
                    fragment.cardLabel = "";
                }
                break;
            default:
                NavHostFragment.findNavController(fragment).popBackStack();
                break;


        }
    }
}
