/*
 * Decides whether one list element passes a filter, choosing among nineteen conditions by the kind
 * fixed at construction. Each case casts the element to its own model type, so a mismatched
 * element throws ClassCastException, and every kind outside 0 to 17 reaches the default
 * linked-flag test. Case 12 reads a static list and cases 12 and 13 clear a local result that
 * starts true; the rest return directly. String checks differ in case handling and null safety
 * from case to case, so similar-looking cases can disagree on "TRUE" or on a missing value.
 */
package app.bank.filter;

import androidx.camera.camera2.internal.UiHelpers;

import com.bravevex.Billpayments.ElectricityBills.model.BillersCatList;
import com.bravevex.HelpAndSupport.model.CategoriesModel;
import com.bravevex.LoginFlow.upiqr.UpiQrMainFragment;
import com.bravevex.MainActivity;
import com.bravevex.OnBoardingFlow.bankselection.model.BankResponse;
import com.bravevex.OnBoardingFlow.homepage.view.HomePageFragment;
import com.bravevex.OnBoardingFlow.linkaccount.view.LinkBankFragment;
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;
import com.bravevex.SendMoney.UpiPayAmount.view.PayBankFragment;
import com.bravevex.TeldaVo.model.VpaAccount;
import com.bravevex.TeldaVo.view.UpiSettingFragment;
import banner.BottomBannerFragment;
import com.bravevex.commonmodel.UserBankAccount;
import com.bravevex.commonmodel.VpaBankAccount;
import network3.AppConstants;
import com.bravevex.utils.Utility;

import java.util.function.Predicate;

public final class TypeCheckPredicate implements Predicate<Object> {

    /**
     * Chooses the branch in test; unlisted values fall to the default branch.
     */
    public final int kind;

