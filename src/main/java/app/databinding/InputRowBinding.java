/*
 * Holds an icon, two CustomTextView labels and a CustomEdittext input from one row layout, so
 * callers can reach them without looking them up.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bravevex.utils.CustomEdittext;
import com.bravevex.utils.CustomTextView;

public final class InputRowBinding {

    public final ImageView icon;

    public final CustomTextView firstText;

    public final CustomEdittext inputField;

    public final CustomTextView secondText;

    /**
     * Arguments are stored as given, with no null checks.
     */
    public InputRowBinding(RelativeLayout container, ImageView icon, CustomTextView firstText, CustomEdittext inputField, CustomTextView secondText) {
        this.icon = icon;
        this.firstText = firstText;
        this.inputField = inputField;
        this.secondText = secondText;
    }
}
