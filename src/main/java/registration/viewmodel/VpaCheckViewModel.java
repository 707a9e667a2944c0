/*
 * Checks a VPA with the server in two ways. checkVpa posts to checkVPAValidity and reports the
 * result as a status code in vpaStatus; on the YPNXT07 code it also fills errorMessage and
 * vpaResponse. checkVpaAndNavigate posts to validateVPA and publishes no status; it goes straight
 * to a screen chosen from the response code and fromFragment, or shows an error dialog. Both show
 * loadingState while the request runs and hide it in each listener path. Both store a returned VPA
 * in the static ConstantMethods fields.
 */
package registration.viewmodel;

import android.view.View;
import app.homepage.HomeToBankSelectionArgs;
import app.homepage.UpiIdAction;

import android.os.Bundle;

import androidx.camera.camera2.internal.DialogTextHelpers;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.accounts.CreditCardToBankSelectionAction;
import app.accounts.CreditCardToUpiIdAction;
import app.navigation3.ActionUpiRegistrationToUpiId;
import app.network.callbacks.VpaCheckCallback;
import app.network.callbacks.VpaCheckContracts;

import com.yesbank.yespaynext.R;
import com.bravevex.MainActivity;
import com.bravevex.OnBoardingFlow.registration.model.VPACheckRequest;
import com.bravevex.OnBoardingFlow.registration.model.VPACheckResponse;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.network.ServerResponseCode;
import com.bravevex.utils.ConstantMethods;

import java.util.HashMap;

import network3.RetrofitFactory;
import network3.YesPayApi;

public final class VpaCheckViewModel extends ViewModel {

    /**
     * Holds a View visibility constant: INVISIBLE when idle, VISIBLE while a request is running.
     */
    public MutableLiveData<Integer> loadingState;
    /**
     * Result of checkVpa: 0 while pending or after a failure, 1 when a VPA came back and was
     * stored, -1 on the YPNXT07 code, and -2 for any other reply.
     */
    public MutableLiveData<Integer> vpaStatus;
    /**
     * Set only on the YPNXT07 path of checkVpa. No other path clears it, so an old message can
     * remain.
     */
    public MutableLiveData<String> errorMessage;
    /**
     * Set only on the YPNXT07 path of checkVpa. checkVpaAndNavigate never writes it.
     */
    public MutableLiveData<VPACheckResponse> vpaResponse;
    public VpaCheckContracts repository;

    public VpaCheckViewModel() {
        loadingState = new MutableLiveData<>();
        vpaStatus = new MutableLiveData<>();
        vpaResponse = new MutableLiveData<>();
        this.loadingState.setValue(View.INVISIBLE);
        this.repository = new VpaCheckContracts();
        this.errorMessage = new MutableLiveData<>();
    }

    /**
     * vpaStatus goes back to 0 first, so a result left by an earlier check is replaced before the
     * new reply arrives.
     */
    public final void checkVpa(FragmentActivity context, String vpaQuery, boolean isClRequest) {
        this.vpaStatus.setValue(0);
        this.loadingState.setValue(View.VISIBLE);
        VPACheckRequest requestBody = new VPACheckRequest();
        // Only the handle is passed in, and the domain is appended here: "abc" becomes
        // "abc@yespay".
        requestBody.setCustomerVpa(vpaQuery + "@yespay");
        // fromCl is only ever set to TRUE. When isClRequest is false the field stays at its
        // default.
        if (isClRequest) {
            requestBody.setFromCl(Boolean.TRUE);
        }

        VpaCheckContracts.VpaCheckListener listener = new VpaCheckContracts.VpaCheckListener() {
            @Override
            public final void onSuccess(ResponseModel<VPACheckResponse> response) {
                loadingState.setValue(View.INVISIBLE);
                // The code is compared without regard to case, so "ypnxt07" also takes this
                // branch.
                if (response.getResponseCode().equalsIgnoreCase(ServerResponseCode.YPNXT07.toString())) {
                    vpaStatus.setValue(-1);
                    errorMessage.setValue(response.getResponseMessage());
                    vpaResponse.setValue(response.getResponseBody());
                } else if (response.getResponseBody() != null && response.getResponseBody().getVpa() != null) {
                    // Where the returned VPA is stored depends on the caller: creditLineRegistrationVpa on
                    // the isClRequest path, userVpa otherwise.
                    if (isClRequest) {
                        ConstantMethods.creditLineRegistrationVpa = response.getResponseBody().getVpa();
                    } else {
                        ConstantMethods.userVpa = response.getResponseBody().getVpa();
                    }
                    vpaStatus.setValue(1);
                } else {
                    // Reached when the code is not YPNXT07 and either the body or its VPA is null.
                    // Nothing is stored.
                    vpaStatus.setValue(-2);
                }
            }

            @Override
            public final void onFailure() {
                // A network or HTTP failure sets status 0, the same value as pending. vpaStatus
                // alone can't tell the two apart.
                loadingState.setValue(View.INVISIBLE);
                vpaStatus.setValue(0);
            }
        };

        RetrofitFactory.createRetrofit(context, ConstantMethods.lastMessage).create(YesPayApi.class)
                .checkVPAValidity(requestBody)
                .enqueue(new VpaCheckCallback(listener));
    }