    public TypeCheckPredicate(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean test(Object object) {
        // Starts true and is cleared only by cases 12 and 13; all other cases return their own
        // expressions.
        boolean matches = true;
        switch (this.kind) {
            case 0:
                VpaBankAccount vpaBankAccount = (VpaBankAccount) object;
                int i = UpiQrMainFragment.DEFAULT_POSITION;
                // Passes accounts for which the hasAccountType check with CREDITLINE is true.
                return UiHelpers.hasAccountType(vpaBankAccount, "CREDITLINE");
            case 1:
                return ((BankResponse) object).isChecked();
            case 2:
                CategoriesModel opCategory = (CategoriesModel) object;
                int i2 = BottomBannerFragment.DEFAULT_VALUE;
                // Trims and ignores case before comparing, so padded or upper-case labels still
                // match; a null category throws.
                return opCategory.getCategory().trim().equalsIgnoreCase("yes pay coins");
            case 3:
                CategoriesModel categoriesModel = (CategoriesModel) object;
                int i3 = com.bravevex.OnBoardingFlow.homepage.view.HomePageFragment.INITIAL_PAGE;
                return categoriesModel.getCategory().trim().equalsIgnoreCase("yes pay coins");
            case 4:
                BillersCatList billersCatList = (BillersCatList) object;
                int i4 = HomePageFragment.INITIAL_PAGE;
                // Exact, case-sensitive comparison; cases 4 and 5 differ only in the bill category
                // they accept.
                return billersCatList.getBill_cat_id().equals("mobile_postpaid");
            case 5:
                BillersCatList billersCatList2 = (BillersCatList) object;
                int i5 = HomePageFragment.INITIAL_PAGE;
                return billersCatList2.getBill_cat_id().equals("DTH");
            case 6:
                VpaBankAccount vpaBankAccount2 = (VpaBankAccount) object;
                // The null check comes first, so an account with no linked flag gives false
                // instead of throwing; "yes" in any case passes.
                return vpaBankAccount2.getAccount().getDorvoZoLinked() != null && vpaBankAccount2.getAccount().getDorvoZoLinked().equalsIgnoreCase("YES");
            case 7:
                VpaBankAccount vpaBankAccount3 = (VpaBankAccount) object;
                int i6 = LinkBankFragment.NO_FLAG;
                // Passes only when both the CREDIT and the CREDITLINE checks are false.
                return (UiHelpers.hasAccountType(vpaBankAccount3, "CREDIT") || UiHelpers.hasAccountType(vpaBankAccount3, "CREDITLINE")) ? false : true;
            case 8:
                return ((UserBankAccount) object).isChecked();
            case 9:
                // A pin status of "y" or "Y" passes; a null status throws.
                return ((ResponseSendMoney) object).getPinStatus().equalsIgnoreCase("Y");
            case 10:
                ResponseSendMoney responseSendMoney = (ResponseSendMoney) object;
                // True only for a non-empty MCC other than 0000; null, empty and 0000 all give
                // false.
                return (responseSendMoney.getMcc() == null || responseSendMoney.getMcc().isEmpty() || responseSendMoney.getMcc().equalsIgnoreCase("0000")) ? false : true;
            case 11: {
                VpaBankAccount vpaBankAccount4 = (VpaBankAccount) object;
                // Case-sensitive, unlike the check in case 16, so a flag of "TRUE" fails here.
                return vpaBankAccount4.getIsDefault().equals("true");
            }
            case 12:
                VpaBankAccount vpaBankAccount5 = (VpaBankAccount) object;
                int i7 = PayBankFragment.DEFAULT_FLAG;
                // Passes only when the account's unique id is in MainActivity.stringList and the
                // "dorvoZo" check is false; the list is read at call time.
                if (!MainActivity.stringList.contains(vpaBankAccount5.getAccount().getBankAccountUniqueId()) || UiHelpers.hasAccountType(vpaBankAccount5, "dorvoZo")) {
                    matches = false;
                }
                return matches;
            case 13:
                VpaBankAccount vpaBankAccount6 = (VpaBankAccount) object;
                int i8 = PayBankFragment.DEFAULT_FLAG;
                // Clears the result when the account is CREDIT or the default flag is not exactly
                // "true", so only default non-credit accounts pass.
                if (UiHelpers.hasAccountType(vpaBankAccount6, "CREDIT") || !vpaBankAccount6.getIsDefault().equals("true")) {
                    matches = false;
                }
                return matches;
            case 14:
                VpaBankAccount vpaBankAccount7 = (VpaBankAccount) object;
                int i9 = PayBankFragment.DEFAULT_FLAG;
                // Exact match on "true"; a null value throws.
                return vpaBankAccount7.getAccount().getUpiInternational().equals("true");
            case 15:
                VpaAccount vpaAccount = (VpaAccount) object;
                int i10 = UpiSettingFragment.DEFAULT_INT;
                // The literal is the receiver, so a null status gives false; "active" in lower
                // case does not match.
                return "ACTIVE".equals(vpaAccount.getStatus());
            case 16:
                VpaBankAccount vpaBankAccount8 = (VpaBankAccount) object;
                AppConstants appConstants = Utility.cachedConfig;
                // Same rule as case 13 except the default flag ignores case, so "TRUE" passes
                // here.
                return (UiHelpers.hasAccountType(vpaBankAccount8, "CREDIT") || !vpaBankAccount8.getIsDefault().equalsIgnoreCase("true")) ? false : true;
            case 17:
                VpaBankAccount vpaBankAccount9 = (VpaBankAccount) object;
                AppConstants appConstants2 = Utility.cachedConfig;
                // Null-safe and case-insensitive comparison of the raw account type.
                return "CREDITLINE".equalsIgnoreCase(vpaBankAccount9.getAccount().getType());
            default:
                VpaBankAccount vpaBankAccount10 = (VpaBankAccount) object;
                AppConstants appConstants3 = Utility.cachedConfig;
                // Same test as case 6: a null flag gives false and "YES" in any case passes.
                return vpaBankAccount10.getAccount().getDorvoZoLinked() != null && vpaBankAccount10.getAccount().getDorvoZoLinked().equalsIgnoreCase("yes");
        }
    }
}
