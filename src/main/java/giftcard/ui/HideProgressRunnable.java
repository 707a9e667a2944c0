/*
 * Runnable that sets the subtitle text of the adapter's fragment to GONE when run, so the subtitle
 * no longer takes layout space.
 */
package giftcard.ui;

import android.view.View;

public final class HideProgressRunnable implements Runnable {
    public final MyGiftCardAdapter adapter;

    public HideProgressRunnable(MyGiftCardAdapter myGiftCardAdapter) {
        this.adapter = myGiftCardAdapter;
    }

    @Override  // java.lang.Runnable
    public final void run() {
        this.adapter.fragment.binding.subtitleText.setVisibility(View.GONE);
    }
}
