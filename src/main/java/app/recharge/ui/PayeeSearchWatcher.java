/*
 * Filters the mobile recharge fragment's saved payees as the user types and switches which
 * sections of the screen are shown. Text longer than three characters is matched against each
 * payee's registered bank name or its mobile number. With no match, text fitting phonePattern
 * shows a New Number card, and other text shows the no-data layout. At ten or more characters
 * fitting the pattern, the operator lookup for that number starts. Clearing the field restores the
 * default sections and the displayed contacts.
 */
package app.recharge.ui;

import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.bravevex.Billpayments.ElectricityBills.view.SearchPredicate;
import com.bravevex.MobileRecharge.view.MobileRechargeFragment;
import com.bravevex.SendMoney.payupi.model.ResponseSavePayee;
import com.bravevex.utils.Utility;

import java.util.ArrayList;
import java.util.Locale;

public final class PayeeSearchWatcher implements TextWatcher {
    public final MobileRechargeFragment fragment;

    public PayeeSearchWatcher(MobileRechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String keyName = s.toString();

        // Any non-empty text hides the recent recharges label and list, but only when there are
        // recent recharges.
        if(keyName.length()>0){
            if(fragment.recentRecharges.size()!=0){
                fragment.recentRechargesLabel.setVisibility(View.GONE);
                fragment.recentRecyclerView.setVisibility(View.GONE);
            }
        }

        if (!keyName.equals("")) {
            fragment.contactItemCard.setVisibility(View.GONE);
            fragment.contactItemLayout.setVisibility(View.GONE);
            fragment.noDataLayout.setVisibility(View.GONE);
            fragment.myContactLayout.setVisibility(View.GONE);
            fragment.myNumberLabel.setVisibility(View.GONE);

            // One to three characters only hide sections; the adapter keeps the list it had.
            if (keyName.length() > 3) {

                // A new list on each keystroke, so matches from the previous text never carry
                // over.
                fragment.payeeList = new ArrayList<>();
                for (ResponseSavePayee item : fragment.contactList) {
                    String registeredBankName = item.getRegisteredBankName();
                    // The match is a case-insensitive substring test, first on the bank name and
                    // then on the number returned by Utility.digitsOnly. The else-if adds each
                    // payee at most once.
                    if(registeredBankName != null && item.getRegisteredBankName().toLowerCase(Locale.ROOT).contains(keyName.toLowerCase(Locale.ROOT))){
                        fragment.payeeList.add(item);
                    } else if (item.getMobileNumber() != null && Utility.digitsOnly(item.getMobileNumber()).toLowerCase(Locale.ROOT).contains(keyName.toLowerCase(Locale.ROOT))) {
                        fragment.payeeList.add(item);
                    }
                }


                // No match, at most ten characters, and text fitting phonePattern: show a New
                // Number card with the trimmed typed text and record it as pendingNumber.
                if (fragment.payeeList.size() == 0 && keyName.length() <= 10 && keyName.matches(fragment.phonePattern)) {
                    fragment.contactItemLayout.setVisibility(View.VISIBLE);
                    // The oval is sized to the initial view's current width, which is 0 if the
                    // view has not been laid out yet.
                    int mSize = fragment.contactInitialText.getWidth();
                    GradientDrawable shape = new GradientDrawable();
                    shape.setShape(GradientDrawable.OVAL);
                    shape.setSize(mSize, mSize);
                    shape.setColor(0xFFB2D75E);
                    fragment.contactInitialText.setBackground(shape);
                    fragment.searchText = "New Number";
                    fragment.contactInitialText.setText(fragment.searchText.substring(0, 1).toUpperCase(Locale.ROOT));
                    fragment.selectedContactName.setText(fragment.searchText);
                    fragment.pendingNumber = fragment.searchEditText.getText().toString().trim();
                    fragment.selectedContactNumber.setText(fragment.searchEditText.getText().toString().trim());
                    fragment.allContactsLabel.setVisibility(View.GONE);
                    fragment.noDataLayout.setVisibility(View.GONE);
                    fragment.recentRechargesLabel.setVisibility(View.GONE);
                    fragment.recentRecyclerView.setVisibility(View.GONE);
                }
                else if (fragment.payeeList.size() == 0 && !keyName.matches(fragment.phonePattern)) {
                    fragment.allContactsLabel.setVisibility(View.GONE);
                    fragment.noDataLayout.setVisibility(View.VISIBLE);
                    fragment.recentRechargesLabel.setVisibility(View.GONE);
                    fragment.myContactLayout.setVisibility(View.GONE);
                    fragment.myNumberLabel.setVisibility(View.GONE);
                    fragment.recentRecyclerView.setVisibility(View.GONE);
                }

                // The adapter receives the filtered list even when it is empty.
                fragment.contactsAdapter.updatePayees(fragment.payeeList);

                // This runs on every qualifying keystroke. It looks for a payee with
                // SearchPredicate(keyName, 1), uses its bank name or else New Number as the search
                // text, and then calls fetchOperatorForNumber.
                if (keyName.length() > 9 && keyName.matches(fragment.phonePattern)) {
                    ResponseSavePayee data = (ResponseSavePayee) fragment.payeeList.stream().filter(new SearchPredicate(keyName, 1)).findFirst().orElse(null);

                    if(data != null){
                        fragment.searchText = data.getRegisteredBankName();
                    }else {
                        fragment.searchText = "New Number";
                    }
                    Utility.toggleProgressDialog(fragment.errorDialogHelper, fragment.getActivity(), 0);
                    fragment.fetchOperatorForNumber(keyName, fragment.searchText);
                }
            }
            else if (keyName.length() == 0) {
                fragment.allContactsLabel.setVisibility(View.VISIBLE);

                if(!fragment.recentRecharges.isEmpty()){
                    fragment.recentRechargesLabel.setVisibility(View.VISIBLE);
                    fragment.recentRecyclerView.setVisibility(View.VISIBLE);
                }

                if (fragment.contactList.size() > 30) {
                    fragment.displayedContacts = new ArrayList<>(fragment.contactList.subList(0, 30));
                }
                fragment.contactsAdapter.updatePayees(fragment.displayedContacts);
            }
        }
        else {
            // Empty text restores every default section, including recent recharges even when that
            // list is empty, and shows displayedContacts again.
            fragment.noDataLayout.setVisibility(View.GONE);
            fragment.contactItemCard.setVisibility(View.GONE);
            fragment.contactItemLayout.setVisibility(View.GONE);
            fragment.allContactsLabel.setVisibility(View.VISIBLE);
            fragment.recentRechargesLabel.setVisibility(View.VISIBLE);
            fragment.recentRecyclerView.setVisibility(View.VISIBLE);
            fragment.myContactLayout.setVisibility(View.VISIBLE);
            fragment.myNumberLabel.setVisibility(View.VISIBLE);
            fragment.contactsAdapter.updatePayees(fragment.displayedContacts);
        }
    }
}
