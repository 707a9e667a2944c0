/*
 * Bridges an animation to the bill status screen: when the animation this listener is attached to
 * ends, the fragment switches to its error state.
 */
package com.bravevex.Billpayments.ElectricityBills.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class BillStatusAnimationEndListener extends AnimatorListenerAdapter {
    public final BillStatusFragment fragment;

    public BillStatusAnimationEndListener(BillStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.fragment.showErrorState();
    }
}
