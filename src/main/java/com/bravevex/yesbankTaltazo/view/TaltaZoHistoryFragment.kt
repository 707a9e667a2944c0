/*
 * Shows the transaction history and balance of one TaltaZo account, and reloads the history
 * whenever the user picks a period. Each change of period (a range tab, the filter screen's result
 * or a picked day) resets the paging state and calls fetchTransactions. That method builds a
 * TaltaZoHistory request from navArgs, monthsRange, the custom dates and the entry types, then
 * hands it to the view model. Responses reach the observers registered in onCreate. They either
 * replace the shown list or, while the scroll listener has set isLoading, append the next page and
 * decide whether more pages remain. toggleAmountVisibility masks or shows the balance, and the
 * balance observer writes only while it is shown.
 */
package com.bravevex.yesbankTaltazo.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.camera.camera2.internal.UiHelpers
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.datepicker.MaterialDatePicker
import com.yesbank.yespaynext.R
import com.bravevex.History.model.TransCategoriesModel
import com.bravevex.History.view.CategoriesAdapter
import com.bravevex.MainActivity
import com.bravevex.MainNavFragment
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney
import com.bravevex.utils.ConstantMethods
import com.bravevex.utils.CustomTextView
import com.bravevex.utils.PaginationScrollListener
import com.bravevex.yesbankTaltazo.model.TaltaZoHistory
import app.databinding.PaymentFormBinding
import app.taltazo.TaltazoViewModel
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Transaction history for one TaltaZo account. Paging works in two ways: accounts with a VRN or
 * chassis number page by the last row's date, and the others page by page number.
 */
class TaltaZoHistoryFragment : MainNavFragment() {
    /**
     * Assigned in onCreateView from views looked up by id. The observers registered in onCreate
     * write through it, so they rely on the view existing when data arrives.
     */
    lateinit var binding: PaymentFormBinding
    lateinit var mAdapter: TransactionsAdapter
    lateinit var layoutManager: LinearLayoutManager
    /**
     * True only from loadMoreItems until the next response or error. The history observer reads it
     * to choose between appending a page and replacing the whole list, and the scroll listener
     * reads it so no second page is requested while one is pending.
     */
    private var isLoading = false
    /**
     * Set false when a page comes back empty or a first page comes back short. The scroll listener
     * treats false as the last page and stops calling loadMoreItems.
     */
    var hasMorePages = false
    /**
     * Incremented only by loadMoreItems and reset to 0 by every change of period. It is sent in
     * the request only for accounts with neither VRN nor chassis number.
     */
    var pageNumber = 0
    /**
     * Months back from today to request. 0 means no range; the tabs set 1, 3 or 6, and the filter
     * screen may return any value.
     */
    var monthsRange = 0
    lateinit var transCategoriesModels: ArrayList<TransCategoriesModel>
    lateinit var transCategoryAdapter: CategoriesAdapter
    /**
     * All rows loaded so far for the current period. Its last row supplies the time or created
     * date that asks for the next page.
     */
    var transactionList = arrayListOf<ResponseSendMoney>()
    /**
     * A comma-terminated list of entry types, applied in fetchTransactions only together with
     * selectedFilterIndex.
     */
    var selectedEntryTypes = ""
    /**
     * The yyyy-MM-dd day picked in the date picker. When set, it overrides monthsRange in the
     * request; every tab and the filter result clear it.
     */
    var customStartDate = ""
    var customEndDate = ""
    /**
     * -1 means no entry-type filter; fetchTransactions applies selectedEntryTypes only above -1.
     */
    var selectedFilterIndex = -1
    /**
     * Kept as a string because the request's pageSize field takes one. The observer converts it to
     * compare with the size of a first page.
     */
    private var pageSize = "10"

