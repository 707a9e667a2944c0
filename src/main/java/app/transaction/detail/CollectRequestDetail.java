/*
 * Sets transaction detail visibility for collect requests. Retry, tips, remark and the contact
 * text each depend on the channel type or category read from the shared transDetails.
 */
package app.transaction.detail;

import android.view.View;

public final class CollectRequestDetail extends TransactionDetailsViewModel
{
	@Override
	public final int getRetryVisibility()
	{
		// Only the INCOMING_COLLECT_P2P channel hides retry; a null or any other channel shows it.
		if(transDetails.getChannelType() != null && transDetails.getChannelType().equals("INCOMING_COLLECT_P2P"))
			return View.GONE;

		return View.VISIBLE;
	}
	@Override
	public final int getTipsEditableVisibility()
	{
		boolean isTipVisible = (transDetails.getTransactionCategory() != null && (transDetails.getTransactionCategory().equals("COLLECT_REQUEST_SENT") || transDetails.getTransactionCategory().contains("CREDITED_VIA_COLLECT"))) ? true : false;
		// The tip editor is hidden for sent or collect-credited requests and for TaltaZo recharges.
		return (isTipVisible || this.savePayeeResponse.isYesBankTaltaZoRecharge()) ? View.GONE : View.VISIBLE;
	}

	@Override
	public final String getPayeeContact()
	{
		return transDetails.getPayeeVpa() != null ? transDetails.getPayeeVpa() : "";
	}

	@Override
	public final boolean isRetryEnabled()
	{
		// Uses the same category test as the tips and remark rules: exactly COLLECT_REQUEST_SENT,
		// or any category containing CREDITED_VIA_COLLECT. So X_CREDITED_VIA_COLLECT passes and a
		// null category fails.
		return transDetails.getTransactionCategory() != null && (transDetails.getTransactionCategory().equals("COLLECT_REQUEST_SENT") || transDetails.getTransactionCategory().contains("CREDITED_VIA_COLLECT"));
	}

	@Override
	public final int getRemarkVisibility()
	{
		return transDetails.getTransactionCategory() != null && (transDetails.getTransactionCategory().equals("COLLECT_REQUEST_SENT") || transDetails.getTransactionCategory().contains("CREDITED_VIA_COLLECT")) ? View.VISIBLE : View.GONE;
	}

}
