/*
 * Groups the views of one selectable option: a card with an icon, a selector, a title, a subtitle
 * and two further views. layoutType records which of two layouts supplied them, and each
 * constructor sets it itself: the RadioButton variant sets 1 and the MaterialCardView-selector
 * variant sets 0.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.google.android.material.card.MaterialCardView;
import com.bravevex.utils.CustomTextView;

public final class BeneEmailTextWatcher {

    // 0 for the card-selector layout, 1 for the radio-button layout.
    public final int layoutType;

    public final MaterialCardView cardView;

    public final ImageView iconImage;

    public final View selectorView;

	public final CustomTextView titleText;

	public final CustomTextView subtitleText;

    /**
     * A CustomTextView when layoutType is 1 but an ImageView when it is 0, so check layoutType
     * before casting this field or selectorView.
     */
    public final View amountText;

    public final View caption;

	public BeneEmailTextWatcher(MaterialCardView cardView, ImageView iconImage, RadioButton selectorView, CustomTextView titleText, CustomTextView subtitleText, CustomTextView amountText, CustomTextView caption) {
        this.layoutType = 1;
        this.cardView = cardView;
        this.iconImage = iconImage;
        this.selectorView = selectorView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.amountText = amountText;
        this.caption = caption;
    }

    /**
     * Parameter order differs from the other constructor: caption comes before amountText, and
     * subtitleText comes last.
     */
    public BeneEmailTextWatcher(MaterialCardView root, ImageView iconImage, MaterialCardView selectorView, CustomTextView titleText, View caption, ImageView amountText, CustomTextView subtitleText) {
        this.layoutType = 0;
        this.cardView = root;
        this.iconImage = iconImage;
        this.selectorView = selectorView;
        this.titleText = titleText;
        this.caption = caption;
        this.amountText = amountText;
        this.subtitleText = subtitleText;
    }
}