    val navArgs: TaltazoHistoryFragmentArgs by navArgs()
    /**
     * Scoped to this fragment, so the history and balance LiveData live as long as this fragment
     * does.
     */
    val viewModel: TaltazoViewModel by lazy {
        ViewModelProvider(this).get(TaltazoViewModel::class.java)
    }
    /**
     * "yes" while the balance digits are shown, "no" while they are masked with "***".
     */
    var amountVisibility = "no"
    /**
     * Filled in onViewCreated from the model's VRN if it is non-null, else its chassis number, and
     * from navArgs.vrn when the model has neither.
     */
    var registrationNumber = ""
    var registrationType = ""

    /**
     * Gives the first argument the normal text colour and the other three the blue colour,
     * whatever the parameter names say. Callers therefore pass the tab being selected first.
     */
    fun setTabColors(
        allText: CustomTextView,
        last3Month: CustomTextView,
        last6Month: CustomTextView,
        lastMonth: CustomTextView
    ) {
        allText.setTextColor(requireActivity().getColor(R.color.textcolor))
        last3Month.setTextColor(requireActivity().getColor(R.color.textBlueColor))
        last6Month.setTextColor(requireActivity().getColor(R.color.textBlueColor))
        lastMonth.setTextColor(requireActivity().getColor(R.color.textBlueColor))
    }

    /**
     * Leaves this screen by popping the navigation back stack, as the back image does.
     */
    override fun navigateBack() {
        findNavController().popBackStack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // These observers use the fragment as owner, so they are registered once per fragment
        // instance. The balance is written only while shown, so a masked "***" stays in place.
        viewModel.balanceState.observe(this) {
            if (amountVisibility == "yes") binding.thirdText.text = "₹${it.responseBody?.availableBalance}"
        }
        // Clears isLoading so scrolling can ask again. With no rows yet, the error text fills the
        // empty-list view; with rows shown, the list stays and the filter control (eighthText) is
        // hidden. The message is also shown to the user in both cases.
        viewModel.errorMessage.observe(this) {
            isLoading = false
            if (transactionList.isEmpty()) {
                binding.fourteenthText.visibility = View.VISIBLE
                binding.fourteenthText.text = it
            } else binding.eighthText.visibility = View.GONE
            ConstantMethods.showMessage(requireActivity(), it)
        }
        // Handles both first loads and appended pages. A response with a null body changes
        // nothing.
        viewModel.sendMoneyHistoryState.observe(this) { result ->
            result.responseBody?.let {
                    // Append path, taken only after loadMoreItems. Paging goes on while pages are
                    // non-empty: with pages of 10, 10 and 3 rows, the 3-row page still leaves
                    // hasMorePages true, and only the next, empty page stops it.
                    if (isLoading) {
                        if (viewModel.sendMoneyHistoryState.value?.responseBody!!.size > 0) {
                            binding.recyclerView.visibility = View.VISIBLE
                        } else if (transactionList.isEmpty()) {
                            binding.recyclerView.visibility = View.GONE
                            binding.fourteenthText.visibility = View.VISIBLE
                        }
                        isLoading = false
                        hasMorePages =
                            !viewModel.sendMoneyHistoryState.value?.responseBody
                                .isNullOrEmpty()
                        // The new page goes after the rows already shown, and the adapter receives
                        // the whole list again.
                        transactionList.addAll(viewModel.sendMoneyHistoryState.value?.responseBody!!)
                        if (transactionList.isNotEmpty()) mAdapter.setItems(
                            transactionList
                        )

                    } else {
                        // First-load path. The list becomes a copy of the response, so later
                        // appends do not touch the view model's list.
                        transactionList = ArrayList(it)
                        if (it.isNotEmpty()) {
                            binding.recyclerView.visibility = View.VISIBLE
                            binding.thirdImage.visibility = View.VISIBLE
                            binding.eighthText.visibility = View.VISIBLE
                            binding.thirdGroup.visibility = View.VISIBLE
                            // More pages are offered only when the first page came back full,
                            // with as many rows as the request asked for.
                            if (it.size == (if (!navArgs.model.vrn.isNullOrEmpty() || !navArgs.model.chasisNo.isNullOrEmpty()) pageSize.toInt() else 50)) {
                                // The body was already found non-empty just above, so a full page
                                // decides alone. Example: 10 rows against pageSize "10" sets
                                // hasMorePages; 7 rows clears it. Accounts without VRN or chassis
                                // number compare against 50.
                                if (!viewModel.sendMoneyHistoryState.value?.responseBody
                                        .isNullOrEmpty()
                                ) {
                                    hasMorePages = true
                                } else hasMorePages = false
                            } else hasMorePages = false

                            mAdapter.setItems(it)
                            mAdapter.notifyDataSetChanged()
                        } else {
                            // An empty first load hides the filter control and tells the user
                            // there are no transactions.
                            binding.eighthText.visibility = View.GONE
                            ConstantMethods.showMessage(requireActivity(), "No transactions")
                        }
                    }
            }
        }
    }

