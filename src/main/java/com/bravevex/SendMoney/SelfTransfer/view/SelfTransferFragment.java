/*
 * Shows the user's other bank accounts for a self transfer. After the layout is inflated,
 * onViewCreated wires the add-account and back buttons to navigation and binds a RecyclerView to
 * an adapter that starts empty. The account list from AccountsViewModel then either fills that
 * adapter or shows a no-accounts message.
 */
package com.bravevex.SendMoney.SelfTransfer.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yesbank.yespaynext.R;
import com.bravevex.MainActivity;
import com.bravevex.MainNavFragment;
import com.bravevex.utils.CustomTextView;

import accounts.AccountsViewModel;

import java.util.ArrayList;

import selftransfer.ui.BankSelectionActionArgs;
import selftransfer.ui.SelfBankAccountAdapter;

public class SelfTransferFragment extends MainNavFragment {
    public AccountsViewModel viewModel;
    public CustomTextView noAccountsText;
    public RecyclerView recyclerView;
    public SelfBankAccountAdapter adapter;
    public ImageView backButton;
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.layout_selfsendmoney, viewGroup, false);
    }
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((MainActivity) getActivity()).applyStatusBarTheme("white");
        this.recyclerView = view.findViewById(R.id.recycleView_self);
        backButton = view.findViewById(R.id.back_self_btn);
        this.noAccountsText = view.findViewById(R.id.txt);
        view.findViewById(R.id.add_new_bank_account).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes to the destination described by BankSelectionActionArgs; nothing from this
                // screen is passed along.
                NavHostFragment.findNavController(SelfTransferFragment.this).navigate(new BankSelectionActionArgs());
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavHostFragment.findNavController(SelfTransferFragment.this).popBackStack();
            }
        });
        // Scoped to this fragment, so the same view model instance comes back when the view is
        // recreated while the fragment lives.
        viewModel = new ViewModelProvider(this).get(AccountsViewModel.class);
        // The adapter starts with no rows and is only filled when the observer below swaps in a
        // list.
        ArrayList accounts = new ArrayList();
        adapter = new SelfBankAccountAdapter(accounts, getActivity(), this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        // The view is the lifecycle owner, so this observer stays active only until this view is
        // destroyed.
        viewModel.accountList.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                ArrayList accounts = (ArrayList) o;
                // At least two entries are needed: a null, empty or one-entry list leaves the
                // adapter as it was and shows the message, while a list of 3 replaces
                // adapter.accounts and redraws all 3 rows.
                if(accounts != null && accounts.size() > 1) {
                    adapter.accounts = accounts;
                    adapter.notifyDataSetChanged();
                } else {
                    //Show no account message
                    if(noAccountsText != null) {
                        noAccountsText.setText(getActivity().getText(R.string.You_have_no_additional_accounts_to_transfer_money_to));
                    }
                }
            }
        });
    }
}
