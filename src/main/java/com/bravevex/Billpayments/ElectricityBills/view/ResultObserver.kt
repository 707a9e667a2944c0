/*
 * Routes LiveData emissions from many unrelated screens through one Observer class, choosing each
 * reaction by an integer kind fixed at construction. The kind decides both the class the stored
 * target is cast to and the type the emitted value is cast to, so a target or value of any other
 * type throws ClassCastException inside onChanged. Most kinds hand an Int to
 * Utility.toggleProgressDialog with a helper held by the screen, or show a String as a toast. The
 * rest write into the screen's fields or views, open bottom dialogs, or navigate away. Kinds with
 * no branch of their own fall through to the CompletedFragment branch at the end.
 */
package com.bravevex.Billpayments.ElectricityBills.view

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import com.airbnb.lottie.LottieAnimationView
import com.yesbank.yespaynext.R
import app.databinding.CoinsCardBinding
import app.navigation3.BankConfirmClickListener
import app.navigation3.CancelDialogClickListener
import app.navigation3.DismissDialogClickListener
import app.navigation3.ShowFieldsClickListener
import app.collect.ui.IncomingRequestsFragment
import app.payment.flow.BaseAmountFragment
import banner.MidBannerFragment
import banner.TopBannerFragment
import viewutils.ViewFinder
import androidx.core.content.ContextCompat
import com.bravevex.HelpAndSupport.view.HelpandSupportRad2Fragment
import com.bravevex.HelpAndSupport.view.MultiActionClickListener
import com.bravevex.History.view.TransactionHistoryFragment
import com.bravevex.History.view.TransactionHistorySearchFragment
import com.bravevex.LoginFlow.myaccounts.model.AadharLockResponse
import com.bravevex.MobileRecharge.view.RechargeChatFragment
import com.bravevex.OnBoardingFlow.registration.view.UpiRegistrationFragment
import com.bravevex.OnBoardingFlow.registration.view.VerifyCardFragment
import com.bravevex.SendMoney.BankMoneyTransfer.view.UpiPaymentFragment
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney
import com.bravevex.SendMoney.UpiPayAmount.view.UpiPayAmountFragment
import com.bravevex.SendMoney.payupi.model.ResponseSavePayee
import com.bravevex.commonmodel.ResponseModel
import com.bravevex.coupon.model.CouponCategoryModel
import com.bravevex.coupon.view.ChooseCouponFragment
import com.bravevex.coupon.view.CouponCategoryFragment
import com.bravevex.coupon.view.CouponClaimDetailsFragment
import com.bravevex.coupon.view.MyCouponFragment
import com.bravevex.giftVoucher.model.MyVoucherResponse
import com.bravevex.giftVoucher.view.CategoryDetailsFragment
import com.bravevex.giftVoucher.view.GiftVoucherHomepageSearchFragment
import com.bravevex.giftVoucher.view.GiftVoucherMakeFragment
import com.bravevex.giftVoucher.view.GiftVouchersMainFragment
import com.bravevex.giftVoucher.view.MyVoucherAdapter
import com.bravevex.giftVoucher.view.MyVoucherFragment
import com.bravevex.giftVoucher.view.MyWishListFragment
import com.bravevex.giftcard.model.MyGiftCardModel
import com.bravevex.giftcard.view.GiftCardDetailsFragment
import com.bravevex.myRewards.model.MyCouponResponse
import com.bravevex.myRewards.view.CouponsTabFragment
import com.bravevex.network.ServerResponseCode
import com.bravevex.profilesettings.view.MyInfoFragment
import com.bravevex.referral.view.CompletedFragment
import com.bravevex.utils.CLState
import com.bravevex.utils.ConstantMethods
import com.bravevex.utils.CustomTextView
import com.bravevex.utils.DialogManager
import com.bravevex.utils.Utility
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Objects

/**
 * Holds the screen as Any plus the kind number; the pair must match one branch of onChanged, since
 * nothing checks them until a value arrives.
 */
