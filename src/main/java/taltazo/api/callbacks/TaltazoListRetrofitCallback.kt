/*
 * Adapts a Retrofit list call to TaltazoCallbacks.TaltazoListCallback. Unlike the other adapters
 * here, it forwards error detail: the network Throwable as is, or a new Throwable holding the HTTP
 * status message.
 */
package taltazo.api.callbacks

import com.bravevex.commonmodel.ResponseModel
import com.bravevex.yesbankTaltazo.model.TaltazoListResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TaltazoListRetrofitCallback(listener: TaltazoCallbacks.TaltazoListCallback)
    : Callback<ResponseModel<TaltazoListResponse>> {

    private val callback: TaltazoCallbacks.TaltazoListCallback = listener

    override fun onFailure(call: Call<ResponseModel<TaltazoListResponse>>, t: Throwable) {
        callback.onError(t)
    }

    override fun onResponse(
        call: Call<ResponseModel<TaltazoListResponse>>,
        response: Response<ResponseModel<TaltazoListResponse>>,
    ) {
        if (response.isSuccessful) {
            callback.onSuccess(response.body()!!)
        } else {
            // response.message() is the HTTP reason phrase, such as Not Found for a 404 reply.
            callback.onError(Throwable(response.message()))
        }
    }
}
