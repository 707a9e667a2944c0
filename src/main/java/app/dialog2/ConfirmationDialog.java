/*
 * Builds a two-button confirmation dialog on a shared layout, with a dark or light style chosen
 * when it is constructed. Each button click first dismisses the dialog and then, if a callback is
 * set, reports onPositive or onNegative to it. The listeners read the callback field at click
 * time, so it can be assigned at any point after construction.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jalvibex.library.R;

public final class ConfirmationDialog extends Dialog {
	public TextView description;
	public DialogCallback callback;
	public TextView negativeButton;
	/**
	 * Dismisses the dialog before notifying, so the callback runs with the dialog already closing;
	 * a null callback still closes it.
	 */
	public View.OnClickListener negativeClickListener = new View.OnClickListener() {
		@Override
		public final void onClick(final View view) {
			ConfirmationDialog.this.dismiss();

			if (ConfirmationDialog.this.callback != null) {
				ConfirmationDialog.this.callback.onNegative();
			}
		}
	};
	public TextView positiveButton;
	public View.OnClickListener positiveClickListener = new View.OnClickListener() {
		@Override
		public final void onClick(final View view) {
			ConfirmationDialog.this.dismiss();

			if (ConfirmationDialog.this.callback != null) {
				ConfirmationDialog.this.callback.onPositive();
			}
		}
	};
	public TextView title;

	/**
	 * The layout must contain the positive button, because it is used without a null check. The
	 * negative button is optional and only gets a listener when it is present.
	 */
	public ConfirmationDialog(final Context context, final boolean darkThemeIfSupported) {
		super(context, darkThemeIfSupported
				? R.style.JalvibexConfirmationDialogDark
				: R.style.JalvibexConfirmationDialogLight);

		this.setContentView(R.layout.jalvibex_standard_dialog);

		this.title = this.findViewById(R.id.title);
		this.description = this.findViewById(R.id.description);

		this.positiveButton = this.findViewById(R.id.positiveButton);
		this.positiveButton.setOnClickListener(this.positiveClickListener);

		this.negativeButton = this.findViewById(R.id.negativeButton);
		if (this.negativeButton != null) {
			this.negativeButton.setOnClickListener(this.negativeClickListener);
		}
	}

	/**
	 * Writes into the layout's title TextView rather than the window title.
	 */
	@Override
	public final void setTitle(final int resId) {
		this.title.setText(resId);
	}
}
