/*
 * Shows the result screen of a gift voucher purchase, filling status, amounts, payer account,
 * beneficiary and reference numbers from a serialized ResponseSendMoney passed in the
 * "TransDetails" argument. In "giftVoucherStatus" mode the screen stays hidden until a fresh copy
 * of the transaction is fetched through PaymentViewModel, and populateVoucherDetails then runs on
 * that copy. Three view models report progress, errors and results through LiveData observers that
 * open dialogs, toasts or navigation. The Done button can lead to a coupon-rule fetch, whose
 * result shows a coupons dialog or calls navigateBack. Sharing hides the action views, draws the
 * screen into a bitmap and offers it through a chooser, and for UPI_LITE in the "bbpsGiftVoucher"
 * flow a balance registration runs and updateLowBalance may show an add-funds prompt.
 */
package com.bravevex.giftVoucher.view

import android.Manifest
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.google.android.play.core.review.ReviewManager
import com.google.gson.Gson
import com.yesbank.yespaynext.R
import com.bravevex.MainActivity
import com.bravevex.MainNavFragment
import com.bravevex.SendMoney.TransactionDetails.model.BillerResponseData
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney
import com.bravevex.SendMoney.payupi.model.ResponseSavePayee
import com.bravevex.coupon.model.CouponRuleRequest
import com.bravevex.giftVoucher.model.EmailRequestModel
import com.bravevex.giftcard.model.BillerData
import com.bravevex.referral.model.CreditReferralRewardRequest
import com.bravevex.dorvoZo.model.RequestLiteRegister
import com.bravevex.utils.ConstantMethods
import com.bravevex.utils.DialogManager
import com.bravevex.utils.OverlayActionListener
import com.bravevex.utils.Utility
import eltetix.CouponViewModel
import network3.RetrofitFactory
import network3.YesPayApi
import viewmodel.PaymentViewModel
import androidx.core.content.ContextCompat
import referral.ReferralViewModel
import api.callbacks.PaymentApi
import repository.ResultCallback
import app.viewmodel2.ActionCallback
import app.imagepicker.click.DialogDismissClickListener
import app.viewmodel2.VoucherViewModel

import java.io.ByteArrayOutputStream
import java.util.Calendar
import java.util.UUID

/**
 * Fragment for the voucher result screen; it also acts as the OverlayActionListener for the
 * coupons dialog, where request code 101 marks its actions.
 */
class GiftVoucherDetailsFragment : MainNavFragment(), OverlayActionListener {
    private lateinit var utrIdText: TextView
    private lateinit var utrText: TextView
    private lateinit var yesPayRefText: TextView
    private lateinit var voucherRefText: TextView
    private lateinit var benefNameText: TextView
    private lateinit var benefEmailText: TextView
    private lateinit var benefMobText: TextView
    private lateinit var msgRemarkText: TextView
    private lateinit var amountText: TextView
    private lateinit var statusText: TextView
    private lateinit var dateText: TextView
    private lateinit var bankAccountText: TextView

    private lateinit var resendEmailText: TextView


    private lateinit var utrCopyButton: ImageView
    private lateinit var yesPayCopyButton: ImageView
    private lateinit var voucherRefCopyButton: ImageView

    private lateinit var msgLayout: RelativeLayout

    private lateinit var doneButton: TextView
    private lateinit var refundDetailsButton: TextView
    private lateinit var shareButton: TextView
    /**
     * Set from the "TransDetails" argument in onCreate and replaced by the refreshed response in
     * "giftVoucherStatus" mode; every view-filling method reads this field, so it must be set
     * before onViewCreated runs.
     */
    private lateinit var transactionDetails: ResponseSendMoney

    /**
     * One progress dialog manager shared by the progress observers of all three view models, so
     * any of them can show or hide the same dialog.
     */
    private var progressHelper = DialogManager.getInstance()

    private lateinit var benefMobLayout: RelativeLayout
    private lateinit var benefNameLayout: RelativeLayout
    private lateinit var statusIcon: ImageView
    private lateinit var childLayout: LinearLayout
    private lateinit var parentLayout: RelativeLayout
    private lateinit var benefEmailTitleText: TextView
    /**
     * Flow selector from the "mode" argument; the values tested here are "bbpsGiftVoucher" and
     * "giftVoucherStatus", and null takes neither of those branches.
     */
    private var flowMode: String? = null
    private lateinit var bankImage: ImageView


    private lateinit var paidViewBankLayout: RelativeLayout
    private lateinit var updateBalLayout: RelativeLayout
    /**
     * Set by updateLowBalance when the low-balance prompt is shown, so that setViewsVisibility can
     * restore the prompt after a screenshot instead of always hiding it.
     */
    private var lowBalanceShown = false

    lateinit var updateBalText: TextView
    private lateinit var lowBalanceAnimation: LottieAnimationView
    private lateinit var addFundsText: TextView
    private lateinit var yesPayCoinsLayout: RelativeLayout
    private lateinit var bankAmountText: TextView
    private lateinit var coinsPointText: TextView
    private lateinit var coinAmountText: TextView

    private lateinit var voucherViewModel: CouponViewModel
    private lateinit var reviewManager: ReviewManager
    private lateinit var emailViewModel: VoucherViewModel

    private lateinit var quantityText: TextView

    private lateinit var failedMessageText: TextView

    /**
     * Remembers whether the resend-email link belongs on screen, because setViewsVisibility
     * restores that link after a screenshot only when this is true.
     */
    var showResendEmail = false

    private lateinit var referralViewModel: ReferralViewModel


