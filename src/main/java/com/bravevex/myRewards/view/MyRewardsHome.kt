/*
 * Shows the rewards screen: a points total and a paged rewards history with an optional date
 * range. onCreate attaches fragment-lifetime observers to PaymentViewModel, and onCreateView
 * builds the binding from checked child views. onViewCreated then requests the count, wires the
 * clicks and the date-range picker, loads page 0 and observes RewardsViewModel for the view's
 * lifetime. The fragment's own items list backs MyRewardsHistoryAdapter, and the paging fields and
 * date range are public members that the listeners constructed with this fragment can reach.
 */
package com.bravevex.myRewards.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import app.databinding.MyRewardsHomeBinding
import app.listener.brand.ViewClickListener
import app.rewards.RewardsCountHandler
import app.rewards.RewardsHistoryHandler
import app.rewards.RewardsViewModel
import app.rewards.api.CountCallbackAdapter
import app.rewards.api.HistoryCallbackAdapter
import viewutils.ViewFinder
import com.google.android.material.datepicker.MaterialDatePicker
import com.yesbank.yespaynext.R
import com.bravevex.Billpayments.ElectricityBills.view.FragmentResponseHandler
import com.bravevex.Billpayments.ElectricityBills.view.FragmentResultObserver
import com.bravevex.Billpayments.ElectricityBills.view.SwitchClickListener
import com.bravevex.MainNavFragment
import com.bravevex.myRewards.model.MyCouponCashbackRequest
import com.bravevex.myRewards.model.MyRewardsData
import com.bravevex.myRewards.model.RewardsCountResponse
import com.bravevex.utils.ConstantMethods
import com.bravevex.utils.CustomTextView
import com.bravevex.utils.DialogManager
import network3.RetrofitFactory
import network3.YesPayApi
import viewmodel.PaymentViewModel

class MyRewardsHome : MainNavFragment(), RewardsMarker {
    lateinit var binding: MyRewardsHomeBinding
    lateinit var myRewardsHistoryAdapter: MyRewardsHistoryAdapter
    var sessionManager: DialogManager = DialogManager.getInstance()
    /**
     * Shared by reference with MyRewardsHistoryAdapter, so changes to this list become rows once
     * the adapter is notified.
     */
    var items: ArrayList<MyRewardsData> = ArrayList()
    private val rewardsCountResponse = RewardsCountResponse()

    var hasMorePages: Boolean = false
    var isLoading: Boolean = false
    lateinit var layoutManager: LinearLayoutManager
    var currentPage = 0
    /**
     * Scoped to the fragment, so it is created on first use and survives view recreation, unlike
     * the observers bound to viewLifecycleOwner.
     */
    val viewModel: RewardsViewModel by lazy {
        ViewModelProvider(this).get(RewardsViewModel::class.java)
    }

    val complainViewModel: PaymentViewModel by lazy {
        ViewModelProvider(this)[PaymentViewModel::class.java]
    }
    /**
     * Both stay empty until set from outside; loadRewards sends the range only when startDate is
     * non-empty.
     */
    var startDate: String = ""
    var endDate: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // These observers use the fragment as owner, so they are registered once per fragment
        // instance and persist across view recreation. The same observer types run with mode 1
        // here and with mode 0 on RewardsViewModel in onViewCreated.
        complainViewModel.helpSupportResult.observe(
            this,
            FragmentResponseHandler(
                this,
                21
            )
        )

        complainViewModel.progressState.observe(
            this,
            RewardsHistoryObserver(this, 1)
        )

