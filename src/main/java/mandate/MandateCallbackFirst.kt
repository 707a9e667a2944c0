/*
 * Adapts a Retrofit callback for a ResponseModel<ResponseSendMoney> call to
 * MandateExecutor.MandateResultListener, so each completed call reaches exactly one of onSuccess
 * or onError. MandateExecutor.executeMandate enqueues it.
 */
package mandate

import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney
import com.bravevex.commonmodel.ResponseModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MandateCallbackFirst(val listener: MandateExecutor.MandateResultListener): Callback<ResponseModel<ResponseSendMoney>> {

    /**
     * Transport or conversion failures pass the original throwable through unchanged.
     */
    override fun onFailure(call: Call<ResponseModel<ResponseSendMoney>>, t: Throwable) {
        listener.onError(t)
    }

    override fun onResponse(call:Call<ResponseModel<ResponseSendMoney>>,response:Response<ResponseModel<ResponseSendMoney>>) {
        if(response.isSuccessful){
            // A 2xx reply must have a body. A null body reaches onError.
            val body = response.body()
            if (body != null) {
                listener.onSuccess(body)
            } else {
                listener.onError(Throwable("Empty response body"))
            }
        } else {
            // For a non-2xx reply, only the status message is wrapped, so the error body is not
            // forwarded.
            listener.onError(Throwable(response.message()))
        }
    }
}
