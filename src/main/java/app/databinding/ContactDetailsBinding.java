/*
 * Holds six views of a contact detail row as final fields set once by the constructor: an icon, a
 * checkbox, a nested list and three text views.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.bravevex.utils.CustomTextView;

public final class ContactDetailsBinding {
  public final ImageView icon;

  public final AppCompatCheckBox checkBox;

  public final RecyclerView recyclerView;

  public final CustomTextView labelText;

  public final CustomTextView valueText;

  public final CustomTextView actionText;

  /**
   * Each argument is stored exactly as passed, with no null checks, so a null argument leaves that
   * field null.
   */
  public ContactDetailsBinding(RelativeLayout rootView, ImageView icon,
      AppCompatCheckBox checkBox, RecyclerView recyclerView,
      CustomTextView labelText, CustomTextView valueText,
      CustomTextView actionText) {
    this.icon = icon;
    this.checkBox = checkBox;
    this.recyclerView = recyclerView;
    this.labelText = labelText;
    this.valueText = valueText;
    this.actionText = actionText;
  }

}
