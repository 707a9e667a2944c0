/*
 * Retrofit callback that loads recent recharges for the chat screen into its adapter, ignoring any
 * error.
 */
package app.recharge.ui;

import android.widget.Toast;

import com.bravevex.MobileRecharge.model.PlanDetailsModule;
import com.bravevex.MobileRecharge.view.RechargeChatFragment;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.utils.Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class RechargesCallback implements Callback<ResponseModel<PlanDetailsModule>> {
    public final RechargeChatFragment fragment;

    public RechargesCallback(RechargeChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFailure(Call<ResponseModel<PlanDetailsModule>> call, Throwable t) {
        try {
            // The toast is skipped when the fragment has no activity. requireActivity then throws
            // and the empty catch swallows it, so the progress call is skipped too.
            if(fragment.getActivity() != null) {
                Toast.makeText(fragment.getActivity(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
            Utility.toggleProgressDialog(fragment.imageLoader, fragment.requireActivity(), 1);
        } catch (Exception ignored) {}
    }

    @Override
    public final void onResponse(Call<ResponseModel<PlanDetailsModule>> call, Response<ResponseModel<PlanDetailsModule>> response) {
        try {
            // Assigned before the size check, so an empty list is stored on the fragment but
            // leaves the adapter unchanged. A null body or list throws and is ignored.
            fragment.recentRecharges = response.body().getResponseBody().getRecharges();
            if(fragment.recentRecharges.size() != 0) {
                RechargeSuccessAdapter adapter = fragment.operatorAdapter;
                adapter.items = fragment.recentRecharges;
                adapter.notifyDataSetChanged();
            }
        }catch (Exception e){
            e.getMessage();
        }
    }
}
