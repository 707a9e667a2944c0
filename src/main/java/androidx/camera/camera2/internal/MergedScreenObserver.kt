/*
 * Routes each value from a LiveData-style androidx.lifecycle Observer to one screen handler,
 * chosen by the integer kind given at construction, with target being that screen instance. Each
 * branch casts target and value to the types its case expects. It then does one of four things:
 * toggles a progress dialog, shows a Toast, fills views and adapters on the screen, or navigates
 * with the screen's NavController. The observer keeps no state of its own beyond target and kind.
 * Every effect lands on fields of the target screen, its view models, or a shared field on
 * MainActivity.
 */
package androidx.camera.camera2.internal

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment.Companion.findNavController
import banner.BottomBannerFragment
import banner.MidBannerFragment
import banner.SwitchedArrayListSupplier
import banner.TopBannerFragment
import app.collect.ui.IncomingRequestsFragment
import app.collect.ui.NotificationToUpiPayAmountArgs
import com.yesbank.yespaynext.R
import com.bravevex.Billpayments.ElectricityBills.view.BillStatusCountDownTimer
import com.bravevex.Billpayments.ElectricityBills.view.BillStatusFragment
import com.bravevex.Billpayments.ElectricityBills.view.EnterFetchBillDetailsActivity
import com.bravevex.Billpayments.ElectricityBills.view.RecentlyPaidBillForBillerCatActivity
import com.bravevex.Billpayments.ElectricityBills.view.RecentlyPaidTaltazoHistoryAction
import com.bravevex.Billpayments.ElectricityBills.view.YesBankTaltazoDetailsArgs
import com.bravevex.HelpAndSupport.model.CategoriesModel
import com.bravevex.HelpAndSupport.model.HelpSupportResponse
import com.bravevex.HelpAndSupport.view.ComplainStatusFragment
import com.bravevex.HelpAndSupport.view.HelpandSupportRad2Fragment
import com.bravevex.History.view.RecentPayeeNavAction
import com.bravevex.History.view.TransactionHistoryFragment
import com.bravevex.History.view.TransactionHistorySearchFragment
import com.bravevex.History.view.TransactionHistorySearchToTransactionListDirections
import com.bravevex.History.view.TransactionHistorySearchToUpiPayAmountAction
import com.bravevex.History.view.UpiPayAmountNavAction
import com.bravevex.MainActivity
import com.bravevex.OnBoardingFlow.bankselection.view.BankSelectionFragment
import com.bravevex.SendMoney.BankMoneyTransfer.view.UpiPaymentFragment
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney
import com.bravevex.SendMoney.UpiPayAmount.view.UpiPayAmountFragment
import com.bravevex.SendMoney.payupi.model.ResponseSavePayee
import com.bravevex.TeldaVo.model.JpResponse
import com.bravevex.commonmodel.ResponseModel
import com.bravevex.coupon.model.ChooseCouponModel
import com.bravevex.coupon.view.ChooseCouponFragment
import com.bravevex.coupon.view.CouponCategoryFragment
import com.bravevex.coupon.view.CouponClaimDetailsFragment
import com.bravevex.coupon.view.MyCouponFragment
import com.bravevex.giftVoucher.model.FetchBrandResponse
import com.bravevex.giftVoucher.view.CategoryDetailsFragment
import com.bravevex.giftVoucher.view.GiftVoucherDetailsFragment
import com.bravevex.giftVoucher.view.GiftVoucherHomepageSearchFragment
import com.bravevex.giftVoucher.view.GiftVouchersMainFragment
import com.bravevex.giftVoucher.view.MyWishListFragment
import com.bravevex.giftVoucher.view.Type
import com.bravevex.giftcard.model.MyGiftCardModel
import com.bravevex.giftcard.view.GiftCardDetailsFragment
import com.bravevex.myRewards.model.MyCashback
import com.bravevex.myRewards.view.CashbackTabFragment
import com.bravevex.myRewards.view.CouponsTabFragment
import com.bravevex.network.ServerResponseCode
import com.bravevex.referral.model.MyReferralResponse
import com.bravevex.referral.view.ExpiredFragment
import com.bravevex.referral.view.InvitedFragment
import com.bravevex.referral.view.ReferralInviteFragment
import com.bravevex.utils.ConstantMethods
import com.bravevex.utils.Utility
import com.bravevex.yesbankTaltazo.model.TaltazoListResponse
import viewutils.ViewFinder
import app.filter.AccountFilter
import app.homepage.ActionHomeToHelpSupport
import app.nav.payment.ActionUpiPaymentFragmentToUpiPayAmount
import java.util.stream.Collectors