    /**
     * Builds the binding by hand. Each view is found by id in the inflated layout and passed to
     * the PaymentFormBinding constructor, with the layout root cast to RelativeLayout.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val layout = inflater.inflate(R.layout.layout_taltazo_history, container, false)

        // Every view of the layout is required; the first missing one fails the inflation
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(layout, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + layout.resources.getResourceName(id)
                )

        val allText = requireChild<CustomTextView>(R.id.allText)
        val allTrans = requireChild<RelativeLayout>(R.id.allTrans)
        val all_trans_text = requireChild<CustomTextView>(R.id.all_trans_text)
        val amount_text = requireChild<CustomTextView>(R.id.amount_text)
        val backBtn = requireChild<ImageView>(R.id.backBtn)
        // balance_panel, header_dorvozo and my_account_layout1 are never passed to the binding.
        // Looking them up still makes inflation fail when they are absent.
        val balance_panel = requireChild<RelativeLayout>(R.id.balance_panel)
        val balance_txt = requireChild<CustomTextView>(R.id.balance_txt)
        val cal_img = requireChild<ImageView>(R.id.cal_img)
        val cate = requireChild<CustomTextView>(R.id.cate)
        val cate_layout = requireChild<RelativeLayout>(R.id.cate_layout)
        val customername = requireChild<CustomTextView>(R.id.customername)
        val date = requireChild<CustomTextView>(R.id.date)
        val date_layout = requireChild<RelativeLayout>(R.id.date_layout)
        val dropdown_trans_list = requireChild<ImageView>(R.id.dropdown_trans_list)
        val taltazo_recycleview = requireChild<RecyclerView>(R.id.taltazo_recycleview)
        val filter_count = requireChild<CustomTextView>(R.id.filter_count)
        val header_dorvozo = requireChild<RelativeLayout>(R.id.header_dorvozo)
        val heading = requireChild<CustomTextView>(R.id.heading)
        val history_dateRange = requireChild<RelativeLayout>(R.id.history_dateRange)
        val idPBLoading = requireChild<ProgressBar>(R.id.idPBLoading)
        val img_upi_logo = requireChild<ImageView>(R.id.img_upi_logo)
        val last3Month = requireChild<CustomTextView>(R.id.last3Month)
        val last6month = requireChild<CustomTextView>(R.id.last6month)
        val lastMonth = requireChild<CustomTextView>(R.id.lastMonth)
        val linear_acc_linked = requireChild<LinearLayout>(R.id.linear_acc_linked)
        val linear_bottom = requireChild<LinearLayout>(R.id.linear_bottom)
        val my_account_layout1 = requireChild<RelativeLayout>(R.id.my_account_layout1)
        val myAccountText = requireChild<CustomTextView>(R.id.myAccountText)
        val no_history = requireChild<CustomTextView>(R.id.no_history)
        val rangeMonthLayout = requireChild<LinearLayout>(R.id.rangeMonthLayout)
        val recharge_taltazo_btn = requireChild<CustomTextView>(R.id.recharge_taltazo_btn)
        val relative_add_money = requireChild<RelativeLayout>(R.id.relative_add_money)
        val rupee_layout = requireChild<LinearLayout>(R.id.rupee_layout)
        val show_date = requireChild<CustomTextView>(R.id.show_date)
        val showText = requireChild<CustomTextView>(R.id.showText)
        val tran_hisimage = requireChild<ImageView>(R.id.tran_hisimage)
        val tran_layout = requireChild<RelativeLayout>(R.id.tran_layout)
        val viewmoredetail = requireChild<LinearLayout>(R.id.viewmoredetail)
        // Arguments must follow the constructor's parameter order. Many views share a type, so a
        // swap still compiles but wires the wrong view to a binding property.
        binding = PaymentFormBinding(
            layout as RelativeLayout,
            allText,
            allTrans,
            all_trans_text,
            amount_text,
            backBtn,
            balance_txt,
            cal_img,
            cate,
            cate_layout,
            customername,
            date,
            date_layout,
            dropdown_trans_list,
            taltazo_recycleview,
            filter_count,
            heading,
            history_dateRange,
            idPBLoading,
            img_upi_logo,
            last3Month,
            last6month,
            lastMonth,
            linear_acc_linked,
            linear_bottom,
            myAccountText,
            no_history,
            rangeMonthLayout,
            recharge_taltazo_btn,
            relative_add_money,
            rupee_layout,
            show_date,
            showText,
            tran_hisimage,
            tran_layout,
            viewmoredetail
        )
        return layout
    }

    /**
     * Sets up the screen in this order: balance masking, visibility by account kind, the first
     * fetch, click handlers, the date picker, then the adapter and the scroll listener.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as MainActivity?)!!.applyStatusBarTheme("blue")

        // Starts with the balance masked, which leaves amountVisibility at "no".
        toggleAmountVisibility("yes")

        // The second container shows only for accounts with a VRN or chassis number; tapping it
        // only shows a message.
        if (!navArgs.model.vrn.isNullOrEmpty() || !navArgs.model.chasisNo.isNullOrEmpty()) {
            binding.secondContainer.visibility = View.VISIBLE
        } else {
            binding.secondContainer.visibility = View.GONE
        }
        // Resets the list and paging flag before the first request, since the fragment's fields
        // outlive its view when it returns from the back stack.
        transactionList.clear()
        binding.thirdImage.visibility = View.GONE
        hasMorePages = false

        // First request for the current period, with no last date.
        fetchTransactions(pageNumber, "")

        // The name rows are shown only when the model has no m2Pfastags.
        if (navArgs.model.m2Pfastags.isNullOrEmpty()) {
            binding.sixthText.visibility = View.VISIBLE
            binding.thirteenthText.visibility = View.VISIBLE
            binding.sixthText.text = navArgs.model.consumerName
        } else {
            binding.sixthText.visibility = View.GONE
            binding.thirteenthText.visibility = View.GONE
        }

        binding.firstImage.setOnClickListener {
            findNavController().popBackStack()
        }

        // Marks the first tab (no range) as selected. The white text set just after overrides the
        // colour setTabColors gave it.
        setTabColors(binding.firstText, binding.tenthText, binding.eleventhText, binding.twelfthText)
        binding.firstText.background =
            ContextCompat.getDrawable(requireActivity(), R.drawable.history_bg_lite)
        UiHelpers.setTextColorRes(this, R.color.white, binding.firstText)

        // Opens the filter screen with the current range and custom dates. Its result arrives in
        // onActivityResult under FILTER_REQUEST_CODE.
        binding.eighthText.setOnClickListener {
            val intent = Intent(requireActivity(), TransactionFilterActivityNew::class.java)
            intent.putExtra("clear", "")
            intent.putExtra(TransactionFilterActivityNew.MONTHS_RANGE, monthsRange)
            intent.putExtra(TransactionFilterActivityNew.START_DATE, customStartDate)
            intent.putExtra(TransactionFilterActivityNew.END_DATE, customEndDate)
            startActivityForResult(intent, TransactionFilterActivityNew.FILTER_REQUEST_CODE)
        }

        // Expands or collapses thirdLayout and swaps thirdImage between two drawables to match.
        binding.thirdGroup.setOnClickListener {
            if (binding.thirdLayout.visibility == View.VISIBLE) {
                binding.thirdLayout.visibility = View.GONE
                binding.thirdImage.setImageResource(R.drawable.group_5630)
            } else {
                binding.thirdLayout.visibility = View.VISIBLE
                binding.thirdImage.setImageResource(R.drawable.group_5631)
            }
        }

        // A non-null but empty vrn still takes this branch. The check below then falls back to
        // navArgs.vrn when both model fields are null or empty.
        if (navArgs.model.vrn != null) {
            registrationNumber = navArgs.model.vrn.toString()
            registrationType = "VRN"
        } else {
            registrationNumber = navArgs.model.chasisNo.toString()
            registrationType = "chasis"
        }
        if (navArgs.model.vrn.isNullOrEmpty() && navArgs.model.chasisNo.isNullOrEmpty()) {
            registrationNumber = navArgs.vrn.toString()
            registrationType = "VRN"
        }

        // Passing the current state flips it: "yes" (shown) masks the balance and "no" shows it.
        binding.secondTextField.setOnClickListener {
            if (amountVisibility == "yes") {
                toggleAmountVisibility("yes")
            } else {
                toggleAmountVisibility("no")
            }
        }

        // Each range tab clears the custom day, paging, adapter and list, highlights itself and
        // fetches from page 0. This tab sets no range.
        binding.firstText.setOnClickListener {
            monthsRange = 0
            customStartDate = ""
            customEndDate = ""
            pageNumber = 0
            mAdapter.setItems(emptyList())
            transactionList.clear()
            setTabColors(binding.firstText, binding.tenthText, binding.eleventhText, binding.twelfthText)
            fetchTransactions(pageNumber, "")
        }

        // One-month tab.
        binding.twelfthText.setOnClickListener {
            monthsRange = 1
            customStartDate = ""
            customEndDate = ""
            pageNumber = 0
            mAdapter.setItems(emptyList())
            transactionList.clear()
            setTabColors(binding.twelfthText, binding.firstText, binding.tenthText, binding.eleventhText)
            fetchTransactions(pageNumber, "")
        }

        // Three-month tab.
        binding.tenthText.setOnClickListener {
            monthsRange = 3
            customStartDate = ""
            customEndDate = ""
            pageNumber = 0
            mAdapter.setItems(emptyList())
            transactionList.clear()
            setTabColors(binding.tenthText, binding.firstText, binding.eleventhText, binding.twelfthText)
            fetchTransactions(pageNumber, "")
        }

        binding.secondContainer.setOnClickListener {
            ConstantMethods.showMessage(requireActivity(), "Coming soon")
        }

        // Six-month tab.
        binding.eleventhText.setOnClickListener {
            monthsRange = 6
            customStartDate = ""
            customEndDate = ""
            pageNumber = 0
            mAdapter.setItems(emptyList())
            transactionList.clear()
            setTabColors(binding.eleventhText, binding.firstText, binding.tenthText, binding.twelfthText)
            fetchTransactions(pageNumber, "")
        }

        // Built once per view as a single-day picker. Its selection is a UTC-midnight timestamp in
        // milliseconds.
        val datePicker =
            MaterialDatePicker.Builder.datePicker()
                .setTheme(R.style.ThemeOverlay_MaterialComponents_MaterialCalendar)
                .build()

        binding.secondImage.setOnClickListener {
            datePicker.show(childFragmentManager, "TAG")
        }

        // Both strings are formatted in UTC so the picked day does not shift with the device's
        // time zone. Start and end fall on the same day and differ only in the time part, which
        // showDate drops.
        datePicker.addOnPositiveButtonClickListener { selectedDate ->
            showDate(
                requireActivity(),
                SimpleDateFormat("yyyy-MM-dd 00:00:00", Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(selectedDate)),
                SimpleDateFormat("yyyy-MM-dd 23:59:59", Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(selectedDate)),
                binding.firstTextField
            )
        }

        // Created after the first fetchTransactions call above; the observers reach it only once a
        // response is delivered.
        mAdapter =
            TransactionsAdapter(arrayListOf(), requireContext(), navArgs.vrn)
        layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = mAdapter
        // PaginationScrollListener checks isLoading and isLastPage before it calls loadMoreItems.
        binding.recyclerView.addOnScrollListener(object : PaginationScrollListener(layoutManager) {
            override fun isLoading(): Boolean {
                return this@TaltaZoHistoryFragment.isLoading
            }

            override fun isLastPage(): Boolean {
                return !hasMorePages
            }

            // Marks a page as pending, advances pageNumber and passes the last shown row's date.
            // Accounts with neither VRN nor chassis number pass time, which fetchTransactions does
            // not send; the others pass createdDate.
            override fun loadMoreItems() {
                this@TaltaZoHistoryFragment.isLoading = true
                pageNumber++
                val evrSellerDorvozoTnxRespList = transactionList[transactionList.size - 1]
                if (navArgs.model.vrn.isNullOrEmpty() && navArgs.model.chasisNo.isNullOrEmpty()) {
                    fetchTransactions(pageNumber, evrSellerDorvozoTnxRespList.time)
                } else {
                    fetchTransactions(pageNumber, evrSellerDorvozoTnxRespList.createdDate)
                }
            }
        })

        // Builds the debit and credit category models.
        initTransCategories()
    }

    /** The filter screen's chosen period: the list is fetched again from the first page, as the range tabs do. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a successful filter result with data applies; anything else keeps the current list.
        // The custom day is cleared so the returned range takes effect, and a missing range extra
        // falls back to 0, meaning no range.
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != TransactionFilterActivityNew.FILTER_REQUEST_CODE || resultCode != android.app.Activity.RESULT_OK || data == null) return
        monthsRange = data.getIntExtra(TransactionFilterActivityNew.MONTHS_RANGE, 0)
        customStartDate = ""
        customEndDate = ""
        pageNumber = 0
        mAdapter.setItems(emptyList())
        transactionList.clear()
        fetchTransactions(pageNumber, "")
    }

    /**
     * "no" shows the balance from the last balanceState value, if any, and labels the toggle as
     * hide. Any other value masks it with "***". Either way, amountVisibility ends as the opposite
     * of a "yes" or "no" argument.
     */
    fun toggleAmountVisibility(type: String) {
        if (type == "no") {
            binding.thirdText.transformationMethod =
                HideReturnsTransformationMethod.getInstance() // Show digits
            viewModel.balanceState.value?.let { binding.thirdText.text = "₹${it.responseBody?.availableBalance}" }
            binding.secondTextField.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                R.drawable.eyeclose,
                0
            )
            binding.secondTextField.text = getString(R.string.hide)
            amountVisibility = "yes"
        } else {
            binding.thirdText.text = "***"
            binding.secondTextField.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                R.drawable.group_1410,
                0
            )
            binding.secondTextField.text = getString(R.string.show)
            amountVisibility = "no"
        }
    }

    /**
     * Builds one of two request shapes. Accounts with a VRN or chassis number send page size 10,
     * the last row's date and the limit account id. The others send a page number, page size 50,
     * lastDate null and the registration from navArgs.vrn.
     */
    fun fetchTransactions(pageNumber: Int, lastDate: String) {
        val sendMoneyHistoryReq = TaltaZoHistory()
        if (!navArgs.model.vrn.isNullOrEmpty() || !navArgs.model.chasisNo.isNullOrEmpty()) {
            sendMoneyHistoryReq.pageSize = pageSize
            sendMoneyHistoryReq.lastDate = lastDate
            sendMoneyHistoryReq.limitAccId = navArgs.model.limitAccountId.toString()

            // Example: monthsRange 3 gives today as the end date and the same day three months
            // earlier as the start, both ISO yyyy-MM-dd from LocalDate.toString. A custom day,
            // checked next, overrides both.
            if (monthsRange > 0) {
                val endDate = LocalDate.now()
                val startDate = endDate.minusMonths(monthsRange.toLong())
                sendMoneyHistoryReq.startDate = startDate.toString()
                sendMoneyHistoryReq.endDate = endDate.toString()
            }
            if (customStartDate.isNotEmpty()) {
                sendMoneyHistoryReq.startDate = customStartDate
                sendMoneyHistoryReq.endDate = customEndDate
            }
            // More cases: "DEBIT,CREDIT," is sent as "DEBIT,CREDIT", and "CREDIT," as "CREDIT".
            if (selectedFilterIndex > -1 && selectedEntryTypes != "") {
                // Selected types end with a trailing comma; a lone DEBIT leaves "DEBIT," and is sent as "DEBIT"
                var accountEntryType = ""
                val entryTypes = selectedEntryTypes.substring(0, selectedEntryTypes.length - 1)
                if (entryTypes.contains("DEBIT")) accountEntryType = "DEBIT,"
                if (entryTypes.contains("CREDIT")) accountEntryType += "CREDIT"
                val lastChar =
                    accountEntryType.substring(accountEntryType.length - 1, accountEntryType.length)
                sendMoneyHistoryReq.accountEntryType =
                    if (lastChar.contains(",")) "DEBIT" else accountEntryType
            }
        } else {
            // The start date stays empty unless a range or custom day sets it, and the end date
            // defaults to today as yyyy-MM-dd.
            sendMoneyHistoryReq.pageNumber = pageNumber.toString()
            sendMoneyHistoryReq.startDate = ""
            sendMoneyHistoryReq.endDate = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
            sendMoneyHistoryReq.limitAccId = null
            sendMoneyHistoryReq.pageSize = "50"
            sendMoneyHistoryReq.accountEntryType = null
            sendMoneyHistoryReq.vehicleNo = null
            if (monthsRange > 0) {
                val endDate = LocalDate.now()
                val startDate = endDate.minusMonths(monthsRange.toLong())
                sendMoneyHistoryReq.startDate = startDate.toString()
                sendMoneyHistoryReq.endDate = endDate.toString()
            }
            if (customStartDate.isNotEmpty()) {
                sendMoneyHistoryReq.startDate = customStartDate
                sendMoneyHistoryReq.endDate = customEndDate
            }
            // Reads navArgs.vrn directly, not registrationNumber. The type is always "VRN" in this
            // branch.
            sendMoneyHistoryReq.registrationNumber = navArgs.vrn.toString()
            sendMoneyHistoryReq.registrationType = "VRN"
            sendMoneyHistoryReq.lastDate = null
        }

        // The result comes back through sendMoneyHistoryState or errorMessage, observed in
        // onCreate.
        viewModel.fetchTransactionHistory(requireActivity(), sendMoneyHistoryReq)
    }

    /**
     * Shows the picked day in [dateView] and reloads the history for that day: the custom dates
     * take the yyyy-MM-dd part of [startDate] and [endDate].
     */
    private fun showDate(context: Context, startDate: String, endDate: String, dateView: TextView) {
        customStartDate = startDate.take(10)
        customEndDate = endDate.take(10)
        dateView.text = customStartDate
        // The list and adapter are cleared before the fetch, so the observer's first-load path
        // fills them with the picked day's rows.
        pageNumber = 0
        transactionList.clear()
        mAdapter.setItems(emptyList())
        fetchTransactions(pageNumber, "")
    }

    /**
     * Builds two unselected categories, debit then credit, from string resources. Each call
     * replaces any earlier list.
     */
    fun initTransCategories() {
        transCategoriesModels = ArrayList()
        transCategoriesModels.add(
            TransCategoriesModel(
                resources.getString(R.string.money_debited),
                false
            )
        )
        transCategoriesModels.add(
            TransCategoriesModel(
                resources.getString(R.string.money_credited),
                false
            )
        )
    }

}
