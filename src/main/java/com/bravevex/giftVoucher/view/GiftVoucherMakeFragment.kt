/*
 * Builds the purchase screen for one gift-voucher brand that is passed in through navigation
 * arguments. onViewCreated fills in the brand details, the discount, the redemption steps and the
 * terms, loads the denomination list and attaches the listeners. When a denomination is picked,
 * onSelected resets the quantity and calls updatePriceText, which recomputes the prices and then
 * calls updateSubmitButton. updatePriceText reads the discount back from discountText, so it
 * depends on onViewCreated having set that text first. Coin display comes from the shared
 * ConstantMethods.redemptionResponse, and results from other screens arrive through the back-stack
 * saved state.
 */
package com.bravevex.giftVoucher.view

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.graphics.Paint.STRIKE_THRU_TEXT_FLAG
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.GiftVoucherMakeBinding
import app.viewmodel2.VoucherViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.yesbank.yespaynext.R
import com.bravevex.MainActivity
import com.bravevex.MainNavFragment
import com.bravevex.Billpayments.ElectricityBills.view.FragmentResponseHandler
import com.bravevex.Billpayments.ElectricityBills.view.FragmentResultObserver
import com.bravevex.Billpayments.ElectricityBills.view.ResultObserver
import com.bravevex.giftVoucher.model.HowToRedeemModel
import com.bravevex.utils.ConstantMethods
import com.bravevex.utils.DialogManager
import com.bravevex.utils.Utility
import viewutils.ViewFinder
import org.json.JSONException
import org.json.JSONObject

/**
 * Acts as the AmountChangeListener for AmountAdapter, so a tap on a denomination arrives at
 * onSelected.
 */
class GiftVoucherMakeFragment : MainNavFragment(),AmountChangeListener {
    lateinit var binding: GiftVoucherMakeBinding
    /**
     * Scoped to the activity, so every fragment in the same activity shares this VoucherViewModel
     * instance.
     */
    val viewModel: VoucherViewModel by activityViewModels()
    private val navArgs: GiftVoucherMakeFragmentArgs by navArgs()
    var prefs = DialogManager.getInstance()
    lateinit var denominationAdapter: AmountAdapter
    companion object {
        const val DEFAULT_VALUE = 0
    }

