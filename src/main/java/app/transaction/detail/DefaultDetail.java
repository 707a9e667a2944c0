/*
 * Fallback detail rules that return fixed values. Every override hides its section except the
 * success icon and debit line, which stay visible, and no transaction data is read.
 */
package app.transaction.detail;

import android.view.View;

public final class DefaultDetail extends TransactionDetailsViewModel {

	@Override
	public final int getTipsEditableVisibility()
	{
		return View.GONE;
	}

	@Override
	public final int getRetryVisibility()
	{
		return View.GONE;
	}

	@Override
	public final int getFooterVisibility()
	{
		return View.GONE;
	}

	@Override
	public final int getFeeVisibility()
	{
		return View.GONE;
	}

	@Override
	public final int getTaxVisibility()
	{
		return View.GONE;
	}

	@Override
	public final int getAdditionalInfoVisibility()
	{
		return View.GONE;
	}

	@Override
	public final int getSuccessIconVisibility()
	{
		return View.VISIBLE;
	}

	@Override
	public final int getNoticeVisibility()
	{
		return View.GONE;
	}

	@Override
	public final int getDebitVisibility()
	{
		return View.VISIBLE;
	}
}
