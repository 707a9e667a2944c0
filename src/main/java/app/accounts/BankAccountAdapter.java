/*
 * Binds a list of linked bank accounts to RecyclerView rows. Each row's labels, account-number
 * format, logo placeholder and visible buttons depend on the account's type, default flag, PIN
 * state and supported-versions string. Two adapter fields are shared by all rows: selectedPosition
 * picks the single row that may show its fetched balance, and hideActions hides every row's
 * options menu and delete control. Each bind attaches a fresh set of listeners, each holding this
 * adapter and that row's account. updateAccounts swaps the list, clears the selection and
 * recomputes hideActions before redrawing all rows.
 */
package app.accounts;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.accountlink.callbacks.CardVerifyViewModel;
import com.yesbank.yespaynext.R;
import com.bravevex.History.view.ClickActionListener;
import com.bravevex.LoginFlow.myaccounts.view.DefaultAccountFragment;
import com.bravevex.commonmodel.VpaBankAccount;
import com.bravevex.utils.ConstantMethods;
import com.bravevex.utils.Utility;

import java.util.ArrayList;

public final class BankAccountAdapter extends RecyclerView.Adapter<BankAccountAdapter.AccountViewHolder> {

    /**
     * Backing list read directly by getItemCount and onBindViewHolder, so it must be non-null;
     * updateAccounts replaces it as a whole.
     */
    public ArrayList<VpaBankAccount> accounts;
    public Activity activity;
    /**
     * Adapter position of the row allowed to show its balance, or -1 for none; updateAccounts
     * resets it because an old position would point at a different account in a new list.
     */
    public int selectedPosition = -1;
    /** The row action last tapped ("changePin", "resetPin", "setPin", "checkBal", "ACTIVATE", "DEACTIVATE"). */
    public String action = "";
    public DefaultAccountFragment fragment;
    public CardVerifyViewModel viewModel;
    public String searchText = "";
    /**
     * When true, every row hides both the options menu and the delete button, whatever the
     * account's supported versions.
     */
    public boolean hideActions = false;

    /**
     * Parameter names don't match their types: the FragmentActivity becomes activity, which
     * supplies strings, resources and the Glide context, while the DefaultAccountFragment and the
     * view model are only stored in public fields that this class never reads.
     */
    public BankAccountAdapter(ArrayList<VpaBankAccount> data, FragmentActivity fragment, DefaultAccountFragment mainActivity, CardVerifyViewModel verifyFragment) {
        accounts = data;
        activity = fragment;
        this.fragment = mainActivity;
        this.viewModel = verifyFragment;
    }

