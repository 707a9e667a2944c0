/*
 * Shows a screen that explains UPI Lite and lets the user start activating it. onCreateView
 * inflates the layout, checks that each required child view exists and stores the ones it uses in
 * the binding field. onViewCreated reads that binding, so it must run after onCreateView. It fills
 * the list with fixed info strings, ticks the terms checkbox and wires the back, cancel and
 * activate actions. Both the activate action and the clickable part of the terms text hand off to
 * DorvoZoDialogClickListener with this fragment and a mode number, 0 or 1, while openTopUp picks
 * the next screen from MainActivity.vpaBankAccounts.
 */
package com.bravevex.dorvoZo.view

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView

import com.yesbank.yespaynext.R
import com.bravevex.MainActivity
import com.bravevex.MainNavFragment
import com.bravevex.SendMoney.payupi.model.ResponseSavePayee
import com.bravevex.utils.ConstantMethods
import com.bravevex.utils.CustomTextView
import com.bravevex.utils.Utility
import app.databinding.ContactDetailsBinding
import viewutils.ViewFinder

class ActivateDorvoZoFragment : MainNavFragment() {

    /**
     * String resource IDs for the info list. The whole array goes to IntroAdapter in
     * onViewCreated, so the order here is the order they are handed over.
     */
    private val infoTextIds = intArrayOf(
        R.string.simply_add_funds_to_enable_your_upi_lite_using_your_bank_account_upi_pin_is_mandatory_for_enabling_upi_lite,
        R.string.upi_lite_balance_is_capped_at_inr_2000_at_any_point_in_time_upi_transactions_amounting_upto_inr200_will_be_processed_without_upi_pin,
        R.string.experience_instant_payments_in_a_single_click,
        R.string.funds_debited_from_your_bank_account_towards_upi_lite_top_up_will_not_bear_any_interest,
        R.string.you_can_also_disable_upi_lite_at_any_point_in_time_on_disabling_upi_lite_funds_lying_in_upi_lite_will_be_credited_back_to_your_linked_bank_account,
        R.string.upi_transactions_will_be_processed_without_upi_pin_for_transactions_below_or_upto_200_inr
    )

    /**
     * Pops the back stack down to HomePageFragment and keeps that entry (inclusive false), so
     * every screen above home is dropped in one step. The labelText click uses this too.
     */
    override fun navigateBack() {
        ViewFinder.navController(this).popBackStack(R.id.HomePageFragment, false)
    }