    /**
     * Reads the arguments and registers every view-model observer that does not depend on the
     * view; they are tied to the fragment's lifecycle, so they are registered once per fragment
     * instance rather than once per view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // When arguments are null this assignment is skipped and the lateinit field stays
            // unset, so the first read in onViewCreated would throw.
            transactionDetails = requireArguments().getSerializable("TransDetails") as ResponseSendMoney
            flowMode = requireArguments().getString("mode")
        }
        voucherViewModel = ViewModelProvider(this)[CouponViewModel::class.java]
        emailViewModel = ViewModelProvider(this)[VoucherViewModel::class.java]

        referralViewModel = ViewModelProvider(this)[ReferralViewModel::class.java]

        // The Boolean-like value from progressVisibility is handed straight to
        // toggleProgressDialog, which shows or hides the shared dialog.
        emailViewModel.progressVisibility.observe(this) { isLoading ->
            Utility.toggleProgressDialog(progressHelper, activity, isLoading)
        }
        emailViewModel.errorMessage.observe(this) { errorMessage ->
            Toast.makeText(activity,
                errorMessage,
                Toast.LENGTH_LONG).show()
        }
        // Any value posted to actionResult opens the success dialog; the posted value itself is
        // not read.
        emailViewModel.actionResult.observe(this) { actionResult ->


            val dialog = Dialog(activity!!)
            // Title removed and background made transparent so only the custom layout's own shape
            // is visible.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.setContentView(R.layout.layout_upi_successfully)
            // Not cancelable by back press or an outside tap; the OK button is the only way to
            // close it.
            dialog.setCancelable(false)


            // The views are looked up in the dialog's content, so they must come after
            // setContentView.
            val txtState    = dialog.findViewById<TextView>(R.id.success_text)
            val txtMessage   = dialog.findViewById<TextView>(R.id.manage_upi_text)
            val btnOK   = dialog.findViewById<TextView>(R.id.okay_btn)
            val imgView = dialog.findViewById<ImageView>(R.id.success_img)


            // The shared success layout is reused, with the email icon, colour and text swapped
            // in.
            imgView.setImageResource(R.drawable.ic_email_img)
            txtMessage.setTextColor(requireActivity().getColor(R.color.textcolor))
            txtState.textSize = 20f
            txtState.setText(R.string.email_sent_successfully)


            // Text without '@', such as the "--" placeholder, is shown without masking.
            var email = benefEmailText.text.toString()
            val hasAt = email.contains("@")
            // Mask the local part of the address, keeping its first and last characters
            val emailParts = email.split("@").dropLastWhile { it.isEmpty() }
            // getOrElse keeps the code from throwing when the split yields fewer parts, for
            // example an empty string.
            val localPart = emailParts.getOrElse(0) { "" }
            val domain = emailParts.getOrElse(1) { "" }
            // Local parts of one or two characters are left unmasked, since there is no middle to
            // hide.
            if (hasAt && localPart.length > 2) {
                email = if (localPart.length <= 4) {
                    localPart[0].toString() +
                            localPart.substring(1, localPart.length - 1).replace(Regex("."), "*") +
                            localPart[localPart.length - 1] + "@" + domain
                } else {
                    localPart.substring(0, 2) +
                            localPart.substring(2, localPart.length - 2).replace(Regex("."), "*") +
                            localPart.substring(localPart.length - 2) + "@" + domain
                }
            }


            // The masked address is wrapped in <b> tags and passed as the format argument, and
            // Html.fromHtml renders it bold inside the message.
            txtMessage.text = Html.fromHtml(
                getString(R.string.we_have_resend_the_voucher_details_to_gmail_com_please_check_your_inbox_for_the_message,
                    "<b>" + email + "</b>"),
                Html.FROM_HTML_MODE_LEGACY
            )

            // DialogDismissClickListener closes this dialog when OK is tapped.
            btnOK.setOnClickListener(DialogDismissClickListener(dialog))
            dialog.show()
        }


        // Coupon-rule requests use the same progress dialog and toast style as the email flow.
        voucherViewModel.loadingState.observe(this) { isLoading ->
            Utility.toggleProgressDialog(progressHelper, activity, isLoading)
        }
        voucherViewModel.errorMessage.observe(this) { errorMessage ->
            Toast.makeText(activity, errorMessage, Toast.LENGTH_LONG).show()
        }

        // Null results are ignored. A body with couponsPopup true opens the coupons dialog; false
        // or a missing body leaves this screen through navigateBack.
        voucherViewModel.couponRuleResult.observe(this) { response ->
            if (response != null) {

                if (response.responseBody?.couponsPopup == true) {
                    showGetCouponsDialog(true)
                } else {
                    navigateBack()
                }
            }
        }


        // Marking the reward status "Y" in the shared login response stops the "N" check in
        // onViewCreated from asking for the referral reward again later in the session.
        referralViewModel.inviteResult.observe(this) { inviteResponse ->
            MainActivity.loginPasscodeResponse.parameters.referralRewardStatus = "Y"
            Utility.showReferEarnPopup(requireActivity(), inviteResponse.refereeYesPayCoins)
        }

    }

    /**
     * Only inflates the layout; all lookups and wiring happen in onViewCreated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.layout_gift_voucher_done_screen, container, false)
    }

    /**
     * Binds the views, starts the flow-specific requests and wires every click handler.
     * transactionDetails must already be set by onCreate.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as MainActivity).applyStatusBarTheme("blue")
        // ReviewManager is created here so that requestInAppReview has one ready to use.
        reviewManager = com.google.android.play.core.review.ReviewManagerFactory.create(requireActivity())
        utrIdText = view.findViewById(R.id.utr_id)
        utrText = view.findViewById(R.id.utr_id_tv)
        parentLayout = view.findViewById(R.id.rlParentLayout)

        yesPayRefText = view.findViewById(R.id.yes_pay_next_ref_num)
        voucherRefText = view.findViewById(R.id.voucher_ref_num)

        benefNameText = view.findViewById(R.id.beneficiary_name)
        benefEmailText = view.findViewById(R.id.benef_email)
        benefMobText = view.findViewById(R.id.benef_mob)
        msgRemarkText = view.findViewById(R.id.msg_remark)
        amountText = view.findViewById(R.id.amount_text)
        statusText = view.findViewById(R.id.transaction_status)
        dateText = view.findViewById(R.id.transaction_date)
        statusIcon = view.findViewById(R.id.transaction_status_icon)
        bankAccountText = view.findViewById(R.id.bank_account_no)
        bankImage = view.findViewById(R.id.bank_img)


        val benefEmailLayout = view.findViewById<RelativeLayout>(R.id.Benef_email_Layout)
        benefMobLayout = view.findViewById(R.id.Benef_mob_Layout)
        msgLayout = view.findViewById(R.id.msg_Layout)
        quantityText = view.findViewById(R.id.tvQuantity)

        benefNameLayout = view.findViewById(R.id.Benef_name_Layout)
        utrCopyButton = view.findViewById(R.id.utr_copy_btn)
        yesPayCopyButton = view.findViewById(R.id.yes_pay_copy_btn)
        voucherRefCopyButton = view.findViewById(R.id.voucher_ref_btn)


        doneButton = view.findViewById(R.id.done_btn)
        refundDetailsButton = view.findViewById(R.id.refundDetailsTop)
        shareButton = view.findViewById(R.id.share_button)
        childLayout = view.findViewById(R.id.childlayout)
        val scrollView = view.findViewById<ScrollView>(R.id.scroll_view_gift_voucher)

        benefEmailTitleText = view.findViewById(R.id.benef_email_title)


        paidViewBankLayout = view.findViewById(R.id.rlPaidViewBank)

        updateBalLayout = view.findViewById(R.id.update_bal_layout)
        updateBalText = view.findViewById(R.id.tv_update_bal)

        lowBalanceAnimation = view.findViewById(R.id.lowBalance)
        addFundsText = view.findViewById(R.id.tvAddFunds)


        yesPayCoinsLayout = view.findViewById(R.id.yespaycoins_Layout)
        bankAmountText = view.findViewById(R.id.bankamount)
        coinsPointText = view.findViewById(R.id.coinspoint)
        coinAmountText = view.findViewById(R.id.coin_amount)
        failedMessageText = view.findViewById(R.id.tvFailedMessage)
        resendEmailText = view.findViewById(R.id.resend_email)



        // The balance registration runs only for UPI_LITE payments in the "bbpsGiftVoucher" flow;
        // other modes skip it and leave the update-balance row as the layout defines it.
        if (transactionDetails.transferMode != null && transactionDetails.transferMode
                .equals("UPI_LITE")
        ) {
            if (flowMode != null) {
                if (flowMode == "bbpsGiftVoucher") {
                    val activity = activity
                    // Request id is the tidPrefix string followed by a random UUID with its dashes
                    // removed, i.e. 32 hex characters, so each registration gets a fresh id.
                    val tid = activity!!.resources.getString(R.string.tidPrefix) + UUID.randomUUID()
                        .toString().replace("-".toRegex(), "")
                    val `object` = RequestLiteRegister()
                    `object`.upiRequestId = tid
                    val userAccount = ConstantMethods.getDorvoZoAccounts()
                    val id = ConstantMethods.getAndroidId(activity)
                    val mobileNumber = "91" + Utility.getPrefString(activity, "mobileno")
                    var ref: String? = ""
                    // With no stored account, the LRN is left unset and ref stays an empty string.
                    if (userAccount.size > 0) {
                        `object`.setLrn(userAccount[0].account.dorvoZoLrn)
                        ref = userAccount[0].account.referenceId
                    }
                    `object`.setNote("General")
                    // The "sync" registration reports back through DorvoZoBalanceCallback, which
                    // gets this fragment, the mobile number with a "91" prefix, the device id and
                    // the reference id.
                    PaymentApi.registerLite(activity,
                        `object`,
                        "sync",
                        DorvoZoBalanceCallback(this@GiftVoucherDetailsFragment,
                            mobileNumber,
                            id,
                            ref,
                            activity))

                    // The update-balance row is shown as soon as the request is sent, without
                    // waiting for the callback.
                    updateBalLayout.visibility = View.VISIBLE
                }
            }
        }



        // Decide resend email logic
        if (flowMode != null && flowMode != "bbpsGiftVoucher" && transactionDetails.gatewayResponseCode.equals("00")) {
            // This uses the response code from the arguments; populateVoucherDetails, which runs
            // after this step, hides the link again when a refund succeeded.
            showResendEmail = true
            resendEmailText.visibility = View.VISIBLE
        } else {
            showResendEmail = false
            resendEmailText.visibility = View.GONE
        }

        // Resend rereads the original argument rather than the field, so in status mode it still
        // sends the gateway transaction id passed in at the start.
        resendEmailText.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val transactionDetails: ResponseSendMoney =
                    requireArguments().getSerializable("TransDetails") as ResponseSendMoney
                val emailRequestModel = EmailRequestModel()
                emailRequestModel.gatewayTransactionId = transactionDetails.getGatewayTransactionId()

                val context = requireActivity()
                // A value is pushed into progressVisibility before the request starts, so the
                // progress observer from onCreate runs straight away.
                emailViewModel.progressVisibility.setValue(0)
                // The request is enqueued and does not block; the callback receives
                // emailViewModel, whose progress, error and result LiveData are the values the
                // onCreate observers display.
                RetrofitFactory.createRetrofit(context, ConstantMethods.lastMessage)
                    .create(YesPayApi::class.java)
                    .sendGiftVoucherMail(emailRequestModel)
                    .enqueue(ResultCallback(ActionCallback(emailViewModel, context)))
            }
        })

        // Add-funds sends the user to the amount screen with a "dorvoZo" payee titled "Top up".
        addFundsText.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val responseSavePayee = ResponseSavePayee()
                responseSavePayee.payeeType = "dorvoZo"
                responseSavePayee.nickName = "Top up"
                // popUpTo UpiPayAmountFragment with inclusive true removes any existing instance
                // of that destination from the back stack before the new one is pushed.
                val navOptions = NavOptions.Builder().setLaunchSingleTop(false)
                    .setPopUpTo(R.id.UpiPayAmountFragment, true).build()
                NavHostFragment.findNavController(this@GiftVoucherDetailsFragment)
                    .navigate(ActionGiftVoucherDetailsFragmentToUpiPayAmountFragment(responseSavePayee),
                        navOptions)
            }
        })

        // Watches this entry's savedStateHandle under "key"; when "fromCouponCategory" is set
        // there, coupon rules are fetched again for the same transaction, and the result goes
        // through the couponRuleResult observer.
        NavHostFragment.findNavController(this).currentBackStackEntry!!.savedStateHandle.getLiveData<Any>("key").observe(
            viewLifecycleOwner
        ) { key ->
            if (key == "fromCouponCategory") {
                val transactionDetails: ResponseSendMoney =
                    requireArguments().getSerializable("TransDetails") as ResponseSendMoney
                val responseSendMoney = ResponseSendMoney()
                responseSendMoney.gatewayTransactionId =
                    transactionDetails.getGatewayTransactionId()
                val request = CouponRuleRequest(
                    transactionDetails.getGatewayTransactionId(), true
                )
                // The CouponRuleRequest carries the gateway transaction id with the flag set to
                // true.
                voucherViewModel.fetchCouponRules(requireActivity(), request)
            }
        }

        // Done is routed by outcome: only a successful ("00") payment in the "bbpsGiftVoucher"
        // flow asks for coupon rules first, and all other cases leave the screen directly.
        doneButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // equals on the nullable response code is false for null, so a missing code takes
                // the plain navigateBack path.
                if (transactionDetails.gatewayResponseCode.equals("00")) {
                    if (flowMode != null && flowMode == "bbpsGiftVoucher") {
                        val transactionDetails: ResponseSendMoney =
                            requireArguments().getSerializable("TransDetails") as ResponseSendMoney
                        val responseSendMoney = ResponseSendMoney()
                        responseSendMoney.gatewayTransactionId =
                            transactionDetails.getGatewayTransactionId()
                        val request = CouponRuleRequest(
                            transactionDetails.getGatewayTransactionId(), true
                        )
                        // Navigation is deferred to the couponRuleResult observer, which picks
                        // between the coupons dialog and navigateBack.
                        voucherViewModel.fetchCouponRules(requireActivity(), request)
                    } else {
                        navigateBack()
                    }
                } else {
                    navigateBack()
                }
            }
        })

// Refund button click
        refundDetailsButton.setOnClickListener(object : View.OnClickListener {
            // Builds a bottom sheet-style refund dialog from the current transactionDetails, so in
            // status mode it shows the refreshed data.
            override fun onClick(view: View) {
                val details = transactionDetails
                val dialog = Dialog(activity!!)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialog.setContentView(R.layout.layout_refund_details)
                dialog.setCancelable(false)
                // Full-size window with bottom gravity places the layout's content at the bottom
                // of the screen.
                dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                val params: WindowManager.LayoutParams = dialog.window!!.attributes
                params.gravity = Gravity.BOTTOM
                dialog.window!!.attributes = params

                val remarkLayout = dialog.findViewById<LinearLayout>(R.id.remark_layout)
                val remarkStatus = dialog.findViewById<TextView>(R.id.remarkStatus)
                val refundBankLayout = dialog.findViewById<RelativeLayout>(R.id.rlPaidViewBank)
                val refundBankAmount = dialog.findViewById<TextView>(R.id.bankamount)
                val refundCoinsLayout = dialog.findViewById<RelativeLayout>(R.id.yespaycoins_Layout)
                val refundCoinsPoint = dialog.findViewById<TextView>(R.id.coinspoint)
                remarkLayout.visibility = View.VISIBLE
                val utrNo = dialog.findViewById<TextView>(R.id.utrNo)
                val utrLabel = dialog.findViewById<TextView>(R.id.utrText)
                val creditedInto = dialog.findViewById<TextView>(R.id.credited_into)
                val bankLogo = dialog.findViewById<ImageView>(R.id.back_url)
                val refNoLayout = dialog.findViewById<RelativeLayout>(R.id.ypay_refno_Layout)
                val refNoCopy = dialog.findViewById<ImageView>(R.id.ypay_ref_Copy)
                val refNoText = dialog.findViewById<TextView>(R.id.ref_No_txt)
                val refundDoneButton = dialog.findViewById<TextView>(R.id.done_btn)
                val utrCopy = dialog.findViewById<ImageView>(R.id.utrCopy)

                // coinsReversed decides the layout: a non-zero value shows the reversed coins and,
                // unless the mode is REWARDS, the bank refund line as well; zero hides both amount
                // rows.
                val coinsReversed = Utility.parseDoubleSafe(details.coinsReversed)
                if (coinsReversed != 0.0) {
                    refundCoinsLayout.visibility = View.VISIBLE
                    refundCoinsPoint.text = details.coinsReversed
                    // A REWARDS payment has no bank leg, so the bank row and logo are hidden and
                    // "credited into" shows "--".
                    if (details.transferMode != null && details.transferMode.equals("REWARDS")) {
                        refundBankLayout.visibility = View.GONE
                        creditedInto.text = "--"
                        bankLogo.visibility = View.GONE
                    } else {
                        if (details.payerBank != null) {
                            creditedInto.text =
                                details.payerBank + "-" + details.getAccountNumberForDisplayinCompaint(4)
                        }
                        // refundAmount is shown as received, with only the currency symbol in
                        // front.
                        refundBankAmount.text = ConstantMethods.CURRENCY_SYMBOL + details.refundAmount
                        refundBankLayout.visibility = View.VISIBLE
                    }
                } else {
                    // With no coins reversed, only the credited-into line is filled; a null
                    // payerBank also hides the bank logo.
                    if (details.payerBank != null) {
                        creditedInto.text =
                            details.payerBank + "-" + details.getAccountNumberForDisplayinCompaint(4)
                    } else {
                        creditedInto.text = "--"
                        bankLogo.visibility = View.GONE
                    }
                    refundCoinsLayout.visibility = View.GONE
                    refundBankLayout.visibility = View.GONE
                }
                // Missing refund remarks show the "--" placeholder.
                remarkStatus.text = if (details.refundRemarks == null) "--" else details.refundRemarks
                dialog.findViewById<ImageView>(R.id.X_btn_tran)
                    .setOnClickListener(DialogDismissClickListener(dialog))
                refundDoneButton.setOnClickListener(DialogDismissClickListener(dialog))
                dialog.show()
                // Copy listeners are attached after show(); they read the TextViews when tapped,
                // so the values filled in below are the ones copied.
                refNoCopy.setOnClickListener {
                    val clipboard =
                        requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    clipboard.setPrimaryClip(ClipData.newPlainText("YPP Reference No.", refNoText.text.toString()))
                    Utility.showToast(context,
                        resources.getString(R.string.yes_pay_next_reference_No_copy),
                        getString(R.string.roboto_normal))
                }
                utrCopy.setOnClickListener {
                    val clipboard =
                        requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    clipboard.setPrimaryClip(ClipData.newPlainText("UTR", utrNo.text.toString()))
                    Utility.showToast(context,
                        resources.getString(R.string.utr_copied),
                        getString(R.string.roboto_normal))
                }
                val gson = Gson()
                var responseData: BillerResponseData? = null
                if (details.billerRequestData != null) {
                    val requestData = gson.fromJson(details.billerRequestData, BillerData::class.java)
                }
                // billerResponseData is a JSON string; only its yppTxnReferenceNumber is used
                // below, for the reference row.
                if (details.billerResponseData != null) {
                    responseData = gson.fromJson(details.billerResponseData, BillerResponseData::class.java)
                }
                // An empty or missing refund UTR shows "--" and hides its copy icon, so the
                // placeholder can never be copied.
                if (details.refundUtr != null && !details.refundUtr.isEmpty()) {
                    utrNo.text = details.refundUtr
                } else {
                    utrNo.text = "--"
                    utrCopy.visibility = View.GONE
                }
                // Logo URL is the banklogourl string followed by bankCode and ".png"; Glide falls
                // back to account_vector while loading or on error.
                val logoUrl = activity!!.resources.getString(R.string.banklogourl) + details.bankCode + ".png"
                Glide.with(activity!!).load(logoUrl).placeholder(R.drawable.account_vector)
                    .error(R.drawable.account_vector).into(bankLogo)
                refNoText.text =
                    if (responseData != null && responseData.yppTxnReferenceNumber != null) responseData.yppTxnReferenceNumber else "--"
                // The copy icon is hidden whenever the reference shows the "--" placeholder.
                if (refNoText.text.toString() == "--") {
                    refNoCopy.visibility = View.GONE
                }
            }
        })

        // Shares a screenshot of the voucher. From API 33 the storage write permission is no
        // longer granted to apps, so the check is skipped there; below that, the permission is
        // requested first.
        shareButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val context = requireActivity()
                if (ContextCompat.checkSelfPermission(context,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    || Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    shareVoucherScreenshot()
                } else {
                    if (ContextCompat.checkSelfPermission(context,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        // The launcher's callback shares the screenshot once the permission is
                        // granted and shows a toast if it is refused.
                        permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    } else {
                        shareVoucherScreenshot()
                    }
                }
            }
        })

        // Status mode: the screen stays hidden while the latest transaction is fetched, and is
        // filled only after a successful response.
        if (flowMode == "giftVoucherStatus") {
            parentLayout.visibility = View.GONE
            val viewModel = ViewModelProvider(this)[PaymentViewModel::class.java]
            val argumentDetails: ResponseSendMoney =
                requireArguments().getSerializable("TransDetails") as ResponseSendMoney
            val responseSendMoney = ResponseSendMoney()
            responseSendMoney.gatewayTransactionId = argumentDetails.getGatewayTransactionId()
            responseSendMoney.transactionSubType = argumentDetails.getTransactionSubType()
            // The request carries only the gateway transaction id and sub type copied from the
            // argument.
            viewModel.sendMoney(activity, responseSendMoney)

            // The observer is attached after sendMoney is called; LiveData still delivers a value
            // posted before that once the view lifecycle is active.
            viewModel.sendMoneyResult.observe(viewLifecycleOwner) { result ->
                try {
                    val responseMessage = result.responseMessage
                    // "YPNXT000" is the only response code treated as success; any other code
                    // shows the message and pops this screen.
                    if (result.responseCode.equals("YPNXT000")) {
                        parentLayout.visibility = View.VISIBLE
                        // Replaces the field so later handlers (refund dialog, Done) work on the
                        // refreshed data, then attaches the parsed biller request and response
                        // models before populating.
                        transactionDetails = result.responseBody as ResponseSendMoney
                        val gson = Gson()
                        val bbpsBiller = gson.fromJson((result.responseBody as ResponseSendMoney).getBillerRequestData(), BillerData::class.java)
                        transactionDetails.setBbpsBiller(bbpsBiller)
                        transactionDetails.setBillerResponseModelData(gson.fromJson((result.responseBody as ResponseSendMoney).getBillerResponseData(), BillerResponseData::class.java))


                        populateVoucherDetails()
                    } else {
                        Toast.makeText(activity, responseMessage, Toast.LENGTH_LONG)
                            .show()
                        // Popping here returns the user to the previous destination after the
                        // error toast.
                        NavHostFragment.findNavController(this).popBackStack()
                    }
                } catch (e: Exception) {
                    e.localizedMessage
                }
            }

            // The payment view model shares the same progress dialog.
            viewModel.progressState.observe(viewLifecycleOwner) { isLoading ->
                Utility.toggleProgressDialog(progressHelper, activity, isLoading)
            }
        } else {
            // The previous back stack entry tells whether the user arrived straight from the
            // amount screen, i.e. just made this payment.
            val previousEntry = NavHostFragment.findNavController(this)
                .previousBackStackEntry

            val isUpiPayAmount = previousEntry != null &&
                    previousEntry.destination.id == R.id.UpiPayAmountFragment


            // Referral reward is credited only for a successful payment made just now, and only
            // while the login response marks the reward status "N" (any case); the inviteResult
            // observer then sets it to "Y".
            if (transactionDetails.gatewayResponseCode.equals("00") && isUpiPayAmount) {
                if (!TextUtils.isEmpty(MainActivity.loginPasscodeResponse.parameters.referralRewardStatus) && MainActivity.loginPasscodeResponse.parameters.referralRewardStatus.equals(
                        "N", ignoreCase = true)
                ) {
                    referralViewModel.creditReferralReward(requireContext(),
                        CreditReferralRewardRequest(transactionDetails.gatewayTransactionId))
                }
            }

            populateVoucherDetails()
        }


        // Copies whatever utrIdText holds; after the zero-amount coins case this is the
        // transaction id, which is why the toast text depends on the label.
        utrCopyButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val clipboard =
                    requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("UTR", utrIdText.text.toString())
                clipboard.setPrimaryClip(clip)
                // The label equals the transaction_id string only when populateVoucherDetails
                // swapped the UTR row for the transaction id.
                if (utrText.text.toString()
                        .equals(getString(R.string.transaction_id))
                ) Utility.showToast(
                    context,
                    resources.getString(R.string.transaction_id_copied),
                    getString(R.string.roboto_normal)) else Utility.showToast(
                    context,
                    resources.getString(R.string.utr_copied),
                    getString(R.string.roboto_normal))
            }
        })
        // Copies the reference number; this icon is hidden when the text is "--".
        yesPayCopyButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val clipboard =
                    requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText(
                    "YPP Reference No.",
                    yesPayRefText.text.toString()
                )
                clipboard.setPrimaryClip(clip)
                Utility.showToast(context,
                    resources.getString(R.string.yes_pay_next_reference_No_copy),
                    getString(R.string.roboto_normal))
            }
        })
        // Copies the voucher reference number; this icon is also hidden when the text is "--".
        voucherRefCopyButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val clipboard =
                    requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip =
                    ClipData.newPlainText("Voucher Reference No.", voucherRefText.text.toString())
                clipboard.setPrimaryClip(clip)
                Utility.showToast(context,
                    resources.getString(R.string.voucher_reference_no_copy),
                    getString(R.string.roboto_normal))
            }
        })
    }


    /**
     * Shows the claim-coupons prompt. Both buttons dismiss it first and then hand request code 101
     * to the OverlayActionListener methods below, which do the navigation.
     */
    fun showGetCouponsDialog(showCoupons: Boolean?) {
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.layout_get_coupons)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Width is the screen width in pixels less 25 pixels (not dp), e.g. 1080 becomes 1055; the
        // height wraps the content.
        val metrics    = requireActivity().resources.displayMetrics
        val leftMargin = 25
        val width      = metrics.widthPixels - leftMargin
        dialog.window!!.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)

        // Views
        val claimBtn  = dialog.findViewById<TextView>(R.id.claim_cta)
        val cancelBtn = dialog.findViewById<TextView>(R.id.cancelCTA)


        dialog.show()

        // Claim leads to the coupon category screen through onItemSelected.
        claimBtn.setOnClickListener {
            dialog.dismiss()
            onItemSelected(101)
        }

        // Cancel skips coupons and returns to the home page through onItemRemoved.
        cancelBtn.setOnClickListener {
            dialog.dismiss()
            onItemRemoved(101)
        }
    }


    /**
     * Only code 101, from the coupons dialog, navigates to the coupon category; other codes are
     * ignored.
     */
    override fun onItemSelected(requestCode: Int) {
        if (requestCode == 101) {

            NavHostFragment.findNavController(this)
                .navigate(R.id.action_GiftVoucherDetailsFragment_to_couponCategoryFragment, null)
        }
    }

    /**
     * Pops back to HomePageFragment without removing it, so home becomes the top destination;
     * codes other than 101 are ignored.
     */
    override fun onItemRemoved(requestCode: Int) {
        if (requestCode == 101) {
            NavHostFragment.findNavController(this)
                .popBackStack(R.id.HomePageFragment, false)
        }
    }


    /**
     * The five pops are tried in order, each non-inclusive, and the first that succeeds stops the
     * rest, so the user returns to the first of them found on the back stack. Keep the order in
     * mind when adding entries.
     */
    override fun navigateBack() {
        // The || chain short-circuits, so a later popBackStack is called only when every earlier
        // one returned false.
        val interFlow = NavHostFragment.findNavController(this)
            .popBackStack(R.id.MyVoucherFragment, false)

        val transHistory =
            interFlow || NavHostFragment.findNavController(this)
                .popBackStack(R.id.transactionHistoryFragment, false)

        val notification =
            transHistory || NavHostFragment.findNavController(this)
                .popBackStack(R.id.NotificationFragment, false)

        val dorvoZoScreen =
            notification || NavHostFragment.findNavController(this)
                .popBackStack(R.id.DorvoZoHistoryFragment, false)

        val HomeScreen =
            dorvoZoScreen || NavHostFragment.findNavController(this)
                .popBackStack(R.id.HomePageFragment, false)

        if (interFlow || transHistory || notification || dorvoZoScreen||HomeScreen) {
            return
        }
        // Reached only when none of the five destinations was on the back stack.
        NavHostFragment.findNavController(this)
            .popBackStack(R.id.GiftVoucherMainFragment, false)
    }


    /**
     * Fills every detail view from transactionDetails. The biller request and response JSON
     * strings are parsed again here; Gson returns null for a null string, so bbpsBiller and
     * billerResponseData can be null and each use below is guarded.
     */
    fun populateVoucherDetails() {

        val gson = Gson()
        val bbpsBiller = gson.fromJson(transactionDetails.getBillerRequestData(), BillerData::class.java)

        val billerResponseData = gson.fromJson(transactionDetails.billerResponseData, BillerResponseData::class.java)

        // The logo URL prefers payerBankCode and falls back to bankCode.
        var logourl: String? = ""
        if (transactionDetails.payerBankCode != null) {
            logourl = activity!!.resources.getString(R.string.banklogourl) + transactionDetails.payerBankCode + ".png"
        } else {
            logourl = activity!!.resources.getString(R.string.banklogourl) + transactionDetails.bankCode + ".png"
        }

        // The timestamp is shown with a 12-hour clock and AM/PM marker; a missing timestamp leaves
        // the date empty.
        dateText.text =
            if (transactionDetails.getTransactionTimestamp() != null) ConstantMethods.formatDate(
                transactionDetails.getTransactionTimestamp(), "dd MMM yyyy, hh:mm a", ""
            ) else ""

        // A missing or empty gateway reference shows "--" and hides the copy icon, which keeps
        // setViewsVisibility from restoring it later.
        if (transactionDetails.gatewayReferenceId != null && !transactionDetails.gatewayReferenceId.isEmpty()) {
            utrIdText.text = transactionDetails.gatewayReferenceId
            utrCopyButton.visibility = View.VISIBLE
        } else {
            utrIdText.text = "--"
            utrCopyButton.visibility = View.GONE
        }

        // Payer line and icon depend on transferMode: UPI_LITE, UPI_OD, UPI_CC, or any other mode
        // including null.
        if (transactionDetails.transferMode != null && transactionDetails.transferMode.equals("UPI_LITE")) {
            // After a successful refund a UPI_LITE payment shows the linked bank account and logo
            // instead of the UPI Lite icon.
            if (ConstantMethods.isRefundSuccessful(transactionDetails)) {
                bankAccountText.text =
                    transactionDetails.payerBank + "-" + transactionDetails.getAccountNumberForDisplayinCompaint(
                        4
                    )
                Glide.with(activity!!).load(logourl).placeholder(R.drawable.bank_logo_3)
                    .centerCrop().error(R.drawable.bank_logo_3).into(bankImage)
            } else {
                // "-".plus(...) joins the dash to the account display, so the text reads "UPI Lite
                // linked to <bank>-<account>".
                bankAccountText.text = "UPI Lite linked to " + transactionDetails.payerBank + "-"
                    .plus(transactionDetails.getAccountNumberForDisplayinCompaint(
                        4))
                bankImage.setImageResource(R.drawable.ic_upi_lite)
            }
        } else if (transactionDetails.transferMode != null && transactionDetails.transferMode.equals(
                "UPI_OD")
        ) {
            // Overdraft payments show the bank, the words " Overdraft Account - " and the account
            // display, with the bank logo.
            bankAccountText.text =
                transactionDetails.payerBank + " Overdraft Account - " + transactionDetails.getAccountNumberForDisplayinCompaint(
                    4)
            Glide.with(activity!!).load(logourl).placeholder(R.drawable.bank_logo_3)
                .centerCrop().error(R.drawable.bank_logo_3).into(bankImage)
        } else {
            // Credit-card payments use the credit-card icon as placeholder and error image; all
            // other modes use the generic bank logo.
            if (transactionDetails.transferMode != null && transactionDetails.transferMode.equals(
                    "UPI_CC")
            ) {
                Glide.with(activity!!).load(logourl)
                    .placeholder(R.drawable.white_credit_card_icon).centerCrop()
                    .error(R.drawable.white_credit_card_icon).into(bankImage)
            } else {
                Glide.with(activity!!).load(logourl).placeholder(R.drawable.bank_logo_3)
                    .centerCrop().error(R.drawable.bank_logo_3).into(bankImage)
            }
            bankAccountText.text =
                transactionDetails.payerBank + "-" + transactionDetails.getAccountNumberForDisplayinCompaint(
                    4)
        }
        // A successful refund shows the refund-details button and withdraws the resend-email link
        // set in onViewCreated.
        if (ConstantMethods.isRefundSuccessful(transactionDetails)) {
            refundDetailsButton.visibility = View.VISIBLE
            showResendEmail = false
            resendEmailText.visibility = View.GONE
        }
        // Status priority: refund success, then success (or coins covering the whole amount), then
        // pending, then failed.
        if (ConstantMethods.isRefundSuccessful(transactionDetails)) {
            statusText.setText(R.string.refund_successful)
            statusIcon.setImageResource(R.drawable.successfull)
        } else if (bbpsBiller != null && bbpsBiller.zeroAmountAppliedCoins != null && bbpsBiller.zeroAmountAppliedCoins == true || Utility.isTransactionSuccessful(
                transactionDetails)
        ) {
            // The condition above reads as (bbpsBiller non-null and zeroAmountAppliedCoins true)
            // or isTransactionSuccessful, because && binds tighter than ||; inside it the gateway
            // code still picks the label.
            if (transactionDetails.gatewayResponseCode == "00") {
                statusText.text = "Successful"
                statusIcon.setImageResource(R.drawable.successfull)
            } else if (transactionDetails.gatewayResponseCode == "RBP013" || transactionDetails.gatewayResponseCode == "RBP022") {
                statusText.text = "Pending"
                statusIcon.setImageResource(R.drawable.pending)
            } else {
                statusText.text = "Payment Failed"
                statusIcon.setImageResource(R.drawable.error_icon_new)
                // The failed-payment message shows only when the biller request carried loyalty
                // points.
                if (bbpsBiller != null && bbpsBiller.loyaltyPointsToBeRedeemed != null) {
                    failedMessageText.visibility = View.VISIBLE
                }
            }
        } else if (Utility.isTransactionPending(transactionDetails)) {
            // Pending keeps the payer account line as filled above.
            statusText.text = "Pending"
            statusIcon.setImageResource(R.drawable.pending)
        } else {
            // A failed payment clears the payer account line and hides the bank icon.
            bankAccountText.text = "--"
            bankImage.visibility = View.GONE
            statusText.text = "Payment Failed"
            statusIcon.setImageResource(R.drawable.error_icon_new)
            if (bbpsBiller != null && bbpsBiller.loyaltyPointsToBeRedeemed != null) {
                failedMessageText.visibility = View.VISIBLE
            }

        }
        // With biller data, amount and quantity come from it; without it the transaction's own
        // amount is shown.
        if (bbpsBiller != null) {
            amountText.text = bbpsBiller.amount
            if (bbpsBiller.quantity != null) {
                quantityText.text = bbpsBiller.quantity
            }

            // The coins row appears only when loyaltyPointsToBeRedeemed parses to a value above
            // zero.
            if (bbpsBiller.loyaltyPointsToBeRedeemed != null && Utility.parseIntSafe(bbpsBiller.loyaltyPointsToBeRedeemed) > 0) {
                coinsPointText.text = bbpsBiller.loyaltyPointsToBeRedeemed
                coinAmountText.text = ConstantMethods.CURRENCY_SYMBOL + bbpsBiller.rewardsAmount
                yesPayCoinsLayout.visibility = View.VISIBLE
                // When coins cover the whole amount there is no bank debit or UTR, so the UTR row
                // is relabelled and shows the gateway transaction id instead.
                if (bbpsBiller.zeroAmountAppliedCoins != null && bbpsBiller.zeroAmountAppliedCoins == true) {
                    bankAccountText.text = "--"
                    utrText.text = getString(R.string.transaction_id)
                    utrIdText.text = transactionDetails.getGatewayTransactionId()
                    utrCopyButton.visibility = View.VISIBLE
                    bankImage.visibility = View.GONE
                } else {
                    // Partial coins: the bank row shows amount minus rewards, e.g. amount "500"
                    // and rewardsAmount "120" give 380.0, formatted by formatTwoDecimals.
                    paidViewBankLayout.visibility = View.VISIBLE
                    val amountValue = Utility.parseDoubleSafe(bbpsBiller.amount)
                    val rewardsValue = Utility.parseDoubleSafe(bbpsBiller.rewardsAmount)

                    val payableAmount = amountValue - rewardsValue

                    bankAmountText.text =
                        ConstantMethods.CURRENCY_SYMBOL + Utility.formatTwoDecimals(payableAmount)

                }
            }
        } else {
            // Without biller data only the amount is filled; beneficiary and reference rows keep
            // their layout defaults.
            amountText.text = transactionDetails.amount
        }

        // Beneficiary rows are filled only when the biller request JSON exists; each missing field
        // shows "--".
        if (transactionDetails.billerRequestData != null) {

            benefEmailText.text = if (bbpsBiller.beneficiaryEmail != null) bbpsBiller.beneficiaryEmail else "--"

            val type = bbpsBiller.voucherType
            // A "SELF" voucher has no separate beneficiary, so mobile, name and message rows are
            // hidden and the email row is titled as the user's own email.
            if (type != null && type.equals("SELF")) {
                benefMobLayout.visibility = View.GONE
                benefEmailTitleText.text = getString(R.string.email_id)
                msgLayout.visibility = View.GONE
                benefNameLayout.visibility = View.GONE
            } else {
                benefEmailTitleText.text = getString(R.string.beneficiary_email_id)
                benefNameText.text = if (bbpsBiller.beneficiaryName != null) bbpsBiller.beneficiaryName else "--"
                benefMobText.text = if (bbpsBiller.beneficiaryMobile != null) bbpsBiller.beneficiaryMobile else "--"
                msgRemarkText.text =
                    if (bbpsBiller.message != null && bbpsBiller.message.isNotEmpty()) bbpsBiller.message else "--"
            }
        }
        // Reference numbers come from the biller response JSON, each falling back to "--".
        if (transactionDetails.billerResponseData != null) {
            yesPayRefText.text =
                if (billerResponseData.yppTxnReferenceNumber != null) billerResponseData.yppTxnReferenceNumber else "--"
            voucherRefText.text =
                if (billerResponseData.serviceReferenceNumber != null) billerResponseData.serviceReferenceNumber else "--"
        }
        // Copy icons are hidden for "--" placeholders; setViewsVisibility runs the same test so it
        // never shows them again.
        if (yesPayRefText.text.toString().equals("--")) {
            yesPayCopyButton.visibility = View.GONE
        }
        if (voucherRefText.text.toString().equals("--")) {
            voucherRefCopyButton.visibility = View.GONE
        }

    }

    /**
     * Starts the in-app review flow from the Play Core review library; the ReviewInfo from
     * requestReviewFlow is needed to launch the flow, and the outcome is only logged.
     */
    fun requestInAppReview() {
        val request = reviewManager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (task != null && task.isSuccessful) {
                // The request finishes asynchronously, so the fragment may already be detached;
                // requireActivity would throw in that case, hence the early return.
                if (getActivity() == null) return@addOnCompleteListener
                // We got the ReviewInfo object

                val reviewInfo = task.result
                val flow = reviewManager.launchReviewFlow(requireActivity(),
                    reviewInfo)
                flow.addOnCompleteListener {
                    Log.e(
                        "TAG",
                        "onCreate: review completed"
                    )
                }
            } else {
                Log.e("TAG", "onCreate: review failed")
            }
        }
    }

    /**
     * Captures the first child of parentLayout as a JPEG and offers it through a share chooser.
     * The view must already be laid out, because Bitmap.createBitmap throws for zero width or
     * height.
     */
    fun shareVoucherScreenshot() {
        val share = Intent(Intent.ACTION_SEND)
        share.setType("image/jpeg")
        val bytes = ByteArrayOutputStream()
        // Copy buttons, the resend link, Done and the child layout are hidden first, so the image
        // shows only the voucher details.
        setViewsVisibility(View.GONE)
        val bmp = Bitmap.createBitmap(parentLayout.getChildAt(0).width,
            parentLayout.getChildAt(0).height,
            Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)

        // The background is drawn first; without one the canvas is filled white, giving the image
        // an opaque backdrop because JPEG stores no alpha.
        val bg: Drawable? = parentLayout.getChildAt(0).background
        if (bg != null) {
            bg.draw(canvas)
        } else {
            canvas.drawColor(Color.WHITE)
        }

        parentLayout.getChildAt(0).draw(canvas)
        // Visibility is restored right after drawing, so the hidden views are missing only from
        // the image, never visibly on screen.
        setViewsVisibility(View.VISIBLE)
        bmp.compress(Bitmap.CompressFormat.JPEG, 90, bytes)
        // The image title is the current time followed by "Share"; a null path from insertImage
        // ends the method without opening the chooser.
        val path = MediaStore.Images.Media.insertImage(activity!!.contentResolver,
            bmp,
            Calendar.getInstance().getTime().toString() + "Share",
            null) ?: return
        val imageUri = Uri.parse(path)
        share.putExtra(Intent.EXTRA_STREAM, imageUri)
        startActivity(Intent.createChooser(share, "Select"))
    }

    /**
     * Registered as a property initializer, so the launcher exists before the fragment is created,
     * as registerForActivityResult requires.
     */
    private val permissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission()) { isGranted ->
        if (isGranted) {
            shareVoucherScreenshot()
        } else {
            Toast.makeText(activity!!,
                R.string.couldn_t_able_to_give_storage_permission,
                Toast.LENGTH_LONG)
                .show()
        }
    }

    /**
     * Hides or restores the action views around a screenshot. Each view comes back only if its
     * state says it belongs on screen: copy icons whose text is not "--", the resend link when
     * showResendEmail is set, and the low-balance prompt when lowBalanceShown is set.
     */
    fun setViewsVisibility(visibility: Int) {
        if (!utrIdText.text.toString().equals("--")) {
            utrCopyButton.visibility = visibility
        }
        if (showResendEmail) {
            resendEmailText.visibility = visibility
        }
        if (!yesPayRefText.text.toString().equals("--")) {
            yesPayCopyButton.visibility = visibility
        }
        if (!voucherRefText.text.toString().equals("--")) {
            voucherRefCopyButton.visibility = visibility
        }
        // Without a shown low-balance prompt both of its views are forced to GONE, whatever
        // visibility was passed in.
        if (lowBalanceShown) {
            addFundsText.visibility = visibility
            lowBalanceAnimation.visibility = visibility
        } else {
            addFundsText.visibility = View.GONE
            lowBalanceAnimation.visibility = View.GONE
        }
        childLayout.visibility = visibility
        doneButton.visibility = visibility
    }

    /**
     * Holds the static entry point for the balance result.
     */
    companion object {


        @JvmStatic
        fun updateLowBalance(fragment: GiftVoucherDetailsFragment, response: String?) {

            if (MainActivity.loginPasscodeResponse != null &&
                MainActivity.loginPasscodeResponse.parameters != null
            ) {

                // Both values go through parseDoubleSafe before comparison, e.g. a balance of
                // "150" against a threshold of "200" shows the prompt.
                val amount = Utility.parseDoubleSafe(response)
                val lowBalanceThreshold = Utility.parseDoubleSafe(
                    MainActivity.loginPasscodeResponse.parameters.upi_LITE_LOWBALANCE_THRESHOLD
                )

                // Above the threshold nothing changes, so an earlier prompt and lowBalanceShown
                // stay as they were.
                if (amount <= lowBalanceThreshold) {
                    fragment.lowBalanceAnimation.visibility = View.VISIBLE
                    fragment.addFundsText.visibility = View.VISIBLE
                    fragment.lowBalanceShown = true
                }

            } else {
                // Without a login response or its parameters the prompt is hidden and the flag
                // cleared.
                fragment.lowBalanceAnimation.visibility = View.GONE
                fragment.addFundsText.visibility = View.GONE
                fragment.lowBalanceShown = false
            }


            // A non-empty balance string is also handed to the coupon view model's
            // checkUpdateBalance with the flag true, whether or not the prompt was shown.
            if (!TextUtils.isEmpty(response)) {
                fragment.voucherViewModel.checkUpdateBalance(fragment.requireContext(),
                    response!!,
                    true)
            }
        }
    }

}
