/*
 * Counts down once per second for the bill status screen, publishing elapsed seconds to the
 * fragment and setting its retryDisabled flag when time runs out.
 */
package com.bravevex.Billpayments.ElectricityBills.view;

import android.os.CountDownTimer;

public final class BillStatusCountDownTimer extends CountDownTimer {
    public BillStatusCountDownTimer(BillStatusFragment fragment, long millisInFuture) {
        super(millisInFuture, 1000L);
        this.fragment = fragment;
    }

    public final BillStatusFragment fragment;

    @Override
    public void onTick(long millisUntilFinished) {
        // Elapsed seconds assume a 45-second run: with 30000 ms left the value is 45 - 30 = 15,
        // whatever millisInFuture was.
        this.fragment.pollingTime = 45L - millisUntilFinished / 1000L;
    }

    @Override
    public void onFinish() {
        this.fragment.retryDisabled = true;
    }
}
