/*
 * Groups the two listener contracts the rewards callback adapters report to; each adapter calls
 * exactly one of their methods per request.
 */
package app.rewards.api

import com.bravevex.commonmodel.ResponseModel
import com.bravevex.myRewards.model.MyRewardsHistory
import com.bravevex.myRewards.model.RewardsCountResponse

/**
 * Callback interfaces for rewards API responses.
 */
class RewardsCallbacks {
    interface HistoryCallback {
        fun onSuccess(response: ResponseModel<MyRewardsHistory>)
        /**
         * Receives both network failures and responses rejected by the success check.
         */
        fun onError(t: Throwable)
    }

    interface CountCallback {
        fun onSuccess(response: ResponseModel<RewardsCountResponse>)
        fun onError(t: Throwable)
    }
}
