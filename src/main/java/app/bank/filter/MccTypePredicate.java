/*
 * Tests one list element against one of fourteen conditions, chosen by the kind given at
 * construction, so a single class can serve as many different filters. Each case casts the element
 * to the model type it expects, so an element of another type throws ClassCastException. Any kind
 * outside 0 to 12 falls to the default account-type check. Most cases read fields without null
 * checks, so a null category, event, bill category id, default flag or account type throws instead
 * of returning false. Case 3 also reads a static flag on every call, so its answer for the same
 * element can change between calls.
 */
package app.bank.filter;

import androidx.camera.camera2.internal.UiHelpers;

import com.bravevex.Billpayments.ElectricityBills.model.BillersCatList;
import com.bravevex.HelpAndSupport.model.CategoriesModel;
import com.bravevex.LoginFlow.upiqr.UpiQrMainFragment;
import com.bravevex.OnBoardingFlow.bankselection.model.BankResponse;
import com.bravevex.OnBoardingFlow.homepage.view.HomePageFragment;
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;
import com.bravevex.SendMoney.UpiPayAmount.view.PayBankFragment;
import com.bravevex.TeldaVo.model.VpaAccount;
import banner.MidBannerFragment;
import com.bravevex.commonmodel.OverlayModel;
import com.bravevex.commonmodel.UserBankAccount;
import com.bravevex.commonmodel.VpaBankAccount;
import network3.AppConstants;
import com.bravevex.utils.ConstantMethods;
import com.bravevex.utils.OverlayEventEnum;
import com.bravevex.utils.Utility;

import java.util.function.Predicate;

public final class MccTypePredicate implements Predicate<Object> {

    /**
     * Selects the switch case in test; it is fixed for the predicate's lifetime, and negative or
     * large values reach the default branch.
     */
    public final int kind;

    public MccTypePredicate(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean test(Object object) {
        // Starts false; only cases 1, 7, 8 and 9 set it, and every other case returns its own
        // expression.
        boolean matches = false;
        switch (this.kind) {
            case 0:
                VpaAccount vpaAccount = (VpaAccount) object;
                int i = UpiQrMainFragment.DEFAULT_POSITION;
                // The literal is the receiver, so a null category gives false instead of throwing;
                // the match is case-sensitive.
                return "CREDITLINE".equals(vpaAccount.getVpaCategory());
            case 1:
                // Strict bound: a rank of 6 passes, while 7 or higher fails.
                if (((BankResponse) object).getRank() < 7) {
                    matches = true;
                }
                return matches;
            case 2:
                CategoriesModel categoriesModel = (CategoriesModel) object;
                int i2 = MidBannerFragment.DEFAULT_VALUE;
                return categoriesModel.getCategory().trim().equalsIgnoreCase("yes pay coins");
            case 3: {
                OverlayModel overlayModel = (OverlayModel) object;
                int i3 = HomePageFragment.INITIAL_PAGE;
                // Read at call time: while the flag is set, only the REGISTRATION overlay passes;
                // otherwise only the LOGIN overlay passes, compared through the enum's toString.
                if (ConstantMethods.isTransactionLocked) {
                    return overlayModel.getEvent().equals(OverlayEventEnum.REGISTRATION.toString());
                }
                return overlayModel.getEvent().equals(OverlayEventEnum.LOGIN.toString());
            }
            case 4:
                BillersCatList billersCatList = (BillersCatList) object;
                int i4 = HomePageFragment.INITIAL_PAGE;
                // Exact, case-sensitive match, and a null bill category id throws.
                return billersCatList.getBill_cat_id().equals("Electricity");
            case 5:
                VpaBankAccount vpaBankAccount = (VpaBankAccount) object;
                int i5 = HomePageFragment.INITIAL_PAGE;
                // Passes only when the supported-versions text is non-null, contains the listed
                // version string and the CREDIT account-type check is false. contains is a
                // substring test, so longer text that includes the string also passes.
                return (vpaBankAccount.getAccount().getVersionsSupportedCSV() == null || !vpaBankAccount.getAccount().getVersionsSupportedCSV().contains("2.91") || UiHelpers.hasAccountType(vpaBankAccount, "CREDIT")) ? false : true;
            case 6:
                return ((UserBankAccount) object).isChecked();
            case 7:
                ResponseSendMoney responseSendMoney = (ResponseSendMoney) object;
                // Passes for a null or empty MCC, or one equal to 0000 ignoring case; case 8 is
                // its exact negation.
                if (responseSendMoney.getMcc() == null || responseSendMoney.getMcc().isEmpty() || responseSendMoney.getMcc().equalsIgnoreCase("0000")) {
                    matches = true;
                }
                return matches;
            case 8:
                ResponseSendMoney responseSendMoney2 = (ResponseSendMoney) object;
                // Passes only for a non-empty MCC other than 0000, so a real merchant code such as
                // 5411 gives true.
                if (responseSendMoney2.getMcc() != null && !responseSendMoney2.getMcc().isEmpty() && !responseSendMoney2.getMcc().equalsIgnoreCase("0000")) {
                    matches = true;
                }
                return matches;
            case 9:
                ResponseSendMoney responseSendMoney3 = (ResponseSendMoney) object;
                if (responseSendMoney3.getMcc() == null || responseSendMoney3.getMcc().isEmpty() || responseSendMoney3.getMcc().equalsIgnoreCase("0000")) {
                    matches = true;
                }
                return matches;
            case 10:
                VpaBankAccount vpaBankAccount2 = (VpaBankAccount) object;
                int i6 = PayBankFragment.DEFAULT_FLAG;
                return !UiHelpers.hasAccountType(vpaBankAccount2, "CREDIT");
            case 11:
                VpaBankAccount vpaBankAccount3 = (VpaBankAccount) object;
                AppConstants appConstants = Utility.cachedConfig;
                // Ignores case, so "TRUE" also passes, and a null flag throws.
                return vpaBankAccount3.getIsDefault().equalsIgnoreCase("true");
            case 12:
                VpaBankAccount vpaBankAccount4 = (VpaBankAccount) object;
                AppConstants appConstants2 = Utility.cachedConfig;
                // Compares the account type string directly instead of using the hasAccountType
                // helper; "credit" in any case is rejected.
                return !vpaBankAccount4.getAccount().getType().equalsIgnoreCase("CREDIT");
            default:
                VpaBankAccount vpaBankAccount5 = (VpaBankAccount) object;
                AppConstants appConstants3 = Utility.cachedConfig;
                // Rejects the types CREDIT, SOD and UOD in any letter case and passes every other
                // type; a null type throws at the first comparison.
                return (vpaBankAccount5.getAccount().getType().equalsIgnoreCase("CREDIT") || vpaBankAccount5.getAccount().getType().equalsIgnoreCase("SOD") || vpaBankAccount5.getAccount().getType().equalsIgnoreCase("UOD")) ? false : true;
        }
    }
}
