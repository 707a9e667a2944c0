/*
 * Runs the bill payment result screen. On first creation it submits the payment request from the
 * arguments, either through reward point redemption when coins cover the bill or through the
 * regular send call, and then reacts only to the outcome that arrives in PaymentViewModel's
 * LiveData. A BP000S outcome starts status polling: pollStatus enqueues a bill status call, and
 * its StatusPollCallback either schedules the next poll on pollHandler, bounded by pollCount, or
 * settles the result. Every settled path plays a Lottie animation and then navigates to gift
 * voucher details when mode is bbpsGiftVoucher, and to transaction details otherwise. Outcomes
 * that cannot be shown switch to an error layout, and only then do Done and back pop to the screen
 * the payment started from.
 */
package com.bravevex.Billpayments.ElectricityBills.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.ProgressDialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.airbnb.lottie.LottieAnimationView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.yesbank.yespaynext.R
import com.bravevex.MainNavFragment
import com.bravevex.Billpayments.ElectricityBills.model.BillerResponse
import com.bravevex.SendMoney.TransactionDetails.model.BillerResponseData
import com.bravevex.SendMoney.UpiPayAmount.model.RequestSendMoney
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney
import com.bravevex.commonmodel.ResponseModel
import com.bravevex.giftcard.model.BillerData
import com.bravevex.utils.ConstantMethods
import com.bravevex.utils.Utility
import network3.RetrofitFactory
import network3.YesPayApi
import app.payments.PaymentViewModel
import app.payments.SendMoneyCallback
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import rewards.ZeroAmountResponseCallback
import api.callbacks.PaymentApi

/**
 * Holds the request from the arguments, the send response captured from the view model and the
 * poll counters. StatusPollCallback and the view model observers share these fields, so whichever
 * callback settles the payment reads them from here.
 */
