/*
 * Click handler for one biller category tile on the home page. It resolves the tile's label; a
 * mobile recharge label goes to the mobile recharge screen, and any other label goes, together
 * with the category's id and its state and city selections, to the recently-paid-bill screen.
 */
package app.homepage;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.yesbank.yespaynext.R;
import com.bravevex.Billpayments.ElectricityBills.model.BillersCatList;
import com.bravevex.OnBoardingFlow.homepage.view.HomePageFragment;

public final class BillerCategoryClickListener implements View.OnClickListener {
    public final BillersCatList category;
    public final int labelResId;
    public final BillCategoryAdapter2 owner;

    public BillerCategoryClickListener(BillCategoryAdapter2 owner, int labelResId, BillersCatList category) {
        this.owner = owner;
        this.labelResId = labelResId;
        this.category = category;
    }

    @Override
    public final void onClick(View view) {
        // The comparison uses the resolved texts of both resource ids in the current locale, not
        // the ids themselves; a category id with no string resource is its own label.
        String label = this.labelResId != 0 ? this.owner.context.getString(this.labelResId) : this.category.getBill_cat_id();
        if (label.equals(this.owner.context.getString(R.string.mobile_recharge))) {
            HomePageFragment homePageFragment = this.owner.fragment;
            NavHostFragment.findNavController(homePageFragment).navigate(new ActionHomePageFragmentToMobileRechargeFragment());
            return;
        }
        HomePageFragment homePageFragment2 = this.owner.fragment;
        // The recently-paid-bill action fires only while the nav controller is on
        // HomePageFragment; navigating an action that the current destination does not define
        // makes the Navigation library throw.
        if (NavHostFragment.findNavController(homePageFragment2).getCurrentDestination().getId() == R.id.HomePageFragment) {
            // Concatenating with "" turns each category value into text, so a null id or selection
            // arrives as the string "null".
            NavHostFragment.findNavController(this.owner.fragment).navigate(new RecentlyPaidBillAction("" + this.category.getId(), "" + this.category.getStateSelection(), "" + this.category.getCitySelection(), label));
        }
    }
}
