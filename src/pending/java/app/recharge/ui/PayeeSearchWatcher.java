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

/**
 * Drives the payee list and the surrounding panels of MobileRechargeFragment from the search text,
 * and starts an operator lookup once the text looks like a full mobile number. It runs on every
 * edit, so each branch must set every panel it depends on.
 */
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

        // Recent recharges are hidden only when there are some, so an empty recent list keeps its
        // own visibility.
        if(keyName.length()>0){
            if(fragment.recentRecharges.size()!=0){
                fragment.recentHeader.setVisibility(View.GONE);
                fragment.recentRecyclerView.setVisibility(View.GONE);
            }
        }

        // An empty text restores the default layout in the final else.
        if (!keyName.equals("")) {
            fragment.searchHintView.setVisibility(View.GONE);
            fragment.newNumberLayout.setVisibility(View.GONE);
            fragment.noResultView.setVisibility(View.GONE);
            fragment.browseSection.setVisibility(View.GONE);
            fragment.browseFooter.setVisibility(View.GONE);

            // One to three characters only hide panels and leave the current list as it was;
            // filtering starts at the fourth character.
            if (keyName.length() > 3) {

                // A fresh list on every edit, so matches from an earlier query never carry over.
                fragment.filteredPayees = new ArrayList<>();
                for (ResponseSavePayee item : fragment.savedPayees) {
                    String registeredBankName = item.getRegisteredBankName();
                    // Matches on bank name or on the digits of the mobile number. Locale.ROOT
                    // keeps lowercasing independent of the device locale. The else-if adds an item
                    // at most once.
                    if(registeredBankName != null && item.getRegisteredBankName().toLowerCase(Locale.ROOT).contains(keyName.toLowerCase(Locale.ROOT))){
                        fragment.filteredPayees.add(item);
                    } else if (item.getMobileNumber() != null && Utility.digitsOnly(item.getMobileNumber()).toLowerCase(Locale.ROOT).contains(keyName.toLowerCase(Locale.ROOT))) {
                        fragment.filteredPayees.add(item);
                    }
                }


                // No saved payee matches, the text passes mobileNumberRegex and is at most 10
                // characters: offer it as a new number. A regex match longer than 10 characters
                // with no payee shows neither this card nor the no-result view.
                if (fragment.filteredPayees.size() == 0 && keyName.length() <= 10 && keyName.matches(fragment.mobileNumberRegex)) {
                    fragment.newNumberLayout.setVisibility(View.VISIBLE);
                    // getWidth() is 0 until the avatar has been laid out, which gives a zero-sized
                    // oval.
                    int mSize = fragment.newNumberAvatar.getWidth();
                    GradientDrawable shape = new GradientDrawable();
                    shape.setShape(GradientDrawable.OVAL);
                    shape.setSize(mSize, mSize);
                    shape.setColor(0xFFB2D75E);
                    fragment.newNumberAvatar.setBackground(shape);
                    fragment.contactName = "New Number";
                    // The avatar shows the first letter of "New Number", that is "N".
                    fragment.newNumberAvatar.setText(fragment.contactName.substring(0, 1).toUpperCase(Locale.ROOT));
                    fragment.newNumberName.setText(fragment.contactName);
                    // The trimmed input is stored as the number to recharge.
                    fragment.contactNumber = fragment.searchInput.getText().toString().trim();
                    fragment.newNumberText.setText(fragment.searchInput.getText().toString().trim());
                    fragment.savedPayeesHeader.setVisibility(View.GONE);
                    fragment.noResultView.setVisibility(View.GONE);
                    fragment.recentHeader.setVisibility(View.GONE);
                    fragment.recentRecyclerView.setVisibility(View.GONE);
                }
                else if (fragment.filteredPayees.size() == 0 && !keyName.matches(fragment.mobileNumberRegex)) {
                    fragment.savedPayeesHeader.setVisibility(View.GONE);
                    fragment.noResultView.setVisibility(View.VISIBLE);
                    fragment.recentHeader.setVisibility(View.GONE);
                    fragment.browseSection.setVisibility(View.GONE);
                    fragment.browseFooter.setVisibility(View.GONE);
                    fragment.recentRecyclerView.setVisibility(View.GONE);
                }

                // Runs even when nothing matched, which empties the list.
                fragment.payeeAdapter.updateList(fragment.filteredPayees);

                // Fires on every edit while the text has 10 or more characters and passes the
                // regex. The first matching saved payee supplies the name; otherwise "New Number"
                // is used.
                if (keyName.length() > 9 && keyName.matches(fragment.mobileNumberRegex)) {
                    ResponseSavePayee data = (ResponseSavePayee) fragment.filteredPayees.stream().filter(new SearchPredicate(keyName, 1)).findFirst().orElse(null);

                    if(data != null){
                        fragment.contactName = data.getRegisteredBankName();
                    }else {
                        fragment.contactName = "New Number";
                    }
                    Utility.toggleProgressDialog(fragment.progressDialog, fragment.getActivity(), 0);
                    fragment.fetchOperatorDetails(keyName, fragment.contactName);
                }
            }
            else if (keyName.length() == 0) {
                fragment.savedPayeesHeader.setVisibility(View.VISIBLE);

                if(!fragment.recentRecharges.isEmpty()){
                    fragment.recentHeader.setVisibility(View.VISIBLE);
                    fragment.recentRecyclerView.setVisibility(View.VISIBLE);
                }

                if (fragment.savedPayees.size() > 30) {
                    fragment.displayedPayees = new ArrayList<>(fragment.savedPayees.subList(0, 30));
                }
                fragment.payeeAdapter.updateList(fragment.displayedPayees);
            }
        }
        else {
            fragment.noResultView.setVisibility(View.GONE);
            fragment.searchHintView.setVisibility(View.GONE);
            fragment.newNumberLayout.setVisibility(View.GONE);
            fragment.savedPayeesHeader.setVisibility(View.VISIBLE);
            fragment.recentHeader.setVisibility(View.VISIBLE);
            fragment.recentRecyclerView.setVisibility(View.VISIBLE);
            fragment.browseSection.setVisibility(View.VISIBLE);
            fragment.browseFooter.setVisibility(View.VISIBLE);
            fragment.payeeAdapter.updateList(fragment.displayedPayees);
        }
    }
}
