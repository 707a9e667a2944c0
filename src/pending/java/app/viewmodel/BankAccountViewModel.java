package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.c0_2;

import com.bravevex.commonmodel.UserBankAccount;

import java.util.ArrayList;

/**
 * Holds two separate account lists, bankAccounts and otherBankAccounts, each typed as ArrayList.
 */
public final class BankAccountViewModel extends ViewModel {

    public c0_2<ArrayList<UserBankAccount>> bankAccounts = new c0_2<>();
    public c0_2<ArrayList<UserBankAccount>> otherBankAccounts = new c0_2<>();

}
