/*
 * Fragment that inflates the loader page layout and sets its title from the "type" argument when
 * arguments are supplied.
 */
package app.click;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yesbank.yespaynext.R;

public class LoaderPageFragment extends com.bravevex.MainNavFragment {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        return layoutInflater.inflate(R.layout.activity_loader_page, viewGroup, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        Bundle arg = getArguments();
        // Without arguments the title keeps whatever the layout sets. With arguments that lack
        // "type", getString returns null and null is passed to setText.
        if (arg != null) {
            String title = arg.getString("type");
            tvTitle.setText(title);
        }
    }
}