    /**
     * Assigned only in onCreateView, after every required view is found. Reading it before then
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ContactDetailsBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_activate_upi_lite, container, false)
        // Each required child view is looked up in turn; missingId names the one being checked
        var missingId = R.id.backBtn
        val backBtn = ViewFinder.findChildViewById(view, R.id.backBtn) as ImageView?
        if (backBtn != null) {
            missingId = R.id.cbAgreeTerm
            val cbAgreeTerm = ViewFinder.findChildViewById(view, R.id.cbAgreeTerm) as AppCompatCheckBox?
            if (cbAgreeTerm != null) {
                missingId = R.id.llCbAgree
                // This container and the other views checked only with "!= null" are not kept in
                // the binding, but a missing one still stops inflation with the exception below.
                if ((ViewFinder.findChildViewById(view, R.id.llCbAgree) as LinearLayout?) != null) {
                    missingId = R.id.llCta
                    if ((ViewFinder.findChildViewById(view, R.id.llCta) as LinearLayout?) != null) {
                        missingId = R.id.llGiftVoucherHeader
                        if ((ViewFinder.findChildViewById(view, R.id.llGiftVoucherHeader) as RelativeLayout?) != null) {
                            missingId = R.id.llTop
                            if ((ViewFinder.findChildViewById(view, R.id.llTop) as LinearLayout?) != null) {
                                missingId = R.id.recyclerView
                                val recyclerView = ViewFinder.findChildViewById(view, R.id.recyclerView) as RecyclerView?
                                if (recyclerView != null) {
                                    missingId = R.id.tvActivateDorvoZo
                                    val tvActivateDorvoZo = ViewFinder.findChildViewById(view, R.id.tvActivateDorvoZo) as CustomTextView?
                                    if (tvActivateDorvoZo != null) {
                                        missingId = R.id.tvAgreeTerms
                                        val tvAgreeTerms = ViewFinder.findChildViewById(view, R.id.tvAgreeTerms) as CustomTextView?
                                        if (tvAgreeTerms != null) {
                                            missingId = R.id.tvCancel
                                            val tvCancel = ViewFinder.findChildViewById(view, R.id.tvCancel) as CustomTextView?
                                            if (tvCancel != null) {
                                                missingId = R.id.tvHeader
                                                if ((ViewFinder.findChildViewById(view, R.id.tvHeader) as CustomTextView?) != null) {
                                                    missingId = R.id.tvTitle
                                                    if ((ViewFinder.findChildViewById(view, R.id.tvTitle) as CustomTextView?) != null) {
                                                        // Assumes the layout root is a RelativeLayout; any
                                                        // other root type throws ClassCastException here.
                                                        val root = view as RelativeLayout
                                                        // Only seven views are passed on; everything
                                                        // onViewCreated touches must come from this binding.
                                                        binding = ContactDetailsBinding(
                                                            root,
                                                            backBtn,
                                                            cbAgreeTerm,
                                                            recyclerView,
                                                            tvCancel,
                                                            tvAgreeTerms,
                                                            tvActivateDorvoZo
                                                        )
                                                        return root
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and missingId then holds that view's ID.
        // getResourceName gives the "package:id/name" form, so the message names the missing view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as MainActivity).applyStatusBarTheme("blue")

        // Runs on every view creation with a null second argument, before any listener is wired.
        Utility.unbindDeviceFromAccounts(requireContext(), null)

        binding.recyclerView.adapter = IntroAdapter(infoTextIds)
        binding.checkBox.setOnCheckedChangeListener { _, isChecked ->

        }
        // The box starts ticked each time the view is created, so the activate action proceeds
        // unless the user unticks it.
        binding.checkBox.isChecked = true

        // Pops a single entry, unlike navigateBack, which unwinds all the way to HomePageFragment.
        binding.icon.setOnClickListener {
            ViewFinder.navController(this).popBackStack()
        }

        binding.labelText.setOnClickListener {
            navigateBack()
        }

        // Mode 0 goes to the dialog listener only while the box is ticked; otherwise a long toast
        // asks the user to agree first.
        binding.actionText.setOnClickListener {
            if (binding.checkBox.isChecked) DorvoZoDialogClickListener(this, 0).onClick(it)

            else Toast.makeText(
                requireActivity(),
                "Agree Terms and conditions",
                Toast.LENGTH_LONG
            ).show()
        }

        // Only part of this localized text becomes clickable; the offsets below choose which part.
        val content = SpannableString(getString(R.string.i_agree_to_terms_and_conditions))
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(textView: View) {
                // Mode 1 is used for the terms link, as opposed to mode 0 for the activate action.
                DorvoZoDialogClickListener(this@ActivateDorvoZoFragment, 1).onClick(textView)
            }
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Drops the default link underline. Colour and bold face are reapplied on each
                // draw.
                ds.isUnderlineText = false
                ds.color = activity!!.getColor(R.color.purple_500)
                ds.typeface = Typeface.create("Arial", Typeface.BOLD)
            }
        }
        // A stored "userLang" of "hi" makes characters 4 to 19 clickable (the end index 20 is
        // exclusive). Any other value, including a missing preference, makes characters 11 to 28
        // clickable. If the string is shorter than the end index, setSpan throws
        // IndexOutOfBoundsException.
        if (Utility.getPrefString(activity, "userLang") == "hi") {
            content.setSpan(clickableSpan, 4, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else {
            content.setSpan(clickableSpan, 11, 29, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        binding.valueText.setText(content, TextView.BufferType.SPANNABLE)
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan. The
        // transparent highlight hides the tint shown while the span is pressed.
        binding.valueText.movementMethod = LinkMovementMethod.getInstance()
        binding.valueText.highlightColor = Color.TRANSPARENT
    }

    fun openTopUp(){
        // UPI Lite needs a linked account whose bank supports it (UPI spec 2.24), as DorvoZoDialogClickListener judges
        val navEntry = MainActivity.vpaBankAccounts?.filter { it.account?.versionsSupportedCSV?.contains("2.24") == true }
        // With no such account the user goes to the add-bank screen. Otherwise the pay-amount
        // screen opens with a "dorvoZo" payee named "Initial Top up".
        if (navEntry.isNullOrEmpty()) {
            val lastMessage = ConstantMethods.lastMessage
            ViewFinder.navController(this).navigate(
                ActivateDorvoZoToDorvoZoAddBankDirections()
            )
        } else {
            // A fresh payee with only the type and nickname set. The pay-amount screen receives it
            // as its navigation argument.
            val payeeData = ResponseSavePayee()
            payeeData.payeeType  = "dorvoZo"
            payeeData.nickName = "Initial Top up"
            ViewFinder.navController(this).navigate(
                ActivateDorvoZoToUpiPayAmountDirections(payeeData)
            )
        }

    }

}
