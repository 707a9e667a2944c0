/*
 * Hides the biller logo and the notice for failed transactions with certain gateway response
 * codes, compared case-insensitively. The tip editor is always hidden.
 */
package app.transaction.detail;

import android.view.View;

public final class GatewayFailureDetail extends TransactionDetailsViewModel {

	@Override
	public final int getBillerLogoVisibility() {
		if(isFailedTransaction() && transDetails.getGatewayResponseCode() != null && transDetails.getGatewayResponseCode().equalsIgnoreCase("B3"))
			return View.GONE;

		return View.VISIBLE;
	}

	@Override
	public final int getNoticeVisibility() {
		// SA, JPCC and B3 hide the notice, and only B3 also hides the logo, so a failed b3 hides
		// both.
		if(isFailedTransaction() && transDetails.getGatewayResponseCode() != null && (transDetails.getGatewayResponseCode().equalsIgnoreCase("SA") || transDetails.getGatewayResponseCode().equalsIgnoreCase("JPCC") || transDetails.getGatewayResponseCode().equalsIgnoreCase("B3")))
			return View.GONE;

		return View.VISIBLE;
	}

	@Override
	public final int getTipsEditableVisibility()
	{
		return View.GONE;
	}
}
