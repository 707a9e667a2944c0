/*
 * Builds the list of linked accounts that a payment may draw from and keeps one of them chosen,
 * reporting each choice to the enclosing amount screen. onViewCreated reads the payee, the collect
 * request and the mode from the arguments, then finds the PayBankComm by walking up the parent
 * fragments. It filters MainActivity.vpaBankAccounts through eligible() and picks a starting
 * account. select handles both that first pick and every row tap, updating the info icon and the
 * host together. AccountAdapter reads the fragment's shared accounts and selectedAccount fields,
 * and after a tap it redraws every row so that only one radio button stays checked.
 */
package com.bravevex.SendMoney.UpiPayAmount.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yesbank.yespaynext.R;
import com.bravevex.CollectMoney.model.CollectRequestList;
import com.bravevex.MainActivity;
import com.bravevex.SendMoney.payupi.model.ResponseSavePayee;
import com.bravevex.commonmodel.VpaBankAccount;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import androidx.camera.camera2.internal.UiHelpers;
import app.bank.filter.TypeCheckPredicate;
import app.bankaccounts.AccountMatcher;
import app.bankaccounts.BankAccountFilter;
import app.click.DorvoZoAccountFilter;
import app.click.PayBankFragmentArgs;
import app.filter.AccountFilter2;

/**
 * The payer-account picker inside the amount screen (start of upipaynavigation_graph): lists the linked
 * accounts this payment may use and tells the amount screen (PayBankComm) which one is chosen. An account
 * already chosen for this payee (MainActivity.stringList; only a mandate's list keeps it) comes first, then the default one.
 */
public class PayBankFragment extends Fragment {
    public static final int DEFAULT_FLAG = 0;

    /** What the amount screen does for the picker. */
    public interface PayBankComm {
        void openAccountMode(String accountType);

        void setButtonLabel(String label);

        /**
         * The Integer is a flag: this class passes 0 with the add-bank label when no account
         * qualifies, and 1 with empty text once an account is selected.
         */
        void showBottomButton(String text, Integer it);

        void setSelectedAccount(VpaBankAccount selectedAccount);

        void refreshList();

        void showErrorCode(String errorCode);
    }

    public ResponseSavePayee payee;
    public CollectRequestList collectRequest;
    public String mode;
    public ImageView infoIcon;
    /**
     * Starts empty and is replaced in onViewCreated by the filtered list; the adapter reads it
     * directly for positions and size.
     */
    public ArrayList<VpaBankAccount> accounts = new ArrayList<>();
    /**
     * onBindViewHolder compares this by reference, so it must be one of the objects held in
     * accounts.
     */
    public VpaBankAccount selectedAccount;
    /**
     * Stays null when no ancestor implements PayBankComm, so every call on it is guarded.
     */
    public PayBankComm comm;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pay_bank, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A missing arguments bundle is replaced by an empty one, so the reads below never
        // dereference null.
        Bundle arguments = getArguments() != null ? getArguments() : new Bundle();
        payee = PayBankFragmentArgs.fromBundle(arguments).getResponseSavePayee();
        collectRequest = (CollectRequestList) arguments.getSerializable("CollectRequestList");
        // Defaulting to an empty string lets eligible() call contains without a null check; an
        // empty mode matches no special case.
        mode = arguments.getString("mode") != null ? arguments.getString("mode") : "";
        // The amount screen hosts this picker in a child NavHostFragment.
        for (Fragment parent = getParentFragment(); parent != null; parent = parent.getParentFragment()) {
            // The nearest ancestor that implements PayBankComm wins.
            if (parent instanceof PayBankComm) {
                comm = (PayBankComm) parent;
                break;
            }
        }
        infoIcon = view.findViewById(R.id.pay_bank_info);
        infoIcon.setOnClickListener(new app.accounts.ClickDispatcher(this, 7));
        TextView emptyText = view.findViewById(R.id.pay_bank_empty);
        RecyclerView list = view.findViewById(R.id.pay_bank_list);

