/*
 * Holds the send-money screen's state as LiveData and fills the bank-account and payee lists from
 * fixed entries in its constructor. Observers of bankAccountsLiveData and sendMoneyLiveData
 * receive those lists as soon as they subscribe. ifscLiveData and savePayeeLiveData start empty
 * and are given values outside this class.
 */
package app.sendmoney.viewmodel;

import android.view.View;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import app.network.callbacks2.CallbackContracts;

import com.yesbank.yespaynext.R;
import com.bravevex.SendMoney.BankMoneyTransfer.model.BankAccList;
import com.bravevex.SendMoney.BankMoneyTransfer.model.ResponseIfsc;
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;
import com.bravevex.SendMoney.payupi.model.ResponseSavePayee;
import com.bravevex.commonmodel.ResponseModel;

import java.util.ArrayList;

// View model populated from in-memory sample data.
public final class SendMoneyViewModel extends ViewModel {

    /**
     * Starts as View.INVISIBLE; because LiveData.setValue must run on the main thread, the view
     * model has to be created there.
     */
    public MutableLiveData<Integer> loadingState = new MutableLiveData<>();
    public MutableLiveData<ArrayList<BankAccList>> bankAccountsLiveData = new MutableLiveData<>();
    public MutableLiveData<ArrayList<ResponseSendMoney>> sendMoneyLiveData = new MutableLiveData<>();
    /**
     * Not given a value here, so observers see nothing until another class posts a reply.
     */
    public MutableLiveData<ResponseModel<ArrayList<ResponseIfsc>>> ifscLiveData = new MutableLiveData<>();
    public MutableLiveData<ResponseModel<ArrayList<ResponseSavePayee>>> savePayeeLiveData = new MutableLiveData<>();
    public CallbackContracts repository = new CallbackContracts();
    /**
     * The same list objects are handed to the LiveData fields below. Adding to or removing from
     * these fields changes the lists observers already hold, without notifying them.
     */
    public ArrayList<BankAccList> bankAccounts;
    public ArrayList<ResponseSendMoney> payees;
    public SendMoneyViewModel() {
        loadingState.setValue(View.INVISIBLE);
        bankAccounts = new ArrayList<>();
        // Each entry reuses the same two drawables for logo and delete icon; only the label and
        // holder name differ.
        BankAccList bankAccList = new BankAccList("HDFC-7865", R.drawable.axis_logo, R.drawable.delete_icon, "Tara Kendall");
        BankAccList bankAccList1 = new BankAccList("Union Bank-7898", R.drawable.axis_logo, R.drawable.delete_icon, "Mira Kendall");
        BankAccList bankAccList2 = new BankAccList("IDBI Bank-7898", R.drawable.axis_logo, R.drawable.delete_icon, "Oliver");
        BankAccList bankAccList3 = new BankAccList("ICICI Bank-7898", R.drawable.axis_logo, R.drawable.delete_icon, "Mira ");
        BankAccList bankAccList4 = new BankAccList("Harbor Trust-7898", R.drawable.axis_logo, R.drawable.delete_icon, "Leo");
        BankAccList bankAccList5 = new BankAccList("KOtak Bank-7898", R.drawable.axis_logo, R.drawable.delete_icon, "Hugo");
        BankAccList bankAccList6 = new BankAccList("SBI Bank-7898", R.drawable.axis_logo, R.drawable.delete_icon, "Felix");
        BankAccList bankAccList7 = new BankAccList("Cenra Bank-7898", R.drawable.axis_logo, R.drawable.delete_icon, "Jasper");
        // Shares its label with the fifth entry, so labels alone do not identify an entry.
        BankAccList bankAccList8 = new BankAccList("Harbor Trust-7898", R.drawable.axis_logo, R.drawable.delete_icon, "Elliot");

        bankAccounts.add(bankAccList);
        bankAccounts.add(bankAccList1);
        bankAccounts.add(bankAccList2);
        bankAccounts.add(bankAccList3);
        bankAccounts.add(bankAccList4);
        bankAccounts.add(bankAccList5);
        bankAccounts.add(bankAccList6);
        bankAccounts.add(bankAccList7);
        bankAccounts.add(bankAccList8);
        payees = new ArrayList<>();

        ResponseSendMoney payee = new ResponseSendMoney("adam");
        ResponseSendMoney payee1 = new ResponseSendMoney("Bruno");
        ResponseSendMoney payee2 = new ResponseSendMoney("Caleb");
        ResponseSendMoney payee3 = new ResponseSendMoney("dana");
        ResponseSendMoney payee4 = new ResponseSendMoney("Edith");
        ResponseSendMoney payee5 = new ResponseSendMoney("fiona");
        ResponseSendMoney payee6 = new ResponseSendMoney("Gideon");
        ResponseSendMoney payee7 = new ResponseSendMoney("Ivan P");
        ResponseSendMoney payee8 = new ResponseSendMoney("Jonah T");
        ResponseSendMoney payee9 = new ResponseSendMoney("Kai M");
        ResponseSendMoney payee10 = new ResponseSendMoney("Liam W");
        ResponseSendMoney payee11 = new ResponseSendMoney("Milo");
        ResponseSendMoney payee12 = new ResponseSendMoney("Nolan B");
        ResponseSendMoney payee13 = new ResponseSendMoney("Owen D");
        // The last seven payees repeat the first seven names, and the names mix upper and lower
        // case.
        ResponseSendMoney payee14 = new ResponseSendMoney("adam");
        ResponseSendMoney payee15 = new ResponseSendMoney("Bruno");
        ResponseSendMoney payee16 = new ResponseSendMoney("Caleb");
        ResponseSendMoney payee17 = new ResponseSendMoney("dana");
        ResponseSendMoney payee18 = new ResponseSendMoney("Edith");
        ResponseSendMoney payee19 = new ResponseSendMoney("fiona");
        ResponseSendMoney payee20 = new ResponseSendMoney("Gideon");

        // Insertion order differs from creation order: the third created payee goes in after the
        // seventh, and the eleventh before the eighth. All 21 payees are added, with none left
        // out.
        payees.add(payee);
        payees.add(payee1);
        payees.add(payee3);
        payees.add(payee4);
        payees.add(payee5);
        payees.add(payee6);
        payees.add(payee2);
        payees.add(payee10);
        payees.add(payee7);
        payees.add(payee8);
        payees.add(payee9);
        payees.add(payee11);
        payees.add(payee12);
        payees.add(payee13);
        payees.add(payee14);
        payees.add(payee15);
        payees.add(payee16);
        payees.add(payee17);
        payees.add(payee18);
        payees.add(payee19);
        payees.add(payee20);

        // Posted last, after both lists are complete, so the first value observers get is already
        // full.
        bankAccountsLiveData.setValue(bankAccounts);
        sendMoneyLiveData.setValue(payees);
    }
}
