/*
 * Handles the Retrofit reply for the all-services request and fills AllServicesFragment with the
 * result. Both outcomes first hide the fragment's progress dialog. On a SUCCESS status, the
 * fragment's allServices list is rebuilt and wrapped in a new AllServicesAdapter that drives
 * categoryRecycler. Any other status shows the server's message, and a transport failure shows a
 * short toast.
 */
package app.homepage;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.bravevex.OnBoardingFlow.homepage.model.AllServicesModel;
import com.bravevex.OnBoardingFlow.homepage.view.AllServicesFragment;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.utils.Utility;

import java.util.ArrayList;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class AllServicesCallback implements Callback<ResponseModel<ArrayList<AllServicesModel>>> {
    public final AllServicesFragment fragment;

    public AllServicesCallback(AllServicesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFailure(Call<ResponseModel<ArrayList<AllServicesModel>>> call, Throwable throwable) {
        AllServicesFragment failedFragment = fragment;
        // The activity can be gone if the fragment was detached before the request failed, so the
        // toast is shown only when one exists.
        if (failedFragment.getActivity() != null) {
            Toast.makeText(failedFragment.getActivity(), "fail", Toast.LENGTH_SHORT).show();
        }
        AllServicesFragment progressFragment = fragment;
        Utility.toggleProgressDialog(progressFragment.progressHelper, progressFragment.getActivity(), View.GONE);
    }

    @Override
    public final void onResponse(Call<ResponseModel<ArrayList<AllServicesModel>>> call, Response<ResponseModel<ArrayList<AllServicesModel>>> response) {
        AllServicesFragment servicesFragment = fragment;

        try {
            // The dialog is hidden before the body is read, so it goes away even if a later step
            // throws into the catch block.
            Utility.toggleProgressDialog(servicesFragment.progressHelper, servicesFragment.getActivity(), View.GONE);
            Gson gson = new Gson();
            new JSONObject(gson.toJson(response.body()));
            // A missing body or status makes this line throw, which ends in the catch block below
            // rather than a crash.
            if (response.body().getResponseStatus().equals("SUCCESS")) {
                // The list is replaced on every successful reply. Only services with non-null
                // categories are kept, so a reply with three services, one lacking categories,
                // yields two rows.
                servicesFragment.allServices = new ArrayList();
                ArrayList<AllServicesModel> services = new ArrayList();
                services = response.body().getResponseBody();
                if (services.size() > 0) {
                    for (AllServicesModel service : services) {
                        if (service.getCategories() != null) {
                            servicesFragment.allServices.add(service);
                        }
                    }
                    servicesFragment.categoryRecycler.setVisibility(View.VISIBLE);
                    // The adapter gets the fragment's own allServices list, not a copy, and is
                    // kept in servicesFilter on the fragment.
                    servicesFragment.servicesFilter = new AllServicesAdapter(servicesFragment.allServices, servicesFragment.getActivity(), servicesFragment);
                    servicesFragment.getActivity();
                    // Orientation 1 is LinearLayoutManager.VERTICAL, so the service rows stack top
                    // to bottom.
                    servicesFragment.categoryRecycler.setLayoutManager(new LinearLayoutManager(servicesFragment.categoryRecycler.getContext(), 1, false));
                    AllServicesFragment adapterFragment = fragment;
                    adapterFragment.categoryRecycler.setAdapter(adapterFragment.servicesFilter);
                } else {
                    // An empty service list hides the recycler instead of showing an empty
                    // adapter.
                    servicesFragment.categoryRecycler.setVisibility(View.GONE);
                }
            } else {
                Toast.makeText(servicesFragment.getActivity(), response.body().getResponseMessage(), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
            // Any exception while handling the response is logged and reported, and the screen keeps its
            // previous state.
            ex.getMessage();
            Log.e("AllServicesCallback", "Failed to handle all-services response", ex);
            if (servicesFragment.getActivity() != null) {
                Toast.makeText(servicesFragment.getActivity(), "fail", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
