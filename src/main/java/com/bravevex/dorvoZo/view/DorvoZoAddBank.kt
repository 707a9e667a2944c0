/*
 * Shows a "feature not supported, add a bank account" screen whose texts depend on a "mode" string
 * argument. onCreateView checks that each required view exists and builds the binding.
 * onViewCreated reads the mode and, for each of UPI_ATM, UPI_CC and UPI_OD that it contains,
 * overwrites the title, subtitle and button text. It also sets the image for the CC and OD cases.
 * The add-account button returns to HomePageFragment, and the back icon pops one entry.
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
import app.databinding.DorvoZoAddBankBinding
import viewutils.ViewFinder

class DorvoZoAddBank : MainNavFragment() {
    val navArgs: DorvoZoAddBankArgs by navArgs()

    lateinit var binding: DorvoZoAddBankBinding
    /**
     * Holds the "mode" argument after onViewCreated. It is matched by substring, not by equality.
     */
    var accountMode: String=""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_dorvozo_addbank, container, false)
        // Each required child view is looked up in turn; missingId names the one being checked
        var missingId = R.id.add_new_bank_account
        val addNewBankAccount = ViewFinder.findChildViewById(view, R.id.add_new_bank_account) as CustomTextView?
        if (addNewBankAccount != null) {
            missingId = R.id.backBtnUpi
            val backBtnUpi = ViewFinder.findChildViewById(view, R.id.backBtnUpi) as ImageView?
            if (backBtnUpi != null) {
                missingId = R.id.iv_not_supported
                val ivNotSupported = ViewFinder.findChildViewById(view, R.id.iv_not_supported) as ImageView?
                if (ivNotSupported != null) {
                    missingId = R.id.tv_subtitle
                    val tvSubtitle = ViewFinder.findChildViewById(view, R.id.tv_subtitle) as CustomTextView?
                    if (tvSubtitle != null) {
                        missingId = R.id.tv_title
                        val tvTitle = ViewFinder.findChildViewById(view, R.id.tv_title) as CustomTextView?
                        if (tvTitle != null) {
                            val root = view as RelativeLayout
                            // The binding's argument order differs from the lookup order above;
                            // root is third here.
                            binding = DorvoZoAddBankBinding(
                                backBtnUpi,
                                ivNotSupported,
                                root,
                                addNewBankAccount,
                                tvSubtitle,
                                tvTitle
                            )
                            return root
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. missingId holds that ID, and the message gives
        // its "package:id/name" form.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as MainActivity).applyStatusBarTheme("white")
        // Hidden by default; only a mode containing UPI_OD makes it visible again.
        binding.backBtnUpi.visibility = View.GONE
        // With no arguments or no "mode" key, toString on null gives "null". None of the checks
        // below then match, so the layout's own texts stay.
        accountMode = arguments?.getString("mode").toString()
        val lastMessage = ConstantMethods.lastMessage

        // These are separate ifs, not else-if, so the last matching block wins. For example, a
        // mode "UPI_CC_UPI_OD" ends with the overdraft texts and a visible back button.
        if (accountMode.contains("UPI_ATM")) {
            binding.tvTitle.text = requireContext().getString(R.string.upi_cash_withdrawal_is_not_supported)
            binding.tvSubtitle.text = requireContext().getString(R.string.dear_customer_your_linked_bank_accounts_do_not_currently_support_the_upi_cash_withdrawal_feature)
            binding.addNewBankAccount.text = requireContext().getString(R.string.add_new_bank_account1)
            binding.backBtnUpi.visibility = View.GONE
        }
        if (accountMode.contains("UPI_CC")) {
            binding.tvTitle.text = requireContext().getString(R.string.Credit_Card_Payments_Unavailable)
            binding.tvSubtitle.text = requireContext().getString(R.string.dear_User_Merchant_is_not_currently_accepting_Credit_Card_payments_Please_add_your_bank_account_to_make_the_transactions)
            binding.addNewBankAccount.text = requireContext().getString(R.string.add_bank_accounta)
            binding.ivNotSupported.setImageResource(R.drawable.group_cc) // Set the image resource to ImageView
            binding.backBtnUpi.visibility = View.GONE
        }
        if (accountMode.contains("UPI_OD")) {
            binding.tvTitle.text = requireContext().getString(R.string.overdraft_account_balance_repayment)
            binding.tvSubtitle.text = requireContext().getString(R.string.dear_user_overdraft_account_balances_cannot_be_repaid_through_an_overdraft_account_itself_please_add_savings_account_to_repay_the_overdraft_account_balance)
            binding.addNewBankAccount.text = requireContext().getString(R.string.add_bank_account_od)
            binding.ivNotSupported.setImageResource(R.drawable.group_cc) // Set the image resource to ImageView
            binding.backBtnUpi.visibility = View.VISIBLE
        }

        binding.backBtnUpi.setOnClickListener { view -> ViewFinder.navController(this).popBackStack() } // Go back to a previous fragment

        // Pops to HomePageFragment and keeps it, the same target the other fragments use for going
        // home.
        binding.addNewBankAccount.setOnClickListener {
            ViewFinder.navController(this).popBackStack(R.id.HomePageFragment, false)
        }
    }
}
