package app.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.yesbank.yespaynext.R;
import com.bravevex.utils.CustomTextView;

public final class TitleBinding {

    public final ViewGroup root;

    public final CustomTextView titleText;

    /**
     * Only the root and the title text are kept. The icon and the other two texts are dropped.
     */
    public TitleBinding(ViewGroup root, CustomTextView titleText, ImageView icon, CustomTextView secondText, CustomTextView thirdText) {
        this.root = root;
        this.titleText = titleText;
    }

    /** Binds fragment_transaction_failed, whose root holds the four views by these ids. */
    public static TitleBinding bind(View root) {
        return new TitleBinding((ViewGroup) root, root.findViewById(R.id.titleText), root.findViewById(R.id.icon),
                root.findViewById(R.id.secondText), root.findViewById(R.id.thirdText));
    }
}
