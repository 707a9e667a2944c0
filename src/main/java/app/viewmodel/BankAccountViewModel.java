/*
 * Holds two observable lists of bank accounts, bankAccounts and otherBankAccounts, both with no
 * value until one is set.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.bravevex.commonmodel.UserBankAccount;

import java.util.ArrayList;

public final class BankAccountViewModel extends ViewModel {

    public MutableLiveData<ArrayList<UserBankAccount>> bankAccounts = new MutableLiveData<>();
    public MutableLiveData<ArrayList<UserBankAccount>> otherBankAccounts = new MutableLiveData<>();

}
