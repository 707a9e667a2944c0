/*
 * Handles clicks for several screens with one View.OnClickListener, where the integer id given to
 * the constructor picks which of twelve branches runs. The untyped target and extra are cast
 * inside each branch to the pair that branch expects, so a caller that pairs an id with the wrong
 * objects gets a ClassCastException at click time. The branches cover expanding a category list,
 * passing a tapped item to an adapter listener, copying text to the clipboard, navigation,
 * sign-out, opening app settings, building or updating an auto top-up mandate from form fields,
 * and resetting a history filter. Any id outside 0 to 10 falls to the last branch. The listener
 * keeps nothing but its three constructor values, so each click reads the current UI and fragment
 * state.
 */
package com.bravevex.HelpAndSupport.view

import android.app.Activity
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.view.View
import android.widget.TextView

import com.yesbank.yespaynext.R
import com.bravevex.MainActivity
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney
import com.bravevex.SendMoney.payupi.model.ResponseSavePayee
import com.bravevex.commonmodel.VpaBankAccount
import com.bravevex.coupon.model.ChooseCouponModel
import com.bravevex.coupon.model.CouponCategoryModel
import com.bravevex.giftVoucher.model.BrandListModel
import com.bravevex.giftVoucher.view.ActionMyWishListFragmentToGiftVoucherMakeFragment
import com.bravevex.giftVoucher.view.BrandListAdapter2
import com.bravevex.giftVoucher.view.GiftVoucherDetailsFragment
import com.bravevex.giftVoucher.view.Type
import com.bravevex.giftVoucher.view.WishListAdapter
import com.bravevex.myRewards.model.MyCoupons
import com.bravevex.profilesettings.view.SecurityPrivacyFragment
import com.bravevex.dorvoZo.model.CreateMandateAutoTopUp
import com.bravevex.dorvoZo.model.UpdateMandateLiteRequest
import com.bravevex.dorvoZo.view.ActionSetAutoLoadFragmentToUpiPayAmountFragment
import com.bravevex.dorvoZo.view.SetAutoLoadFragment
import com.bravevex.dorvoZo.view.DorvoZoHistoryFragment
import com.bravevex.utils.ConstantMethods
import com.bravevex.utils.CustomEdittext
import com.bravevex.utils.Utility
import com.bravevex.coupon.view.CouponCategoryAdapter
import com.bravevex.coupon.view.MyCouponAdapter
import com.bravevex.myRewards.view.CashbackAdapter
import com.bravevex.myRewards.view.CouponsAdapter
import network3.RetrofitFactory
import network3.YesPayApi
import profile.viewmodel.EmptyCallback
import network.callbacks.NoOpStringCallback

/**
 * Click listener shared by several screens; [actionId] selects which action runs
 * with [target] and [extra].
 */
