/*
 * Receives the result of executing a newly created mandate. A Success gateway status hides the
 * loader and publishes the body through mandateCreated. Any other status, or a failure, passes the
 * created mandate to revokeMandate, which reports through revokeError.
 */
package dorvozo.mandate

import android.view.View

import androidx.fragment.app.FragmentActivity

import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney
import com.bravevex.commonmodel.ResponseModel

import mandate.MandateExecutor

class RevokeCallback(
    private val viewModel: MandateViewModel,
    private val fragment: FragmentActivity,
    private val sendMoney: ResponseSendMoney
) : MandateExecutor.MandateResultListener {

    override fun onSuccess(model: ResponseModel<ResponseSendMoney>) {
        if (model.responseBody?.gatewayResponseStatus.equals("Success", ignoreCase = true)) {
            viewModel.loading.setValue(View.GONE)
            viewModel.mandateCreated.setValue(model.responseBody)
        } else {
            // The created mandate could not be executed, so it is revoked again
            viewModel.revokeMandate(fragment, sendMoney)
        }
    }

    /**
     * The loader is not touched here, because revokeMandate's listeners hide it.
     */
    override fun onError(t: Throwable) {
        viewModel.revokeMandate(fragment, sendMoney)
    }
}
