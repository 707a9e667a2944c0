/*
 * Same shape as the count adapter, but for the rewards history request: transport errors go
 * straight to onError, rejected responses become a Throwable built from the HTTP message, and
 * accepted ones hand the body to onSuccess.
 */
package app.rewards.api

import androidx.activity.CommonHelpers

import com.bravevex.commonmodel.ResponseModel
import com.bravevex.myRewards.model.MyRewardsHistory

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HistoryCallbackAdapter(
    private val listener: RewardsCallbacks.HistoryCallback
) : Callback<ResponseModel<MyRewardsHistory>> {

    override fun onFailure(call: Call<ResponseModel<MyRewardsHistory>>, t: Throwable) {
        listener.onError(t)
    }

    override fun onResponse(
        call: Call<ResponseModel<MyRewardsHistory>>,
        response: Response<ResponseModel<MyRewardsHistory>>
    ) {
        if (CommonHelpers.isSuccessfulResponse(call, "call", response, "response")) {
            // Reached only after the helper accepts the response.
            listener.onSuccess(response.body()!!)
        } else {
            listener.onError(Throwable(response.message()))
        }
    }
}