class ClickDispatchListener(val actionId: Int, val target: Any, val extra: Any) :
    View.OnClickListener {
    /**
     * The clicked view v is never read, so every branch gets its objects only from target and
     * extra.
     */
    override fun onClick(v: View) {
        when (this.actionId) {
            0 -> {
                val adapter = this.target as CategoryAdapter
                val viewHolder = this.extra as CategoryAdapter.CategoryViewHolder
                // Hides the "more" row and sets showAllCategories before the fragment's full
                // category list is swapped into its adapter, and notifyDataSetChanged then redraws
                // that adapter.
                viewHolder.moreCategoriesLayout.visibility = View.GONE
                adapter.showAllCategories = true
                adapter.fragment.categoriesAdapter.categories = adapter.fragment.categories
                adapter.fragment.categoriesAdapter.notifyDataSetChanged()
            }

            1 -> {
                val adapter = this.target as CouponCategoryAdapter
                val couponItem = this.extra as CouponCategoryModel
                // Does no work here and only passes the tapped coupon category to the adapter's
                // listener.
                adapter.listener.onCategorySelected(couponItem)
            }

            2 -> {
                val couponDetails = this.target as ChooseCouponModel
                val holder = this.extra as MyCouponAdapter.MyCouponViewHolder
                // Copies the code only while Utility.isDatePassed reports the expiry as not
                // passed. A click on an expired coupon does nothing, with no toast.
                if (!Utility.isDatePassed(couponDetails.couponExpiry)) {
                    (holder.binding.root.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(
                        ClipData.newPlainText("EditText", couponDetails.code)
                    )
                    // The third argument is a string resource that is passed as a font name, not
                    // shown as text.
                    Utility.showToast(
                        holder.binding.root.context,
                        holder.binding.root.context.resources.getString(R.string.coupon_code_copied),
                        holder.binding.root.context.resources.getString(R.string.roboto_normal)
                    )
                }
            }

            3 -> {
                val fragment = this.target as GiftVoucherDetailsFragment
                // The text is read when the click happens, so whatever the TextView shows then is
                // what gets copied.
                val textView = this.extra as TextView
                (fragment.requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(
                    ClipData.newPlainText(
                        "EditText",
                        textView.text.toString()
                    )
                )
                Utility.showToast(
                    fragment.context, fragment.resources.getString(R.string.utr_copied),
                    fragment.getString(R.string.roboto_normal)
                )
            }

            4 -> {
                val adapter = this.target as WishListAdapter
                val model = this.extra as BrandListModel
                // Clicks on items of the MY_WISHLIST_INACTIVE type are ignored. Every other type
                // navigates and passes the tapped brand model.
                if (adapter.type != Type.MY_WISHLIST_INACTIVE) {
                    androidx.navigation.fragment.NavHostFragment.findNavController(adapter.fragment)
                        .navigate(ActionMyWishListFragmentToGiftVoucherMakeFragment(model))
                }
            }

            5 -> {
                val adapter2 = this.target as BrandListAdapter2
                val model = this.extra as BrandListModel
                // Passes the tapped brand to the adapter's listener without any checks.
                adapter2.listener.onBrandSelected(model)
            }

            6 -> {
                val adapter = this.target as CashbackAdapter
                val response = this.extra as ResponseSendMoney
                // Passes the stored ResponseSendMoney to the adapter's listener unchanged.
                adapter.listener.onSendMoneyResponse(response)
            }

            7 -> {
                val coupon = this.target as MyCoupons
                val couponsAdapter = this.extra as CouponsAdapter
                // isActive!! throws NullPointerException when the flag is null. Inactive coupons
                // are not passed on.
                if (coupon.isActive!!) {
                    couponsAdapter.listener.onCouponsLoaded(coupon)
                }
            }

            8 -> {
                val fragment = this.target as SecurityPrivacyFragment
                val dialog = this.extra as Dialog
                // The dialog is dismissed before the sign-out request is built.
                dialog.dismiss()
                val requireActivity = fragment.requireActivity()
                val emptyCallback = EmptyCallback()
                // A new API client is created on each click, and signOut is sent asynchronously.
                // Its callback wraps an EmptyCallback, so this branch does not act on the
                // response.
                val callLogout = RetrofitFactory.createRetrofit(requireActivity, ConstantMethods.lastMessage)
                    .create(YesPayApi::class.java)
                    .signOut()
                callLogout.enqueue(NoOpStringCallback(emptyCallback))
                // The local logout runs 200 ms later on the Looper of the thread that built the
                // Handler, whether or not signOut has finished. requireContext throws if the
                // fragment has been detached by then.
                Handler().postDelayed({ Utility.ULLogoutSync(fragment.requireContext(), "") }, 200)
            }

            9 -> {
                val activity = this.target as Activity
                val dialog = this.extra as Dialog
                val intent = Intent()
                // This string is the value of Settings.ACTION_APPLICATION_DETAILS_SETTINGS, and
                // the package URI points it at this app's own details page.
                intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                val uri: Uri = Uri.fromParts("package", activity.packageName, null as String?)
                intent.data = uri
                activity.startActivity(intent)
                // The dialog is dismissed only after startActivity returns.
                dialog.dismiss()
            }

            10 -> {
                val fragment = this.target as SetAutoLoadFragment
                val vpaAccount = this.extra as VpaBankAccount
                val binding = fragment.binding
                // Reads four form fields as raw strings: secondTextField into upiBankCode,
                // firstTextField into autoLoadAmount2, sixthText into endDate2 and sixthView into
                // initialAmount.
                val threshold = binding.secondTextField as CustomEdittext
                val upiBankCode = threshold.text.toString()
                val binding2 = fragment.binding
                val autoLoadAmount = binding2.firstTextField as CustomEdittext
                val autoLoadAmount2 = autoLoadAmount.text.toString()
                val binding3 = fragment.binding
                val endDate = binding3.sixthText
                val endDate2 = endDate.text.toString()
                val binding4 = fragment.binding
                val bottomNavView = binding4.sixthView as CustomEdittext
                val initialAmount = bottomNavView.text.toString()
                // For an initial top-up, no request is built and the view model is not called. The
                // raw, unformatted strings go into a ResponseSavePayee that is passed to the
                // pay-amount screen.
                if (fragment.args.autoLiteData.isInitialTopUp) {
                    val response = ResponseSavePayee()
                    response.payeeType = "dorvoZo"
                    response.nickName = "Initial Top up"
                    response.threshold = upiBankCode
                    response.autoLoad = autoLoadAmount2
                    response.endDate = endDate2
                    response.initialAmount = initialAmount
                    val payload = response
                    Utility.navigateSafely(
                        androidx.navigation.fragment.NavHostFragment.findNavController(fragment),
                        ActionSetAutoLoadFragmentToUpiPayAmountFragment(payload)
                    )
                } else {
                    // Formats to two decimals with the default locale, for example "500" becomes
                    // "500.00". The input is parsed through Utility.parseFloatSafe first.
                    val formattedUpiBankCode = String.format(
                        "%.02f",
                        *arrayOf<Any>(Utility.parseFloatSafe(upiBankCode))
                    )
                    val formattedAutoLoadAmount2 = String.format(
                        "%.02f",
                        *arrayOf<Any>(Utility.parseFloatSafe(autoLoadAmount2))
                    )
                    // Despite its name, this value comes from the max_WALLET_LOAD_AMOUNT login
                    // parameter, not from the initialAmount field read above.
                    val formattedInitialAmount = String.format(
                        "%.02f",
                        *arrayOf<Any>(Utility.parseFloatSafe(MainActivity.loginPasscodeResponse.parameters.max_WALLET_LOAD_AMOUNT))
                    )
                    val binding5 = fragment.binding
                    // Only the create request uses startDate, taken from thirteenthText and
                    // changed from dd/MM/yyyy to yyyy/MM/dd.
                    val startDate = Utility.convertDateFormat(
                        binding5.thirteenthText.text.toString(),
                        "dd/MM/yyyy",
                        "yyyy/MM/dd"
                    )
                    val binding6 = fragment.binding
                    // formattedStartDate is converted from sixthText, the same field as endDate2,
                    // and both requests use it as their second date value.
                    val formattedStartDate = Utility.convertDateFormat(
                        binding6.sixthText.text.toString(),
                        "dd/MM/yyyy",
                        "yyyy/MM/dd"
                    )
                    val binding7 = fragment.binding
                    // rawMandateId is the sixthText date in yyyy-MM-dd and is only compared with
                    // autoLiteData.endDate to detect an end-date change.
                    val rawMandateId = Utility.convertDateFormat(
                        binding7.sixthText.text.toString(),
                        "dd/MM/yyyy",
                        "yyyy-MM-dd"
                    )
                    // Built as dorvoZoLrn + ".Lrn@" + the text after the first "@" in vpa. For
                    // example, LRN "123" and vpa "abc@ybl" give "123.Lrn@ybl". A vpa without "@"
                    // throws IndexOutOfBoundsException here.
                    val bankMandateId =
                        vpaAccount.account.dorvoZoLrn + ".Lrn@" + vpaAccount.vpa.split("@")[1]
                    // A non-null orgMandateId means an existing mandate that gets an update
                    // request. Without one, a new mandate is created.
                    if (fragment.args.autoLiteData.orgMandateId != null) {
                        // The update request carries the bank account id, the formatted threshold
                        // and auto-load amounts, the existing mandate id, the end date and the
                        // formatted amount. The other positions are null.
                        val updateRequest = UpdateMandateLiteRequest(
                            vpaAccount.account.bankAccountUniqueId,
                            null as String?,
                            null as String?,
                            formattedUpiBankCode,
                            formattedAutoLoadAmount2,
                            fragment.args.autoLiteData.orgMandateId,
                            formattedStartDate,
                            null as String?,
                            null as String?,
                            formattedInitialAmount
                        )
                        // True unless both the end date and the amount match the existing mandate
                        val amountChanged = !(fragment.args.autoLiteData.endDate == rawMandateId &&
                                fragment.args.autoLiteData.mandateAmount != null && fragment.args.autoLiteData
                            .mandateAmount!!.toDouble() == Utility.parseDoubleSafe(
                            formattedInitialAmount
                        ))
                        // If the end date or the amount differs, the request goes through
                        // startMandateCreation, with whichever of amount and validityEnd is
                        // unchanged set to null. For example, the same end date with a new amount
                        // keeps amount and clears validityEnd.
                        if (amountChanged) {
                            val endDateChanged = fragment.args.autoLiteData.endDate != rawMandateId
                            if (fragment.args.autoLiteData.mandateAmount != null && fragment.args.autoLiteData
                                    .mandateAmount!!.toDouble() == Utility.parseDoubleSafe(
                                    formattedInitialAmount
                                )
                            ) {
                                updateRequest.amount = null
                            }
                            if (!endDateChanged) {
                                updateRequest.validityEnd = null
                            }
                            fragment.viewModel.startMandateCreation(fragment.requireActivity(), vpaAccount, null, updateRequest, bankMandateId)
                        } else {
                            // When both match, the amount is cleared and updateMandate is called
                            // directly, without bankMandateId or the VPA account.
                            updateRequest.amount = null
                            fragment.viewModel.updateMandate(fragment.requireContext(), updateRequest)
                        }
                    } else {
                        // The create request combines the max wallet load amount, bankMandateId,
                        // the stored "UserName" preference, fixed literal values, the VPA, both
                        // converted dates, the formatted threshold and auto-load amounts, and the
                        // fragment's selectedTopUpAmount.
                        val createRequest = CreateMandateAutoTopUp(
                            MainActivity.loginPasscodeResponse.parameters.max_WALLET_LOAD_AMOUNT,
                            bankMandateId,
                            Utility.getPrefString(
                                fragment.requireContext(),
                                "UserName"
                            ),
                            "MAX",
                            "UPI Lite",
                            "ASPRESENTED",
                            vpaAccount.vpa,
                            startDate,
                            formattedStartDate,
                            "71",
                            "LITE_MANDATE",
                            "00",
                            formattedUpiBankCode,
                            formattedAutoLoadAmount2,
                            fragment.selectedTopUpAmount
                        )
                        fragment.viewModel
                            .startMandateCreation(fragment.requireActivity(), vpaAccount, createRequest, null, bankMandateId)
                    }
                }
            }

            else -> {
                val fragment = this.target as DorvoZoHistoryFragment
                val dialog = this.extra as Dialog
                // Resets the filter index, type filter and paging before fetching, so
                // fetchTransactions("", false) starts again from page 0 with an empty list.
                fragment.selectedFilterIndex = -1
                fragment.transactionTypeFilter = ""
                fragment.pageNumber = 0
                fragment.isLastPage = false
                fragment.transactionList.clear()
                fragment.binding.filterBadge.visibility = View.GONE
                // Hands the now-cleared list to the adapter so the old rows disappear at once.
                // transactionAdapter!! throws if the adapter was never set.
                fragment.transactionAdapter!!.setTransactions(fragment.transactionList)
                fragment.fetchTransactions("", false)
                dialog.dismiss()
                // The list is shown and the no-data view hidden at once, before the new fetch
                // returns.
                fragment.binding.historyList.visibility = View.VISIBLE
                fragment.binding.noDataView.visibility = View.GONE
                // Sets the "all" category chip back to its default colour and background, then
                // initTransCategories rebuilds the category row.
                fragment.binding.allCategoryText.setTextColor(fragment.requireActivity().getColor(R.color.textcolor))
                fragment.binding.allCategoryLayout.background =
                    androidx.core.content.ContextCompat.getDrawable(fragment.requireActivity(), R.drawable.category_lite_bg)
                fragment.initTransCategories()
            }
        }
    }
}