    /**
     * Unlike checkVpa, this writes nothing to vpaStatus, errorMessage or vpaResponse. Its result
     * is a navigation or the error dialog, and the dialog casts context to MainActivity.
     */
    public final void checkVpaAndNavigate(FragmentActivity context, String vpaQuery, String fromFragment) {
        loadingState.setValue(View.VISIBLE);
        VPACheckRequest requestBody = new VPACheckRequest();
        if (vpaQuery != null) {
            // "CREATEVPA" is sent as is, and other queries go through DialogTextHelpers.concat with the suffix. A
            // null query leaves customerVpa unset.
            requestBody.setCustomerVpa(vpaQuery.equals("CREATEVPA") ? vpaQuery : DialogTextHelpers.concat(vpaQuery, "@yespay"));
        }

        VpaCheckContracts.VpaCheckListener listener = new VpaCheckContracts.VpaCheckListener() {
            @Override
            public final void onSuccess(ResponseModel<VPACheckResponse> response) {
                // Every exception from the lookup or from navigating is caught below and shown as
                // the generic error dialog.
                // loadingState is set first, so it is updated even if navigation throws.
                try {
                    loadingState.setValue(View.INVISIBLE);
                    // The first fragment in the activity's fragment manager is used as the
                    // navigation host. If there are none, get(0) throws and the catch shows the
                    // dialog.
                    Fragment fragment = (Fragment) context.getSupportFragmentManager().getFragments().get(0);
                    NavController navController = NavHostFragment.findNavController(fragment);
                    // On YPNXT07 the target is always a UPI ID screen. The payload is the first
                    // jpResponse entry's, or null when the body or list is missing; an empty list
                    // throws and ends in the dialog.
                    if (response.getResponseCode().equalsIgnoreCase(ServerResponseCode.YPNXT07.toString())) {
                        boolean hasJpResponse = response.getResponseBody() != null && response.getResponseBody().getJpResponse() != null;
                        // fromFragment selects one of three actions: "" uses
                        // ActionUpiRegistrationToUpiId, "homePageCreditCard" uses UpiIdAction, and
                        // any other value uses CreditCardToUpiIdAction. A null fromFragment throws
                        // here and is caught.
                        if (fromFragment.isEmpty()) {
                            navController.navigate(new ActionUpiRegistrationToUpiId(fromFragment, hasJpResponse ? response.getResponseBody().getJpResponse().get(0).getPayload() : null));
                        } else if (fromFragment.equals("homePageCreditCard")) {
                            navController.navigate(new UpiIdAction(fromFragment, hasJpResponse ? response.getResponseBody().getJpResponse().get(0).getPayload() : null));
                        } else {
                            navController.navigate(new CreditCardToUpiIdAction(fromFragment, hasJpResponse ? response.getResponseBody().getJpResponse().get(0).getPayload() : null));
                        }
                    } else {
                        // When the body or its VPA is null, nothing is stored and no navigation
                        // happens; only loading was hidden.
                        if (response.getResponseBody() != null && response.getResponseBody().getVpa() != null) {
                            // Only "CREDIT_LINE" stores the VPA in creditLineRegistrationVpa. Every other
                            // caller, the empty one included, stores it in userVpa.
                            if (fromFragment.equals("CREDIT_LINE")) {
                                ConstantMethods.creditLineRegistrationVpa = response.getResponseBody().getVpa();
                            } else {
                                ConstantMethods.userVpa = response.getResponseBody().getVpa();
                            }
                            // The same three-way choice on fromFragment as above, now using the
                            // bank-selection and credit-card actions.
                            if (fromFragment.isEmpty()) {
                                HashMap<String, Object> hashMap = new HashMap<>();
                                if (fromFragment == null) {
                                    throw new IllegalArgumentException("Argument \"fromScreen\" is marked as non-null but was passed a null value.");
                                }
                                hashMap.put("fromScreen", fromFragment);
                                // fromScreen is always the empty string on this path, because
                                // fromFragment was just found to be empty.
                                Bundle bundle = new Bundle();
                                if (hashMap.containsKey("fromScreen")) {
                                    bundle.putString("fromScreen", (String) hashMap.get("fromScreen"));
                                }
                                navController.navigate(R.id.action_UpiRegistrationFragment_to_creditCardFragment, bundle, null);
                            } else if (fromFragment.equals("homePageCreditCard")) {
                                navController.navigate(new HomeToBankSelectionArgs(fromFragment));
                            } else {
                                navController.navigate(new CreditCardToBankSelectionAction(fromFragment));
                            }
                        }
                    }
                } catch (Exception e) {
                    ((MainActivity) context).showInfoDialog(context, context.getString(R.string.something_went_wrong_msg), context.getString(R.string.something_went_wrong_title));
                }
            }

            @Override
            public final void onFailure() {
                // The spinner is hidden before the dialog. No catch surrounds this cast, so a
                // context that is not a MainActivity throws here.
                loadingState.setValue(View.INVISIBLE);
                ((MainActivity) context).showInfoDialog(context, context.getString(R.string.something_went_wrong_msg), context.getString(R.string.something_went_wrong_title));
            }
        };

        // Calls validateVPA, unlike checkVpa, which calls checkVPAValidity.
        RetrofitFactory.createRetrofit(context, ConstantMethods.lastMessage).create(YesPayApi.class)
                .validateVPA(requestBody)
                .enqueue(new VpaCheckCallback(listener));
    }
}
