/*
 * Reacts to each edit of the fragment's state search field by swapping the search icon and
 * filtering the location list.
 */
package app.imagepicker.click;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;

import com.yesbank.yespaynext.R;
import com.bravevex.profilesettings.view.MyInfoFragment;

public final class SearchTextWatcher implements TextWatcher {
    public final MyInfoFragment fragment;

    public SearchTextWatcher(MyInfoFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // search_img is shown while the trimmed field is empty, so spaces alone count as empty;
        // any other text shows ic_search_faded_icon.
        if (fragment.stateSearchEdit.getText().toString().trim().equals("")) {
            fragment.searchImageView.setImageDrawable(fragment.getResources().getDrawable(R.drawable.search_img));
        } else {
            fragment.searchImageView.setImageDrawable(fragment.getResources().getDrawable(R.drawable.ic_search_faded_icon));
        }
        LocationListAdapter locationAdapter = fragment.locationAdapter;
        // The adapter may not exist yet, and filtering is skipped until it does; the untrimmed
        // text is passed on, and Filter does its work off the main thread.
        if (locationAdapter != null)
            locationAdapter.filter.filter(s.toString());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
