/*
 * Opens a row's overflow menu, anchored to the holder's options view, with group dividers and
 * icons shown and aligned to the end. Choosing delete clicks the row's delete button, so deletion
 * follows whatever that button does. Choosing UPI International navigates from the default-account
 * fragment to the coming-soon screen.
 */
package app.accounts;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.view.MenuCompat;

import com.yesbank.yespaynext.R;
import com.bravevex.commonmodel.VpaBankAccount;

import androidx.navigation.fragment.NavHostFragment;

public final class PopupMenuClickListener implements View.OnClickListener
{
    public final BankAccountAdapter owner;

    public final BankAccountAdapter.AccountViewHolder holder;

    public final VpaBankAccount account;

    public PopupMenuClickListener(BankAccountAdapter.AccountViewHolder holder, BankAccountAdapter owner, VpaBankAccount account)
    {
        this.owner = owner;
        this.holder = holder;
        this.account = account;
    }

    public final void onClick(View v)
    {
        Activity activity = owner.activity;
        // The third argument is the popup gravity; setGravity(END) below replaces it before
        // showing.
        PopupMenu popup = new PopupMenu(activity, holder.optionsMenu, 0);
        popup.getMenuInflater().inflate(R.menu.popup_menu_delete, popup.getMenu());
        MenuCompat.setGroupDividerEnabled(popup.getMenu(), true);
        // Delete runs the row's delete button; UPI International opens the coming-soon screen.
        popup.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.delete) {
                // performClick runs the delete button's own listener, so this menu holds no
                // separate delete logic.
                holder.deleteButton.performClick();
            }
            if (item.getItemId() == R.id.UpiInternational) {
                NavHostFragment.findNavController(owner.fragment).navigate(R.id.action_DefaultAccountFragment_to_comingSoonFragment);
            }
            // Returns true for every item, including any matched by neither branch, so each click
            // counts as handled.
            return true;
        });
        popup.setForceShowIcon(true);
        popup.setGravity(Gravity.END);
        popup.show();
    }
}
