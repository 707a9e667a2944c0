/*
 * Shows UPI Lite history one page at a time through TransactionHistoryViewModel and syncs the Lite
 * balance through PaymentApi.registerLite. The filter and paging fields (monthsRange,
 * startDate/endDate, transactionTypeFilter, pageNumber) are read afresh each time
 * fetchTransactions builds a request. Listeners and observers therefore change those fields and
 * then call it. onCreate picks the Lite account and hands the view model observers a reference to
 * this fragment. onViewCreated binds the list, the paging listener and the click handlers, then
 * starts the first fetch and, when Lite is active, a balance sync. Disabling Lite goes from
 * UnloadPayCallback to DeregisterCallback, both of which read progressDialog, selectedAccount and
 * accountsViewModel here.
 */
package com.bravevex.dorvoZo.view

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import api.callbacks.PaymentApi
import app.accountlink.callbacks.CardVerifyViewModel
import app.databinding.AutoTopUpPopupBinding
import app.databinding.DorvoZoHistoryBinding
import com.bravevex.History.model.TransCategoriesModel
import com.bravevex.History.view.CategoriesAdapter
import com.bravevex.History.view.TransactionHistoryAdapter
import com.bravevex.MainNavFragment
import com.bravevex.OnBoardingFlow.homepage.model.RequestTransHistory
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney
import com.bravevex.SendMoney.payupi.model.ResponseSavePayee
import com.bravevex.commonmodel.ResponseModel
import com.bravevex.commonmodel.VpaBankAccount
import com.bravevex.dorvoZo.model.RequestLiteRegister
import com.bravevex.utils.ConstantMethods
import com.bravevex.utils.DialogManager
import com.bravevex.utils.OverlayActionListener
import com.bravevex.utils.PaginationScrollListener
import com.bravevex.utils.Utility
import com.google.android.material.datepicker.MaterialDatePicker
import com.yesbank.yespaynext.R
import dorvozo.mandate.MandateViewModel
import transactionhistory.TransactionHistoryViewModel
import viewmodel.PaymentViewModel
import java.time.LocalDate
import java.util.UUID

/**
 * UPI Lite balance and history: period and category filters (paged, 10 rows a page), add money, auto
 * top-up, share, copy the UPI ID, and the menu (disable UPI Lite). The balance comes from upi-lite-sync.
 */
class DorvoZoHistoryFragment : MainNavFragment(), OverlayActionListener {
    companion object {
        const val DEFAULT_CODE = 0
    }

    lateinit var binding: DorvoZoHistoryBinding
    /**
     * This list instance is handed to TransactionHistoryAdapter when the view is created.
     */
    var transactionList = ArrayList<ResponseSendMoney>()
    var transactionAdapter: TransactionHistoryAdapter? = null
    var historyListener: CategoriesAdapter? = null
    /**
     * Starts at 0 for the first page. loadMoreItems increments it before each further fetch, and
     * it is sent as a string page number.
     */
    var pageNumber = 0
    var isLastPage = false
    /**
     * Set true in loadMoreItems and returned to the pagination listener through isLoading().
     */
    var isLoading = false

    /** "yyyy-MM-dd" ends of a picked range; empty when monthsRange (0 = all, 1, 3 or 6 months back) applies. */
    var startDate = ""
    var endDate = ""
    var monthsRange = 0
    var selectedFilterIndex = -1
    /**
     * -1 means no category picked; onCategorySelected stores the position it is given, including
     * -1.
     */
    var selectedCategoryPosition = -1

    /** Comma-terminated wallet entry types ("DEBIT," and/or "CREDIT,"); empty means both. */
    var transactionTypeFilter = ""
    /**
     * Amount text from the last successful sync, without the currency symbol; "" when the reply
     * carried no amount.
     */
    var dorvoZoBalance = ""

