/*
 * Shows a list of bank handles as tappable chips and highlights the one the user picked. Each
 * bound row gets a HandleClickListener, which writes the tapped position into selectedPosition and
 * rebinds the list. onBindViewHolder then draws the row at that position blue with white text and
 * every other row white. The two fragment references are read by the listener to decide which UPI
 * field to fill.
 */
package app.navigation2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.camera.camera2.internal.UiHelpers;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.yesbank.yespaynext.R;
import com.bravevex.SendMoney.ScanQr.view.UpiMobileFragment;
import com.bravevex.SendMoney.payupi.model.handleList;
import com.bravevex.SendMoney.payupi.view.PayUpiFragment;

import java.util.ArrayList;

public final class BankHandleAdapter extends RecyclerView.Adapter<BankHandleAdapter.HandleViewHolder> {
    public ArrayList<handleList> handles;
    public Context context;
    public PayUpiFragment payUpiFragment;
    public UpiMobileFragment upiMobileFragment;

    /**
     * -1 matches no row, so nothing is highlighted until the first tap; HandleClickListener writes
     * this public field directly.
     */
    public int selectedPosition = -1;

    public BankHandleAdapter(ArrayList<handleList> handles, FragmentActivity context, PayUpiFragment payUpiFragment, UpiMobileFragment upiMobileFragment) {
        this.handles = handles;
        this.context = context;
        this.payUpiFragment = payUpiFragment;
        this.upiMobileFragment = upiMobileFragment;

    }

    @Override
    public HandleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = UiHelpers.inflate(parent, R.layout.handlelist, parent, false);
        return new HandleViewHolder(v);
    }

    @Override
    public void onBindViewHolder(HandleViewHolder holder, int position) {
        // The listener captures the position and the handle as they are at bind time; each rebind
        // after notifyDataSetChanged replaces it with current values.
        handleList handle = handles.get(position);
        holder.handleText.setText(handle.getBankHandle());
        holder.handleLayout.setOnClickListener(new HandleClickListener(this, position, handle));

        // Both branches set colour and background because holders are recycled, so a row that was
        // once highlighted has to be reset explicitly.
        if (selectedPosition == position) {
            holder.handleText.setTextColor(context.getColor(R.color.white));
            holder.handleText.setBackground(context.getDrawable(R.drawable.bankhandleblue));
        } else {
            holder.handleText.setTextColor(context.getColor(R.color.textcolor));
            holder.handleText.setBackground(context.getDrawable(R.drawable.bankhandlewhite));

        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no position is ever bound in that case.
        return handles != null ? handles.size() : 0;
    }

    public static final class HandleViewHolder extends RecyclerView.ViewHolder {
        public TextView handleText;
        public RelativeLayout handleLayout;

        public HandleViewHolder(View itemView) {
            super(itemView);
            handleText = itemView.findViewById(R.id.handle_text);
            handleLayout = itemView.findViewById(R.id.handle_layout);
        }
    }
}
