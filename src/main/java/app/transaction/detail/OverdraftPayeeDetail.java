/*
 * Builds the payee contact as bank plus the last account digits. It adds the Overdraft Account
 * label for UPI_OD transfers and for overdraft self-transfers.
 */
package app.transaction.detail;

public final class OverdraftPayeeDetail extends TransactionDetailsViewModel {

	@Override
	public final String getPayeeContact() {

		// mode must be non-null here, and a null payee bank prints as the text null.
		if(mode.equals("UPI_OD"))
			return transDetails.getPayeeBank() + " Overdraft Account -" + getPayeeAccountLastDigits();
		else if(mode.equals("selfTransfer") && savePayeeResponse.isOverdraftSelfTransfer())
			return transDetails.getPayeeBank() + " Overdraft Account -" + getPayeeAccountLastDigits();

		return transDetails.getPayeeBank() + "-" + getPayeeAccountLastDigits();
	}
}
