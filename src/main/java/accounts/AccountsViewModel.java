/*
 * Builds the account list once, when the view model is created, from the shared
 * MainActivity.vpaBankAccounts list. CREDIT and UOD accounts are dropped, CREDITLINE accounts are
 * kept only when their MCC lists allow it, and every other type is kept. The result goes into
 * accountList, which holds an empty list when the source is null.
 */
package accounts;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bravevex.MainActivity;
import com.bravevex.commonmodel.VpaBankAccount;

import java.util.ArrayList;
import java.util.List;

public final class AccountsViewModel extends ViewModel {

    /*
    Account section
     */
    public MutableLiveData<ArrayList<VpaBankAccount>> accountList;
    /**
     * LiveData.setValue requires the main thread, so this view model must be created there. Later
     * changes to MainActivity.vpaBankAccounts are not seen by this instance.
     */
    public AccountsViewModel() {
        this.accountList = new MutableLiveData<>();

        ArrayList<VpaBankAccount> filteredAccounts = new ArrayList<>();
        ArrayList<VpaBankAccount> mainActivityAccounts = MainActivity.vpaBankAccounts;
        if(mainActivityAccounts == null)
        {
            this.accountList.setValue(filteredAccounts);
            return;
        }

        for(VpaBankAccount vpaBankAccount:mainActivityAccounts)
        {
            // A null type matches none of these strings, so that account falls to the last branch
            // and is kept.
            if("CREDIT".equals(vpaBankAccount.getAccount().getType()))
                continue;
            else if("UOD".equals(vpaBankAccount.getAccount().getType()))
                continue;
            else if("CREDITLINE".equals(vpaBankAccount.getAccount().getType()))
            {
                boolean isMccZeroFound = false;
                boolean isNotMccZeroFound = false;
                List<String> mcc  = vpaBankAccount.getAccount().getAllowedMCC();
                List<String> notMcc = vpaBankAccount.getAccount().getNotallowedMCC();

                if(mcc != null && mcc.contains("0000"))
                    isMccZeroFound = true;

                if(notMcc != null &&  notMcc.contains("0000"))
                    isNotMccZeroFound = true;

                //if allowedMCC is there and it contains "0000" and not allowedMCC does not contain "0000"
                if((isMccZeroFound && !isNotMccZeroFound) || mcc == null || notMcc == null || (mcc.isEmpty() && notMcc.isEmpty()) )
                {
                    // For example, allowed ["0000"] with barred ["5411"] is kept, while allowed
                    // ["5411"] with barred [] is dropped.
                    filteredAccounts.add(vpaBankAccount);
                }
            }
            else {
                filteredAccounts.add(vpaBankAccount);
            }

        }

        this.accountList.setValue(filteredAccounts);



    }
}
