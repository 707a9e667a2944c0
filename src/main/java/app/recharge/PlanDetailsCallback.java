package app.recharge;

import com.bravevex.MobileRecharge.model.PlanDetailsModule;
import com.bravevex.commonmodel.ResponseModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Publishes the plan lookup result into the view model's live data.
 */
public final class PlanDetailsCallback implements Callback<ResponseModel<PlanDetailsModule>> {
    public final RechargeViewModel viewModel;

    public PlanDetailsCallback(RechargeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onFailure(Call<ResponseModel<PlanDetailsModule>> call, Throwable t) {
        // Stop loading
        this.viewModel.loadingState.setValue(4);
        // 4 is the same idle value the view model sets at construction. A failure clears both
        // loading and the plan.
        this.viewModel.planDetails.setValue(null);
    }

    @Override
    public void onResponse(Call<ResponseModel<PlanDetailsModule>> call,
                           Response<ResponseModel<PlanDetailsModule>> response) {
        try {
            // Stop loading
            this.viewModel.loadingState.setValue(4);

            // Check the success status
            if (response.body().getResponseStatus().equals("SUCCESS")) {
                // Only the status "SUCCESS" publishes the plan. Any other status publishes the
                // server message instead.
                this.viewModel.planDetails.setValue(response.body().getResponseBody());
            } else {
                this.viewModel.errorMessage.setValue(response.body().getResponseMessage());
            }
        } catch (Exception e) {
            // A null body or status ends up here. Loading has already been cleared, and
            // the plan is cleared as on a failure.
            e.getMessage();
            e.getMessage();
            this.viewModel.planDetails.setValue(null);
        }
    }
}
