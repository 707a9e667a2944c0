/*
 * Click handler for the other dialog option. It gives the first option the nextbox background and
 * the second the shape background, the reverse of DeleteAccountClickListener, and then dismisses
 * the dialog without sending any request.
 */
package app.accounts;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.yesbank.yespaynext.R;
import com.bravevex.LoginFlow.myaccounts.view.DefaultAccountFragment;

public final class OptionSelectListener implements View.OnClickListener{

    public final TextView firstOption;
    public final TextView secondOption;
    public final Dialog dialog;
    public final DefaultAccountFragment fragment;

    public OptionSelectListener(DefaultAccountFragment fragment, TextView firstOption , TextView secondOption, Dialog dialog )
    {
        this.fragment =fragment;
        this.firstOption = firstOption;
        this.secondOption = secondOption;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        firstOption.setBackground(fragment.getActivity().getDrawable(R.drawable.nextbox));
        secondOption.setBackground(fragment.getActivity().getDrawable(R.drawable.shape));
        dialog.dismiss();
    }
}