    /** The linked account that holds UPI Lite (its LRN); an empty account when none is linked. */
    var selectedAccount = VpaBankAccount()
    /**
     * The shared DialogManager instance; DeregisterCallback and UnloadPayCallback toggle this same
     * dialog through the fragment.
     */
    var progressDialog: DialogManager = DialogManager.getInstance()
    /**
     * A Lazy, so MandateViewModel is only created on the first .value read, which onCreate does
     * when it attaches the observers.
     */
    val liteViewModel = lazy { ViewModelProvider(this)[MandateViewModel::class.java] }
    /**
     * The three lateinit view models are assigned in onCreate; reading them any earlier throws.
     */
    lateinit var historyViewModel: TransactionHistoryViewModel
    lateinit var complainViewModel: PaymentViewModel
    lateinit var accountsViewModel: CardVerifyViewModel
    private var transCategories = ArrayList<TransCategoriesModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assigned only here, so the account is chosen once each time the fragment is created;
        // firstOrNull takes the earliest linked account in MainActivity's list order.
        selectedAccount = ConstantMethods.getDorvoZoAccounts().firstOrNull() ?: VpaBankAccount()
        // ViewModelProvider(this) scopes these view models to this fragment, so they last as long
        // as it does and are not shared with other screens.
        historyViewModel = ViewModelProvider(this)[TransactionHistoryViewModel::class.java]
        complainViewModel = ViewModelProvider(this)[PaymentViewModel::class.java]
        accountsViewModel = ViewModelProvider(this)[CardVerifyViewModel::class.java]
        // The fragment itself, not viewLifecycleOwner, is the lifecycle owner, so these observers
        // stay registered from onCreate until the fragment is destroyed, also while its view is
        // gone. The number passed to each observer class selects how it handles the value.
        historyViewModel.historyList.observe(this, DorvoZoHistoryResponseObserver(this, 1))
        historyViewModel.progressVisibility.observe(this, DorvoZoHistoryObserver(this, 0))
        historyViewModel.errorMessage.observe(this, DorvoZoHistoryObserver(this, 1))
        // fetchMandates answers on revokeSuccess
        liteViewModel.value.loading.observe(this, DorvoZoAutoloadObserver(this, 0))
        liteViewModel.value.revokeSuccess.observe(this, DorvoZoAutoloadObserver(this, 1))
        liteViewModel.value.fetchError.observe(this, DorvoZoHistoryListObserver(this, 1))
        // accounts fetched again after UPI Lite is disabled: cached, then back home
        accountsViewModel.vpaAccounts.observe(this, DorvoZoHistoryListObserver(this, 0))
        // Any value, including an empty list, pops the back stack down to HomePageFragment.
        // Inclusive false keeps the home screen itself.
        accountsViewModel.vpaAccounts.observe(this) { findNavController().popBackStack(R.id.HomePageFragment, false) }
        // Only a YPNXT000 result with a body opens its details. Anything else, including a null
        // result, shows the server message or the generic error.
        complainViewModel.sendMoneyResult.observe(this) { model ->
            if (model != null && model.responseCode == "YPNXT000" && model.responseBody != null) {
                Utility.navigateSafely(findNavController(), ActionDorvoZoHistoryFragmentToTransactionDetailsFragment(model.responseBody, null, ""))
            } else {
                Toast.makeText(activity, model?.responseMessage ?: getString(R.string.something_went_wrong_msg), Toast.LENGTH_LONG).show()
            }
        }
        initTransCategories()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DorvoZoHistoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The same layout manager instance is given to the list and to the paging listener.
        val layoutManager = LinearLayoutManager(requireActivity())
        transactionAdapter = TransactionHistoryAdapter(transactionList, requireActivity(), null, this, null)
        binding.historyList.layoutManager = layoutManager
        binding.historyList.adapter = transactionAdapter
        binding.historyList.addOnScrollListener(object : PaginationScrollListener(layoutManager) {
            override fun isLastPage() = this@DorvoZoHistoryFragment.isLastPage

            override fun isLoading() = this@DorvoZoHistoryFragment.isLoading

            override fun loadMoreItems() {
                // isLoading is set before the page is bumped and the fetch sent. Example: after
                // the first page (pageNumber 0), reaching the end sends page "1" with an empty
                // cursor and firstFetch false.
                this@DorvoZoHistoryFragment.isLoading = true
                pageNumber++
                fetchTransactions("", false)
            }
        })

