/*
 * Builds a form for creating or modifying an auto-load mandate: three amount fields (initial
 * top-up, threshold, auto-load amount), each paired with a preset-chip list driven by an
 * AmountAdapter, plus start and end dates, bank details and a terms checkbox. onCreate attaches
 * observers to MandateViewModel's LiveData, onCreateView finds every view and builds
 * PaymentFormBinding by hand, and onViewCreated wires text watchers, adapters and the visibility
 * for the chosen mode. Each watcher checks the typed amount against limits in
 * MainActivity.loginPasscodeResponse.parameters, shows or hides an error text, syncs the matching
 * chip, then calls updateProceedButton, which enables the proceed control only when no error
 * shows. The adapters must exist before any setText or onSelected call, because the watchers use
 * those lateinit adapters.
 */
package com.bravevex.dorvoZo.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.accounts.ClickDispatcher as CardClickDispatcher
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.yesbank.yespaynext.R
import com.bravevex.MainActivity
import com.bravevex.MainNavFragment
import com.bravevex.giftVoucher.view.AmountAdapter
import com.bravevex.utils.DialogManager
import com.bravevex.utils.ConstantMethods
import com.bravevex.utils.CustomEdittext
import com.bravevex.utils.CustomTextView
import com.bravevex.utils.Utility
import com.bravevex.utils.OverlayActionListener
import com.bravevex.HelpAndSupport.view.ClickDispatchListener
import com.bravevex.Billpayments.ElectricityBills.view.FragmentResponseHandler
import com.bravevex.giftVoucher.view.AmountChangeListener
import app.databinding.PaymentFormBinding
import app.listener.brand.ClickDispatcher
import dorvozo.mandate.MandateViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Acts as the AmountChangeListener for all three chip adapters (onSelected, onItemRemoved) and as
 * an OverlayActionListener (onItemSelected).
 */
class SetAutoLoadFragment : MainNavFragment(), AmountChangeListener , OverlayActionListener {

    /**
     * Only request id 102 does anything: it pops back to HomePageFragment and keeps that
     * destination on the stack (inclusive = false). Other ids are ignored.
     */
    override fun onItemSelected(requestId: Int) {
        if (requestId == 102) {
            findNavController().popBackStack(R.id.HomePageFragment, false)
        }
    }

    /**
     * Assigned in onCreateView. Every later method reads it, so touching it before the view exists
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: PaymentFormBinding

    /**
     * Preset values shown as chips. The last entry, "Custom", is also the fallback chip when the
     * typed text matches no preset, e.g. typing "750" selects index 3. Matching is by exact
     * string, so "500.0" does not select the "500" chip.
     */
    private var initialTopUpAmounts = ArrayList<String>(listOf("200", "500", "1000", "Custom"))
    private var thresholdAmounts = ArrayList<String>(listOf("100", "200", "500", "Custom"))
    private var autoLoadAmounts = ArrayList<String>(listOf("500", "1000", "1500", "Custom"))

    /**
     * Created lazily on first access and scoped to this fragment, so the observers in onCreate and
     * later calls share one instance.
     */
    val viewModel by lazy { ViewModelProvider(this)[MandateViewModel::class.java] }
    private val preferences: DialogManager = DialogManager.getInstance()
    val args: SetAutoLoadFragmentArgs by navArgs()

    /**
     * Created in onViewCreated after the watchers are registered but before any code sets text,
     * since every watcher calls selectedIndex and notifyDataSetChanged on these.
     */
    private lateinit var initialTopUpAdapter: AmountAdapter
    private lateinit var thresholdAdapter: AmountAdapter
    private lateinit var autoLoadAmountAdapter: AmountAdapter

    /**
     * First-execution amount shown in thirdText and inserted into the eleventhText note. It is set
     * to "1" when the entered auto-load amount can't be used, and to "0" when that field is
     * emptied.
     */
    var selectedTopUpAmount: String = ""

