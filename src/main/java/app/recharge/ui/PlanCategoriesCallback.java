/*
 * Retrofit callback for a plan-details request made on the recharge chat screen. On success it
 * gathers the plans of every returned category into the fragment's plan list and keeps those
 * accepted by an AccountFilter2 instance. It shows the first kept plan's amount, validity, data
 * and description, and stores those values and that plan's category on the fragment. A failed
 * call, or any exception while handling the response, shows a message, and the exception path also
 * hides the plan views.
 */
package app.recharge.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import app.filter.AccountFilter2;

import com.yesbank.yespaynext.R;
import com.bravevex.MobileRecharge.model.Plan;
import com.bravevex.MobileRecharge.model.PlanCategory;
import com.bravevex.MobileRecharge.model.PlanDetailsModule;
import com.bravevex.MobileRecharge.view.RechargeChatFragment;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.utils.ConstantMethods;
import com.bravevex.utils.Utility;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PlanCategoriesCallback implements Callback<ResponseModel<PlanDetailsModule>> {
    public final RechargeChatFragment fragment;

    public PlanCategoriesCallback(RechargeChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFailure(Call<ResponseModel<PlanDetailsModule>> call, Throwable t) {
        Toast.makeText(fragment.getActivity(), t.getMessage(), Toast.LENGTH_SHORT).show();
        // The progress helper is called with 1 here and at the start of onResponse, so both
        // outcomes make the same call.
        Utility.toggleProgressDialog(fragment.imageLoader, fragment.getActivity(), 1);
    }

    @Override
    public final void onResponse(Call<ResponseModel<PlanDetailsModule>> call, Response<ResponseModel<PlanDetailsModule>> response) {
        try {
            // Called before any parsing, so the call still happens if a later step throws into the
            // catch block.
            Utility.toggleProgressDialog(fragment.imageLoader, fragment.getActivity(), 1);
            fragment.planCategories = new ArrayList<>();
            // A null body or responseBody throws here, and the catch hides the plan views and
            // shows a message.
            fragment.planCategories = response.body().getResponseBody().getPlanCategories();
            // Compares with "SUCCESS" exactly. A null status throws and lands in the catch block,
            // and any other status shows the response message.
            if(response.body().getResponseStatus().equals("SUCCESS")) {
                if(fragment.planCategories.isEmpty()) {
                    // An empty category list is treated as a failure to fetch plans and shows a
                    // confirm dialog instead of the plan views.
                    ConstantMethods.showConfirmDialog(fragment.requireActivity(), fragment.getString(R.string.something_went_wrong), fragment.getString(R.string.we_are_unable_to_fetch_the_plans_please_try_again_after_some_time), fragment.getString(R.string.okay), "", 102, fragment);
                } else {
                    for (int i = 0; i < fragment.planCategories.size(); i++) {
                        PlanCategory planCategory = fragment.planCategories.get(i);
                        // Plans are appended. This method never clears allPlans, so entries
                        // already in it stay and are filtered along with the new ones.
                        fragment.allPlans.addAll(planCategory.getPlans());
                    }
                    Stream<Plan> planStream = fragment.allPlans.stream();
                    List<Plan> filterPlan = (List<Plan>) planStream.filter(new AccountFilter2(this,2)).collect(Collectors.toList());
                    // The loop only ever reads index 0, so planObject ends up as the first
                    // filtered plan. When nothing passed the filter it stays this empty Plan, the
                    // else branch runs, and it is not used.
                    Plan planObject = new Plan();
                    for (int i = 0; i < filterPlan.size(); i++) {
                        planObject = filterPlan.get(0);
                    }
                    if (filterPlan.size() != 0) {

                        ViewGroup.LayoutParams layoutParams = fragment.viewPlansButton.getLayoutParams();
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        fragment.viewPlansButton.setLayoutParams(layoutParams);

                        fragment.newRechargeButton.setVisibility(View.GONE);
                        fragment.bottomLayout.setVisibility(View.GONE);
                        fragment.planButtonLayout.setVisibility(View.VISIBLE);
                        fragment.viewPlansButton.setVisibility(View.VISIBLE);
                        fragment.planLayout.setVisibility(View.VISIBLE);
                        fragment.planItemLayout.setVisibility(View.VISIBLE);
                        // Prefixes the rupee sign, so an amount of 199 shows as "₹199", and a
                        // validity of 28 becomes "28 Days" on the next line.
                        fragment.rupeeAmountView.setText("\u20b9" + planObject.getPlanAmt());
                        fragment.validDaysView.setText(planObject.getPlanValidity() + " Days");
                        fragment.dataGbView.setText(planObject.getData());
                        fragment.descriptionView.setText(planObject.getPlanDesc());
                        fragment.rechargeData = planObject.getData();
                        fragment.amount = planObject.getPlanAmt();
                        fragment.planDescription = planObject.getPlanDesc();
                        fragment.planValidity = planObject.getPlanValidity();
                        // Finds the category holding a plan whose id equals the shown plan's. The
                        // break leaves only the inner loop, so if the id appears in several
                        // categories the last one wins.
                        for (int k = 0; k < fragment.planCategories.size(); k++) {
                            for (int j = 0; j < fragment.planCategories.get(k).getPlans().size(); j++) {
                                Plan planListID = planObject;
                                if(fragment.planCategories.get(k).getPlans().get(j).getPlanId().equals(planListID.getPlanId())) {
                                    fragment.selectedCategory = fragment.planCategories.get(k).getCategory();
                                    break;
                                }
                            }
                        }
                    } else {
                        fragment.planLayout.setVisibility(View.GONE);
                        fragment.planItemLayout.setVisibility(View.GONE);
                        Toast.makeText(fragment.getActivity(), "Recharge not found", Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                String errorMessage = response.body().getResponseMessage();
                ConstantMethods.showToast(fragment.getActivity(), errorMessage);
            }
        }catch (Exception e){
            fragment.planLayout.setVisibility(View.GONE);
            fragment.planItemLayout.setVisibility(View.GONE);
            Toast.makeText(fragment.getActivity(), fragment.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
        }
    }
}
