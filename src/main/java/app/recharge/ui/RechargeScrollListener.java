/*
 * Scroll listener that pages more contacts from the fragment's full contact list into the
 * displayed list and hands that list to the adapter.
 */
package app.recharge.ui;

import androidx.core.widget.NestedScrollView;

import com.bravevex.MobileRecharge.view.MobileRechargeFragment;

public final class RechargeScrollListener implements NestedScrollView.OnScrollChangeListener {
    public final MobileRechargeFragment fragment;

    public RechargeScrollListener(MobileRechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int i, int oldScrollX, int oldScrollY) {
        // at the bottom of the list, show up to 50 more contacts
        if (i == nestedScrollView.getChildAt(0).getMeasuredHeight() - nestedScrollView.getMeasuredHeight() && fragment.displayedContacts.size() < fragment.contactList.size()) {
            // The parameter i is the new vertical scroll offset for the bottom check, and it is
            // then reused as the copy index, starting at the displayed count.
            int end;
            if (fragment.contactList.size() - fragment.displayedContacts.size() >= 50) {
                i = fragment.displayedContacts.size();
                end = fragment.displayedContacts.size() + 50;
            } else {
                i = fragment.displayedContacts.size();
                // Reduces to contactList.size(). For example, with 120 contacts and 100 shown,
                // indices 100 to 119 are copied.
                end = (fragment.contactList.size() + fragment.displayedContacts.size()) - fragment.displayedContacts.size();
            }
            while (i < end) {
                fragment.displayedContacts.add(fragment.contactList.get(i));
                i++;
            }
            fragment.contactsAdapter.updatePayees(fragment.displayedContacts);
        }
    }
}
