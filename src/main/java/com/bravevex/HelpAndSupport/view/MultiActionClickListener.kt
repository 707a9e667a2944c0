/*
 * Dispatches clicks for many screens through one listener class; caseIndex, set at construction,
 * selects one of eight branches in onClick, and firstArg and secondArg are cast to whatever that
 * branch needs. Four branches copy a reference text to the clipboard, set a hint string and post a
 * runnable built with the hint view 2000 ms later. Three branches close a dialog and then either
 * navigate, write the shared ConstantMethods.isRefundPending flag, or request an in-app review.
 * One branch builds a recharge payment from fragment state and a coins card, and either navigates
 * to a bill status screen, hands off to BillPaymentSubmitter, or calls the fragment's own submit
 * path. The last branch starts one of two asynchronous calls for a selected account, depending on
 * whether a boxed balance is exactly zero.
 */
package com.bravevex.HelpAndSupport.view

import android.Manifest
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager
import android.view.View
import android.widget.TextView
import androidx.camera.camera2.internal.UiHelpers
import androidx.camera.camera2.internal.DialogTextHelpers
import androidx.navigation.fragment.NavHostFragment
import app.billpay.BillPaymentSubmitter
import com.yesbank.yespaynext.R
import com.bravevex.Billpayments.ElectricityBills.model.BillerResponse
import com.bravevex.History.view.TransactionHistoryFragment
import com.bravevex.History.view.TransactionHistorySearchFragment
import com.bravevex.MainNavFragment
import com.bravevex.MobileRecharge.view.RechargeChatFragment
import com.bravevex.SendMoney.TransactionDetails.view.TransactionDetailsFragment
import com.bravevex.SendMoney.UpiPayAmount.model.RequestSendMoney
import com.bravevex.SendMoney.payupi.model.ResponseSavePayee
import com.bravevex.commonmodel.UserBankAccount
import com.bravevex.commonmodel.VpaBankAccount
import com.bravevex.giftVoucher.view.GiftVoucherDetailsFragment
import com.bravevex.giftcard.model.BillerData
import com.bravevex.myRewards.view.HideViewSwitchRunnable
import com.bravevex.dorvoZo.model.RequestLiteRegister
import com.bravevex.dorvoZo.view.DeregisterCallback
import com.bravevex.dorvoZo.view.UnloadPayCallback
import com.bravevex.dorvoZo.view.DorvoZoHistoryFragment
import com.bravevex.utils.ConstantMethods
import com.bravevex.utils.NpciCLFunctions
import com.bravevex.utils.Utility
import app.databinding.CoinsCardBinding
import java.util.Locale
import java.util.UUID
import kotlin.jvm.internal.Ref
import app.recharge.ui.ActionRechargeChatFragmentToBillStatusFragment

/**
 * Click listener shared by several fragments; [caseIndex] selects the action to run.
 */
