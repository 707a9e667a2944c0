/*
 * Handles the response to an operator-list request made for RechargeChatFragment. It first shows
 * the fragment's operator dialog and stores the received list in filteredOperatorList. A non-empty
 * list is then copied entry by entry into a new operatorList, which is handed to
 * operatorListAdapter. An empty list shows the server's response message as a toast, and any
 * exception shows a fixed "unable to fetch operator" toast. Every path through both methods calls
 * Utility.toggleProgressDialog with 1 on the fragment's imageLoader.
 */
package app.recharge.ui;

import android.widget.Toast;

import com.yesbank.yespaynext.R;
import com.bravevex.MobileRecharge.model.OperatorListModule;
import com.bravevex.MobileRecharge.view.RechargeChatFragment;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.utils.Utility;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class OperatorListCallback2 implements Callback<ResponseModel<ArrayList<OperatorListModule>>> {
    /**
     * The fragment that holds the shared state this callback works on: imageLoader,
     * operatorDialog, both operator lists and operatorListAdapter.
     */
    public final RechargeChatFragment fragment;

    public OperatorListCallback2(RechargeChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFailure(Call<ResponseModel<ArrayList<OperatorListModule>>> call, Throwable t) {
        // A network failure only runs the progress toggle; no message is shown to the user on this
        // path.
        Utility.toggleProgressDialog(fragment.imageLoader, fragment.getActivity(), 1);
    }

    @Override
    public final void onResponse(Call<ResponseModel<ArrayList<OperatorListModule>>> call, Response<ResponseModel<ArrayList<OperatorListModule>>> response) {
        int i;
        try {
            Utility.toggleProgressDialog(fragment.imageLoader, fragment.getActivity(), 1);
            // The dialog opens before the body is checked, so it is shown even when the list turns
            // out to be empty or reading the body throws.
            fragment.operatorDialog.show();
            RechargeChatFragment chatFragment = fragment;
            // A null body or null list throws into the catch, which toggles progress with 1 again
            // and toasts the failure.
            Object responseBody = response.body().getResponseBody();
            // filteredOperatorList keeps the objects as received from the server, while
            // operatorList below receives copies of them.
            chatFragment.filteredOperatorList = (ArrayList) responseBody;
            if (fragment.filteredOperatorList.size() != 0) {
                // A new list is created on each response rather than clearing the old one, so
                // updateOperators always receives a fresh reference.
                fragment.operatorList = new ArrayList<>();
                if (fragment.filteredOperatorList.size() > 0) {
                    for (i = 0; i < fragment.filteredOperatorList.size(); i++) {
                        Object operatorData = fragment.filteredOperatorList.get(i);
                        // Copying all seven fields into new objects keeps operatorList entries
                        // separate from filteredOperatorList entries, so editing one does not
                        // change the other.
                        OperatorListModule operatorListModule = new OperatorListModule();
                        operatorListModule.setId(((OperatorListModule) operatorData).getId());
                        operatorListModule.setMobDigits(((OperatorListModule) operatorData).getMobDigits());
                        operatorListModule.setOperatorCode(((OperatorListModule) operatorData).getOperatorCode());
                        operatorListModule.setCircleCode(((OperatorListModule) operatorData).getCircleCode());
                        operatorListModule.setOperatorName(((OperatorListModule) operatorData).getOperatorName());
                        operatorListModule.setCircleName(((OperatorListModule) operatorData).getCircleName());
                        operatorListModule.setStatus(((OperatorListModule) operatorData).getStatus());
                        fragment.operatorList.add(operatorListModule);
                    }
                    // After this call the adapter holds operatorList itself and redraws every row.
                    fragment.operatorListAdapter.updateOperators(fragment.operatorList);
                    return;
                }
                return;
            }
            // Reached only for an empty list. For example, a body with an empty responseBody and
            // message M runs the toggle with 1 a second time and then toasts M.
            Utility.toggleProgressDialog(fragment.imageLoader, fragment.getActivity(), 1);
            Toast.makeText(fragment.getActivity(), response.body().getResponseMessage(), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.getMessage();
            Utility.toggleProgressDialog(fragment.imageLoader, fragment.getActivity(), 1);
            // The toast needs the activity both as its context and for the string lookup, so it is
            // skipped when the fragment is no longer attached.
            if (fragment.getActivity() != null) {
                Toast.makeText(fragment.getActivity(), fragment.getActivity().getString(R.string.we_were_unable_fetch_operator), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
