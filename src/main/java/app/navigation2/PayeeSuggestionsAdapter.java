/*
 * Lists saved payees as suggestion rows showing the registered bank name, the VPA and a coloured
 * circle holding the name's first letter. Each bound row gets a PayeeClickListener that carries
 * the payee and this adapter. The adapter's two fragment references decide which screen the
 * listener fills.
 */
package app.navigation2;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.camera.camera2.internal.UiHelpers;
import androidx.recyclerview.widget.RecyclerView;

import com.yesbank.yespaynext.R;
import com.bravevex.SendMoney.ScanQr.view.UpiMobileFragment;
import com.bravevex.SendMoney.payupi.model.ResponseSavePayee;
import com.bravevex.SendMoney.payupi.view.PayUpiFragment;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

public final class PayeeSuggestionsAdapter extends RecyclerView.Adapter<PayeeSuggestionsAdapter.PayeeViewHolder> {
    public ArrayList<ResponseSavePayee> payees;
    public PayUpiFragment payUpiFragment;
    public UpiMobileFragment upiMobileFragment;

    public PayeeSuggestionsAdapter(ArrayList<ResponseSavePayee> payees,PayUpiFragment payUpiFragment,UpiMobileFragment upiMobileFragment) {
        this.payees = payees;
        this.payUpiFragment = payUpiFragment;
        this.upiMobileFragment = upiMobileFragment;

    }

    @Override
    public PayeeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = UiHelpers.inflate(parent, R.layout.payeesuggestionslist, parent, false);
        return new PayeeViewHolder(v);
    }

    @Override
    public void onBindViewHolder(PayeeViewHolder holder, int position) {
        ResponseSavePayee payee = payees.get(position);
        holder.payeeName.setText(payee.getRegisteredBankName());
        holder.payeeUpi.setText(payee.getVpa());
        // The divider is hidden only when the list has exactly one payee; with two or more, every
        // row shows it, the last one included.
        if( payees.size() == 1){
            holder.viewLine.setVisibility(View.GONE);
        }else{
            holder.viewLine.setVisibility(View.VISIBLE);
        }

        // substring(0, 1) needs at least one character, which this check guarantees, and a null or
        // empty name leaves the badge blank. Locale.ROOT keeps the uppercase result independent of
        // the device language; for example, "i" becomes "I".
        if (payee.getRegisteredBankName() != null && !payee.getRegisteredBankName().isEmpty()) {
            String firstLetter = payee.getRegisteredBankName().substring(0, 1);
            String upperCaseFirstLetter = firstLetter.toUpperCase(Locale.ROOT);
            holder.upiBgText.setText(upperCaseFirstLetter);

        } else {
            holder.upiBgText.setText("");
        }

        // circular badge behind the initial, in a random colour
        int width =  holder.upiBgText.getWidth();
        GradientDrawable circleDrawable = UiHelpers.newShapeDrawable(GradientDrawable.OVAL, width, width);
        // A fresh Random on every bind gives a row a new colour each time it is rebound, for
        // example when it scrolls back into view. nextInt(256) yields 0 to 255 per channel, and
        // alpha 255 is fully opaque.
        Random rnd = new Random();
        int color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
        circleDrawable.setColor(color);
        holder.upiBgText.setBackground(circleDrawable);
        holder.payeeNameLayout.setOnClickListener(new PayeeClickListener(this, payee));
    }

    @Override
    public int getItemCount() {
        // The list is read directly, so payees must be non-null whenever the RecyclerView asks for
        // a count.
        return payees.size();
    }

    public static final class PayeeViewHolder extends RecyclerView.ViewHolder {
        public TextView payeeUpi, payeeName,upiBgText;
        public RelativeLayout payeeNameLayout;
        public View viewLine;

        public PayeeViewHolder(View itemView) {
            super(itemView);
            payeeUpi = itemView.findViewById(R.id.payee_upi);
            payeeName = itemView.findViewById(R.id.payeeName);
            upiBgText = itemView.findViewById(R.id.upi_bg_text);
            payeeNameLayout = itemView.findViewById(R.id.payee_name_layout);
            viewLine = itemView.findViewById(R.id.viewLinePayee);
        }

    }
}
