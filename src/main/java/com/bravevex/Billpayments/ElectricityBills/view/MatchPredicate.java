package com.bravevex.Billpayments.ElectricityBills.view;

import com.bravevex.Billpayments.ElectricityBills.model.CustomerDetailsModel;
import com.bravevex.HelpAndSupport.model.QuestionsModel;
import com.bravevex.HelpAndSupport.view.HelpAndSupportRad3Fragment;
import com.bravevex.commonmodel.VpaBankAccount;
import com.bravevex.utils.Utility;

import network3.AppConstants;

import java.util.function.Predicate;

/**
 * One predicate for three uses, chosen by $$type. 0 matches CustomerParams by name, ignoring case.
 * 1 matches QuestionsModel category after trimming both sides, case-sensitive. Any other value
 * matches VpaBankAccount by unique id, ignoring case.
 */
public final class MatchPredicate implements Predicate {
    public final /* synthetic */ int $$type;
    public final /* synthetic */ String f$0;

    public /* synthetic */ MatchPredicate(String str, int type) {
        this.$$type = type;
        this.f$0 = str;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        switch (this.$$type) {
            case 0:
                String str = this.f$0;
                CustomerDetailsModel.CustomerParams customerParams = (CustomerDetailsModel.CustomerParams) obj;
                int noFlag = SelectStateActivity.NO_FLAG;
                return customerParams.getName().equalsIgnoreCase(str);
            case 1:
                String str2 = this.f$0;
                int i3 = HelpAndSupportRad3Fragment.DEFAULT_VALUE;
                return ((QuestionsModel) obj).getCategory().trim().equals(str2.trim());
            default:
                String str3 = this.f$0;
                AppConstants appConstants = Utility.cachedConfig;
                // An account with a null unique id never matches instead of throwing.
                return ((VpaBankAccount) obj).getAccount().getBankAccountUniqueId()!= null && ((VpaBankAccount) obj).getAccount().getBankAccountUniqueId().equalsIgnoreCase(str3);
        }
    }
}
