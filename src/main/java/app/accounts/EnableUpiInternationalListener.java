/*
 * Records in preferences that the user came from UPI International by saving "yes" under
 * "fromUPIinternational", then closes the dialog. It starts no account action itself.
 */
package app.accounts;

import android.app.Dialog;
import android.view.View;

import com.bravevex.LoginFlow.myaccounts.view.UpiInternationalFragment;
import com.bravevex.utils.Utility;

public final class EnableUpiInternationalListener implements View.OnClickListener
{
    public final UpiInternationalFragment fragment;

    public final Dialog dialog;

    public EnableUpiInternationalListener(UpiInternationalFragment fragment, Dialog dialog)
    {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    public final void onClick(View v)
    {
        Utility.putPrefString(fragment.getActivity(), "fromUPIinternational", "yes");
        dialog.dismiss();
    }
}
