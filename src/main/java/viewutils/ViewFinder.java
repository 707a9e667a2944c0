package viewutils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.bumptech.glide.Glide;
import com.yesbank.yespaynext.R;
import com.bravevex.utils.ConstantMethods;
import com.bravevex.utils.Utility;

/**
 * View lookups, the NavController of a fragment, image loading and the coin figures shown on the
 * payment screens.
 */
public final class ViewFinder {

    /** Reflection handles the analytics SDK looks up once (WebView internals, Cordova's SystemWebView). */
    public static Class<?> systemWebViewClass;
    public static java.lang.reflect.Method checkThreadMethod;
    public static java.lang.reflect.Method setWebViewClientMethod;
    public static java.lang.reflect.Field providerField;
    public static java.lang.reflect.Field hierarchyListenerField;

    private ViewFinder() {
    }

    /** The view with this id in the tree under root (root itself included), or null. */
    public static View findChildViewById(View root, int id) {
        return root == null ? null : root.findViewById(id);
    }

    public static View findChildView(View root, int id) {
        return findChildViewById(root, id);
    }

    /**
     * Title, message and button text of the dialog for a failed request's message; an empty title when
     * there is no message, so the caller shows its generic error screen instead.
     */
    public static kotlin.Triple<String, String, String> getErrorMessage(Context context, String message) {
        if (TextUtils.isEmpty(message)) {
            return new kotlin.Triple<>("", "", "");
        }
        return new kotlin.Triple<>(context.getString(R.string.error_title), message, context.getString(R.string.okay));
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
