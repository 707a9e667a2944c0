/*
 * Handles a tap on the mobile-number control: once the trimmed search text is exactly ten
 * characters, it calls Utility.toggleProgressDialog and opens the operator list sheet for the
 * fragment's current operator code.
 */
package app.recharge.ui;

import android.view.View;

import com.bravevex.MobileRecharge.view.MobileRechargeFragment;
import com.bravevex.utils.Utility;

public final class MobileNumberClickListener3 implements View.OnClickListener {
    public final MobileRechargeFragment fragment;

    public MobileNumberClickListener3(MobileRechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if(!fragment.searchEditText.getText().toString().trim().equals("")){
            // Blank input, or any other length such as nine digits, does nothing at all.
            if(fragment.searchEditText.getText().toString().trim().length()==10){

                fragment.searchEditText.getText().toString().substring(0, 3);
                Utility.toggleProgressDialog(fragment.errorDialogHelper,fragment.getActivity(),0);
                fragment.showOperatorSheet("callOperatoreList",fragment.operatorCode);
            }
        }
    }
}
