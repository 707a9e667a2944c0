/*
 * Shows each message posted to the view model's message live data as a short toast on the
 * fragment's activity.
 */
package app.autopay;

import android.widget.Toast;

import androidx.lifecycle.Observer;

public final class ToastMessageObserver implements Observer {
    public final ActiveAutopayFragment fragment;

    public ToastMessageObserver(ActiveAutopayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        String message = (String) value;
        Toast.makeText(fragment.getActivity(), message, Toast.LENGTH_SHORT).show();
    }
}
