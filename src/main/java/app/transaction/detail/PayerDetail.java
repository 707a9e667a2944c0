/*
 * Detail rules that show the payer in the payee slots, using the payer's name and VPA, or an empty
 * string when either is missing. Every visibility override returns a fixed value, so only those
 * two strings depend on transaction data.
 */
package app.transaction.detail;

import android.view.View;

public final class PayerDetail extends TransactionDetailsViewModel {

	/**
	 * This override is empty, so clearing the selection does nothing for this detail type.
	 */
	@Override
	public final void clearSelection()
	{
	}

	@Override
	public final int getFeeVisibility()
	{
		return View.VISIBLE;
	}

	@Override
	public final String getPayeeName()
	{
		return transDetails.getPayerName() != null ? transDetails.getPayerName() : "";
	}

	@Override
	public final String getPayeeContact()
	{
		return transDetails.getPayerVpa() != null ? transDetails.getPayerVpa() : "";
	}

	@Override
	public final int getQrVisibility()
	{
		return View.GONE;
	}

	@Override
	public final int getReminderVisibility()
	{
		return View.GONE;
	}

	@Override
	public final int getStatusVisibility()
	{
		return View.VISIBLE;
	}

	@Override
	public final int getDebitVisibility()
	{
		return View.GONE;
	}

	@Override
	public final int getRefundVisibility()
	{
		return View.VISIBLE;
	}

	@Override
	public final int getRemarkVisibility()
	{
		return View.VISIBLE;
	}

	@Override
	public final int getTipsEditableVisibility()
	{
		return View.GONE;
	}

	@Override
	public final int getSuccessIconVisibility()
	{
		return View.GONE;
	}

	@Override
	public final int getRetryVisibility()
	{
		return View.VISIBLE;
	}
}
