package app.accounts;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.view.MenuCompat;

import com.yesbank.yespaynext.R;
import com.bravevex.commonmodel.VpaBankAccount;

import app.menus.AccountPopupMenuListener;

/**
 * Opens the per-row account menu anchored to the row's menuAnchor view.
 */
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
        // A new popup is built on every click, so no menu state carries over between opens.
        PopupMenu popup = new PopupMenu(activity, holder.menuAnchor, 0);
        popup.getMenuInflater().inflate(R.menu.popup_menu_delete, popup.getMenu());
        MenuCompat.setGroupDividerEnabled(popup.getMenu(), true);
        // Menu item clicks are handled by AccountPopupMenuListener with this row's holder and
        // account.
        popup.setOnMenuItemClickListener(new AccountPopupMenuListener(this, holder, account));
        // Icons are forced on, and the menu is aligned to the anchor's end edge.
        popup.setForceShowIcon(true);
        popup.setGravity(Gravity.END);
        popup.show();
    }
}
