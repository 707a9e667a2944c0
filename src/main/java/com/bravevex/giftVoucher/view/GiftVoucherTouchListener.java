/*
 * Touch listener that never consumes a touch: onTouch returns false on every call, so the view's
 * own touch handling still runs.
 */
package com.bravevex.giftVoucher.view;

import android.view.MotionEvent;
import android.view.View;

public final class GiftVoucherTouchListener implements View.OnTouchListener {

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int i = GiftVoucherMakeFragment.DEFAULT_VALUE;
        return false;
    }
}
