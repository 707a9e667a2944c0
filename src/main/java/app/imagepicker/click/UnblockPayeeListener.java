/*
 * On click, sends a request to unblock the given payee VPA and closes the confirmation dialog. It
 * shows the view model's loader, builds an UnblockPayeeResultListener around the view model and
 * activity, and hands it to the Retrofit callback that receives the reply.
 */
package app.imagepicker.click;

import android.app.Dialog;
import android.view.View;

import com.bravevex.profilesettings.model.ProfileSettingModel;
import com.bravevex.profilesettings.view.BlockedPayeeFragment;
import com.bravevex.utils.ConstantMethods;

import network3.RetrofitFactory;
import network3.YesPayApi;
import profilerepository.UnblockPayeeResponseCallback;
import profile.viewmodel.ProfileSettingsViewModel;
import profileviewmodel.UnblockPayeeResultListener;

public final class UnblockPayeeListener implements View.OnClickListener {
    public final BlockedPayeeFragment fragment;
    public final String vpa;
    public final Dialog dialog;

    public UnblockPayeeListener(BlockedPayeeFragment fragment, String vpa, Dialog dialog) {
        this.fragment = fragment;
        this.vpa = vpa;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The request body carries only the payee VPA.
        ProfileSettingModel bodyModel = new ProfileSettingModel();
        bodyModel.setPayeeVpa(vpa);
        ProfileSettingsViewModel viewModel = fragment.viewModel;
        androidx.fragment.app.FragmentActivity activity = fragment.getActivity();
        // Show the loader, then send the unblock request
        viewModel.loaderVisibility.setValue(0);
        // The result listener gets the same view model whose loaderVisibility was just set to 0,
        // the value of View.VISIBLE.
        UnblockPayeeResultListener resultListener = new UnblockPayeeResultListener(viewModel, activity);
        // A client is built per click from ConstantMethods.lastMessage. enqueue returns at once, so
        // the dialog is dismissed before any reply arrives.
        RetrofitFactory.createRetrofit(activity, ConstantMethods.lastMessage).create(YesPayApi.class).unblockBioKey(bodyModel)
                .enqueue(new UnblockPayeeResponseCallback(resultListener));
        // Dismissing the dialog does not cancel the call, so the reply still reaches the callback.
        dialog.dismiss();
    }
}
