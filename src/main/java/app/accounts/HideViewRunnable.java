/*
 * Hides the given text view with GONE when run, so the view also stops taking layout space.
 */
package app.accounts;

import android.view.View;
import com.bravevex.utils.CustomTextView;

public final class HideViewRunnable implements Runnable
{
    public final CustomTextView view;

    public HideViewRunnable(CustomTextView view)
    {
        this.view = view;
    }

    public final void run()
    {
        view.setVisibility(View.GONE);
    }
}
