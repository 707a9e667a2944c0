/*
 * Receives each list a LiveData emits and reads its size; the list must not be null.
 */
package com.bravevex.profilesettings.view;

import androidx.lifecycle.Observer;

import java.util.ArrayList;

public final class ListSizeObserver implements Observer<ArrayList<?>> {
    @Override
    public void onChanged(ArrayList<?> stringArrayList) {
        // The feedback list has been updated
        int feedbackListSize = stringArrayList.size();
    }
}
