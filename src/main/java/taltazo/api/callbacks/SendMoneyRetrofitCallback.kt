/*
 * Adapts a Retrofit send-money call, whose body is a ResponseModel holding a list of
 * ResponseSendMoney, to TaltazoCallbacks.SendMoneyCallback. Neither the Throwable given to
 * onFailure nor the HTTP message of an error reply is handed on; the listener only learns that an
 * error occurred.
 */
package taltazo.api.callbacks

import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney
import com.bravevex.commonmodel.ResponseModel
import java.util.ArrayList
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SendMoneyRetrofitCallback(listener: TaltazoCallbacks.SendMoneyCallback)
    : Callback<ResponseModel<ArrayList<ResponseSendMoney>>> {

    private val callback: TaltazoCallbacks.SendMoneyCallback = listener

    override fun onFailure(call: Call<ResponseModel<ArrayList<ResponseSendMoney>>>, t: Throwable) {
        callback.onError()
    }

    override fun onResponse(
        call: Call<ResponseModel<ArrayList<ResponseSendMoney>>>,
        response: Response<ResponseModel<ArrayList<ResponseSendMoney>>>,
    ) {
        if (response.isSuccessful) {
            callback.onSuccess(response.body()!!)
        } else {
            Throwable(response.message())
            callback.onError()
        }
    }
}
