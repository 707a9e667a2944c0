package app.payments

import android.content.Context
import androidx.camera.camera2.internal.x_2
import androidx.fragment.app.o_2
import androidx.lifecycle.c0_2
import androidx.lifecycle.o0_2
import api.callbacks.BillersCallback
import api.callbacks.PaymentApi
import com.google.gson.JsonObject
import com.yesbank.yespaynext.R
import com.bravevex.Billpayments.ElectricityBills.model.BillersListResponse
import com.bravevex.Billpayments.ElectricityBills.model.TopBankRequest
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney
import com.bravevex.commonmodel.ResponseModel
import com.bravevex.utils.ConstantMethods
import network3.RetrofitFactory
import network3.YesPayApi
import oc.SendMoneyCallbackAdapter
import oc.SendMoneyRepository

class PaymentViewModel : o0_2() {
    val repository = PaymentApi()

    // LiveData for error messages
    val errorMessage = c0_2<String>()

    // LiveData for API response
    val sendMoneyResponse = c0_2<ResponseModel<ResponseSendMoney>>()
        val sendMoneyRepository = SendMoneyRepository()

    val paymentResponse = c0_2<ResponseModel<ResponseSendMoney>>()
    val statusResponse = c0_2<ResponseModel<ResponseSendMoney>>()
    val loading = c0_2<Boolean>()
    val progress = c0_2<Boolean>()
    val errorCode = c0_2<Int>()

    val transactionResponse = c0_2<ResponseModel<ResponseSendMoney>>()
        /**
         * Sends the id under the key gatewayTransactionId and delivers the reply through
         * SendMoneyCallbackAdapter.
         */
        fun fetchTransactionStatus(context: Context,transactionId: String) {
            val callback = object : SendMoneyRepository.SendMoneyCallback {

            }

            val requestBody = JsonObject()
            requestBody.addProperty("gatewayTransactionId", transactionId)
            // A new Retrofit instance is built on every call, using whatever
            // ConstantMethods.lastMessage holds at that moment.
            RetrofitFactory.createRetrofit(context, ConstantMethods.lastMessage)
                .create(YesPayApi::class.java)
                .getRedemptionStatus(requestBody)
                .enqueue(SendMoneyCallbackAdapter(callback))

        }

    // LiveData for API response
    val billersResponse = c0_2<ResponseModel<ArrayList<BillersListResponse>>>()

    /**
     * Requests the top-bank list; the outcome is reported through errorCode and errorMessage.
     */
    fun fetchTopBanks(activity: o_2, model: TopBankRequest) {
        // Reset before each request so a 4 left by an earlier failure does not appear to belong to
        // this one.
        errorCode.k(0)
        val handler = object : PaymentApi.BillPayHandler {
            override fun onError() {
                    x_2.u(activity, R.string.something_went_wrong_msg, errorMessage)
                    // Set after the error message is posted, so observers of errorCode can read
                    // that message when 4 arrives.
                    errorCode.k(4)
            }
        }
        RetrofitFactory.createRetrofit(activity, ConstantMethods.lastMessage)
            .create(YesPayApi::class.java)
            .getTopBanks(model)
            .enqueue(BillersCallback(handler))
    }

}
