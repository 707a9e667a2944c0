package androidx.camera.camera2.internal;

// Stands in for the app's own merged lambda (contact-pick listener) that R8 placed under this library package name.

import com.bravevex.MobileRecharge.view.MobileRechargeFragment;
import com.bravevex.SendMoney.paymobileno.view.ContactsAdapter;

import app.recharge.ui.MobileNumberClickListener2;

/** Kind 22: a contact picked on the recharge screen becomes the number to recharge, as if typed and confirmed. */
public final class RechargeContactPickListener implements ContactsAdapter.ActionListener {
    public final Object target;
    public final int kind;

    public RechargeContactPickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onAction(String name, String mobile) {
        if (kind != 22) throw new IllegalArgumentException("kind " + kind);
        MobileRechargeFragment fragment = (MobileRechargeFragment) target;
        fragment.userName = name;
        fragment.userMobile = mobile;
        new MobileNumberClickListener2(fragment).onClick(null);
    }
}
