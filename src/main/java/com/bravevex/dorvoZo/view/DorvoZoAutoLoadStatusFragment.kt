/*
 * Shows the result screen after an auto-load top-up or change, using the top-up type and
 * send-money model from the navigation arguments. onCreateView looks up each required view in turn
 * and builds the binding from them, and onViewCreated fills in the texts afterwards. The type
 * string picks the title and button texts. Every path then writes the auto-load amount line and
 * makes the button return to the home page.
 */
package com.bravevex.dorvoZo.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.navigation.fragment.navArgs
import com.yesbank.yespaynext.R
import com.bravevex.MainActivity
import com.bravevex.MainNavFragment
import com.bravevex.utils.ConstantMethods
import com.bravevex.utils.CustomTextView
import app.databinding.AmountItemBinding
import viewutils.ViewFinder

class DorvoZoAutoLoadStatusFragment : MainNavFragment() {

    /**
     * Pops everything above the home page but keeps the home page itself (inclusive is false), so
     * this and the button both land there.
     */
    override fun navigateBack() {
        ViewFinder.findNavController(this).popBackStack(R.id.HomePageFragment,false)
    }

    val args: DorvoZoAutoLoadStatusFragmentArgs by navArgs()

    /**
     * Assigned in onCreateView; reading it before that throws, because it is lateinit.
     */
    lateinit var binding: AmountItemBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_autoload_status, container, false)
        // Every required view must be present; otherwise fail with the missing view's name
        var missingId = R.id.btnDetails
        val btnDetails = (ViewFinder.findChildViewById(view, R.id.btnDetails) as CustomTextView?)
        if (btnDetails != null) {
            missingId = R.id.icSuccessful
            val icSuccessful = (ViewFinder.findChildViewById(view, R.id.icSuccessful) as ImageView?)
            if (icSuccessful != null) {
                missingId = R.id.tvSubTitle
                val tvSubTitle = (ViewFinder.findChildViewById(view, R.id.tvSubTitle) as CustomTextView?)
                if (tvSubTitle != null) {
                    missingId = R.id.tvTitle
                    val tvTitle = (ViewFinder.findChildViewById(view, R.id.tvTitle) as CustomTextView?)
                    if (tvTitle != null) {
                        // This view is only checked for presence; it is not passed into the
                        // binding.
                        missingId = R.id.upi_logo_india
                        if ((ViewFinder.findChildViewById(view, R.id.upi_logo_india) as ImageView?) != null) {
                            // The cast assumes the layout's root is a RelativeLayout; any other
                            // root throws ClassCastException.
                            val root = view as RelativeLayout
                            binding = AmountItemBinding(icSuccessful, root, btnDetails, tvSubTitle, tvTitle)
                            return root
                        }
                    }
                }
            }
        }
        // missingId holds the last id looked up, so the message names the first required view that
        // was null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as MainActivity).applyStatusBarTheme("blue")
        // Any value other than the two mandate types takes the else branch, which shows the
        // modified-successfully and manage texts.
        when (args.topUpType) {
            "INITIAL_MANDATE_TYPE" -> {
                binding.voucher_tv.text = getString(R.string.upi_lite_top_up_is_successful, args.sendMoneyModel.getLastExecutionAmt())
                binding.amount.text = getString(R.string.view_details)
            }
            "EXECUTE_MANDATE_TYPE" -> {
                // Only the execute path sets this shared flag; the initial path shows the same
                // texts without changing it.
                ConstantMethods.isAutoLiteActive=true
                binding.voucher_tv.text = getString(R.string.upi_lite_top_up_is_successful, args.sendMoneyModel.getLastExecutionAmt())
                binding.amount.text = getString(R.string.view_details)
            }
            else ->{
                binding.voucher_tv.text = getString(R.string.upi_lite_auto_load_modified_successfully)
                binding.amount.text = getString(R.string.manage_upi_lite)
            }

        }
        binding.tv_name.text = getString(R.string.auto_load_for_set_up_for_status, args.sendMoneyModel.getAutoLoadAmount())
        binding.amount.setOnClickListener {
            navigateBack()
        }

    }
}
