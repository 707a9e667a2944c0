/*
 * Lists the user's UPI numbers. Each row has its linked VPA, an enabled or disabled status, and
 * change, toggle and delete actions. Binding fills the text, sets the dividers by position, then
 * styles the row from upiNumberStatus. A DISABLED number is greyed out and leaves only the toggle,
 * worded enable, usable. Any other status is shown as enabled, and change is usable only while
 * editable is true. A VPA listed in linkedVpas then forces the row to look disabled and turns its
 * toggle off. Each action gets a new listener on every bind.
 */
package upi.settings;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.camera.camera2.internal.UiHelpers;
import androidx.recyclerview.widget.RecyclerView;

import com.yesbank.yespaynext.R;
import com.bravevex.TeldaVo.model.UpiAccounts;
import com.bravevex.TeldaVo.model.VpaAccount;
import com.bravevex.TeldaVo.view.UpiSettingFragment;

import java.util.ArrayList;

public final class UpiAccountsAdapter extends RecyclerView.Adapter {
    public ArrayList<UpiAccounts> accounts;
    public Context context;
    /**
     * Read only during binding, so a new value affects rows bound after it is set. When false,
     * change is disabled and greyed on enabled rows, while delete and the toggle stay usable.
     */
    public boolean editable = false;
    public UpiSettingFragment fragment;
    public ArrayList<VpaAccount> vpaAccounts;
    /**
     * Any row whose linked VPA is in this list is shown as disabled, with its toggle turned off,
     * whatever the number's own status. contains uses equals, so the match is exact and
     * case-sensitive.
     */
    public ArrayList<String> linkedVpas = new ArrayList<>();

