package app.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.bravevex.utils.CustomTextView;

public final class TabPagerBinding {
  public final ImageView imageView;

  public final CustomTextView titleText;

  public final TabLayout tabLayout;

  public final ViewPager2 viewPager;

  /**
   * rootView is not stored. The tab strip and the pager are kept as separate fields, and nothing
   * here links them.
   */
  public TabPagerBinding(RelativeLayout rootView, ImageView imageView,
      CustomTextView titleText, TabLayout tabLayout,
      ViewPager2 viewPager) {
    this.imageView = imageView;
    this.titleText = titleText;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

}
