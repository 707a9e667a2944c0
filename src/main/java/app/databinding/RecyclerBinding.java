/*
 * Keeps an icon and a RecyclerView taken from a layout with a RelativeLayout root, so callers
 * reach both directly.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerBinding {

    public final ImageView icon;

    public final RecyclerView recyclerView;

    /**
     * Both views are stored as given, without null checks.
     */
    public RecyclerBinding(RelativeLayout relativeLayout, ImageView imageView, RecyclerView recyclerView) {
        this.icon = imageView;
        this.recyclerView = recyclerView;
    }
}
