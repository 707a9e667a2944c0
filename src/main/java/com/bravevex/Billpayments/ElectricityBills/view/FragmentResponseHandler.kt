/*
 * Dispatches values emitted by LiveData to the screen that observes them. Each
 * FragmentResponseHandler instance pairs one fragment with an integer kind. onChanged switches on
 * that kind, casts the fragment and the value to the types that branch expects, and then updates
 * views, shows toasts or dialogs, navigates, or starts another activity. The branches work
 * directly on the fragment's fields and bindings, and a few read or write shared fields on
 * MainActivity (loginPasscodeResponse, categoryResponse, tokenRequested). A handler must be built
 * with the kind that matches both its fragment and the type its LiveData emits, because nothing
 * checks that pairing before the casts run.
 */
package com.bravevex.Billpayments.ElectricityBills.view

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.camera.camera2.internal.UiHelpers
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import app.bank.filter.MccTypePredicate
import app.homepage.ActionHomeToHelpSupport
import app.imagepicker.click.ChangePasscodeToVerifyOtpArgs
import app.passcode.listeners.EnterPasscodeToVerifyOtpArgs
import banner.ArrayListSupplier
import banner.BottomBannerFragment
import banner.MidBannerFragment
import com.pritavan.ypp.sdk.GetTokenActivity
import com.yesbank.yespaynext.R
import com.bravevex.HelpAndSupport.model.CategoriesModel
import com.bravevex.HelpAndSupport.model.HelpSupportResponse
import com.bravevex.LoginFlow.myaccounts.view.CreditCardFragment
import com.bravevex.LoginFlow.passcode.view.EnterPasscodeFragment
import com.bravevex.MainActivity
import com.bravevex.OnBoardingFlow.bankselection.view.BankSelectionFragment
import com.bravevex.OnBoardingFlow.registration.model.LoginRequest
import com.bravevex.OnBoardingFlow.registration.view.ExistingUpiIdFragment
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney
import com.bravevex.SendMoney.UpiPayAmount.view.UpiPayAmountFragment
import com.bravevex.commonmodel.ResponseModel
import com.bravevex.coupon.model.ChooseCouponModel
import com.bravevex.coupon.model.ClaimCouponResponse
import com.bravevex.coupon.model.CouponRuleResponse
import com.bravevex.coupon.view.ActionCouponClaimDetailsFragmentToCouponConfirmationFragment
import com.bravevex.coupon.view.ChooseCouponFragment
import com.bravevex.coupon.view.CouponClaimDetailsFragment
import com.bravevex.coupon.view.MyCouponFragment
import com.bravevex.giftVoucher.model.FetchBrandResponse
import com.bravevex.giftVoucher.model.FetchCategoryResponse
import com.bravevex.giftVoucher.view.GiftVoucherDetailsFragment
import com.bravevex.giftVoucher.view.GiftVoucherHomepageSearchFragment
import com.bravevex.giftVoucher.view.GiftVoucherMakeFragment
import com.bravevex.giftVoucher.view.GiftVouchersMainFragment
import com.bravevex.giftVoucher.view.MyVoucherFragment
import com.bravevex.giftVoucher.view.MyWishListFragment
import com.bravevex.giftVoucher.view.Type
import com.bravevex.giftVoucher.view.WishListAdapter
import com.bravevex.myRewards.view.ActionMyRewardsHomeToHelpandSupportRad3Fragment
import com.bravevex.myRewards.view.CashbackTabFragment
import com.bravevex.myRewards.view.MyRewardsHome
import com.bravevex.network.ServerResponseCode
import com.bravevex.profilesettings.model.GenerateSmsOtpResponse
import com.bravevex.profilesettings.model.ValidateSmsOtpResponse
import com.bravevex.profilesettings.view.ChangePasscodeFragment
import com.bravevex.profilesettings.view.VerifyOtpFragment
import com.bravevex.referral.model.MyReferralResponse
import com.bravevex.referral.model.ReferralInviteResponse
import com.bravevex.referral.view.CompletedFragment
import com.bravevex.referral.view.ExpiredFragment
import com.bravevex.referral.view.InvitedFragment
import com.bravevex.dorvoZo.view.SetAutoLoadFragment
import com.bravevex.utils.ConstantMethods
import com.bravevex.utils.Utility
import com.bravevex.yesbankTaltazo.view.TaltaZoHistoryFragment
import viewutils.ViewFinder
import java.net.URLEncoder
import java.util.Locale
import java.util.stream.Collectors

/**
 * Shared LiveData observer; [kind] selects which fragment type [fragment] is
 * and how the emitted value is handled.
 */
