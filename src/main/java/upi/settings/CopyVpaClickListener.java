/*
 * Copies the VPA shown in a UpiAccountAdapter row to the system clipboard as plain text labelled
 * "EditText". It then sets the fragment's action to "Upi_ID" and asks the fragment to show its
 * success message.
 */
package upi.settings;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.bravevex.TeldaVo.view.UpiSettingFragment;

public final class CopyVpaClickListener implements View.OnClickListener {
    public final UpiAccountAdapter adapter;
    public final UpiAccountAdapter.UpiViewHolder holder;

    public CopyVpaClickListener(final UpiAccountAdapter adapter, final UpiAccountAdapter.UpiViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(final View v) {
        var context = v.getContext();
        var serviceName = context.getSystemService(Context.CLIPBOARD_SERVICE);
        var clipboard = (ClipboardManager) serviceName;
        var clip = ClipData.newPlainText(
                "EditText",
                holder.vpaText.getText().toString()
        );
        clipboard.setPrimaryClip(clip);
        UpiSettingFragment fragment = adapter.fragment;
        // Assigned before showSuccessMessage, so that call runs with this action in place.
        fragment.action = "Upi_ID";
        fragment.showSuccessMessage();
    }
}
