package app.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollListBinding {
  public final ImageView icon;

  public final RecyclerView recyclerView;

  public final ScrollView scroll;

  /**
   * rootView is accepted but not kept; only the icon, list and scroll view are reachable from this
   * binding.
   */
  public ScrollListBinding(RelativeLayout rootView, ImageView icon,
      RecyclerView recyclerView, ScrollView scroll) {
    this.icon = icon;
    this.recyclerView = recyclerView;
    this.scroll = scroll;
  }

}
