/*
 * Routes a tap on a bill category tile. It uses the navigation controller of the fragment held by
 * the owning BillCategoryAdapter. The mobile recharge category goes to its own screen; every other
 * category goes to the recently-paid-bill screen with the category's identifiers.
 */
package app.homepage;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.bravevex.Billpayments.ElectricityBills.model.BillersCatList;

public final class CategoryClickListener implements View.OnClickListener {
    public final BillCategoryAdapter adapter;
    public final BillersCatList      category;

    public CategoryClickListener(BillCategoryAdapter adapter, BillersCatList category) {
        this.adapter = adapter;
        this.category = category;
    }

    @Override
    public final void onClick(View view) {
        BillCategoryAdapter adapter = this.adapter;
        BillersCatList category = this.category;
        // The match is exact and case-sensitive, so an alias that differs in case goes to the
        // recently-paid-bill screen.
        if (category.getCategoryAlias().equals("Mobile Recharge")) {
            NavHostFragment.Companion.findNavController(adapter.fragment).navigate(new AllServicesToMobileRechargeAction());
            return;
        }
        NavController navController = NavHostFragment.Companion.findNavController(adapter.fragment);
        // String concatenation turns the id, state and city values into strings, and a null value
        // becomes the text "null".
        AllServicesToRecentlyPaidBillAction action = new AllServicesToRecentlyPaidBillAction("" + category.getId(), "" + category.getStateSelection(), "" + category.getCitySelection(), category.getCategoryAlias());
        navController.navigate(action);
    }
}