// Observer shared by several screens; the case id selects which screen's handler runs.
class MergedScreenObserver(@JvmField val target: Any, @JvmField val kind: Int)
        : Observer<Any?> {
    /**
     * Case id kind picks the handler and fixes the types: target must be the screen class cast in that
     * case and value the payload type cast there. Any other pairing throws ClassCastException.
     */
    override fun onChanged(value: Any?) {
        // No code follows the when, so the return statements in kinds 5, 13, 27, 28 and the else
        // branch end the call just as falling out of a branch does. Anything added after the when
        // would be skipped by those branches and still run for the others.
        when (kind) {
            // Kinds 0, 1, 6, 12, 18, 20, 23, 25 and 26 (a library observer, and duplicates of observers the
            // screens hold themselves, on members they lack) are never constructed.
            2 -> {
                // The Int payload is passed on unchanged, null included, together with the
                // screen's progressState and its activity. What the visibility value means is left
                // to Utility.toggleProgressDialog.
                val enterFetchBillDetailsActivity = target as EnterFetchBillDetailsActivity
                val visibility = value as Int?
                Utility.toggleProgressDialog(
                        enterFetchBillDetailsActivity.progressState,
                        enterFetchBillDetailsActivity.requireActivity(),
                        visibility)
            }
            3 -> {
                val recentlyPaidBillForBillerCatActivity = target as RecentlyPaidBillForBillerCatActivity
                // The value is dereferenced with !!, so a null delivery throws
                // NullPointerException. A response whose code differs from YPNXT000 is ignored,
                // with no message shown.
                val response = value as ResponseModel<*>?
                if (response!!.responseCode == ServerResponseCode.YPNXT000.toString()) {
                    val taltazoResponse = response.responseBody as TaltazoListResponse?
                    if (taltazoResponse!!.consumerList != null && taltazoResponse.consumerList.size == 1) {
                        // The first consumer goes to the details action when its m2Pfastags list
                        // is non-null and non-empty. A null or empty list sends it to the history
                        // action.
                        if (taltazoResponse.consumerList[0].m2Pfastags != null && !taltazoResponse.consumerList[0].m2Pfastags!!.isEmpty()) {
                            findNavController(recentlyPaidBillForBillerCatActivity).navigate(
                                    YesBankTaltazoDetailsArgs(
                                            taltazoResponse.consumerList[0]
                                    )
                            )
                        } else {
                            findNavController(recentlyPaidBillForBillerCatActivity).navigate(
                                    RecentlyPaidTaltazoHistoryAction(
                                            taltazoResponse.consumerList[0]
                                    )
                            )
                        }
                    } else {
                        // This path hands null as the third argument, so no arguments travel with
                        // the enter-vehicle action.
                        DialogTextHelpers.navigate(
                                findNavController(recentlyPaidBillForBillerCatActivity),
                                R.id.action_RecentlyPaidBillForBillerCatActivity_to_YesBankTaltaZoEnterVehicle,
                                null
                        )
                    }
                }
            }
            4 -> {
                val incomingRequestsFragment = target as IncomingRequestsFragment
                val resp = value as ResponseModel<*>?
                if (resp != null) {
                    val responseCode = resp.responseCode
                    val responseMessage = resp.responseMessage
                    if (responseCode == "YPNXT000") {
                        val payee = resp.responseBody as ResponseSavePayee
                        payee.vpa = payee.vpa
                        payee.payeeType = payee.payeeType
                        payee.registeredBankName = payee.registeredBankName
                        // The mobileNumber, bankName and accountNumber fields are replaced by an
                        // empty string when null. The pay-amount screen therefore receives a
                        // non-null string for each of them.
                        payee.mobileNumber = if (payee.mobileNumber != null) payee.mobileNumber else ""
                        payee.bankName = if (payee.bankName != null) payee.bankName else ""
                        payee.accountNumber = if (payee.accountNumber != null) payee.accountNumber else ""
                        // transactorId is filled from payeeId, so both carry the same value when
                        // the payee is handed on.
                        payee.transactorId = payee.payeeId
                        // The payee type is normalised before navigation. Null or "scan" becomes
                        // "UPI", and any other value, such as "VPA", is kept as it is.
                        payee.payeeType =
                                if (payee.payeeType == null || payee.payeeType == "scan") "UPI" else payee.payeeType
                        // The selected request is passed along with the payee, with
                        // "payCollectRequest" as the third argument of the action.
                        Utility.navigateSafely(
                                findNavController(incomingRequestsFragment),
                                NotificationToUpiPayAmountArgs(
                                        payee,
                                        incomingRequestsFragment.selectedRequest,
                                        "payCollectRequest"
                                )
                        )
                    } else {
                        Toast.makeText(incomingRequestsFragment.activity, responseMessage, Toast.LENGTH_LONG)
                                .show()
                    }
                    // This runs after both the navigation and the Toast path, so verifyResult is
                    // cleared whatever the code was. If that null comes back to this handler, the
                    // null check above makes it a no-op.
                    incomingRequestsFragment.collectViewModel.verifyResult.setValue(null)
                }
            }
            5 -> {
                val helpandSupportRad2Fragment = target as HelpandSupportRad2Fragment
                val response = value as ResponseModel<*>?
                if (response != null) {
                    // Three conditions must all hold to fill the screen: a non-null response, a
                    // non-null body and the YPNXT000 code. Failing any one of them drops through
                    // to the sorry layout below.
                    if (response.responseBody != null) {
                        if (response.responseCode == ServerResponseCode.YPNXT000.toString()) {
                            helpandSupportRad2Fragment.searchLayout.visibility = View.VISIBLE
                            helpandSupportRad2Fragment.mainScroll.visibility = View.VISIBLE
                            // The body is cast to HelpSupportResponse for each of the three reads.
                            // A body of another type throws ClassCastException at the first cast.
                            helpandSupportRad2Fragment.supportResponse =
                                    response.responseBody as HelpSupportResponse?
                            helpandSupportRad2Fragment.categories =
                                    (response.responseBody as HelpSupportResponse).categories
                            // Each adapter receives the new list before notifyDataSetChanged is
                            // called. Notifying first would redraw the old data.
                            helpandSupportRad2Fragment.categoriesAdapter.categories =
                                    helpandSupportRad2Fragment.categories
                            helpandSupportRad2Fragment.categoriesAdapter.notifyDataSetChanged()
                            helpandSupportRad2Fragment.questions =
                                    (response.responseBody as HelpSupportResponse).top_questions
                            helpandSupportRad2Fragment.questionsAdapter.questions =
                                    helpandSupportRad2Fragment.questions
                            helpandSupportRad2Fragment.questionsAdapter.notifyDataSetChanged()
                            // The early return keeps the sorry layout from being shown after a
                            // successful load. Note that this branch only ever shows the sorry
                            // layout and never hides it.
                            return
                        }
                    }
                }
                helpandSupportRad2Fragment.sorryLayout.visibility = View.VISIBLE
                return
            }
            7 -> {
                val transactionHistoryFragment = target as TransactionHistoryFragment
                // The cast is to a non-null type, so a null delivery throws rather than being
                // skipped.
                val model = value as ResponseModel<*>
                val responseCode = model.responseCode
                val responseMessage = model.responseMessage
                if (responseCode == "YPNXT000") {
                    val payee = model.responseBody as ResponseSavePayee
                    payee.vpa = payee.vpa
                    payee.payeeType = payee.payeeType
                    payee.registeredBankName = payee.registeredBankName
                    payee.mobileNumber = if (payee.mobileNumber != null) payee.mobileNumber else ""
                    payee.bankName = if (payee.bankName != null) payee.bankName else ""
                    payee.accountNumber = if (payee.accountNumber != null) payee.accountNumber else ""
                    payee.transactorId = payee.payeeId
                    // The same normalisation as kind 4 applies: null or "scan" becomes "UPI".
                    payee.payeeType =
                            if (payee.payeeType == null || payee.payeeType == "scan") "UPI" else payee.payeeType
                    payee.blocked = payee.blocked
                    payee.profilePhotoUrl = payee.profilePhotoUrl
                    payee.pinStatus = payee.pinStatus
                    payee.isAllowedCl = payee.isAllowedCl
                    // Only the exact string "true" counts as blocked. Example: "false", "TRUE" or
                    // null all go to the pay-amount action with "upi", while "true" goes to the
                    // recent-payee action.
                    if (payee.blocked == null || payee.blocked != "true") {
                        findNavController(transactionHistoryFragment).navigate(
                                UpiPayAmountNavAction(
                                        payee,
                                        "upi"
                                )
                        )
                    } else {
                        findNavController(transactionHistoryFragment).navigate(
                                RecentPayeeNavAction(
                                        payee
                                )
                        )
                    }
                } else {
                    // Any code other than YPNXT000 shows the server's message and does not
                    // navigate.
                    Toast.makeText(transactionHistoryFragment.activity, responseMessage, Toast.LENGTH_LONG)
                            .show()
                }
            }
            8 -> {
                val transactionHistorySearchFragment = target as TransactionHistorySearchFragment
                // This is the search screen's copy of kind 7. The payee handling is identical, but
                // it navigates with the search screen's own two actions.
                val model = value as ResponseModel<*>
                val responseCode = model.responseCode
                val responseMessage = model.responseMessage
                if (responseCode == "YPNXT000") {
                    val payee = model.responseBody as ResponseSavePayee
                    payee.vpa = payee.vpa
                    payee.payeeType = payee.payeeType
                    payee.registeredBankName = payee.registeredBankName
                    payee.mobileNumber = if (payee.mobileNumber != null) payee.mobileNumber else ""
                    payee.bankName = if (payee.bankName != null) payee.bankName else ""
                    payee.accountNumber = if (payee.accountNumber != null) payee.accountNumber else ""
                    payee.transactorId = payee.payeeId
                    payee.payeeType =
                            if (payee.payeeType == null || payee.payeeType == "scan") "UPI" else payee.payeeType
                    payee.blocked = payee.blocked
                    payee.profilePhotoUrl = payee.profilePhotoUrl
                    payee.pinStatus = payee.pinStatus
                    // Blocked is tested against the exact string "true" here as well. A null or
                    // any other value opens the pay-amount action.
                    if (payee.blocked == null || payee.blocked != "true") {
                        findNavController(transactionHistorySearchFragment).navigate(
                                TransactionHistorySearchToUpiPayAmountAction(
                                        payee,
                                        "upi"
                                )
                        )
                    } else {
                        findNavController(transactionHistorySearchFragment).navigate(
                                TransactionHistorySearchToTransactionListDirections(
                                        payee
                                )
                        )
                    }
                } else {
                    Toast.makeText(
                            transactionHistorySearchFragment.activity,
                            responseMessage,
                            Toast.LENGTH_LONG
                    ).show()
                }
            }
            9 -> {
                val bankSelectionFragment = target as BankSelectionFragment
                // The Int is a status code from the bank-selection flow. 0, 8, -1 and -2 each have
                // a branch, and any other value does nothing.
                val posCode = value as Int?
                try {
                    // A null posCode throws at the !! inside the try, so the exception is caught
                    // and the branch ends with no effect.
                    if (posCode!!.toInt() == 0) {
                        // Code 0 opens the approach dialog with the banks currently checked in the
                        // view model.
                        bankSelectionFragment.showApproachDialog(bankSelectionFragment.viewModel.getCheckedBanks())
                    } else if (posCode.toInt() == 8) {
                        val bundle = Bundle()
                        // fromScreen is copied into the bundle only when it matches one of the
                        // listed sources. Example: "homePage_offer" matches through contains,
                        // "upi_od" matches through the case-insensitive compare, and "settings"
                        // leaves the key out.
                        if (bankSelectionFragment.fromScreen != null) {
                            if (bankSelectionFragment.fromScreen == "addBank"
                                    || bankSelectionFragment.fromScreen == "selfTransfer"
                                    || bankSelectionFragment.fromScreen == "payAmount"
                                    || bankSelectionFragment.fromScreen.contains("mandate")
                                    || bankSelectionFragment.fromScreen == "dorvoZo"
                            ) {
                                // Both lists put the same key with the same value. They are kept
                                // as separate conditions, but the result is identical for either
                                // match.
                                bundle.putString("fromScreen", bankSelectionFragment.fromScreen)
                            } else if (bankSelectionFragment.fromScreen == "UPI_ATM"
                                    || bankSelectionFragment.fromScreen == "AddCreditCard"
                                    || bankSelectionFragment.fromScreen == "creditCard"
                                    || bankSelectionFragment.fromScreen == "payAmountCreditCard"
                                    || bankSelectionFragment.fromScreen == "noBankFound"
                                    || bankSelectionFragment.fromScreen == "UPI_CC"
                                    || bankSelectionFragment.fromScreen
                                            .equals(
                                                    "UPI_OD",
                                                    ignoreCase = true
                                            ) || bankSelectionFragment.fromScreen
                                            .contains("homePage")
                                    || bankSelectionFragment.fromScreen == "CREDIT_LINE"
                            ) {
                                bundle.putString("fromScreen", bankSelectionFragment.fromScreen)
                            }
                        }
                        // savePayee goes into the bundle only when non-null. fetchedAccount is put
                        // unconditionally, even if it is null.
                        if (bankSelectionFragment.savePayee != null) {
                            bundle.putSerializable(
                                    "responseSavePayee",
                                    bankSelectionFragment.savePayee
                            )
                        }
                        bundle.putSerializable(
                                "fetchedAccount",
                                bankSelectionFragment.viewModel.fetchedAccount
                        )
                        // The search box is cleared before navigating to the link-bank screen.
                        bankSelectionFragment.searchEdit.setText("")
                        findNavController(bankSelectionFragment)
                                .navigate(
                                        R.id.action_bankSelectionFragment_to_linkBankFragment,
                                        bundle,
                                        null
                                )
                        // The approach dialog is dismissed only after navigate returns. If
                        // navigate throws, the catch below leaves the dialog open.
                        bankSelectionFragment.approachDialog.dismiss()
                    } else if (posCode.toInt() == -1) {
                        // In every -1 case the approach dialog is dismissed first. One of three
                        // messages then follows, depending on where the flow started.
                        bankSelectionFragment.approachDialog.dismiss()
                        // Credit-card sources, including any fromScreen containing "homePage", get
                        // the no-credit-card message.
                        if (bankSelectionFragment.fromScreen != null && (bankSelectionFragment.fromScreen == "creditCard" || bankSelectionFragment.fromScreen == "AddCreditCard" || bankSelectionFragment.fromScreen == "payAmountCreditCard" || bankSelectionFragment.fromScreen
                                        .contains("homePage"))
                        ) {
                            (bankSelectionFragment.activity as MainActivity).showInfoDialog(
                                    bankSelectionFragment.activity,
                                    bankSelectionFragment.requireActivity().getString(R.string.it_looks_like_no_credit_card_is_associated_with_the_selected_bank_You_may_try_with_other_banks_where_your_credit_card_is_linked),
                                    bankSelectionFragment.requireActivity().getString(R.string.oops)
                            )
                        } else if (bankSelectionFragment.fromScreen != null && bankSelectionFragment.fromScreen == "CREDIT_LINE") {
                            val string = bankSelectionFragment.requireActivity().getString(R.string.there_seems_to_be_an_issue_please_try_again_using_a_different_bank)
                            val string1 = bankSelectionFragment.requireActivity().getString(R.string.oops)
                            val mainActivity = bankSelectionFragment.activity as MainActivity
                            var hasResponse = false
                            // This reads fetchedAccount.jpResponse, so fetchedAccount must be
                            // non-null here. Otherwise the exception is swallowed by the catch and
                            // no dialog is shown.
                            if (bankSelectionFragment.viewModel.fetchedAccount.jpResponse.isNotEmpty()) {
                                hasResponse = true
                            }
                            var hasPayload = false
                            // Only the first jpResponse entry is examined, and it is cast to
                            // JpResponse. An entry of another type throws into the catch.
                            if (hasResponse && (bankSelectionFragment.viewModel.fetchedAccount.jpResponse[0] as JpResponse).payload != null) {
                                hasPayload = true
                            }
                            var gatewayResponseCode: String?
                            if (hasResponse && hasPayload) {
                                gatewayResponseCode = (bankSelectionFragment.viewModel.fetchedAccount.jpResponse[0] as JpResponse).payload?.gatewayResponseCode
                            } else {
                                gatewayResponseCode = null
                            }
                            // The error popup appears only when the first entry's payload carries
                            // gateway code "JPXH". Example: an empty list, a null payload or any
                            // other code all fall back to the generic info dialog.
                            if (hasResponse && "JPXH" == gatewayResponseCode) {
                                bankSelectionFragment.showErrorPopup(false)
                            } else {
                                mainActivity.showInfoDialog(bankSelectionFragment.activity, string, string1)
                            }
                        } else {
                            (bankSelectionFragment.activity as MainActivity).showInfoDialog(
                                    bankSelectionFragment.activity,
                                    bankSelectionFragment.requireActivity().getString(R.string.It_looks_like_no_bank_account_is_associated_with_your_registered_mobile_number),
                                    bankSelectionFragment.requireActivity().getString(R.string.oops)
                            )
                        }
                    } else if (posCode.toInt() == -2) {
                        bankSelectionFragment.approachDialog.dismiss()
                        // The nullable cast means a screen with no activity shows nothing for -2,
                        // unlike the -1 path, which casts to non-null.
                        val mainActivity2 = bankSelectionFragment.activity as MainActivity?
                        if (mainActivity2 != null) {
                            mainActivity2.showInfoDialog(
                                    bankSelectionFragment.activity,
                                    mainActivity2.getString(R.string.something_went_wrong_msg),
                                    mainActivity2.getString(R.string.something_went_wrong_title)
                            )
                        }
                    }
                } catch (unused: Exception) {
                }
            }
            10 -> {
                val bottomBannerFragment = target as BottomBannerFragment
                // The cast is to non-null String, so a null message throws before the Toast.
                val message = value as String
                Toast.makeText(bottomBannerFragment.activity, message, Toast.LENGTH_LONG).show()
            }
            // This follows the same progress-dialog pattern as kind 2, passing the banner's
            // appSettings as the first argument.
            11 -> {
                val midBannerFragment = target as MidBannerFragment
                val visibility = value as Int?
                Utility.toggleProgressDialog(midBannerFragment.appSettings, midBannerFragment.requireActivity(), visibility)
            }
            13 -> {
                val upiPaymentFragment = target as UpiPaymentFragment
                val model = value as ResponseModel<*>
                val responseCode = model.responseCode
                val responseMessage = model.responseMessage
                // On YPNXT000 the payee gets transactorId and a normalised payeeType. The return
                // then skips the Toast, so the Toast only appears for other codes.
                if (responseCode == "YPNXT000") {
                    val payee = model.responseBody as ResponseSavePayee
                    payee.transactorId = payee.payeeId
                    payee.payeeType =
                            if (payee.payeeType == null || payee.payeeType == "scan") "UPI" else payee.payeeType
                    findNavController(upiPaymentFragment)
                            .navigate(ActionUpiPaymentFragmentToUpiPayAmount(payee, payee.payeeType))
                    return
                }
                Toast.makeText(upiPaymentFragment.activity, responseMessage, Toast.LENGTH_LONG).show()
            }
            14 -> {
                val upiPayAmountFragment = target as UpiPayAmountFragment
                val response = value as String?
                val parsedResponse: Triple<*, *, *>? =
                        ViewFinder.getErrorMessage(upiPayAmountFragment.requireContext(), response)
                // Unbinding runs before the error is examined, whatever it says. If unbinding the
                // selected account's referenceId returns false, the call is repeated with null.
                if (!Utility.unbindDeviceFromAccounts(
                                upiPayAmountFragment.requireContext(),
                                upiPayAmountFragment.payViewModel.selectedAccount.account.referenceId
                        )
                ) {
                    Utility.unbindDeviceFromAccounts(upiPayAmountFragment.requireContext(), null)
                }
                // A null Triple throws here. An empty first element leads to the
                // something-went-wrong screen.
                if ((parsedResponse!!.first as String).isEmpty()) {
                    UiHelpers.navigate(
                            R.id.action_UpiPayAmountFragment_to_SomethingWentWrongFragment,
                            findNavController(upiPayAmountFragment)
                    )
                } else {
                    // The original unparsed string, not the Triple, is what reaches errorMessage.
                    upiPayAmountFragment.payViewModel.errorMessage.setValue(response)
                }
            }
            // Kinds 15, 16, 17, 19 and 21 repeat the progress-dialog pattern and differ only in
            // which screen field goes first. They pass activity rather than requireActivity, so a
            // detached screen hands on a null activity.
            15 -> {
                val chooseCouponFragment = target as ChooseCouponFragment
                val visibility = value as Int?
                Utility.toggleProgressDialog(
                        chooseCouponFragment.helper,
                        chooseCouponFragment.activity,
                        visibility
                )
            }
            16 -> {
                val couponCategoryFragment = target as CouponCategoryFragment
                val visibility = value as Int?
                Utility.toggleProgressDialog(
                        couponCategoryFragment.preferenceManager,
                        couponCategoryFragment.activity,
                        visibility
                )
            }
            17 -> {
                val couponClaimDetailsFragment = target as CouponClaimDetailsFragment
                val visibility = value as Int?
                Utility.toggleProgressDialog(
                        couponClaimDetailsFragment.preferenceManager,
                        couponClaimDetailsFragment.activity,
                        visibility
                )
            }
            19 -> {
                val categoryDetailsFragment = target as CategoryDetailsFragment
                val visibility = value as Int?
                Utility.toggleProgressDialog(
                        categoryDetailsFragment.prefs,
                        categoryDetailsFragment.activity,
                        visibility
                )
            }
            21 -> {
                val giftVoucherHomepageSearchFragment = target as GiftVoucherHomepageSearchFragment
                val visibility = value as Int?
                Utility.toggleProgressDialog(
                        giftVoucherHomepageSearchFragment.sessionUtils,
                        giftVoucherHomepageSearchFragment.activity,
                        visibility
                )
            }
            22 -> {
                val giftVouchersMainFragment = target as GiftVouchersMainFragment
                // A null delivery leaves brandResponse and the brand list as they were.
                val response = value as ResponseModel<*>?
                if (response != null) {
                    // The screen has no first-load jump to a brand: every delivery goes to the
                    // shared brandResponse and refreshes the list.
                    // This is kept in a static field on MainActivity, so it outlives this
                    // fragment.
                    MainActivity.brandResponse = response.responseBody as FetchBrandResponse?
                    giftVouchersMainFragment.setupTopBrands()
                }
            }
            24 -> {
                val giftCardDetailsFragment = target as GiftCardDetailsFragment
                val response = value as ResponseModel<*>?
                if (response!!.responseBody != null) {
                    giftCardDetailsFragment.binding.cvv.text =
                            (response.responseBody as MyGiftCardModel?)!!.cvv
                    // The visibility toggle is reapplied with the current cvvState after the new
                    // CVV text is set.
                    giftCardDetailsFragment.toggleCvvVisibility(giftCardDetailsFragment.cvvState)
                }
            }
            27 -> {
                val expiredFragment = target as ExpiredFragment
                val response = value as MyReferralResponse?
                try {
                    // isLoading is cleared first, so it is reset even when a later step throws
                    // into the catch.
                    expiredFragment.isLoading = false
                    val referrals = response!!.referrals
                    if (referrals != null) {
                        // Each page is appended to the accumulated list, not swapped in. A
                        // delivery of the same page twice therefore adds its entries twice.
                        expiredFragment.referrals.addAll(referrals)
                    }
                    if (expiredFragment.referrals.isNotEmpty()) {
                        expiredFragment.binding.nodata.visibility = View.GONE
                        expiredFragment.binding.recyclerView.visibility = View.VISIBLE
                        expiredFragment.binding.btnShareInvite.visibility = View.GONE
                        var i = 0
                        for (referral in expiredFragment.referrals) {
                            // This is true only at the last index when the latest page held
                            // fewer than 10 entries or none. Example: a page of 7 sets isLastPage;
                            // a full page of 10 leaves it as it was, whatever the total.
                            if (i == expiredFragment.referrals.size - 1 && (referrals == null || referrals.size < 10)) {
                                expiredFragment.isLastPage = true
                            }
                            i++
                        }
                        // The adapter receives the whole accumulated list and is fully redrawn,
                        // not just the appended range.
                        expiredFragment.referralAdapter.referrals = expiredFragment.referrals
                        expiredFragment.referralAdapter.notifyDataSetChanged()
                        return
                    }
                    // The empty-state views appear only when nothing has been accumulated at all,
                    // not merely when the latest page was empty.
                    expiredFragment.binding.nodata.visibility = View.VISIBLE
                    expiredFragment.binding.recyclerView.visibility = View.GONE
                    expiredFragment.binding.btnShareInvite.visibility = View.VISIBLE
                    return
                } catch (e: Exception) {
                    // A null response throws at the !! above and ends here. Only isLoading has
                    // changed by that point.
                    e.message
                }
            }
            28 -> {
                val invitedFragment = target as InvitedFragment
                // A null error string is passed straight to Toast.makeText. The Toast here is
                // short, unlike the long Toasts in the other branches.
                val err = value as String?
                Toast.makeText(invitedFragment.requireContext(), err, Toast.LENGTH_SHORT).show()
                return
            }
            else -> {
                // Every case id not listed above lands here, so target must then be a
                // ReferralInviteFragment.
                val referralInviteFragment = target as ReferralInviteFragment
                // The nullable String is shown as a long Toast.
                val message = value as String?
                Toast.makeText(referralInviteFragment.activity, message, Toast.LENGTH_LONG).show()
                return
            }
        }
    }
}
