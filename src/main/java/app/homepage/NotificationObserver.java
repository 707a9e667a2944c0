/*
 * Routes a notification item, delivered as a CollectRequestList through LiveData, to the home page
 * destination its notification type names. The item is first stored on the fragment as the
 * selected collect request. Items whose payload carries a UPI request id are marked read and may
 * open a transaction, invoice, voucher or history screen; later type checks open coupons, rewards,
 * UPI Lite, a credit card biller or AutoPay management. Each handled branch clears
 * MainActivity.payload and the fcmViewModel collect request LiveData before acting.
 */
package app.homepage;

import androidx.lifecycle.Observer;
import androidx.navigation.fragment.NavHostFragment;

import com.yesbank.yespaynext.R;
import com.bravevex.Billpayments.ElectricityBills.model.BillersCatList;
import com.bravevex.CollectMoney.model.CollectRequestList;
import com.bravevex.CollectMoney.model.RequestMarkRead;
import com.bravevex.MainActivity;
import com.bravevex.OnBoardingFlow.homepage.view.HomePageFragment;
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;
import com.bravevex.utils.ConstantMethods;
import com.bravevex.utils.Utility;

import app.bank.filter.TypeFilterPredicate;
import app.notification.NotificationViewModel;

public final class NotificationObserver implements Observer<Object> {
    public final HomePageFragment homePageFragment;
    public NotificationObserver(HomePageFragment fragment) {
        this.homePageFragment = fragment;
    }
    @Override
    public final void onChanged(Object it) {
        CollectRequestList list=(CollectRequestList)it;
        HomePageFragment homePageFragment = this.homePageFragment;
        // Null values, including those this observer's own branches set, are ignored.
        if (list == null) {
            return;
        }
        // Stored even when no branch below matches the type.
        homePageFragment.selectedCollectRequest = list;
        // Mark-read runs for every item with a UPI request id, whatever its type; the invoice
        // routing below also depends on that id.
        if (list.getPayload()!=null&&list.getPayload().getUpiRequestId() != null) {
            NotificationViewModel collectRequestViewModel = homePageFragment.collectRequestViewModel;

            String notificatioId = list.getNotificatioId();
            RequestMarkRead read=new RequestMarkRead();
            read.setId(notificatioId);
            collectRequestViewModel.markRead(read, homePageFragment.requireActivity());
            // One DEBIT ResponseSendMoney keyed by the request id serves as the argument for every
            // invoice-style screen in this block.
            ResponseSendMoney bbpsInvoiceDetails=new ResponseSendMoney();
            bbpsInvoiceDetails.setGatewayTransactionId(list.getPayload().getUpiRequestId());
            bbpsInvoiceDetails.setTransactionSubType("DEBIT");
            // In this chain only money_credited is matched ignoring case; the other types must
            // match exactly, so "BBPS" would open nothing.
            if (list.getNotificationType() == null) {
                // A missing type matches none of the branches below.
            }
            else if (list.getNotificationType().equals("bbps") || list.getNotificationType().equals("refund_bbps")) {

                MainActivity.payload = "";
                // Clearing the LiveData stops the same notification from being routed again when
                // the observer is next attached.
                homePageFragment.fcmViewModel.collectRequests.setValue(null);
                NavHostFragment.findNavController(homePageFragment).navigate(new TransactionDetailsAction(bbpsInvoiceDetails, "bbpsBillInvoice"));
            }
            else if (list.getNotificationType().equals("recharge") || list.getNotificationType().equals("refund_recharge")) {

                MainActivity.payload = "";
                homePageFragment.fcmViewModel.collectRequests.setValue(null);
                NavHostFragment.findNavController(homePageFragment).navigate(new TransactionDetailsAction(bbpsInvoiceDetails, "rechargeBillInvoice"));
            }
            else if (list.getNotificationType().equals("refund_giftcard")) {

                MainActivity.payload = "";
                homePageFragment.fcmViewModel.collectRequests.setValue(null);
                NavHostFragment.findNavController(homePageFragment).navigate(new TransactionDetailsAction(bbpsInvoiceDetails, "giftCardInvoice"));
            }
            else if (list.getNotificationType().equals("refund_voucher")) {

                MainActivity.payload = "";
                homePageFragment.fcmViewModel.collectRequests.setValue(null);
                // Voucher refunds go to their own details screen instead of the shared invoice
                // screen.
                NavHostFragment.findNavController(homePageFragment).navigate(new ActionHomeToGiftVoucherDetails(bbpsInvoiceDetails));
            } else if (list.getNotificationType().equalsIgnoreCase("money_credited")) {
                MainActivity.payload = "";
                homePageFragment.fcmViewModel.collectRequests.setValue(null);
                // Passes only the request id, not the DEBIT details object.
                Utility.navigateSafely(NavHostFragment.findNavController(homePageFragment), new TransactionHistoryAction(list.getPayload().getUpiRequestId()));

            }
        }


        // This chain runs whether or not the payload block above matched; all three chains test
        // different types, so at most one branch acts per item.
        if(list.getNotificationType()!=null&&list.getNotificationType().equalsIgnoreCase("COUPON_EXPIRY")) {
            MainActivity.payload = "";
            homePageFragment.fcmViewModel.collectRequests.setValue(null);
            NavHostFragment.findNavController(homePageFragment).navigate(R.id.action_HomePageFragment_to_myCouponFragment);
        }
        else if(list.getNotificationType()!=null&&list.getNotificationType().equalsIgnoreCase("YPNXT_REWARDS")) {
            MainActivity.payload = "";
            homePageFragment.fcmViewModel.collectRequests.setValue(null);
            // Reward and coin accrual notifications share this destination, both with no
            // arguments.
            NavHostFragment.findNavController(homePageFragment).navigate(R.id.action_HomePageFragment_to_MyRewardsHome, null);
        }
            else if(list.getNotificationType()!=null&&list.getNotificationType().equalsIgnoreCase("coins_accrual_communication")) {
                MainActivity.payload = "";
                homePageFragment.fcmViewModel.collectRequests.setValue(null);
                NavHostFragment.findNavController(homePageFragment).navigate(R.id.action_HomePageFragment_to_MyRewardsHome, null);
        }
            else if(list.getNotificationType()!=null&&list.getNotificationType().equalsIgnoreCase("upi_lite_communication")) {
                MainActivity.payload = "";
                homePageFragment.fcmViewModel.collectRequests.setValue(null);
                // Starts the UPI Lite flow through the view model instead of navigating.
                homePageFragment.fcmViewModel.startDorvoZo(homePageFragment.requireActivity());
        }else if(list.getNotificationType()!=null&&list.getNotificationType().equalsIgnoreCase("ypnxt_credit_card_communication")) {
            MainActivity.payload = "";
            homePageFragment.fcmViewModel.collectRequests.setValue(null);
            // Picks the first loaded bill category that TypeFilterPredicate(3) accepts; when none
            // does, nothing is opened.
            BillersCatList billerCategory= (BillersCatList) ConstantMethods.loadBillCategories(homePageFragment.requireActivity()).stream().filter(new TypeFilterPredicate(3)).findFirst().orElse(null);

            if(billerCategory!=null){
                // Resolves a string resource whose name equals the category's bill_cat_id, giving
                // the display name passed on as catname.
                int stringId = homePageFragment.requireContext().getResources().getIdentifier(billerCategory.getBill_cat_id(), "string", homePageFragment.requireActivity().getPackageName());

                // State and city selections go in empty, so the screen receives only the category
                // id and its display name.
                Utility.navigateSafely(NavHostFragment.findNavController(homePageFragment), new RecentlyPaidBillAction(billerCategory.getId().toString(),"","",homePageFragment.requireContext().getString(stringId)));

            }
        }

        // Every mandate type in this list is matched ignoring case and opens AutoPay management.
        if (list.getNotificationType()!=null&&(list.getNotificationType().equalsIgnoreCase("MANDATE_EXECUTED_SUCCESSFULLY_ONE_TIME") ||
                list.getNotificationType().equalsIgnoreCase("RECURRING_MANDATE_EXECUTED_SUCCESSFULLY") ||
                list.getNotificationType().equalsIgnoreCase("IPO_MANDATE_EXECUTED_SUCCESSFULLY") ||
                list.getNotificationType().equalsIgnoreCase("IPO_MANDATE_REVOKED") ||
                list.getNotificationType().equalsIgnoreCase("RECURRING_MANDATE_REVOKED") ||
                list.getNotificationType().equalsIgnoreCase("IPO_MANDATE_REVOKE") ||
                list.getNotificationType().equalsIgnoreCase("RECURRING_MANDATE_REVOKE") ||
                list.getNotificationType().equalsIgnoreCase("MANDATE_REVOKE_FAILED") ||
                list.getNotificationType().equalsIgnoreCase("MANDATE_REVOKED") ||
                list.getNotificationType().equalsIgnoreCase("DORVOZO_MANDATE_REVOKED") ||
                list.getNotificationType().equalsIgnoreCase("DORVOZO_MANDATE_REVOKE"))) {
            MainActivity.payload = "";
            homePageFragment.fcmViewModel.collectRequests.setValue(null);
            // True for one-time execution and the REVOKED forms; for example IPO_MANDATE_REVOKED
            // gives true, while IPO_MANDATE_REVOKE, MANDATE_REVOKE_FAILED and the recurring or IPO
            // execution types give false.
            boolean isSuccess = list.getNotificationType().equalsIgnoreCase("MANDATE_EXECUTED_SUCCESSFULLY_ONE_TIME") ||
                    list.getNotificationType().equalsIgnoreCase("IPO_MANDATE_REVOKED") ||
                    list.getNotificationType().equalsIgnoreCase("RECURRING_MANDATE_REVOKED") ||
                    list.getNotificationType().equalsIgnoreCase("MANDATE_REVOKED") ||
                    list.getNotificationType().equalsIgnoreCase("DORVOZO_MANDATE_REVOKED");
            Utility.navigateSafely(NavHostFragment.findNavController(homePageFragment), new ActionHomePageFragmentToManageAutoPayFragment(isSuccess));
        }

    }
}
