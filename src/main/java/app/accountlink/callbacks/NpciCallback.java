/*
 * Receives the result of a credential entry step and, when it carries a response, hands it to the
 * view model to check the balance of the stored account; errors are shown as a short toast of
 * their code.
 */
package app.accountlink.callbacks;

import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.bravevex.commonmodel.VpaBankAccount;
import com.bravevex.utils.NpciCLFunctions;

public final class NpciCallback implements NpciCLFunctions.ResultCallback2 {

    public final CardVerifyViewModel owner;
    public final FragmentActivity context;
    public final VpaBankAccount account;

    public NpciCallback(CardVerifyViewModel owner, FragmentActivity context, VpaBankAccount account) {
        this.owner = owner;
        this.context = context;
        this.account = account;
    }

    @Override
    public void onResult(NpciCLFunctions.CLResult result) {
        // A result without a response is dropped with no feedback.
        if (result.response != null) {
            owner.checkBalance(context, account, result);
        }
    }

    @Override
    public void onError(String code, String message) {
        // A user abort is the one code that shows no toast; code must be non-null, since equals is
        // called on it.
        if (!code.equals("USER_ABORTED")) {
            Toast.makeText(context, code, Toast.LENGTH_SHORT).show();
        }
    }
}
