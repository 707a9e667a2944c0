/*
 * Handles the same operator-list response as OperatorListCallback2, with three differences. A
 * network failure toasts the throwable's message, the operator dialog opens only for a non-empty
 * list, and an empty list or an exception produces no message beyond the progress toggle with 1. A
 * non-empty list is copied entry by entry into a new operatorList, which is passed to the
 * fragment's operatorListAdapter.
 */
package app.recharge.ui;

import android.widget.Toast;

import com.bravevex.MobileRecharge.model.OperatorListModule;
import com.bravevex.MobileRecharge.view.RechargeChatFragment;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.utils.Utility;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class OperatorListToastCallback implements Callback<ResponseModel<ArrayList<OperatorListModule>>> {
    public final RechargeChatFragment fragment;

    public OperatorListToastCallback(RechargeChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFailure(Call<ResponseModel<ArrayList<OperatorListModule>>> call, Throwable t) {
        // The failure message is shown before the progress toggle runs.
        Toast.makeText(fragment.getActivity(), t.getMessage(), Toast.LENGTH_SHORT).show();
        Utility.toggleProgressDialog(fragment.imageLoader, fragment.getActivity(), 1);
    }

    @Override
    public final void onResponse(Call<ResponseModel<ArrayList<OperatorListModule>>> call, Response<ResponseModel<ArrayList<OperatorListModule>>> response) {
        int i;
        try {
            Utility.toggleProgressDialog(fragment.imageLoader, fragment.getActivity(), 1);
            RechargeChatFragment chatFragment = this.fragment;
            // A null body or a null responseBody makes the size check below throw, and the catch
            // then only runs the progress toggle.
            chatFragment.filteredOperatorList = (ArrayList) ((ResponseModel<ArrayList<OperatorListModule>>) response.body()).getResponseBody();
            if (fragment.filteredOperatorList.size() != 0) {
                // The dialog opens only after the list is known to be non-empty.
                fragment.operatorDialog.show();
                fragment.operatorList = new ArrayList<>();

                for (i = 0; i < fragment.filteredOperatorList.size(); ++i) {
                    // Each entry is copied into a new OperatorListModule, so operatorList and
                    // filteredOperatorList do not share objects.
                    OperatorListModule it = (OperatorListModule) fragment.filteredOperatorList.get(i);
                    OperatorListModule item = new OperatorListModule();
                    item.setId(it.getId());
                    item.setMobDigits(it.getMobDigits());
                    item.setOperatorCode(it.getOperatorCode());
                    item.setCircleCode(it.getCircleCode());
                    item.setOperatorName(it.getOperatorName());
                    item.setCircleName(it.getCircleName());
                    item.setStatus(it.getStatus());
                    fragment.operatorList.add(item);
                }
                // chatFragment is the same object as fragment, so this passes the list just built.
                chatFragment.operatorListAdapter.updateOperators(chatFragment.operatorList);
            }

        } catch (Exception e) {
            // An exception here drops the response and shows nothing to the user.
            e.getMessage();
            Utility.toggleProgressDialog(fragment.imageLoader, fragment.getActivity(), 1);
        }
    }
}
