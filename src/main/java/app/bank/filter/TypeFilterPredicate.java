/*
 * Filters one list element by one of eleven conditions picked by the kind set at construction.
 * Each case casts the element to the model type it checks, so an element of another type throws
 * ClassCastException, and any kind outside 0 to 9 uses the default linked-flag test. Several kinds
 * repeat another kind's test: 2 and 3, and 5 and 6, apply the same condition, and 9 is the
 * negation of 4.
 */
package app.bank.filter;

import androidx.camera.camera2.internal.UiHelpers;

import com.bravevex.Billpayments.ElectricityBills.model.BillersCatList;
import com.bravevex.LoginFlow.upiqr.UpiQrMainFragment;
import com.bravevex.OnBoardingFlow.bankselection.model.BankResponse;
import com.bravevex.OnBoardingFlow.homepage.view.HomePageFragment;
import com.bravevex.OnBoardingFlow.linkaccount.view.LinkBankFragment;
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;
import com.bravevex.SendMoney.UpiPayAmount.view.PayBankFragment;
import com.bravevex.TeldaVo.model.VpaAccount;
import com.bravevex.TeldaVo.view.UpiSettingFragment;
import com.bravevex.commonmodel.VpaBankAccount;
import network3.AppConstants;
import com.bravevex.utils.Utility;

import java.util.function.Predicate;

public final class TypeFilterPredicate implements Predicate<Object> {

    public final int kind;

    public TypeFilterPredicate(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean test(Object object) {
        switch (this.kind) {
            case 0:
                VpaBankAccount vpaBankAccount = (VpaBankAccount) object;
                int i = UpiQrMainFragment.DEFAULT_POSITION;
                // Short-circuits: the account-type checks run only for default accounts, and a
                // default account passes only when both the CREDIT and CREDITLINE checks are
                // false.
                return vpaBankAccount.getIsDefault().equalsIgnoreCase("true") && !UiHelpers.hasAccountType(vpaBankAccount, "CREDIT") && !UiHelpers.hasAccountType(vpaBankAccount, "CREDITLINE");
            case 1:
                // Strict bound: rank 6 passes and rank 7 fails.
                return ((BankResponse) object).getRank() < 7;
            case 2:
                BillersCatList billersCatList = (BillersCatList) object;
                int i2 = HomePageFragment.INITIAL_PAGE;
                return billersCatList.getBill_cat_id().equals("credit_card_bill");
            case 3:
                return ((BillersCatList) object).getBill_cat_id().equals("credit_card_bill");
            case 4:
                VpaBankAccount vpaBankAccount2 = (VpaBankAccount) object;
                int i3 = LinkBankFragment.NO_FLAG;
                return UiHelpers.hasAccountType(vpaBankAccount2, "CREDIT");
            case 5:
                // Ignores case; a null pin status throws.
                return ((ResponseSendMoney) object).getPinStatus().equalsIgnoreCase("Y");
            case 6:
                return ((ResponseSendMoney) object).getPinStatus().equalsIgnoreCase("Y");
            case 7:
                VpaBankAccount vpaBankAccount3 = (VpaBankAccount) object;
                int i4 = PayBankFragment.DEFAULT_FLAG;
                // Null is checked first, so a missing flag gives false; "YES" in any case passes.
                return (vpaBankAccount3.getAccount().getDorvoZoLinked() == null || !vpaBankAccount3.getAccount().getDorvoZoLinked().equalsIgnoreCase("yes")) ? false : true;
            case 8:
                VpaAccount vpaAccount = (VpaAccount) object;
                int i5 = UpiSettingFragment.DEFAULT_INT;
                // Literal receiver makes this null-safe; the comparison is case-sensitive.
                return "CREDITLINE".equals(vpaAccount.getVpaCategory());
            case 9:
                VpaBankAccount vpaBankAccount4 = (VpaBankAccount) object;
                AppConstants appConstants = Utility.cachedConfig;
                return !UiHelpers.hasAccountType(vpaBankAccount4, "CREDIT");
            default:
                VpaBankAccount vpaBankAccount5 = (VpaBankAccount) object;
                AppConstants appConstants2 = Utility.cachedConfig;
                // Literal receiver makes this null-safe and gives the same result as case 7.
                return "YES".equalsIgnoreCase(vpaBankAccount5.getAccount().getDorvoZoLinked());
        }
    }
}
