/*
 * Holds the views of an error screen layout: the root RelativeLayout, an okay button and a title
 * (both CustomTextView), and an image. Each is set once by the constructor and exposed as a final
 * field.
 */
package layoutbinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bravevex.utils.CustomTextView;

/** The views of the auto top-up error screen (fragment_autoload_error). */
public final class SomethingWentWrongBinding {
    public final RelativeLayout root;
    public final CustomTextView btnOkay;
    public final ImageView img;
    public final CustomTextView tvTitle;

    public SomethingWentWrongBinding(RelativeLayout root, CustomTextView btnOkay, ImageView img, CustomTextView tvTitle) {
        this.root = root;
        this.btnOkay = btnOkay;
        this.img = img;
        this.tvTitle = tvTitle;
    }
}