class ResultObserver(
    val target: Any,
    val kind: Int
) : Observer<Any?> {
    /**
     * Runs on each emission and does all its work synchronously in the branch picked by kind; each
     * branch casts target and value to its own types.
     */
    override fun onChanged(value: Any?) {
        // The kind alone selects the branch, so the same value type can mean different things; for
        // example an Int opens or closes a loader in kinds 3 through 7, while kind 1 expects a
        // list of payees.
        when (kind) {
            0 -> {
                val fragment = target as BillStatusFragment
                // Only true reacts: the response is marked "Failed" before showResult reads it, so
                // the result screen shows a failure; false leaves the screen unchanged.
                if (value as Boolean) {
                    fragment.sendMoneyResponse.setGatewayResponseStatus("Failed")
                    fragment.showResult(fragment.sendMoneyResponse, false)
                }
            }
            1 -> {
                val activity = target as EnterFetchBillDetailsActivity
                // The list is stored on the activity first because updatePayees is handed that
                // same field, keeping the activity's copy and the adapter's data in step.
                activity.payees = value as ArrayList<ResponseSavePayee>
                activity.contactAdapter.updatePayees(activity.payees)
            }
            2 -> {
                val activity = target as RecentlyPaidBillForBillerCatActivity
                Toast.makeText(activity.requireContext(), value as String, Toast.LENGTH_SHORT).show()
            }
            // Passes the activity's loader helper, its host activity and the emitted Int to
            // Utility.toggleProgressDialog; how the Int is read is up to that method, and kinds
            // 4–7, 10, 11, 13, 23, 25 and the final branch repeat this shape with their own helper
            // field.
            3 -> {
                val activity = target as ViewAllBillersActivity
                Utility.toggleProgressDialog(activity.loader, activity.activity, value as Int)
            }
            4 -> {
                val fragment = target as IncomingRequestsFragment
                Utility.toggleProgressDialog(fragment.prefs, fragment.activity, value as Int)
            }
            5 -> {
                val activity = target as HelpandSupportRad2Fragment
                Utility.toggleProgressDialog(activity.sharedInstance, activity.requireActivity(), value as Int)
            }
            6 -> {
                val fragment = target as TransactionHistoryFragment
                Utility.toggleProgressDialog(fragment.progressHelper, fragment.activity, value as Int)
            }
            7 -> {
                val fragment = target as TransactionHistorySearchFragment
                Utility.toggleProgressDialog(fragment.preferences, fragment.activity, value as Int)
            }
            8 -> {
                val fragment = target as RechargeChatFragment
                // A null body skips the whole branch through the let below, so neither a dialog
                // nor a payment follows.
                val body = value as ResponseModel<*>?
                body?.let {
                    // Only the BP000 code, compared as a string, leads toward payment; any other
                    // code opens the invalid-plan popup instead.
                    if (it.getResponseCode().equals(ServerResponseCode.BP000.toString())) {
                        // Builds a payee record describing the recharge from the fragment's
                        // operator, number and plan fields; it is local to this branch and not
                        // passed on in the code here.
                        val payee = ResponseSavePayee()
                        payee.setRegisteredBankName(fragment.operatorName)
                        payee.setBbpsFirstParamValue(fragment.contactNumber)
                        payee.setPayeeType("bbpsRecharge")
                        payee.setData(fragment.rechargeData)
                        payee.setPlanDesc(fragment.planDescription)
                        payee.setPlanValidity(fragment.planValidity)
                        // Both parts are trimmed before joining, so operatorName "ABC " and
                        // contactNumber " 9000000000" give "Recharge of ABC 9000000000".
                        payee.setPayeeName("Recharge of " + fragment.operatorName.trim() + " " + fragment.contactNumber.trim())
                        payee.setAllowedCc(true)
                        ResponseSendMoney().setRechargeMobileNumber(fragment.contactNumber)
                        val redemptionObjYesPayCoins = Utility.parseDoubleSafe(ConstantMethods.redemptionResponse.availableCoins)
                        // Comparing with true treats a null rewardPointApplicable as false; the
                        // coin popup opens only when rewards apply and the parsed coin balance is
                        // above zero, otherwise payment is submitted at once.
                        if (true == ConstantMethods.redemptionResponse.rewardPointApplicable && redemptionObjYesPayCoins > 0) {
                            val _dialog = Dialog(fragment.requireActivity())
                            _dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                            // A transparent window background lets the popup layout's own shape
                            // show instead of the default dialog frame.
                            _dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                            // Inflated with a null parent and attach false, so the view is placed
                            // only when setContentView runs further down.
                            val root = LayoutInflater.from(fragment.requireActivity())
                                .inflate(R.layout.yes_pay_coin_redemption_popup, null, false)

                            // Looks up a child of the popup; a missing one aborts with its resource name
                            fun <T : View> requireChild(id: Int): T {
                                @Suppress("UNCHECKED_CAST")
                                return ViewFinder.findChildViewById(root, id) as T?
                                    ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
                            }

                            // Every child the popup depends on is looked up before the dialog is
                            // set up, so a layout missing any of them fails here instead of
                            // partway through.
                            val btnApplyRemove = requireChild<CustomTextView>(R.id.btnApplyRemove)
                            val btnProceedToPay = requireChild<CustomTextView>(R.id.btnProceedToPay)
                            val confetti = requireChild<LottieAnimationView>(R.id.confetti)
                            val icApplied = requireChild<ImageView>(R.id.icApplied)
                            val icClose = requireChild<ImageView>(R.id.icClose)
                            val icDivider = requireChild<View>(R.id.icDivider)
                            val llCouponDiscount = requireChild<LinearLayout>(R.id.llCouponDiscount)
                            // Result unused: these lookups exist only so an absent header, fee row
                            // or plan row stops the flow with its resource name.
                            requireChild<LinearLayout>(R.id.llPlatformFee)
                            requireChild<LinearLayout>(R.id.llRechargePlan)
                            val llTotalPayableAmount = requireChild<LinearLayout>(R.id.llTotalPayableAmount)
                            requireChild<RelativeLayout>(R.id.rlHeader)
                            requireChild<RelativeLayout>(R.id.rlPayUsingYesPayCoins)
                            val tvCoins = requireChild<CustomTextView>(R.id.tvCoins)
                            val tvCouponDiscountAmt = requireChild<CustomTextView>(R.id.tvCouponDiscountAmt)
                            val tvPayUsingYesCoins = requireChild<CustomTextView>(R.id.tvPayUsingYesCoins)
                            val tvPayableAmt = requireChild<CustomTextView>(R.id.tvPayableAmt)
                            requireChild<CustomTextView>(R.id.tvPlatformFeeAmt)
                            val tvRechargePlanAmt = requireChild<CustomTextView>(R.id.tvRechargePlanAmt)
                            val tvRemainingCoins = requireChild<CustomTextView>(R.id.tvRemainingCoins)
                            // The popup layout's root must be a RelativeLayout, since the binding
                            // is built around it and a different root type fails this cast.
                            val rootLayout = root as RelativeLayout
                            // The hand-built binding gathers the views found above so that the
                            // listeners attached below work on this dialog's views.
                            val dialogBinding = CoinsCardBinding(
                                rootLayout, btnApplyRemove, btnProceedToPay, confetti, icApplied, icClose,
                                icDivider, llCouponDiscount, llTotalPayableAmount, tvCoins, tvCouponDiscountAmt,
                                tvPayUsingYesCoins, tvPayableAmt, tvRechargePlanAmt, tvRemainingCoins
                            )
                            _dialog.setContentView(rootLayout)
                            _dialog.setCanceledOnTouchOutside(false)
                            // Sizing is applied to the window after setContentView, making the
                            // popup full width and only as tall as its content.
                            _dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            val _windowAttributes = _dialog.window!!.attributes
                            _windowAttributes.gravity = Gravity.BOTTOM
                            // The edited attributes are assigned back to the window so the bottom
                            // gravity takes effect before show.
                            _dialog.window!!.attributes = _windowAttributes
                            _dialog.show()
                            // The plan amount row shows the fragment's amount with the configured
                            // currency symbol prefixed.
                            tvRechargePlanAmt.setText("${ConstantMethods.currencySymbol}${fragment.amount}")
                            val redemptionObjYesPayCoins: Double = Utility.parseDoubleSafe(ConstantMethods.redemptionResponse.availableCoins)
                            val maxCoins: Double = Utility.parseDoubleSafe(ConstantMethods.redemptionResponse.maxCoins)
                            // The label changes only when a positive cap is lower than the
                            // balance; availableCoins "500" and maxCoins "200" give "Pay using 200
                            // YES Pay Coins" in dark yellow, as formatted by formatDecimal, while
                            // maxCoins "0" or "600" leaves the layout's own label.
                            if (redemptionObjYesPayCoins > maxCoins && maxCoins > 0) {
                                tvPayUsingYesCoins.text = "Pay using ${Utility.formatDecimal(maxCoins)} YES Pay Coins"
                                tvPayUsingYesCoins.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.dark_yellow))
                            }
                            // The header shows the full available balance, even when the label
                            // above is capped lower.
                            tvCoins.text = Utility.formatDecimal(redemptionObjYesPayCoins)
                            // The apply or remove button gets the binding, so its handler acts on
                            // this dialog's views; the 2 selects that listener's own action.
                            btnApplyRemove.setOnClickListener(ClickActionListener(2, fragment, dialogBinding))
                            icClose.setOnClickListener(DialogCloseListener(_dialog))
                            // Proceed receives fragment, dialog and binding together with action
                            // 3, giving its handler everything it needs to move on from this
                            // popup.
                            btnProceedToPay.setOnClickListener(MultiActionClickListener(fragment, _dialog, dialogBinding, 3))
                        } else {
                            // Without usable coins the popup is skipped and the recharge is
                            // submitted straight away.
                            fragment.submitRechargePayment()
                        }
                    } else {
                        val dialog = Dialog(fragment.requireActivity())
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                        val window = dialog.window
                        // Fails at once with NullPointerException when the dialog has no window,
                        // before the helpers below receive it.
                        Objects.requireNonNull(window)
                        // The invalid-plan layout and MATCH_PARENT by WRAP_CONTENT sizes go to the
                        // helpers; the layout params they return are then set to bottom gravity
                        // before showAndFind uses them.
                        val layoutParams = androidx.camera.camera2.internal.UiHelpers.setDialogSize(
                            androidx.activity.CommonHelpers.showDialog(0, window, dialog, R.layout.invalid_recharge_plan_layout, false),
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, dialog
                        )
                        layoutParams.gravity = Gravity.BOTTOM
                        (androidx.camera.camera2.internal.DialogTextHelpers.showAndFind(dialog, layoutParams, R.id.tvSelectAnotherPlan) as TextView)
                            .setOnClickListener(DialogDismissListener(dialog, 1))
                    }
                }
            }
            9 -> {
                val fragment = target as MidBannerFragment
                // Shows the emitted String as a long toast; kinds 16, 19, 20 and 21 do the same
                // for their screens, with 20 and 21 using a short toast.
                Toast.makeText(fragment.activity, value as String, Toast.LENGTH_LONG).show()
            }
            10 -> {
                val fragment = target as TopBannerFragment
                Utility.toggleProgressDialog(fragment.appSettings, fragment.requireActivity(), value as Int)
            }
            11 -> {
                val fragment = target as UpiRegistrationFragment
                Utility.toggleProgressDialog(fragment.messageHelper, fragment.activity, value as Int)
            }
            12 -> {
                val fragment = target as VerifyCardFragment
                // A locked Aadhaar option opens the limit popup with the remaining wait; an
                // unlocked one opens the consent popup.
                val aadharLockResponse = value as AadharLockResponse

                if (aadharLockResponse.getLocked()) {
                    val aadharBlockedDate = aadharLockResponse.getAadhaarBlockedAt()
                    var hoursRemaining = 0

                    try {
                        // The pattern expects a numeric zone offset after the seconds, such as
                        // +0530; text that does not match throws ParseException, which the catch
                        // below turns into 0 hours.
                        val dateFormatForInput = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                        val aadharBlockedDateObj = dateFormatForInput.parse(aadharBlockedDate)
                        val currentTime = System.currentTimeMillis()
                        // The lock lasts 24 hours (86,400,000 ms) from the blocked time; blocked
                        // at 10:00 and checked at 15:30 the same day leaves 66,600,000 ms.
                        val millisInFuture = (aadharBlockedDateObj.time + 86_400_000L) - currentTime
                        // Integer division truncates, so the 66,600,000 ms above become 18 hours,
                        // not 18.5.
                        hoursRemaining = (millisInFuture / (60 * 60 * 1000)).toInt()

                    } catch (e: ParseException) {
                        e.message
                        // A parse failure leaves 0 here, which the check below raises to 1, so the
                        // popup still shows a wait of one hour.
                        hoursRemaining = 0
                    }

                    // Less than a full hour left truncates to 0, and an elapsed lock goes below 0,
                    // so either is raised to 1 rather than showing "0 hours" or a negative count.
                    if (hoursRemaining <= 0) {
                        hoursRemaining = 1
                    }

                    // Picks the singular only for exactly 1, giving "1 hour." versus "18 hours.";
                    // values below 1 cannot reach here after the raise above.
                    val hoursRemainingText = if (hoursRemaining > 1) {
                        "$hoursRemaining hours."
                    } else {
                        "$hoursRemaining hour."
                    }
                    val dialog = Dialog(fragment.activity)
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    // Not cancelable, so back presses do not close the popup; it closes only
                    // through the buttons wired below.
                    dialog.setCancelable(false)
                    dialog.setContentView(R.layout.layout_resetpin_bottom_popup)
                    dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    val layoutParams = dialog.window!!.attributes
                    layoutParams.gravity = Gravity.BOTTOM
                    // showAndFind receives the dialog and its bottom-gravity attributes and
                    // returns the okaygotit view; the other views are then found on the same
                    // dialog.
                    val okGotIt = androidx.camera.camera2.internal.DialogTextHelpers.showAndFind(dialog, layoutParams, R.id.okaygotit) as TextView
                    val okay = dialog.findViewById<TextView>(R.id.okay)
                    val debitCard = dialog.findViewById<TextView>(R.id.debitcard)
                    val subtitle = dialog.findViewById<TextView>(R.id.tvsubtitle)
                    val filter = dialog.findViewById<LinearLayout>(R.id.filter2)
                    // The filter2 row is shown and okaygotit hidden, leaving okay and debit card
                    // as the choices in this popup.
                    filter.visibility = View.VISIBLE
                    okGotIt.visibility = View.GONE
                    // The hour text is substituted into the string resource's format argument, so
                    // the message carries the computed wait.
                    val userMessage = fragment.getString(R.string.you_have_exceeded_upi_pin_setup_limit_via_aadhaar_option_please_try_again_after_24_hrs, hoursRemainingText)
                    subtitle.text = userMessage
                    okay.setOnClickListener(CancelDialogClickListener(dialog))
                    // The debit card choice hands both fragment and dialog to its listener, so the
                    // handler can reach the fragment's fields and the open popup.
                    debitCard.setOnClickListener(ShowFieldsClickListener(fragment, dialog))
                } else {
                    val dialog = Dialog(fragment.activity)
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    // The consent popup follows the same helper sequence as the invalid-plan
                    // dialog, with layout_aadhar_consent and bottom gravity.
                    val windowAttributes = androidx.camera.camera2.internal.UiHelpers.setDialogSize(
                        androidx.activity.CommonHelpers.showDialog(0, dialog.window, dialog, R.layout.layout_aadhar_consent, false),
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, dialog
                    )
                    windowAttributes.gravity = Gravity.BOTTOM
                    val consentText = androidx.camera.camera2.internal.DialogTextHelpers.showAndFind(dialog, windowAttributes, R.id.consent_text) as TextView
                    val consentNote = dialog.findViewById<TextView>(R.id.consent_note)
                    val consentBtnNo = dialog.findViewById<TextView>(R.id.consent_btn_no)
                    val consentBtnYes = dialog.findViewById<TextView>(R.id.consent_btn_yes)
                    consentBtnNo.setOnClickListener(DismissDialogClickListener(dialog))
                    // No only gets the dialog to dismiss, while yes also gets the fragment, so
                    // only the yes path can act on the screen.
                    consentBtnYes.setOnClickListener(BankConfirmClickListener(fragment, dialog))
                }
            }
            13 -> {
                val fragment = target as UpiPaymentFragment
                Utility.toggleProgressDialog(fragment.userSession, fragment.activity, value as Int)
            }
            14 -> {
                val fragment = target as UpiPayAmountFragment
                // The emitted value is ignored; any emission moves from the pay amount screen to
                // the something-went-wrong destination through the fragment's NavController.
                androidx.camera.camera2.internal.UiHelpers.navigate(
                    R.id.action_UpiPayAmountFragment_to_SomethingWentWrongFragment,
                    NavHostFragment.findNavController(fragment)
                )
            }
            15 -> {
                val fragment = target as BaseAmountFragment
                // Only PUBLIC_KEY_CALLED reacts; every other CLState value is ignored here.
                if (value as CLState == CLState.PUBLIC_KEY_CALLED) {
                    // Sets true on the fragment's own publicKeyReady holder, so that emission is
                    // forwarded to whatever watches it.
                    fragment.publicKeyReady.setValue(true)
                }
            }
            16 -> {
                val fragment = target as ChooseCouponFragment
                Toast.makeText(fragment.activity, value as String, Toast.LENGTH_LONG).show()
            }
            // Kind 17 (coupon categories; the screen handles its own result) is never constructed.
            18 -> {
                val fragment = target as CouponClaimDetailsFragment
                // Whatever value is emitted, a failure dialog opens with the failed title, the
                // coupon purchase error text and an okay button, plus the empty text, 0 and null
                // given as the remaining arguments.
                ConstantMethods.showConfirmDialog(
                    fragment.requireActivity(),
                    fragment.getString(R.string.failed),
                    fragment.getString(R.string.oops_we_encountered_an_error_while_processing_your_coupon_purchase),
                    fragment.getString(R.string.okay),
                    "",
                    0,
                    null
                )
            }
            19 -> {
                val fragment = target as MyCouponFragment
                Toast.makeText(fragment.activity, value as String, Toast.LENGTH_LONG).show()
            }
            20 -> {
                val fragment = target as CategoryDetailsFragment
                Toast.makeText(fragment.requireContext(), value as String, Toast.LENGTH_SHORT).show()
            }
            21 -> {
                val fragment = target as GiftVoucherHomepageSearchFragment
                Toast.makeText(fragment.requireContext(), value as String, Toast.LENGTH_SHORT).show()
            }
            22 -> {
                val fragment = target as GiftVoucherMakeFragment
                fragment.binding.beneName.text = (value as ResponseSavePayee).getRegisteredBankName()
                // The number is trimmed, then "+91" (or "+9") and every space are removed; "+91
                // 12345 67890" becomes "1234567890".
                fragment.binding.beneno.text = (value as ResponseSavePayee).getMobileNumber().trim { it <= ' ' }.replace("(\\+91?)".toRegex(), "").replace(" ".toRegex(), "")
            }
            23 -> {
                val fragment = target as GiftVouchersMainFragment
                Utility.toggleProgressDialog(fragment.dialogManager, fragment.requireActivity(), value as Int)
            }
            // Kind 24 (my vouchers list on members absent from MyVoucherFragment) is never constructed.
            25 -> {
                val fragment = target as MyWishListFragment
                Utility.toggleProgressDialog(fragment.sessionManager, fragment.activity, value as Int)
            }
            26 -> {
                val fragment = target as GiftCardDetailsFragment
                // Nothing changes when the body or its response body is null.
                val body = value as ResponseModel<*>?
                if (body?.getResponseBody() != null) {
                    // The response body must be a MyGiftCardModel; statuses match ignoring case,
                    // so "blocked" also disables the card UI, and a status outside the three
                    // leaves the screen as it was.
                    if ((body?.getResponseBody() as MyGiftCardModel).getGiftCardStatus().equals("BLOCKED", true)) {
                        fragment.disableCardUi()
                    } else if ((body?.getResponseBody() as MyGiftCardModel).getGiftCardStatus().equals("LOCKED", true)) {
                        fragment.binding.statusResponse.text = "Locked"
                    } else if ((body?.getResponseBody() as MyGiftCardModel).getGiftCardStatus().equals("ACTIVE", true)) {
                        fragment.binding.statusResponse.text = "Active"
                    }
                }
            }
            // Kind 27 (coupons paging on members absent from CouponsTabFragment and its models) is never constructed.
            28 -> {
                val fragment = target as MyInfoFragment
                // A null or false value leaves the button as it is; this branch only ever enables
                // it.
                if (value as Boolean? == true) {
                    fragment.submitButton.isEnabled = true
                }
            }
            else -> {
                // Reached by every kind not matched above, including any unlisted number, so the
                // target must be a CompletedFragment; the progress helper here is the
                // DialogManager singleton instead of a field of the screen.
                val fragment = target as CompletedFragment
                Utility.toggleProgressDialog(DialogManager.getInstance(), fragment.requireActivity(), value as Int)
            }
        }
    }
}
