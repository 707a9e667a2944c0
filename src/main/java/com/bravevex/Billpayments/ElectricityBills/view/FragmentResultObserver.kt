/*
 * Turns observed values into screen updates for many fragments. One Observer class is built with a
 * host Fragment and a caseId, and onChanged sends every emitted value to the branch for that
 * caseId. Each branch casts both the fragment and the value, then uses that fragment's own fields,
 * adapters, bindings and view model to show Toasts or confirm dialogs, refresh lists, toggle
 * progress indicators or navigate through its NavController. Some branches read or replace static
 * state on MainActivity, such as vpaBankAccounts and loginPasscodeResponse, so those branches
 * depend on that state being set before the value arrives. The private castValue helper lets case
 * 5 hand an untyped list to a typed adapter field.
 */
package com.bravevex.Billpayments.ElectricityBills.view

import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import app.filter.AccountFilter
import app.bank.filter.MccTypePredicate
import app.bank.filter.TypeCheckPredicate
import app.bank.filter.TypeFilterPredicate
import banner.BottomBannerFragment
import banner.TopBannerFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import com.yesbank.yespaynext.R
import com.bravevex.HelpAndSupport.model.CategoriesModel
import com.bravevex.HelpAndSupport.model.HelpSupportResponse
import com.bravevex.HelpAndSupport.view.ArrayListSupplier
import com.bravevex.HelpAndSupport.view.HelpandSupportRad2Fragment
import com.bravevex.LoginFlow.passcode.model.ParametersLimit
import com.bravevex.LoginFlow.passcode.model.ResponseLoginPasscode
import com.bravevex.LoginFlow.upiqr.UpiQrFragment
import com.bravevex.LoginFlow.upiqr.UpiQrMainFragment
import com.bravevex.MainActivity
import com.bravevex.MobileRecharge.model.PlanDetailsModule
import com.bravevex.MobileRecharge.view.RechargeChatFragment
import com.bravevex.OnBoardingFlow.bankselection.view.BankSelectionFragment
import com.bravevex.OnBoardingFlow.registration.model.LoginRequest
import com.bravevex.OnBoardingFlow.registration.view.ExistingUpiIdFragment
import com.bravevex.OnBoardingFlow.registration.view.RegistrationSuccessfulFragment
import com.bravevex.OnBoardingFlow.registration.view.WaitingFragment
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney
import com.bravevex.SendMoney.UpiPayAmount.view.UpiPayAmountFragment
import com.bravevex.SendMoney.payupi.model.ResponseSavePayee
import com.bravevex.TeldaVo.model.UpiModel
import com.bravevex.TeldaVo.model.VpaAccount
import com.bravevex.commonmodel.ResponseModel
import com.bravevex.commonmodel.VpaBankAccount
import com.bravevex.coupon.view.CouponCategoryFragment
import com.bravevex.giftVoucher.model.BrandListModel
import com.bravevex.giftVoucher.model.WishListMappingResponse
import com.bravevex.giftVoucher.view.CategoryDetailsFragment
import com.bravevex.giftVoucher.view.GiftVoucherMakeFragment
import com.bravevex.giftVoucher.view.MyVoucherFragment
import com.bravevex.giftVoucher.view.MyWishListFragment
import com.bravevex.myRewards.view.MyRewardsHome
import com.bravevex.network.ServerResponseCode
import com.bravevex.profilesettings.model.GenerateSmsOtpResponse
import com.bravevex.profilesettings.view.VerifyOtpFragment
import com.bravevex.referral.model.MyReferralResponse
import com.bravevex.referral.view.CompletedFragment
import com.bravevex.referral.view.ExpiredFragment
import com.bravevex.referral.view.InvitedFragment
import com.bravevex.utils.ConstantMethods
import com.bravevex.utils.DialogManager
import com.bravevex.utils.Utility
import com.bravevex.yesbankTaltazo.model.ConsumerList
import com.bravevex.yesbankTaltazo.model.TaltazoListResponse
import com.bravevex.yesbankTaltazo.model.FetchBalanceTALTAZOResponse
import com.bravevex.yesbankTaltazo.view.ActionVehicleDetailsFragmentToUpiPayAmountFragment
import com.bravevex.yesbankTaltazo.view.TaltaZoHistoryFragment
import com.bravevex.yesbankTaltazo.view.VehicleDetailsFragment
import com.bravevex.yesbankTaltazo.view.YesBankTaltaZoEnterVehicle
import com.bravevex.yesbankTaltazo.view.YesBankTaltazoEnterVehicleToVehicleDetailsArgs
import app.homepage.ActionHomeToHelpSupport
import viewutils.ViewFinder
import app.navigation3.ActionWaitingToVerifyOtp
import app.click.ActionUpiPayToDorvoZoAutoLoad
import java.util.stream.Collectors

/**
 * One observer serves many screens. caseId picks the branch, and that branch casts `fragment` to
 * one Fragment subclass. A caseId paired with the wrong fragment throws ClassCastException. Any
 * caseId outside 0..23, such as -1 or 24, goes to handleVehicleResponse, which needs a
 * YesBankTaltaZoEnterVehicle.
 */
