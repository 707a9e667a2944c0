/*
 * Drives UPI Lite mandate work for the screen: creating an auto top-up mandate, updating, revoking
 * and fetching mandates, with each result published through LiveData fields that the view
 * observes. Creation and update both start in startMandateCreation, which asks the NPCI library
 * for credentials; NpciCallback then branches on whether autoTopUp or request was supplied.
 * Creation continues through MandateCreationCallback and then RevokeCallback, which write back
 * into this view model's LiveData and may call revokeMandate. The loading field carries
 * View.VISIBLE or View.GONE, so the view can bind it directly to a visibility.
 */
package dorvozo.mandate

import android.content.Context
import android.view.View
import android.widget.Toast

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import mandate.MandateCallbackSecond
import mandate.MandateCallbackThird
import mandate.MandateExecutor

import com.yesbank.yespaynext.R
import com.bravevex.MainActivity
import com.bravevex.SendMoney.TransactionDetails.model.RequestCommonMandate
import com.bravevex.SendMoney.UpiPayAmount.model.RequestCreateMandate
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney
import com.bravevex.commonmodel.ResponseModel
import com.bravevex.commonmodel.UserBankAccount
import com.bravevex.commonmodel.VpaBankAccount
import com.bravevex.network.ServerResponseCode
import com.bravevex.dorvoZo.model.CreateMandateAutoTopUp
import com.bravevex.dorvoZo.model.UpdateMandateLiteRequest
import com.bravevex.utils.ConstantMethods
import com.bravevex.utils.NpciCLFunctions
import com.bravevex.utils.Utility

import java.util.Locale
import java.util.UUID

import api.ActionHandler
import network3.RetrofitFactory
import network3.YesPayApi

class MandateViewModel : ViewModel() {

    /**
     * Errors are split by operation: errorMessage is for failures to start the NPCI transaction,
     * sendMoneyError is for creation, and fetchError, updateError and revokeError cover the other
     * calls.
     */
    val errorMessage = MutableLiveData<String?>()
    val sendMoneyError = MutableLiveData<String?>()
    val fetchError = MutableLiveData<String?>()
    val updateError = MutableLiveData<String?>()
    val revokeError = MutableLiveData<String?>()
    /**
     * Holds a View visibility constant. The callbacks in these files set it to GONE at the end of
     * each create, update, fetch or revoke chain.
     */
    val loading = MutableLiveData<Int?>()

    /**
     * mandateRepository sends the create and revoke requests. npciRepository is the
     * MandateExecutor object, and MandateCreationCallback uses it to run the execute step.
     */
    val mandateRepository = ActionHandler()
    val npciRepository = MandateExecutor

    /**
     * Success channels: RevokeCallback sets mandateCreated after execution succeeds, updateMandate
     * sets updateSuccess, and fetchMandates sets revokeSuccess.
     */
    val mandateCreated = MutableLiveData<ResponseSendMoney?>()
    val revokeSuccess = MutableLiveData<ResponseSendMoney?>()
    val updateSuccess = MutableLiveData<ResponseSendMoney?>()

