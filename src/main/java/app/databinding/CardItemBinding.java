/*
 * Holds the views of one card row for three different layout forms, each filled by its own
 * constructor. Most fields are declared as View, ViewGroup or TextView because the same name
 * receives a different concrete widget in each form. For example, lay4 is a CustomTextView in the
 * first form, a MaterialCardView in the second and a RecyclerView in the third. No field records
 * which constructor ran, so code that casts a field back to a concrete type must already know
 * which layout form the object was built from.
 */
package app.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.bravevex.utils.CustomEdittext;
import com.bravevex.utils.CustomTextView;

public final class CardItemBinding {
  /**
   * Declared as ViewGroup because the constructors pass either a LinearLayout or a
   * MaterialCardView here.
   */
  public final ViewGroup datelayout;

  public final ImageView arrow;

  /**
   * Declared as ViewGroup because it receives a MaterialCardView in the first form and a
   * RelativeLayout in the other two.
   */
  public final ViewGroup dynamicLayout;

  public final ImageView img1;

  public final ViewGroup rootView;

  public final CustomTextView datetv;

  public final CustomTextView fromtimetv;

  /**
   * Declared as View because it receives a CustomTextView in the first form and a RelativeLayout
   * in the other two, so any cast must match the form the object was built from.
   */
  public final View iphnopreview;

  public final View lay11;

  public final View lay20;

  public final View lay4;

  /**
   * Declared as TextView so that the third form's CustomEdittext fits as well as the
   * CustomTextView passed by the other two.
   */
  public final TextView result;

  public CardItemBinding(LinearLayout datelayout, ImageView arrow,
      MaterialCardView dynamicLayout, ImageView img1, LinearLayout rootView,
      CustomTextView datetv, CustomTextView fromtimetv, CustomTextView iphnopreview,
      CustomTextView lay11, CustomTextView lay20, CustomTextView lay4,
      CustomTextView result) {
    this.datelayout = datelayout;
    this.arrow = arrow;
    this.dynamicLayout = dynamicLayout;
    this.img1 = img1;
    this.rootView = rootView;
    this.datetv = datetv;
    this.fromtimetv = fromtimetv;
    this.iphnopreview = iphnopreview;
    this.lay11 = lay11;
    this.lay20 = lay20;
    this.lay4 = lay4;
    this.result = result;
  }

  /**
   * Second form: lay11, datelayout and lay4 are cards and lay20 is an image, where the first form
   * passes text views.
   */
  public CardItemBinding(RelativeLayout dynamicLayout, ImageView arrow,
      CustomTextView datetv, CustomTextView fromtimetv,
      ImageView img1, RelativeLayout rootView,
      MaterialCardView lay11, MaterialCardView datelayout,
      MaterialCardView lay4, ImageView lay20,
      RelativeLayout iphnopreview, CustomTextView result) {
    this.dynamicLayout = dynamicLayout;
    this.arrow = arrow;
    this.datetv = datetv;
    this.fromtimetv = fromtimetv;
    this.img1 = img1;
    this.rootView = rootView;
    this.lay11 = lay11;
    this.datelayout = datelayout;
    this.lay4 = lay4;
    this.lay20 = lay20;
    this.iphnopreview = iphnopreview;
    this.result = result;
  }

  /**
   * Third form: result is an editable text field and lay4 a list, so reading result as plain
   * output text or casting lay4 to a card is wrong for objects built here.
   */
  public CardItemBinding(RelativeLayout dynamicLayout, ImageView arrow,
      LinearLayout datelayout, RelativeLayout rootView, RelativeLayout iphnopreview,
      ImageView img1, ImageView lay20, RecyclerView lay4,
      RelativeLayout lay11, CustomEdittext result,
      CustomTextView datetv, CustomTextView fromtimetv) {
    this.dynamicLayout = dynamicLayout;
    this.arrow = arrow;
    this.datelayout = datelayout;
    this.rootView = rootView;
    this.iphnopreview = iphnopreview;
    this.img1 = img1;
    this.lay20 = lay20;
    this.lay4 = lay4;
    this.lay11 = lay11;
    this.result = result;
    this.datetv = datetv;
    this.fromtimetv = fromtimetv;
  }
}
