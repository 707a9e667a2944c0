package com.bravevex.profilesettings.view;

import androidx.lifecycle.Observer;

public final class IgnoringIntObserver implements Observer<Integer> {
    @Override
    public void onChanged(Integer data) {
        // The value is not used
    }
}
