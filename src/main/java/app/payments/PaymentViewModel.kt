/*
 * Holds the LiveData that payment screens observe and starts two network requests, each through a
 * Retrofit service built on every call from RetrofitFactory with ConstantMethods.lastMessage.
 * fetchTopBanks resets errorCode, then enqueues getTopBankTaltazo with a BillersCallback bound to
 * this view model and a handler that posts an error message and code 4 on failure.
 * fetchTransactionStatus wraps a transaction id in a JSON body and enqueues getRedemptionStatus
 * through SendMoneyCallbackAdapter.
 */
package app.payments

import android.content.Context
import androidx.camera.camera2.internal.UiHelpers
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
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
import repository.SendMoneyRepository

class PaymentViewModel : ViewModel() {
    val repository = PaymentApi()

    // LiveData for error messages
    val errorMessage = MutableLiveData<String>()

    // LiveData for API response
    val sendMoneyResponse = MutableLiveData<ResponseModel<ResponseSendMoney>>()
        val sendMoneyRepository = SendMoneyRepository()

    val paymentResponse = MutableLiveData<ResponseModel<ResponseSendMoney>>()
    val statusResponse = MutableLiveData<ResponseModel<ResponseSendMoney>>()
    val loading = MutableLiveData<Boolean>()
    val progress = MutableLiveData<Boolean>()
    val errorCode = MutableLiveData<Int>()

    val transactionResponse = MutableLiveData<ResponseModel<ResponseSendMoney>>()
        /**
         * The Retrofit service is rebuilt on each call, and the response is handed to the callback
         * object below through SendMoneyCallbackAdapter.
         */
        fun fetchTransactionStatus(context: Context,transactionId: String) {
            val callback = object : SendMoneyRepository.SendMoneyCallback {

            }

            // The body holds a single field, e.g. transactionId "T1" gives
            // {"gatewayTransactionId":"T1"}.
            val requestBody = JsonObject()
            requestBody.addProperty("gatewayTransactionId", transactionId)
            RetrofitFactory.createRetrofit(context, ConstantMethods.lastMessage)
                .create(YesPayApi::class.java)
                .getRedemptionStatus(requestBody)
                .enqueue(SendMoneyCallbackAdapter(callback))

        }

    // LiveData for API response
    val billersResponse = MutableLiveData<ResponseModel<ArrayList<BillersListResponse>>>()

    fun fetchTopBanks(activity: FragmentActivity, model: TopBankRequest) {
        // setValue is synchronous and must run on the main thread; setting 0 clears a previous 4
        // before the new request starts.
        errorCode.setValue(0)
        val handler = object : PaymentApi.BillPayHandler {
            override fun onError() {
                    UiHelpers.setStringFor(activity, R.string.something_went_wrong_msg, errorMessage)
                    // Code 4 tells errorCode observers that the top-banks request failed.
                    errorCode.setValue(4)
            }
        }
        RetrofitFactory.createRetrofit(activity, ConstantMethods.lastMessage)
            .create(YesPayApi::class.java)
            .getTopBankTaltazo(model)
            .enqueue(BillersCallback(this@PaymentViewModel, handler))
    }

}
