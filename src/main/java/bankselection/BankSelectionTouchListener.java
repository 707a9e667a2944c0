/*
 * Makes any touch on the view it is attached to queue a ScrollToSearchRunnable on the fragment's
 * scroll view. It returns false so the touch still reaches the view's normal handling.
 */
package bankselection;

import android.view.MotionEvent;
import android.view.View;

import com.bravevex.OnBoardingFlow.bankselection.view.BankSelectionFragment;
import com.bravevex.OnBoardingFlow.bankselection.view.ScrollToSearchRunnable;

public final class BankSelectionTouchListener implements View.OnTouchListener {
    public final BankSelectionFragment fragment;

    public BankSelectionTouchListener(BankSelectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // This runs for each MotionEvent of a gesture, so one tap queues more than one runnable;
        // post defers each until the UI thread's queue reaches it.
        fragment.scrollView.post(new ScrollToSearchRunnable(fragment));
        return false;
    }
}