    @NonNull
    @Override
    public final AccountViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.linked_account_list, viewGroup, false);

        return new AccountViewHolder(view);
    }


    @Override
    public final void onBindViewHolder(@NonNull AccountViewHolder myViewHolder, int pos) {


        // Reads the account at the holder's adapter position rather than pos; that same position
        // is later compared with selectedPosition.
        VpaBankAccount bankAccount = accounts.get(myViewHolder.getAdapterPosition());
        // Copies the VPA into the customer-VPA field on every bind, changing the list's own object
        // rather than a copy.
        bankAccount.setCustomerVpa(bankAccount.getVpa());
        // This is an exact, case-sensitive match. Credit-line rows get an INVISIBLE radio, which
        // still takes up space so rows stay aligned but can't be tapped to make the account
        // default.
        if (bankAccount.getAccount().getType().equals("CREDITLINE"))
        {
            myViewHolder.defaultRadio.setVisibility(View.INVISIBLE);

        } else {
            myViewHolder.defaultRadio.setVisibility(View.VISIBLE);
        }
        // The default flag is a string, and only the exact value "true" counts; null or anything
        // else leaves the radio unchecked and enabled. The default row's radio is disabled, so
        // tapping it again does nothing.
        if (bankAccount.getIsDefault() != null && bankAccount.getIsDefault().equals("true")) {
            myViewHolder.defaultRadio.setChecked(true);
            myViewHolder.defaultRadio.setEnabled(false);
        } else {
            myViewHolder.defaultRadio.setChecked(false);
            myViewHolder.defaultRadio.setEnabled(true);
        }
        // The logo URL is the base string resource followed by the bank code and ".png"; for bank
        // code "XYZ" it ends in "XYZ.png". Glide shows the placeholder while loading and the same
        // drawable if the load fails.
        String imgUrl = activity.getResources().getString(R.string.banklogourl) + bankAccount.getAccount().getBankCode() + ".png";
        // Number of digits passed to getMaskedAccountNumberForDispay in the credit-line, overdraft
        // and savings formats; the CREDIT branch uses getMaskedAccountNumber instead.
        Integer digits = 4;

        // Type checks here ignore case and run in order: CREDIT, CREDITLINE, SOD or UOD, and then
        // every other type falls through to the savings layout.
        if (bankAccount.getAccount().getType().equalsIgnoreCase("CREDIT")) {
            myViewHolder.overdraftLayout.setVisibility(View.VISIBLE);
            myViewHolder.repayButton.setVisibility(View.GONE);
            myViewHolder.availableBalanceLabel.setText(activity.getString(R.string.available_bal));
            myViewHolder.outstandingBalanceLabel.setText(activity.getString(R.string.outstanding_bal));
            myViewHolder.bankName.setText(bankAccount.getAccount().getBankName());
            myViewHolder.creditText.setText(activity.getString(R.string.all_the_amount_will_be_debited_from_this_account));
            myViewHolder.accountNumber.setText(String.format("%s%s", activity.getResources().getString(R.string.credit_a_c), bankAccount.getAccount().getMaskedAccountNumber()));
            com.bumptech.glide.Glide.with(activity).load(imgUrl).placeholder(R.drawable.credit_card_bill).error(R.drawable.credit_card_bill).into(myViewHolder.bankLogo);
        } else if (bankAccount.getAccount().getType().equalsIgnoreCase("CREDITLINE")) {
            myViewHolder.overdraftLayout.setVisibility(View.VISIBLE);
            myViewHolder.repayButton.setVisibility(View.GONE);
            myViewHolder.availableBalanceLabel.setText(activity.getString(R.string.available_bal));
            myViewHolder.outstandingBalanceLabel.setText(activity.getString(R.string.outstanding_bal));
            myViewHolder.bankName.setText(bankAccount.getAccount().getBankName());
            myViewHolder.creditText.setText(activity.getString(R.string.all_the_amount_will_be_debited_from_this_account));
            /*
             PL and CD sub types show the masked account number together with the product type,
             other sub types use the display mask
            */
            String creditLineAccSubType = bankAccount.getAccount().getAccSubType();
            // A null sub type goes to the else branch. For sub type "pl", the text is the
            // credit-line label, the masked number, and then a second line "Product type: pl".
            if (creditLineAccSubType != null && (creditLineAccSubType.equalsIgnoreCase("PL") || creditLineAccSubType.equalsIgnoreCase("CD"))) {
                myViewHolder.accountNumber.setText(String.format("%s %s\nProduct type: %s", activity.getResources().getString(R.string.credit_line), bankAccount.getAccount().getMaskedAccountNumber(),creditLineAccSubType));
            } else {
                myViewHolder.accountNumber.setText(String.format("%s %s", activity.getResources().getString(R.string.credit_line), bankAccount.getAccount().getMaskedAccountNumberForDispay(digits)));
            }

            com.bumptech.glide.Glide.with(activity).load(imgUrl).placeholder(R.drawable.banklogo).error(R.drawable.banklogo).into(myViewHolder.bankLogo);
        } else if (bankAccount.getAccount().getType().equalsIgnoreCase("SOD") || bankAccount.getAccount().getType().equalsIgnoreCase("UOD")) {
            myViewHolder.overdraftLayout.setVisibility(View.VISIBLE);
            myViewHolder.repayButton.setVisibility(View.VISIBLE);
            myViewHolder.availableBalanceLabel.setText(activity.getString(R.string.available_limit));
            myViewHolder.outstandingBalanceLabel.setText(activity.getString(R.string.total_Limit));
            myViewHolder.bankName.setText(bankAccount.getAccount().getBankName());
            myViewHolder.creditText.setText(activity.getString(R.string.all_the_amount_will_be_debited_from_this_account));
            myViewHolder.accountNumber.setText(String.format("%s%s", activity.getResources().getString(R.string.overdraft_a_c), bankAccount.getAccount().getMaskedAccountNumberForDispay(digits)));
            com.bumptech.glide.Glide.with(activity).load(imgUrl).placeholder(R.drawable.banklogo).error(R.drawable.banklogo).into(myViewHolder.bankLogo);
        } else {
            // Savings rows hide the overdraft block and repay button, and their hint says amounts
            // are credited rather than debited.
            myViewHolder.overdraftLayout.setVisibility(View.GONE);
            myViewHolder.repayButton.setVisibility(View.GONE);
            myViewHolder.bankName.setText(bankAccount.getAccount().getBankName());
            myViewHolder.accountNumber.setText(String.format("%s%s", activity.getResources().getString(R.string.savings_a_c), bankAccount.getAccount().getMaskedAccountNumberForDispay(digits)));
            myViewHolder.creditText.setText(activity.getString(R.string.all_the_amount_will_be_credited_to_this_account));
            com.bumptech.glide.Glide.with(activity).load(imgUrl).placeholder(R.drawable.banklogo).error(R.drawable.banklogo).into(myViewHolder.bankLogo);
        }
        // Listeners are recreated on every bind, so a recycled row always acts on the account it
        // currently shows.
        myViewHolder.repayButton.setOnClickListener(new PayeeSaveClickListener(this, bankAccount));

        myViewHolder.deleteButton.setOnClickListener(new ClickActionListener(1, this, myViewHolder, bankAccount));


        myViewHolder.optionsMenu.setOnClickListener(new PopupMenuClickListener(myViewHolder, this, bankAccount));

        // hideActions overrides the version check below and hides both controls.
        if (hideActions) {
            myViewHolder.optionsMenu.setVisibility(View.GONE);
            myViewHolder.deleteButton.setVisibility(View.GONE);
        } else {
            // A supported-versions string containing "2.5" shows the options menu in place of the
            // delete button; a null string or one without "2.5" shows only delete.
            if (bankAccount.getAccount().getVersionsSupportedCSV() != null && bankAccount.getAccount().getVersionsSupportedCSV().contains("2.5")) {
                myViewHolder.optionsMenu.setVisibility(View.VISIBLE);
                myViewHolder.deleteButton.setVisibility(View.GONE);
            } else {
                myViewHolder.optionsMenu.setVisibility(View.GONE);
                myViewHolder.deleteButton.setVisibility(View.VISIBLE);
            }
        }

        // A balance appears only on the selected row, and only once its balance is non-null; both
        // amounts are formatted by ConstantMethods.formatAmountIndian behind a rupee sign. Check
        // balance is made INVISIBLE rather than GONE, so the row keeps its shape.
        if (selectedPosition == myViewHolder.getAdapterPosition()) {
            if (bankAccount.getBalance() != null) {
                myViewHolder.balanceLayout.setVisibility(View.VISIBLE);
                myViewHolder.amountText.setText("₹" + ConstantMethods.formatAmountIndian(bankAccount.getBalance()));
                myViewHolder.overdraftAmount.setText("₹" + ConstantMethods.formatAmountIndian(bankAccount.getOutstandingAmount()));
                myViewHolder.checkBalance.setVisibility(View.INVISIBLE);
            } else {
                myViewHolder.balanceLayout.setVisibility(View.GONE);
                myViewHolder.checkBalance.setVisibility(View.VISIBLE);
            }
        } else {

            myViewHolder.balanceLayout.setVisibility(View.GONE);
            myViewHolder.checkBalance.setVisibility(View.VISIBLE);

        }

        myViewHolder.defaultRadio.setOnClickListener(new SetDefaultAccountListener(this, bankAccount));

        // Follows the radio state set above. CREDIT accounts are labelled "default" and all others
        // "primary"; the debit/credit hint shows only on the default row.
        if (myViewHolder.defaultRadio.isChecked()) {
            if (bankAccount.getAccount().getType().equalsIgnoreCase("CREDIT"))
                myViewHolder.primaryText.setText(activity.getString(R.string.defaultt));
            else
                myViewHolder.primaryText.setText(activity.getString(R.string.primary));
            myViewHolder.primaryText.setVisibility(View.VISIBLE);
            myViewHolder.creditText.setVisibility(View.VISIBLE);
            bankAccount.setIsDefault("true");
        } else {
            myViewHolder.primaryText.setVisibility(View.GONE);
            myViewHolder.creditText.setVisibility(View.GONE);
        }

        // Compares the PIN flag with exactly "true". Without a PIN, change is INVISIBLE (keeping
        // its space) while reset is GONE, and only set PIN is offered.
        if (bankAccount.getAccount().getMpinSet().equals("true")) {
            myViewHolder.changePin.setVisibility(View.VISIBLE);
            myViewHolder.resetPin.setVisibility(View.VISIBLE);
            myViewHolder.setPinButton.setVisibility(View.GONE);
        } else {
            myViewHolder.changePin.setVisibility(View.INVISIBLE);
            myViewHolder.setPinButton.setVisibility(View.VISIBLE);
            myViewHolder.resetPin.setVisibility(View.GONE);
        }
        myViewHolder.changePin.setOnClickListener(new ChangePinListener(myViewHolder, this, bankAccount));
        myViewHolder.resetPin.setOnClickListener(new ResetPinListener(myViewHolder, this, bankAccount));
        myViewHolder.setPinButton.setOnClickListener(new SetPinListener(myViewHolder, this, bankAccount));
        myViewHolder.checkBalance.setOnClickListener(new CheckBalanceListener(myViewHolder, this, bankAccount));
        myViewHolder.defaultSwitch.setOnCheckedChangeListener(new PaymentToggleListener(myViewHolder, this, bankAccount));
    }

    /**
     * Order matters: hideActions is computed from the new list before notifyDataSetChanged, so
     * every rebound row already sees the new value.
     */
    public final void updateAccounts(ArrayList<VpaBankAccount> acc) {
        this.accounts = acc;
        selectedPosition = -1;
        hideActions = Utility.hasNoMatchingAccount(accounts);
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return accounts.size();
    }

    /**
     * Looks up each row's views once, when the row is inflated, so repeated binds don't call
     * findViewById again.
     */
    public final class AccountViewHolder extends RecyclerView.ViewHolder {
        public TextView bankName;
        public TextView accountNumber;
        public ImageView bankLogo;
        public TextView changePin;
        public TextView resetPin;
        public TextView checkBalance;
        public LinearLayout balanceLayout;
        public TextView primaryText;
        public RadioButton defaultRadio;
        public TextView creditText;
        public TextView setPinButton;
        public TextView amountText;
        public TextView overdraftAmount;
        public Switch defaultSwitch;
        public LinearLayout overdraftLayout;
        public TextView repayButton;
        public TextView availableBalanceLabel;
        public TextView outstandingBalanceLabel;
        public LinearLayout deleteButton;
        public LinearLayout optionsMenu;


        public AccountViewHolder(View view) {
            super(view);
            bankLogo = view.findViewById(R.id.bank_logo_list);
            deleteButton = view.findViewById(R.id.delete_bank_acc);
            optionsMenu = view.findViewById(R.id.linear_options_menu);
            bankName = view.findViewById(R.id.bank_name);
            accountNumber = view.findViewById(R.id.saving_account_num);
            changePin = view.findViewById(R.id.change_pin);
            resetPin = view.findViewById(R.id.reset_pin);
            checkBalance = view.findViewById(R.id.check_balance);
            CardView defaultBankCardView = view.findViewById(R.id.default_bank_cardview);
            RelativeLayout defaultMainLayout = view.findViewById(R.id.main_default_layout);
            balanceLayout = view.findViewById(R.id.bal_layout);
            primaryText = view.findViewById(R.id.pri_text);
            defaultRadio = view.findViewById(R.id.radio_btn);
            creditText = view.findViewById(R.id.credit_text);
            setPinButton = view.findViewById(R.id.set_pin);
            amountText = view.findViewById(R.id.amount_txt);
            defaultSwitch = view.findViewById(R.id.switch2);
            RelativeLayout saveFastLayout = view.findViewById(R.id.inter_layout);
            overdraftLayout = view.findViewById(R.id.os_layout);
            overdraftAmount = view.findViewById(R.id.amount_txtos);
            availableBalanceLabel = view.findViewById(R.id.balance_txt);
            outstandingBalanceLabel = view.findViewById(R.id.balance_txtos);
            repayButton = view.findViewById(R.id.repay_now);
        }
    }
}
