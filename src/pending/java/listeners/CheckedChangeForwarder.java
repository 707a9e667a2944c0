package listeners;

import android.widget.CompoundButton;

import androidx.databinding.InverseBindingListener;

import app.databinding.PaymentSummaryBinding;
import app.databinding.PaymentSummaryBinding.CheckedListener;

/**
 * Forwards a checked change to an optional delegate, then marks the data binding dirty.
 */
public final class CheckedChangeForwarder implements CompoundButton.OnCheckedChangeListener {
    public final InverseBindingListener targetRef;
    public final CompoundButton.OnCheckedChangeListener delegate;

    public CheckedChangeForwarder(CheckedListener targetListener) {
        this.delegate = null;
        this.targetRef = targetListener;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (delegate != null)
            delegate.onCheckedChanged(buttonView, isChecked);

        // Mark the bound value as changed and schedule a rebind
        CheckedListener target = (CheckedListener) targetRef;
        PaymentSummaryBinding binding;
        synchronized (target.binding) {
            binding = target.binding;
            // Bit 1 is set while holding the binding's lock so concurrent flag updates are not
            // lost. The rebind is requested after the lock is released.
            binding.dirtyFlags = 1L | binding.dirtyFlags;
        }
        binding.requestRebind();
    }
}
