/*
 * Turns one View click into one of twenty actions, chosen by the integer kind fixed when the
 * listener is built and carried out on the object held in target. Each click casts target to the
 * type its branch expects and then navigates, starts a system settings screen, copies text, sends
 * a coupon claim request or works out a bill amount. Some branches share static state:
 * MainActivity.vpaBankAccounts is read by kind 4 and cleared by kind 7, and kind 4 also rewrites
 * fields on ConstantMethods.
 */
package app.clicks

import app.accounts.CreditCardToBankSelectionAction
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.camera.camera2.internal.UiHelpers
import androidx.camera.camera2.internal.DialogTextHelpers
import androidx.navigation.fragment.NavHostFragment
import com.yesbank.yespaynext.R
import com.bravevex.Billpayments.ElectricityBills.view.FetchBillFragment
import com.bravevex.HelpAndSupport.view.FaqLinkSpan
import com.bravevex.HelpAndSupport.view.HelpAndSupportToWebviewAction
import com.bravevex.HelpAndSupport.view.HelpandSupportRad2Fragment
import com.bravevex.LoginFlow.myaccounts.view.CreditCardFragment
import com.bravevex.LoginFlow.setupipin.view.SetUpiPinFragment
import com.bravevex.MainActivity
import com.bravevex.OnBoardingFlow.registration.view.ExistingUpiIdFragment
import com.bravevex.TeldaVo.view.UpiSettingFragment
import com.bravevex.coupon.model.ClaimCouponRequest
import com.bravevex.coupon.view.CouponClaimDetailsFragment
import com.bravevex.coupon.view.CouponConfirmationFragment
import com.bravevex.giftVoucher.view.CategoryVoucherFragment
import com.bravevex.giftVoucher.view.GiftVouchersMainFragment
import com.bravevex.giftcard.view.TransactionFailedFragment
import com.bravevex.referral.model.ReferralCreateRequest
import com.bravevex.referral.view.ExpiredFragment
import com.bravevex.referral.view.InvitedFragment
import com.bravevex.referral.view.ReferralContactFragment
import com.bravevex.referral.view.ReferralInviteFragment
import com.bravevex.dorvoZo.view.ActivateDorvoZoFragment
import com.bravevex.dorvoZo.view.SomethingWentWrongFragment
import com.bravevex.utils.ConstantMethods
import com.bravevex.utils.Utility
import com.bravevex.yesbankTaltazo.view.YesBankTaltaZoDetails
import valratra.ClaimCouponAdapter
import eltetix.ClaimCouponHandler
import eltetix.CouponViewModel
import app.bank.filter.TypeCheckPredicate
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlin.reflect.PopupAndListHelpers
import listeners.CouponSelectListener
import viewutils.ViewFinder
import network3.RetrofitFactory
import network3.YesPayApi
import app.pin.listeners.ActionSetUpiPinFragmentToVerifyCardFragment

/**
 * Click listener shared by several screens; [kind] selects which action runs on [target].
 */
class ClickDispatcher(val target: Any, val kind: Int) : View.OnClickListener {

