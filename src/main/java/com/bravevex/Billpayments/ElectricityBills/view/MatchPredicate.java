/*
 * Tests list items against one fixed string, with the kind of item and the comparison both chosen
 * by the int type given at construction.
 */
package com.bravevex.Billpayments.ElectricityBills.view;

import com.bravevex.Billpayments.ElectricityBills.model.CustomerDetailsModel;
import com.bravevex.HelpAndSupport.model.QuestionsModel;
import com.bravevex.HelpAndSupport.view.HelpAndSupportRad3Fragment;
import com.bravevex.commonmodel.VpaBankAccount;
import com.bravevex.utils.Utility;

import network3.AppConstants;

import java.util.function.Predicate;

/**
 * One predicate for three uses, chosen by type. 0 matches CustomerParams by name, ignoring case.
 * 1 matches QuestionsModel category after trimming both sides, case-sensitive. Any other value
 * matches VpaBankAccount by unique id, ignoring case.
 */
public final class MatchPredicate implements Predicate {
    public final int type;
    public final String expected;

    public MatchPredicate(String expected, int type) {
        this.type = type;
        this.expected = expected;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object item) {
        switch (this.type) {
            case 0:
                String name = this.expected;
                CustomerDetailsModel.CustomerParams customerParams = (CustomerDetailsModel.CustomerParams) item;
                int noFlag = SelectStateActivity.NO_FLAG;
                // A null expected name gives false rather than an error, because equalsIgnoreCase
                // returns false for a null argument.
                return customerParams.getName().equalsIgnoreCase(name);
            case 1:
                String category = this.expected;
                int defaultValue = HelpAndSupportRad3Fragment.DEFAULT_VALUE;
                // Both sides are trimmed before an exact comparison, so " Bills " matches "Bills"
                // but "bills" does not; a null expected string throws on trim.
                return ((QuestionsModel) item).getCategory().trim().equals(category.trim());
            default:
                String uniqueId = this.expected;
                AppConstants appConstants = Utility.cachedConfig;
                // The null check on the item's id comes first, so an account without an id never
                // matches, even when the expected id is null too.
                return ((VpaBankAccount) item).getAccount().getBankAccountUniqueId()!= null && ((VpaBankAccount) item).getAccount().getBankAccountUniqueId().equalsIgnoreCase(uniqueId);
        }
    }
}
