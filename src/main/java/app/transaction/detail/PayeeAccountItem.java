/*
 * The payee contact is the payee bank, a hyphen, then the masked account number, as in
 * "ABC-XXXX1234".
 */
package app.transaction.detail;

public final class PayeeAccountItem extends TransactionDetailsViewModel {
    @Override
    public String getPayeeContact() {
        return transDetails.getPayeeBank() + "-" + transDetails.getPayeeMaskedAccountNumber();
    }
}