class FragmentResponseHandler(
    val fragment: Fragment,
    val kind: Int,
) : Observer<Any?> {

    /**
     * Handles one page of referrals for the invited tab: the page is appended to the fragment's
     * accumulated list, the whole list goes to the adapter, and isLastPage is raised when the page
     * is short. isLoading is cleared before anything that could throw. Any exception during the
     * update is caught and not rethrown, so views already changed keep their new state and the
     * remaining steps are skipped.
     */
    private fun showInvitedReferrals(value: Any?) {
        val f = fragment as InvitedFragment
        val r = value as MyReferralResponse
        try {
            f.isLoading = false
            f.binding.expiryHours.text = f.getString(
                R.string.invite_link_will_be_valid_for_72_hrs,
                r.expiryHours
            )

            // Pages accumulate: referrals are appended to f.referrals rather than replacing it. A
            // null or empty page adds nothing but leaves the earlier entries on screen.
            if (!r.referrals.isNullOrEmpty())
                f.referrals.addAll(r.referrals.orEmpty())

            // The empty state shows only when no page so far has brought any referral; in that
            // state the share-invite button is offered in place of the list.
            if(f.referrals.isNotEmpty()){
                f.binding.nodata.visibility = View.GONE
                f.binding.recyclerView.visibility = View.VISIBLE
                f.binding.btnShareInvite.visibility = View.GONE
                f.binding.ll.visibility = View.VISIBLE

                // Only the last index can match, so the loop amounts to a single check. For
                // example, with 25 accumulated referrals and a page of 5, index 24 is reached and
                // 5 < 10 sets isLastPage. A page of exactly 10 leaves paging open.
                var index = 0
                for (each in f.referrals) {
                    // The loop sets isLastPage only when the page just received holds fewer than
                    // 10 referrals, so a short page ends paging.
                    if (index == f.referrals.size - 1 && r.referrals.orEmpty().size < 10) {
                        f.isLastPage = true
                    }
                    index++
                }
                // The adapter is given the same list object the fragment keeps appending to, and
                // notifyDataSetChanged redraws every row.
                f.referralAdapter.referrals = f.referrals
                f.referralAdapter.notifyDataSetChanged()
            }else{
                f.binding.nodata.visibility = View.VISIBLE
                f.binding.recyclerView.visibility = View.GONE
                f.binding.btnShareInvite.visibility = View.VISIBLE
                f.binding.ll.visibility = View.GONE
            }

        } catch (e: Exception) {
            val error = e.message
        }
    }

    /**
     * Builds a referral invite from the server response and sends it to the referee. The referrer
     * code and the expiry timestamp, converted by Utility.parseDateToEpochSeconds, go into the
     * link's query. The link is appended to a message that also quotes the expiry hours, the
     * minimum transaction amount and the reward points. The fragment is used only for its context
     * and to start activities.
     */
    private fun shareReferralInvite(value: Any?) {
        val f = fragment as ExpiredFragment
        val r = value as ReferralInviteResponse
        val refCode = r.referrerUniqueCode
        val expiryTimeStamp = r.expiryTimeStamp
        val timeStamp = Utility.parseDateToEpochSeconds(expiryTimeStamp)
        val link = "https://invite.zenvo.example/?refcde=" + refCode + "&ts=" + timeStamp
        // The minimum amount comes from the cached login response. For example, a stored parameter
        // "100" gives "INR 100". A null cached response, or a null or empty parameter, gives "0".
        val amount = MainActivity.loginPasscodeResponse?.let {
            if (!it.parameters.ypnxt_REFERRAL_MIN_TXN_AMOUNT.isNullOrEmpty()) {
                MainActivity.loginPasscodeResponse!!.parameters.ypnxt_REFERRAL_MIN_TXN_AMOUNT
            } else {
                "0"
            }
        } ?: "0"
        // Two texts are kept. This one wraps the hours, amount and points in asterisks for the
        // direct chat. messageToShare below carries the same words without them for the generic
        // share sheet.
        val message = "Hi, I’m inviting you to use Zenvo Wallet - a secure, simple and rewarding UPI Payments app by Acme Finance Corp. Download the app within *" + r.expiryHours + " hours* using the link provided. Complete your first merchant transaction of a minimum amount of *INR " + amount + " or above* to earn  *" + r.referCoins + " Zenvo Points*. Don’t miss out! \n" +
                link
        val messageToShare = "Hi, I’m inviting you to use Zenvo Wallet - a secure, simple and rewarding UPI Payments app by Acme Finance Corp. Download the app within " + r.expiryHours + " hours using the link provided. Complete your first merchant transaction of a minimum amount of INR " + amount + " or above to earn  " + r.referCoins + " Zenvo Points. Don’t miss out! \n" +
                link
        val mobileNumber = r.refereeMobileNumber
        // Opens WhatsApp directly; falls back to the system share sheet if it is unavailable
        try {
            // The chat text is URL-encoded as UTF-8 so that spaces, asterisks, the newline and the
            // link's own query characters all survive as a single text parameter. The referee
            // number is prefixed with 91 in the phone parameter.
            val uri = "https://api.whatsapp.com/send" + "?phone=91${mobileNumber}&text=" + URLEncoder.encode(message, "UTF-8");
            val i: Intent = Intent(Intent.ACTION_VIEW)
            // Pinning the package makes startActivity throw ActivityNotFoundException when that
            // app is not installed, instead of resolving the URL to another app. That exception is
            // what routes control into the fallback below.
            i.setPackage("com.whatsapp")
            i.data = Uri.parse(uri)
            f.requireContext().startActivity(i)
        } catch (e: PackageManager.NameNotFoundException) {
            Toast.makeText(f.requireContext(), "WhatsApp not Installed", Toast.LENGTH_SHORT).show();
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            shareIntent.putExtra(
                Intent.EXTRA_TEXT,
                messageToShare
            )
            f.startActivity(
                Intent.createChooser(
                    shareIntent,
                    "Share via"
                )
            )
        } catch (e: ActivityNotFoundException) {
            // Fallback: after a short toast, the plain messageToShare is sent as text/plain
            // through the system chooser, so the user can pick any app that accepts shared text.
            Toast.makeText(f.requireContext(), "WhatsApp not Installed", Toast.LENGTH_SHORT).show();
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            shareIntent.putExtra(
                Intent.EXTRA_TEXT,
                messageToShare
            )
            f.startActivity(
                Intent.createChooser(
                    shareIntent,
                    "Share via"
                )
            )
        }
    }

    /**
     * kind picks the branch, and each branch casts fragment and value to the types it expects. A
     * mismatched pairing fails at the cast with ClassCastException. Kinds 25 and 26 delegate to
     * helpers, and every unlisted kind falls through to showTaltazoHistory.
     */
    override fun onChanged(value: Any?) {
        // Unlisted kinds, such as 19 or any number above 27, match no branch, so onChanged returns
        // without doing anything.
        when (kind) {
            0 -> {
                val f = fragment as BillStatusFragment
                val r = value as ResponseModel<*>
                // This is stored before the response code is checked, so showResult in the final
                // else receives it. A null body is not stored; the final else then shows the error
                // state.
                (r.responseBody as ResponseSendMoney?)?.let { f.sendMoneyResponse = it }
                // RWD000 starts the success animation and shows the points from the request's
                // biller data. It then begins polling with the gateway transaction id while a
                // BillStatusCountDownTimer bounded by pollTimeoutMillis runs. Each RWD000 emission
                // starts a new timer.
                if (r.responseCode.equals("RWD000", ignoreCase = true)) {
                    f.statusAnimation.setAnimation("bill_success.json")
                    f.statusAnimation.resumeAnimation()
                    f.statusAnimation.playAnimation()
                    f.coinsPointText.visibility = View.VISIBLE
                    f.coinsPointText.text =
                        f.sendMoneyRequest.billerData.loyaltyPointsToBeRedeemed
                    f.receivedMoneyText.text = " received"
                    // Mobile recharges also show the beneficiary mobile number from the request
                    // after the payee name. The mode match ignores case, so "MobileRecharge" also
                    // counts.
                    if (f.mode.equals("mobileRecharge",true)) {
                        f.mobileNoText.text = "For ${(r.responseBody as ResponseSendMoney).payeeName} ${f.sendMoneyRequest.billerData.beneficiaryMobile}"
                    } else {
                        f.mobileNoText.text = "For ${(r.responseBody as ResponseSendMoney).payeeName}"
                    }
                    BillStatusCountDownTimer(f, f.pollTimeoutMillis).start()
                    f.pollStatus((r.responseBody as ResponseSendMoney).gatewayTransactionId)
                } else if (r.responseCode.equals("RWD0020", ignoreCase = true)) {
                    // RWD0020 keeps polling: the attempt counter is bumped and pollStatus is
                    // called again with the same transaction id, so each such emission triggers
                    // one more status request.
                    f.attemptCounter++
                    f.pollStatus((r.responseBody as ResponseSendMoney).gatewayTransactionId)
                } else if (r.responseBody == null) {
                    // Any other code: a null body shows the error state, and a non-null body
                    // passes the stored response to showResult with false.
                    f.showErrorState()
                } else {
                    f.showResult(
                        f.sendMoneyResponse,
                        false
                    )
                }
            }
            1 -> {
                val f = fragment as EnterFetchBillDetailsActivity
                val r = value as String
                // The emitted string becomes the dialog message; the title and the second button
                // label are empty strings.
                ConstantMethods.showConfirmDialog(f.activity, "", r, "Okay", "", 0, null)
            }
            2 -> {
                val f = fragment as RecentlyPaidBillForBillerCatActivity
                val r = value as Int
                // Kinds 2, 4, 6, 7, 9 and 13 all forward an Int to Utility.toggleProgressDialog,
                // together with that fragment's own helper field and its activity. The helper
                // field's name differs per fragment, so each needs its own branch.
                Utility.toggleProgressDialog(f.loadingHelper, f.activity, r)
            }
            3 -> {
                val f = fragment as ViewAllBillersActivity
                val m = value as String
                // Kinds 3, 18 and 24 show the emitted String as a short toast. The cast throws
                // ClassCastException if the value is not a String.
                Toast.makeText(f.requireContext(), m, Toast.LENGTH_SHORT).show()
            }
            4 -> {
                val f = fragment as CreditCardFragment
                val r = value as Int
                Utility.toggleProgressDialog(f.helper, f.activity, r)
            }
            // Only ResponseModel is checked at run time here, because the GenerateSmsOtpResponse
            // type argument is erased. A body of another type would fail only where onSmsOtpResult
            // uses it. A null value is passed through as null.
            5 -> (fragment as EnterPasscodeFragment).onSmsOtpResult(value as ResponseModel<GenerateSmsOtpResponse>?)
            6 -> {
                val f = fragment as BankSelectionFragment
                val r = value as Int
                Utility.toggleProgressDialog(f.appHelper, f.activity, r)
            }
            7 -> {
                val f = fragment as BottomBannerFragment
                val r = value as Int
                // requireActivity throws IllegalStateException if the fragment is detached,
                // whereas kinds 2, 4, 6 and 13 pass the nullable activity.
                Utility.toggleProgressDialog(f.appSettings, f.requireActivity(), r)
            }
            8 -> {
                val f = fragment as MidBannerFragment
                val r = value as ResponseModel<*>?
                if (r != null) {
                    // Navigation happens only on a non-null response that has a body and the
                    // YPNXT000 code; every other case leaves the banner untouched.
                    if (r.responseBody != null && r.responseCode == ServerResponseCode.YPNXT000.toString()) {
                        // The categories are filtered with MccTypePredicate(2) into a fresh
                        // ArrayList from ArrayListSupplier(0). Only the first surviving category
                        // is used, and an empty result navigates nowhere.
                        val list = (r.responseBody as HelpSupportResponse).categories.stream()
                            .filter(MccTypePredicate(2))
                            .collect(
                                Collectors.toCollection(ArrayListSupplier(0) as java.util.function.Supplier<ArrayList<Any?>>)
                            )
                        if (list.isNotEmpty()) {
                            val action =
                                ActionHomeToHelpSupport(
                                    (list[0] as CategoriesModel).category,
                                    r.responseBody as HelpSupportResponse
                                )
                            // The action carries the first matching category together with the
                            // full help response, not only the filtered list.
                            NavHostFragment.findNavController(f).navigate(action)
                        }
                    }
                }
            }
            9 -> {
                val f = fragment as ExistingUpiIdFragment
                val r = value as Int
                Utility.toggleProgressDialog(f.sessionHelper, f.requireActivity(), r)
            }
            10 -> {
                val f = fragment as UpiPayAmountFragment
                // The value is read as a Boolean; false skips the expiry check entirely.
                val r = value as Boolean
                if (r) {
                    val expiryTime =
                        Utility.getPrefString(f.requireActivity(), "rotationExpiry")
                    // Key rotation is refreshed only when value is true and the stored expiry is
                    // either empty (never saved) or already passed. The refresh is the NPCI key
                    // fetch, with the nulls the startup path passes.
                    if (expiryTime.isEmpty() || Utility.isDatePassed(expiryTime)) {
                        com.bravevex.utils.NpciCLFunctions.getInstance(f.requireActivity())
                            .sendTokenRequest(f.requireActivity(), "no", null, null, null, null, null, null, null, null)
                    }
                }
            }
            11 -> {
                val f = fragment as ChooseCouponFragment
                val r = value as ResponseModel<*>?
                if (r?.responseCode.equals("YPNXT000")) {
                    // A YPNXT000 response still shows the no-coupons state when the body is null
                    // or an empty collection.
                    if (r != null && r.responseBody != null && (r.responseBody as Collection<*>).isNotEmpty()) {
                        f.coupons = (r.responseBody as List<ChooseCouponModel>).toMutableList()

                        f.binding.chooseCouponRecycle.visibility = View.VISIBLE
                        f.binding.couponNotFound.visibility = View.GONE
                        // The adapter gets a copy of f.coupons, so later edits to f.coupons do not
                        // change the adapter's items until they are assigned again.
                        f.chooseCouponAdapter.items = ArrayList(f.coupons)
                        f.chooseCouponAdapter.notifyDataSetChanged()
                    } else {
                        f.binding.couponNotFound.visibility = View.VISIBLE
                        f.binding.nocoupontext.text =
                            f.getString(R.string.sorry_no_coupons_at_the_moment)
                        f.binding.chooseCouponRecycle.visibility = View.GONE
                    }
                } else {
                    Toast.makeText(f.activity, r?.responseMessage, Toast.LENGTH_LONG).show()
                }
            }
            12 -> {
                val f = fragment as CouponClaimDetailsFragment
                val r = value as ResponseModel<*>
                // On success, the claimed coupon code and validity are written into the coupon
                // model held by navArgs, changing that object in place. The same object is then
                // passed to the confirmation screen.
                if (r.responseCode == ServerResponseCode.YPNXT000.toString()) {
                    f.navArgs.couponModel.code =
                        (r.responseBody as ClaimCouponResponse).code
                    f.navArgs.couponModel.couponExpiry =
                        (r.responseBody as ClaimCouponResponse).validity
                    val controller = ViewFinder.findNavController(f)
                    val action =
                        ActionCouponClaimDetailsFragmentToCouponConfirmationFragment(
                            f.navArgs.couponModel
                        )
                    controller.navigate(action)
                } else if (r.responseCode == "YP403") {
                    ConstantMethods.showConfirmDialog(
                        f.requireActivity(),
                        f.getString(R.string.failed),
                        f.getString(R.string.oops_coupon_got_expired_but_we_got_you_covered_still_you_can_try_to_redeem_another_coupon),
                        f.getString(R.string.okay),
                        "",
                        0,
                        null
                    )
                } else if (r.responseCode == "YP404") {
                    ConstantMethods.showConfirmDialog(
                        f.requireActivity(),
                        f.getString(R.string.failed),
                        f.getString(R.string.oops_coupon_is_no_longer_available_but_don_t_worry_we_ve_got_you_covered_you_can_still_try_to_redeem_another_coupon),
                        f.getString(R.string.okay),
                        "",
                        0,
                        null
                    )
                } else {
                    ConstantMethods.showConfirmDialog(
                        f.requireActivity(),
                        f.getString(R.string.failed),
                        f.getString(R.string.oops_we_encountered_an_error_while_processing_your_coupon_purchase),
                        f.getString(R.string.okay),
                        "",
                        0,
                        null
                    )
                }
            }
            13 -> {
                val f = fragment as MyCouponFragment
                val r = value as Int
                Utility.toggleProgressDialog(f.appConfig, f.activity, r)
            }
            14 -> {
                val f = fragment as GiftVoucherDetailsFragment
                val r = value as ResponseModel<*>
                // YPNXT000 and YP41 handle the two popups alike. The coupons dialog takes
                // precedence over the review prompt, and the review flag is handed to
                // showGetCouponsDialog rather than acted on here.
                if (r.responseCode == "YPNXT000") {
                    if(r.responseBody != null && (r.responseBody as CouponRuleResponse).couponsPopup == true) {
                        f.showGetCouponsDialog((r.responseBody as CouponRuleResponse).storeReviewPopup)
                    }else if(r.responseBody != null && (r.responseBody as CouponRuleResponse).storeReviewPopup == true) {
                        // Under YPNXT000, a null body or both flags off does nothing.
                        f.requestInAppReview()
                    }
                } else if (r.responseCode == "YP41") {
                    if(r.responseBody != null && (r.responseBody as CouponRuleResponse).couponsPopup == true) {
                        f.showGetCouponsDialog((r.responseBody as CouponRuleResponse).storeReviewPopup)
                    }else if(r.responseBody != null && (r.responseBody as CouponRuleResponse).storeReviewPopup == true) {
                        f.requestInAppReview()
                    }else{
                        // Only YP41 falls back to navigation. With a null body or neither popup
                        // flag set, the back stack is popped down to HomePageFragment, keeping
                        // that destination because inclusive is false.
                        NavHostFragment.findNavController(f).popBackStack(R.id.HomePageFragment, false)
                    }
                } else {
                    // Any other code shows the server message as a long toast.
                    Toast.makeText(f.activity, r.responseMessage, Toast.LENGTH_LONG).show()
                }
            }
            15 -> {
                val f = fragment as GiftVoucherHomepageSearchFragment
                val r = value as ResponseModel<*>?
                if (r != null) {
                    // A null response is ignored. Otherwise the brand list replaces the fragment's
                    // list, and the adapter is pointed at that same list before redrawing.
                    f.brands = (r.responseBody as FetchBrandResponse).brands
                    f.searchBrandsAdapter.brands = f.brands
                    f.searchBrandsAdapter.notifyDataSetChanged()

                }
            }
            16 -> {
                val f = fragment as GiftVoucherMakeFragment
                // Kind 16 takes any value, uses its toString as the new quantity, and reads it
                // back from the view. Text that is not an integer throws NumberFormatException at
                // the parse.
                f.binding.quantity.setText(value.toString())
                val count = (f.binding.quantity.text.toString()).toInt()
                // The payable amount is the unit price, parsed from priceText with the currency
                // symbol removed, times the quantity. For example, a price of 500 and a quantity
                // of 3 give 1500.0, shown with the symbol prefixed.
                val price =
                    (f.binding.priceText.text.toString()
                        .replace(ConstantMethods.currencySymbol, "").toDouble()) * count
                f.binding.tvPaybableAmt.text = "" + ConstantMethods.currencySymbol + price

                var pricee =
                    f.binding.priceText.text.toString()
                        .replace(ConstantMethods.currencySymbol, "").toDouble()

                // The discount percentage is parsed from text such as "10% OFF". With a price of
                // 500 this gives 10 × 500 = 5000, and dividing by 100 leaves 50 off, so costPrice
                // is 450.0. costPrice is per unit and is not multiplied by the quantity.
                var discount =
                    (f.binding.discountText.text.toString()
                        .replace("% OFF", "").toDouble()) * pricee
                var costPrice = pricee - (discount / 100)

                f.binding.discountedPrice.text = "" + ConstantMethods.currencySymbol + costPrice

                val c =
                    f.binding.priceText.text.toString()
                        .replace(ConstantMethods.currencySymbol, "").toDouble()
                val denominationList =
                    f.getArgs().model?.denominationList!!
                // The price is looked up by its Double text, for example "500.0", so indexOf gives
                // -1 when no entry equals that text. The !! throws when the model or its
                // denomination list is null.
                val d = f.getArgs().model?.denominationList!!.indexOf(c.toString())

                f.denominationAdapter.items = denominationList
                f.denominationAdapter.selectedIndex = d
                f.denominationAdapter.notifyDataSetChanged()
                // The payable amount text, including its currency symbol, is handed to
                // updatePriceText after the adapter is refreshed.
                f.updatePriceText(f.binding.tvPaybableAmt.text.toString(), true)
            }
            17 -> {
                val f = fragment as GiftVouchersMainFragment
                val r = value as ResponseModel<*>?
                if (r != null) {
                    // The category response is stored in the shared MainActivity.categoryResponse
                    // before setupCategories runs, so it outlives this fragment. A null response
                    // changes nothing.
                    MainActivity.categoryResponse = r.responseBody as FetchCategoryResponse
                    f.setupCategories()
                }
            }
            18 -> {
                val f = fragment as MyVoucherFragment
                val m = value as String
                Toast.makeText(f.requireContext(), m, Toast.LENGTH_SHORT).show()
            }
            // Kind 19 (wishlist lists on members absent from MyWishListFragment) is never constructed.
            20 -> {
                val f = fragment as CashbackTabFragment
                val r = value as Int
                // The Int is used in two ways. On the first page (currentPage 0) it goes to the
                // full progress dialog; on later pages it is set directly as the progress bar's
                // visibility. Emitters therefore need to send View visibility constants such as
                // View.VISIBLE or View.GONE.
                if (f.currentPage == 0) {
                    Utility.toggleProgressDialog(f.sessionHelper, f.activity, r)
                }else{
                    val shimmer = f.binding.progressBar
                    shimmer.visibility = r
                }
            }
            21 -> {
                val c = fragment as MyRewardsHome
                val r = value as ResponseModel<*>?
                if (r != null && r.responseBody != null && r.responseCode == ServerResponseCode.YPNXT000.toString()) {
                    // Categories are matched after trimming and lowercasing with Locale.ROOT, so "
                    // Yes Pay Coins " matches and the device locale cannot alter the case mapping.
                    // Only the first match is used.
                    val helpList = (r.responseBody as HelpSupportResponse).categories.filter {
                        it.category.trim().lowercase(Locale.ROOT) == "yes pay coins"
                    }

                    if (helpList.isNotEmpty()) {
                        val controller = ViewFinder.findNavController(c)
                        val action =
                            ActionMyRewardsHomeToHelpandSupportRad3Fragment(
                                helpList[0].category,
                                r.responseBody as HelpSupportResponse
                            )
                        controller.navigate(action)
                    }
                }
            }
            22 -> {
                val f = fragment as ChangePasscodeFragment
                val r = value as ResponseModel<*>?
                if (r != null) {
                    // Only the three listed codes act. A non-null response with any other code
                    // matches no branch, and nothing is shown.
                    when {
                        r.responseCode == ServerResponseCode.YPNXT81.toString() -> {
                            // The second argument is the OTP id the SMS names, which the OTP
                            // screen's SMS reader matches.
                            val uri =
                                ChangePasscodeToVerifyOtpArgs(
                                    (r.responseBody as GenerateSmsOtpResponse).otpToken,
                                    (r.responseBody as GenerateSmsOtpResponse).otpId,
                                    (r.responseBody as GenerateSmsOtpResponse).resendTime
                                )
                            Utility.navigateSafely(NavHostFragment.findNavController(f), uri)
                        }
                        r.responseCode == ServerResponseCode.YPNXT56.toString() -> {
                            // The lock duration comes from accountLockMins. "1" gives "1 " plus
                            // the singular hour string; any other value, null included, is
                            // followed by the plural string. So "3" gives "3 " plus the plural
                            // string, and null gives "null " plus it.
                            val hours =
                                if (((r.responseBody as GenerateSmsOtpResponse).accountLockMins != null)
                                    && ((r.responseBody as GenerateSmsOtpResponse).accountLockMins == "1")
                                ) ("1 " + f.getString(R.string.hour)) else ((r.responseBody as GenerateSmsOtpResponse).accountLockMins + " " + f.getString(
                                    R.string.hours
                                ))
                            ConstantMethods.showConfirmDialog(
                                f.requireActivity(),
                                f.getString(R.string.otp_limit_exceed_title),
                                f.getString(R.string.otp_limit_exceed_msg, hours),
                                f.requireActivity().getString(R.string.okay),
                                "",
                                101,
                                null
                            )
                        }
                        // YPNXT32 builds the same duration text as YPNXT56 but uses the message
                        // for multiple wrong attempts.
                        r.responseCode == ServerResponseCode.YPNXT32.toString() -> {
                            val hours =
                                if (((r.responseBody as GenerateSmsOtpResponse).accountLockMins != null)
                                    && ((r.responseBody as GenerateSmsOtpResponse).accountLockMins == "1")
                                ) ("1 " + f.getString(R.string.hour)) else ((r.responseBody as GenerateSmsOtpResponse).accountLockMins + " " + f.getString(
                                    R.string.hours
                                ))
                            ConstantMethods.showConfirmDialog(
                                f.requireActivity(),
                                f.getString(R.string.otp_limit_exceed_title),
                                f.getString(
                                    R.string.otp_limit_exceed_msg_multiple_wrong_attempt,
                                    hours
                                ),
                                f.requireActivity().getString(R.string.okay),
                                "",
                                101,
                                null
                            )
                        }
                    }
                } else {
                    // A null response shows the generic something-went-wrong dialog.
                    ConstantMethods.showConfirmDialog(
                        f.requireActivity(),
                        f.getString(R.string.something_went_wrong_title),
                        f.getString(R.string.something_went_wrong_msg),
                        f.requireActivity().getString(R.string.okay),
                        "",
                        101,
                        null
                    )
                }
            }
            23 -> {
                val f = fragment as VerifyOtpFragment
                val r = value as ResponseModel<*>?
                if (r != null) {
                    // For YPNXT80, the next step depends on fromScreen. "USER_ONBOARDING" logs in;
                    // any other value takes the forgot-passcode path and starts the token
                    // activity.
                    if (r.responseCode == ServerResponseCode.YPNXT80.toString()) {
                        if (f.fromScreen == "USER_ONBOARDING") {
                            val timestp = System.currentTimeMillis().toString()
                            val devToken =
                                Utility.getPrefString(f.activity, "deviceToken")
                            val mobile =
                                Utility.getPrefString(f.activity, "mobileno")
                            // The login request carries an empty passcode, the stored device token
                            // and mobile number from preferences, the Android ID, the current time
                            // in milliseconds as text, and the subscription ids. The outcome is
                            // left to otpResultViewModel.login.
                            val request = LoginRequest()
                            request.setMobile(mobile)
                            request.setPasscode("")
                            request.setDeviceToken(devToken)
                            request.setDeviceId(
                                ConstantMethods.getAndroidId(
                                    f.activity
                                )
                            )
                            request.setCurrentTimeStamp(timestp)
                            request.setSimId(
                                Utility.getSubscriptionIds(
                                    f.activity
                                )
                            )
                            f.otpResultViewModel.login(
                                request,
                                f.requireActivity()
                            )
                        } else { // for forgot passcode
                            val mobile = Utility.getPrefString(f.activity, "mobileno")
                            val tranId = Utility.generateTransactionId(f.requireContext())
                            // The token activity receives the partner key, encryption key and
                            // service name from resources. It also gets a new transaction id as
                            // the partner reference number, the stored mobile number, and the text
                            // "false" for the progress dialog flag.
                            val intent = Intent(
                                f.activity,
                                GetTokenActivity::class.java
                            )
                            intent.putExtra(
                                "key",
                                f.activity!!.resources.getString(R.string.sdkPartnerKey)
                            )
                            intent.putExtra(
                                "encryptionkey",
                                f.activity!!.resources.getString(R.string.sdkEncryptionKey)
                            )
                            intent.putExtra(
                                "PartnerReferenceNumber",
                                tranId
                            )
                            intent.putExtra("mobileNumber", mobile)
                            intent.putExtra(
                                "showProgressDialog",
                                "false"
                            )
                            intent.putExtra(
                                "servicename",
                                f.activity!!.resources.getString(R.string.sdkServiceName)
                            )
                            // tokenRequested is set on the shared MainActivity field before the
                            // launch. The result returns to the fragment's onActivityResult with
                            // request code 1.
                            MainActivity.tokenRequested = true
                            f.startActivityForResult(
                                intent,
                                1
                            )
                            f.activity!!.resources.getString(R.string.sdkPartnerKey)
                            f.activity!!.resources.getString(R.string.sdkEncryptionKey)
                            f.activity!!.resources.getString(R.string.sdkServiceName)
                        }
                    }
                    else if (r.responseCode == ServerResponseCode.YPNXT56.toString()) {
                        val hours =
                            if (((r.responseBody as ValidateSmsOtpResponse).accountLockMins != null)
                                && ((r.responseBody as ValidateSmsOtpResponse).accountLockMins == "1")
                            ) ("1 " + f.getString(R.string.hour)) else ((r.responseBody as ValidateSmsOtpResponse).accountLockMins + " " + f.getString(
                                R.string.hours
                            ))
                        // The wrong-attempt lock uses different wording for onboarding and for
                        // passcode reset. Both of these dialogs pass the fragment as the last
                        // argument, where the other dialogs pass null.
                        if (f.fromScreen == "USER_ONBOARDING") {
                            ConstantMethods.showConfirmDialog(
                                f.activity,
                                f.getString(R.string.registration_limit_exceeded),
                                f.getString(
                                    R.string.registration_limit_is_exceeded_due_to_multiple_wrong_otp_attempts_please_try_after,
                                    hours
                                ),
                                f.requireActivity().getString(R.string.okay),
                                "",
                                101,
                                f
                            )
                        } else {
                            ConstantMethods.showConfirmDialog(
                                f.activity,
                                f.getString(R.string.forgot_passcode_limit_exceeded),
                                f.getString(
                                    R.string.limit_for_resetting_passcode_is_exceeded_due_to_multiple_wrong_otp_attempts_please_try_after,
                                    hours
                                ),
                                f.requireActivity().getString(R.string.okay),
                                "",
                                101,
                                f
                            )
                        }
                    } else if (r.responseCode == ServerResponseCode.ZR.toString()) {
                        // ZR shows no dialog; it only makes the inline error text visible.
                        f.errorText.visibility = View.VISIBLE
                    } else if (r.responseCode == ServerResponseCode.YPNXT32.toString()) {
                        // The same duration text is built for YPNXT32, and these dialogs pass 102
                        // where the others in this branch pass 101.
                        val wrong_attempt_msg_num =
                            if (((r.responseBody as ValidateSmsOtpResponse).accountLockMins != null)
                                && ((r.responseBody as ValidateSmsOtpResponse).accountLockMins == "1")
                            ) ("1 " + f.getString(R.string.hour)) else ((r.responseBody as ValidateSmsOtpResponse).accountLockMins + " " + f.getString(
                                R.string.hours
                            ))
                        if (f.fromScreen == "USER_ONBOARDING") {
                            ConstantMethods.showConfirmDialog(
                                f.requireActivity(),
                                f.getString(R.string.otp_limit_exceed_title),
                                f.getString(
                                    R.string.otp_limit_is_exceeded_due_to_multiple_wrong_otp_attempts_please_try_after,
                                    wrong_attempt_msg_num
                                ),
                                f.requireActivity().getString(R.string.okay),
                                "",
                                102,
                                null
                            )
                        } else {
                            ConstantMethods.showConfirmDialog(
                                f.requireActivity(),
                                f.getString(R.string.otp_limit_exceed_title),
                                f.getString(
                                    R.string.otp_limit_exceed_msg_multiple_wrong_attempt,
                                    wrong_attempt_msg_num
                                ),
                                f.requireActivity().getString(R.string.okay),
                                "",
                                102,
                                null
                            )
                        }
                    } else if (r.responseCode == ServerResponseCode.ZS.toString()) {
                        // ZS shows the same expiry message in both flows; only the title string
                        // differs between onboarding and passcode reset.
                        if (f.fromScreen == "USER_ONBOARDING") {
                            ConstantMethods.showConfirmDialog(
                                f.requireActivity(),
                                f.getString(R.string.otp_time_expired),
                                f.getString(R.string.otp_expired_msg),
                                f.requireActivity().getString(R.string.okay),
                                "",
                                101,
                                null
                            )
                        } else {
                            ConstantMethods.showConfirmDialog(
                                f.requireActivity(),
                                f.getString(R.string.otp_expired_title),
                                f.getString(R.string.otp_expired_msg),
                                f.requireActivity().getString(R.string.okay),
                                "",
                                101,
                                null
                            )
                        }
                    } else {
                        // Any other code shows the server's own message under the error title.
                        ConstantMethods.showConfirmDialog(
                            f.requireActivity(),
                            f.getString(R.string.error_title),
                            r.responseMessage,
                            f.requireActivity().getString(R.string.okay),
                            "",
                            101,
                            null
                        )
                    }
                } else {
                    ConstantMethods.showConfirmDialog(
                        f.requireActivity(),
                        f.getString(R.string.something_went_wrong_title),
                        f.getString(R.string.something_went_wrong_msg),
                        f.requireActivity().getString(R.string.okay),
                        "",
                        101,
                        null
                    )
                }
            }
            24 -> {
                val c = fragment as CompletedFragment
                val req = value as String
                Toast.makeText(c.requireContext(), req, Toast.LENGTH_SHORT).show()
            }
            // Kinds 25 and 26 cast inside their helpers, so a wrong fragment or value type fails
            // there rather than here.
            25 -> shareReferralInvite(value)
            26 -> showInvitedReferrals(value)
            27 -> {
                val c = fragment as SetAutoLoadFragment
                val error = value as String
                // The value must be a String for the cast to pass, but navigation to the
                // something-went-wrong screen happens whatever the text says.
                UiHelpers.navigate(
                    R.id.action_SetAutoLoadFragment_to_SomethingWentWrongFragment,
                    ViewFinder.findNavController(c)
                )
            }
            // Other kinds (TaltaZo history paging on members absent from TaltaZoHistoryFragment) are never constructed.
        }
    }
}
