/*
 * Observers see the progress indicator as INVISIBLE and the accounts value unset until something
 * writes them. Each instance builds its own VpaAccountsContract, and callers read and replace the
 * public fields directly.
 */
package app.accounts2;

import android.view.View;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import bank.accounts.VpaAccountsContract;

import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.commonmodel.VpaBankAccount;

import java.util.ArrayList;

/**
 * View model that pairs a progress visibility value with the latest accounts response.
 */
public final class AccountsViewModel extends ViewModel {
    public VpaAccountsContract repository;
    public MutableLiveData<Integer> progressVisibility = new MutableLiveData<>();
    public MutableLiveData<ResponseModel<ArrayList<VpaBankAccount>>> accounts = new MutableLiveData<>();

    public AccountsViewModel() {
        // setValue is used rather than postValue, so the view model must be constructed on the
        // main thread.
        this.progressVisibility.setValue(View.INVISIBLE);
        this.repository = new VpaAccountsContract();
    }

}