    lateinit var layoutManager: LinearLayoutManager


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = GiftVoucherMakeBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as MainActivity?)!!.applyStatusBarTheme("Blue")


        binding.brandName.text = getArgs().model?.brandName
        val progressDialog = ProgressDialog(activity)
        binding.brandName.text = getArgs().model?.brandName
        binding.brandTitle.text = getArgs().model?.brandName

        Glide
            .with(binding.brandIcon.context)
            .load(getArgs().model?.iconLink)
            .error(R.drawable.error)
            .fitCenter()
            .into(binding.brandIcon)

        // Stays disabled until updateSubmitButton evaluates the form at the end of onViewCreated.
        binding.submitButton.setEnabled(false)

        val availableCoins = Utility.parseDoubleSafe(ConstantMethods.redemptionResponse.availableCoins)
        val maxCoins = Utility.parseDoubleSafe(ConstantMethods.redemptionResponse.maxCoins)
        // The coin rows appear only when rewardPointApplicable is exactly true, not null, and the
        // parsed balance is above zero.
        if ((ConstantMethods.redemptionResponse.rewardPointApplicable == true ) && availableCoins > 0 ) {
            // The label changes only when the balance exceeds a positive cap; with 500 available
            // and a cap of 200 it offers 200 coins, and a cap of 0 leaves the label unchanged.
            if (availableCoins > maxCoins && maxCoins > 0)
            {
                binding.payCoinsText.text = "Pay using " + Utility.formatDecimal(maxCoins) + " Nimbus Coins"
                binding.payCoinsText.setTextColor(androidx.core.content.ContextCompat.getColor(binding.payCoinsText.context, R.color.dark_yellow))
            }
            binding.payCoinsLayout.visibility  = View.VISIBLE
            binding.tvCoins.text = Utility.formatDecimal(availableCoins)
            binding.coinsInfoLayout.visibility  = View.VISIBLE
            binding.rewardRow.visibility = View.VISIBLE
        }
        binding.rewardPointSwitch.setOnCheckedChangeListener(CoinsSwitchListener(this))
        // A missing discount falls back to "0% OFF", which updatePriceText later parses as a
        // discount of 0.
        val discountValue = getArgs().model?.serviceProviderDiscount
        val discountText = discountValue?.let {
            "${Utility.formatDecimal(Utility.parseDoubleSafe(it))}% OFF"
        } ?: "0% OFF"
        binding.discountText.setText(discountText)

        getArgs().model?.redemptionSteps?.let { replacedJson ->
            val howToRedeemList = binding.howToRedeemList
            val items = ArrayList<HowToRedeemModel>()

            try {
                val root = JSONObject(replacedJson)

                // Redemption steps are keyed "1" to "5"
                for (i in 1..5) {
                    if (root.has(i.toString())) {
                        val obj = root.getJSONObject(i.toString())
                        items.add(
                            HowToRedeemModel(
                                obj.getString("text"),
                                obj.getString("image")
                            )
                        )
                    }
                }

            } catch (e: JSONException) {
                // A parse error ends the loop early, but any steps already added are kept and
                // still handed to the adapter below.
                e.toString()
            }

            howToRedeemList.adapter = HowToRedeemAdapter(items)

        }

        // Flag 0 is the legacy HTML mode, and null terms render as empty text.
        binding.termsText.text = Html.fromHtml(getArgs().model?.termsAndConditions ?: "", 0)

        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        denominationAdapter = AmountAdapter(
            getArgs().model?.denominationList ?: ArrayList(),
            this,
            1,
            0,
            0,
            R.color.textcolor
        )


        binding.denominationRecycler.layoutManager = layoutManager
        binding.denominationRecycler.adapter = denominationAdapter

        getArgs().model?.denominationList?.let {
            // Preselects the first denomination and prefixes it with the currency symbol, because
            // updatePriceText strips that symbol before parsing.
            it.firstOrNull()?.let { it1 -> onSelected(1, ConstantMethods.currencySymbol+it1) }
        }

        // The item count comes from the attached adapter, so the more button appears only when
        // there are more than four denominations.
        if (layoutManager.itemCount > 4) {
            binding.moreButton.visibility = View.VISIBLE
        } else {
            binding.moreButton.visibility = View.GONE
        }

        binding.beneEmailId.setOnTouchListener(GiftVoucherTouchListener())

        binding.beneEmailId.addTextChangedListener(EmailTextWatcher(this))
        binding.beneno.addTextChangedListener(MobileTextWatcher(this))
        binding.beneno.addTextChangedListener(GiftVoucherAmountChangeWatcher(this))
        // Several buttons share one listener class, and the integer argument tells them apart.
        binding.amountButton.setOnClickListener(GiftVoucherMakeClickListener(this, 1))
        binding.payButton.setOnClickListener(GiftVoucherMakeActionListener(this, 1))
        binding.nextButton.setOnClickListener(ScrollNextClickListener(this, 0))
        val email = Utility.getPrefString(requireContext(), "emailID")
        binding.beneEmailId.text = email
        binding.emailSwitch.setOnCheckedChangeListener(EmailSwitchListener(this, email))
        binding.plusButton.setOnClickListener(GiftVoucherMakeClickListener(this, 2))
        binding.minusButton.setOnClickListener(GiftVoucherMakeActionListener(this, 2))
        binding.moreButton.setOnClickListener(ScrollNextClickListener(this, 1))
        binding.upiSwitch.isChecked = true
        binding.errorText.visibility = View.GONE
        binding.errorView.visibility = View.GONE
        binding.hintView.visibility = View.GONE
        binding.beneName.addTextChangedListener(GiftVoucherAmountAfterWatcher(this))
        binding.amountButton3.setOnClickListener(GiftVoucherMakeClickListener(this, 0))
        binding.submitButton.setOnClickListener(GiftVoucherMakeActionListener(this, 0))
        // Sets the button's initial state from the prefilled email and the quantity.
        updateSubmitButton()

        // Other destinations write their results into this entry's savedStateHandle, and each
        // observer stops with the view lifecycle.
        findNavController().currentBackStackEntry!!.savedStateHandle.getLiveData<Any?>(
            "contactsResponse"
        )
            .observe(viewLifecycleOwner, ResultObserver(this, 22))

        findNavController().currentBackStackEntry!!.savedStateHandle.getLiveData<Any?>("amount")
            .observe(viewLifecycleOwner, FragmentResultObserver(this, 14))

        findNavController().currentBackStackEntry!!.savedStateHandle.getLiveData<Any?>("count")
            .observe(viewLifecycleOwner, FragmentResponseHandler(this, 16))


    }

    @SuppressLint("SetTextI18n")
    override fun onSelected(position: Int, amount: String) {
        binding.priceText.text = amount
        // Picking a new amount always resets the quantity to 1, so the check below always passes
        // here, leaving plus fully opaque and minus dimmed.
        binding.quantity.text = "1"
        if (Utility.parseIntSafe(binding.quantity.text.toString()) == 1) {
            binding.plusButton.alpha = 1.0f
            binding.minusButton.alpha = 0.4f
        }
        // auto is true, so the unit prices are recomputed as well.
        updatePriceText(amount,true)
    }


    fun getArgs(): GiftVoucherMakeFragmentArgs {
        return navArgs
    }

    fun updatePriceText(amount: String, auto: Boolean) {
        val amountSaved = amount.replace(ConstantMethods.currencySymbol,"").toDouble()
        val quantity = binding.quantity.text.toString().toInt()
        val discount = binding.discountText.text.toString().replace("% OFF", "").toDouble()
        // The total after the percentage discount; for example, 1000 at 10 gives 900.
        val discountedPrice = amountSaved - amountSaved * discount/100
        if(auto)
        {
            // The unit price is the total divided by the quantity, so 1000 for 2 with a 10
            // discount gives 500 and 450.
            val amountSaved2 = amountSaved/ quantity
            val discountedPrice2 = amountSaved2 - amountSaved2 * discount/100

            binding.unitPrice.text = ConstantMethods.currencySymbol+Utility.formatTwoDecimals(discountedPrice2)
            binding.unitOriginalPrice.text = ConstantMethods.currencySymbol+Utility.formatTwoDecimals(amountSaved2)
        }
        binding.priceText.setText(ConstantMethods.currencySymbol+Utility.formatTwoDecimals(amountSaved))
        binding.discountedPrice.setText(ConstantMethods.currencySymbol+Utility.formatTwoDecimals(discountedPrice))
        // The OR keeps the view's existing paint flags while adding the strike-through.
        binding.unitOriginalPrice.paintFlags = binding.unitOriginalPrice.paintFlags or STRIKE_THRU_TEXT_FLAG
        binding.priceText.paintFlags = binding.priceText.paintFlags or STRIKE_THRU_TEXT_FLAG
        // With no discount, the struck-through original prices are hidden and only the discounted
        // price stays.
        if(discount==0.0)
        {
            binding.unitOriginalPrice.visibility = View.GONE
            binding.priceText.visibility = View.GONE
        }

        // With coins enabled, showCoinBalance splits the discounted price between the coin and
        // payable views. Otherwise the full discounted price is payable and is shown with the
        // rupee sign.
        if (ConstantMethods.redemptionResponse.rewardPointApplicable == true && binding.rewardPointSwitch.isChecked) {
            binding.coinsRow.visibility = View.VISIBLE
            ViewFinder.showCoinBalance(
                discountedPrice,
                binding.tvCoins, binding.tvRedeemCoupon, binding.tvPaybableAmt)
            updateSubmitButton()
        } else {
            binding.tvPaybableAmt.text = "\u20b9"+Utility.formatTwoDecimals(discountedPrice)
            updateSubmitButton()
        }
    }
    fun updateSubmitButton() {
        // With the contact switch on, the button needs a name, a mobile number of exactly 10
        // characters after trimming, an email, a quantity other than "0", and neither note
        // showing. With it off, it needs only an email, a quantity other than "0" and no sorry
        // note.
        val isActive = if(binding.contactSwitch.isChecked) {
            binding.beneName.text.isNotEmpty() &&
                    binding.beneno.text.isNotEmpty() &&
                    binding.beneno.text.toString().trim().length==10 &&
                    binding.beneEmailId.text.isNotEmpty() &&
                    binding.quantity.text.toString() != "0" &&
                    binding.sorryNote.visibility != View.VISIBLE && binding.infoNote.visibility != View.VISIBLE

        }else
        {
            (binding.beneEmailId.text.isNotEmpty() && binding.sorryNote.visibility != View.VISIBLE && binding.quantity.text.toString() != "0")
        }
        binding.submitButton.isEnabled = isActive
    }

}
