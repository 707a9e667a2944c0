/*
 * Marks a matched bank account as dorvoZo linked after a successful top-up. It copies the dorvoZo
 * LRN from the payment fragment's selected account and sets the linked and initial top-up flags as
 * strings on the account it receives. SendMoneyCallback applies it to the first account that its
 * filter finds.
 */
package app.payment.flow;

import com.bravevex.commonmodel.VpaBankAccount;

import java.util.function.Consumer;

public final class DorvoZoLinkConsumer implements Consumer<VpaBankAccount> {

    public final SendMoneyCallback sendMoneyCallback;

    public DorvoZoLinkConsumer(SendMoneyCallback sendMoneyCallback) {
        this.sendMoneyCallback = sendMoneyCallback;
    }

    @Override
    public void accept(VpaBankAccount copy) {
        copy.getAccount().setDorvoZoLrn(
                sendMoneyCallback.paymentFragment.selectedAccount.getAccount().getDorvoZoLrn()
        );
        copy.getAccount().setDorvoZoLinked("YES");
        copy.getAccount().setIsLiteInitialTopUp("true");
    }
}