        // Each listener class takes this fragment and a number that selects its action. One pair
        // can serve several views, as allText and clearDateButton both get
        // HistoryFilterClickListener(this, 0).
        binding.backButton.setOnClickListener(DorvoZoHistoryClickHandler(this, 2))
        binding.refreshButton.setOnClickListener(DorvoZoHistoryClickHandler(this, 1))
        binding.lastMonth.setOnClickListener(DorvoZoHistoryClickHandler(this, 0))
        binding.allText.setOnClickListener(HistoryFilterClickListener(this, 0))
        binding.last3Month.setOnClickListener(HistoryFilterClickListener(this, 1))
        binding.last6month.setOnClickListener(HistoryFilterClickListener(this, 3))
        binding.clearDateButton.setOnClickListener(HistoryFilterClickListener(this, 0))
        binding.addMoneyButton.setOnClickListener(HistoryFilterClickListener(this, 2))
        binding.actionButton.setOnClickListener(DorvoZoMenuClickHandler(this, 0))
        binding.menuAnchor.setOnClickListener(DorvoZoMenuClickHandler(this, 1))
        binding.autoTopUpButton.setOnClickListener(HistoryActionClickListener(this, 0))
        binding.allCategoryLayout.setOnClickListener(HistoryActionClickListener(this, 1))
        binding.shareButton.setOnClickListener(HistoryActionClickListener(this, 2))
        // The copy listener gets both the UPI ID view and the separate "copied" label view.
        binding.upiIdText.setOnClickListener(UpiIdCopyClickListener(this, binding.upiIdText, binding.upiIdCopiedText, 1))
        binding.dateFilterBox.setOnClickListener {
            // A new range picker is built on each tap. The picked range goes to
            // DorvoZoDateRangeListener, and "dateRange" is its tag in this fragment's
            // childFragmentManager.
            val picker = MaterialDatePicker.Builder.dateRangePicker().build()
            picker.addOnPositiveButtonClickListener(DorvoZoDateRangeListener(this, 0))
            picker.show(childFragmentManager, "dateRange")
        }

