/*
 * Reserves a strip under each item and draws a centred row of dots over the list after the items
 * are drawn, highlighting the first visible position.
 */
package app.collect.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yesbank.yespaynext.R;

/**
 * Page dots under the home screen's horizontal collect-request list: one dot per request, the dot
 * of the first visible request filled in the primary colour.
 */
public final class DotsIndicatorDecoration extends RecyclerView.ItemDecoration {
    private final float radius;
    private final float spacing;
    private final int bottomSpace;
    private final Paint active = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint inactive = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DotsIndicatorDecoration(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // Sizes are in dp converted to pixels: at density 2 the radius is 6 px, dot centres are 20
        // px apart and the strip is 32 px.
        radius = 3 * density;
        spacing = 10 * density;
        bottomSpace = (int) (16 * density);
        active.setColor(ContextCompat.getColor(context, R.color.colorPrimaryBlue));
        inactive.setColor(ContextCompat.getColor(context, R.color.view_line));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Each item gets the bottom strip that the dots are drawn into.
        outRect.bottom = bottomSpace;
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        int count = adapter == null ? 0 : adapter.getItemCount();
        // A single request, or none, shows no dots.
        if (count < 2) {
            return;
        }
        int current = 0;
        if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            // When no item is visible the call returns -1, which is clamped to the first dot;
            // other layout managers always highlight the first dot.
            current = Math.max(0, ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition());
        }
        // Centres the row: width 1000 px, 3 dots and spacing 20 px give start 480 and dots at 480,
        // 500 and 520; y is the middle of the reserved strip.
        float start = (parent.getWidth() - (count - 1) * spacing) / 2f;
        float y = parent.getHeight() - bottomSpace / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(start + i * spacing, y, radius, i == current ? active : inactive);
        }
    }
}
