/*
 * Reuses the confirmation layout as a one-button info dialog: it hides the title and negative
 * button, relabels the positive button and narrows the horizontal padding to 8 dp. A positive
 * click dismisses the dialog and reports onPositive. A dismiss listener reports onNegative on
 * every dismissal, including the one that the positive click causes. Both paths read the callback
 * field when they fire, so it can be set after construction.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.jalvibex.library.R;
import com.jalvibex.library.util.gui.ViewUtils;

public final class InfoDialog extends Dialog {
	public TextView description;
	public DialogCallback callback;
	public TextView positiveButton;
	public View.OnClickListener positiveClickListener = new View.OnClickListener() {
		@Override
		public final void onClick(final View view) {
			InfoDialog.this.dismiss();

			if (InfoDialog.this.callback != null) {
				InfoDialog.this.callback.onPositive();
			}
		}
	};

	public InfoDialog(final Context context) {
		super(context, R.style.JalvibexConfirmationDialog);

		// Runs for any dismissal (back press, outside touch or the positive button's own dismiss
		// call), so onNegative is not limited to cancelling.
		final DialogInterface.OnDismissListener onDismissListener = new DialogInterface.OnDismissListener() {
			@Override
			public final void onDismiss(final DialogInterface dialog) {
				if (InfoDialog.this.callback != null) {
					InfoDialog.this.callback.onNegative();
				}
			}
		};

		this.setContentView(R.layout.jalvibex_standard_dialog);

		this.description = this.findViewById(R.id.description);
		this.positiveButton = this.findViewById(R.id.positiveButton);
		this.positiveButton.setOnClickListener(this.positiveClickListener);
		this.positiveButton.setText(R.string.jalvibex_info_dialog_positive_button);

		// Unlike in ConfirmationDialog, the negative button and title are used without null checks
		// here, so the layout must provide both ids.
		final View negativeButton = this.findViewById(R.id.negativeButton);
		negativeButton.setVisibility(View.GONE);

		final View title = this.findViewById(R.id.title);
		title.setVisibility(View.GONE);

		this.setOnDismissListener(onDismissListener);

		// Only the left and right padding are replaced with 8 dp converted to pixels; the existing
		// top and bottom padding are read back and kept.
		final View contentContainer = this.findViewById(R.id.contentContainer);
		final int paddingHor = ViewUtils.dipsToPixels(this.getContext(), 8f);
		contentContainer.setPadding(paddingHor, contentContainer.getPaddingTop(),
				paddingHor, contentContainer.getPaddingBottom());
	}
}
