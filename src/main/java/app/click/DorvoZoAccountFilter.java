package app.click;

import android.text.TextUtils;

import androidx.camera.camera2.internal.UiHelpers;

import com.bravevex.SendMoney.UpiPayAmount.view.PayBankFragment;
import com.bravevex.commonmodel.VpaBankAccount;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Predicate;

/**
 * Predicate over bank accounts that also records, through the shared AtomicBoolean, whether any
 * kept account is the default.
 */
public final class DorvoZoAccountFilter implements Predicate {
    public final PayBankFragment fragment;
    public final AtomicBoolean hasDefault;

    public DorvoZoAccountFilter(PayBankFragment payBankFragment, AtomicBoolean hasDefault) {
        this.fragment = payBankFragment;
        this.hasDefault = hasDefault;
    }

    // Keeps accounts on a supported UPI version (or with UPI Lite linked) and flags whether one of them is the default.
    @Override
    public final boolean test(Object item) {
        VpaBankAccount account = (VpaBankAccount) item;
        String versionsSupportedCSV = account.getAccount().getVersionsSupportedCSV();
        boolean matches = true;
        // Because && binds tighter than ||, an account with UPI Lite linked ("yes", any case)
        // always passes. Otherwise it needs "2.98" in its version list, must fail UiHelpers.hasAccountType with
        // "CREDIT", and also needs "2.24" when an initial amount is set.
        if (versionsSupportedCSV != null && account.getAccount().getVersionsSupportedCSV().contains("2.98")
                && !UiHelpers.hasAccountType(account, "CREDIT") && (!TextUtils.isEmpty(this.fragment.payee.getInitialAmount())
                ? account.getAccount().getVersionsSupportedCSV().contains("2.24") : true) || account.getAccount()
                .getDorvoZoLinked() != null && account.getAccount().getDorvoZoLinked().equalsIgnoreCase("yes")) {
            if (account.getIsDefault() != null && account.getIsDefault().equals("true")) {
                // The flag is only ever set to true here and never reset, so the caller must pass
                // a fresh flag for each filtering pass.
                this.hasDefault.set(true);
            }
        } else {
            matches = false;
        }
        return matches;
    }
}
