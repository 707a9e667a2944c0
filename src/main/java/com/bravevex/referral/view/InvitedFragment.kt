/*
 * Shows the referrals whose status is "Invited" as a paged list. It follows the same steps as the
 * other tabs. onCreate registers observers on a ReferralViewModel scoped to this fragment.
 * onViewCreated resets the list, page and flags and requests page 0. The scroll listener then
 * raises the page and requests more through loadReferrals, reading the fragment's own isLoading
 * and isLastPage fields.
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
import com.bravevex.referral.model.ReferralsModel
import com.bravevex.utils.PaginationScrollListener
import app.databinding.ReferralTabsBinding
import referral.ReferralViewModel

class InvitedFragment : MainNavFragment() {

    /**
     * Scoped to this fragment, so this tab has its own view model instance.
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

    /**
     * Registered once per fragment instance, with the fragment as lifecycle owner rather than the
     * view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.progress.observe(this, FragmentResultObserver(this, 21))
        viewModel.myReferralResponse.observe(this, FragmentResponseHandler(this, 26))
        viewModel.errorMessage.observe(this, MergedScreenObserver(this, 28))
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

        // A new list, with the page and flags reset, so that a recreated view does not continue
        // from an earlier page. The adapter gets null as its second argument.
        referrals = ArrayList()
        page = initialPage
        isLastPage = false
        isLoading = false
        referralAdapter = ReferralListAdapter(referrals, null, "Invited")
        layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = referralAdapter

        // The first page is requested before the scroll listener is attached, using page 0 as it
        // was just reset.
        loadReferrals(page)

        binding.recyclerView.addOnScrollListener(object : PaginationScrollListener(layoutManager) {
            override fun isLoading(): Boolean = this@InvitedFragment.isLoading
            override fun isLastPage(): Boolean = this@InvitedFragment.isLastPage
            override fun loadMoreItems() {
                // Marks a load as pending before the request, then asks for the next page. After
                // page 0, the next request is for page 1.
                this@InvitedFragment.isLoading = true
                page++
                val lastReferral = referrals.get(referrals.size-1)
                loadReferrals(page)

            }
        })

        binding.btnShareInvite.setOnClickListener(ClickDispatcher(this,15) )

    }

    private fun loadReferrals(page: Int) {
        val filter = MyReferralRequest()
        // Every call builds a new filter for "Invited" with isReferCoins false and sends the page
        // and the page size of "10" as strings.
        filter.referStatus = "Invited"
        filter.isReferCoins = false
        viewModel.fetchMyReferrals(requireActivity(),page.toString(),pageSize,filter)
    }

    var referrals = ArrayList<ReferralsModel>()



}
