/*
 * Delivers the recent-transactors lookup to a TransactorsHolder's view model. On a 2xx response
 * whose code is YPNXT000, the list of ResponseSendMoney entries is published as payeeList.
 * Otherwise errorMessage receives the server message, the HTTP status message or the failure's
 * localized message, depending on the path. Every path ends by setting loadingState to View.GONE.
 */
package app.payment.callback;

import android.view.View;

import com.bravevex.SendMoney.BankMoneyTransfer.model.RecentTransactors;
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;
import com.bravevex.commonmodel.ResponseModel;

import hc.TransactorsHolder;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class RecentTransactorsCallback implements Callback<ResponseModel<RecentTransactors>> {

    /**
     * Always the TransactorsHolder from the constructor, so each cast below succeeds.
     */
    public final CallbackTargets.TransactorsTarget target;

    public RecentTransactorsCallback(TransactorsHolder transactorsHolder) {
        this.target = transactorsHolder;
    }

    @Override
    public void onResponse(Call<ResponseModel<RecentTransactors>> call, Response<ResponseModel<RecentTransactors>> response) {
        if (response.isSuccessful()) {
            ResponseModel<RecentTransactors> model = response.body();
            TransactorsHolder holder = (TransactorsHolder) target;
            String responseCode = model.getResponseCode();
            String responseMessage = model.getResponseMessage();
            // The comparison is case-sensitive here, so a code that differs only in letter case
            // lands in the error branch.
            if (responseCode.equals("YPNXT000")) {
                ArrayList<ResponseSendMoney> recentTransactors = model.getResponseBody().getRecentTransactors();
                holder.viewModel.payeeList.setValue(recentTransactors);
            } else {
                holder.viewModel.errorMessage.setValue(responseMessage);
            }
            holder.viewModel.loadingState.setValue(View.GONE);
        } else {
            // The Throwable is built only to carry the HTTP status message, so its localized
            // message can be shown as the error.
            Throwable e = new Throwable(response.message());
            TransactorsHolder holder = (TransactorsHolder) target;
            holder.viewModel.errorMessage.setValue(e.getLocalizedMessage());
            holder.viewModel.loadingState.setValue(View.GONE);
        }
    }

    @Override
    public void onFailure(Call<ResponseModel<RecentTransactors>> call, Throwable e) {
        TransactorsHolder holder = (TransactorsHolder) target;
        holder.viewModel.errorMessage.setValue(e.getLocalizedMessage());
        holder.viewModel.loadingState.setValue(View.GONE);
    }
}
