package app.autopay;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.bravevex.AutoPay.view.ManageAutoPayFragment;

/** The two pages of manage autopay: active mandates (0) and inactive ones (1). */
public final class CouponsPagerAdapter extends FragmentStateAdapter {

    public CouponsPagerAdapter(ManageAutoPayFragment fragment) {
        super(fragment);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return position == 1 ? new InactiveAutoPayFragment() : new ActiveAutopayFragment();
    }

    @Override
    public int getItemCount() {
        return 2;
    }
}