        complainViewModel.errorMessage.observe(
            this,
            RewardsCountObserver(this, 1)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragments_my_rewards_home, container, false)
        // Bind the layout's views; the first required view that is missing is reported by its resource name
        var missingId = R.id.allTrans
        run bind@{
            // Lookups whose result is discarded only check that the view exists in the layout.
            ViewFinder.findChildViewById(view, missingId) as RelativeLayout? ?: return@bind
            missingId = R.id.all_trans_text
            ViewFinder.findChildViewById(view, missingId) as CustomTextView? ?: return@bind
            missingId = R.id.backBtn
            val backBtn = ViewFinder.findChildViewById(view, missingId) as ImageView? ?: return@bind
            missingId = R.id.cal_img
            val calImg = ViewFinder.findChildViewById(view, missingId) as ImageView? ?: return@bind
            missingId = R.id.date
            val date = ViewFinder.findChildViewById(view, missingId) as CustomTextView? ?: return@bind
            missingId = R.id.date_layout
            val dateLayout = ViewFinder.findChildViewById(view, missingId) as RelativeLayout? ?: return@bind
            missingId = R.id.help_btn
            val helpBtn = ViewFinder.findChildViewById(view, missingId) as CustomTextView? ?: return@bind
            missingId = R.id.history_dateRange
            val historyDateRange = ViewFinder.findChildViewById(view, missingId) as RelativeLayout? ?: return@bind
            missingId = R.id.history_recycle
            val historyRecycle = ViewFinder.findChildViewById(view, missingId) as RecyclerView? ?: return@bind
            missingId = R.id.icRewards
            ViewFinder.findChildViewById(view, missingId) as ImageView? ?: return@bind
            missingId = R.id.idPBLoading
            val progressBar = ViewFinder.findChildViewById(view, missingId) as ProgressBar? ?: return@bind
            missingId = R.id.lay1
            ViewFinder.findChildViewById(view, missingId) as RelativeLayout? ?: return@bind
            missingId = R.id.linear_bottom
            ViewFinder.findChildViewById(view, missingId) as LinearLayout? ?: return@bind
            missingId = R.id.linear_points
            ViewFinder.findChildViewById(view, missingId) as RelativeLayout? ?: return@bind
            missingId = R.id.my_rewards_img
            ViewFinder.findChildViewById(view, missingId) as ImageView? ?: return@bind
            // The root cast sits among the lookups, so a root that is not a RelativeLayout throws
            // ClassCastException before the remaining views are checked.
            val root = view as RelativeLayout
            missingId = R.id.points_history_text
            val pointsHistoryText = ViewFinder.findChildViewById(view, missingId) as RelativeLayout? ?: return@bind
            missingId = R.id.relative_toolbar_home
            ViewFinder.findChildViewById(view, missingId) as RelativeLayout? ?: return@bind
            missingId = R.id.rewards_not_found
            val rewardsNotFound = ViewFinder.findChildViewById(view, missingId) as LinearLayout? ?: return@bind
            missingId = R.id.show_date
            val showDate = ViewFinder.findChildViewById(view, missingId) as CustomTextView? ?: return@bind
            missingId = R.id.title1
            ViewFinder.findChildViewById(view, missingId) as CustomTextView? ?: return@bind
            missingId = R.id.tvTitle
            ViewFinder.findChildViewById(view, missingId) as CustomTextView? ?: return@bind
            missingId = R.id.tvTotalEarnedPoint
            val tvTotalEarnedPoint = ViewFinder.findChildViewById(view, missingId) as CustomTextView? ?: return@bind
            missingId = R.id.tv_works
            val tvWorks = ViewFinder.findChildViewById(view, missingId) as CustomTextView? ?: return@bind
            missingId = R.id.txtTotalEarned
            ViewFinder.findChildViewById(view, missingId) as CustomTextView? ?: return@bind
            missingId = R.id.viewline
            ViewFinder.findChildViewById(view, missingId) as View? ?: return@bind
            // binding is lateinit, so reading it before this assignment throws
            // UninitializedPropertyAccessException. The return below exits onCreateView directly
            // because run is inline.
            binding = MyRewardsHomeBinding(
                root, backBtn, calImg, date, dateLayout, helpBtn, historyDateRange, historyRecycle,
                progressBar, pointsHistoryText, rewardsNotFound, showDate, tvTotalEarnedPoint, tvWorks
            )
            return binding.root
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The colour is set on the activity's window, so it remains after this fragment closes;
        // nothing here restores the earlier colour.
        requireActivity().window.statusBarColor = ContextCompat.getColor(
            requireContext(),
            R.color.yes_bank_blue_color
        )

        binding.idPBLoading.visibility = View.GONE

        // The fragment outlives its view; without this clear, a recreated view's adapter would
        // start with the previous view's rows.
        items.clear()
        viewModel.clearLiveData()

        // Request the rewards count
        val context = requireContext()
        // The callback wraps a RewardsCountHandler given the view model and context; the request
        // is asynchronous, so this method goes on before any response arrives.
        val countHandler = RewardsCountHandler(viewModel, context)
        RetrofitFactory.createRetrofit(context, ConstantMethods.lastMessage)
            .create(YesPayApi::class.java)
            .getRewardsCount()
            .enqueue(CountCallbackAdapter(countHandler))

        binding.helpBtn.setOnClickListener(
            MyRewardsClickListener(
                this,
                0
            )
        )

        // One picker is built per view and shared by the date-range click and its positive-button
        // listener.
        val picker =
            MaterialDatePicker.Builder.dateRangePicker()
                .setTheme(com.jalvibex.library.R.style.ThemeOverlay_MaterialComponents_MaterialCalendar)
                .build()

        binding.historyDateRange.setOnClickListener(
            SwitchClickListener(
                4,
                picker,
                this
            )
        )

        picker.addOnPositiveButtonClickListener(
            DateRangePickedListener(this)
        )

        binding.backBtn.setOnClickListener(
            ViewClickListener(
                this,
                19
            )
        )

        binding.dateLayout.setOnClickListener(
            MyRewardsClickListener(
                this,
                1
            )
        )

        // The first page is requested before the adapter and observers below are attached; its
        // asynchronous response cannot be handled until this method has returned.
        currentPage = 0
        loadRewards(0, "")
        layoutManager = LinearLayoutManager(activity)
        binding.historyRecycle.layoutManager = layoutManager
        myRewardsHistoryAdapter = MyRewardsHistoryAdapter(items, this)
        binding.historyRecycle.adapter = myRewardsHistoryAdapter

        // The pagination listener receives the fragment and the same layoutManager; since that
        // field is lateinit, it has to be assigned first.
        binding.historyRecycle.addOnScrollListener(
            RewardsPaginationListener(
                this,
                layoutManager
            )
        )

        // Because these observers are owned by viewLifecycleOwner, they are removed when the view
        // is destroyed, and each new view registers its own without piling up duplicates.
        viewModel.rewardsHistory.observe(
            viewLifecycleOwner,
            RewardsHistoryObserver(this, 0)
        )

        viewModel.rewardsCount.observe(
            viewLifecycleOwner,
            RewardsCountObserver(this, 0)
        )

        viewModel.visibility.observe(
            viewLifecycleOwner,
            FragmentResultObserver(this, 17)
        )
    }

