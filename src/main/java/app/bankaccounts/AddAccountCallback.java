/*
 * Handles the result of AccountService's add-account call for LinkBankViewModel. On success it
 * rebuilds viewModel.fetchResponse from the locally held accounts: those the response lists as
 * added (BankAccountFilter kind 0) and those it lists as failed (FailedAccountFlattener). It then
 * posts one status to statusMessage. On error it posts the throwable's message instead. The view
 * model posts "START" before making the call, so observers see "START" followed by exactly one of
 * these results.
 */
package app.bankaccounts;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.bravevex.LoginFlow.myaccounts.model.AddAccountResponse;
import com.bravevex.MainActivity;
import com.bravevex.OnBoardingFlow.linkaccount.model.FetchAccountResponse;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.network.ServerResponseCode;
import com.bravevex.utils.Utility;

import java.util.ArrayList;
import java.util.Collection;
import java.util.stream.Collectors;

import app.account.link.AccountService;

public final class AddAccountCallback implements AccountService.AddAccountListener {
    public final LinkBankViewModel viewModel;
    public final Context context;

    @Override // app.account.link.AccountService.AddAccountListener
    public final void onSuccess(ResponseModel<AddAccountResponse> responseModel) {
        LinkBankViewModel viewModel = this.viewModel;
        Context ctx = this.context;

        // A new FetchAccountResponse replaces any earlier one, so lists from a previous submit do
        // not carry over.
        viewModel.fetchResponse = new FetchAccountResponse();
        if (responseModel.getResponseBody() != null && ((AddAccountResponse) responseModel.getResponseBody()).getAccountList() != null && !((AddAccountResponse) responseModel.getResponseBody()).getAccountList().isEmpty()) {
            // Keeps each local account whose unique id appears, ignoring case, among the
            // response's accounts. The response entries themselves are not stored in
            // fetchResponse; only the matching local objects are.
            viewModel.fetchResponse.setAccounts(new ArrayList((Collection) viewModel.accounts.getValue().stream().filter(new BankAccountFilter(responseModel, 0)).collect(Collectors.toList())));

            // The global VPA list is replaced with the response list and saved, together with
            // today's date as "yyyy-MM-dd" under last_fetchApi_call_date. Onboarding's first link
            // finds no list yet (nothing before it fetched one), so it starts one.
            if (MainActivity.vpaBankAccounts == null) MainActivity.vpaBankAccounts = new ArrayList<>();
                MainActivity.vpaBankAccounts.clear();
            MainActivity.vpaBankAccounts.addAll(((AddAccountResponse) responseModel.getResponseBody()).getAccountList());
            Utility.saveBankAccounts(MainActivity.vpaBankAccounts, ctx);
            Utility.putPrefString(ctx, "last_fetchApi_call_date",
                    Utility.formatCurrentDate("yyyy-MM-dd"));

                MainActivity.vpaBankAccounts.size();

        }
        // Failed accounts are collected only when failedItem is non-null and failedSearch is
        // non-empty.
        if (responseModel.getResponseBody() != null && ((AddAccountResponse) responseModel.getResponseBody()).getFailedItem() != null && ((AddAccountResponse) responseModel.getResponseBody()).getFailedSearch() != null && !((AddAccountResponse) responseModel.getResponseBody()).getFailedSearch().isEmpty()) {
            viewModel.fetchResponse.setFailedSearch(new ArrayList((Collection) viewModel.accounts.getValue().stream().flatMap(new FailedAccountFlattener(responseModel)).collect(Collectors.toList())));
        }
        // Status choice: 2 added and 1 failed posts "OK"; 0 added and 1 failed posts APNOACC's
        // name; 0 added and 0 failed posts APNOADDNOFAIL's name.
        if ((viewModel.fetchResponse.getAccounts() != null && viewModel.fetchResponse.getAccounts().size() != 0) || (viewModel.fetchResponse.getFailedSearch() != null && viewModel.fetchResponse.getFailedSearch().size() != 0)) {
            if (viewModel.fetchResponse.getAccounts() == null || viewModel.fetchResponse.getAccounts().size() == 0) {
                viewModel.statusMessage.postValue(ServerResponseCode.APNOACC.name());
            } else {
                viewModel.statusMessage.postValue("OK");
            }
        } else {
            viewModel.statusMessage.postValue(ServerResponseCode.APNOADDNOFAIL.name());
        }
    }

    @Override // app.account.link.AccountService.AddAccountListener
    public final void onError(Throwable th) {
        // postValue lets this run off the main thread. A throwable without a message posts null.
        this.viewModel.statusMessage.postValue(th.getMessage());
    }

    public AddAccountCallback(LinkBankViewModel linkBankViewModel, FragmentActivity fragmentActivity) {
        this.viewModel = linkBankViewModel;
        this.context = fragmentActivity;
    }
}
