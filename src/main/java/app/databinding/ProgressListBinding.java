/*
 * Keeps four final references for a list screen with a title, an item container, a list and a
 * progress bar, set once by the constructor.
 */
package app.databinding;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bravevex.utils.CustomTextView;

public final class ProgressListBinding {
  public final CustomTextView titleText;

  public final LinearLayout itemsLayout;

  public final RecyclerView recyclerView;

  public final ProgressBar progressBar;

  /**
   * The four child views are stored as passed, with no null checks.
   */
  public ProgressListBinding(RelativeLayout rootView, CustomTextView titleText,
      LinearLayout itemsLayout, RecyclerView recyclerView,
      ProgressBar progressBar) {
    this.titleText = titleText;
    this.itemsLayout = itemsLayout;
    this.recyclerView = recyclerView;
    this.progressBar = progressBar;
  }

}