    /**
     * Example: page 2 with filter "" and no range chosen sends MyCouponCashbackRequest(2, 10, "",
     * "", "") unchanged. Once startDate is set, both startDate and endDate are copied, even if
     * endDate is still empty.
     */
    fun loadRewards(page: Int, filter: String) {
        val request =
            MyCouponCashbackRequest(page, 10, "", "", filter)
        if (startDate.isNotEmpty()) {
            request.startDate = startDate
            request.endDate = endDate
        }

        // requireContext throws IllegalStateException when the fragment is not attached, so a call
        // after detach fails here before any request is built.
        val context = requireContext()
        // Setting value must happen on the main thread and notifies active observers at once. On
        // the first call from onViewCreated, the visibility observer is not registered yet and
        // receives this 0 when it is attached.
        viewModel.visibility.value = 0
        val historyHandler = RewardsHistoryHandler(viewModel, context)
        // A new Retrofit instance and service are created for every page, and the response is
        // handed to a HistoryCallbackAdapter wrapping the RewardsHistoryHandler.
        RetrofitFactory.createRetrofit(context, ConstantMethods.lastMessage)
            .create(YesPayApi::class.java)
            .getRewardsHistory(request)
            .enqueue(HistoryCallbackAdapter(historyHandler))
    }
}
