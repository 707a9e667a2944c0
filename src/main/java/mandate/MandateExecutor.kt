/*
 * Sends an ExecuteMandateRequest asynchronously. It builds a Retrofit client, creates the
 * YesPayApi service, enqueues executeLiteMandate, and lets MandateCallbackFirst relay the result
 * to the caller's MandateResultListener. Three listener interfaces of the same shape are nested
 * here, each with one callback for success and one for error.
 */
package mandate

import androidx.fragment.app.FragmentActivity
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney
import com.bravevex.commonmodel.ResponseModel
import com.bravevex.dorvoZo.model.ExecuteMandateRequest
import com.bravevex.utils.ConstantMethods
import network3.YesPayApi
import network3.RetrofitFactory

object MandateExecutor {

    @JvmStatic
    fun executeMandate(activity: FragmentActivity, request: ExecuteMandateRequest, listener: MandateResultListener) {

        // A fresh client is built on every call, and ConstantMethods.lastMessage is read at that
        // moment.
        val retrofit = RetrofitFactory.createRetrofit(activity, ConstantMethods.lastMessage)
        val paymentApi = retrofit.create(YesPayApi::class.java)
        val call = paymentApi.executeLiteMandate(request)
        // enqueue returns at once, and the result arrives later through the listener, not as a
        // return value.
        call.enqueue(MandateCallbackFirst(listener))
    }

    interface MandateResultListener {
        fun onSuccess(response: ResponseModel<ResponseSendMoney>)
        fun onError(error: Throwable)
    }

    /**
     * This interface has the same shape as MandateResultListener and is consumed by
     * MandateCallbackSecond.
     */
    interface MandateResultHandler {
        fun onSuccess(resp: ResponseModel<ResponseSendMoney>)
        fun onError(error: Throwable)
    }

    /**
     * This interface has the same shape again and is consumed by MandateCallbackThird.
     */
    interface MandateResultReceiver {
        fun onSuccess(response: ResponseModel<ResponseSendMoney>)
        fun onError(error: Throwable)
    }
}