    public UpiAccountsAdapter(final ArrayList<UpiAccounts> accounts, final Context context, final UpiSettingFragment fragment) {
        this.accounts = accounts;
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    public final int getItemCount() {
        return this.accounts.size();
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        var upiHolder = (UpiAccountViewHolder) holder;
        var accounts = this.accounts.get(position);
        var num = accounts.getUpiNumber();
        if (num != null) {
            upiHolder.upiNumberText.setText(num);
        }

        // A single row hides both dividers. With two rows, row 0 hides only its top divider and
        // row 1 only its bottom one. INVISIBLE keeps the row height unchanged.
        if (this.accounts.size() == 1) {
            upiHolder.dividerTop.setVisibility(View.INVISIBLE);
            upiHolder.dividerBottom.setVisibility(View.INVISIBLE);
        } else {
            if (position == 0) {
                upiHolder.dividerTop.setVisibility(View.INVISIBLE);
            } else {
                upiHolder.dividerTop.setVisibility(View.VISIBLE);
            }
            if (position == this.accounts.size() - 1) {
                upiHolder.dividerBottom.setVisibility(View.INVISIBLE);
            } else {
                upiHolder.dividerBottom.setVisibility(View.VISIBLE);
            }
        }

        // A third divider, separate from the top and bottom pair, is removed entirely (GONE takes
        // no space) under the last row only.
        if (position == this.accounts.size() - 1) {
            upiHolder.divider.setVisibility(View.GONE);
        } else {
            upiHolder.divider.setVisibility(View.VISIBLE);
        }

        var linked = accounts.getLinkedWithVpa();
        if (linked != null) {
            upiHolder.linkedVpaText.setText(linked);
        }

        // A null status, or any value other than DISABLED ignoring case, takes the enabled branch.
        if (accounts.getUpiNumberStatus() != null && accounts.getUpiNumberStatus().equalsIgnoreCase("DISABLED")) {
            upiHolder.enableText.setText(R.string.disabled);
            // On a disabled number the toggle reads enable. UpiToggleClickListener relies on this
            // wording to send REACTIVATE instead of opening the disable popup.
            upiHolder.disableText.setText(R.string.enable);
            upiHolder.enableText.setTextColor(context.getColor(R.color.textBlueColor));
            upiHolder.dotImage.setImageTintList(ColorStateList.valueOf(context.getColor(R.color.textBlueColor)));
            upiHolder.upiNumberText.setTextColor(context.getColor(R.color.desablecolor));
            // Change and delete are turned off for a disabled number, leaving only the toggle
            // clickable.
            upiHolder.changeUpiText.setEnabled(false);
            upiHolder.changeUpiText.setTextColor(context.getColor(R.color.offWhite));
            upiHolder.disableText.setEnabled(true);
            upiHolder.disableText.setTextColor(context.getColor(R.color.purple_500));
            upiHolder.deleteText.setEnabled(false);
            upiHolder.deleteText.setTextColor(context.getColor(R.color.offWhite));
            upiHolder.linkedVpaLabel.setTextColor(context.getColor(R.color.desablecolor));
            upiHolder.linkedVpaText.setTextColor(context.getColor(R.color.offWhite));
        } else {
            upiHolder.enableText.setText(R.string.enabled);
            upiHolder.disableText.setText(R.string.disable);
            upiHolder.enableText.setTextColor(context.getColor(R.color.Light_green));
            upiHolder.dotImage.setImageTintList(ColorStateList.valueOf(context.getColor(R.color.Light_green)));
            upiHolder.upiNumberText.setTextColor(context.getColor(R.color.textcolor));

            if (editable) {
                upiHolder.changeUpiText.setEnabled(true);
                upiHolder.changeUpiText.setTextColor(context.getColor(R.color.purple_500));
            } else {
                upiHolder.changeUpiText.setEnabled(false);
                upiHolder.changeUpiText.setTextColor(context.getColor(R.color.offWhite));

            }
            upiHolder.disableText.setEnabled(true);
            upiHolder.disableText.setTextColor(context.getColor(R.color.purple_500));
            upiHolder.deleteText.setEnabled(true);
            upiHolder.deleteText.setTextColor(context.getColor(R.color.purple_500));

            upiHolder.linkedVpaLabel.setTextColor(context.getColor(R.color.black));
            upiHolder.linkedVpaText.setTextColor(context.getColor(R.color.purple_500));
        }

        // Runs after the status styling, so it overrides it. The toggle reads disable but is
        // turned off and greyed, and the status reads disabled in blue. Change, delete and the
        // number's colour keep whatever the status branch gave them.
        if (linkedVpas.contains(accounts.getLinkedWithVpa())) {
            upiHolder.disableText.setEnabled(false);
            upiHolder.disableText.setText(R.string.disable);
            upiHolder.enableText.setText(R.string.disabled);
            upiHolder.dotImage.setImageTintList(ColorStateList.valueOf(context.getColor(R.color.textBlueColor)));
            upiHolder.enableText.setTextColor(context.getColor(R.color.textBlueColor));
            upiHolder.disableText.setTextColor(context.getColor(R.color.offWhite));
        }

        if (accounts.getLinkedWithVpa() != null) {
            upiHolder.linkedVpaText.setText(accounts.getLinkedWithVpa());
        }

        // Listeners are replaced on every bind, so each tap acts on the UpiAccounts now shown. A
        // view disabled above does not fire its listener.
        upiHolder.changeUpiText.setOnClickListener(new ChangeUpiClickListener(this, accounts));

        var upiNumber = accounts.getUpiNumber();
        upiHolder.deleteText.setOnClickListener(new DeleteUpiClickListener(this, upiNumber, accounts));

        // The holder is passed so that the toggle can read disableText's current wording and
        // choose between disabling and reactivating.
        upiHolder.disableText.setOnClickListener(new UpiToggleClickListener(this, upiHolder, accounts));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup view, final int viewType) {
        var itemView = UiHelpers.inflate(view, R.layout.upi_setting_number, view, false);
        return new UpiAccountViewHolder(itemView);
    }

    public final class UpiAccountViewHolder extends RecyclerView.ViewHolder {
        public TextView deleteText;
        public TextView changeUpiText;
        public TextView disableText;
        public TextView upiNumberText;
        public TextView linkedVpaText;
        public TextView enableText;
        public ImageView dotImage;
        public TextView linkedVpaLabel;
        public View dividerTop;
        public View dividerBottom;
        public View divider;

        public UpiAccountViewHolder(final View view) {
            super(view);
            linkedVpaText = view.findViewById(R.id.linked_ybl_id);
            upiNumberText = view.findViewById(R.id.upi_numbers);
            deleteText = view.findViewById(R.id.delet_text);
            changeUpiText = view.findViewById(R.id.change_upi_text);
            disableText = view.findViewById(R.id.disable_text);
            enableText = view.findViewById(R.id.enable_text);
            ImageView greyCircleImage = view.findViewById(R.id.greyCircle);
            dotImage = view.findViewById(R.id.dot_img);
            LinearLayout buttonsLayout = view.findViewById(R.id.buttons_layout);
            linkedVpaLabel = view.findViewById(R.id.linked_ybl_text);
            dividerTop = view.findViewById(R.id.dividerTop);
            dividerBottom = view.findViewById(R.id.dividerBottom);
            divider = view.findViewById(R.id.divider);
        }
    }


}
