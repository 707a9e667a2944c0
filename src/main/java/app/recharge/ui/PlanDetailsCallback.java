/*
 * Retrofit callback that fills the recent recharges row of MobileRechargeFragment from a plan
 * details response. A body that carries recharges sets fragment.recentRecharges to at most the
 * first eight of them and refreshes recentRechargeAdapter with that list. An empty list, a missing
 * body or an exception hides both the label and the list instead. A network failure only shows the
 * throwable's message in a short toast.
 */
package app.recharge.ui;

import android.view.View;
import android.widget.Toast;

import com.bravevex.MobileRecharge.model.PlanDetailsModule;
import com.bravevex.MobileRecharge.view.MobileRechargeFragment;
import com.bravevex.commonmodel.ResponseModel;

import java.util.stream.Collectors;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PlanDetailsCallback implements Callback<ResponseModel<PlanDetailsModule>> {

    public final MobileRechargeFragment fragment;

    public PlanDetailsCallback(MobileRechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFailure(Call<ResponseModel<PlanDetailsModule>> call, Throwable t) {
        t.getMessage();

        if (fragment.getActivity() != null) {
            // requireActivity is reached only after getActivity has been checked, since it throws
            // on a detached fragment.
            Toast.makeText(fragment.requireActivity(), t.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onResponse(Call<ResponseModel<PlanDetailsModule>> call, Response<ResponseModel<PlanDetailsModule>> response) {
        try {

            // Both the body and its payload must be present. Otherwise the row is hidden, just as
            // for an empty list.
            if (response.body() != null && response.body().getResponseBody() != null) {

                // Keeps at most the first 8 recharges. A null recharge list throws into the catch,
                // which hides the label and list.
                fragment.recentRecharges = response.body().getResponseBody().getRecharges().stream().limit(8).collect(Collectors.toList());

                // If the server sends 12 recharges, the row shows 8 of them. If it sends 0, the
                // label and the list are both hidden.
                if (fragment.recentRecharges.size() != 0) {

                    fragment.recentRechargesLabel.setVisibility(View.VISIBLE);
                    fragment.recentRecyclerView.setVisibility(View.VISIBLE);

                    // The adapter's items field is replaced with the same list object as
                    // fragment.recentRecharges, then notifyDataSetChanged redraws every row.
                    fragment.recentRechargeAdapter.items = fragment.recentRecharges;
                    fragment.recentRechargeAdapter.notifyDataSetChanged();
                } else {
                    fragment.recentRechargesLabel.setVisibility(View.GONE);
                    fragment.recentRecyclerView.setVisibility(View.GONE);
                }

            } else {
                fragment.recentRechargesLabel.setVisibility(View.GONE);
                fragment.recentRecyclerView.setVisibility(View.GONE);

            }

        } catch (Exception e) {
            e.getMessage();
            fragment.recentRechargesLabel.setVisibility(View.GONE);
            fragment.recentRecyclerView.setVisibility(View.GONE);
        }
    }
}
