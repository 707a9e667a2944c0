/*
 * Cuts the fragment's biller list back to its first entries, hides viewMoreText, shows viewAllText
 * and gives the adapter the shortened list.
 */
package app.homepage;

import android.view.View;

import com.bravevex.OnBoardingFlow.homepage.view.HomePageFragment;

import java.util.ArrayList;
import java.util.stream.Collectors;

public final class ShowFirstEightListener implements View.OnClickListener{
    public final HomePageFragment fragment;

    public ShowFirstEightListener(HomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.viewMoreText.setVisibility(View.GONE);
        // limit(8) keeps at most the first eight in their order, so 20 billers give 8 and 5
        // billers give all 5.
        fragment.topBillers = new ArrayList<>(fragment.allBillers.stream().limit(8).collect(Collectors.toList()));
        fragment.viewAllText.setVisibility(View.VISIBLE);
        BillCategoryAdapter2 adapter = fragment.billersAdapter;
        // The adapter's list is replaced before notifyDataSetChanged, so the redraw uses the
        // shortened list.
        adapter.billers = fragment.topBillers;
        adapter.notifyDataSetChanged();
    }
}
