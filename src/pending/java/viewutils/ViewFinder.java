package viewutils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.bumptech.glide.Glide;
import com.bravevex.utils.ConstantMethods;
import com.bravevex.utils.Utility;

/**
 * View lookups, the NavController of a fragment, image loading and the coin figures shown on the
 * payment screens.
 */
public final class ViewFinder {

    private ViewFinder() {
    }

    /** The view with this id in the tree under root (root itself included), or null. */
    public static View findChildViewById(View root, int id) {
        return root == null ? null : root.findViewById(id);
    }

    public static View findChildView(View root, int id) {
        return findChildViewById(root, id);
    }

    public static NavController findNavController(Fragment fragment) {
        return NavHostFragment.findNavController(fragment);
    }

    public static NavController navController(Fragment fragment) {
        return NavHostFragment.findNavController(fragment);
    }

    public static void loadImage(ImageView view, String url) {
        Glide.with(view).load(url).into(view);
    }

    /**
     * Coins that can be spent on an amount: the available coins, capped at maxCoins when that is
     * positive, and at the coins the amount is worth (one coin is worth conversionRatio rupees, 1
     * when unset).
     */
    private static double usableCoins(double amount) {
        double available = Utility.parseDoubleSafe(ConstantMethods.redemptionResponse.getAvailableCoins());
        double max = Utility.parseDoubleSafe(ConstantMethods.redemptionResponse.getMaxCoins());
        double coins = max > 0 && available > max ? max : available;
        return Math.max(0, Math.min(coins, amount / ratio()));
    }

    private static double ratio() {
        double ratio = Utility.parseDoubleSafe(ConstantMethods.redemptionResponse.getConversionRatio());
        return ratio > 0 ? ratio : 1;
    }

    /**
     * Shows the coins left after paying billAmount with coins, the rupee value taken off ("-" and
     * the currency symbol) and the amount still to pay.
     */
    public static void showCoinBalance(double billAmount, TextView remainingCoins, TextView coinsValue, TextView payable) {
        double used = usableCoins(billAmount);
        double available = Utility.parseDoubleSafe(ConstantMethods.redemptionResponse.getAvailableCoins());
        remainingCoins.setText(Utility.formatDecimal(available - used));
        coinsValue.setText("-" + ConstantMethods.currencySymbol + Utility.formatTwoDecimals(used * ratio()));
        payable.setText(ConstantMethods.currencySymbol + Utility.formatTwoDecimals(billAmount - used * ratio()));
    }

    /** Same figures for a discounted voucher price: coins used, their rupee value and the payable amount. */
    public static void updatePayableWithCoupon(double price, TextView coinsUsed, TextView coinsValue, TextView payable) {
        double used = usableCoins(price);
        coinsUsed.setText(Utility.formatDecimal(used));
        coinsValue.setText("-" + ConstantMethods.currencySymbol + Utility.formatTwoDecimals(used * ratio()));
        payable.setText(ConstantMethods.currencySymbol + Utility.formatTwoDecimals(price - used * ratio()));
    }
}
