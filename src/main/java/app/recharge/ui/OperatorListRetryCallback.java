/*
 * Retrofit callback for an operator list request that opens the operator sheet only after a
 * non-empty list has arrived. Each returned operator is copied into a new operatorSheetList for
 * the sheet adapter. A network failure, or an exception while reading the body, shows the generic
 * error info dialog when the fragment still has an activity. An empty list leaves the sheet closed
 * with no message. Every path calls Utility.toggleProgressDialog with 1.
 */
package app.recharge.ui;

import com.yesbank.yespaynext.R;
import com.bravevex.MainActivity;
import com.bravevex.MobileRecharge.model.OperatorListModule;
import com.bravevex.MobileRecharge.view.MobileRechargeFragment;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.utils.Utility;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class OperatorListRetryCallback implements Callback<ResponseModel<ArrayList<OperatorListModule>>> {

    public final MobileRechargeFragment fragment;

    public OperatorListRetryCallback(MobileRechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFailure(Call<ResponseModel<ArrayList<OperatorListModule>>> call, Throwable t) {
        // The activity check guards the MainActivity cast and requireActivity, which throws on a
        // detached fragment. The progress toggle below runs either way.
        if (fragment.getActivity() != null) {
            ((MainActivity) fragment.getActivity()).showInfoDialog(fragment.requireActivity(), fragment.getActivity().getString(R.string.something_went_wrong_msg), fragment.getActivity().getString(R.string.something_went_wrong_title));
        }
        Utility.toggleProgressDialog(fragment.errorDialogHelper, fragment.getActivity(), 1);
    }

    @Override
    public void onResponse(Call<ResponseModel<ArrayList<OperatorListModule>>> call, Response<ResponseModel<ArrayList<OperatorListModule>>> response) {
        try {
            // The toggle runs first, so it happens even when reading the body throws. The catch
            // then calls it a second time.
            Utility.toggleProgressDialog(fragment.errorDialogHelper, fragment.getActivity(), 1);
            // A null body or null list throws and ends in the catch, where the info dialog is shown.
            fragment.operatorList = response.body().getResponseBody();
            if (fragment.operatorList.size() != 0) {


                // The sheet is shown only here, after the size check, so a failed or empty
                // response never opens it.
                fragment.operatorSheetDialog.show();
                fragment.operatorSheetList = new ArrayList<>();

                for (int i = 0; i < fragment.operatorList.size(); i++) {
                    OperatorListModule obj = fragment.operatorList.get(i);

                    // A field-by-field copy, so the sheet list holds its own objects, not the ones
                    // in fragment.operatorList.
                    final OperatorListModule temp = new OperatorListModule();
                    temp.setId(obj.getId());
                    temp.setMobDigits(obj.getMobDigits());
                    temp.setOperatorCode(obj.getOperatorCode());
                    temp.setCircleCode(obj.getCircleCode());
                    temp.setOperatorName(obj.getOperatorName());
                    temp.setCircleName(obj.getCircleName());
                    temp.setStatus(obj.getStatus());
                    fragment.operatorSheetList.add(temp);
                }
                fragment.operatorSheetAdapter.updateOperators(fragment.operatorSheetList);
            }

        } catch (Exception e) {
            e.getMessage();
            Utility.toggleProgressDialog(fragment.errorDialogHelper, fragment.getActivity(), 1);
            // Same guard as in onFailure. Without an activity the exception is dropped silently
            // after the toggle.
            if (fragment.getActivity() != null) {
                ((MainActivity) fragment.getActivity()).showInfoDialog(fragment.requireActivity(), fragment.getActivity().getString(R.string.something_went_wrong_msg), fragment.getActivity().getString(R.string.something_went_wrong_title));
            }
        }
    }
}
