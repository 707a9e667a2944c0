/*
 * Uses the saved payee's mobile number from savePayeeResponse as the contact line.
 */
package app.transaction.detail;

public final class MobileNumberItem extends TransactionDetailsViewModel {

    @Override
    public String getPayeeContact() {
        return savePayeeResponse.getMobileNumber();
    }
}