    // Continues the flow once the NPCI library has captured the credentials
    class NpciCallback(
        private val autoTopUp: CreateMandateAutoTopUp?,
        private val request: UpdateMandateLiteRequest?,
        private val viewModel: MandateViewModel,
        private val fragment: FragmentActivity,
        private val bankAccount: VpaBankAccount
    ) : NpciCLFunctions.ResultCallback2 {

        // autoTopUp is checked first, so if both it and request are given, only creation runs. If
        // both are null, the result is dropped.
        override fun onResult(response: NpciCLFunctions.CLResult) {
            if (autoTopUp != null) {
                val credBlock = response.credBlock
                val transId = response.transId
                // The loader is shown only here, after the credential step. It stays visible until
                // the creation chain's callbacks hide it.
                viewModel.loading.setValue(View.VISIBLE)
                val requestMandate = RequestCreateMandate()
                // Commas are removed before parsing, and the value is formatted to two decimals in
                // the US locale; for example, "1,500" becomes "1500.00".
                val amtStr = String.format(Locale.US, "%.02f", Utility.parseFloatSafe(autoTopUp.amount.replace("[\\,]".toRegex(), "")))
                requestMandate.setAmount(amtStr)
                requestMandate.setBankAccountUniqueId(bankAccount.account.bankAccountUniqueId)
                requestMandate.setCredBlock(credBlock)
                requestMandate.setPayeeVpa(autoTopUp.payeeVpa)
                requestMandate.setRecipientName(autoTopUp.recipientName)
                requestMandate.setMandateName(autoTopUp.mandateName)
                requestMandate.setAmountRule(autoTopUp.amountRule)
                // The transaction id returned by the library becomes the UPI request id, which
                // ties the create call to the captured credentials.
                requestMandate.setUpiRequestId(transId)
                requestMandate.setRecurrencePattern(autoTopUp.recurrencePattern)
                requestMandate.setValidityStart(autoTopUp.validityStart)
                requestMandate.setValidityEnd(autoTopUp.validityEnd)
                requestMandate.setPurpose(autoTopUp.purpose)
                requestMandate.setThreshold(autoTopUp.threshold)
                requestMandate.setAutoTopUpAmount(autoTopUp.autoTopUpAmount)
                requestMandate.setTransactionType(autoTopUp.transactionType)
                // These values are fixed for every mandate created here and are not taken from
                // autoTopUp.
                requestMandate.setChannelType("MANDATE")
                requestMandate.setRemarks("General")
                requestMandate.setInitiationMode("00")
                requestMandate.setPayerRevocable("true")
                requestMandate.setBlockFund("false")

                val cb = MandateCreationCallback(viewModel, fragment, bankAccount, autoTopUp)
                viewModel.mandateRepository.createMandate(fragment, requestMandate, cb)
            } else {
                if (request != null) {
                    // The update path writes the credentials and ids into the caller's request
                    // object in place. The same transId serves as both the UPI request id and the
                    // merchant request id.
                    request.credBlock = response.credBlock
                    request.upiRequestId = response.transId
                    request.merchantRequestId = response.transId
                    request.requestType = "UPDATE"
                    viewModel.updateMandate(fragment, request)
                }
            }
        }

        // A USER_ABORTED error is silent. Any other error is shown as a short toast, and nothing
        // is posted to LiveData.
        override fun onError(e: String?, txnId: String?) {
            if (e != "USER_ABORTED") {
                Toast.makeText(fragment, e, Toast.LENGTH_SHORT).show()
            }
        }
    }

    fun startMandateCreation(
        fragment: FragmentActivity,
        bankAccount: VpaBankAccount,
        autoTopUp: CreateMandateAutoTopUp?,
        request: UpdateMandateLiteRequest?,
        payeeVpa: String
    ) {
        // The second account passed to the library describes the payee: payeeVpa, with an account
        // named UPI LITE.
        val vpaBankAccount = VpaBankAccount().apply {
            vpa = payeeVpa
            account = UserBankAccount().apply { name = "UPI LITE" }
        }

        // The wallet load limit is read from MainActivity.loginPasscodeResponse at the moment this
        // call is made.
        try {
            NpciCLFunctions.getInstance(null).startTransaction(
                fragment,
                bankAccount,
                vpaBankAccount,
                "FORMAT3",
                "mandate",
                MainActivity.loginPasscodeResponse.parameters.max_WALLET_LOAD_AMOUNT,
                NpciCallback(autoTopUp, request, this, fragment, bankAccount)
            )
        } catch (e: IllegalStateException) {
            // The catch clauses are matched in order, so the specific IllegalStateException and
            // IllegalArgumentException messages take precedence over the generic fallback. All
            // three go to errorMessage.
            e.message
            errorMessage.setValue("Failed to establish secure connection with NPCI servers")
        } catch (e: IllegalArgumentException) {
            e.message
            errorMessage.setValue("Not all arguments provided to NPCL")
        } catch (e: Exception) {
            e.message
            errorMessage.setValue(fragment.getString(R.string.something_went_wrong_msg))
        }
    }

