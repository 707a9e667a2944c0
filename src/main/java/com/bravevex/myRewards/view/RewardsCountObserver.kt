/*
 * Applies observed values to the rewards home screen. With selector 0 it writes the total earned
 * points from a reply body into the screen's text view; with any other selector it shows the value
 * as a long toast.
 */
package com.bravevex.myRewards.view

import android.widget.Toast
import androidx.lifecycle.Observer
import com.bravevex.commonmodel.ResponseModel
import com.bravevex.myRewards.model.RewardsCountResponse

// selector 0 handles the rewards count response, any other value a message to show
class RewardsCountObserver(private val home: MyRewardsHome, val selector: Int) : Observer<Any?> {
    override fun onChanged(response: Any?) {
        when (selector) {
            0 -> {
                // A null reply, a null body or a body of another type throws here, because the
                // cast result is forced non-null. Only a null points total falls back to "0".
                val v = response as ResponseModel<*>?
                home.binding.tvTotalEarnedPoint.text =
                    (v?.responseBody as RewardsCountResponse?)!!.totalRewardsPoint ?: "0"
                val data = v?.responseBody!! as RewardsCountResponse
            }
            else -> {
                val message = response as String?
                Toast.makeText(home.activity, message, Toast.LENGTH_LONG).show()
            }

        }
    }

}
