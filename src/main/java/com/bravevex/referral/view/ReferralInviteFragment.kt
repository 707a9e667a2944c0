/*
 * Shows the referral invite screen, built by manual view lookup into ReferralInviteBinding.
 * LiveData observers are registered in onCreate, and onViewCreated fetches the user's referrals
 * and fills the reward text from the login passcode parameters. The fetched reply reaches
 * referralCode through ReferralInviteObserver, and the share button sends that value. Both view
 * models come from ViewModelProvider(this), so they are scoped to this fragment.
 */
package com.bravevex.referral.view

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import com.yesbank.yespaynext.R
import com.bravevex.MainActivity
import com.bravevex.MainNavFragment
import com.bravevex.referral.model.MyReferralRequest
import com.bravevex.utils.CustomTextView
import com.bravevex.utils.DialogManager
import com.bravevex.utils.Utility
import app.databinding.ReferralInviteBinding
import referral.ReferralViewModel
import viewmodel.PaymentViewModel

class ReferralInviteFragment : MainNavFragment() {

    /**
     * Assigned in onCreateView. Touching it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ReferralInviteBinding
    /**
     * Stays empty until the referral reply arrives, so a share before then sends an empty string.
     */
    var referralCode = ""

    /**
     * This is a PaymentViewModel used for help topics, progress state and errors.
     */
    val complainViewModel by lazy {
        ViewModelProvider(this)[PaymentViewModel::class.java]
    }
    private val referralVM by lazy {
        ViewModelProvider(this)[ReferralViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These observers are tied to the fragment's lifecycle, not the view's, so they are
        // registered once per fragment instance. The referral reply sets referralCode.
        complainViewModel.helpSupportResult.observe(this, ReferralInviteObserver(this, 0))
        // Both view models drive the same DialogManager progress dialog, so either can show or
        // hide it.
        complainViewModel.progressState.observe(this) {
            Utility.toggleProgressDialog(DialogManager.instance, requireActivity(), it)
        }
        complainViewModel.errorMessage.observe(this) {
            Toast.makeText(requireContext(),it,Toast.LENGTH_SHORT).show()
        }
        referralVM.progress.observe(this) {
            Utility.toggleProgressDialog(DialogManager.instance, requireActivity(), it)
        }
        referralVM.myReferralResponse.observe(this, ReferralInviteObserver(this, 1))
        referralVM.errorMessage.observe(this) {
            Toast.makeText(requireContext(),it,Toast.LENGTH_SHORT).show()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View {
        // Passing attachToRoot=false leaves attaching the view to the fragment framework.
        val view = inflater.inflate(R.layout.layout_referrals_invite_fragment, group, false)

        // Looks up a view the layout must contain and fails with its resource name when it is absent.
        fun <T : View> requiredChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(view.resources.getResourceName(id))
                )

        // Each lookup throws a NullPointerException naming the resource if the view is missing
        // from the layout.
        val backBtn = requiredChild<ImageView>(R.id.backBtn)
        val btnShareInvite = requiredChild<CustomTextView>(R.id.btnShareInvite)
        val earnedCoin = requiredChild<CustomTextView>(R.id.earnedCoin)
        // The result is discarded. The call only checks that the view exists.
        requiredChild<ImageView>(R.id.icContact)
        val icInformative = requiredChild<ImageView>(R.id.icInformative)
        requiredChild<ImageView>(R.id.icInvite)
        requiredChild<ImageView>(R.id.icLeftCurve)
        requiredChild<ImageView>(R.id.icRewards)
        requiredChild<ImageView>(R.id.icRightCurve)
        requiredChild<LinearLayout>(R.id.ll)
        val myReferral = requiredChild<CustomTextView>(R.id.myReferral)
        requiredChild<RelativeLayout>(R.id.rl)
        val textIc = requiredChild<CustomTextView>(R.id.textIc)
        requiredChild<CustomTextView>(R.id.totalCoin)
        val tvFaq = requiredChild<CustomTextView>(R.id.tvFaq)
        requiredChild<CustomTextView>(R.id.txtClickInvite)
        requiredChild<CustomTextView>(R.id.txtContact)
        requiredChild<CustomTextView>(R.id.txtEarnRewards)
        requiredChild<CustomTextView>(R.id.txtInviteFriends)

        // The cast throws ClassCastException if the layout's root is not a ScrollView.
        binding = ReferralInviteBinding(
            view as ScrollView,
            backBtn,
            btnShareInvite,
            earnedCoin,
            icInformative,
            myReferral,
            textIc,
            tvFaq
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as MainActivity).applyStatusBarTheme("skyBlue")
        // This runs on every onViewCreated, so recreating the view fetches the referrals again.
        referralVM.fetchMyReferrals(
            requireContext(),
            null,
            null,
            MyReferralRequest(null, true)
        )
        // Yields "0" when there is no login response or the minimum amount is null or empty. A
        // value of "100" gives "<b>INR 100 or above</b>".
        val referralINR =
            if (MainActivity.loginPasscodeResponse!=null){
                if (!MainActivity.loginPasscodeResponse?.parameters?.ypnxt_REFERRAL_MIN_TXN_AMOUNT.isNullOrEmpty())
                    "<b>INR ${MainActivity.loginPasscodeResponse?.parameters?.ypnxt_REFERRAL_MIN_TXN_AMOUNT} or above</b>"
                else "0"
            } else {
                "0"
            }

        // This checks only for null, so an empty coin value still yields "<b> YES PAY Coins</b>".
        val yesPayCoins =
            if (MainActivity.loginPasscodeResponse?.parameters?.YPNXT_REFERRAL_COINS_VALUE != null)
                "<b>${MainActivity.loginPasscodeResponse?.parameters?.YPNXT_REFERRAL_COINS_VALUE} YES PAY Coins</b>"
            else "0"

        // Both values fill the placeholders of the string resource. Legacy HTML parsing then
        // renders the <b> tags as bold.
        binding.textIc.text =  Html.fromHtml(getString(R.string.you_and_your_friend_can_earn_1_yes_pay_coins_once_they_complete_their_first_merchant_transaction,yesPayCoins,referralINR), Html.FROM_HTML_MODE_LEGACY)
        binding.btnShareInvite.setOnClickListener {
            val intent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, referralCode)
            }

            // Wrapping the intent in a chooser makes the system offer every app that accepts
            // plain-text sends.
            startActivity(Intent.createChooser(intent, "Share via"))
        }
        binding.backBtn.setOnClickListener { findNavController().navigateUp() }
        // FAQ and info load the help topics; ReferralInviteObserver opens the referral topic.
        binding.tvFaq.setOnClickListener { complainViewModel.loadSendMoneyList(requireContext()) }
        binding.icInformative.setOnClickListener { complainViewModel.loadSendMoneyList(requireContext()) }
        binding.myReferral.setOnClickListener(ReferralInviteClickListener(this, 1))
        // Looked up through findViewById because ReferralInviteBinding has no field for ll.
        view.findViewById<View>(R.id.ll).setOnClickListener(ReferralInviteClickListener(this, 0))
    }

}
