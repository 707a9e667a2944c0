package app.accounts2;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.c0_2;

import bank.accounts.VpaAccountsContract;

import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.commonmodel.VpaBankAccount;

import java.util.ArrayList;

/**
 * View model that pairs a step value with the latest accounts response.
 */
public final class AccountsViewModel extends ViewModel {
    public VpaAccountsContract repository;
    public c0_2<Integer> step = new c0_2<>();
    public c0_2<ResponseModel<ArrayList<VpaBankAccount>>> accounts = new c0_2<>();

    public AccountsViewModel() {
        // Step is given 4 at construction, before the repository exists.
        this.step.k(4);
        this.repository = new VpaAccountsContract();
    }

}
