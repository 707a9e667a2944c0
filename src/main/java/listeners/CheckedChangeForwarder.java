package listeners;

import android.widget.CompoundButton;

import androidx.databinding.InverseBindingListener;

/**
 * Forwards a checked change to an optional delegate, then tells the binding's listener, which
 * marks the data binding dirty.
 */
public final class CheckedChangeForwarder implements CompoundButton.OnCheckedChangeListener {
    public final InverseBindingListener targetRef;
    public final CompoundButton.OnCheckedChangeListener delegate;

    public CheckedChangeForwarder(InverseBindingListener targetListener) {
        this.delegate = null;
        this.targetRef = targetListener;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (delegate != null)
            delegate.onCheckedChanged(buttonView, isChecked);

        // Mark the bound value as changed and schedule a rebind
        targetRef.onChange();
    }
}
