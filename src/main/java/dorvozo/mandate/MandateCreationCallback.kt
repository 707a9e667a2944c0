/*
 * Handles the reply to a create-mandate request. When the gateway status is Success, it builds an
 * execute request from the reply and passes it to MandateExecutor, with a RevokeCallback to handle
 * the outcome. Otherwise it hides the loader and posts the gateway code to sendMoneyError.
 */
package dorvozo.mandate

import android.view.View

import androidx.fragment.app.FragmentActivity

import com.yesbank.yespaynext.R
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney
import com.bravevex.commonmodel.ResponseModel
import com.bravevex.commonmodel.VpaBankAccount
import com.bravevex.dorvoZo.model.CreateMandateAutoTopUp
import com.bravevex.dorvoZo.model.ExecuteMandateRequest
import com.bravevex.utils.Utility

import java.util.Locale
import java.util.UUID

import api.ActionHandler

class MandateCreationCallback(
    private val viewModel: MandateViewModel,
    private val fragment: FragmentActivity,
    private val bankAccount: VpaBankAccount,
    private val autoTopUp: CreateMandateAutoTopUp
) : ActionHandler.ResponseListener {

    override fun onSuccess(sendMoneyResponseModel: ResponseModel<ResponseSendMoney?>) {
        // The comparison ignores case. A null body or null status makes it false, so that case
        // falls into the error branch.
        if (sendMoneyResponseModel.responseBody?.gatewayResponseStatus.equals("Success", ignoreCase = true)) {
            val res = sendMoneyResponseModel.responseBody
            // The amount is reformatted to two decimals in the US locale, so the separator is
            // always a dot; for example, 250.5 becomes 250.50.
            val amount = String.format(Locale.US, "%.02f", Utility.parseFloatSafe(autoTopUp.executionAmount.toString()))
            // The id is the tidPrefix resource followed by a random UUID with its hyphens removed,
            // which leaves 32 hex characters. The same id fills two fields of the execute request.
            val tid = fragment.resources.getString(R.string.tidPrefix) +
                    UUID.randomUUID().toString().replace("-", "")
            val executeRequest = ExecuteMandateRequest(
                amount, res!!.remarks, tid, "82",
                res.orgMandateId, res.umn,
                res.refUrl.ifEmpty { null }, tid,
                res.ypnxtUserId, bankAccount.account.dorvoZoLrn
            )
            val cb = RevokeCallback(viewModel, fragment, res)
            viewModel.npciRepository.executeMandate(fragment, executeRequest, cb)
        } else {
            // If the body or the code is missing, an empty string is posted.
            val code = sendMoneyResponseModel.responseBody?.gatewayResponseCode ?: ""
            viewModel.loading.setValue(View.GONE)
            viewModel.sendMoneyError.setValue(code)
        }
    }

    override fun onError(t: Throwable) {
        viewModel.loading.setValue(View.GONE)
        viewModel.sendMoneyError.setValue(fragment.getString(R.string.something_went_wrong_msg))
    }
}
