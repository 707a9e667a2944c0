/*
 * Retrofit callback for the operator list request. On a response it shows the operator bottom
 * sheet first, then copies each returned operator into a fresh operatorSheetList and hands that
 * list to the sheet adapter. An empty list or any exception leads to the generic error info dialog
 * instead, and only the catch also dismisses the sheet. Every path calls
 * Utility.toggleProgressDialog with 1, the same call onFailure makes.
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

public final class OperatorListCallback implements Callback<ResponseModel<ArrayList<OperatorListModule>>> {

    public final MobileRechargeFragment fragment;

    public OperatorListCallback(MobileRechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFailure(Call<ResponseModel<ArrayList<OperatorListModule>>> call, Throwable t) {
        // On a network failure only the progress toggle runs: no message is shown and the sheet is
        // not opened.
        Utility.toggleProgressDialog(fragment.errorDialogHelper, fragment.getActivity(), 1);
    }

    @Override
    public final void onResponse(Call<ResponseModel<ArrayList<OperatorListModule>>> call, Response<ResponseModel<ArrayList<OperatorListModule>>> response) {
        try {
            Utility.toggleProgressDialog(fragment.errorDialogHelper, fragment.getActivity(), 1);
            // The sheet is shown before the body is read, so a later exception has to close it
            // again, which the catch does.
            fragment.operatorSheetDialog.show();
            // A null body or null list throws inside the try. The catch then repeats the toggle
            // call, closes the sheet and shows the info dialog.
            fragment.operatorList = response.body().getResponseBody();

            // An empty list fills nothing into the sheet and shows the error info dialog. The
            // sheet opened above stays as it is on this path.
            if (fragment.operatorList.size() != 0) {

                // A new list on each response, so operators from an earlier lookup never mix with
                // this one.
                fragment.operatorSheetList = new ArrayList<>();
                for (int i = 0; i < fragment.operatorList.size(); i++) {
                    OperatorListModule obj = fragment.operatorList.get(i);

                    // Each operator is copied field by field into a new object, so the adapter's
                    // list holds no instances shared with fragment.operatorList.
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
            } else {

                Utility.toggleProgressDialog(fragment.errorDialogHelper, fragment.getActivity(), 1);
                ((MainActivity) fragment.getActivity()).showInfoDialog(fragment.getActivity(), fragment.getActivity().getString(R.string.something_went_wrong_msg), fragment.getActivity().getString(R.string.something_went_wrong_title));
            }

        } catch (Exception e) {
            e.getMessage();
            Utility.toggleProgressDialog(fragment.errorDialogHelper, fragment.getActivity(), 1);
            fragment.operatorSheetDialog.dismiss();
            // getActivity is null once the fragment is detached. The MainActivity cast and the
            // string lookups below need it.
            if (fragment.getActivity() != null) {
                ((MainActivity) fragment.getActivity()).showInfoDialog(fragment.getActivity(), fragment.getActivity().getString(R.string.something_went_wrong_msg), fragment.getActivity().getString(R.string.something_went_wrong_title));
            }
        }
    }
}
