/*
 * Shows the user's cashback history as a paged list and, for a chosen entry, a full-screen
 * transaction-status dialog. RewardsViewModel feeds two LiveData streams: visibility switches
 * between the progress bar and the list, and cashback delivers pages that are merged into
 * cashbackList according to currentPage. The fragment is handed to CashbackAdapter as its
 * SendMoneyCallback and to CashbackScrollListener, so the paging fields are public.
 * onSendMoneyResponse builds the dialog from one ResponseSendMoney and stores its action buttons
 * in fields. setActionButtonsVisibility works on those fields, so a dialog must have been opened
 * first.
 */
package com.bravevex.myRewards.view

import app.accounts.ClickDispatcher as FragmentClickDispatcher
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.bravevex.Billpayments.ElectricityBills.view.DialogDismissListener
import app.click.MultiActionClickListener
import com.bumptech.glide.Glide
import com.yesbank.yespaynext.R
import com.bravevex.HelpAndSupport.view.CopyClickListener
import com.bravevex.HelpAndSupport.view.ClickDispatchListener2 as CopyTextClickListener
import com.bravevex.MainNavFragment
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney
import com.bravevex.utils.ConstantMethods
import com.bravevex.utils.DialogManager
import com.bravevex.utils.Utility
import app.databinding.ProgressListBinding
import app.rewards.RewardsViewModel
import java.util.Locale

class CashbackTabFragment : MainNavFragment(), SendMoneyCallback {
    lateinit var binding: ProgressListBinding
    lateinit var sessionHelper: DialogManager
    val viewModel by lazy { ViewModelProvider(this)[RewardsViewModel::class.java] }
    private lateinit var cashbackAdapter: CashbackAdapter
    private var cashbackList = ArrayList<ResponseSendMoney>()
    private lateinit var layoutManager: LinearLayoutManager


    /**
     * Paging flags read through the fragment reference; the cashback observer clears isLoadingPage
     * when a later page answers and sets isLastPage once a page comes back empty.
     */
    var isLoadingPage = false
    var isLastPage = false
    /**
     * Starts at ConstantsCached.defaultIndex (0), which the observer treats as the first page: its
     * reply replaces the list instead of being appended.
     */
    var currentPage = ConstantsCached.defaultIndex


    /**
     * Assigned in onSendMoneyResponse from the dialog just built, so each new dialog replaces the
     * previous references.
     */
    private lateinit var copyButton: ImageView
    private lateinit var utrCopyButton: ImageView
    private lateinit var vpaCopyButton: ImageView
    private lateinit var shareButton: TextView
    lateinit var shareScreenLayout: RelativeLayout
    var closeButton: ImageView? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sessionHelper = DialogManager.getInstance()

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view = inflater.inflate(R.layout.fragment_cashback_tab, container, false)
        // Wraps the inflated root and four of its children; the cast needs the layout's root to be
        // a RelativeLayout or it throws ClassCastException.
        binding = ProgressListBinding(
            view as RelativeLayout,
            view.findViewById(R.id.data_not_found),
            view.findViewById(R.id.llNotFound),
            view.findViewById(R.id.recyclerView),
            view.findViewById(R.id.idPBLoading)
        )
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel?.clearLiveData()
        cashbackList.clear()
        layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.layoutManager = layoutManager

        // The adapter gets cashbackList itself; the observer edits that list in place and then
        // calls notifyDataSetChanged.
        cashbackAdapter = CashbackAdapter(cashbackList, this@CashbackTabFragment)
        binding.recyclerView.adapter = cashbackAdapter
        // loads the next page of cashback entries while scrolling
        binding.recyclerView.addOnScrollListener(CashbackScrollListener(this@CashbackTabFragment, layoutManager))

        viewModel?.visibility?.observe(viewLifecycleOwner, Observer{ status ->
            // VISIBLE (0) shows only the progress bar; any other value hides it and shows the list.
            if (status == View.VISIBLE) {
                binding.recyclerView.isVisible = false
                binding.titleText.isVisible = false
                binding.progressBar.isVisible = true
            } else {
                binding.progressBar.isVisible = false
                binding.recyclerView.isVisible = true
                binding.titleText.isVisible = false
            }
        })

