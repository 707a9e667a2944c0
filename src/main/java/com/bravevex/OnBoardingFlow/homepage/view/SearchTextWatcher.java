/*
 * Reacts to edits in the search bar. A query of at least three letters, digits or spaces is
 * filtered by posting a SearchFilterRunnable to the main looper. Any other text resets the screen
 * to the default service icons and hides contacts.
 */
package com.bravevex.OnBoardingFlow.homepage.view;

import app.homepage.SearchIconAdapter;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

public final class SearchTextWatcher  implements TextWatcher {

    public final SearchFragment fragment;
    public final SearchIconAdapter iconAdapter;

    public SearchTextWatcher(SearchFragment fragment,SearchIconAdapter iconAdapter) {

        this.fragment = fragment;
        this.iconAdapter = iconAdapter;
    }

    @Override
    public final void beforeTextChanged( CharSequence s, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public final void afterTextChanged(Editable s) {
        String searchedTerm = s.toString();

        // The regex must match the whole string, so "ab" or "ab@" falls to the reset branch. The
        // length counts untrimmed spaces, so "   " passes, trims to an empty query and matches
        // every service.
        if (searchedTerm.length() > 2 && searchedTerm.matches("[a-zA-Z0-9 ]+")) {
            // Posting to the main looper keeps the runnable's view and adapter updates on the UI
            // thread.
            Handler handler = new Handler(fragment.getActivity().getMainLooper());
            handler.post(new SearchFilterRunnable(this,searchedTerm));
        } else {
            // Short or invalid query: restore the default service icons
            iconAdapter.items = fragment.iconItems;
            iconAdapter.notifyDataSetChanged();
            fragment.searchBlock.setVisibility(View.VISIBLE);
            fragment.contactBlock.setVisibility(View.GONE);
            fragment.setSearchViewsVisibility(8);
        }
    }
}
