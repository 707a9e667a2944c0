/*
 * Touch listener that never consumes a touch, so the view handles every event normally.
 */
package com.bravevex.giftcard.view;

import android.view.MotionEvent;
import android.view.View;

public final class TouchListener implements View.OnTouchListener {

    @Override
    public final boolean onTouch(View v, MotionEvent m) {
        return false;
    }
}
