package observers;

import androidx.lifecycle.Observer;

/**
 * Observer of the passcode reply on the security screen. The screen takes no action on it; mode
 * only tells the registering screens apart.
 */
public final class PasscodeObserver implements Observer<Object> {
    public final int mode;

    public PasscodeObserver(int mode) {
        this.mode = mode;
    }

    @Override
    public void onChanged(Object value) {
        // The value is not used
    }
}