    /**
     * Observers are tied to the fragment's own lifecycle, not the view's, so each is registered
     * once per fragment instance. Each receives this fragment plus a flag or code (DEFAULT_FLAG, 1
     * or 27).
     */
    override fun onCreate(b: Bundle?) {
        super.onCreate(b)
        viewModel.loading.observe (this, MandateObserver (this, DEFAULT_FLAG))
        viewModel.mandateCreated.observe (this, ToastObserver (this, DEFAULT_FLAG))
        viewModel.updateError.observe (this, SetAutoLoadResultObserver (this, DEFAULT_FLAG))
        viewModel.sendMoneyError.observe (this, FragmentResponseHandler (this, 27))
        viewModel.updateSuccess.observe (this, MandateObserver (this, 1))
        viewModel.fetchError.observe (this, ToastObserver (this, 1))
        viewModel.revokeError.observe (this, SetAutoLoadResultObserver (this, 1))
    }

    /**
     * Inflates without attaching to the container (attachToRoot = false). The navigation host adds
     * the returned root itself.
     */
    override fun onCreateView (inflater: LayoutInflater, cont: ViewGroup?, savedInstanceState: Bundle?) : View {
        val view = inflater.inflate(R.layout.fragment_set_auto_load, cont, false)
        // Every required child must be present, otherwise the missing id is reported
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        val backBtn = ViewBindings.findChildViewById<ImageView>(view, R.id.backBtn) ?: missingView(R.id.backBtn)
        val btnProceedToSetAutoTopUp = ViewBindings.findChildViewById<CustomTextView>(view, R.id.btnProceedToSetAutoTopUp)
            ?: missingView(R.id.btnProceedToSetAutoTopUp)
        val cbAgreeTerm = ViewBindings.findChildViewById<AppCompatCheckBox>(view, R.id.cbAgreeTerm) ?: missingView(R.id.cbAgreeTerm)
        // The result is discarded; the lookup only ensures this view exists, and a missing one
        // fails the same way as the rest.
        ViewBindings.findChildViewById<MaterialCardView>(view, R.id.cvAmountForInitialTopUp) ?: missingView(R.id.cvAmountForInitialTopUp)
        val cvBankDetailsNote = ViewBindings.findChildViewById<MaterialCardView>(view, R.id.cvBankDetailsNote)
            ?: missingView(R.id.cvBankDetailsNote)
        val cvEndDate = ViewBindings.findChildViewById<MaterialCardView>(view, R.id.cvEndDate) ?: missingView(R.id.cvEndDate)
        val cvSetAutoLoadAmount = ViewBindings.findChildViewById<MaterialCardView>(view, R.id.cvSetAutoLoadAmount)
            ?: missingView(R.id.cvSetAutoLoadAmount)
        ViewBindings.findChildViewById<MaterialCardView>(view, R.id.cvSetThreshold) ?: missingView(R.id.cvSetThreshold)
        val cvStartDate = ViewBindings.findChildViewById<MaterialCardView>(view, R.id.cvStartDate) ?: missingView(R.id.cvStartDate)
        val divider = ViewBindings.findChildViewById<View>(view, R.id.divider) ?: missingView(R.id.divider)
        val etInitialTopUp = ViewBindings.findChildViewById<CustomEdittext>(view, R.id.etInitialTopUp) ?: missingView(R.id.etInitialTopUp)
        val etSetAutoLoadAmount = ViewBindings.findChildViewById<CustomEdittext>(view, R.id.etSetAutoLoadAmount)
            ?: missingView(R.id.etSetAutoLoadAmount)
        val etSetThreshold = ViewBindings.findChildViewById<CustomEdittext>(view, R.id.etSetThreshold) ?: missingView(R.id.etSetThreshold)
        val fullscreenLoader = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fullscreenLoader)
            ?: missingView(R.id.fullscreenLoader)
        val icBank = ViewBindings.findChildViewById<ImageView>(view, R.id.icBank) ?: missingView(R.id.icBank)
        val icUpiCircleYespayNext = ViewBindings.findChildViewById<ImageView>(view, R.id.icUpiCircleYespayNext)
            ?: missingView(R.id.icUpiCircleYespayNext)
        val llAcceptTermsCondition = ViewBindings.findChildViewById<LinearLayout>(view, R.id.llAcceptTermsCondition)
            ?: missingView(R.id.llAcceptTermsCondition)
        val llAmountForInitialTopUp = ViewBindings.findChildViewById<LinearLayout>(view, R.id.llAmountForInitialTopUp)
            ?: missingView(R.id.llAmountForInitialTopUp)
        val llNote = ViewBindings.findChildViewById<LinearLayout>(view, R.id.llNote) ?: missingView(R.id.llNote)
        val rlBankLayout = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rlBankLayout) ?: missingView(R.id.rlBankLayout)
        ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rlHeader) ?: missingView(R.id.rlHeader)
        // The layout's root must be a RelativeLayout, otherwise this cast throws
        // ClassCastException.
        val root = view as RelativeLayout
        val rvInitialTopUp = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rvInitialTopUp) ?: missingView(R.id.rvInitialTopUp)
        val rvSetAutoLoadAmount = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rvSetAutoLoadAmount)
            ?: missingView(R.id.rvSetAutoLoadAmount)
        val rvSetThreshold = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rvSetThreshold) ?: missingView(R.id.rvSetThreshold)
        val tvAcceptTermsCondition = ViewBindings.findChildViewById<CustomTextView>(view, R.id.tvAcceptTermsCondition)
            ?: missingView(R.id.tvAcceptTermsCondition)
        val tvAmount = ViewBindings.findChildViewById<CustomTextView>(view, R.id.tvAmount) ?: missingView(R.id.tvAmount)
        val tvBankName = ViewBindings.findChildViewById<CustomTextView>(view, R.id.tvBankName) ?: missingView(R.id.tvBankName)
        val tvBankType = ViewBindings.findChildViewById<CustomTextView>(view, R.id.tvBankType) ?: missingView(R.id.tvBankType)
        val tvEndDate = ViewBindings.findChildViewById<CustomTextView>(view, R.id.tvEndDate) ?: missingView(R.id.tvEndDate)
        val tvErrorInitialTopUp = ViewBindings.findChildViewById<CustomTextView>(view, R.id.tvErrorInitialTopUp)
            ?: missingView(R.id.tvErrorInitialTopUp)
        val tvErrorSetAutoLoadAmount = ViewBindings.findChildViewById<CustomTextView>(view, R.id.tvErrorSetAutoLoadAmount)
            ?: missingView(R.id.tvErrorSetAutoLoadAmount)
        val tvErrorSetThreshold = ViewBindings.findChildViewById<CustomTextView>(view, R.id.tvErrorSetThreshold)
            ?: missingView(R.id.tvErrorSetThreshold)
        val tvMandateDorvoZo = ViewBindings.findChildViewById<CustomTextView>(view, R.id.tvMandateDorvoZo)
            ?: missingView(R.id.tvMandateDorvoZo)
        val tvNote1 = ViewBindings.findChildViewById<CustomTextView>(view, R.id.tvNote1) ?: missingView(R.id.tvNote1)
        val tvNote2 = ViewBindings.findChildViewById<CustomTextView>(view, R.id.tvNote2) ?: missingView(R.id.tvNote2)
        val tvStartDate = ViewBindings.findChildViewById<CustomTextView>(view, R.id.tvStartDate) ?: missingView(R.id.tvStartDate)
        val tvTitle = ViewBindings.findChildViewById<CustomTextView>(view, R.id.tvTitle) ?: missingView(R.id.tvTitle)
        // Arguments are positional, so their order must match PaymentFormBinding's constructor
        // exactly. root is passed both first and as the twentieth argument.
        binding = PaymentFormBinding(
            root,
            backBtn,
            btnProceedToSetAutoTopUp,
            cbAgreeTerm,
            cvBankDetailsNote,
            cvEndDate,
            cvSetAutoLoadAmount,
            cvStartDate,
            divider,
            etInitialTopUp,
            etSetAutoLoadAmount,
            etSetThreshold,
            fullscreenLoader,
            icBank,
            icUpiCircleYespayNext,
            llAcceptTermsCondition,
            llAmountForInitialTopUp,
            llNote,
            rlBankLayout,
            root,
            rvInitialTopUp,
            rvSetAutoLoadAmount,
            rvSetThreshold,
            tvAcceptTermsCondition,
            tvAmount,
            tvBankName,
            tvBankType,
            tvEndDate,
            tvErrorInitialTopUp,
            tvErrorSetAutoLoadAmount,
            tvErrorSetThreshold,
            tvMandateDorvoZo,
            tvNote1,
            tvNote2,
            tvStartDate,
            tvTitle
        )
        return root
    }

    /**
     * Text is built by concatenating the currency symbol with amounts and bank names, which is why
     * the lint check is suppressed.
     */
    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, b: Bundle?) {
        super.onViewCreated(view, b)
        (activity as MainActivity).applyStatusBarTheme("white")
        binding.firstImage.setOnClickListener (ClickDispatcher(this, 24))

        (binding.sixthView as CustomEdittext).addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Uses the dark rupee icon while the field has text. The else branch below
                // restores the light one when it is emptied.
                if (!s.isNullOrEmpty() && s.isNotEmpty()) (binding.sixthView as CustomEdittext).setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.baseline_currency_rupee_black_24, 0, 0, 0)

                if (!s.isNullOrEmpty()) {
                    // The limit is read on every keystroke, so a changed parameter takes effect at
                    // once. With a max of 2000, typing 2500 or 0 shows "1 to 2000" in seventhText,
                    // while 1500 hides it.
                    val maxAmount = Utility.parseDoubleSafe(MainActivity.loginPasscodeResponse.parameters.max_WALLET_LOAD_AMOUNT)
                    val enteredAmount = Utility.parseDoubleSafe(s.toString())
                    (binding.seventhText).let { tv ->
                        if (enteredAmount > maxAmount || enteredAmount == 0.0) {
                            tv.text = getString(R.string.enter_amount_between_value, "1", Utility.formatDecimal(maxAmount))
                            tv.visibility = VISIBLE
                        } else tv.visibility = GONE
                    }

                    // indexOf gives -1 for non-preset text, which takes the last ("Custom") index
                    // instead.
                    val index = initialTopUpAmounts.indexOf(s.toString()).takeIf { it != -1 } ?: (initialTopUpAmounts.size - 1)
                    initialTopUpAdapter.apply { selectedIndex = index; notifyDataSetChanged() }

                } else {
                    binding.seventhText.visibility = GONE
                    (binding.sixthView as CustomEdittext).setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.baseline_currency_rupee_light_blue_24, 0, 0, 0)
                }

                // Runs on both branches so that clearing the field also disables the proceed
                // control.
                updateProceedButton()
            }
            override fun afterTextChanged(s: android.text.Editable?) {}
        })

        (binding.secondTextField as CustomEdittext).addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!s.isNullOrEmpty() && s.isNotEmpty()) (binding.secondTextField as CustomEdittext).setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.baseline_currency_rupee_black_24, 0, 0, 0)

                if (!s.isNullOrEmpty()) {
                    val maxAmount = Utility.parseDoubleSafe(MainActivity.loginPasscodeResponse.parameters.max_WALLET_LOAD_AMOUNT)
                    val autoLoadAmount = Utility.parseDoubleSafe(MainActivity.loginPasscodeResponse.parameters.ypnxt_MAX_AUTO_TOPUP_THRESHOLD)
                    val enteredAmount = Utility.parseDoubleSafe(s.toString())

                    // Outside 1..limit shows an error. For example, with a limit of 2000, typing
                    // 3000 shows "1 to 2000" in ninthText.
                    if (enteredAmount > autoLoadAmount || enteredAmount == 0.0) {
                        (binding.ninthText).apply {
                            text = getString(R.string.enter_amount_between_value, "1", Utility.formatDecimal(autoLoadAmount))
                            visibility = VISIBLE
                        }
                    } else {
                        binding.ninthText.visibility = GONE
                        val toLoadAmount = (binding.firstTextField as CustomEdittext).text
                        // A valid threshold resets a non-empty auto-load field to max minus
                        // threshold, e.g. max 5000 and threshold 1000 give 4000. That setText
                        // re-runs the auto-load watcher, which validates the new value. An empty
                        // auto-load field is left alone.
                        if (!toLoadAmount.isNullOrEmpty()) (binding.firstTextField as CustomEdittext).setText (Utility.formatDecimal(maxAmount - enteredAmount).toString())
                    }

                    // Same exact-match chip sync as the initial top-up field, with "Custom" as the
                    // fallback.
                    val index = thresholdAmounts.indexOf(s.toString()).takeIf { it != -1 } ?: (thresholdAmounts.size - 1)
                    thresholdAdapter.apply { selectedIndex = index; notifyDataSetChanged() }

                } else {
                    binding.ninthText.visibility = GONE
                    (binding.secondTextField as CustomEdittext).setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.baseline_currency_rupee_light_blue_24, 0, 0, 0)
                }

                updateProceedButton()
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        (binding.firstTextField as CustomEdittext).addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!s.isNullOrEmpty() && s.isNotEmpty()) (binding.firstTextField as CustomEdittext).setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.baseline_currency_rupee_black_24, 0, 0, 0)

                if (!s.isNullOrEmpty()) {
                    val maxAmount = Utility.parseDoubleSafe(MainActivity.loginPasscodeResponse.parameters.max_WALLET_LOAD_AMOUNT)
                    val autoLoadAmount = Utility.parseDoubleSafe(MainActivity.loginPasscodeResponse.parameters.ypnxt_MAX_AUTO_TOPUP_THRESHOLD)
                    val enteredThreshold = Utility.parseDoubleSafe((binding.secondTextField as CustomEdittext).text.toString())
                    // The cap is max minus threshold, or max minus the threshold limit when the
                    // threshold exceeds that limit. For example, max 5000, limit 2000 and
                    // threshold 3000 give 3000, while threshold 1000 gives 4000.
                    val note = if (enteredThreshold > autoLoadAmount) maxAmount - autoLoadAmount else maxAmount - enteredThreshold
                    val enteredAmount = Utility.parseDoubleSafe(s.toString())

                    // eleventhText is made VISIBLE only by the create branch when isInitialTopUp
                    // is false, so the first-execution amount is tracked only in that mode.
                    if (binding.eleventhText.visibility == VISIBLE) {
                        // The first execution uses the entered amount only while it stays within the wallet limits
                        val walletBalance = args.autoLiteData.walletBalance.toString().toDoubleOrNull()
                        val threshold = (binding.secondTextField as CustomEdittext).text.toString().toDoubleOrNull()
                        val entered = s.toString().toDoubleOrNull()
                        val maxLoad = MainActivity.loginPasscodeResponse.parameters.max_WALLET_LOAD_AMOUNT.toDoubleOrNull()
                        // Any unparseable value, or a wallet balance above the threshold, gives
                        // "1". Otherwise the entered amount is used only if entered plus balance
                        // stays within maxLoad. For example, balance 300, threshold 500, entry
                        // 1000 and max 2000: 1300 ≤ 2000, so "1000" is used. With balance 600 the
                        // result is "1".
                        val amount: String = if (walletBalance == null || threshold == null || entered == null || maxLoad == null) "1"
                        else if (walletBalance > threshold) "1"
                        else if (!(entered + walletBalance <= maxLoad)) "1"
                        else s.toString()

                        selectedTopUpAmount = amount
                        binding.thirdText.setText(ConstantMethods.currencySymbol + selectedTopUpAmount)
                        // updateNoteText reads thirdText, so thirdText must be set first, as done
                        // on the line above.
                        updateNoteText()
                    }

                    // An amount above the cap or equal to zero is an error. When the cap is 1 or
                    // less the amt_validation message is shown instead of a range, because "1 to
                    // 1" or a negative upper bound would not read as a range.
                    if (enteredAmount > note || enteredAmount == 0.0) (binding.eighthText).apply {
                        text = if (note <= 1.0) {
                            getString(R.string.amt_validation, Utility.formatDecimal(note))
                        } else {
                            getString(R.string.enter_amount_between_value, "1", Utility.formatDecimal(note))
                        }
                        visibility = VISIBLE
                    }
                    else binding.eighthText.visibility = GONE

                    val index = autoLoadAmounts.indexOf(s.toString()).takeIf { it != -1 } ?: (autoLoadAmounts.size - 1)
                    autoLoadAmountAdapter.apply { selectedIndex = index; notifyDataSetChanged() }

                } else {
                    // Clearing the field resets the first-execution amount to "0" and refreshes
                    // the note to match.
                    if (binding.eleventhText.visibility == VISIBLE) {
                        selectedTopUpAmount = "0"
                        binding.thirdText.setText(ConstantMethods.currencySymbol + selectedTopUpAmount)
                        updateNoteText()
                    }
                    binding.eighthText.visibility = GONE
                    (binding.firstTextField as CustomEdittext).setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.baseline_currency_rupee_light_blue_24, 0, 0, 0)
                }

                updateProceedButton()
            }
            override fun afterTextChanged(s: android.text.Editable?) {}
        })

        // The second number (1, 2, 3) matches the ids that onSelected switches on, so picking a
        // chip writes into the matching field.
        initialTopUpAdapter = AmountAdapter(initialTopUpAmounts, this, 1, 1, 0, R.color.textBlueColor)
        binding.recyclerView.apply { this.adapter = initialTopUpAdapter }

        thresholdAdapter = AmountAdapter(thresholdAmounts, this, 1, 2, 0, R.color.textBlueColor)
        (binding.thirdGroup as RecyclerView).apply { this.adapter = thresholdAdapter }

        autoLoadAmountAdapter = AmountAdapter(autoLoadAmounts, this, 1, 3, 0, R.color.textBlueColor)
        (binding.secondGroup as RecyclerView).apply { this.adapter = autoLoadAmountAdapter }

        (binding.secondView as MaterialCardView).setOnClickListener (CardClickDispatcher(this, 21))

        // A non-null orgMandateId means an existing mandate is being modified. Its stored values
        // are loaded into the fields, which fires the watchers and the validation.
        if (args.autoLiteData.orgMandateId != null) {
            ((binding.fourteenthText)).text = getString(R.string.modify_auto_load)
            (binding.secondTextField as CustomEdittext).setText(Utility.formatDecimal(Utility.parseDoubleSafe(args.autoLiteData.thresholdValue)).toString())
            (binding.firstTextField as CustomEdittext).setText(Utility.formatDecimal(Utility.parseDoubleSafe(args.autoLiteData.autoLiteTopUp)).toString())
            (binding.thirteenthText).text = (Utility.convertDateFormat(args.autoLiteData.startDate, "yyyy-MM-dd", "dd/MM/yyyy"))
            (binding.sixthText).text = (Utility.convertDateFormat(args.autoLiteData.endDate, "yyyy-MM-dd", "dd/MM/yyyy"))
            (binding.fourthView).visibility = (GONE)
            (binding.fifthView).visibility = (GONE)
            (binding.firstText).text = getString(R.string.save_changes_lite)
            // Recomputes after all fields have been filled, since each watcher call only saw a
            // partly filled form.
            updateProceedButton()

        } else {
            (binding.fourteenthText).text = getString(R.string.set_auto_load)
            (binding.secondLayout).visibility = if (args.autoLiteData.isInitialTopUp) VISIBLE else GONE
            (binding.firstLayout).visibility = if (args.autoLiteData.isInitialTopUp) VISIBLE else GONE
            (binding.firstContainer).visibility = if (args.autoLiteData.isInitialTopUp) GONE else VISIBLE
            (binding.firstGroup).visibility = if (args.autoLiteData.isInitialTopUp) GONE else VISIBLE
            (binding.fifthView).visibility = if (args.autoLiteData.isInitialTopUp) INVISIBLE else VISIBLE
            (binding.firstText).text = getString(if (args.autoLiteData.isInitialTopUp) R.string.set_auto_top_up_for_lite else R.string.proceed_to_set_auto_top_up)
            (binding.eleventhText).visibility = if (args.autoLiteData.isInitialTopUp) GONE else VISIBLE
            (binding.twelfthText).visibility = if (args.autoLiteData.isInitialTopUp) VISIBLE else GONE

            // Selects the first preset of each list. The currency symbol is stripped again in
            // onSelected. With the order 1, 2, 3 the auto-load amount 500 is validated against
            // threshold 100, e.g. against a cap of 4900 when the max is 5000.
            onSelected(1, ConstantMethods.currencySymbol + initialTopUpAmounts[0]) // Explicitly set for initial value
            onSelected(2, ConstantMethods.currencySymbol + thresholdAmounts[0]) // Explicitly set for initial value
            onSelected(3, ConstantMethods.currencySymbol + autoLoadAmounts[0]) // Explicitly set for initial value
            (binding.thirteenthText).text = (Utility.formatCurrentDate("dd/MM/yyyy"))
            // The end date is today plus the configured expiry period in days. Calendar.add rolls
            // over months and years, so 365 days from 01/03 lands in March of the next year.
            val toBeAdd = Utility.parseIntSafe(MainActivity.loginPasscodeResponse.parameters.ypnxt_AUTO_TOPUP_EXPIRY_PERIOD)
            val calendar = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, toBeAdd) }
            (binding.sixthText).text = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(calendar.time)

            // By this point onSelected(3) has already set thirdText through the watcher, so the
            // note shows the current first-execution amount.
            if ((binding.eleventhText).visibility == VISIBLE) updateNoteText()

            // In initial top-up mode this note shows the maximum wallet load instead of the
            // first-execution note.
            if ((binding.twelfthText).visibility == VISIBLE) {
                val amount = ConstantMethods.currencySymbol + MainActivity.loginPasscodeResponse.parameters.max_WALLET_LOAD_AMOUNT
                val colorString = getString(R.string.color_note)
                val noteString = getString(R.string.note_for_autoload_register_user, amount)
                // A bold red label is prepended to the note. Html.fromHtml with flag 0 uses the
                // legacy parsing mode and turns the markup into styled text.
                val formattedText = "<b><font color='#D61512'>$colorString </font></b>"
                ((binding.twelfthText)).text = Html.fromHtml(formattedText + noteString, 0)
            }
            updateProceedButton()
        }

        (binding.tenthText).text = ConstantMethods.currencySymbol + MainActivity.loginPasscodeResponse.parameters.max_WALLET_LOAD_AMOUNT
        // the UPI Lite account, or before UPI Lite is on (the initial top-up) an account whose bank offers it (2.24)
        val item = ConstantMethods.getDorvoZoAccounts().firstOrNull()
            ?: MainActivity.vpaBankAccounts?.firstOrNull { it.account?.versionsSupportedCSV?.contains("2.24") == true }

        // If no account is found, the bank views keep their layout defaults and the proceed
        // control gets no click listener.
        item?.let {
            // The logo URL is a base string resource followed by the bank code and ".png". Glide
            // shows ic_bank while loading and if the load fails.
            val imageUrl = requireContext().resources.getString(R.string.banklogourl) + it.account.bankCode + ".png"
            Glide.with(requireContext())
                .load(imageUrl)
                .placeholder(R.drawable.ic_bank)
                .error(R.drawable.ic_bank)
                .into(binding.secondImage)
            (binding.fourthText).text = "${it.account.bankName} ****${it.account.getMaskedAccountNumberForDispay(4)}"
            (binding.fifthText).text =
                it.account.type.lowercase(Locale.ENGLISH).let { str ->
                    if (str.isNotEmpty())
                        // Only the first character is title-cased after lowercasing, so "SAVINGS"
                        // becomes "Savings Account". An empty type yields just " Account".
                        str.replaceFirstChar { char -> if (char.isLowerCase()) char.titlecase(Locale.getDefault()) else char.toString() }
                    else str
                } + " Account"
        }
        (binding.firstView as AppCompatCheckBox).setOnCheckedChangeListener { _, _ -> updateProceedButton() }
        // The chosen account is passed with code 10 to the click dispatcher that handles the
        // proceed action.
        item?.let { (binding.firstText).setOnClickListener (ClickDispatchListener(10, this, it)) }
    }

    /**
     * "Custom" clears the field so the user can type a value. Any other label has every character
     * except digits and dots removed, so "₹500" becomes "500". setText then fires the field's
     * watcher and the cursor moves to the end. Ids other than 1 to 3 are ignored.
     */
    override fun onSelected(id: Int, amount: String) {
        when (id) {
            1 -> {
                val et = binding.sixthView as CustomEdittext
                et.apply { if (amount.contains("Custom")) text?.clear() else setText(amount.replace(Regex("[^0-9.]"), "")).also { setSelection(et.length()) }}
            }
            2 -> {
                val et = binding.secondTextField as CustomEdittext
                et.apply { if (amount.contains("Custom")) text?.clear() else setText(amount.replace(Regex("[^0-9.]"), "")).also { setSelection(et.length()) }}
            }
            3 -> {
                val et = binding.firstTextField as CustomEdittext
                et.apply { if (amount.contains("Custom")) text?.clear() else setText(amount.replace(Regex("[^0-9.]"), "")).also { setSelection(et.length()) }}
            }
        }
    }

    /**
     * Removing a chip item has no effect on this form.
     */
    override fun onItemRemoved(id: Int) {}

    /**
     * Enabled only when no threshold or auto-load error is visible, the auto-load amount is
     * non-empty and non-zero, and the end date text is set. In initial top-up mode the top-up
     * error must also be hidden and the checkbox ticked.
     */
    fun updateProceedButton() {
        (binding.firstText).isEnabled = (((binding.ninthText).visibility != VISIBLE && (binding.eighthText).visibility != VISIBLE) &&
                (Utility.parseDoubleSafe((binding.firstTextField as CustomEdittext).text.toString()) != 0.0 && !(binding.firstTextField as CustomEdittext).text.isNullOrEmpty() &&
                    (binding.sixthText).text.isNotEmpty() && (if (args.autoLiteData.isInitialTopUp) {
                        (binding.seventhText).visibility != VISIBLE
                    } else true) && (if (args.autoLiteData.isInitialTopUp) (binding.firstView as AppCompatCheckBox).isChecked else true)))
    }

    /**
     * Rebuilds the eleventhText note from the maximum wallet load and thirdText's current text.
     * Callers must update thirdText before calling this.
     */
    fun updateNoteText()
    {
        val amount = ConstantMethods.currencySymbol+ MainActivity.loginPasscodeResponse.parameters.max_WALLET_LOAD_AMOUNT
        val colorString = getString(R.string.color_note)
        val noteString = getString(R.string.note_upi_lite_mandate_will_be_created_for_maxload_and_execution_amt_will_be_your_first_execution_to_set_the_mandate, amount,binding.thirdText.text.toString())
        val formattedText = "<b><font color='#D61512'>$colorString </font></b>"
        (binding.eleventhText).text = Html.fromHtml(formattedText + noteString, 0)

    }

    /**
     * DEFAULT_FLAG (0) is the flag passed to three of the observers registered in onCreate.
     */
    companion object {
        const val DEFAULT_FLAG : Int = 0
    }
}