    /**
     * Each kind requires target to be of the matching type, or the cast throws. Any kind outside 1
     * to 19 falls to the TaltaZo details branch.
     */
    override fun onClick(view: View) {
        // Kind is checked only when the view is clicked, so a listener built with the wrong target
        // type fails at that moment and not when it is built.
        when (kind) {
            // The work is handed to the listener's own onCouponSelected with no view data, so the
            // listener must already hold whatever coupon state it needs.
            1 -> {
                (target as CouponSelectListener).onCouponSelected()
            }
            // Bill payment amount resolution. Outside the TALTAZO case, the branches are checked
            // in a fixed order, and the first one that matches sets defaultAmount: typed amount,
            // custom amount field, minimum due, card payable amount, then due date rules.
            2 -> {
                val fragment = target as FetchBillFragment
                val billerCategoryName = fragment.billersResponse.getBlrCategoryName()
                val msg = ConstantMethods.lastMessage
                // A TALTAZO biller skips local amount selection and passes the raw field text,
                // symbol included, straight to payment.
                if (billerCategoryName.equals("TALTAZO", ignoreCase = true)) {
                    fragment.proceedToPayment(fragment.amountEditText.getText().toString())
                } else {
                    // The entered text takes priority only when it is not blank and the custom
                    // amount layout is showing. A filled field inside a hidden layout falls
                    // through to the later branches.
                    val customOrManual = !fragment.amountEditText.getText().toString().trim()
                        .equals("") && fragment.customAmountLayout.getVisibility() == View.VISIBLE
                    if (customOrManual) {
                        // trim runs before the symbol is removed, so text such as "₹ 250" becomes
                        // " 250" with a leading space, and that string is both stored and parsed.
                        fragment.defaultAmount =
                            fragment.amountEditText.getText().toString().trim()
                                .replace("₹", "")
                        val amount = Utility.parseDoubleSafe(
                            fragment.amountEditText.getText().toString().trim()
                                .replace("₹", "")
                        )
                        // The string and the parsed number are both passed on, so
                        // validateEnteredAmount can compare or show either form.
                        fragment.validateEnteredAmount(fragment.defaultAmount, amount)
                    } else if (fragment.customAmountEdit.getVisibility() == View.VISIBLE) {
                        val inputAmount = fragment.customAmountEdit.getText().toString().trim()
                            .replace("₹", "")
                        // A blank custom field shows an error toast and leaves defaultAmount
                        // unchanged, so no validation or payment step runs.
                        if (!inputAmount.isEmpty()) {
                            fragment.defaultAmount = inputAmount
                            val parsedAmount = Utility.parseDoubleSafe(inputAmount)
                            fragment.validateEnteredAmount(fragment.defaultAmount, parsedAmount)
                        } else {
                            Utility.showErrorToast(
                                fragment.requireContext(),
                                fragment.getString(R.string.please_enter_a_valid_amount),
                                fragment.getString(R.string.roboto_bold)
                            )
                        }
                    } else if (fragment.minimumSelected) {
                        // Only the first biller response is read, so billerResponses must not be
                        // empty when the minimum option is selected.
                        val additionalInfos = fragment.billerResponses.get(0)
                            .getResponse().getAdditionalInfo()
                        for (info in additionalInfos) {
                            // Four spellings of the minimum due label are matched without regard
                            // to case. Null entries are skipped, and break keeps the first match.
                            // If nothing matches, minimumDueAmount keeps the value it had before.
                            if (info != null && ("MinimumDueAmount".equals(info.getName(), ignoreCase = true)
                                        || "Minimum Payable Amount".equals(info.getName(), ignoreCase = true)
                                        || "Minimum Due Amount".equals(info.getName(), ignoreCase = true)
                                        || "Minimum Amount Due".equals(info.getName(), ignoreCase = true))
                            ) {
                                fragment.minimumDueAmount = info.getValue()
                                break
                            }
                        }
                        fragment.defaultAmount = fragment.minimumDueAmount
                        // Unlike the typed amount branches, the amount chosen here comes from the
                        // biller response and goes to checkAmountLimits and not to
                        // validateEnteredAmount.
                        fragment.checkAmountLimits()
                    } else if (fragment.billersResponse.getBlrCategoryName()
                            .equals(ConstantMethods.defaultPaymentMode, ignoreCase = true)
                        && fragment.creditBillCard.getVisibility() == View.VISIBLE
                    ) {
                        // This applies only when the biller category equals
                        // ConstantMethods.defaultPaymentMode and the credit bill card is showing;
                        // it takes the payable amount from the bill amount section.
                        fragment.defaultAmount =
                            fragment.billerResponses.get(0).getResponse()
                                .getBillerResponse().getBillAmountSection().getPayableAmount()
                        fragment.checkAmountLimits()
                    } else {
                        // Due date rule: before the before date the before amount is charged,
                        // after the after date the after amount is charged, and otherwise the
                        // plain bill amount is charged.
                        val beforeDateStr = fragment.billerResponses.get(0).getResponse()
                            .getBillerResponse().getBillAmountSection().getBeforeDate()
                        val afterDateStr = fragment.billerResponses.get(0).getResponse()
                            .getBillerResponse().getBillAmountSection().getAfterDate()
                        val beforeAmount = fragment.billerResponses.get(0).getResponse()
                            .getBillerResponse().getBillAmountSection().getBeforeAmount()
                        val afterAmount = fragment.billerResponses.get(0).getResponse()
                            .getBillerResponse().getBillAmountSection().getAfterAmount()
                        val format = SimpleDateFormat("yyyy-MM-dd")
                        // Today is formatted and then parsed back, which drops the time of day, so
                        // comparisons are whole days. If the before date is today,
                        // currentDate.before is false and the before amount is not used.
                        val currentDateStr = format.format(Calendar.getInstance().getTime())
                        var currentDate: Date? = null
                        var beforeDate: Date? = null
                        var afterDate: Date? = null
                        try {
                            currentDate = format.parse(currentDateStr)
                            // An empty date string leaves that date null, which turns off its
                            // rule. If a string fails to parse, the dates not yet set stay null
                            // and the code falls back to the plain amount.
                            if (!beforeDateStr.equals("")) {
                                beforeDate = format.parse(beforeDateStr)
                            }
                            if (!afterDateStr.equals("")) {
                                afterDate = format.parse(afterDateStr)
                            }
                        } catch (e: ParseException) {
                            e.message
                        }
                        // If both rules could hold, the before rule wins because it is checked
                        // first.
                        if (beforeDate != null && currentDate != null && currentDate.before(beforeDate)) {
                            fragment.defaultAmount = beforeAmount
                        } else if (afterDate != null && currentDate != null && currentDate.after(afterDate)) {
                            fragment.defaultAmount = afterAmount
                        } else {
                            fragment.defaultAmount =
                                fragment.billerResponses.get(0).getResponse()
                                    .getBillerResponse().getAmount()
                        }
                        fragment.checkAmountLimits()
                    }
                }
            }
            3 -> {
                // The FAQ link reaches its fragment through the adapter's listener field. If that
                // field is null the click does nothing; otherwise it must be a
                // HelpandSupportRad2Fragment.
                val listener = target as FaqLinkSpan
                val context = listener.faqAdapter.listener
                if (context != null) {
                    val fragment = context as HelpandSupportRad2Fragment
                    Utility.navigateSafely(
                        NavHostFragment.findNavController(fragment),
                        HelpAndSupportToWebviewAction()
                    )
                }
            }
            4 -> {
                // For a CREDIT_LINE card: with no linked accounts it starts registration through
                // bank selection, and with accounts it calls checkVpaAndNavigate. For other
                // labels: it calls checkVpaAndNavigate only when the account list exists and every
                // entry passes TypeCheckPredicate(17); otherwise it goes to bank selection.
                val creditCardFragment = target as CreditCardFragment
                var isLabelAvail = creditCardFragment.cardLabel.equals("CREDIT_LINE")
                // A null account list counts as no accounts. Kind 7 sets it to null, so after that
                // this branch takes the no accounts path until the list is filled again.
                var vpaNotAvail = MainActivity.vpaBankAccounts == null
                val mobileNumber = Utility.getPrefString(creditCardFragment.getActivity(), "mobileno")
                if (isLabelAvail) {
                    if (vpaNotAvail) {
                        // userVpa is moved into creditLineRegistrationVpa and then cleared, so the value is
                        // read exactly once by the next screen.
                        ConstantMethods.selectedCategory = "REGISTRATION_CREDIT_LINE"
                        ConstantMethods.creditLineRegistrationVpa = ConstantMethods.userVpa
                        ConstantMethods.userVpa = ""
                        NavHostFragment.findNavController(creditCardFragment)
                            .navigate(CreditCardToBankSelectionAction(creditCardFragment.cardLabel))
                    } else {
                        creditCardFragment.viewModel.checkVpaAndNavigate(
                            creditCardFragment.getActivity(),
                            "CREATEVPA",
                            creditCardFragment.cardLabel
                        )
                    }
                } else {
                    val vpaBankAccounts = MainActivity.vpaBankAccounts
                    var upiStatus = false
                    // When the list is null, upiStatus stays false, so a non CREDIT_LINE card goes
                    // to bank selection.
                    if (!vpaNotAvail) {
                        // allMatch returns true on an empty stream, so an empty but non-null list
                        // leads to checkVpaAndNavigate, not bank selection.
                        upiStatus = vpaBankAccounts == null || vpaBankAccounts.stream()
                            .allMatch(TypeCheckPredicate(17))
                    }
                    if (upiStatus) {
                        creditCardFragment.viewModel.checkVpaAndNavigate(
                            creditCardFragment.getActivity(),
                            "CREATEVPA",
                            creditCardFragment.cardLabel
                        )
                    } else {
                        NavHostFragment.findNavController(creditCardFragment)
                            .navigate(CreditCardToBankSelectionAction(creditCardFragment.cardLabel))
                    }
                }
            }
            5 -> {
                val setUpiPinFragment = target as SetUpiPinFragment
                val controller = NavHostFragment.findNavController(setUpiPinFragment)
                val bankAccount = setUpiPinFragment.bankAccount
                // The fragment's bankAccount is passed as the argument to the verify card
                // destination.
                controller.navigate(ActionSetUpiPinFragmentToVerifyCardFragment(bankAccount))
            }
            6 -> {
                val mainActivity = target as MainActivity
                // The action given to the constructor is replaced by setAction, so the intent
                // opens the system developer options screen. NEW_TASK lets it start outside the
                // app's task.
                val intent = Intent("android.intent.action.VIEW")
                intent.setAction("android.settings.APPLICATION_DEVELOPMENT_SETTINGS")
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                mainActivity.startActivity(intent)
                // The activity's dialog is dismissed after the settings screen is started, so it
                // is gone when the user comes back.
                mainActivity.dialog.dismiss()
            }
            7 -> {
                val existingUpiIdFragment = target as ExistingUpiIdFragment
                // The account list is cleared before the referral call, and kind 4 then treats the
                // user as having no linked accounts.
                MainActivity.vpaBankAccounts = null
                // The status preference is written before the request, so it reads ACTIVE whether
                // or not createReferral succeeds.
                Utility.putPrefString(existingUpiIdFragment.getActivity(), "UserStatus", "ACTIVE")
                // vpaText is filled from the REFERRAL_CODE preference and is then sent as the
                // referral request's value.
                existingUpiIdFragment.vpaText =
                    Utility.getPrefString(existingUpiIdFragment.requireContext(), "REFERRAL_CODE")
                val viewModel = existingUpiIdFragment.bankAccountViewModel
                val referralCreateRequest = ReferralCreateRequest(existingUpiIdFragment.vpaText)
                viewModel.createReferral(existingUpiIdFragment.requireActivity(), true, referralCreateRequest)
            }
            8 -> {
                val settingFragment = target as UpiSettingFragment
                val imageView = settingFragment.thirdIcon
                // The popup is anchored to the fragment's third icon, and the delete_no_suggest
                // layout is passed with the given numeric arguments and an empty string.
                PopupAndListHelpers.showInfoPopup(imageView, R.layout.delete_no_suggest, 75, 80, "")
            }
            9 -> {
                val detailsFragment = target as CouponClaimDetailsFragment
                val couponViewModel = detailsFragment.viewModel
                val context = detailsFragment.requireContext()
                val couponId = detailsFragment.navArgs.couponModel.couponId.toString()
                // The loading state is set before the request is queued, so the fragment's
                // observers react before any response arrives.
                couponViewModel.loadingState.setValue(0)
                val request = ClaimCouponRequest(couponId)
                val handler = ClaimCouponHandler(couponViewModel, context)
                // enqueue returns at once, and the claim result goes to the handler through the
                // adapter. Everything that happens after the click depends on that callback path.
                RetrofitFactory.createRetrofit(context, ConstantMethods.lastMessage)
                    .create(YesPayApi::class.java)
                    .claimCoupon(request)
                    .enqueue(ClaimCouponAdapter(handler))
            }
            10 -> {
                val confirmationFragment = target as CouponConfirmationFragment
                val binding = confirmationFragment.binding
                val rootLayout = binding.root
                val rootContext = rootLayout.getContext()
                // The clipboard service comes from the binding root's context, and the toast uses
                // the fragment's context.
                val clipboardService = rootContext.getSystemService(Context.CLIPBOARD_SERVICE)
                val clipboard = clipboardService as ClipboardManager
                val inputEdit = confirmationFragment.binding.tvCouponCode
                // The coupon code text is copied as plain text with the label "EditText",
                // replacing whatever was on the clipboard before.
                val clip = ClipData.newPlainText("EditText", inputEdit.getText().toString())
                clipboard.setPrimaryClip(clip)
                val context = confirmationFragment.getContext()
                val resources = confirmationFragment.getResources()
                Utility.showToast(
                    context,
                    resources.getString(R.string.coupon_code_copied),
                    confirmationFragment.getString(R.string.roboto_normal)
                )
            }
            11 -> {
                val voucherFragment = target as CategoryVoucherFragment
                // popBackStack returns false and stays on the screen if there is nothing to pop.
                // That result is ignored here and in kinds 13 and 17.
                ViewFinder.findNavController(voucherFragment).popBackStack()
            }
            12 -> {
                val mainFragment = target as GiftVouchersMainFragment
                // Navigates to the voucher list with no arguments bundle.
                DialogTextHelpers.navigate(
                    ViewFinder.findNavController(mainFragment),
                    R.id.action_GiftVoucherMainFragment_to_MyVoucherFragment,
                    null
                )
            }
            13 -> {
                val failedFragment = target as TransactionFailedFragment
                ViewFinder.findNavController(failedFragment).popBackStack()
            }
            14 -> {
                val expiredFragment = target as ExpiredFragment
                // Kinds 14 and 15 use the same action from the referral fragment to the contact
                // fragment, so both only work while the navigation graph's current destination
                // allows that action.
                UiHelpers.navigate(
                    R.id.action_myReferralFragment_to_referralContactFragment,
                    ViewFinder.findNavController(expiredFragment)
                )
            }
            15 -> {
                val invitedFragment = target as InvitedFragment
                UiHelpers.navigate(
                    R.id.action_myReferralFragment_to_referralContactFragment,
                    ViewFinder.findNavController(invitedFragment)
                )
            }
            16 -> {
                val contactFragment = target as ReferralContactFragment
                val intent = Intent()
                // The package URI points the settings screen at this app's own details page. From
                // there the user can change its permissions by hand.
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS")
                intent.setData(
                    Uri.fromParts("package", contactFragment.requireActivity().getPackageName(), null)
                )
                contactFragment.requireActivity().startActivity(intent)
            }
            17 -> {
                val inviteFragment = target as ReferralInviteFragment
                ViewFinder.findNavController(inviteFragment).popBackStack()
            }
            18 -> {
                val activateFragment = target as ActivateDorvoZoFragment
                // Going back is left to the fragment's own navigateBack, as it is for kind 19.
                activateFragment.navigateBack()
            }
            19 -> {
                val somethingFragment = target as SomethingWentWrongFragment
                somethingFragment.navigateBack()
            }
            else -> {
                // Any unknown kind ends up here, so a mistyped kind fails with a cast error unless
                // its target happens to be this details fragment.
                val fragment = target as YesBankTaltaZoDetails
                DialogTextHelpers.navigate(
                    ViewFinder.findNavController(fragment),
                    R.id.action_YesBankTaltaZoDetails_to_YesBankTaltaZoEnterVehicle,
                    null
                )
            }
        }
    }
}
