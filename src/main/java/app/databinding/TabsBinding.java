/*
 * Holds the views of a tabbed screen for three layout forms, each filled by its own constructor,
 * which also sets variant to 1, 2 or 0. Fields whose widget differs between forms are declared as
 * View, and variant tells which form an object came from. Code that casts those fields, such as
 * searchLayout, itemsLayout or contentView, has to check variant first. getRoot returns the same
 * root layout whatever the form.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.bravevex.utils.CustomEdittext;
import com.bravevex.utils.CustomTextView;

public final class TabsBinding {
  /**
   * 1, 2 or 0 depending on the constructor used, in the order the constructors appear.
   */
  public final int variant;

  public final RelativeLayout rootView;

  public final ImageView imgBack;

  /**
   * A CustomTextView in form 1, a RecyclerView in form 2 and a TabLayout in form 0.
   */
  public final View searchLayout;

  public final RelativeLayout headerLayout;

  public final LinearLayout llContainer;

  /**
   * A CustomTextView in forms 1 and 0 and a LinearLayout in form 2.
   */
  public final View bottomLayout;

  /**
   * A RecyclerView in form 1 and an ImageView in forms 2 and 0.
   */
  public final View itemsLayout;

  public final CustomTextView tvTitle;

  /**
   * A CustomTextView in form 1, an editable CustomEdittext in form 2 and a ViewPager2 in form 0.
   */
  public final View contentView;

  public final CustomTextView tvName;

  public TabsBinding(RelativeLayout rootView, ImageView imgBack, CustomTextView tvTitle,
      LinearLayout llContainer, RecyclerView itemsLayout, RelativeLayout headerLayout,
      CustomTextView tvName, CustomTextView bottomLayout, CustomTextView searchLayout,
      CustomTextView contentView) {
    this.variant = 1;
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.tvTitle = tvTitle;
    this.llContainer = llContainer;
    this.itemsLayout = itemsLayout;
    this.headerLayout = headerLayout;
    this.tvName = tvName;
    this.bottomLayout = bottomLayout;
    this.searchLayout = searchLayout;
    this.contentView = contentView;
  }

  /**
   * Every branch returns rootView, so the result does not depend on variant, and the default case
   * also covers any other value.
   */
  public final RelativeLayout getRoot() {
    switch (variant) {
      case 0: return rootView;
      case 1: return rootView;
      default: return rootView;
    }
  }

  /**
   * Form 2: searchLayout is a list, contentView an editable field and itemsLayout an image.
   */
  public TabsBinding(RelativeLayout rootView, ImageView imgBack, RecyclerView searchLayout,
      RelativeLayout headerLayout, LinearLayout llContainer, LinearLayout bottomLayout,
      ImageView itemsLayout, CustomTextView tvTitle, CustomEdittext contentView,
      CustomTextView tvName) {
    this.variant = 2;
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.searchLayout = searchLayout;
    this.headerLayout = headerLayout;
    this.llContainer = llContainer;
    this.bottomLayout = bottomLayout;
    this.itemsLayout = itemsLayout;
    this.tvTitle = tvTitle;
    this.contentView = contentView;
    this.tvName = tvName;
  }

  /**
   * Form 0: searchLayout is a TabLayout and contentView a ViewPager2, both stored here without
   * being linked to each other.
   */
  public TabsBinding(RelativeLayout rootView, RelativeLayout headerLayout, ImageView imgBack,
      ImageView itemsLayout, LinearLayout llContainer, TabLayout searchLayout,
      CustomTextView tvTitle, CustomTextView tvName, CustomTextView bottomLayout,
      ViewPager2 contentView) {
    this.variant = 0;
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.imgBack = imgBack;
    this.itemsLayout = itemsLayout;
    this.llContainer = llContainer;
    this.searchLayout = searchLayout;
    this.tvTitle = tvTitle;
    this.tvName = tvName;
    this.bottomLayout = bottomLayout;
    this.contentView = contentView;
  }
}
