/*
 * Handles a tap on a search result in SearchIconAdapter, choosing the destination from the
 * result's name id. Six bill-related ids look up the saved bill categories and open the
 * recently-paid screen for the first category that BankFilterPredicate accepts. The id
 * upi_settings opens UPI settings with a "show" argument. Any other result clears the search bar
 * and resolves a navigation action from its screen name, or goes back when none exists.
 */
package app.homepage;

import android.os.Bundle;
import android.view.View;

import androidx.activity.CommonHelpers;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.yesbank.yespaynext.R;
import com.bravevex.Billpayments.ElectricityBills.model.BillersCatList;
import com.bravevex.OnBoardingFlow.homepage.model.SearchModel;
import com.bravevex.OnBoardingFlow.homepage.view.SearchFragment;
import com.bravevex.utils.ConstantMethods;

import app.bank.model.BankFilterPredicate;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

public final class SearchResultClickListener implements View.OnClickListener {
    public final SearchIconAdapter parent;
    public final SearchModel model;

    public SearchResultClickListener(SearchIconAdapter parent, SearchModel model) {
        this.parent = parent;
        this.model = model;
    }

    @Override
    public final void onClick(View view) {
        SearchIconAdapter adapter = this.parent;
        // The title comes from the adapter's string resource and is used only as the screen title
        // in the bill branch.
        String title = adapter.context.getString(adapter.stringResId);
        SearchModel model = this.model;
        if (model.getName_id().equals("Electricity") || model.getName_id().equals("DTH") || model.getName_id().equals("loan_Repayment") || model.getName_id().equals("Piped_Gas") || model.getName_id().equals("taltaZo_Recharge") || model.getName_id().equals("mobile_postpaid")) {
            Collection categories = ConstantMethods.loadBillCategories(adapter.context);
            categories.toString();
            // The saved categories are filtered with BankFilterPredicate built from this result
            // and the value 2.
            List<BillersCatList> list = (List) categories.stream().filter(new BankFilterPredicate(model, 2)).collect(Collectors.toList());
            list.toString();
            if (list.isEmpty()) {
                return;
            }
            NavController navController = NavHostFragment.Companion.findNavController(adapter.fragment);
            // Only the first matching category is used. If none matches, the tap does nothing.
            SearchToRecentlyPaidArgs args = new SearchToRecentlyPaidArgs("" + list.get(0).getId(), "" + list.get(0).getStateSelection(), "" + list.get(0).getCitySelection(), title);
            navController.navigate(args);
            return;
        }
        if (this.model.getName_id().equals("upi_settings")) {
            SearchFragment fragment = this.parent.fragment;
            NavController navController = NavHostFragment.Companion.findNavController(fragment);
            // The single "show" entry is copied into the Bundle that the UPI settings destination
            // receives.
            HashMap arguments = CommonHelpers.singleEntryMap("show", "show");
            Bundle bundle = new Bundle();
            if (arguments.containsKey("show")) {
                bundle.putString("show", (String) arguments.get("show"));
            }
            navController.navigate(R.id.action_searchFragment_to_UpiSettingFragment, bundle, null);
        } else {
            SearchFragment fragment2 = this.parent.fragment;
            SearchModel model2 = this.model;
            String screen = model2.getScreen();
            // The search text is cleared before leaving, so the search screen starts empty if the
            // user comes back.
            fragment2.searchBar.setText("");
            int actionId = 0;
            Bundle bundle = new Bundle();
            try {
                // The action is found by resource name, e.g. screen "profile" becomes
                // "action_searchFragment_to_profile". An unknown name yields 0, and an exception,
                // such as a missing activity, also leaves it 0.
                actionId = fragment2.getResources().getIdentifier("action_searchFragment_to_" + screen, "id", fragment2.getActivity().getPackageName());
            } catch (Exception ignored) {
            }
            // With no matching action the tap goes back by popping the back stack instead of
            // navigating.
            if (actionId != 0) {
                bundle.putString("fromScreen", "");
                NavHostFragment.Companion.findNavController(fragment2).navigate(actionId, bundle, null);
            } else {
                NavHostFragment.Companion.findNavController(fragment2).popBackStack();
            }
        }
    }
}
