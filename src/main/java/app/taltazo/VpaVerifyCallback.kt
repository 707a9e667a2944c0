/*
 * Receives the result of a PayeeRepository VPA verification and writes it into the given
 * TaltazoViewModel's savePayeeState, errorMessage and progressState, so these results reach the
 * same observers as savePayee. The activity may be null; it is used only to look up the generic
 * message string.
 */
package app.taltazo

import androidx.fragment.app.FragmentActivity
import repository.PayeeRepository
import com.yesbank.yespaynext.R
import com.bravevex.SendMoney.payupi.model.ResponseSavePayee
import com.bravevex.commonmodel.ResponseModel

class VpaVerifyCallback(val viewModel: TaltazoViewModel, val activity: FragmentActivity?) : PayeeRepository.VerifyVpaCallback {

    override fun onSuccess(verifyVpaResponseModel: ResponseModel<ResponseSavePayee>) {
        try {
            if (verifyVpaResponseModel.responseCode.equals("YPNXT000", ignoreCase = true)) {
                if (verifyVpaResponseModel.responseBody != null) {
                    viewModel.savePayeeState.value = verifyVpaResponseModel
                } else {
                    viewModel.errorMessage.value = verifyVpaResponseModel.responseMessage
                }
            } else {
                // With a null activity and a null server message nothing is posted. With an
                // activity, a null message falls back to the generic string.
                if (activity != null || verifyVpaResponseModel.responseMessage != null) {
                    viewModel.errorMessage.value =
                        if (verifyVpaResponseModel.responseMessage != null) verifyVpaResponseModel.responseMessage else activity?.resources?.getString(
                            R.string.something_went_wrong_msg
                        )
                }
            }
            viewModel.progressState.value = 8
        } catch (ex: java.lang.Exception) {
            ex.message
        }

    }

    override fun onFailure(t: Throwable) {
        // Failure clears the saved payee state to null before the error message is posted.
        viewModel.savePayeeState.value = null
        viewModel.progressState.value = 4
        if (activity != null) viewModel.errorMessage.value = activity.resources.getString(R.string.something_went_wrong_msg)
    }

}
