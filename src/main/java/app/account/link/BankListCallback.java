/*
 * Publishes a bank-list reply into the view model held by a FetchAccountErrorCallback. On a 2xx
 * reply with a list, every entry first goes through EnableBankClickable. The wrapper then goes to
 * bankListResult, entries passing TypeFilterPredicate(1) go to selectedBanks in reply order, and a
 * name-sorted copy goes to filteredBanks. Each branch ends by hiding progressVisibility.
 */
package app.account.link;

import android.view.View;
import android.widget.Toast;

import app.bank.filter.TypeFilterPredicate;
import app.bank.model.EnableBankClickable;
import app.bank.model.FetchAccountErrorCallback;

import com.bravevex.OnBoardingFlow.bankselection.model.BankResponse;
import com.bravevex.commonmodel.ResponseModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.stream.Collectors;

/**
 * Fills the bank lists of the FetchAccountErrorCallback's view model from a bank-list reply;
 * loadingState.setValue(View.INVISIBLE) runs on every path, including failures.
 */
public final class BankListCallback
        implements retrofit2.Callback<ResponseModel<ArrayList<BankResponse>>> {

    /**
     * Typed as the empty marker, but the constructor only accepts FetchAccountErrorCallback, so
     * the casts back to that type below hold.
     */
    public final AccountService.BankSelectionListener listener;

    public BankListCallback(FetchAccountErrorCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(retrofit2.Call<ResponseModel<ArrayList<BankResponse>>> call,
                           retrofit2.Response<ResponseModel<ArrayList<BankResponse>>> response) {
        if (response.isSuccessful()) {
            ResponseModel<ArrayList<BankResponse>> model = response.body();
            FetchAccountErrorCallback callback = (FetchAccountErrorCallback) this.listener;
            // A 2xx reply with no list shows the server's response message as a long Toast in the
            // handler's context instead of filling any list.
            if (model.getResponseBody() != null) {
                // Runs before the list is handed on, so bankListResult, selectedBanks (the top
                // ranks) and filteredBanks (all, by name) hold the already changed entries.
                model.getResponseBody().stream().forEach(new EnableBankClickable());
                callback.viewModel.bankListResult.setValue(model);
                Collection responseBody = model.getResponseBody();
                // Collected into a fresh list, so replacing or changing selectedBanks' list leaves
                // the reply's list alone; the entries themselves are the same objects.
                callback.viewModel.selectedBanks.setValue(new ArrayList<>((Collection) responseBody.stream()
                        .filter(new TypeFilterPredicate(1))
                        .collect(Collectors.toList())));
                // CASE_INSENSITIVE_ORDER puts abc before Bcd, where natural String order would
                // place Bcd first because uppercase letters sort ahead.
                callback.viewModel.filteredBanks.setValue(new ArrayList<>((Collection) responseBody.stream()
                        .sorted(Comparator.comparing(BankResponse::getName, String.CASE_INSENSITIVE_ORDER))
                        .collect(Collectors.toList())));
                callback.viewModel.progressVisibility.setValue(View.INVISIBLE);
            } else {
                Toast.makeText(callback.context, model.getResponseMessage(), Toast.LENGTH_LONG).show();
                callback.viewModel.progressVisibility.setValue(View.INVISIBLE);
            }
        } else {
            var throwable = new Throwable(response.message());
            ((FetchAccountErrorCallback) this.listener).viewModel.progressVisibility.setValue(View.INVISIBLE);
        }
    }

    @Override
    public void onFailure(retrofit2.Call<ResponseModel<ArrayList<BankResponse>>> call, Throwable t) {
        ((FetchAccountErrorCallback) this.listener).viewModel.progressVisibility.setValue(View.INVISIBLE);
    }
}
