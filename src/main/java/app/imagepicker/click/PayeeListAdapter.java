/*
 * Binds the active payee list. Each row shows a display name, the VPA and a one-letter avatar on a
 * randomly coloured shape, and tapping a row goes to PayeeClickListener. The owning
 * ActivePayeeFragment replaces the payees field and calls notifyDataSetChanged when new data
 * arrives.
 */
package app.imagepicker.click;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.camera.camera2.internal.UiHelpers;
import androidx.recyclerview.widget.RecyclerView;

import com.yesbank.yespaynext.R;
import com.bravevex.SendMoney.payupi.model.ResponseSavePayee;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

public final class PayeeListAdapter extends RecyclerView.Adapter<PayeeListAdapter.PayeeViewHolder> {

	@NonNull
	@Override
	public final PayeeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View itemView = UiHelpers.inflate(parent, R.layout.payee_list, parent, false);
		return new PayeeViewHolder(itemView);
	}

	@Override
	public final void onBindViewHolder(@NonNull PayeeViewHolder holder, int position)
	{
		final ResponseSavePayee payee = payees.get(position);

		// A null entry is skipped entirely, so a recycled holder keeps whatever the previous row
		// bound into it.
		if (payee != null)
		{
			// The name falls back from nickname, to registered bank name, to --. The avatar is the
			// first character upper-cased with Locale.ROOT, so the nickname alpha gives A; the
			// fallback shows both dashes.
			if(payee.getNickName() != null && !payee.getNickName().isEmpty()) {
				holder.nameText.setText(payee.getNickName());
				holder.avatarText.setText(payee.getNickName().substring(0, 1).toUpperCase(Locale.ROOT));
			}
			else
			{
				if(payee.getRegisteredBankName() !=null && !payee.getRegisteredBankName().isEmpty()) {
					holder.nameText.setText(payee.getRegisteredBankName());
					holder.avatarText.setText(payee.getRegisteredBankName().substring(0, 1).toUpperCase(Locale.ROOT));
				}
				else {
					holder.nameText.setText("--");
					holder.avatarText.setText("--");
				}
			}
			holder.upiText.setText(payee.getVpa());
			// getWidth returns 0 until the avatar has been laid out, so a freshly inflated holder
			// passes size 0. Width and height get the same value.
			int size2 = holder.avatarText.getWidth();
			GradientDrawable shape = UiHelpers.newShapeDrawable(1, size2, size2);
			// A new Random on each bind gives a row a fresh colour every time it is bound,
			// including when it scrolls back into view.
			Random random = new Random();
			shape.setColor(Color.argb(255, random.nextInt(256), random.nextInt(256), random.nextInt(256)));
			holder.avatarText.setBackground(shape);
			holder.payeeLayout.setOnClickListener(new PayeeClickListener(this, payee));
		}
	}



	@Override
	public final int getItemCount() {
		return payees.size();
	}

	public ActivePayeeFragment fragment;
	public ArrayList<ResponseSavePayee> payees;

	public PayeeListAdapter(ArrayList<ResponseSavePayee> payees,ActivePayeeFragment fragment) {
		this.payees = payees;
		this.fragment = fragment;
	}

	public final class PayeeViewHolder extends RecyclerView.ViewHolder {
		public TextView nameText;
		public TextView upiText;
		public TextView avatarText;
		public RelativeLayout payeeLayout;

		public PayeeViewHolder(@NonNull View itemView) {
			super(itemView);

			nameText = itemView.findViewById(R.id.payeeName1);
			upiText = itemView.findViewById(R.id.payee_upi1);
			avatarText = itemView.findViewById(R.id.upi_bg_text1);
			payeeLayout = itemView.findViewById(R.id.payee_name_layout1);
			LinearLayout dotsLayout = itemView.findViewById(R.id.dotsLayout);
		}
	}
}
