/*
 * Restarts an AnimatorSet each time an animation ends. Before restarting, it advances the owning
 * fragment's hintIndex and shows the matching entry of hintLabels in animatedPlaceholder, so the
 * placeholder steps through the labels.
 */
package app.nav.payment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;

import com.bravevex.SendMoney.BankMoneyTransfer.view.UpiPaymentFragment;

public final class UpiPaymentAnimatorListener extends AnimatorListenerAdapter {
    public final UpiPaymentFragment fragment;
    public final AnimatorSet animatorSet;

    public UpiPaymentAnimatorListener(UpiPaymentFragment fragment, AnimatorSet animatorSet) {
        this.fragment = fragment;
        this.animatorSet = animatorSet;
    }

    // Shows the next hint label in a loop and restarts the animation.
    @Override
    public void onAnimationEnd(Animator animation) {
        // The modulo wraps the index: with three labels, index 2 becomes (2 + 1) % 3 = 0. An empty
        // hintLabels array makes the modulo throw ArithmeticException.
        fragment.hintIndex = (fragment.hintIndex + 1) % fragment.hintLabels.length;
        fragment.animatedPlaceholder.setText(fragment.hintLabels[fragment.hintIndex]);
        animatorSet.start();
    }
}
