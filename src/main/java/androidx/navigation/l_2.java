package androidx.navigation;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yesbank.yespaynext.R;

/**
 * View holder of the home screen's icon tab (homebill_icontab): b the root, c the icon, d the title.
 */
public final class l_2 {
    public final LinearLayout b;
    public final ImageView c;
    public final TextView d;

    private l_2(LinearLayout root) {
        this.b = root;
        this.c = root.findViewById(R.id.bank_image1);
        this.d = root.findViewById(R.id.icon_text);
    }

    public static l_2 e(LayoutInflater inflater, ViewGroup parent) {
        return new l_2((LinearLayout) inflater.inflate(R.layout.homebill_icontab, parent, false));
    }
}