        // A null global list gives an empty list. The filter runs eligible(), which reads mode and
        // collectRequest, so both must be set before this line.
        accounts = MainActivity.vpaBankAccounts == null ? new ArrayList<>()
                : (ArrayList<VpaBankAccount>) MainActivity.vpaBankAccounts.stream().filter(eligible())
                .collect(Collectors.toCollection(ArrayList::new));
        // With no eligible account, the list gets no adapter and no selection, and the host's
        // bottom button switches to adding a bank.
        if (accounts.isEmpty()) {
            emptyText.setText(R.string.add_bank);
            emptyText.setVisibility(View.VISIBLE);
            if (comm != null) {
                comm.showBottomButton(getString(R.string.add_bank), 0);
            }
            return;
        }
        // The first account that passes TypeCheckPredicate wins. Otherwise the first whose
        // isDefault equals "true", ignoring case, wins, and otherwise the first in the list. The
        // fallback is evaluated even when the first filter matches.
        selectedAccount = (VpaBankAccount) accounts.stream().filter(new TypeCheckPredicate(12)).findFirst()
                .orElse(accounts.stream().filter(a -> "true".equalsIgnoreCase(a.getIsDefault())).findFirst().orElse(accounts.get(0)));
        // Runs before the adapter is attached, so the host learns the starting account and the
        // first bind already checks its row.
        select(selectedAccount);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(new AccountAdapter());
    }

    /** Which linked accounts this payment may use. */
    public Predicate eligible() {
        // The checks run in order and the first hit returns, so the top-up mode takes precedence
        // over a mandate collect request.
        if (mode.contains("dorvoZoTopUp")) {
            return new DorvoZoAccountFilter(this, new AtomicBoolean(false));
        }
        // Each link is checked for null, so a collect request without a payload or mandate falls
        // through to the default filters.
        if (collectRequest != null && collectRequest.getPayload() != null && collectRequest.getPayload().getMandate() != null) {
            return new AccountFilter2(this, 4);
        }
        // the first commit's payer filters: AccountMatcher leaves out the accounts in MainActivity.stringList and credit
        // accounts the payee does not allow; BankAccountFilter also keeps credit accounts from an SBMD mandate
        return new AccountMatcher(this, 1).and(new BankAccountFilter(this, 2));
    }

    /**
     * Needs infoIcon, so it can only run after onViewCreated has found the view.
     */
    public void select(VpaBankAccount account) {
        selectedAccount = account;
        // The convenience-fee note applies to credit accounts only.
        infoIcon.setVisibility(UiHelpers.hasAccountType(account, "CREDIT") ? View.VISIBLE : View.GONE);
        if (comm != null) {
            comm.setSelectedAccount(account);
            comm.showBottomButton("", 1);
        }
    }

    public final class AccountAdapter extends RecyclerView.Adapter<AccountAdapter.AccountHolder> {

        @Override
        public AccountHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new AccountHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pay_bank, parent, false));
        }

        @Override
        public void onBindViewHolder(AccountHolder holder, int position) {
            VpaBankAccount account = accounts.get(position);
            // Falls back to the account's name when the bank name is null.
            holder.name.setText(account.getAccount().getBankName() != null ? account.getAccount().getBankName() : account.getAccount().getName());
            holder.number.setText(account.getAccount().maskedAccountNumber);
            // Reference equality: only the exact object last passed to select shows as checked.
            holder.radio.setChecked(account == selectedAccount);
            holder.itemView.setOnClickListener(v -> {
                select(account);
                // Rebinds every row so the previously checked radio is cleared.
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            return accounts.size();
        }

        public final class AccountHolder extends RecyclerView.ViewHolder {
            public final RadioButton radio;
            public final TextView name;
            public final TextView number;

            public AccountHolder(View itemView) {
                super(itemView);
                radio = itemView.findViewById(R.id.pay_bank_radio);
                name = itemView.findViewById(R.id.pay_bank_name);
                number = itemView.findViewById(R.id.pay_bank_number);
            }
        }
    }
}
