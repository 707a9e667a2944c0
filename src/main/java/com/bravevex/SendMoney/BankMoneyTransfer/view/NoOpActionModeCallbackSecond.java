package com.bravevex.SendMoney.BankMoneyTransfer.view;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Behaves the same as NoOpActionModeCallback and is attached to the re-entry account field.
 */
public final class NoOpActionModeCallbackSecond implements ActionMode.Callback {
    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // Return false to prevent the action mode from being created.
        return false;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Always return false, as we don't want to modify the menu.
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        // Always return false, as we don't handle any menu items.
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {

    }
}
