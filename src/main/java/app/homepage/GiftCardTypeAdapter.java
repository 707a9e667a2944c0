/*
 * Shows a fixed list of two tiles, gift card and gift voucher, in a RecyclerView. Each row binds
 * the icon and title resources at its own position. Clicks go to HomeItemClickListener, which
 * receives this adapter and the row position; the stored ActionListener is kept for that listener
 * to use.
 */
package app.homepage;

import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.yesbank.yespaynext.R;
import com.bravevex.utils.CustomTextView;

import java.util.ArrayList;
import java.util.Arrays;

public final class GiftCardTypeAdapter extends RecyclerView.Adapter {
    public ActionListener listener;

    public static final class GiftCardViewHolder extends RecyclerView.ViewHolder {
        public androidx.navigation.HomeIconTabBinding binding;

        public GiftCardViewHolder(androidx.navigation.HomeIconTabBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }

    public GiftCardTypeAdapter(ActionListener actionListener) {
        this.listener = actionListener;
    }

    /**
     * icons and titles are parallel lists: position 0 is the gift card and position 1 the gift
     * voucher. They must stay the same length, because getItemCount counts titles only while
     * onBindViewHolder reads icons at the same index.
     */
    public ArrayList<Integer> icons = new ArrayList<>(Arrays.asList(new Integer[]{Integer.valueOf(R.drawable.ic_giftcard), Integer.valueOf(R.drawable.ic_gift_vouchernew)}));
    public ArrayList<Integer> titles = new ArrayList<>(Arrays.asList(new Integer[]{Integer.valueOf(R.string.gift_card), Integer.valueOf(R.string.gift_voucher)}));

    @Override
    public final int getItemCount() {
        return titles.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        // The viewType argument is ignored, so every row uses the same binding layout.
        return new GiftCardViewHolder(androidx.navigation.HomeIconTabBinding.inflate(LayoutInflater.from(recyclerView.getContext()), recyclerView));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        GiftCardViewHolder giftCardViewHolder = (GiftCardViewHolder) viewHolder;
        ((CustomTextView) giftCardViewHolder.binding.title).setText(titles.get(i).intValue());
        giftCardViewHolder.binding.icon.setImageResource(icons.get(i).intValue());
        // A new listener is attached on every bind, so a recycled row always reports its current
        // position rather than the one it was first created for.
        giftCardViewHolder.itemView.setOnClickListener(new HomeItemClickListener(this, i, 0));
    }
}
