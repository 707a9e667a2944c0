/*
 * Forwards every touch on the view it is attached to into a ScaleGestureDetector for pinch
 * handling.
 */
package com.bravevex.SendMoney.ScanQr.view;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

public final class TouchListener implements View.OnTouchListener {
    private final ScaleGestureDetector detector;

    public TouchListener(ScaleGestureDetector detector) {
        this.detector = detector;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        detector.onTouchEvent(event);
        // Returning true consumes every touch, so the view's own click or touch handling never
        // runs.
        return true;
    }
}