        viewModel?.cashback?.observe(viewLifecycleOwner, Observer{status ->
            val userListResponse = status.responseBody
            // Example: on page 0 a reply with 10 items clears the list and adds the 10. On a later
            // page, a reply with 0 items only resets isLoadingPage and sets isLastPage.
            if (userListResponse != null) {
                binding.recyclerView.visibility = View.VISIBLE
                binding.titleText.visibility = View.GONE

                // The first page replaces the list's contents. Later pages are appended and reopen paging.
                if (currentPage == ConstantsCached.defaultIndex) {
                    cashbackList.clear()
                } else {
                    isLoadingPage = false
                }
                cashbackList.addAll(userListResponse.myCashback)
                // The reply carries no page count, so an empty page ends paging.
                if (userListResponse.myCashback.isEmpty()) isLastPage = true
                cashbackAdapter.notifyDataSetChanged()
            } else {
                // A first-page error replaces the list with the not-found view. On later pages
                // the loaded items stay.
                if (currentPage == ConstantsCached.defaultIndex) {
                    binding.recyclerView.isVisible = false
                    binding.titleText.isVisible = true
                } else {
                    isLoadingPage = false
                }
            }
        })

    }

    override fun onSendMoneyResponse(responseSendMoney: ResponseSendMoney) {
        // Untitled dialog with a transparent background that fills the screen, sits at the bottom
        // and is not dismissed by touching outside it.
        val sendMoneyResponseDialog = Dialog(requireActivity())
        sendMoneyResponseDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        sendMoneyResponseDialog.window!!.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )
        sendMoneyResponseDialog.setContentView(R.layout.layout_transaction_status)
        sendMoneyResponseDialog.setCanceledOnTouchOutside(false)
        sendMoneyResponseDialog.window!!.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        val params = sendMoneyResponseDialog.window!!.attributes
        params.gravity = Gravity.BOTTOM
        sendMoneyResponseDialog.window!!.attributes = params
        // Nullable because findViewById can return null, hence the safe call when attaching the
        // listener.
        closeButton = sendMoneyResponseDialog.findViewById(R.id.X_btn_tran)
        closeButton?.setOnClickListener(
            DialogDismissListener(
                sendMoneyResponseDialog,
                1
            )
        )
        shareScreenLayout = sendMoneyResponseDialog.findViewById(R.id.share_screen) as RelativeLayout
        vpaCopyButton = sendMoneyResponseDialog.findViewById(R.id.vpaCopy)
        utrCopyButton = sendMoneyResponseDialog.findViewById(R.id.utrCopy)
        val utrLayout = sendMoneyResponseDialog.findViewById<RelativeLayout>(R.id.utr_layout)
        val utrNo = sendMoneyResponseDialog.findViewById<TextView>(R.id.utrNo)
        copyButton = sendMoneyResponseDialog.findViewById(R.id.transcopy)
        val raiseTransId = sendMoneyResponseDialog.findViewById<TextView>(R.id.raiseTrans_ID)
        val copyText = sendMoneyResponseDialog.findViewById<TextView>(R.id.trans_copy1)
        val utrText = sendMoneyResponseDialog.findViewById<TextView>(R.id.utrText)
        val first_no = sendMoneyResponseDialog.findViewById<TextView>(R.id.first_no)
        val nameTxt = sendMoneyResponseDialog.findViewById<TextView>(R.id.complainName)
        val dateTxt = sendMoneyResponseDialog.findViewById<TextView>(R.id.date_tran)
        val ruppeeTxt = sendMoneyResponseDialog.findViewById<TextView>(R.id.rupee1)
        val statusInfoTxt = sendMoneyResponseDialog.findViewById<TextView>(R.id.debited_from)
        val bankStatusIcon = sendMoneyResponseDialog.findViewById<ImageView>(R.id.back_url)
        val transactionStatusTxt = sendMoneyResponseDialog.findViewById<TextView>(R.id.status_text)
        val transactionStatusIcon = sendMoneyResponseDialog.findViewById<ImageView>(R.id.status_icon)
        val transactionVpaId = sendMoneyResponseDialog.findViewById<TextView>(R.id.vpa_id)
        val tranRaiseComplain = sendMoneyResponseDialog.findViewById<TextView>(R.id.tran_raise_complain)
        val payAgacsain = sendMoneyResponseDialog.findViewById<TextView>(R.id.pay_again)
        val transactionStatusInfoTxt =
            sendMoneyResponseDialog.findViewById<TextView>(R.id.debited_from_txt)
        val rLayout = sendMoneyResponseDialog.findViewById<RelativeLayout>(R.id.rl_transaction_ayout)
        shareButton = sendMoneyResponseDialog.findViewById(R.id.btn_share_status)
        // Fixed layout for this dialog: VPA copy shown, pay-again and the UTR row hidden, share
        // area set to 540 dp.
        vpaCopyButton.visibility = View.VISIBLE
        payAgacsain.visibility = View.GONE
        utrLayout.visibility = View.GONE
        val buttonLayoutParams = shareScreenLayout.layoutParams
        buttonLayoutParams.height = Utility.dpToPx(540,  requireContext())
        shareScreenLayout.layoutParams = buttonLayoutParams
        // Shown before the listeners and texts are set; the views update while the dialog is on
        // screen.
        sendMoneyResponseDialog.show()




        //copy UTR
        utrCopyButton.setOnClickListener( CopyTextClickListener(this@CashbackTabFragment,utrNo ,  utrText, 3))
        // copy transaction ID
        copyButton.setOnClickListener(CopyClickListener(this@CashbackTabFragment, raiseTransId, copyText, 3))
        // Each listener gets this fragment and an action code; the VPA copy listener also receives
        // the response being shown.
        shareButton.setOnClickListener(FragmentClickDispatcher(this@CashbackTabFragment, 16))
        vpaCopyButton.setOnClickListener(MultiActionClickListener(8, this@CashbackTabFragment, responseSendMoney))

        // Cashback is a credit, so the amount gets a plus sign and the green colour, and the
        // account label uses the credited_into string.
        ruppeeTxt.text = "+ ₹ " + responseSendMoney.amount
        ruppeeTxt.setTextColor(requireActivity().getColor(R.color.greentext))
        dateTxt.text = ConstantMethods.formatDate(
            responseSendMoney.transactionTimestamp,
            "MMM dd , hh:mm a",
            ""
        )
        nameTxt.text = "Cashback Earned"
        first_no.background = requireActivity().resources.getDrawable(R.drawable.cashback_img)

        // Missing payer VPA or bank shows "--"; without a bank the bank icon is also hidden.
        if (responseSendMoney.payerVpa!=null){ transactionVpaId.text=responseSendMoney.payerVpa}
        else{transactionVpaId.text="--"}
        if (responseSendMoney.payerBank != null) {
            statusInfoTxt.text =
                responseSendMoney.payerBank + " - " + responseSendMoney.getAccountNumberForDisplayinCompaint(
                    4
                )
        } else {
            statusInfoTxt.text = "--"
            bankStatusIcon.visibility = View.INVISIBLE
        }
        transactionStatusInfoTxt.text = resources.getString(R.string.credited_into)
        raiseTransId.text = responseSendMoney.gatewayTransactionId
        utrNo.text = responseSendMoney.gatewayReferenceId
        // Logo URL is the banklogourl string followed by the payer bank code and ".png"; Glide
        // shows banklogo while loading and if the load fails.
        var imgURL = ""
        imgURL = requireActivity().resources.getString(R.string.banklogourl)
        imgURL += responseSendMoney.payerBankCode + ".png"
        Glide.with(requireActivity()).load(imgURL).placeholder(R.drawable.banklogo).error(R.drawable.banklogo).into(bankStatusIcon)

        // Capitalises the gateway status, for example "SUCCESS" becomes "Success", as the default
        // status text.
        if(responseSendMoney.gatewayResponseStatus!=null) {
            val upperString: String =
                responseSendMoney.gatewayResponseStatus!!.substring(0, 1).uppercase(Locale.getDefault())+responseSendMoney.gatewayResponseStatus!!.substring(1).lowercase(Locale.getDefault())
            transactionStatusTxt.text = upperString
        }
        // The success and pending checks replace that text with fixed strings and set their icons;
        // the failure check changes only the icon, so the capitalised gateway status stays.
        if(Utility.isTransactionSuccessful(responseSendMoney)){
            transactionStatusIcon.setImageResource(R.drawable.successfull)
            transactionStatusTxt.text = resources.getString(R.string.successful)
        }
        if(Utility.isTransactionPending(responseSendMoney)){
            transactionStatusIcon.setImageResource(R.drawable.pending)
            transactionStatusTxt.text = resources.getString(R.string.pending)

        }
        if(Utility.isTransactionFailed(responseSendMoney)){
            transactionStatusIcon.setImageResource(R.drawable.error_icon_new)

        }
    }
    /**
     * Applies one View visibility constant to the four action buttons of the last dialog opened;
     * before any dialog these lateinit fields throw UninitializedPropertyAccessException.
     */
    fun setActionButtonsVisibility(value: Int) {
        shareButton.visibility = value
        copyButton.visibility = value
        utrCopyButton.visibility = value
        vpaCopyButton.visibility = value
    }

    /**
     * Holds the first-page index that currentPage starts from and returns to.
     */
    companion object ConstantsCached {
        const val defaultIndex: Int = 0
    }


}
