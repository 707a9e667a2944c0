/*
 * Keeps five final references for a list screen: the root layout, a title, a list, a linear
 * container and a progress bar.
 */
package app.databinding;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bravevex.utils.CustomTextView;

public final class ListBinding {
  public final RelativeLayout root;

  public final CustomTextView titleText;

  public final RecyclerView recyclerView;

  public final LinearLayout linear;

  public final ProgressBar progressBar;

  public ListBinding(RelativeLayout rootView, CustomTextView titleText,
      RecyclerView recyclerView, LinearLayout linear,
      ProgressBar progressBar) {
    // The root is stored under the field name root even though the parameter is called rootView.
    this.root = rootView;
    this.titleText = titleText;
    this.recyclerView = recyclerView;
    this.linear = linear;
    this.progressBar = progressBar;
  }

}
