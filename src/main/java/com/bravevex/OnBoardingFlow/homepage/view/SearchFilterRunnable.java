/*
 * Filters the fragment's service and contact lists against one search query and switches the
 * result blocks and the no-result views to match. It reaches SearchFragment's public fields
 * through the SearchTextWatcher that created it and rebuilds filteredServices and filteredContacts
 * on every run. It then hands the results to the watcher's icon adapter and to the fragment's
 * contact adapter. Services match on name or keywords and contacts on registered bank name or
 * mobile number. Each test is a case-insensitive substring check against the trimmed query.
 */
package com.bravevex.OnBoardingFlow.homepage.view;

import android.view.View;

import com.bravevex.OnBoardingFlow.homepage.model.SearchModel;
import com.bravevex.SendMoney.payupi.model.ResponseSavePayee;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

public final class SearchFilterRunnable implements Runnable {
    public final SearchTextWatcher textWatcher;
    public final String query;

    public SearchFilterRunnable(SearchTextWatcher watcher,String query) {
        this.textWatcher = watcher;
        this.query = query;
    }
    @Override
    public final void run() {
        // Fresh lists on every run, so matches from the previous query never carry over; the
        // fragment keeps these references until the next run replaces them.
        textWatcher.fragment.filteredServices = new ArrayList();
        textWatcher.fragment.filteredContacts = new ArrayList();

        Iterator iterator = ((Iterable)textWatcher.fragment.services).iterator();

        while(iterator.hasNext()) {
            SearchModel temp = (SearchModel)iterator.next();
            // Both sides are lowered with Locale.ROOT, so the result doesn't depend on the device
            // locale; e.g. query " Bill" trims to "bill" and matches the name "Pay Bills". A null
            // name or null keywords just fails that half of the test.
            if ((temp.getName() != null &&  temp.getName().toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT).trim())) || (temp.getKeywords()!=null && temp.getKeywords().toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT).trim())) ) {
                textWatcher.fragment.filteredServices.add(temp);
            }
            // The size check comes after the add, so the loop stops once 26 services have matched,
            // and later services are never examined.
            if (textWatcher.fragment.filteredServices.size() > 25) {
                break;
            }
        }

        if (textWatcher.fragment.filteredServices.size() > 0) {
            // The adapter now holds the same list object as filteredServices, not a copy.
            textWatcher.iconAdapter.items = textWatcher.fragment.filteredServices;
            textWatcher.iconAdapter.notifyDataSetChanged();
            textWatcher.fragment.searchBlock.setVisibility(View.VISIBLE);
            // 8 is View.GONE, which hides the no-result image and texts whenever any service
            // matched.
            textWatcher.fragment.setSearchViewsVisibility(8);
        } else {
            textWatcher.fragment.searchBlock.setVisibility(View.GONE);
        }

        iterator = ((Iterable)textWatcher.fragment.contacts).iterator();

        // Contacts have no cap; every payee is tested.
        while(iterator.hasNext()) {
            ResponseSavePayee payees = (ResponseSavePayee)iterator.next();
            if ((payees.getRegisteredBankName() != null &&  payees.getRegisteredBankName().toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT).trim())) || (payees.getMobileNumber()!=null && payees.getMobileNumber().toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT).trim())) ) {
                textWatcher.fragment.filteredContacts.add(payees);
            }
        }

        if (textWatcher.fragment.filteredContacts.size() > 0) {
            textWatcher.fragment.contactAdapter.updatePayees(textWatcher.fragment.filteredContacts);
            textWatcher.fragment.contactBlock.setVisibility(View.VISIBLE);
            textWatcher.fragment.setSearchViewsVisibility(8);
        } else {
            textWatcher.fragment.contactBlock.setVisibility(View.GONE);
        }

        // This last check has the final say on the no-result views: they show only when both lists
        // are empty and the query is longer than one character. E.g. "xyz" with no matches hides
        // both blocks and shows the sorry views.
        if (textWatcher.fragment.filteredContacts.size() < 1 && textWatcher.fragment.filteredServices.size() < 1 && query.length() > 1) {
            textWatcher.fragment.contactBlock.setVisibility(View.GONE);
            textWatcher.fragment.searchBlock.setVisibility(View.GONE);
            textWatcher.fragment.setSearchViewsVisibility(View.VISIBLE);
        } else {
            textWatcher.fragment.setSearchViewsVisibility(8);
        }

    }
}