        // Lite counts as active when the selected account has account details. The action button
        // then reads "add money" and a balance sync runs; otherwise it offers reactivation and no
        // sync is made.
        val liteActive = selectedAccount.account != null
        binding.actionText.text = getString(if (liteActive) R.string.add_money else R.string.reactivate_upi_lite)
        binding.upiIdText.text = selectedAccount.vpa
        // First page request: empty cursor, firstFetch true, and pageNumber as the field currently
        // holds it.
        fetchTransactions("", true)
        if (liteActive) {
            // A fresh request id per sync. screenType false shows the progress dialog, and the
            // null model means nothing is opened after the balance is shown.
            registerDorvoZo(tidFor(requireActivity()), requireActivity(), null, "", false)
        }
    }

    /**
     * The tidPrefix resource followed by a random UUID with its four dashes removed, which leaves
     * 32 hex digits.
     */
    private fun tidFor(activity: FragmentActivity) =
        activity.resources.getString(R.string.tidPrefix) + UUID.randomUUID().toString().replace("-", "")

    /** One page of UPI Lite history for the current filters; lastDate is the paging cursor ("" for none). */
    fun fetchTransactions(lastDate: String, firstFetch: Boolean) {
        val request = RequestTransHistory()
        request.setLastDate(lastDate)
        request.setFirstFetch(firstFetch)
        request.setTransferMode("UPI_LITE")
        request.setPageNo(pageNumber.toString())
        // Page size is fixed at 10 rows; the page number and size are both sent as strings.
        request.setPageSize("10")
        // monthsRange sets a window from that many calendar months back up to today; minusMonths
        // clamps the day when the earlier month is shorter. With monthsRange 0 and no picked
        // range, no dates are sent.
        if (monthsRange > 0) {
            val now = LocalDate.now()
            request.setStartDate(now.minusMonths(monthsRange.toLong()).toString())
            request.setEndDate(now.toString())
        }
        // A picked range is applied after the months window, so when both are set the picked dates
        // overwrite both ends.
        if (startDate.isNotEmpty()) {
            request.setStartDate(startDate)
            request.setEndDate(endDate)
        }
        if (transactionTypeFilter.isNotEmpty()) {
            // trimEnd drops only the trailing commas. "DEBIT,CREDIT," is sent as "DEBIT,CREDIT"
            // and "DEBIT,DEBIT," as "DEBIT,DEBIT"; an empty filter sends no type.
            request.setWalletTxnType(transactionTypeFilter.trimEnd(','))
        }
        // The page comes back through historyViewModel.historyList to the observer attached in
        // onCreate.
        historyViewModel.fetchHistory(requireActivity(), request)
    }

    /** The first view is the selected tab. */
    fun updateDateTabColors(selected: TextView, second: TextView, third: TextView, fourth: TextView) {
        // The selected tab gets textcolor and the other three get textBlueColor, so calling this
        // again with another first argument moves the highlight.
        selected.setTextColor(requireActivity().getColor(R.color.textcolor))
        second.setTextColor(requireActivity().getColor(R.color.textBlueColor))
        third.setTextColor(requireActivity().getColor(R.color.textBlueColor))
        fourth.setTextColor(requireActivity().getColor(R.color.textBlueColor))
    }

    /**
     * Syncs the UPI Lite account (upi-lite-sync) and shows the balance it reports. screenType true syncs
     * without the progress dialog; a loadMoneyModel (a top-up just made) opens its details afterwards.
     */
    fun registerDorvoZo(tid: String, activity: FragmentActivity, loadMoneyModel: ResponseSendMoney?, paymentId: String, screenType: Boolean) {
        val request = RequestLiteRegister()
        request.upiRequestId = tid
        // Null when the selected account has no account details; this fragment only calls the sync
        // when they are present.
        request.lrn = selectedAccount.account?.dorvoZoLrn
        request.setNote("General")
        // The dialog is shown and hidden only when screenType is false, so each show has a
        // matching hide on both the success and the error path.
        if (!screenType) Utility.toggleProgressDialog(progressDialog, activity, View.VISIBLE)
        PaymentApi.registerLite(activity, request, "sync", object : PaymentApi.SendMoneyHandler {
            override fun onSuccess(responseSendMoney: ResponseModel<ResponseSendMoney>?) {
                if (!screenType) Utility.toggleProgressDialog(progressDialog, activity, View.GONE)
                // The reply can arrive after the fragment has left the screen. The dialog has
                // already been hidden above, and returning here keeps binding and navigation from
                // being touched.
                if (!isAdded) return
                val body = responseSendMoney?.responseBody
                if (responseSendMoney?.responseCode == "YPNXT000" && body != null) {
                    // A missing amount leaves only the currency symbol on screen.
                    dorvoZoBalance = body.amount ?: ""
                    binding.balanceText.text = ConstantMethods.currencySymbol + dorvoZoBalance
                    // The top-up details open only after a successful sync has updated the
                    // balance; a failed sync shows the toast and does not navigate.
                    if (loadMoneyModel != null) {
                        Utility.navigateSafely(findNavController(), ActionDorvoZoHistoryFragmentToTransactionDetailsFragment(loadMoneyModel, null, ""))
                    }
                } else {
                    Toast.makeText(activity, responseSendMoney?.responseMessage ?: getString(R.string.something_went_wrong_msg), Toast.LENGTH_LONG).show()
                }
            }

            override fun onError(th: Throwable?) {
                if (!screenType) Utility.toggleProgressDialog(progressDialog, activity, View.GONE)
                Toast.makeText(activity, activity.getString(R.string.something_went_wrong_msg), Toast.LENGTH_LONG).show()
            }
        })
    }

    /** Add money or set auto top-up; isInitialTopUp is passed on to the auto top-up screen. */
    fun showOptionsDialog(isInitialTopUp: Boolean) {
        val dialog = Dialog(requireActivity())
        // No title bar and a transparent window background, so only the popup layout's own shape
        // shows. Both button listeners receive the dialog itself.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val popup = AutoTopUpPopupBinding.inflate(layoutInflater)
        dialog.setContentView(popup.rootLayout)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popup.addMoneyButton.setOnClickListener(HistoryDialogClickListener(dialog, this, 0))
        popup.setAutoLoadButton.setOnClickListener(AutoLiteTopUpClickListener(dialog, this, isInitialTopUp))
        popup.closeIcon.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    fun openAddMoneyScreen() {
        val payee = ResponseSavePayee()
        // payeeType "dorvoZo" is one of ConstantMethods.enabledServices.
        payee.payeeType = "dorvoZo"
        payee.nickName = "Top up"
        Utility.navigateSafely(findNavController(), ActionDorvoZoHistoryFragmentToUpiPayAmountFragment(payee))
    }

    /**
     * Returns the fragment's own list, not a copy, so changes made by a caller are seen here.
     */
    fun getTransCategories(): ArrayList<TransCategoriesModel> = transCategories

    /** Both wallet entry types, unselected: money sent (DEBIT) and money loaded (CREDIT). */
    fun initTransCategories() {
        // The labels come from string resources, and onCategorySelected matches categories by
        // these same labels. Positions follow this order: 0 is money sent, 1 is money loaded.
        transCategories = arrayListOf(
            TransCategoriesModel(getString(R.string.money_sent), false),
            TransCategoriesModel(getString(R.string.money_load), false)
        )
    }

    /** Hides the buttons while the screen is drawn for sharing. */
    fun setActionButtonsVisibility(visibility: Int) {
        // Takes a View visibility constant such as View.GONE or View.VISIBLE and applies it to all
        // three buttons together.
        binding.shareButton.visibility = visibility
        binding.refreshButton.visibility = visibility
        binding.menuAnchor.visibility = visibility
    }

    override fun navigateBack() {
        // Pops only the top entry, unlike the account observer, which pops down to
        // HomePageFragment.
        findNavController().popBackStack()
    }

    /** 102: "go to mandate settings" from the active-mandate alert opens the auto top-up mandate. */
    override fun onItemSelected(key: Int) {
        // Any other key is ignored.
        if (key == 102) liteViewModel.value.fetchMandates(requireContext())
    }

    /**
     * A cancel button in a confirm dialog needs no action on this screen.
     */
    override fun onItemRemoved(key: Int) {
    }

    /**
     * selectedCategoryPosition is stored even for -1, and the filter is only changed when position
     * > -1.
     */
    fun onCategorySelected(position: Int, mode: String?) {
        val fragment = this
        fragment.selectedCategoryPosition = position
        if (position > -1) {
            // The position must index the two-entry list, so only 0 and 1 are valid; 2 or more
            // throws. Example: position 1 with mode "add" appends "CREDIT,".
            val catName = fragment.getTransCategories()[fragment.selectedCategoryPosition].category
            // Any mode other than "add" or "remove", or any other category, leaves the filter
            // unchanged.
            if (catName == fragment.getResources().getString(R.string.money_sent) && mode == "add") {
                // The filter is a list of comma-terminated tokens. Adding twice gives
                // "DEBIT,DEBIT,", and removing with replace drops every copy, so "DEBIT,CREDIT,"
                // becomes "CREDIT,".
                fragment.transactionTypeFilter += "DEBIT,"
            } else if (catName == fragment.getResources().getString(R.string.money_sent) && mode == "remove") {
                fragment.transactionTypeFilter = fragment.transactionTypeFilter.replace("DEBIT,", "")
            } else if (catName == fragment.getResources().getString(R.string.money_load) && mode == "add") {
                fragment.transactionTypeFilter += "CREDIT,"
            } else if (catName == fragment.getResources().getString(R.string.money_load) && mode == "remove") {
                fragment.transactionTypeFilter = fragment.transactionTypeFilter.replace("CREDIT,", "")
            }
        }
    }
}
