/*
 * Casts each value this observer receives to BankOutageAccount and stores it in MainActivity's
 * static bankOutageAccount field.
 */
package app.homepage;

import androidx.lifecycle.Observer;

import com.bravevex.MainActivity;
import com.bravevex.OnBoardingFlow.homepage.model.BankOutageAccount;

public final class BankOutageObserver implements Observer {

    @Override
    public final void onChanged(Object obj) {
        MainActivity.bankOutageAccount = (BankOutageAccount) obj;
    }
}