    /**
     * Fetches existing Lite mandates. A response code equal to YPNXT000 publishes the body through
     * revokeSuccess. Any other code posts the server message, or a generic one if that is null, to
     * fetchError.
     */
    fun fetchMandates(context: Context) {
        loading.setValue(View.VISIBLE)
        val resultHandler = object : MandateExecutor.MandateResultHandler {
            override fun onSuccess(model: ResponseModel<ResponseSendMoney>) {
                loading.setValue(View.GONE)
                if (ServerResponseCode.YPNXT000.toString() == model.responseCode) {
                    revokeSuccess.setValue(model.responseBody)
                } else {
                    fetchError.setValue(model.responseMessage ?: context.resources.getString(R.string.something_went_wrong_msg))
                }
            }

            override fun onError(t: Throwable) {
                loading.setValue(View.GONE)
                fetchError.setValue(context.getString(R.string.something_went_wrong_msg))
            }
        }
        // A Retrofit instance is built on each call from ConstantMethods.lastMessage, and the call
        // is enqueued with a MandateCallbackSecond that wraps resultHandler.
        RetrofitFactory.createRetrofit(context, ConstantMethods.lastMessage).create(YesPayApi::class.java)
            .fetchLiteMandate()
            .enqueue(MandateCallbackSecond(resultHandler))
    }

    /**
     * Builds a REVOKE request from the mandate details returned by creation, using a fresh id
     * built from tidPrefix. Null ids and null remarks become empty strings.
     */
    fun revokeMandate(context: FragmentActivity, sendMoney: ResponseSendMoney) {
        val mandate = RequestCommonMandate().apply {
            bankAccountUniqueId = sendMoney.bankAccountUniqueId ?: ""
            orgMandateId = sendMoney.orgMandateId ?: ""
            remarks = sendMoney.remarks ?: ""
            upiRequestId = context.resources.getString(R.string.tidPrefix) +
                    UUID.randomUUID().toString().replace("-", "")
            validityEnd = sendMoney.validityEnd
            amount = String.format(Locale.US, "%.02f", sendMoney.amount.toDouble()).takeIf { sendMoney.amount.contains(".") }
                ?: (sendMoney.amount + ".00")
            requestType = "REVOKE"
            initiatedBy = "PAYEE"
        }
        // The revoke only cleans up after a failed execution, so both outcomes report an error
        mandateRepository.requestRevoke(context, mandate, object : ActionHandler.ResponseListener {
            override fun onSuccess(sendMoneyResponseModel: ResponseModel<ResponseSendMoney?>) {
                loading.setValue(View.GONE)
                revokeError.setValue(context.getString(R.string.something_went_wrong_msg))
            }

            override fun onError(t: Throwable) {
                loading.setValue(View.GONE)
                revokeError.setValue(context.getString(R.string.something_went_wrong_msg))
            }
        })
    }

    /**
     * Sends the update request that NpciCallback filled in. A YPNXT000 code publishes the body to
     * updateSuccess. Any other code posts the server message, or a generic one, to updateError,
     * and a failure posts the generic message.
     */
    fun updateMandate(context: Context, request: UpdateMandateLiteRequest) {
        loading.setValue(View.VISIBLE)
        val receiver = object : MandateExecutor.MandateResultReceiver {
            override fun onSuccess(model: ResponseModel<ResponseSendMoney>) {
                loading.setValue(View.GONE)
                if (ServerResponseCode.YPNXT000.toString() == model.responseCode) {
                    updateSuccess.setValue(model.responseBody)
                } else {
                    updateError.setValue(model.responseMessage ?: context.resources.getString(R.string.something_went_wrong_msg))
                }
            }

            override fun onError(t: Throwable) {
                loading.setValue(View.GONE)
                updateError.setValue(context.getString(R.string.something_went_wrong_msg))
            }
        }
        // Uses the same per-call Retrofit setup as fetchMandates, with a MandateCallbackThird that
        // wraps receiver.
        RetrofitFactory.createRetrofit(context, ConstantMethods.lastMessage).create(YesPayApi::class.java)
            .updateLiteMandate(request)
            .enqueue(MandateCallbackThird(receiver))
    }
}
