package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.cardview.widget.CardView;

import com.bravevex.utils.CustomTextView;

public final class SettingsBinding {
  public final ImageView icon;

  public final RelativeLayout root;

  public final LinearLayout container;

  public final CustomTextView title;

  public final CardView card;

  public final CustomTextView label;

  public final CustomTextView subtitle;

  public final ImageView badge;

  public final CustomTextView description;

  public final RelativeLayout section;

  /**
   * Holds another binding rather than a view. Its fields' runtime types depend on which
   * CardItemBinding constructor built it.
   */
  public final CardItemBinding cardBinding;

  public final ImageView iconLeft;

  public final ImageView iconRight;

  public final ImageView iconSmall;

  public final CustomTextView value;

  public final Switch toggle;

  public final RelativeLayout panel;

  public final LinearLayout footer;

  public final RelativeLayout panelAlt;

  public final CustomTextView caption;

  public final ImageView image;

  public final CustomTextView hint;

  /**
   * The first argument, rootView, is dropped. The field named root takes the separate third
   * argument instead, so the two must not be swapped when calling.
   */
  public SettingsBinding(RelativeLayout rootView, ImageView icon,
      RelativeLayout root, LinearLayout container,
      CustomTextView title, CardView card, CustomTextView label,
      CustomTextView subtitle, ImageView badge,
      CustomTextView description, RelativeLayout section,
      CardItemBinding cardBinding, ImageView iconLeft,
      ImageView iconRight, ImageView iconSmall, CustomTextView value,
      Switch toggle, RelativeLayout panel, LinearLayout footer,
      RelativeLayout panelAlt, CustomTextView caption,
      ImageView image, CustomTextView hint) {
    this.icon = icon;
    this.root = root;
    this.container = container;
    this.title = title;
    this.card = card;
    this.label = label;
    this.subtitle = subtitle;
    this.badge = badge;
    this.description = description;
    this.section = section;
    this.cardBinding = cardBinding;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.iconSmall = iconSmall;
    this.value = value;
    this.toggle = toggle;
    this.panel = panel;
    this.footer = footer;
    this.panelAlt = panelAlt;
    this.caption = caption;
    this.image = image;
    this.hint = hint;
  }

}
