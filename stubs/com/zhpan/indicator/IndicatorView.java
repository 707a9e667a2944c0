// Stands in for the zhpan view-pager indicator: draws one dot per page of a ViewPager, the current one highlighted.
package com.zhpan.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class IndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density = getResources().getDisplayMetrics().density;
    private float gap = 8, radius = 4;
    private int count, current;
    private int normalColor = Color.LTGRAY, checkedColor = Color.DKGRAY;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setupWithViewPager(ViewPager pager) {
        count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        current = pager.getCurrentItem();
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                current = position;
                invalidate();
            }
        });
        requestLayout();
        invalidate();
    }

    public void setIndicatorGap(float gapDp) {
        gap = gapDp;
        requestLayout();
        invalidate();
    }

    private float step() {
        return Math.max(2 * radius * density + gap * density, radius * density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = (int) Math.ceil(count == 0 ? 0 : (count - 1) * step() + 2 * radius * density) + getPaddingLeft() + getPaddingRight();
        int h = (int) Math.ceil(2 * radius * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = radius * density, cy = getHeight() / 2f;
        float total = count == 0 ? 0 : (count - 1) * step() + 2 * r;
        float x = (getWidth() - total) / 2f + r;
        for (int i = 0; i < count; i++, x += step()) {
            paint.setColor(i == current ? checkedColor : normalColor);
            canvas.drawCircle(x, cy, r, paint);
        }
    }
}
