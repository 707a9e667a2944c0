/*
 * Keeps screen state as LiveData and fills it from network calls. Each fetch method sets
 * progressState to visible, builds a YesPayApi service through RetrofitFactory with
 * ConstantMethods.lastMessage, and enqueues the request with an anonymous callback. That callback
 * puts a reply that has the success code and a body into the matching state field. Other replies
 * go to errorMessage or, in the history and balance calls, to a confirm dialog, and then progress
 * is hidden. All calls share one progressState and one errorMessage, so an observer cannot tell
 * which request produced a given value. savePayee uses a plain Retrofit Callback instead of the
 * wrappers from the callbacks package.
 */
package app.taltazo

import android.content.Context
import android.view.View
import android.widget.ProgressBar
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import repository.PayeeRepository
import com.yesbank.yespaynext.R
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney
import com.bravevex.SendMoney.payupi.model.ResponseSavePayee
import com.bravevex.commonmodel.ResponseModel
import com.bravevex.network.ServerResponseCode
import com.bravevex.utils.ConstantMethods
import com.bravevex.yesbankTaltazo.model.TaltaZoDetailRequest
import com.bravevex.yesbankTaltazo.model.TaltaZoHistory
import com.bravevex.yesbankTaltazo.model.TaltazoListResponse
import com.bravevex.yesbankTaltazo.model.FetchBalanceTALTAZOResponse
import com.bravevex.yesbankTaltazo.model.FetchBalanceRequest
import com.bravevex.yesbankTaltazo.model.VehicleDetails
import taltazo.api.callbacks.BalanceRetrofitCallback
import taltazo.api.callbacks.TaltazoCallbacks
import taltazo.api.callbacks.TaltazoListRetrofitCallback
import taltazo.api.callbacks.SendMoneyRetrofitCallback
import taltazo.api.callbacks.VehicleListRetrofitCallback
import network3.RetrofitFactory
import network3.YesPayApi
import java.util.ArrayList
import java.util.UUID
import com.bravevex.yesbankTaltazo.view.SavePayeeToBackend
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TaltazoViewModel : ViewModel() {

    /**
     * Holds a ProgressBar visibility constant. It is set to VISIBLE before each request and later
     * to INVISIBLE (list, balance) or GONE (vehicles, history, save), so observers should treat
     * both as hidden.
     */
    val progressState = MutableLiveData<Int>()

    /**
     * Each state field receives the whole ResponseModel, not just its body, and only when the
     * reply has the success code and a non-null body.
     */
    val taltazoListState: MutableLiveData<ResponseModel<TaltazoListResponse>> = MutableLiveData()
    val sendMoneyHistoryState = MutableLiveData<ResponseModel<ArrayList<ResponseSendMoney>>>()
    val vehicleDetailsState = MutableLiveData<ResponseModel<ArrayList<VehicleDetails>>>()

    val balanceState: MutableLiveData<ResponseModel<FetchBalanceTALTAZOResponse>> = MutableLiveData()

    /**
     * Written by savePayee here and by VpaVerifyCallback, which sets it to null on failure, so
     * observers must accept a null value.
     */
    val savePayeeState = MutableLiveData<ResponseModel<ResponseSavePayee>>()
    /**
     * Can receive null when a success-coded reply has neither a body nor a responseMessage.
     */
    val errorMessage = MutableLiveData<String>()
    val repository =
        TaltazoCallbacks()
    val payeeRepository = PayeeRepository()

    fun fetchTaltazoList(context: Context) {
        // LiveData.value must be assigned on the main thread, so each fetch method must be called
        // from it; the callbacks write through the same setter.
        progressState.value = ProgressBar.VISIBLE
        val callback = object : taltazo.api.callbacks.TaltazoCallbacks.TaltazoListCallback {
            override fun onSuccess(model: ResponseModel<TaltazoListResponse>) {
                try {
                    // The success check ignores case, so "ypnxt000" matches as well.
                    if (model.responseCode.equals(ServerResponseCode.YPNXT000.toString(), ignoreCase = true)) {
                        if (model.responseBody != null) {
                            taltazoListState.value = model
                        } else {
                            // A success code with no body is reported as an error using the
                            // server's message as it stands, which may be null.
                            errorMessage.value = model.responseMessage
                        }
                    } else {
                        // For any other code the server's message is preferred, and the generic
                        // string resource is used only when that message is null.
                        errorMessage.value =
                            if (model.responseMessage != null) model.responseMessage else context.resources.getString(
                                R.string.something_went_wrong_msg
                            )
                    }
                    progressState.value = ProgressBar.INVISIBLE
                } catch (ex: Exception) {
                    ex.message
                }
            }

            // The throwable is not inspected, so every transport failure shows the same generic
            // message.
            override fun onError(t: Throwable) {
                progressState.value = ProgressBar.INVISIBLE
                errorMessage.value = context.resources.getString(R.string.something_went_wrong_msg)
            }

        }
        // A new Retrofit instance and service are built on every call. The anonymous callback is
        // reached only through the TaltazoListRetrofitCallback wrapper that is enqueued.
        RetrofitFactory.createRetrofit(context, ConstantMethods.lastMessage).create(YesPayApi::class.java).getUserTaltazoDetails()
            .enqueue(TaltazoListRetrofitCallback(callback))
    }

    /**
     * Inside onSuccess, the name model refers to the reply and hides this request parameter; the
     * request is used only in the enqueue call below.
     */
    fun fetchVehicleDetails(activity: FragmentActivity, model: TaltaZoDetailRequest) {
        progressState.value = ProgressBar.VISIBLE
        val callback = object : taltazo.api.callbacks.TaltazoCallbacks.VehicleListCallback {
            override fun onSuccess(model: ResponseModel<ArrayList<VehicleDetails>>) {
                try {
                    if (model.responseCode.equals("YPNXT000", ignoreCase = true)) {
                        if (model.responseBody != null) {
                            vehicleDetailsState.value = model
                        } else {
                            errorMessage.value = model.responseMessage
                        }
                    } else {
                        errorMessage.value =
                            if (model.responseMessage != null) model.responseMessage else activity.resources.getString(
                                R.string.something_went_wrong_msg
                            )
                    }
                    // Hides progress with GONE, while fetchTaltazoList uses INVISIBLE.
                    progressState.value = ProgressBar.GONE
                } catch (ex: Exception) {
                    ex.message
                }
            }

            override fun onError() {
                progressState.value = ProgressBar.GONE
                errorMessage.value = activity.resources.getString(R.string.something_went_wrong_msg)
            }

        }
        // The request object is sent through getVechileDetails, spelled as the API declares it.
        RetrofitFactory.createRetrofit(activity, ConstantMethods.lastMessage).create(YesPayApi::class.java)
            .getVechileDetails(model).enqueue(VehicleListRetrofitCallback(callback))
    }

    /**
     * Same flow as the other fetches, but some server error codes open a blocking dialog on the
     * activity instead of being posted to errorMessage.
     */
    fun fetchTransactionHistory(activity: FragmentActivity, model: TaltaZoHistory) {
        progressState.value = ProgressBar.VISIBLE
        val callback = object : taltazo.api.callbacks.TaltazoCallbacks.SendMoneyCallback {
            override fun onSuccess(model: ResponseModel<ArrayList<ResponseSendMoney>>) {
                try {
                    if (model.responseCode.equals(ServerResponseCode.YPNXT000.toString(), ignoreCase = true)) {
                        if (model.responseBody != null) {
                            sendMoneyHistoryState.value = model
                        } else {
                            errorMessage.value = model.responseMessage
                        }
                    } else if (model.responseCode == "P005" || model.responseCode == "P006" || model.responseCode == "P007" || model.responseCode == "P008" || model.responseCode == "P009" || model.responseCode == "FT002" || model.responseCode == "FT044" || model.responseCode == "FT045" || model.responseCode == "FT046" || model.responseCode == "FT047" || model.responseCode == "FT050") {
                        // Here the dialog text is literal English, while fetchBalance passes
                        // string resources for the matching cases.
                        ConstantMethods.showConfirmDialog(
                            activity,
                            "Error..!!",
                            "We are experiencing a technical issue.\n Please retry later.",
                            "Okay",
                            "",
                            View.VISIBLE,
                            null
                        )
                    }
                    else if (model.responseCode == "FT003"){
                        // FT003 gets its own dialog asking for a different vehicle number.
                        ConstantMethods.showConfirmDialog(
                            activity,
                            "Invalid Vehicle Number",
                            " Enter the correct vehicle number, or try with another vehicle number.",
                            "Okay",
                            "",
                            View.VISIBLE,
                            null
                        )
                    }
                    else if (model.responseCode == "FT025"){
                        ConstantMethods.showConfirmDialog(
                            activity,
                            "Oops..!!",
                            "We are currently experiencing some issues.\nPlease try again later.",
                            "Okay",
                            "",
                            View.VISIBLE,
                            null
                        )
                    }
                    else if (model.responseCode == "FT026"){
                        ConstantMethods.showConfirmDialog(
                            activity,
                            "No Tag Found",
                            "Please try with another vehicle number.",
                            "Okay",
                            "",
                            View.VISIBLE,
                            null
                        )
                    }
                    else if (model.responseCode == "FT048"){
                        ConstantMethods.showConfirmDialog(
                            activity,
                            "Oops..!!",
                            "Tag issuance is still in progress. Please try another vehicle number.",
                            "Okay",
                            "",
                            View.VISIBLE,
                            null
                        )
                    }
                    else {
                        // Any code not listed above goes to errorMessage, preferring the server
                        // message.
                        errorMessage.value =
                            if (model.responseMessage != null) model.responseMessage else activity.resources.getString(
                                R.string.something_went_wrong_msg
                            )
                    }
                    // Reached after whichever branch ran, as long as nothing threw, so dialog
                    // cases also clear progress.
                    progressState.value = ProgressBar.GONE
                } catch (ex: Exception) {
                    // An exception in the handling clears progress and posts the generic message,
                    // unlike the list and vehicle fetches.
                    progressState.value = ProgressBar.GONE
                    errorMessage.value = activity.resources.getString(R.string.something_went_wrong_msg)
                }
            }

            override fun onError() {
                progressState.value = ProgressBar.GONE
                errorMessage.value = activity.resources.getString(R.string.something_went_wrong_msg)
            }

        }
        // The history request is wrapped in SendMoneyRetrofitCallback, which is given the
        // anonymous callback.
        RetrofitFactory.createRetrofit(activity, ConstantMethods.lastMessage).create(YesPayApi::class.java)
            .getTaltazoHistory(model).enqueue(SendMoneyRetrofitCallback(callback))
    }

    /**
     * Maps error codes to dialogs like fetchTransactionHistory but with a shorter list. Example:
     * "FT045" opens a dialog in the history call, but here it reaches the final else and is posted
     * to errorMessage.
     */
    fun fetchBalance(activity: FragmentActivity, model: FetchBalanceRequest) {
        progressState.value = ProgressBar.VISIBLE
        val callback = object : taltazo.api.callbacks.TaltazoCallbacks.BalanceCallback {
            override fun onSuccess(model: ResponseModel<FetchBalanceTALTAZOResponse>) {
                try {
                    if (model.responseCode.equals(ServerResponseCode.YPNXT000.toString(), ignoreCase = true)) {
                        if (model.responseBody != null) {
                            balanceState.value = model
                        } else {
                            errorMessage.value = model.responseMessage
                        }
                    } else if (model.responseCode == "P005" || model.responseCode == "P006" || model.responseCode == "P007" || model.responseCode == "P008" || model.responseCode == "P009" || model.responseCode == "FT002") {
                        ConstantMethods.showConfirmDialog(
                            activity,
                            "Error..!!",
                            activity.getString(R.string.we_are_experiencing_a_technical_issue_please_retry_later),
                            activity.getString(R.string.okay),
                            "",
                            View.VISIBLE,
                            null
                        )
                    }
                    else if (model.responseCode == "FT003"){
                        ConstantMethods.showConfirmDialog(
                            activity,
                            activity.getString(R.string.invalid_vehicle_number),
                            activity.getString(R.string.enter_the_correct_vehicle_number_or_try_with_another_vehicle_number),
                            activity.getString(R.string.okay),
                            "",
                            View.VISIBLE,
                            null
                        )
                    }
                    else if (model.responseCode == "FT025"){
                        // FT025 reuses the technical-issue string, while the history call shows
                        // different text for the same code.
                        ConstantMethods.showConfirmDialog(
                            activity,
                            activity.getString(R.string.oops),
                            activity.getString(R.string.we_are_experiencing_a_technical_issue_please_retry_later),
                            activity.getString(R.string.okay),
                            "",
                            View.VISIBLE,
                            null
                        )
                    }
                    else if (model.responseCode == "FT026"){
                        ConstantMethods.showConfirmDialog(
                            activity,
                            activity.getString(R.string.no_tag_found),
                            activity.getString(R.string.please_try_with_another_vehicle_number),
                            activity.getString(R.string.okay),
                            "",
                            View.VISIBLE,
                            null
                        )
                    }else if (model.responseCode == "FT048"){
                        ConstantMethods.showConfirmDialog(
                            activity,
                            activity.getString(R.string.oops),
                            activity.getString(R.string.tag_issuance_is_still_in_progress_Please_try_another_vehicle_number),
                            activity.getString(R.string.okay),
                            "",
                            View.VISIBLE,
                            null
                        )
                    }
                    else {
                        errorMessage.value =
                            if (model.responseMessage != null) model.responseMessage else activity.resources.getString(
                                R.string.something_went_wrong_msg
                            )
                    }
                    // Balance hides progress with INVISIBLE, in both the normal and the exception
                    // path.
                    progressState.value = ProgressBar.INVISIBLE
                } catch (ex: Exception) {
                    progressState.value = ProgressBar.INVISIBLE
                    errorMessage.value = activity.resources.getString(R.string.something_went_wrong_msg)
                }
            }

            override fun onError() {
                progressState.value = ProgressBar.INVISIBLE
                errorMessage.value = activity.resources.getString(R.string.something_went_wrong_msg)
            }

        }
        // The balance request is wrapped in BalanceRetrofitCallback.
        RetrofitFactory.createRetrofit(activity, ConstantMethods.lastMessage).create(YesPayApi::class.java)
            .getTaltazoBalance(model).enqueue(BalanceRetrofitCallback(callback))
    }

    /** A fresh reference for a FASTag payee save (12 hex characters). */
    fun getReferenceId(): String = UUID.randomUUID().toString().replace("-", "").substring(0, 12)

    /** Saves the FASTag as a payee (the payee endpoint); the reply goes to savePayeeState. */
    fun savePayee(context: Context, request: SavePayeeToBackend) {
        // Progress is shown here and hidden with GONE in both Retrofit callbacks below.
        progressState.value = ProgressBar.VISIBLE
        // The request body is built from four fields of the SavePayeeToBackend request: holder
        // name, account number, nickname and payee type.
        val payee = ResponseSavePayee()
        payee.setPayeeName(request.accountHolderName)
        payee.setAccountNumber(request.accountNo)
        payee.setNickName(request.payeeNickName)
        payee.setPayeeType(request.payeeType)
        RetrofitFactory.createRetrofit(context, ConstantMethods.lastMessage).create(YesPayApi::class.java)
            .savePayee(payee).enqueue(object : Callback<ResponseModel<ResponseSavePayee>> {
                // Progress is cleared first, before the body is read.
                override fun onResponse(call: Call<ResponseModel<ResponseSavePayee>>, response: Response<ResponseModel<ResponseSavePayee>>) {
                    progressState.value = ProgressBar.GONE
                    // Retrofit returns null from body() for non-2xx HTTP responses, so those reach
                    // the fallback message below.
                    val model = response.body()
                    // Success needs a parsed body with the success code. responseBody is not
                    // checked here, so a success reply without a body still reaches
                    // savePayeeState.
                    if (model != null && model.responseCode.equals(ServerResponseCode.YPNXT000.toString(), ignoreCase = true)) {
                        savePayeeState.value = model
                    } else {
                        // Uses the server message when a body was parsed and has one; otherwise
                        // uses the generic string.
                        errorMessage.value = model?.responseMessage ?: context.getString(R.string.something_went_wrong_msg)
                    }
                }

                // Called for network or conversion failures; the throwable is not inspected.
                override fun onFailure(call: Call<ResponseModel<ResponseSavePayee>>, t: Throwable) {
                    progressState.value = ProgressBar.GONE
                    errorMessage.value = context.getString(R.string.something_went_wrong_msg)
                }
            })
    }
}
