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
        when (caseId) {
            0 -> {
                val f = fragment as RecentlyPaidBillForBillerCatActivity
                val it = t as String?
                Toast.makeText(f.activity, it, Toast.LENGTH_SHORT).show()
            }
            1 -> {
                val f = fragment as ViewAllBillersActivity
                val model = t as ResponseModel<*>
                if (model.getResponseCode() == ServerResponseCode.YPNXT000.toString()) {
                    val taltazoListResponse = model.getResponseBody() as TaltazoListResponse
                    // Only a list of exactly one consumer goes straight to that consumer's TaltaZo
                    // screens. A null list, an empty list or several consumers fall through to
                    // vehicle entry. A non-success code does nothing.
                    if (taltazoListResponse.consumerList != null && taltazoListResponse.consumerList.size == 1) {
                        // A consumer whose tag list is null or empty goes to history; any other
                        // consumer goes to details.
                        if ((taltazoListResponse.consumerList.get(0) as ConsumerList).m2Pfastags == null
                            || (taltazoListResponse.consumerList.get(0) as ConsumerList).m2Pfastags!!.isEmpty()
                        ) {
                            NavHostFragment.findNavController(f).navigate(
                                ViewAllBillersToTaltazoHistoryArgs(
                                    taltazoListResponse.consumerList.get(0) as ConsumerList
                                )
                            )
                            // Returning here stops the vehicle-entry navigation below from also
                            // running.
                            return
                        }
                        NavHostFragment.findNavController(f).navigate(
                            ViewAllBillersToTaltazoDetailsArgs(
                                taltazoListResponse.consumerList.get(
                                    0
                                ) as ConsumerList
                            )
                        )
                        // Same as above: this return prevents a second navigation.
                        return
                    }
                    androidx.camera.camera2.internal.DialogTextHelpers.navigate(
                        NavHostFragment.findNavController(f),
                        R.id.action_ViewAllBillersActivity_to_yesBankTaltaZoEnterVehicle,
                        null
                    )
                }
            }
            2 -> {
                val f = fragment as HelpandSupportRad2Fragment
                val str =
                    t as String?
                Toast.makeText(f.activity, str, Toast.LENGTH_LONG).show()
            }
            3 -> {
                val f = fragment as UpiQrMainFragment
                val model2 = t as ResponseModel<*>?
                try {
                    // A null body is treated as a failure and shows the response message at 208. A
                    // null model makes `!!` throw, and the catch drops it silently.
                    if (model2!!.getResponseBody() != null) {
                        f.vpaAccounts =
                            (model2.getResponseBody() as UpiModel).getVpaAccounts()
                        // i counts pages only in the non-QR branch. In QR mode it stays 0, so the
                        // dots stay hidden there.
                        var i = 0
                        f.pagerAdapter =
                            f.UpiPagerAdapter(f.getChildFragmentManager())
                        // When MainActivity.vpaBankAccounts is null, no pages are built and no
                        // adapter is attached, yet pagerAdapter has already been replaced above.
                        if (MainActivity.vpaBankAccounts != null) {
                            var filteredDefaultVpaAccount: MutableList<VpaBankAccount?> =
                                MainActivity.vpaBankAccounts
                                    .stream().filter(
                                        TypeFilterPredicate(0)
                                    ).collect(Collectors.toList<VpaBankAccount?>())
                            val filteredPrimaryBankList: MutableList<VpaBankAccount?> =
                                MainActivity.vpaBankAccounts
                                    .stream().filter(
                                        TypeCheckPredicate(0)
                                    ).collect(Collectors.toList<VpaBankAccount?>())
                            // partitioningBy always produces both the true and the false keys, so
                            // get(false) is never null. It holds the VPAs that MccTypePredicate(0)
                            // rejects, narrowed again by AccountFilter(3).
                            val filteredVpaDetails = f.vpaAccounts.stream().collect(
                                Collectors.partitioningBy(
                                    MccTypePredicate(0)
                                )
                            )
                                .get(false)!!
                                .stream().filter(
                                    AccountFilter(3)
                                ).collect(Collectors.toList<VpaAccount?>())
                            // QR mode builds exactly one page. If no account passes
                            // TypeFilterPredicate(0), it falls back to the TypeCheckPredicate(0)
                            // list. If both are empty, get(0) throws IndexOutOfBoundsException;
                            // the outer catch drops it, so no adapter is set.
                            if (f.fromScreen != null && f.fromScreen == "QR") {
                                if (filteredDefaultVpaAccount.isEmpty()) {
                                    filteredDefaultVpaAccount = filteredPrimaryBankList
                                }
                                // This is a stand-alone VpaAccount marked non-primary that carries
                                // the chosen bank account's VPA for the page.
                                val vpaAccount = VpaAccount()
                                vpaAccount.setIsPrimary(false)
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
                                for (vpaAccount2 in filteredVpaDetails) {
                                    i++
                                    f.pagerAdapter.mFragmentList
                                        .add(
                                            UpiQrFragment.newInstance(
                                                filteredDefaultVpaAccount.get(
                                                    0
                                                ) as VpaBankAccount,
                                                f.fromScreen,
                                                vpaAccount2
                                            )
                                        )
                                }
                                // After the VPA pages comes one page per primary bank account,
                                // each with its own account and VPA.
                                for (vpaBankAccount in filteredPrimaryBankList) {
                                    i++
                                    val vpaAccount3 = VpaAccount()
                                    vpaAccount3.setIsPrimary(false)
                                    vpaAccount3.setVpa(vpaBankAccount!!.getVpa())
                                    f.pagerAdapter.mFragmentList
                                        .add(
                                            UpiQrFragment.newInstance(
                                                vpaBankAccount,
                                                f.fromScreen,
                                                vpaAccount3
                                            )
                                        )
                                }
                            }
                            // The adapter is attached only after every page has been added.
                            f.viewPager.setAdapter(f.pagerAdapter)
                            f.dotsIndicator.setupWithViewPager(f.viewPager)
                            f.viewPager.addOnPageChangeListener(f.pageChangeListener)
                            // Dots appear only with more than one page outside QR mode. For
                            // example, 1 VPA page plus 1 primary-bank page gives i = 2, and the
                            // dots show. A null fromScreen also keeps them hidden.
                            if (i > 1 && f.fromScreen != null && f.fromScreen != "QR") {
                                f.dotsIndicator.setVisibility(View.VISIBLE)
                            }
                        }
                        return
                    }
                    val activity = f.activity
                    val str2 = model2.getResponseMessage()
                    Toast.makeText(activity, str2, Toast.LENGTH_LONG).show()
                } catch (e: Exception) {
                    e.message
                }
            }
            4 -> {
                val f8 = fragment as RechargeChatFragment
                val response = t as PlanDetailsModule?
                try {
                    f8.planDetails = response
                    f8.planCategories = ArrayList()
                    // The empty ArrayList set just above is replaced at once. A null plan list, or
                    // a null response, makes isEmpty throw, and the outer catch shows the failure
                    // dialog.
                    f8.planCategories = f8.planDetails.getPlanCategories()
                    // No plan categories means a failure dialog. It uses request code 101 with
                    // this fragment as the listener.
                    if (f8.planCategories.isEmpty()) {
                        ConstantMethods.showConfirmDialog(
                            f8.requireActivity(),
                            f8.getString(R.string.something_went_wrong),
                            f8.getString(R.string.we_are_unable_to_fetch_the_plans_please_try_again_after_some_time),
                            f8.getString(R.string.okay),
                            "", 101,
                            f8
                        )
                    } else {
                        f8.populateTabs()
                        f8.viewPlansButton.setVisibility(View.VISIBLE)
                        f8.bottomLayout.setVisibility(View.VISIBLE)
                        // `&&` binds tighter than `||`. The sheet opens when the user did not
                        // arrive from recentRecharge and has no recent recharges, or whenever
                        // isChatFlowReset is true. For example, fromScreen "recentRecharge" with a
                        // reset chat still opens it.
                        if (!f8.fromScreen.equals(
                                "recentRecharge",
                                ignoreCase = true
                            ) && f8.recentRecharges.size == 0 || f8.isChatFlowReset
                        ) {
                            try {
                                f8.searchEditText.setText("")
                                f8.bottomSheetBehavior.setState(3)
                            } catch (e2: Exception) {
                                e2.message
                            }
                        }
                    }
                } catch (e3: Exception) {
                    ConstantMethods.showConfirmDialog(
                        f8.requireActivity(),
                        f8.getString(R.string.something_went_wrong),
                        f8.getString(R.string.we_are_unable_to_fetch_the_plans_please_try_again_after_some_time),
                        f8.getString(R.string.okay),
                        "", 101,
                        f8
                    )
                }
            }
            5 -> {
                val f11 = fragment as BankSelectionFragment
                val bankAdapter = f11.bankAdapter
                // castValue only satisfies the compiler. The element types are not checked here,
                // so a wrong element fails only when the list is read.
                bankAdapter.bankList = castValue(t as ArrayList<*>?)
                bankAdapter.notifyDataSetChanged()
                // The next button's state is recomputed after the bank list changes.
                f11.updateNextButton()
            }
            6 -> {
                val f12 = fragment as BottomBannerFragment
                val model3 = t as ResponseModel<*>?
                if (model3?.getResponseBody() != null && model3.getResponseCode() == ServerResponseCode.YPNXT000.toString()) {
                    // This keeps the categories that match TypeCheckPredicate(2). Navigation uses
                    // the first one's category together with the full response.
                    val category = (model3.getResponseBody() as HelpSupportResponse).getCategories()
                        .stream().filter(
                            TypeCheckPredicate(2)
                        )
                        .collect(
                            Collectors.toCollection(
                                ArrayListSupplier(1) as java.util.function.Supplier<ArrayList<Any?>>
                            )
                        ) as List<*>
                    // When no category matches, nothing happens.
                    if (!category.isEmpty()) {
                        NavHostFragment.findNavController(f12).navigate(
                            ActionHomeToHelpSupport(
                                (category[0] as CategoriesModel).getCategory(),
                                model3.getResponseBody() as HelpSupportResponse
                            )
                        )
                    }
                }
            }
            7 -> {
                val f13 = fragment as TopBannerFragment
                val it2 = t as String?
                Toast.makeText(f13.activity, it2, Toast.LENGTH_LONG).show()
            }
            8 -> {
                val f14 = fragment as ExistingUpiIdFragment
                val model4 = t as ResponseModel<*>?
                MainActivity.loginPasscodeResponse = ResponseLoginPasscode()
                MainActivity.loginPasscodeResponse.setName(f14.selectedAccount.getAccount().getName())
                MainActivity.loginPasscodeResponse.setVpa(f14.selectedAccount.getVpa())
                MainActivity.loginPasscodeResponse.setParameters(model4!!.getResponseBody() as ParametersLimit?)
                // The stored referral code is overwritten only when vpaText is non-empty.
                if (!TextUtils.isEmpty(f14.vpaText)) {
                    Utility.putPrefString(f14.requireContext(), "REFERRAL_CODE", "")
                }
                androidx.camera.camera2.internal.DialogTextHelpers.navigate(
                    NavHostFragment.findNavController(f14),
                    R.id.action_existingUpiIdFragment_to_HomePageFragment2,
                    null
                )
            }
            9 -> {
                val f15 = fragment as RegistrationSuccessfulFragment
                // This relies on MainActivity.loginPasscodeResponse having been set earlier. Only
                // its parameters are replaced here, and a null global would throw.
                val responseLoginPasscode = MainActivity.loginPasscodeResponse
                val parametersLimit = (t as ResponseModel<*>?)!!.getResponseBody() as ParametersLimit?
                responseLoginPasscode.setParameters(parametersLimit)
                // The stored referral code is overwritten only when referralCode is non-empty.
                if (!TextUtils.isEmpty(f15.referralCode)) {
                    Utility.putPrefString(f15.requireContext(), "REFERRAL_CODE", "")
                }
            }
            10 -> {
                val f16 = fragment as WaitingFragment
                val model5 = t as ResponseModel<*>?
                if (model5 != null) {
                    // YPNXT81 leads to OTP verification. YPNXT56 and YPNXT32 show a lock dialog.
                    // YPNXT97 retries login. Any other code does nothing.
                    if (model5.getResponseCode() == ServerResponseCode.YPNXT81.toString()) {
                        val generateResponse =
                            model5.getResponseBody() as GenerateSmsOtpResponse?
                        val actionWaitingToVerifyOtp = ActionWaitingToVerifyOtp(
                            generateResponse!!.otpToken,
                            generateResponse.otpId!!, generateResponse.resendTime
                        )
                        Utility.navigateSafely(
                            NavHostFragment.findNavController(f16),
                            actionWaitingToVerifyOtp
                        )
                    } else if (model5.getResponseCode() == ServerResponseCode.YPNXT56.toString()) {
                        val generateResponse2 = model5.getResponseBody() as GenerateSmsOtpResponse?
                        val hours: String?
                        if (generateResponse2!!.accountLockMins != null && generateResponse2.accountLockMins == "1") {
                            val sb = StringBuilder()
                            sb.append("1 ")
                            sb.append(f16.getString(R.string.hour))
                            hours = sb.toString()
                        } else {
                            val sb2 = StringBuilder()
                            sb2.append(generateResponse2.accountLockMins)
                            sb2.append(" ")
                            sb2.append(f16.getString(R.string.hours))
                            hours = sb2.toString()
                        }
                        ConstantMethods.showConfirmDialog(
                            f16.activity,
                            f16.getString(R.string.registration_limit_exceeded),
                            f16.getString(
                                R.string.registration_limit_is_exceeded_due_to_multiple_attempts_please_try_after,
                                hours
                            ),
                            f16.requireActivity().getString(R.string.okay),
                            "", 101,
                            null
                        )
                        NavHostFragment.findNavController(f16).popBackStack()
                    } else if (model5.getResponseCode() == ServerResponseCode.YPNXT32.toString()) {
                        val generateResponse3 = model5.getResponseBody() as GenerateSmsOtpResponse?
                        val hours2: String?
                        if (generateResponse3!!.accountLockMins != null && generateResponse3.accountLockMins == "1") {
                            val sb3 = StringBuilder()
                            sb3.append("1 ")
                            sb3.append(f16.getString(R.string.hour))
                            hours2 = sb3.toString()
                        } else {
                            val sb4 = StringBuilder()
                            sb4.append(generateResponse3.accountLockMins)
                            sb4.append(" ")
                            sb4.append(f16.getString(R.string.hours))
                            hours2 = sb4.toString()
                        }
                        ConstantMethods.showConfirmDialog(
                            f16.activity,
                            f16.getString(R.string.registration_limit_exceeded),
                            f16.getString(
                                R.string.registration_limit_is_exceeded_due_to_multiple_wrong_otp_attempts_please_try_after,
                                hours2
                            ),
                            f16.requireActivity().getString(R.string.okay),
                            "", 101,
                            null
                        )
                        NavHostFragment.findNavController(f16).popBackStack()
                    } else if (model5.getResponseCode() == ServerResponseCode.YPNXT97.toString()) {
                        // The current time in milliseconds, as a decimal string, stamps the
                        // request.
                        val valueOf = System.currentTimeMillis().toString()
                        val prefString =
                            Utility.getPrefString(f16.activity, "mobileno") as String?
                        val prefString2 = Utility.getPrefString(
                            f16.activity,
                            "deviceToken"
                        ) as String?
                        val request = LoginRequest()
                        request.setMobile(prefString)
                        // The passcode is sent as an empty string for this login.
                        request.setPasscode("")
                        request.setDeviceToken(prefString2)
                        request.setDeviceId(ConstantMethods.getAndroidId(f16.activity))
                        request.setCurrentTimeStamp(valueOf)
                        request.setSimId(Utility.getSubscriptionIds(f16.activity))
                        ConstantMethods.getAndroidId(f16.activity)
                        Utility.getSubscriptionIds(f16.activity)
                        Gson().toJson(request)
                        f16.smsViewModel.login(request, f16.activity)
                    }
                } else {
                    ConstantMethods.showConfirmDialog(
                        f16.activity,
                        f16.getString(R.string.something_went_wrong_title),
                        f16.getString(R.string.something_went_wrong_msg),
                        f16.requireActivity().getString(R.string.okay),
                        "", 101, null
                    )
                    NavHostFragment.findNavController(f16).popBackStack()
                }
            }
            11 -> {
                val f17 = fragment as UpiPayAmountFragment
                val responseSendMoney = t as ResponseSendMoney?
                Utility.navigateSafely(
                    NavHostFragment.findNavController(f17),
                    ActionUpiPayToDorvoZoAutoLoad(responseSendMoney)
                )
            }
            12 -> {
                val f18 = fragment as CouponCategoryFragment
                val errorMessage = t as String?
                Toast.makeText(f18.activity, errorMessage, Toast.LENGTH_LONG).show()
            }
            13 -> {
                val f19 = fragment as CategoryDetailsFragment
                val responseModel = t as ResponseModel<*>?
                if (responseModel != null) {
                    // Every brand is reset to not wishlisted first, so a brand removed from the
                    // wishlist is cleared. Only ids in this response are then set back to true.
                    val it3: Iterator<*> = f19.brandList.iterator()
                    while (it3.hasNext()) {
                        (it3.next() as BrandListModel).isWishlisted = false
                    }
                    val ids: List<Long>? =
                        (responseModel.getResponseBody() as WishListMappingResponse).ids
                    // Null ids leave every brand unmarked. Duplicate ids just set the same flag
                    // twice.
                    if (ids != null) {
                        for (brandListModel in f19.brandList) {
                            for (j in ids.indices) {
                                // Brands × ids comparisons. For example, 20 brands and 5 ids means
                                // 100 checks.
                                if (brandListModel.id == ids[j].toLong()) {
                                    brandListModel.isWishlisted = true
                                }
                            }
                        }
                    }
                    val adapter = f19.adapter!!
                    adapter.brands = f19.brandList
                    adapter.notifyDataSetChanged()
                    // The empty state is recomputed from the same list that was just handed to the
                    // adapter.
                    f19.updateEmptyState(f19.brandList, true)
                }
            }
            14 -> {
                val f20 = fragment as GiftVoucherMakeFragment
                // A null value makes `!!` throw. Any other value is shown through toString.
                f20.binding.priceText.setText(
                    t!!.toString()
                )
            }
            15 -> {
                val f21 = fragment as MyVoucherFragment
                // t is handed to toggleProgressDialog as an Int or null.
                Utility.toggleProgressDialog(
                    f21.sessionManager,
                    f21.getActivity(),
                    t as Int?
                )
            }
            16 -> {
                val f22 = fragment as MyWishListFragment
                Toast.makeText(f22.requireContext(), t as String?, Toast.LENGTH_SHORT).show()
            }
            17 -> {
                val f23 = fragment as MyRewardsHome
                // The first page shows a blocking progress dialog. Later pages use the inline
                // loading view, with t taken as a View visibility constant. A null t there throws
                // on `as Int`.
                if (f23.currentPage == 0) {
                    Utility.toggleProgressDialog(
                        f23.sessionManager,
                        f23.getActivity(),
                        t as Int?
                    )
                } else {
                    f23.binding.idPBLoading.setVisibility(t as Int)
                }
            }
            18 -> {
                val f24 = fragment as VerifyOtpFragment
                val responseModel2 = t as ResponseModel<*>?
                if (responseModel2 != null) {
                    // YPNXT81 means a new OTP was issued. The token, resend time and expected id
                    // are all replaced. The running countdown is cancelled before a new one
                    // starts, so two timers never run together.
                    if (responseModel2.getResponseCode() == ServerResponseCode.YPNXT81.toString()) {
                        val generateResponse4 =
                            responseModel2.getResponseBody() as GenerateSmsOtpResponse?
                        f24.otpToken = generateResponse4!!.otpToken
                        f24.resendTime = generateResponse4.resendTime
                        f24.expectedOtpId = generateResponse4.otpId
                        f24.countDownTimer.cancel()
                        f24.startCountdown()
                    } else if (responseModel2.getResponseCode() == ServerResponseCode.YPNXT56.toString()) {
                        val generateResponse5 =
                            responseModel2.getResponseBody() as GenerateSmsOtpResponse?
                        val hours3: String?
                        if (generateResponse5!!.accountLockMins != null && generateResponse5.accountLockMins == "1") {
                            val sb5 = StringBuilder()
                            sb5.append("1 ")
                            sb5.append(f24.getString(R.string.hour))
                            hours3 = sb5.toString()
                        } else {
                            val sb6 = StringBuilder()
                            sb6.append(generateResponse5.accountLockMins)
                            sb6.append(" ")
                            sb6.append(f24.getString(R.string.hours))
                            hours3 = sb6.toString()
                        }
                        // Onboarding gets the registration-limit wording; other flows get the
                        // passcode-reset wording. Both use this fragment as the listener.
                        if (f24.fromScreen == "USER_ONBOARDING") {
                            ConstantMethods.showConfirmDialog(
                                f24.activity,
                                f24.getString(R.string.registration_limit_exceeded),
                                f24.getString(
                                    R.string.registration_limit_is_exceeded_due_to_multiple_wrong_otp_attempts_please_try_after,
                                    hours3
                                ),
                                f24.requireActivity().getString(R.string.okay),
                                "", 101,
                                f24
                            )
                        } else {
                            ConstantMethods.showConfirmDialog(
                                f24.activity,
                                f24.getString(R.string.forgot_passcode_limit_exceeded),
                                f24.getString(
                                    R.string.limit_for_resetting_passcode_is_exceeded_please_try_after_1_s,
                                    hours3
                                ),
                                f24.requireActivity().getString(R.string.okay),
                                "", 101,
                                f24
                            )
                        }
                    } else if (responseModel2.getResponseCode() == ServerResponseCode.YPNXT31.toString()) {
                        // YPNXT31 means the OTP was not received or read. The dialog has no
                        // listener.
                        ConstantMethods.showConfirmDialog(
                            f24.requireActivity(),
                            f24.getString(R.string.oops),
                            f24.getString(R.string.it_seems_like_otp_not_received_or_not_being_fetched),
                            f24.requireActivity().getString(R.string.okay),
                            "", 101,
                            null
                        )
                    } else if (responseModel2.getResponseCode() == ServerResponseCode.YPNXT32.toString()) {
                        val generateResponse6 =
                            responseModel2.getResponseBody() as GenerateSmsOtpResponse?
                        val hours4: String?
                        if (generateResponse6!!.accountLockMins != null && generateResponse6.accountLockMins == "1") {
                            val sb7 = StringBuilder()
                            sb7.append("1 ")
                            sb7.append(f24.getString(R.string.hour))
                            hours4 = sb7.toString()
                        } else {
                            val sb8 = StringBuilder()
                            sb8.append(generateResponse6.accountLockMins)
                            sb8.append(" ")
                            sb8.append(f24.getString(R.string.hours))
                            hours4 = sb8.toString()
                        }
                        // The OTP-limit title is the same for both flows. Only the onboarding
                        // message and its listener differ.
                        if (f24.fromScreen == "USER_ONBOARDING") {
                            ConstantMethods.showConfirmDialog(
                                f24.activity,
                                f24.getString(R.string.otp_limit_exceed_title),
                                f24.getString(
                                    R.string.otp_limit_is_exceeded_due_to_multiple_wrong_otp_attempts_please_try_after,
                                    hours4
                                ),
                                f24.requireActivity().getString(R.string.okay),
                                "", 101,
                                f24
                            )
                        } else {
                            ConstantMethods.showConfirmDialog(
                                f24.requireActivity(),
                                f24.getString(R.string.otp_limit_exceed_title),
                                f24.getString(R.string.otp_limit_exceed_msg, hours4),
                                f24.requireActivity().getString(R.string.okay),
                                "", 101,
                                null
                            )
                        }
                    }
                } else {
                    // A null model means a generic error dialog.
                    ConstantMethods.showConfirmDialog(
                        f24.requireActivity(),
                        f24.getString(R.string.something_went_wrong_title),
                        f24.getString(R.string.something_went_wrong_msg),
                        f24.requireActivity().getString(R.string.okay),
                        "", 101, null
                    )
                }
            }
            19 -> {
                val completedFragment = fragment as CompletedFragment
                val it4 = t as MyReferralResponse?
                try {
                    // isLoading is cleared before any step that can throw, so a failed update
                    // still allows the next page request.
                    completedFragment.isLoading = false
                    val newReferrals = it4!!.referrals
                    // The new page is appended to the referrals already held. If referrals itself
                    // is null, `?.` skips the add, the `!!` below throws, and the catch drops it.
                    if (newReferrals != null) {
                        completedFragment.referrals?.addAll(newReferrals)
                    }
                    // An empty accumulated list shows the empty layout and the invite button in
                    // place of the list.
                    if (!completedFragment.referrals!!.isEmpty()) {
                        completedFragment.binding.nodata.setVisibility(View.GONE)
                        completedFragment.binding.recyclerView.setVisibility(View.VISIBLE)
                        completedFragment.binding.btnShareInvite.setVisibility(View.GONE)
                        var i2 = 0
                        // A page with fewer than 10 referrals is the last one
                        for (obj in completedFragment.referrals!!) {
                            // The size tested is that of the latest page. For example, 7
                            // referrals on the first load sets isLastPage, and so does 10
                            // followed by 3.
                            if (i2 == completedFragment.referrals!!.size - 1 && (newReferrals?.size ?: 0) < 10) {
                                completedFragment.isLastPage = true
                            }
                            i2++
                        }
                        val referralAdapter = completedFragment.referralAdapter
                        referralAdapter.referrals = completedFragment.referrals
                        referralAdapter.notifyDataSetChanged()
                    } else {
                        completedFragment.binding.nodata.setVisibility(View.VISIBLE)
                        completedFragment.binding.recyclerView.setVisibility(View.GONE)
                        completedFragment.binding.btnShareInvite.setVisibility(View.VISIBLE)
                    }
                } catch (e4: Exception) {
                    e4.message
                }
            }
            20 -> {
                val f25 = fragment as ExpiredFragment
                Utility.toggleProgressDialog(
                    DialogManager.instance,
                    f25.requireActivity(),
                    t as Int?
                )
            }
            21 -> {
                val f26 = fragment as InvitedFragment
                Utility.toggleProgressDialog(
                    DialogManager.instance,
                    f26.requireActivity(),
                    t as Int?
                )
            }
            22 -> {
                val f27 = fragment as TaltaZoHistoryFragment
                // Same split as above: page 0 uses a dialog, later pages use the progress bar with
                // t as a visibility value.
                if (f27.pageNumber == 0) {
                    Utility.toggleProgressDialog(
                        DialogManager.instance,
                        f27.getActivity(),
                        t as Int?
                    )
                } else {
                    f27.binding.secondView.setVisibility(t as Int)
                }
            }
            23 -> {
                val f28 = fragment as VehicleDetailsFragment
                val responseModel3 = t as ResponseModel<*>?
                if (responseModel3 != null && responseModel3.getResponseBody() != null) {
                    val savePayeeResponse = responseModel3.getResponseBody() as ResponseSavePayee?
                    if (responseModel3.getResponseCode() == ServerResponseCode.YPNXT000.toString()) {
                        // Before navigating, the payee is marked as a UPI TaltaZo recharge and
                        // given a fixed remark.
                        savePayeeResponse!!.setRemark("Northwind Taltazo Recharge")
                        savePayeeResponse.setPayeeType("UPI")
                        savePayeeResponse.setYesBankTaltaZoRecharge(true)
                        ViewFinder.findNavController(f28).navigate(
                            ActionVehicleDetailsFragmentToUpiPayAmountFragment(
                                savePayeeResponse
                            )
                        )
                    } else {
                        // On a non-success code, the dialog shows the server's message with
                        // request code 0.
                        ConstantMethods.showConfirmDialog(
                            f28.requireActivity(),
                            f28.requireActivity().getString(R.string.error),
                            responseModel3.getResponseMessage(),
                            f28.requireActivity().getString(R.string.okay),
                            "", 0, null
                        )
                    }
                }
            }
            else -> handleVehicleResponse(t)
        }
    }

    /**
     * This handles any caseId not matched above. A null response or a non-success code only turns
     * the hint red with an error message.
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
            // Only a tag that matches none of the three statuses moves on to vehicle details.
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
