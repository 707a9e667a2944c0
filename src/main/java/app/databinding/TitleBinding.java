package app.databinding;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.bravevex.utils.CustomTextView;

public final class TitleBinding {

    public final CustomTextView titleText;

    /**
     * Only the title text is kept. The root, the icon and the other two texts are dropped.
     */
    public TitleBinding(ViewGroup root, CustomTextView titleText, ImageView icon, CustomTextView secondText, CustomTextView thirdText) {
        this.titleText = titleText;
    }
}
