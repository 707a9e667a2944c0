package search

import android.view.View

import com.bravevex.SendMoney.payupi.model.ResponseSavePayee
import com.bravevex.commonmodel.ResponseModel
import payee.ContactsViewModel
import repository.PayeeRepository

/** A picked contact's VPA check on the search screen: the reply goes to savePayeeResponse, then the loader hides. */
class VerifyVpaCallback(val viewModel: ContactsViewModel) : PayeeRepository.VerifyVpaCallback {

    override fun onSuccess(model: ResponseModel<ResponseSavePayee>) {
        viewModel.savePayeeResponse.value = model
        viewModel.loadingVisibility.value = View.GONE
    }

    override fun onFailure(e: Throwable) {
        viewModel.loadingVisibility.value = View.GONE
    }
}
