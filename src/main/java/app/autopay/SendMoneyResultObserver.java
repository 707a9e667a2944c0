/*
 * Navigates to a mandate's detail screen when the view model's selected mandate gets a non-null
 * value, then posts null back so each value is handled once.
 */
package app.autopay;

import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.yesbank.yespaynext.R;
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;
import com.bravevex.utils.ConstantMethods;

public final class SendMoneyResultObserver implements Observer {
    public final ActiveAutopayFragment fragment;

    public SendMoneyResultObserver(ActiveAutopayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        ResponseSendMoney money = (ResponseSendMoney) value;
        if (money != null) {
            ActiveAutopayFragment fragment = this.fragment;
            // Only navigate once per result; reset if navigation fails
            if (!fragment.navigating) {
                try {
                    // Set before navigating and cleared only in the catch, so after one successful
                    // navigation this fragment instance ignores later values.
                    fragment.navigating = true;
                    // Throws NullPointerException when purpose is null, and the catch below turns
                    // that into a toast.
                    money.getPurpose().getClass();
                    // Purpose "76" goes to "mandateSBMD", and anything else goes to
                    // "mandateScreenList".
                    if (money.getPurpose().equals("76")) {
                        NavController controller = NavHostFragment.findNavController(fragment);
                        String lastMessage = ConstantMethods.lastMessage;
                        controller.navigate(new ActionToTransactionDetails(money, "mandateSBMD"));
                    } else {
                        NavHostFragment.findNavController(fragment).navigate(new ActionToTransactionDetails(money, "mandateScreenList"));
                    }
                } catch (Exception exception) {
                    // Any failure, including a missing navigation host, shows a generic error and
                    // clears the flag so a later value can try again.
                    Toast.makeText(fragment.requireActivity(), R.string.something_went_wrong_title, Toast.LENGTH_SHORT).show();
                    fragment.navigating = false;
                }
            }
        }
        // Cleared after each result, by a post: the null comes back through this method and is
        // skipped by the null check.
        if (money != null) this.fragment.viewModel.selectedMandate.postValue(null);
    }
}
