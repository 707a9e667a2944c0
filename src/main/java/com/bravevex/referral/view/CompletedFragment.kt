/*
 * Shows the referrals whose status is "Completed" as a paged list. onCreate registers observers on
 * a ReferralViewModel scoped to this fragment. onViewCreated builds a new list, adapter and layout
 * manager, then requests the first page. A scroll listener requests each following page. The page
 * counter and the isLoading and isLastPage flags are shared between the fragment and that
 * listener, and all three are reset each time the view is created.
 */
package com.bravevex.referral.view

import app.accounts.ClickDispatcher
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.bravevex.Billpayments.ElectricityBills.view.FragmentResponseHandler
import com.bravevex.Billpayments.ElectricityBills.view.FragmentResultObserver
import com.bravevex.Billpayments.ElectricityBills.view.ResultObserver
import com.bravevex.MainActivity
import com.bravevex.MainNavFragment
import com.bravevex.referral.model.MyReferralRequest
import com.bravevex.referral.model.ReferralsModel
import com.bravevex.utils.PaginationScrollListener
import app.databinding.ReferralTabsBinding
import referral.ReferralViewModel

class CompletedFragment : MainNavFragment() {


    /**
     * ViewModelProvider(this) scopes the view model to this fragment, so this tab does not share
     * its ReferralViewModel with the other tabs. It is created on first access, which happens in
     * onCreate.
     */
    val viewModel: ReferralViewModel by lazy {
        ViewModelProvider(this)[ReferralViewModel::class.java]
    }
    lateinit var referralAdapter: ReferralListAdapter

    var layoutManager: LinearLayoutManager? = null

    var isLoading = false
    var isLastPage = false
    /**
     * Zero-based index of the last page requested. It starts at initialPage and grows by one for
     * each scroll load.
     */
    var page = initialPage
    private var pageSize = "10"

    companion object {
        private const val initialPage = 0
    }

    lateinit var binding: ReferralTabsBinding

    /**
     * The observers are registered once per fragment instance, with the fragment as lifecycle
     * owner, so recreating the view does not add them again.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.progress.observe(this, ResultObserver(this, 29))
        viewModel.myReferralResponse.observe(this, FragmentResultObserver(this, 19))
        viewModel.errorMessage.observe(this, FragmentResponseHandler(this, 24))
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

        // The same list object goes into referrals and into the adapter. The page and both flags
        // are reset because the fragment and its view model can outlive an earlier view.
        val list = ArrayList<ReferralsModel>()
        referrals = list
        page = initialPage
        isLastPage = false
        isLoading = false
        referralAdapter = ReferralListAdapter(list, null, "Completed")
        layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = referralAdapter

        // The first page is requested before the scroll listener is attached. It uses page as it
        // stands, which is initialPage (0) as reset above for the new list.
        loadReferrals(page)

        binding.recyclerView.addOnScrollListener(object : PaginationScrollListener(layoutManager) {
            override fun isLoading(): Boolean = this@CompletedFragment.isLoading
            override fun isLastPage(): Boolean = this@CompletedFragment.isLastPage
            override fun loadMoreItems() {
                // The flag is set before the request, so the listener's isLoading() reports true
                // while the next page is pending. Starting from page 0, the first scroll load asks
                // for page 1.
                this@CompletedFragment.isLoading = true
                page++
                val lastReferral = referrals?.get(referrals!!.size-1)
                loadReferrals(page)

            }
        })

        binding.btnShareInvite.setOnClickListener(ClickDispatcher(this,18))

    }

    private fun loadReferrals(page: Int) {
        val filter = MyReferralRequest()
        // Every call builds a new filter for "Completed" with isReferCoins false. Page 2, for
        // example, is sent as "2" with size "10".
        filter.referStatus = "Completed"
        filter.isReferCoins = false
        viewModel.fetchMyReferrals(requireActivity(),page.toString(),pageSize,filter)
    }

    var referrals: ArrayList<ReferralsModel>? = ArrayList()



}
