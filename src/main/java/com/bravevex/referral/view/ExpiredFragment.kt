/*
 * Shows the referrals whose status is "Expired" as a paged list and can send a referral invite.
 * Loading works as in the other tabs: observers are registered in onCreate, onViewCreated resets
 * the state and requests page 0, and the scroll listener requests later pages through
 * loadReferrals. This tab also observes inviteResponse and passes itself to the adapter.
 * sendReferralInvite trims a mobile number to ten characters before handing it to the view model.
 */
package com.bravevex.referral.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.camera.camera2.internal.MergedScreenObserver
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.clicks.ClickDispatcher
import com.bravevex.Billpayments.ElectricityBills.view.FragmentResponseHandler
import com.bravevex.Billpayments.ElectricityBills.view.FragmentResultObserver
import com.bravevex.MainActivity
import com.bravevex.MainNavFragment
import com.bravevex.referral.model.MyReferralRequest
import com.bravevex.referral.model.ReferralInviteRequest
import com.bravevex.referral.model.ReferralsModel
import com.bravevex.utils.PaginationScrollListener
import com.bravevex.utils.Utility
import app.databinding.ReferralTabsBinding
import referral.ReferralViewModel

class ExpiredFragment : MainNavFragment() {



    /**
     * Scoped to this fragment, so this tab has its own ReferralViewModel, separate from the other
     * tabs.
     */
    val viewModel: ReferralViewModel by lazy {
        ViewModelProvider(this)[ReferralViewModel::class.java]
    }
    lateinit var referralAdapter: ReferralListAdapter

    var layoutManager: LinearLayoutManager? = null

    var isLoading = false
    var isLastPage = false
    var page = initialPage
    private var pageSize = "10"

    companion object {
        private const val initialPage = 0
    }

    lateinit var binding: ReferralTabsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is the only tab that observes inviteResponse, which pairs with sendInvite below.
        // All observers are tied to the fragment's lifecycle and are registered once.
        viewModel.progress.observe(this, FragmentResultObserver(this, 20))
        viewModel.inviteResponse.observe(this, FragmentResponseHandler(this, 25))
        viewModel.myReferralResponse.observe(this, MergedScreenObserver(this, 27))
        viewModel.errorMessage.observe(this, ReferralEventObserver(this, 0))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ReferralTabsBinding.inflate(inflater,container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as MainActivity).applyStatusBarTheme("white")

        // Replaces the list and resets the page and flags, so a recreated view starts again from
        // page 0.
        referrals = ArrayList()
        page = initialPage
        isLastPage = false
        isLoading = false
        // This adapter is given the fragment itself, where the Completed and Invited tabs pass
        // null.
        referralAdapter = ReferralListAdapter(referrals, this, "Expired")
        layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = referralAdapter

        // The first page uses page as it stands, which is initialPage (0) as reset above for the new list.
        loadReferrals(page)

        binding.recyclerView.addOnScrollListener(object : PaginationScrollListener(layoutManager) {
            override fun isLoading(): Boolean = this@ExpiredFragment.isLoading
            override fun isLastPage(): Boolean = this@ExpiredFragment.isLastPage
            override fun loadMoreItems() {
                // The flag is set before the request so the listener will not ask again while the
                // page is pending. The page goes from 0 to 1 on the first scroll load.
                this@ExpiredFragment.isLoading = true
                page++
                val lastReferral = referrals.get(referrals.size-1)
                loadReferrals(page)

            }
        })

        binding.btnShareInvite.setOnClickListener(ClickDispatcher(this,14) )

    }

    private fun loadReferrals(page: Int) {
        val filter = MyReferralRequest()
        // Every call sends a new filter for "Expired" with isReferCoins false, and the page and
        // size are sent as strings.
        filter.referStatus = "Expired"
        filter.isReferCoins = false
        viewModel.fetchMyReferrals(requireActivity(),page.toString(),pageSize,filter)
    }

    /**
     * Unlike in CompletedFragment this list is non-null, so it is read without a safe call.
     */
    var referrals = ArrayList<ReferralsModel>()

    /**
     * The number is checked after it passes through Utility.digitsOnly. A result shorter than ten
     * characters sends nothing and reports nothing. A 12-character result keeps the substring from
     * index 2, which is its last ten characters. The name may be null and is passed on unchanged.
     */
    fun sendReferralInvite(mobile: String, name:String?) {
        var inviteMobile = Utility.digitsOnly(mobile)
        if (inviteMobile.length >= 10) {
            // Keep only the last ten digits
            if (inviteMobile.length > 10) {
                inviteMobile = inviteMobile.substring(inviteMobile.length - 10)
            }

            val invite = ReferralInviteRequest(inviteMobile,name)
            viewModel.sendInvite(requireActivity(),invite)
        }
    }

}
