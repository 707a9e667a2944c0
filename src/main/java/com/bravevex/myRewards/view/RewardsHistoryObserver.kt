/*
 * Applies observed values to the rewards history screen. With selector 0, a history reply's page
 * is appended to the home's shared items list, the first entry of each month is labelled and the
 * adapter is refreshed; otherwise the empty state is shown. Other selectors toggle the progress
 * dialog with an Int state. It sets the hasMorePages and isLoading flags that
 * RewardsPaginationListener reads.
 */
package com.bravevex.myRewards.view

import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import com.bravevex.commonmodel.ResponseModel
import com.bravevex.myRewards.model.MyRewardsHistory
import com.bravevex.utils.ConstantMethods
import com.bravevex.utils.Utility

// selector 0 handles the rewards history response, any other value a progress dialog state
class RewardsHistoryObserver(private val home: MyRewardsHome, private val selector: Int) :
    Observer<Any?> {
    override fun onChanged(response: Any?) {
        when(selector){
            0->{
                val v = response as ResponseModel<*>?
                try {
                    home.binding.idPBLoading.visibility = View.GONE
                    val data: MyRewardsHistory? = v?.responseBody as MyRewardsHistory?
                    if (data != null) {
                        // Only this code adds the page. A non-null body with another code leaves
                        // the screen as it was, apart from the hidden loading bar.
                        if (v?.responseCode == "YPNXT000") {
                            // RewardsPaginationListener sets this to true before each request and
                            // reports it as isLastPage, so clearing it here allows the next scroll
                            // load.
                            home.hasMorePages = false
                            // Pages accumulate in items, so the month pass below relabels the
                            // whole list, not just the new page.
                            home.items.addAll(data.myRewards)
                            if (home.items.size != 0) {
                                home.binding.apply {
                                    historyRecycle.visibility = View.VISIBLE
                                    rewardsNotFound.visibility = View.GONE
                                }
                                var temp = ""
                                // Items in months A, A and B end with month labels A, an empty
                                // string and B. The empty string stops the second A entry from
                                // repeating the month.
                                for ((i, item) in home.items.withIndex()) {
                                    val month = ConstantMethods.formatDate(
                                        item.txnTimeStamp,
                                        "MMMM yyyy",
                                        "")
                                    item.monthChange = month
                                    // a short last page means there is nothing more to load
                                    if((i==home.items.size-1)&& data.myRewards.size<10){
                                        // This is set when the page has fewer than 10 entries, for
                                        // example 7. This observer never resets it to false.
                                        home.isLoading = true
                                    }
                                    // only the first entry of each month shows the month header
                                    if (month == temp) {
                                        item.monthChange = ""
                                    } else {
                                        item.monthChange = month
                                        temp = month
                                    }
                                }

                                home.myRewardsHistoryAdapter.rewards = home.items
                                home.myRewardsHistoryAdapter.notifyDataSetChanged()
                            } else {
                                home.binding.apply {
                                    historyRecycle.visibility = View.GONE
                                    pointsHistoryText.visibility = View.VISIBLE
                                    rewardsNotFound.visibility = View.VISIBLE
                                }

                            }
                        }
                    } else {
                        // A null body gets the same empty state as an empty list.
                        home.binding.apply {
                            historyRecycle.visibility = View.GONE
                            pointsHistoryText.visibility = View.VISIBLE
                            rewardsNotFound.visibility = View.VISIBLE
                        }

                    }
                } catch (ex: Exception) {
                    // Any exception in this branch ends here with the reply's message as a toast.
                    // One example is a body of another type failing the cast.
                    Toast.makeText(home.activity, v?.responseMessage, Toast.LENGTH_LONG)
                        .show()
                }
            }
            else->{
                val state = response as Int
                Utility.toggleProgressDialog(home.sessionManager,home.requireActivity(),state)

            }
        }
    }
}