class MultiActionClickListener(
    val host: MainNavFragment?,
    val firstArg: Any?,
    val secondArg: Any?,
    val caseIndex: Int
) : View.OnClickListener {
    /**
     * The clicked view is never read. Each branch casts host, firstArg and secondArg to fixed
     * types, so a caseIndex paired with the wrong objects throws ClassCastException. Indexes
     * outside 0 to 6 reach the else branch.
     */
    override fun onClick(v: View?) {
        when (caseIndex) {
            0 -> {
                val fragment = host as LatestTransactionFragment
                val tv = firstArg as TextView
                val tvHint = secondArg as TextView

                val clipboard =
                    fragment.requireActivity().getSystemService(Context.CLIPBOARD_SERVICE)
                            as ClipboardManager
                // Cases 0, 1, 2 and 6 follow the same copy flow. They differ only in the host
                // type, the hint string and the runnable posted 2000 ms later.
                val clipData = ClipData.newPlainText("EditText", tv.text.toString())
                clipboard.setPrimaryClip(clipData)
                tvHint.text = fragment.resources.getString(R.string.upi_id_copied_to_clipboard)

                UiHelpers.setVisibility(tvHint, 0).postDelayed(
                    `LatestTransactionFragment$HideViewRunnable`(tvHint),
                    2000
                )
                return
            }
            1 -> {
                val fragment = host as TransactionHistoryFragment
                val tvReference = firstArg as TextView
                val tvHintReference = secondArg as TextView

                val clipboard =
                    fragment.requireActivity().getSystemService(Context.CLIPBOARD_SERVICE)
                            as ClipboardManager
                val clipData = ClipData.newPlainText("EditText", tvReference.text.toString())
                clipboard.setPrimaryClip(clipData)
                // Like case 0, this shows upi_id_copied_to_clipboard, but the delayed runnable is
                // HideUtrCopyHint.
                tvHintReference.text =
                    fragment.resources.getString(R.string.upi_id_copied_to_clipboard)

                UiHelpers.setVisibility(tvHintReference, 0).postDelayed(
                    com.bravevex.History.view.HideUtrCopyHint(tvHintReference),
                    2000
                )
                return
            }
            2 -> {
                val fragment = host as TransactionHistorySearchFragment
                val tvReference = firstArg as TextView
                val tvHintReference = secondArg as TextView

                val clipboard =
                    fragment.requireActivity().getSystemService(Context.CLIPBOARD_SERVICE)
                            as ClipboardManager
                val clipData = ClipData.newPlainText("EditText", tvReference.text.toString())
                clipboard.setPrimaryClip(clipData)
                // The search screen shows the reference-copied string, unlike cases 0 and 1.
                tvHintReference.text =
                    fragment.resources.getString(R.string.yes_pay_next_reference_No_copy)

                UiHelpers.setVisibility(tvHintReference, 0).postDelayed(
                    com.bravevex.History.view.HideTextViewRunnable3(tvHintReference),
                    2000
                )
                return
            }
            3 -> {
                val fragment = host as RechargeChatFragment
                val dialog = firstArg as Dialog
                val coinCardBinding = secondArg as CoinsCardBinding
                // The dialog is dismissed first, on every path through this branch.
                dialog.dismiss()

                // Coins count as applied only if the button reads the same as R.string.remove and
                // the coupon discount row is visible. Both strings come from the same resources,
                // so the check holds in any app language.
                if (coinCardBinding.btnApplyRemove.text.toString()
                        .equals(fragment.getString(R.string.remove)) &&
                    coinCardBinding.llCouponDiscount.visibility == View.VISIBLE) {
                    val payee = ResponseSavePayee()
                    payee.registeredBankName = fragment.operatorName
                    payee.bbpsFirstParamValue = fragment.contactNumber
                    payee.payeeType = "bbpsRecharge"
                    payee.data = fragment.rechargeData
                    payee.planDesc = fragment.planDescription
                    payee.planValidity = fragment.planValidity
                    // trim { it <= ' ' } strips leading and trailing spaces and control
                    // characters, so operator "Op A " with number N gives "Recharge of Op A N".
                    payee.payeeName =
                        "Recharge of " + fragment.operatorName.trim { it <= ' ' } + " " + fragment.contactNumber.trim { it <= ' ' }
                    payee.channelType = "RECHARGE"
                    payee.allowedCc = true

                    var response = BillerResponse()
                    response.amount = fragment.amount
                    response.billerRechargeMobileNumber = fragment.contactNumber

                    val billerData = BillerData()
                    billerData.serviceName = "recharge"
                    billerData.amount = fragment.amount
                    billerData.beneficiaryMobile = fragment.contactNumber
                    billerData.beneficiaryName = fragment.contactName
                    billerData.operatorCode = fragment.operatorCode
                    billerData.billerIconUrl = fragment.operatorLogoUrl
                    // The leading "" makes this string concatenation whatever operatorCode's type
                    // is. The result is pipe-joined in a fixed order:
                    // operatorCode|operatorName|contactNumber|circleName|circleCode.
                    billerData.rcDetails =
                        "" + fragment.operatorCode + "|" + fragment.operatorName + "|" +
                                fragment.contactNumber + "|" + fragment.circleName + "|" +
                                fragment.circleCode
                    billerData.planValidity = fragment.planValidity
                    // The category is compared ignoring case, so "Top Up" also maps to NORMAL.
                    // Every other category, including empty, maps to SPECIAL.
                    if (fragment.selectedCategory.equals("TOP UP", ignoreCase = true)) {
                        billerData.topUpType = "NORMAL"
                    } else {
                        billerData.topUpType = "SPECIAL"
                    }
                    // The string built from "-" and the currency symbol is removed from the
                    // discount label, leaving the bare amount that is stored as rewardsAmount.
                    billerData.rewardsAmount = coinCardBinding.tvCouponDiscountAmt.text.toString()
                        .replace(androidx.activity.CommonHelpers.newBuilder("-").append(ConstantMethods.currencySymbol).toString(), "")
                    // The points to redeem are the available coins minus the number shown in
                    // tvCoins. For example, 500 available and 380 shown gives 120 before
                    // formatDecimal.
                    billerData.loyaltyPointsToBeRedeemed = Utility.formatDecimal(
                        Utility.parseDoubleSafe(ConstantMethods.redemptionResponse.availableCoins) -
                                Utility.parseDoubleSafe(coinCardBinding.tvCoins.text.toString())
                    )
                    billerData.conversionRatio =
                        ConstantMethods.redemptionResponse.conversionRatio

                    // Coins cover the whole amount: pay directly with rewards
                    if (true == ConstantMethods.redemptionResponse.rewardPointApplicable
                        && Utility.parseDoubleSafe(
                            coinCardBinding.tvPayableAmt.text.toString()
                                .replace(ConstantMethods.currencySymbol, "")
                        ) == 0.0
                    ) {
                        val requestSendMoney = RequestSendMoney()
                        // Locale.US forces a dot as the decimal separator whatever the device
                        // locale; an amount of "199" becomes "199.00".
                        requestSendMoney.amount =
                            String.format(Locale.US, "%.02f", Utility.parseFloatSafe(fragment.amount))
                        requestSendMoney.payee = payee
                        requestSendMoney.payeeName = payee.registeredBankName
                        requestSendMoney.remarks = "General"
                        // Coordinates are sent only when GPS is on and fine location is granted;
                        // otherwise both fields are the string "0.0".
                        if (Utility.isGpsEnabled(fragment.requireContext())
                            && PackageManager.PERMISSION_GRANTED == androidx.core.content.ContextCompat.checkSelfPermission(
                                fragment.requireContext(),
                                Manifest.permission.ACCESS_FINE_LOCATION
                            )
                        ) {
                            requestSendMoney.latitude =
                                ConstantMethods.lastLatitude.toString()
                            requestSendMoney.longitude =
                                ConstantMethods.lastLongitude.toString()
                        } else {
                            requestSendMoney.latitude = "0.0"
                            requestSendMoney.longitude = "0.0"
                        }
                        requestSendMoney.channelType = "RECHARGE"
                        requestSendMoney.transferMode = "REWARDS"
                        // The request id is the tidPrefix string followed by a random UUID with
                        // its hyphens removed (32 hex characters). The same id is used as both
                        // upiRequestId and merchantRequestId.
                        val tId =
                            fragment.requireContext().resources.getString(R.string.tidPrefix) +
                                    UUID.randomUUID().toString().replace("-", "")
                        requestSendMoney.upiRequestId = tId
                        requestSendMoney.merchantRequestId = tId
                        requestSendMoney.loyaltyPointsToBeRedeemed =
                            billerData.loyaltyPointsToBeRedeemed
                        requestSendMoney.rewardsAmount = billerData.rewardsAmount
                        // This marks the biller data as a payment whose payable amount was brought
                        // to zero by coins; only the rewards-only path sets it.
                        billerData.zeroAmountAppliedCoins = true
                        requestSendMoney.billerData = billerData
                        // The navigation action carries both the BillerResponse and the fully
                        // built request to the bill status screen.
                        Utility.navigateSafely(
                            NavHostFragment.findNavController(fragment),
                            ActionRechargeChatFragmentToBillStatusFragment(
                                response, requestSendMoney
                            )
                        )
                    } else {
                        // When coins leave an amount to pay, the same payee, response and
                        // billerData go to BillPaymentSubmitter, and submitPayment starts the
                        // payment from there.
                        BillPaymentSubmitter(
                            fragment.activity, fragment,
                            null, null, response,
                            fragment.amount, payee, null, null, billerData,
                            "mobileRecharge", fragment.imageLoader
                        )
                            .submitPayment()
                    }
                } else {
                    // Without applied coins, none of the objects above are built and the
                    // fragment's own submit method runs instead.
                    fragment.submitRechargePayment()
                }
                return
            }
            4 -> {
                val fragment = host as TransactionDetailsFragment
                val dialog = firstArg as Dialog
                val isDorvoZoTransaction = secondArg as Boolean
                dialog.dismiss()
                if (fragment.isAdded) {
                    // Unlike case 5 and ClickDispatchListener2, this sets the shared flag to
                    // secondArg rather than clearing it, and only while the fragment is attached.
                    ConstantMethods.isRefundPending = isDorvoZoTransaction
                    // Navigation to the coupon category destination passes no arguments; it is
                    // skipped when the fragment is detached.
                    DialogTextHelpers.navigate(
                        NavHostFragment.findNavController(fragment),
                        R.id.action_TransactionDetailsFragment_to_couponCategoryFragment,
                        null
                    )
                }
                return
            }
            5 -> {
                val fragment = host as GiftVoucherDetailsFragment
                val dialog = firstArg as Dialog
                val isDorvoZoTransaction = secondArg as Boolean
                dialog.dismiss()
                // The flag is cleared before either path, even when the fragment is detached.
                ConstantMethods.isRefundPending = false
                if (isDorvoZoTransaction) {
                    // The true path hands off to the fragment's in-app review request instead of
                    // navigating.
                    fragment.requestInAppReview()
                } else {
                    if (fragment.isAdded) {
                        // inclusive = false leaves HomePageFragment as the top destination.
                        NavHostFragment.findNavController(fragment)
                            .popBackStack(R.id.HomePageFragment, false)
                    }
                }
                return
            }
            6 -> {
                val fragment = host as DorvoZoHistoryFragment
                val tvReference = firstArg as TextView
                val tvHintReference = secondArg as TextView

                val clipboard =
                    fragment.requireActivity().getSystemService(Context.CLIPBOARD_SERVICE)
                            as ClipboardManager
                val clipData = ClipData.newPlainText("EditText", tvReference.text.toString())
                clipboard.setPrimaryClip(clipData)
                tvHintReference.text =
                    fragment.resources.getString(R.string.yes_pay_next_reference_No_copy)

                // HideViewSwitchRunnable takes 1 in this branch.
                UiHelpers.setVisibility(tvHintReference, 0).postDelayed(
                    HideViewSwitchRunnable(tvHintReference, 1),
                    2000
                )
                return
            }
            else -> {
                val fragment = host as DorvoZoHistoryFragment
                // Ref.DoubleRef is Kotlin's mutable box for a captured var, so element holds the
                // balance as it is when the click happens, not when the listener was made.
                val balLiteNew = firstArg as Ref.DoubleRef
                val dialog = secondArg as Dialog
                // The source account is copied field by field from selectedAccount: its vpa, bank
                // name and masked account number.
                val fromAccount = VpaBankAccount()
                fromAccount.vpa = fragment.selectedAccount.vpa
                val account = UserBankAccount()
                account.name = fragment.selectedAccount.account.bankName
                account.maskedAccountNumber = fragment
                    .selectedAccount.account.maskedAccountNumber
                fromAccount.account = account

                // The transaction id uses the same prefix-plus-hyphenless-UUID format as case 3.
                val tid = fragment.requireActivity().resources.getString(R.string.tidPrefix) +
                        UUID.randomUUID().toString().replace("-", "")
                // Zero lite balance: disable UPI Lite directly, otherwise unload the balance first
                if (balLiteNew.element == 0.0) {
                    val activity = fragment.requireActivity()
                    // The progress dialog is toggled before the asynchronous registration call
                    // starts.
                    Utility.toggleProgressDialog(fragment.progressDialog, fragment.activity, 0)
                    val register = RequestLiteRegister()
                    register.upiRequestId = tid
                    register.lrn = fragment.selectedAccount.account.dorvoZoLrn
                    // The request carries the new id and the account's dorvoZoLrn, and the
                    // "zeroDisable" mode string is passed to registerLite. The result goes to
                    // DeregisterCallback, which holds the fragment and activity.
                    api.callbacks.PaymentApi.registerLite(
                        activity,
                        register,
                        "zeroDisable",
                        DeregisterCallback(fragment, activity)
                    )
                } else {
                    val activity = fragment.requireActivity()
                    // The amount passed here is fragment.dorvoZoBalance, not balLiteNew.element.
                    // The result goes to UnloadPayCallback, which holds the activity, the built
                    // source account and the fragment.
                    NpciCLFunctions.getInstance(null)
                        .startTransaction(
                            activity,
                            fragment.selectedAccount,
                            fromAccount,
                            "FORMAT7",
                            "pay",
                            fragment.dorvoZoBalance,
                            UnloadPayCallback(activity, fromAccount, fragment)
                        )
                }
                // The dialog is dismissed after either call has been started, so it closes before
                // the asynchronous result comes back.
                dialog.dismiss()
                return
            }
        }
    }

}