class FragmentResultObserver(
    val fragment: Fragment,
    val caseId: Int
) : Observer<Any?> {

    /**
     * The value arrives untyped, and each branch casts it to what that branch expects. A value of
     * another type throws. Only exceptions raised inside the try blocks of cases 3, 4 and 19 are
     * caught; case 4 shows a failure dialog and the others are discarded.
     */
    override fun onChanged(t: Any?) {
        // Branches fall into groups. Cases 0, 2, 7, 12 and 16 treat the value as a message and
        // show a Toast. Cases 15, 17, 20, 21 and 22 treat it as an Int for a progress toggle or a
        // view visibility. The rest expect a response model or body, plus any other value type
        // their cast accepts.
        when (caseId) {
            0 -> {
                // The cast to String? lets a null value through, so makeText is called even with
                // no message.
                val f = fragment as RecentlyPaidBillForBillerCatActivity
                val it = t as String?
                Toast.makeText(f.activity, it, Toast.LENGTH_SHORT).show()
            }
            1 -> {
                val f = fragment as ViewAllBillersActivity
                // The cast is to a non-null type, so a null value throws here before any code is
                // checked.
                val model = t as ResponseModel<*>
                if (model.getResponseCode() == ServerResponseCode.YPNXT000.toString()) {
                    // Whenever the code is YPNXT000 the body is assumed to be a
                    // TaltazoListResponse; any other body type throws ClassCastException.
                    val taltazoListResponse = model.getResponseBody() as TaltazoListResponse
                    // Only a list of exactly one consumer goes straight to that consumer's TaltaZo
                    // screens. A null list, an empty list or several consumers fall through to
                    // vehicle entry. A non-success code does nothing.
                    if (taltazoListResponse.consumerList != null && taltazoListResponse.consumerList.size == 1) {
                        // With one consumer, its m2Pfastags list chooses the target. Null or empty
                        // goes to the directions built by ViewAllBillersToTaltazoHistoryArgs, and
                        // any other list goes to ViewAllBillersToTaltazoDetailsArgs. Both receive
                        // the same ConsumerList.
                        if ((taltazoListResponse.consumerList.get(0) as ConsumerList).m2Pfastags == null
                            || (taltazoListResponse.consumerList.get(0) as ConsumerList).m2Pfastags!!.isEmpty()
                        ) {
                            NavHostFragment.findNavController(f).navigate(
                                ViewAllBillersToTaltazoHistoryArgs(
                                    taltazoListResponse.consumerList.get(0) as ConsumerList
                                )
                            )
                            // Returning here stops the enter-vehicle navigation at the bottom of
                            // this branch from firing after this one.
                            return
                        }
                        NavHostFragment.findNavController(f).navigate(
                            ViewAllBillersToTaltazoDetailsArgs(
                                taltazoListResponse.consumerList.get(
                                    0
                                ) as ConsumerList
                            )
                        )
                        // As above, without this return the enter-vehicle navigation below would
                        // run as a second navigate.
                        return
                    }
                    // Navigates by raw action id with null arguments, so the enter-vehicle
                    // destination gets no consumer data. For example, three consumers land here
                    // and none of them is passed along.
                    androidx.camera.camera2.internal.DialogTextHelpers.navigate(
                        NavHostFragment.findNavController(f),
                        R.id.action_ViewAllBillersActivity_to_yesBankTaltaZoEnterVehicle,
                        null
                    )
                }
            }
            2 -> {
                // Same Toast as case 0, but shown for Toast.LENGTH_LONG instead of LENGTH_SHORT.
                val f = fragment as HelpandSupportRad2Fragment
                val message =
                    t as String?
                Toast.makeText(f.activity, message, Toast.LENGTH_LONG).show()
            }
            3 -> {
                val f = fragment as UpiQrMainFragment
                // A null value passes this cast, but model!! on the next line then throws, and the
                // catch below discards it, so nothing is shown.
                val model = t as ResponseModel<*>?
                try {
                    // A non-null body builds the QR pager and returns. A null body falls through
                    // to the Toast of the response message below.
                    if (model!!.getResponseBody() != null) {
                        // vpaAccounts is stored on the fragment first, because the partitioning
                        // below reads it back from there.
                        f.vpaAccounts =
                            (model.getResponseBody() as UpiModel).getVpaAccounts()
                        // i counts pages added in the non-QR path. It stays 0 in QR mode, which
                        // keeps the dots indicator hidden there.
                        var i = 0
                        // A new UpiPagerAdapter is created on every call, before any page is added
                        // to its mFragmentList.
                        f.pagerAdapter =
                            f.UpiPagerAdapter(f.getChildFragmentManager())
                        // Without MainActivity.vpaBankAccounts, no pages are added, the adapter is
                        // never attached to viewPager, and the method still returns without a
                        // Toast.
                        if (MainActivity.vpaBankAccounts != null) {
                            // This is a var because both paths below swap it for
                            // filteredPrimaryBankList when no account passes
                            // TypeFilterPredicate(0).
                            var filteredDefaultVpaAccount: MutableList<VpaBankAccount?> =
                                MainActivity.vpaBankAccounts
                                    .stream().filter(
                                        TypeFilterPredicate(0)
                                    ).collect(Collectors.toList<VpaBankAccount?>())
                            // Kept separate because it serves twice: it is the fallback default
                            // list, and in the non-QR path it also yields one extra page per
                            // entry.
                            val filteredPrimaryBankList: MutableList<VpaBankAccount?> =
                                MainActivity.vpaBankAccounts
                                    .stream().filter(
                                        TypeCheckPredicate(0)
                                    ).collect(Collectors.toList<VpaBankAccount?>())
                            // partitioningBy always produces both the true and false keys, so
                            // get(false)!! cannot fail even when every VPA matches
                            // MccTypePredicate(0). Only the false side is kept, then narrowed
                            // further by AccountFilter(3).
                            val filteredVpaDetails = f.vpaAccounts.stream().collect(
                                Collectors.partitioningBy(
                                    MccTypePredicate(0)
                                )
                            )
                                .get(false)!!
                                .stream().filter(
                                    AccountFilter(3)
                                ).collect(Collectors.toList<VpaAccount?>())
                            // QR mode builds exactly one page. It pairs the first default account,
                            // or the first primary account, with a new non-primary VpaAccount that
                            // carries that account's VPA.
                            if (f.fromScreen != null && f.fromScreen == "QR") {
                                if (filteredDefaultVpaAccount.isEmpty()) {
                                    filteredDefaultVpaAccount = filteredPrimaryBankList
                                }
                                val vpaAccount = VpaAccount()
                                vpaAccount.setIsPrimary(false)
                                // get(0) throws IndexOutOfBoundsException when both filtered lists
                                // are empty. The outer catch discards it, so the pager is left
                                // without an adapter and no message is shown.
                                vpaAccount.setVpa(filteredDefaultVpaAccount.get(0)!!.getVpa())
                                f.pagerAdapter.mFragmentList
                                    .add(
                                        UpiQrFragment.newInstance(
                                            filteredDefaultVpaAccount.get(
                                                0
                                            ) as VpaBankAccount,
                                            f.fromScreen,
                                            vpaAccount
                                        )
                                    )
                            } else {
                                // Every page for a VPA is paired with the first default bank
                                // account, falling back to the primary bank list as in QR mode.
                                if (filteredDefaultVpaAccount.isEmpty()) {
                                    filteredDefaultVpaAccount = filteredPrimaryBankList
                                }
                                // Page order is fixed: the filtered VPAs come first, then one page
                                // per primary bank account. For example, 2 VPAs and 1 primary
                                // account give 3 pages, i ends at 3 and the dots show. The get(0)
                                // inside runs only when there is at least one VPA.
                                for (vpaAccount in filteredVpaDetails) {
                                    i++
                                    f.pagerAdapter.mFragmentList
                                        .add(
                                            UpiQrFragment.newInstance(
                                                filteredDefaultVpaAccount.get(
                                                    0
                                                ) as VpaBankAccount,
                                                f.fromScreen,
                                                vpaAccount
                                            )
                                        )
                                }
                                // Each primary account gets its own page paired with itself. The
                                // VPA pages above all share the first default account instead.
                                for (vpaBankAccount in filteredPrimaryBankList) {
                                    i++
                                    val bankVpaAccount = VpaAccount()
                                    bankVpaAccount.setIsPrimary(false)
                                    bankVpaAccount.setVpa(vpaBankAccount!!.getVpa())
                                    f.pagerAdapter.mFragmentList
                                        .add(
                                            UpiQrFragment.newInstance(
                                                vpaBankAccount,
                                                f.fromScreen,
                                                bankVpaAccount
                                            )
                                        )
                                }
                            }
                            // The adapter is attached only after every page is in its list. The
                            // indicator is then bound to the pager and the page listener is added.
                            f.viewPager.setAdapter(f.pagerAdapter)
                            f.dotsIndicator.setupWithViewPager(f.viewPager)
                            f.viewPager.addOnPageChangeListener(f.pageChangeListener)
                            // Dots are shown only with two or more pages outside QR mode. A null
                            // fromScreen also keeps them hidden, even though the non-QR path ran
                            // for it. Nothing here hides dots that are already visible.
                            if (i > 1 && f.fromScreen != null && f.fromScreen != "QR") {
                                f.dotsIndicator.setVisibility(View.VISIBLE)
                            }
                        }
                        return
                    }
                    // Reached only when the body is null. The server's response message is shown
                    // in place of the pages.
                    val activity = f.activity
                    val message = model.getResponseMessage()
                    Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
                } catch (e: Exception) {
                    e.message
                }
            }
            4 -> {
                val chatFragment = fragment as RechargeChatFragment
                val response = t as PlanDetailsModule?
                try {
                    chatFragment.planDetails = response
                    chatFragment.planCategories = ArrayList()
                    // The empty ArrayList set just above is replaced at once. A null plan list, or
                    // a null response, makes isEmpty throw, and the outer catch shows the failure
                    // dialog.
                    chatFragment.planCategories = chatFragment.planDetails.getPlanCategories()
                    // An empty plan list gets the same dialog as the outer catch, with request
                    // code 101 and the fragment as the last argument.
                    if (chatFragment.planCategories.isEmpty()) {
                        ConstantMethods.showConfirmDialog(
                            chatFragment.requireActivity(),
                            chatFragment.getString(R.string.something_went_wrong),
                            chatFragment.getString(R.string.we_are_unable_to_fetch_the_plans_please_try_again_after_some_time),
                            chatFragment.getString(R.string.okay),
                            "", 101,
                            chatFragment
                        )
                    } else {
                        // The tabs and the two bottom controls are shown only when at least one
                        // plan category exists.
                        chatFragment.populateTabs()
                        chatFragment.viewPlansButton.setVisibility(View.VISIBLE)
                        chatFragment.bottomLayout.setVisibility(View.VISIBLE)
                        // && binds tighter than ||, so isChatFlowReset alone is enough to expand
                        // the sheet. Otherwise the sheet expands only when fromScreen is not
                        // recentRecharge, ignoring case, and recentRecharges is empty. For
                        // example, fromScreen "RecentRecharge" with no reset never expands it.
                        if (!chatFragment.fromScreen.equals(
                                "recentRecharge",
                                ignoreCase = true
                            ) && chatFragment.recentRecharges.size == 0 || chatFragment.isChatFlowReset
                        ) {
                            // Failures here are swallowed by this inner try, so the tabs and
                            // buttons set above stay visible and no failure dialog appears.
                            try {
                                chatFragment.searchEditText.setText("")
                                chatFragment.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
                            } catch (e: Exception) {
                                e.message
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Any exception in the block above lands here, including a null response or a
                    // null plan list, and shows the same text as the empty-list dialog.
                    ConstantMethods.showConfirmDialog(
                        chatFragment.requireActivity(),
                        chatFragment.getString(R.string.something_went_wrong),
                        chatFragment.getString(R.string.we_are_unable_to_fetch_the_plans_please_try_again_after_some_time),
                        chatFragment.getString(R.string.okay),
                        "", 101,
                        chatFragment
                    )
                }
            }
            5 -> {
                val bankSelectionFragment = fragment as BankSelectionFragment
                val bankAdapter = bankSelectionFragment.bankAdapter
                // castValue's cast is unchecked, so the elements are not checked against
                // bankList's type at this point; a wrong element type would fail only when read
                // later. A null value is assigned as is.
                bankAdapter.bankList = castValue(t as ArrayList<*>?)
                bankAdapter.notifyDataSetChanged()
                // Called after the adapter has been refreshed with the new list.
                bankSelectionFragment.updateNextButton()
            }
            6 -> {
                val bottomBannerFragment = fragment as BottomBannerFragment
                val model = t as ResponseModel<*>?
                if (model?.getResponseBody() != null && model.getResponseCode() == ServerResponseCode.YPNXT000.toString()) {
                    // Only categories that pass TypeCheckPredicate(2) are kept. They are collected
                    // into the list produced by ArrayListSupplier(1), and navigation uses the
                    // first of them.
                    val category = (model.getResponseBody() as HelpSupportResponse).getCategories()
                        .stream().filter(
                            TypeCheckPredicate(2)
                        )
                        .collect(
                            Collectors.toCollection(
                                ArrayListSupplier(1) as java.util.function.Supplier<ArrayList<Any?>>
                            )
                        ) as List<*>
                    // With no matching category, no navigation happens.
                    if (!category.isEmpty()) {
                        // The first match's category is passed together with the whole
                        // HelpSupportResponse, so the destination receives every category, not
                        // just the filtered ones.
                        NavHostFragment.findNavController(bottomBannerFragment).navigate(
                            ActionHomeToHelpSupport(
                                (category[0] as CategoriesModel).getCategory(),
                                model.getResponseBody() as HelpSupportResponse
                            )
                        )
                    }
                }
            }
            7 -> {
                val topBannerFragment = fragment as TopBannerFragment
                // Same message Toast as cases 0 and 2, shown for LENGTH_LONG.
                val message = t as String?
                Toast.makeText(topBannerFragment.activity, message, Toast.LENGTH_LONG).show()
            }
            8 -> {
                val existingUpiIdFragment = fragment as ExistingUpiIdFragment
                val model = t as ResponseModel<*>?
                MainActivity.loginPasscodeResponse = ResponseLoginPasscode()
                // The line above has just replaced the shared MainActivity.loginPasscodeResponse
                // with a fresh object, so the name, VPA and parameters written here discard any
                // earlier login data.
                MainActivity.loginPasscodeResponse.setName(existingUpiIdFragment.selectedAccount.getAccount().getName())
                MainActivity.loginPasscodeResponse.setVpa(existingUpiIdFragment.selectedAccount.getVpa())
                // model!! throws on a null value after the name and VPA have already been written
                // to the new shared object. A null body is allowed and stored as null parameters.
                MainActivity.loginPasscodeResponse.setParameters(model!!.getResponseBody() as ParametersLimit?)
                // TextUtils.isEmpty treats null and "" alike, so the stored REFERRAL_CODE
                // preference is blanked only when vpaText has at least one character.
                if (!TextUtils.isEmpty(existingUpiIdFragment.vpaText)) {
                    Utility.putPrefString(existingUpiIdFragment.requireContext(), "REFERRAL_CODE", "")
                }
                // Navigation comes last, after the shared login state and the preference have been
                // updated.
                androidx.camera.camera2.internal.DialogTextHelpers.navigate(
                    NavHostFragment.findNavController(existingUpiIdFragment),
                    R.id.action_existingUpiIdFragment_to_HomePageFragment2,
                    null
                )
            }
            9 -> {
                val registrationFragment = fragment as RegistrationSuccessfulFragment
                // Unlike case 8, this updates the existing shared loginPasscodeResponse instead of
                // creating a new one, so it must already have been set.
                val responseLoginPasscode = MainActivity.loginPasscodeResponse
                // A null value throws at !!. A null body passes the ParametersLimit? cast and is
                // stored as null parameters.
                val parametersLimit = (t as ResponseModel<*>?)!!.getResponseBody() as ParametersLimit?
                responseLoginPasscode.setParameters(parametersLimit)
                // This clears the stored referral code when the fragment's referralCode is
                // non-empty. Case 9 ends here without navigating.
                if (!TextUtils.isEmpty(registrationFragment.referralCode)) {
                    Utility.putPrefString(registrationFragment.requireContext(), "REFERRAL_CODE", "")
                }
            }
            10 -> {
                val waitingFragment = fragment as WaitingFragment
                val model = t as ResponseModel<*>?
                if (model != null) {
                    // Four codes are handled. YPNXT81 goes to OTP verification. YPNXT56 and
                    // YPNXT32 show a lock dialog and pop the screen. YPNXT97 starts a login. Any
                    // other code does nothing and the screen stays.
                    if (model.getResponseCode() == ServerResponseCode.YPNXT81.toString()) {
                        // otpId!! throws if the body has no OTP id. The token and the resend time
                        // are passed on as given, nulls included.
                        val generateResponse =
                            model.getResponseBody() as GenerateSmsOtpResponse?
                        val actionWaitingToVerifyOtp = ActionWaitingToVerifyOtp(
                            generateResponse!!.otpToken,
                            generateResponse.otpId!!, generateResponse.resendTime
                        )
                        Utility.navigateSafely(
                            NavHostFragment.findNavController(waitingFragment),
                            actionWaitingToVerifyOtp
                        )
                    } else if (model.getResponseCode() == ServerResponseCode.YPNXT56.toString()) {
                        val generateResponse = model.getResponseBody() as GenerateSmsOtpResponse?
                        val hours: String?
                        if (generateResponse!!.accountLockMins != null && generateResponse.accountLockMins == "1") {
                            val sb = StringBuilder()
                            sb.append("1 ")
                            sb.append(waitingFragment.getString(R.string.hour))
                            hours = sb.toString()
                        } else {
                            val sb = StringBuilder()
                            sb.append(generateResponse.accountLockMins)
                            sb.append(" ")
                            sb.append(waitingFragment.getString(R.string.hours))
                            hours = sb.toString()
                        }
                        // The dialog gets null as its last argument, and popBackStack is called
                        // right after it without depending on any reply.
                        ConstantMethods.showConfirmDialog(
                            waitingFragment.activity,
                            waitingFragment.getString(R.string.registration_limit_exceeded),
                            waitingFragment.getString(
                                R.string.registration_limit_is_exceeded_due_to_multiple_attempts_please_try_after,
                                hours
                            ),
                            waitingFragment.requireActivity().getString(R.string.okay),
                            "", 101,
                            null
                        )
                        // Leaves the waiting screen after the lock dialog, so the user returns to
                        // the previous destination.
                        NavHostFragment.findNavController(waitingFragment).popBackStack()
                    } else if (model.getResponseCode() == ServerResponseCode.YPNXT32.toString()) {
                        // The hours text is built the same way as for YPNXT56; only the message
                        // resource differs, the one about wrong OTP attempts.
                        val generateResponse = model.getResponseBody() as GenerateSmsOtpResponse?
                        val hours: String?
                        if (generateResponse!!.accountLockMins != null && generateResponse.accountLockMins == "1") {
                            val sb = StringBuilder()
                            sb.append("1 ")
                            sb.append(waitingFragment.getString(R.string.hour))
                            hours = sb.toString()
                        } else {
                            val sb = StringBuilder()
                            sb.append(generateResponse.accountLockMins)
                            sb.append(" ")
                            sb.append(waitingFragment.getString(R.string.hours))
                            hours = sb.toString()
                        }
                        ConstantMethods.showConfirmDialog(
                            waitingFragment.activity,
                            waitingFragment.getString(R.string.registration_limit_exceeded),
                            waitingFragment.getString(
                                R.string.registration_limit_is_exceeded_due_to_multiple_wrong_otp_attempts_please_try_after,
                                hours
                            ),
                            waitingFragment.requireActivity().getString(R.string.okay),
                            "", 101,
                            null
                        )
                        // As with YPNXT56, the waiting screen is popped once the dialog has been
                        // requested.
                        NavHostFragment.findNavController(waitingFragment).popBackStack()
                    } else if (model.getResponseCode() == ServerResponseCode.YPNXT97.toString()) {
                        // The timestamp is the current epoch time in milliseconds, as a decimal
                        // string.
                        val timeStamp = System.currentTimeMillis().toString()
                        val mobileNumber =
                            Utility.getPrefString(waitingFragment.activity, "mobileno") as String?
                        val deviceToken = Utility.getPrefString(
                            waitingFragment.activity,
                            "deviceToken"
                        ) as String?
                        val request = LoginRequest()
                        // The mobile number and the device token come from stored preferences, and
                        // the passcode is sent empty.
                        request.setMobile(mobileNumber)
                        request.setPasscode("")
                        request.setDeviceToken(deviceToken)
                        // The device id and the SIM ids are read from the activity at the moment
                        // the request is built.
                        request.setDeviceId(ConstantMethods.getAndroidId(waitingFragment.activity))
                        request.setCurrentTimeStamp(timeStamp)
                        request.setSimId(Utility.getSubscriptionIds(waitingFragment.activity))
                        ConstantMethods.getAndroidId(waitingFragment.activity)
                        Utility.getSubscriptionIds(waitingFragment.activity)
                        Gson().toJson(request)
                        // The request goes to the fragment's smsViewModel with the activity. This
                        // branch does not navigate.
                        waitingFragment.smsViewModel.login(request, waitingFragment.activity)
                    }
                } else {
                    // A null value shows a generic error and pops the screen. An unrecognised
                    // code, by contrast, leaves the user on it with no message.
                    ConstantMethods.showConfirmDialog(
                        waitingFragment.activity,
                        waitingFragment.getString(R.string.something_went_wrong_title),
                        waitingFragment.getString(R.string.something_went_wrong_msg),
                        waitingFragment.requireActivity().getString(R.string.okay),
                        "", 101, null
                    )
                    NavHostFragment.findNavController(waitingFragment).popBackStack()
                }
            }
            11 -> {
                val upiPayAmountFragment = fragment as UpiPayAmountFragment
                // The value, null included, is handed unchanged to ActionUpiPayToDorvoZoAutoLoad.
                val responseSendMoney = t as ResponseSendMoney?
                Utility.navigateSafely(
                    NavHostFragment.findNavController(upiPayAmountFragment),
                    ActionUpiPayToDorvoZoAutoLoad(responseSendMoney)
                )
            }
            12 -> {
                val couponCategoryFragment = fragment as CouponCategoryFragment
                // Same message Toast as the other message cases, shown for LENGTH_LONG.
                val errorMessage = t as String?
                Toast.makeText(couponCategoryFragment.activity, errorMessage, Toast.LENGTH_LONG).show()
            }
            13 -> {
                val categoryDetailsFragment = fragment as CategoryDetailsFragment
                val responseModel = t as ResponseModel<*>?
                if (responseModel != null) {
                    // Every brand is cleared first so that a brand removed from the wishlist loses
                    // its flag. Only ids present in this response are set back to true.
                    val brandIterator: Iterator<*> = categoryDetailsFragment.brandList.iterator()
                    while (brandIterator.hasNext()) {
                        (brandIterator.next() as BrandListModel).isWishlisted = false
                    }
                    // The body is cast to a non-null WishListMappingResponse, so a null body
                    // throws. A null ids list leaves every brand unflagged.
                    val ids: List<Long>? =
                        (responseModel.getResponseBody() as WishListMappingResponse).ids
                    if (ids != null) {
                        for (brandListModel in categoryDetailsFragment.brandList) {
                            // Each brand is compared with every id, so the work is brands times
                            // ids. For example, 20 brands and 5 ids make 100 comparisons.
                            for (j in ids.indices) {
                                if (brandListModel.id == ids[j].toLong()) {
                                    brandListModel.isWishlisted = true
                                }
                            }
                        }
                    }
                    // adapter!! throws if the adapter has not been created yet. The flags above
                    // are already changed by then.
                    val adapter = categoryDetailsFragment.adapter!!
                    adapter.brands = categoryDetailsFragment.brandList
                    adapter.notifyDataSetChanged()
                    // Passes the current brand list with true, after the adapter has been
                    // refreshed.
                    categoryDetailsFragment.updateEmptyState(categoryDetailsFragment.brandList, true)
                }
            }
            14 -> {
                val giftVoucherMakeFragment = fragment as GiftVoucherMakeFragment
                // t!! means a null value throws. Any other value is shown through its toString, so
                // an Int 250 is shown as "250".
                giftVoucherMakeFragment.binding.priceText.setText(
                    t!!.toString()
                )
            }
            15 -> {
                val myVoucherFragment = fragment as MyVoucherFragment
                // The Int?, null included, is passed straight through with the fragment's own
                // sessionManager.
                Utility.toggleProgressDialog(
                    myVoucherFragment.sessionManager,
                    myVoucherFragment.getActivity(),
                    t as Int?
                )
            }
            16 -> {
                val myWishListFragment = fragment as MyWishListFragment
                Toast.makeText(myWishListFragment.requireContext(), t as String?, Toast.LENGTH_SHORT).show()
            }
            17 -> {
                val rewardsHomeFragment = fragment as MyRewardsHome
                // On page 0 the shared progress dialog is toggled. On later pages the inline
                // idPBLoading view is used instead.
                if (rewardsHomeFragment.currentPage == 0) {
                    Utility.toggleProgressDialog(
                        rewardsHomeFragment.sessionManager,
                        rewardsHomeFragment.getActivity(),
                        t as Int?
                    )
                } else {
                    // Here t is cast to a non-null Int and used as a View visibility value, so a
                    // null value throws on this path only.
                    rewardsHomeFragment.binding.idPBLoading.setVisibility(t as Int)
                }
            }
            18 -> {
                val verifyOtpFragment = fragment as VerifyOtpFragment
                val responseModel = t as ResponseModel<*>?
                if (responseModel != null) {
                    // YPNXT81 stores the new token, resend time and expected OTP id, then restarts
                    // the countdown. The old timer is cancelled first so that it stops before
                    // startCountdown starts a new one.
                    if (responseModel.getResponseCode() == ServerResponseCode.YPNXT81.toString()) {
                        val generateResponse =
                            responseModel.getResponseBody() as GenerateSmsOtpResponse?
                        verifyOtpFragment.otpToken = generateResponse!!.otpToken
                        verifyOtpFragment.resendTime = generateResponse.resendTime
                        verifyOtpFragment.expectedOtpId = generateResponse.otpId
                        verifyOtpFragment.countDownTimer.cancel()
                        verifyOtpFragment.startCountdown()
                    } else if (responseModel.getResponseCode() == ServerResponseCode.YPNXT56.toString()) {
                        // The hours text follows the same rule as in case 10: "1" gets the
                        // singular, anything else, null included, is put before the plural.
                        val generateResponse =
                            responseModel.getResponseBody() as GenerateSmsOtpResponse?
                        val hours: String?
                        if (generateResponse!!.accountLockMins != null && generateResponse.accountLockMins == "1") {
                            val sb = StringBuilder()
                            sb.append("1 ")
                            sb.append(verifyOtpFragment.getString(R.string.hour))
                            hours = sb.toString()
                        } else {
                            val sb = StringBuilder()
                            sb.append(generateResponse.accountLockMins)
                            sb.append(" ")
                            sb.append(verifyOtpFragment.getString(R.string.hours))
                            hours = sb.toString()
                        }
                        // fromScreen equal to USER_ONBOARDING picks the registration wording. Any
                        // other value, null included, picks the passcode-reset wording. Both
                        // dialogs pass the fragment as the last argument.
                        if (verifyOtpFragment.fromScreen == "USER_ONBOARDING") {
                            ConstantMethods.showConfirmDialog(
                                verifyOtpFragment.activity,
                                verifyOtpFragment.getString(R.string.registration_limit_exceeded),
                                verifyOtpFragment.getString(
                                    R.string.registration_limit_is_exceeded_due_to_multiple_wrong_otp_attempts_please_try_after,
                                    hours
                                ),
                                verifyOtpFragment.requireActivity().getString(R.string.okay),
                                "", 101,
                                verifyOtpFragment
                            )
                        } else {
                            ConstantMethods.showConfirmDialog(
                                verifyOtpFragment.activity,
                                verifyOtpFragment.getString(R.string.forgot_passcode_limit_exceeded),
                                verifyOtpFragment.getString(
                                    R.string.limit_for_resetting_passcode_is_exceeded_please_try_after_1_s,
                                    hours
                                ),
                                verifyOtpFragment.requireActivity().getString(R.string.okay),
                                "", 101,
                                verifyOtpFragment
                            )
                        }
                    } else if (responseModel.getResponseCode() == ServerResponseCode.YPNXT31.toString()) {
                        // YPNXT31 reads no body, so it cannot fail on a null body the way the
                        // other codes can.
                        ConstantMethods.showConfirmDialog(
                            verifyOtpFragment.requireActivity(),
                            verifyOtpFragment.getString(R.string.oops),
                            verifyOtpFragment.getString(R.string.it_seems_like_otp_not_received_or_not_being_fetched),
                            verifyOtpFragment.requireActivity().getString(R.string.okay),
                            "", 101,
                            null
                        )
                    } else if (responseModel.getResponseCode() == ServerResponseCode.YPNXT32.toString()) {
                        // The body is needed here only for accountLockMins; a null body throws at
                        // the !! below.
                        val generateResponse =
                            responseModel.getResponseBody() as GenerateSmsOtpResponse?
                        val hours: String?
                        if (generateResponse!!.accountLockMins != null && generateResponse.accountLockMins == "1") {
                            val sb = StringBuilder()
                            sb.append("1 ")
                            sb.append(verifyOtpFragment.getString(R.string.hour))
                            hours = sb.toString()
                        } else {
                            val sb = StringBuilder()
                            sb.append(generateResponse.accountLockMins)
                            sb.append(" ")
                            sb.append(verifyOtpFragment.getString(R.string.hours))
                            hours = sb.toString()
                        }
                        // Onboarding passes the fragment as the last argument. The other path
                        // passes null and uses the shorter otp_limit_exceed_msg text.
                        if (verifyOtpFragment.fromScreen == "USER_ONBOARDING") {
                            ConstantMethods.showConfirmDialog(
                                verifyOtpFragment.activity,
                                verifyOtpFragment.getString(R.string.otp_limit_exceed_title),
                                verifyOtpFragment.getString(
                                    R.string.otp_limit_is_exceeded_due_to_multiple_wrong_otp_attempts_please_try_after,
                                    hours
                                ),
                                verifyOtpFragment.requireActivity().getString(R.string.okay),
                                "", 101,
                                verifyOtpFragment
                            )
                        } else {
                            ConstantMethods.showConfirmDialog(
                                verifyOtpFragment.requireActivity(),
                                verifyOtpFragment.getString(R.string.otp_limit_exceed_title),
                                verifyOtpFragment.getString(R.string.otp_limit_exceed_msg, hours),
                                verifyOtpFragment.requireActivity().getString(R.string.okay),
                                "", 101,
                                null
                            )
                        }
                    }
                } else {
                    // A null value shows a generic error. Unlike case 10, the screen is not
                    // popped, and an unrecognised code does nothing at all.
                    ConstantMethods.showConfirmDialog(
                        verifyOtpFragment.requireActivity(),
                        verifyOtpFragment.getString(R.string.something_went_wrong_title),
                        verifyOtpFragment.getString(R.string.something_went_wrong_msg),
                        verifyOtpFragment.requireActivity().getString(R.string.okay),
                        "", 101, null
                    )
                }
            }
            19 -> {
                val completedFragment = fragment as CompletedFragment
                val referralResponse = t as MyReferralResponse?
                try {
                    // isLoading is cleared before anything below can throw, so a failed or null
                    // response still ends the loading state.
                    completedFragment.isLoading = false
                    // A null response throws at !! and the catch discards it, with no change to
                    // the views.
                    val newReferrals = referralResponse!!.referrals
                    if (newReferrals != null) {
                        // New pages are appended to the existing list, so referrals grows across
                        // loads. A null referrals list skips the add, then throws at !! below.
                        completedFragment.referrals?.addAll(newReferrals)
                    }
                    if (!completedFragment.referrals!!.isEmpty()) {
                        completedFragment.binding.nodata.setVisibility(View.GONE)
                        completedFragment.binding.recyclerView.setVisibility(View.VISIBLE)
                        completedFragment.binding.btnShareInvite.setVisibility(View.GONE)
                        var index = 0
                        // A page with fewer than 10 referrals is the last one
                        for (referral in completedFragment.referrals!!) {
                            // The size tested is that of the latest page. For example, 7
                            // referrals on the first load sets isLastPage, and so does 10
                            // followed by 3.
                            if (index == completedFragment.referrals!!.size - 1 && (newReferrals?.size ?: 0) < 10) {
                                completedFragment.isLastPage = true
                            }
                            index++
                        }
                        // The adapter is given the fragment's referrals list and then redrawn in
                        // full.
                        val referralAdapter = completedFragment.referralAdapter
                        referralAdapter.referrals = completedFragment.referrals
                        referralAdapter.notifyDataSetChanged()
                    } else {
                        // With nothing loaded, the no-data view and the share button are shown and
                        // the list is hidden. isLastPage is not set on this path.
                        completedFragment.binding.nodata.setVisibility(View.VISIBLE)
                        completedFragment.binding.recyclerView.setVisibility(View.GONE)
                        completedFragment.binding.btnShareInvite.setVisibility(View.VISIBLE)
                    }
                } catch (e: Exception) {
                    e.message
                }
            }
            20 -> {
                val expiredFragment = fragment as ExpiredFragment
                // Uses the shared DialogManager.instance rather than a fragment field, and
                // requireActivity, which throws if the fragment is not attached.
                Utility.toggleProgressDialog(
                    DialogManager.instance,
                    expiredFragment.requireActivity(),
                    t as Int?
                )
            }
            21 -> {
                val invitedFragment = fragment as InvitedFragment
                // Same toggle as case 20, for the invited list.
                Utility.toggleProgressDialog(
                    DialogManager.instance,
                    invitedFragment.requireActivity(),
                    t as Int?
                )
            }
            22 -> {
                val historyFragment = fragment as TaltaZoHistoryFragment
                // As in case 17, the first page uses the shared progress dialog and later pages
                // use an inline view.
                if (historyFragment.pageNumber == 0) {
                    Utility.toggleProgressDialog(
                        DialogManager.instance,
                        historyFragment.getActivity(),
                        t as Int?
                    )
                } else {
                    // A non-null Int is needed here as the visibility of secondView, so a null
                    // value throws on this path only.
                    historyFragment.binding.secondView.setVisibility(t as Int)
                }
            }
            23 -> {
                val vehicleDetailsFragment = fragment as VehicleDetailsFragment
                val responseModel = t as ResponseModel<*>?
                if (responseModel != null && responseModel.getResponseBody() != null) {
                    val savePayeeResponse = responseModel.getResponseBody() as ResponseSavePayee?
                    if (responseModel.getResponseCode() == ServerResponseCode.YPNXT000.toString()) {
                        // Before navigating, the payee is marked as a UPI TaltaZo recharge and
                        // given a fixed remark.
                        savePayeeResponse!!.setRemark("Northwind Taltazo Recharge")
                        savePayeeResponse.setPayeeType("UPI")
                        savePayeeResponse.setYesBankTaltaZoRecharge(true)
                        // The payee object is changed in place before it is passed to the UPI pay
                        // amount directions.
                        ViewFinder.findNavController(vehicleDetailsFragment).navigate(
                            ActionVehicleDetailsFragmentToUpiPayAmountFragment(
                                savePayeeResponse
                            )
                        )
                    } else {
                        // Any other code shows the server's message, with request code 0 and null
                        // as the last argument.
                        ConstantMethods.showConfirmDialog(
                            vehicleDetailsFragment.requireActivity(),
                            vehicleDetailsFragment.requireActivity().getString(R.string.error),
                            responseModel.getResponseMessage(),
                            vehicleDetailsFragment.requireActivity().getString(R.string.okay),
                            "", 0, null
                        )
                    }
                }
            }
            else -> handleVehicleResponse(t)
        }
    }

    /**
     * Handles every caseId outside 0..23. A null value or a code other than YPNXT000 marks the
     * field invalid in red text. A tagCurrentStatus containing the blacklisted text, Closed or
     * Replaced, ignoring case, shows the matching dialog. Anything else moves on. The checks run
     * in order, so a status containing both Closed and Replaced shows the closed dialog.
     * tagCurrentStatus!! throws if the status is null.
     */
    private fun handleVehicleResponse(t: Any?) {
        val yesBankTaltaZoEnterVehicle = fragment as YesBankTaltaZoEnterVehicle
        val responseModel = t as ResponseModel<*>?
        if (responseModel == null || responseModel.getResponseCode() != ServerResponseCode.YPNXT000.toString()) {
            (fragment as YesBankTaltaZoEnterVehicle).binding.secondText.setTextColor(
                yesBankTaltaZoEnterVehicle
                    .requireContext().getColor(R.color.redColor)
            )
            (fragment as YesBankTaltaZoEnterVehicle).binding.secondText.setText(R.string.please_enter_a_valid_vehicle_number)
        } else if ((responseModel.getResponseBody() as FetchBalanceTALTAZOResponse).tagCurrentStatus!!
                .contains(
                    yesBankTaltaZoEnterVehicle.getString(R.string.blacklisted),
                    true
                )
        ) {
            // The blacklisted word is read from resources, while Closed and Replaced below are
            // literal strings. All three matches ignore case.
            ConstantMethods.showConfirmDialog(
                yesBankTaltaZoEnterVehicle
                    .requireActivity(), yesBankTaltaZoEnterVehicle.getString(R.string.tag_blacklisted),
                yesBankTaltaZoEnterVehicle.getString(R.string.please_try_with_another_vehicle_number),
                "Okay", "", 0, null
            )
        } else if ((responseModel.getResponseBody() as FetchBalanceTALTAZOResponse).tagCurrentStatus!!
                .contains("Closed", true)
        ) {
            ConstantMethods.showConfirmDialog(
                yesBankTaltaZoEnterVehicle
                    .requireActivity(),
                yesBankTaltaZoEnterVehicle.getString(R.string.tag_closed),
                yesBankTaltaZoEnterVehicle
                    .getString(R.string.please_try_with_another_vehicle_number),
                yesBankTaltaZoEnterVehicle.getString(R.string.okay), "", 0, null
            )
        } else if ((responseModel.getResponseBody() as FetchBalanceTALTAZOResponse).tagCurrentStatus!!
                .contains("Replaced", true)
        ) {
            ConstantMethods.showConfirmDialog(
                yesBankTaltaZoEnterVehicle
                    .requireActivity(),
                yesBankTaltaZoEnterVehicle.getString(R.string.tag_replaced),
                yesBankTaltaZoEnterVehicle
                    .getString(R.string.please_try_with_another_vehicle_number),
                yesBankTaltaZoEnterVehicle.getString(R.string.okay), "", 0, null
            )
        } else {
            // Only this path navigates, and it passes the whole FetchBalanceTALTAZOResponse body
            // on to the vehicle details directions.
            ViewFinder.findNavController(yesBankTaltaZoEnterVehicle)
                .navigate(
                    YesBankTaltazoEnterVehicleToVehicleDetailsArgs(
                        responseModel.getResponseBody() as FetchBalanceTALTAZOResponse
                    )
                )
        }
    }

    // Observed values arrive untyped; the target's element type is taken from the assignment.
    @Suppress("UNCHECKED_CAST")
    private fun <T> castValue(value: Any?): T = value as T
}
