/*
 * Does nothing on click; SecondaryBankAdapter sets one on each row.
 */
package app.bank.adapters;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
