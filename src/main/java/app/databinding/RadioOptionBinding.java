/*
 * Gathers the seven views of one vehicle row into final fields so an adapter can fill a row
 * without looking each view up; nothing is checked, so a null argument stays null.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.RadioButton;

import com.bravevex.utils.CustomTextView;
import com.google.android.material.card.MaterialCardView;

/** The views of a FASTag vehicle row (item_vehicle_details). */
public final class RadioOptionBinding {
    public final MaterialCardView cardView;
    public final ImageView iconImage;
    public final RadioButton selectorView;
    public final CustomTextView titleText;
    public final CustomTextView subtitleText;
    public final CustomTextView amountText;
    public final CustomTextView caption;

    /**
     * Four parameters share the type CustomTextView, so passing two of them in the wrong order
     * still compiles but shows text in the wrong place.
     */
    public RadioOptionBinding(MaterialCardView cardView, ImageView iconImage, RadioButton selectorView, CustomTextView titleText,
                              CustomTextView subtitleText, CustomTextView amountText, CustomTextView caption) {
        this.cardView = cardView;
        this.iconImage = iconImage;
        this.selectorView = selectorView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.amountText = amountText;
        this.caption = caption;
    }
}
