/*
 * Detail rules for UPI Lite transactions. The payee is always shown as UPI Lite, and the contact
 * line names the linked bank account.
 */
package app.transaction.detail;

import android.view.View;

public final class DorvoZoDetail extends TransactionDetailsViewModel {

	@Override
	public final String getPayerBankName() {
		// Falls back from payer bank, to payee bank, to an empty string.
		return transDetails.getPayerBank() != null ? transDetails.getPayerBank() : transDetails.getPayeeBank() != null ? transDetails.getPayeeBank() : "";
	}

	@Override
	public final String getPayeeName()
	{
		return "UPI Lite";
	}

	@Override
	public final String getPayeeContact()
	{
		// The payload is read only when transfer mode is UPI_LITE. Account type SOD or UOD adds
		// Overdraft Account, so bank B with digits 1234 gives Linked to Overdraft Account B -
		// 1234. concat throws if the last digits are null.
		if(transDetails.getTransferMode() != null && transDetails.getTransferMode().equals("UPI_LITE") && transDetails.getJpResponse().getPayload().getPayeeAcType() != null && (transDetails.getJpResponse().getPayload().getPayeeAcType().equals("SOD") || transDetails.getJpResponse().getPayload().getPayeeAcType().equals("UOD")))
			return "Linked to Overdraft Account " + getPayerBankName().concat(" - ").concat(getPayerAccountLastDigits());

		return "Linked to " + getPayerBankName().concat(" - ").concat(getPayerAccountLastDigits());
	}

	@Override
	public final int getTipsEditableVisibility()
	{
		return View.GONE;
	}

	@Override
	public final int getFailureCodeVisibility()
	{
		return View.GONE;
	}

	@Override
	public final int getCheckoutVisibility()
	{
		return View.VISIBLE;
	}

	@Override
	public final int getBankDetailVisibility()
	{
		return View.GONE;
	}

	@Override
	public final int getRetryVisibility()
	{
		return View.GONE;
	}
}
