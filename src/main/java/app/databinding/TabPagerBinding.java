package app.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.bravevex.utils.CustomTextView;

public final class TabPagerBinding {
  public final RelativeLayout root;

  public final ImageView icon;

  public final CustomTextView titleText;

  public final TabLayout tabLayout;

  public final ViewPager2 viewPager;

  /**
   * The tab strip and the pager are kept as separate fields, and nothing here links them.
   */
  public TabPagerBinding(RelativeLayout rootView, ImageView icon,
      CustomTextView titleText, TabLayout tabLayout,
      ViewPager2 viewPager) {
    this.root = rootView;
    this.icon = icon;
    this.titleText = titleText;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

}