class BillStatusFragment : MainNavFragment() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Counts the polls already rescheduled. It starts at 0, so the first poll runs with 0 and the
     * tenth with 9, the value at which non-final codes stop polling and settle as Pending.
     */
    private var pollCount = 0
    /**
     * Main-looper handler for the delays between polls, so each repeated pollStatus runs on the UI
     * thread, where the callbacks touch views.
     */
    private val pollHandler = Handler(Looper.getMainLooper())
    @JvmField var pollTimeoutMillis = 45000L
    /**
     * Delay between polls. With 3000 ms and the limit of 9, the tenth status call starts after 9 ×
     * 3000 = 27000 ms of waiting, plus the time each call takes.
     */
    var pollIntervalMillis = 3000L
    /**
     * When true, no further poll is scheduled. A SUCCESS reply whose code is neither BP000 nor
     * BP061 then settles as Pending with code BP0572 on the very first poll result.
     */
    @JvmField var retryDisabled = false
    /**
     * Set from the BP000S response and sent unchanged with every status call; it stays 0 until
     * then.
     */
    @JvmField var pollingTime: Long = 0L
    private lateinit var frameImage : ImageView
    /**
     * statusAnimation shows pending or failed when the send outcome itself settles the payment.
     * resultAnimation is used for outcomes from polling and for forced pending results.
     */
    lateinit var statusAnimation: LottieAnimationView
    private lateinit var resultAnimation: LottieAnimationView
    lateinit var coinsPointText: TextView
    lateinit var plusSignText: TextView
    lateinit var receivedMoneyText: TextView
    lateinit var mobileNoText: TextView
    private lateinit var doneButton: TextView
    private lateinit var bharatBillPayIcon : ImageView
    private lateinit var noDataIssueLayout: LinearLayout
    private lateinit var mainLayout: LinearLayout
    private lateinit var iconLayout: LinearLayout
    private lateinit var sorryMessageText: TextView
    var attemptCounter = 0
    /**
     * Read from the requestSendMoney argument and sent again unchanged when the view model reports
     * BP057 or BP0571.
     */
    lateinit var sendMoneyRequest: RequestSendMoney
    /**
     * Filled only by the sendMoneyResponse observer and handed to showResult by every fallback, so
     * poll failures show this last send response as Pending.
     */
    lateinit var sendMoneyResponse: ResponseSendMoney
    /**
     * Optional biller details from the arguments, passed through as they are to the transaction
     * details destination.
     */
    private var billerResponse: BillerResponse? = null
    /**
     * Compared, ignoring case, with bbps and with bbpsGiftVoucher. bbps shows the Bharat Bill Pay
     * icon and picks the twosec sound. bbpsGiftVoucher picks the gift voucher destination; it does
     * not match bbps, so it hides the icon and plays onesec.
     */
    lateinit var mode: String
    lateinit var viewModel: PaymentViewModel

    /**
     * Acts only once showErrorState has hidden mainLayout; while a status is being shown, Done and
     * back do nothing here.
     */
    override fun navigateBack() {
        if (mainLayout.visibility == View.GONE) {

            // popBackStack with inclusive false keeps the target on the stack, so the user lands
            // on that screen rather than on the one before it.
            val recentlyPaidDestinationId =  R.id.RecentlyPaidBillForBillerCatActivity
            val mobileRechargeDestinationId =  R.id.MobileRechargeFragment
            val giftCardFragmentDestinationId =  R.id.giftCardFragment
            val homePageDestinationId =  R.id.HomePageFragment
            // Origin screens are tried in turn; home is the fallback when none of them is on the back stack
            val poppedToRecentlyPaid = NavHostFragment.findNavController(this).popBackStack(recentlyPaidDestinationId, false)
            // A pop only runs when no earlier one succeeded, so the stack stops at the first
            // origin screen found.
            val poppedToMobileRecharge = poppedToRecentlyPaid || NavHostFragment.findNavController(this).popBackStack(mobileRechargeDestinationId, false)
            val poppedToGiftCard = poppedToMobileRecharge || NavHostFragment.findNavController(this).popBackStack(giftCardFragmentDestinationId, false)
            // Each later flag already includes the earlier ones through ||, so this test passes
            // only when all three pops returned false.
            if (!poppedToRecentlyPaid && !poppedToMobileRecharge && !poppedToGiftCard) {
                NavHostFragment.findNavController(this).popBackStack(homePageDestinationId, false)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the view model and its LiveData values outlive view
        // recreation, and observers attached in onViewCreated receive the latest value again.
        viewModel = ViewModelProvider(this)[PaymentViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        return inflater.inflate(
            R.layout.layout_bill_status, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Views are looked up after inflation. Every later method reads these lateinit fields, so
        // none of them may run before onViewCreated.
        statusAnimation = view.findViewById(R.id.imageicon1)
        resultAnimation = view.findViewById(R.id.imageicon2)
        coinsPointText = view.findViewById(R.id.coinsPoint)
        plusSignText = view.findViewById(R.id.plussign)
        receivedMoneyText = view.findViewById(R.id.receivedmoney)
        mobileNoText = view.findViewById(R.id.forMobileno)
        noDataIssueLayout = view.findViewById(R.id.no_data_issueLayout)
        mainLayout = view.findViewById(R.id.linear_main)
        bharatBillPayIcon = view.findViewById(R.id.icBharatBillPay)
        iconLayout = view.findViewById(R.id.llIconLayout)
        frameImage = view.findViewById(R.id.frame)

        doneButton = view.findViewById(R.id.donebtn)
        val status: TextView = view.findViewById(R.id.status)
        val process: TextView = view.findViewById(R.id.process)
        val noResult: TextView = view.findViewById(R.id.noresult1)
        sorryMessageText = view.findViewById(R.id.sorry_search1)
        ProgressDialog(activity)



        // Without arguments, sendMoneyRequest stays uninitialised and its first read throws. The
        // BillerResponse entry may be absent, which leaves billerResponse null.
        arguments?.let {
            sendMoneyRequest = it.getSerializable("requestSendMoney") as RequestSendMoney
            billerResponse = it.getSerializable("BillerResponse") as BillerResponse?
        }
        sendMoneyRequest.toString()

        // A missing mode makes the cast to non-null String throw, so the screen cannot open
        // without it.
        mode = arguments?.getSerializable("mode") as String
        // Example: mode BBPS shows the icon, while bbpsGiftVoucher or any other value hides it.
        if (mode.equals("bbps", ignoreCase = true)) {
            bharatBillPayIcon.visibility = View.VISIBLE
        } else {
            bharatBillPayIcon.visibility = View.GONE
        }


        // Done uses the same path as back, so it leaves the screen only after the error state.
        doneButton.setOnClickListener {
            navigateBack()
        }

        // Payments fully covered by coins go through the reward redemption endpoint
        if (savedInstanceState == null && sendMoneyRequest.billerData!=null && sendMoneyRequest.billerData.zeroAmountAppliedCoins) {
            // The redemption reply is handled by ZeroAmountResponseCallback around a
            // SendMoneyCallback built with this view model, the same handler type the regular send
            // uses.
            val context = requireContext()
            val resultHandler = SendMoneyCallback(viewModel, context)
            RetrofitFactory.createRetrofit(context, ConstantMethods.lastMessage)
                .create(YesPayApi::class.java)
                .rewardPointRedemption(sendMoneyRequest)
                .enqueue(ZeroAmountResponseCallback(resultHandler))
        } else if (savedInstanceState == null) {
            // Regular payments go through PaymentApi.sendMoney. Both branches need
            // savedInstanceState to be null, so a fragment restored from saved state does not
            // submit again and relies on the LiveData values kept in the view model.
            val context = requireContext()
            PaymentApi.sendMoney(context, sendMoneyRequest, SendMoneyCallback(viewModel, context))
        }
        // A null emission throws at !!. The BP000S, BP0572, BP061 and exception paths below read
        // sendMoneyResponse, so this observer must have fired before paymentResponse reaches them.
        viewModel.sendMoneyResponse.observe(viewLifecycleOwner, Observer { it: ResponseModel<ResponseSendMoney>? ->
            sendMoneyResponse = it!!.responseBody
        })

        // Decides what the screen shows from the send outcome. FW255 raises a dialog, BP000S
        // starts polling, BP057 and BP0571 resend, and BP0572 and BP061 settle at once. Any other
        // code, or a null value, shows the error layout.
        viewModel.paymentResponse.observe(viewLifecycleOwner) { response ->
            if (response != null) {
                try {
                    // FW255 and BP000S are matched ignoring case, while the other codes below must
                    // match exactly.
                    if (response.getResponseCode().equals("FW255", ignoreCase = true)) {
                        // The dialog cannot be dismissed by tapping outside it or pressing back.
                        // Okay only closes it, leaving the screen as it was with no navigation.
                        val alertDialogBuilder = AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme)
                        alertDialogBuilder.setCancelable(false)
                        alertDialogBuilder.setTitle(response.getResponseMessage())
                        alertDialogBuilder.setMessage(response.getResponseSubMessage())
                        alertDialogBuilder.setPositiveButton("Okay") { dialog, _ ->
                            dialog.cancel()
                        }
                        alertDialogBuilder.show()
                    } else if (response.getResponseCode().equals("BP000S", ignoreCase = true)) {
                        // For BP000S, the send response's gatewayTransactionId is polled. Without
                        // one there is nothing to poll, so the payment is shown as pending, as when
                        // a status call fails.
                        pollingTime = response.pollingTime
                        if (sendMoneyResponse.gatewayTransactionId != null) {
                            // The first poll runs at once with pollCount 0; later ones are spaced
                            // by pollIntervalMillis.
                            pollStatus(sendMoneyResponse.gatewayTransactionId)
                        } else {
                            showResult(sendMoneyResponse, true)
                        }
                    } else {
                        // The new outcome of the resend arrives through this same observer and
                        // goes through this same check again.
                        if (response.getResponseCode().equals("BP0571") || response.getResponseCode().equals("BP057")) {
                            // The coin test is repeated so that a resend takes the redemption
                            // endpoint exactly when the first submission did.
                            if (sendMoneyRequest.billerData!=null && sendMoneyRequest.billerData.zeroAmountAppliedCoins) {
                                val context = requireContext()
                                val resultHandler = SendMoneyCallback(viewModel, context)
                                RetrofitFactory.createRetrofit(context, ConstantMethods.lastMessage)
                                    .create(YesPayApi::class.java)
                                    .rewardPointRedemption(sendMoneyRequest)
                                    .enqueue(ZeroAmountResponseCallback(resultHandler))
                            } else {
                                val context = requireContext()
                                PaymentApi.sendMoney(context, sendMoneyRequest, SendMoneyCallback(viewModel, context))
                            }
                        } else if (response.getResponseCode().equals("BP0572") || response.getResponseCode().equals("BP061")) {
                            // Codes become a status that showResult maps to an animation: Failed
                            // gives bill_failed and Pending gives bill_pending on statusAnimation.
                            if (response.getResponseCode().equals("BP061")) {
                                sendMoneyResponse.gatewayResponseStatus = "Failed"
                            } else {
                                sendMoneyResponse.gatewayResponseStatus = "Pending"
                            }
                            // isPending is false, so the status set just above is kept instead of
                            // being overwritten with Pending.
                            showResult(sendMoneyResponse, false)
                        } else {
                            // Any other code ends in the error layout, which is also what lets
                            // Done and back leave the screen.
                            showErrorState()
                        }
                    }
                } catch (e: Exception) {
                    // An exception from the branches above shows the stored send response with its
                    // current status, not the error layout.
                    showResult(sendMoneyResponse, false)
                }
            } else {
                // A null outcome counts as an error.
                showErrorState()
            }
        }


        // attemptCounter counts every true value emitted by progress; false values leave it
        // unchanged.
        viewModel.progress.observe(viewLifecycleOwner) { data ->
            if (data)
            attemptCounter++
        }
        // Done is disabled while loading is true, so navigateBack cannot run during a request.
        viewModel.loading.observe(viewLifecycleOwner) { data ->
            doneButton.isEnabled = !data
        }
        // Any error message, whatever its text, switches to the error layout.
        viewModel.errorMessage.observe(viewLifecycleOwner) {
            showErrorState()
        }
    }

    override fun onDestroyView() {
        // Drops every pending poll posted on pollHandler, so no delayed pollStatus runs against a
        // destroyed view.
        pollHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    /**
     * Shows the no-data layout and hides the frame, main and icon layouts. Hiding mainLayout is
     * what allows navigateBack to act.
     */
    fun showErrorState() {

        // For coin-only payments, the message and Done label are replaced with the try-again text
        // and okay; other payments keep the layout's own text.
        if (sendMoneyRequest.billerData!=null && sendMoneyRequest.billerData.zeroAmountAppliedCoins) {
            sorryMessageText.text =getString(R.string.sorry_we_are_facing_an_issue_at_the_moment_please_try_again_after_sometime)
            doneButton.text =getString(R.string.okay)
        }
        noDataIssueLayout.visibility = View.VISIBLE
        frameImage.visibility = View.GONE
        mainLayout.visibility = View.GONE
        iconLayout.visibility = View.GONE

    }

    /**
     * Settles the payment from one bill status reply or schedules the next poll. As a nested
     * class, it reaches the fragment's private fields through the fragment it is given, and it
     * reuses transactionId for every further poll.
     */
    private class StatusPollCallback(
        private val fragment: BillStatusFragment, private val transactionId: String) : Callback<ResponseModel<ResponseSendMoney>> {

        override fun onFailure(call: Call<ResponseModel<ResponseSendMoney>>, t: Throwable) {
            // A network failure settles the payment as Pending from the stored send response, not
            // as failed.
            fragment.showResult(fragment.sendMoneyResponse, true)
        }

        override fun onResponse(
            call: Call<ResponseModel<ResponseSendMoney>>,
            response: Response<ResponseModel<ResponseSendMoney>>
        ) {
            // A missing body or response body also falls back to Pending through the else at the
            // end.
            if (response.body() != null && response.body()?.getResponseBody() != null) {
                try {
                    // money is the reply payload. Every branch below updates it and then passes it
                    // to navigation.
                    val money = response.body()?.getResponseBody()
                    money?.let {
                        // The envelope's response code is copied onto the payload, so the
                        // destination receives it with the rest of the data.
                        it.responseCode = response.body()!!.getResponseCode()
                        val gson = Gson()
                        // billerRequestData and billerResponseData arrive as JSON. Each is parsed
                        // with Gson into its model only when present, so a null field leaves
                        // bbpsBiller or billerResponseModelData untouched.
                        if (it.billerRequestData != null) {
                            val data = gson.fromJson(it.billerRequestData, BillerData::class.java)
                            it.bbpsBiller = (data as BillerData?)
                        }
                        if (it.billerResponseData != null) {
                            val data = gson.fromJson(it.billerResponseData, BillerResponseData::class.java)
                            it.billerResponseModelData = (data as BillerResponseData?)
                        }
                        // Only an exact SUCCESS status leads to reading the code; any other status
                        // settles at once from gatewayResponseStatus in the else branch further
                        // down.
                        if (response.body()!!.getResponseStatus()
                                .equals("SUCCESS")
                        ) {
                            // After the last allowed poll only final codes are taken as they are
                            if ((fragment.pollCount != 9 && !fragment.retryDisabled) || (response.body()!!
                                    .getResponseCode().equals("BP000")
                                        ) || (response.body()!!.getResponseCode().equals("BP061"))
                            ) {
                                // Example: BP057 on the third poll (pollCount 2) reschedules.
                                // BP057 on the tenth poll (pollCount 9) fails the test above and
                                // settles as Pending with BP0572, while BP000 or BP061 at
                                // pollCount 9 still reach their own branches.
                                if (response.body()!!.getResponseCode()
                                        .equals("BP000")
                                ) {
                                    // BP000 is handled as success: a sound keyed by mode plays,
                                    // bill_success runs, and navigation follows.
                                    if (fragment.mode.equals("bbps", ignoreCase = true)) {
                                        ConstantMethods.playSound(
                                            fragment.context,
                                            "twosec"
                                        )
                                    } else {
                                        ConstantMethods.playSound(
                                            fragment.context,
                                            "onesec"
                                        )
                                    }
                                    fragment.resultAnimation.setAnimation("bill_success.json")
                                    // repeatCount 0 plays the animation once, so onAnimationEnd
                                    // fires and the listener navigates a single time.
                                    fragment.resultAnimation.repeatCount = 0
                                    fragment.resultAnimation.playAnimation()
                                    // When Utility reports animations as disabled, the screen
                                    // navigates at once instead of waiting for onAnimationEnd;
                                    // every result below repeats this same split.
                                    if (Utility.areAnimationsDisabled(fragment.requireContext())) {
                                        if (fragment.mode.equals("bbpsGiftVoucher", ignoreCase = true)) {
                                            val navigator = ActionBillStatusToGiftVoucherDetails(
                                                money,
                                                fragment.mode
                                            )
                                            NavHostFragment.findNavController(fragment)
                                                .navigate(navigator)
                                        } else {
                                            val navigator =
                                                ActionBillStatusToTransactionDetails(
                                                    money,
                                                    fragment.billerResponse,
                                                    fragment.mode
                                                )
                                            NavHostFragment.findNavController(fragment)
                                                .navigate(navigator)
                                        }
                                    } else {
                                        // The listener navigates with money, the parsed status
                                        // payload, not the original send response.
                                        fragment.resultAnimation.addAnimatorListener(object :
                                            AnimatorListenerAdapter() {
                                            override fun onAnimationEnd(animation: Animator) {
                                                response.body()!!.getResponseCode()
                                                if (fragment.mode.equals(
                                                        "bbpsGiftVoucher",
                                                        ignoreCase = true
                                                    )
                                                ) {
                                                    val action =
                                                        ActionBillStatusToGiftVoucherDetails(
                                                            money,
                                                            fragment.mode
                                                        )
                                                    NavHostFragment.findNavController(fragment)
                                                        .navigate(
                                                            action
                                                        )
                                                } else {
                                                    val action =
                                                        ActionBillStatusToTransactionDetails(
                                                            money,
                                                            fragment.billerResponse,
                                                            fragment.mode
                                                        )
                                                    NavHostFragment.findNavController(fragment)
                                                        .navigate(
                                                            action
                                                        )
                                                }
                                            }
                                        })
                                    }
                                } else {
                                    // In this branch, BP057 and BP0571 always schedule another
                                    // poll. The limit comes from the outer test, which stops them
                                    // at pollCount 9 or when retryDisabled is set.
                                    if (response.body()!!.getResponseCode()
                                            .equals("BP057")
                                        || response.body()!!.getResponseCode()
                                            .equals("BP0571")
                                    ) {
                                        // pollHandler runs on the main looper and is cleared
                                        // with the view. pollCount is raised when the delayed poll
                                        // starts, not when it is scheduled.
                                        fragment.pollHandler.postDelayed({
                                            fragment.pollCount++
                                            fragment.pollStatus(transactionId)
                                        }, fragment.pollIntervalMillis)
                                    } else {
                                        // BP061 and BP0572 settle at once, overriding
                                        // gatewayResponseStatus with Failed or Pending to match
                                        // the chosen animation.
                                        if (response.body()!!.getResponseCode()
                                                .equals("BP061")
                                            || response.body()!!.getResponseCode()
                                                .equals("BP0572")
                                        ) {
                                            if (response.body()!!.getResponseCode()
                                                    .equals("BP061")
                                            ) {
                                                money.gatewayResponseStatus =
                                                    "Failed"
                                                fragment.resultAnimation.setAnimation("bill_failed.json")
                                            } else {
                                                money.gatewayResponseStatus =
                                                    "Pending"
                                                fragment.resultAnimation.setAnimation("bill_pending.json")
                                            }
                                            fragment.resultAnimation.repeatCount = 0
                                            fragment.resultAnimation.playAnimation()
                                            if (Utility.areAnimationsDisabled(fragment.requireContext())) {
                                                if (fragment.mode.equals("bbpsGiftVoucher", ignoreCase = true)) {
                                                    val action =
                                                        ActionBillStatusToGiftVoucherDetails(
                                                            money,
                                                            fragment.mode
                                                        )
                                                    NavHostFragment.findNavController(fragment)
                                                        .navigate(
                                                            action
                                                        )
                                                } else {
                                                    val action =
                                                        ActionBillStatusToTransactionDetails(
                                                            money,
                                                            fragment.billerResponse,
                                                            fragment.mode
                                                        )
                                                    NavHostFragment.findNavController(fragment)
                                                        .navigate(
                                                            action
                                                        )
                                                }
                                            } else {
                                                fragment.resultAnimation.addAnimatorListener(object :
                                                    AnimatorListenerAdapter() {
                                                    override fun onAnimationEnd(animation: Animator) {
                                                        if (fragment.mode.equals(
                                                                "bbpsGiftVoucher",
                                                                ignoreCase = true
                                                            )
                                                        ) {
                                                            val action =
                                                                ActionBillStatusToGiftVoucherDetails(
                                                                    money,
                                                                    fragment.mode
                                                                )
                                                            NavHostFragment.findNavController(fragment)
                                                                .navigate(
                                                                    action
                                                                )
                                                        } else {
                                                            val action =
                                                                ActionBillStatusToTransactionDetails(
                                                                    money,
                                                                    fragment.billerResponse,
                                                                    fragment.mode
                                                                )
                                                            NavHostFragment.findNavController(fragment)
                                                                .navigate(
                                                                    action
                                                                )
                                                        }
                                                    }
                                                })
                                            }
                                        } else {
                                            // Any other code keeps polling while fewer than nine
                                            // polls have been rescheduled and retries are allowed.
                                            // Otherwise the payload's own gatewayResponseStatus
                                            // decides between pending and failed.
                                            if (fragment.pollCount < 9 && !fragment.retryDisabled) {
                                                fragment.pollHandler.postDelayed({
                                                    fragment.pollCount++
                                                    fragment.pollStatus(transactionId)
                                                }, fragment.pollIntervalMillis)
                                            } else {
                                                // A null gatewayResponseStatus makes !! throw, and
                                                // the catch at the end then settles the payment as
                                                // Pending.
                                                if (money.gatewayResponseStatus!!
                                                        .equals("pending", ignoreCase = true)
                                                ) {
                                                    // Only pending, ignoring case, maps to bill_pending;
                                                    // every other status shows bill_failed, and money
                                                    // keeps the status it arrived with.
                                                    fragment.resultAnimation.setAnimation("bill_pending.json")
                                                } else {
                                                    fragment.resultAnimation.setAnimation("bill_failed.json")
                                                }
                                                fragment.resultAnimation.repeatCount = 0
                                                fragment.resultAnimation.playAnimation()
                                                if (Utility.areAnimationsDisabled(fragment.requireContext())) {
                                                    if (fragment.mode.equals("bbpsGiftVoucher", ignoreCase = true)) {
                                                        val action =
                                                            ActionBillStatusToGiftVoucherDetails(
                                                                money, fragment.mode
                                                            )
                                                        NavHostFragment.findNavController(fragment)
                                                            .navigate(
                                                                action
                                                            )
                                                    } else {
                                                        val action =
                                                            ActionBillStatusToTransactionDetails(
                                                                money,
                                                                fragment.billerResponse,
                                                                fragment.mode
                                                            )
                                                        NavHostFragment.findNavController(fragment)
                                                            .navigate(
                                                                action
                                                            )
                                                    }
                                                } else {
                                                    fragment.resultAnimation.addAnimatorListener(object :
                                                        AnimatorListenerAdapter() {
                                                        override fun onAnimationEnd(
                                                            animation: Animator
                                                        ) {
                                                            if (fragment.mode.equals(
                                                                    "bbpsGiftVoucher",
                                                                    ignoreCase = true
                                                                )
                                                            ) {
                                                                val action =
                                                                    ActionBillStatusToGiftVoucherDetails(
                                                                        money,
                                                                        fragment.mode
                                                                    )
                                                                NavHostFragment.findNavController(fragment)
                                                                    .navigate(
                                                                        action
                                                                    )
                                                            } else {
                                                                val action =
                                                                    ActionBillStatusToTransactionDetails(
                                                                        money,
                                                                        fragment.billerResponse,
                                                                        fragment.mode
                                                                    )
                                                                NavHostFragment.findNavController(fragment)
                                                                    .navigate(
                                                                        action
                                                                    )
                                                            }
                                                        }
                                                    })
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                // Reached on the last allowed poll, or with retryDisabled, for any
                                // code other than BP000 and BP061. The payment is forced to
                                // Pending and relabelled BP0572, the same code the send step turns
                                // into Pending.
                                money.gatewayResponseStatus = "Pending"
                                money.responseCode = "BP0572"
                                fragment.resultAnimation.setAnimation("bill_pending.json")
                                fragment.resultAnimation.repeatCount = 0
                                fragment.resultAnimation.playAnimation()
                                if (Utility.areAnimationsDisabled(fragment.requireContext())) {
                                    if (fragment.mode.equals("bbpsGiftVoucher", ignoreCase = true)) {
                                        val action =
                                            ActionBillStatusToGiftVoucherDetails(
                                                money, fragment.mode
                                            )
                                        NavHostFragment.findNavController(fragment)
                                            .navigate(
                                                action
                                            )
                                    } else {
                                        val action =
                                            ActionBillStatusToTransactionDetails(
                                                money,
                                                fragment.billerResponse,
                                                fragment.mode
                                            )
                                        NavHostFragment.findNavController(fragment)
                                            .navigate(
                                                action
                                            )
                                    }
                                } else {
                                    fragment.resultAnimation.addAnimatorListener(object :
                                        AnimatorListenerAdapter() {
                                        override fun onAnimationEnd(animation: Animator) {
                                            if (fragment.mode.equals(
                                                    "bbpsGiftVoucher",
                                                    ignoreCase = true
                                                )
                                            ) {
                                                val action =
                                                    ActionBillStatusToGiftVoucherDetails(
                                                        money, fragment.mode
                                                    )
                                                NavHostFragment.findNavController(fragment)
                                                    .navigate(
                                                        action
                                                    )
                                            } else {
                                                val action =
                                                    ActionBillStatusToTransactionDetails(
                                                        money,
                                                        fragment.billerResponse,
                                                        fragment.mode
                                                    )
                                                NavHostFragment.findNavController(fragment)
                                                    .navigate(
                                                        action
                                                    )
                                            }
                                        }
                                    })
                                }
                            }
                        } else {
                            // Non-SUCCESS replies keep their own status: pending, ignoring case,
                            // shows bill_pending and anything else shows bill_failed. A null
                            // status throws and is caught below as Pending.
                            if (money.gatewayResponseStatus!!
                                    .equals("pending", ignoreCase = true)
                            ) {
                                fragment.resultAnimation.setAnimation("bill_pending.json")
                            } else {
                                fragment.resultAnimation.setAnimation("bill_failed.json")
                            }
                            fragment.resultAnimation.repeatCount = 0
                            fragment.resultAnimation.playAnimation()

                            if (Utility.areAnimationsDisabled(fragment.requireContext())) {
                                if (fragment.mode.equals("bbpsGiftVoucher", ignoreCase = true)) {
                                    val action =
                                        ActionBillStatusToGiftVoucherDetails(
                                            money, fragment.mode
                                        )
                                    NavHostFragment.findNavController(fragment)
                                        .navigate(
                                            action
                                        )
                                } else {
                                    val action =
                                        ActionBillStatusToTransactionDetails(
                                            money,
                                            fragment.billerResponse,
                                            fragment.mode
                                        )
                                    NavHostFragment.findNavController(fragment)
                                        .navigate(
                                            action
                                        )
                                }
                            } else {
                                fragment.resultAnimation.addAnimatorListener(object :
                                    AnimatorListenerAdapter() {
                                    override fun onAnimationEnd(animation: Animator) {
                                        if (fragment.mode.equals(
                                                "bbpsGiftVoucher",
                                                ignoreCase = true
                                            )
                                        ) {
                                            val action =
                                                ActionBillStatusToGiftVoucherDetails(
                                                    money, fragment.mode
                                                )
                                            NavHostFragment.findNavController(fragment)
                                                .navigate(
                                                    action
                                                )
                                        } else {
                                            val action =
                                                ActionBillStatusToTransactionDetails(
                                                    money,
                                                    fragment.billerResponse, fragment.mode
                                                )
                                            NavHostFragment.findNavController(fragment)
                                                .navigate(
                                                    action
                                                )
                                        }
                                    }
                                })
                            }
                        }
                    }
                } catch (e: java.lang.Exception) {
                    // Any exception while reading or parsing the reply, including a Gson parse
                    // error, settles as Pending from the stored send response rather than from the
                    // reply.
                    fragment.showResult(fragment.sendMoneyResponse, true)
                }

            } else {
                fragment.showResult(fragment.sendMoneyResponse, true)
            }
        }

    }

    /**
     * Sends one bill status request for transactionId and leaves the reply to StatusPollCallback.
     * It does not change pollCount; only the delayed reschedule raises it.
     */
    fun pollStatus(transactionId: String) {
        try {
            // The body carries the gateway transaction id and the pollingTime stored from BP000S,
            // or 0 if none was stored.
            val json = JsonObject()
            json.addProperty("gatewayTransactionId", transactionId)
            json.addProperty("pollingTime", pollingTime)
            // The bearer token is read on every poll, so a value changed in
            // ConstantMethods.lastMessage between polls is used by the next one.
            val bearerToken = ConstantMethods.lastMessage
            // Any exception while building or enqueuing the call goes to the catch and settles the
            // payment as Pending.
            RetrofitFactory.createRetrofit(activity, bearerToken)
                .create(YesPayApi::class.java)
                .getBillStatus(json)
                .enqueue(
                    StatusPollCallback(
                        this@BillStatusFragment,
                        transactionId
                    )
                )
        } catch (e: Exception) {
            showResult(sendMoneyResponse, true)
        }
    }

    /**
     * Shows a settled result from the stored send response, then navigates with it. isPending true
     * forces the status to Pending on resultAnimation; false keeps the given status and picks the
     * animation on statusAnimation from it.
     */
    fun showResult(money: ResponseSendMoney, isPending: Boolean) {
        val gson = Gson()
        // billerRequestData is parsed here too, so bbpsBiller is set even when the response never
        // went through StatusPollCallback.
        val billerData = gson.fromJson(money.billerRequestData, BillerData::class.java)
        money.bbpsBiller = (billerData as BillerData?)
        money.setSendMoneyRes(true)
        if (isPending) {
            // Whatever status the response held is replaced, so a poll failure always reaches the
            // destination as Pending.
            money.gatewayResponseStatus = ("Pending")
            resultAnimation.setAnimation("bill_pending.json")
            resultAnimation.repeatCount = 0
            resultAnimation.playAnimation()

            if (Utility.areAnimationsDisabled(this@BillStatusFragment.requireContext())) {
                if (mode.equals("bbpsGiftVoucher", ignoreCase = true)){
                    val action =
                        ActionBillStatusToGiftVoucherDetails(
                            money, mode
                        )
                    NavHostFragment.findNavController(this@BillStatusFragment)
                        .navigate(
                            action
                        )
                }
                else {
                    val action =
                        ActionBillStatusToTransactionDetails(
                            money,
                            billerResponse,
                            mode
                        )
                    NavHostFragment.findNavController(this@BillStatusFragment)
                        .navigate(
                            action
                        )
                }
            } else {
                // The listener captures money, so the destination receives the status set above.
                resultAnimation.addAnimatorListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        if (mode.equals("bbpsGiftVoucher", ignoreCase = true)){
                            val action =
                                ActionBillStatusToGiftVoucherDetails(
                                    money, mode
                                )
                            NavHostFragment.findNavController(this@BillStatusFragment)
                                .navigate(
                                    action
                                )
                        }
                        else {
                            val action =
                                ActionBillStatusToTransactionDetails(
                                    money,
                                    billerResponse,
                                    mode
                                )
                            NavHostFragment.findNavController(this@BillStatusFragment)
                                .navigate(
                                    action
                                )
                        }
                    }
                })
            }
        } else {
            // Example: Deemed or Pending, in any case, shows bill_pending; Failed, null or any
            // other value shows bill_failed, and money keeps its status either way.
            if (money.gatewayResponseStatus != null && (money.gatewayResponseStatus.equals("Pending", ignoreCase = true) || money.gatewayResponseStatus.equals("Deemed", ignoreCase = true))) {
                statusAnimation.setAnimation("bill_pending.json")
            } else {
                statusAnimation.setAnimation("bill_failed.json")
            }
            // resumeAnimation and then playAnimation start the newly set animation. repeatCount is
            // not changed here, so the number of plays is left as the layout set it.
            statusAnimation.resumeAnimation()
            statusAnimation.playAnimation()

            // Navigation follows the same split as the pending branch: at once when animations are
            // disabled, otherwise from onAnimationEnd.
            if (Utility.areAnimationsDisabled(this@BillStatusFragment.requireContext())) {
                if (mode.equals("bbpsGiftVoucher", ignoreCase = true)){
                    val action =
                        ActionBillStatusToGiftVoucherDetails(
                            money, mode
                        )
                    NavHostFragment.findNavController(this@BillStatusFragment)
                        .navigate(
                            action
                        )
                }
                else {
                    val action =
                        ActionBillStatusToTransactionDetails(
                            money,
                            billerResponse,
                            mode
                        )
                    NavHostFragment.findNavController(this@BillStatusFragment)
                        .navigate(
                            action
                        )
                }
            } else {
                statusAnimation.addAnimatorListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {

                        if (mode.equals("bbpsGiftVoucher", ignoreCase = true)){
                            val action =
                                ActionBillStatusToGiftVoucherDetails(
                                    money, mode
                                )
                            NavHostFragment.findNavController(this@BillStatusFragment)
                                .navigate(
                                    action
                                )
                        }
                        else {
                            val action =
                                ActionBillStatusToTransactionDetails(
                                    money,
                                    billerResponse,
                                    mode
                                )
                            NavHostFragment.findNavController(this@BillStatusFragment)
                                .navigate(
                                    action
                                )
                        }
                    }
                })
            }
        }
    }
}
