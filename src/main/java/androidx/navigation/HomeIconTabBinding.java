/*
 * Inflates the icon tab layout once and keeps direct references to its icon and title views, so
 * callers can fill them without looking the views up again.
 */
package androidx.navigation;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yesbank.yespaynext.R;

/**
 * View holder of the home screen's icon tab (homebill_icontab): the root, its icon and its title.
 */
public final class HomeIconTabBinding {
    public final LinearLayout root;
    public final ImageView icon;
    public final TextView title;

    private HomeIconTabBinding(LinearLayout root) {
        this.root = root;
        this.icon = root.findViewById(R.id.bank_image1);
        this.title = root.findViewById(R.id.icon_text);
    }

    public static HomeIconTabBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The parent only supplies layout parameters because attach is false, so the caller must
        // add root itself; the layout's top view has to be a LinearLayout or the cast fails.
        return new HomeIconTabBinding((LinearLayout) inflater.inflate(R.layout.homebill_icontab, parent, false));
    }
}
