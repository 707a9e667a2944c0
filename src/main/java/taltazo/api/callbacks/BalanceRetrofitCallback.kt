/*
 * Adapts a Retrofit balance call to TaltazoCallbacks.BalanceCallback. Transport failures and
 * non-2xx replies both call onError with no detail, so the listener cannot tell them apart; a 2xx
 * reply passes its parsed body to onSuccess.
 */
package taltazo.api.callbacks

import com.bravevex.commonmodel.ResponseModel
import com.bravevex.yesbankTaltazo.model.FetchBalanceTALTAZOResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BalanceRetrofitCallback(listener: TaltazoCallbacks.BalanceCallback)
    : Callback<ResponseModel<FetchBalanceTALTAZOResponse>> {

        private val callback: TaltazoCallbacks.BalanceCallback = listener

        override fun onFailure(call: Call<ResponseModel<FetchBalanceTALTAZOResponse>>, t: Throwable) {
            callback.onError()
        }

        override fun onResponse(
            call: Call<ResponseModel<FetchBalanceTALTAZOResponse>>,
            response: Response<ResponseModel<FetchBalanceTALTAZOResponse>>,
        ) {
            // isSuccessful means an HTTP status from 200 to 299.
            if (response.isSuccessful) {
                callback.onSuccess(response.body()!!)
            } else {
                Throwable(response.message())
                callback.onError()
            }
        }
    }
