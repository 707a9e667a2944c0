/*
 * Handles the confirm button of the security screen's deregister dialog by sending a
 * deregisterUser request through a newly built YesPayApi client.
 */
package app.imagepicker.click;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.bravevex.profilesettings.view.SecurityPrivacyFragment;
import com.bravevex.utils.ConstantMethods;

import network.callbacks.DeregisterCallback;
import network3.RetrofitFactory;
import network3.YesPayApi;
import profile.viewmodel.DeregisterResultErrorCallback;
import profile.viewmodel.ProfileSettingsViewModel;

public final class SecurityDeleteClickListener implements View.OnClickListener {
	@Override
	public final void onClick(View view)
	{
		// The dialog is dismissed before the deregister request is sent. The request runs
		// asynchronously, and its result reaches DeregisterResultErrorCallback through
		// DeregisterCallback.
		fragment.deregisterDialog.dismiss();
		SecurityPrivacyFragment privacyFragment = this.fragment;
		ProfileSettingsViewModel vm = privacyFragment.profileViewModel;
		FragmentActivity act = privacyFragment.getActivity();
		// Sets loaderVisibility to 0 before the request. The result handler is built with the same
		// view model and activity.
		vm.loaderVisibility.setValue(0);
		DeregisterResultErrorCallback handler = new DeregisterResultErrorCallback(vm, act);
		// Its only effect is a NullPointerException when the repository is null.
		vm.profileRepository.getClass();
		// A new Retrofit instance is built on each click, from the activity and
		// ConstantMethods.lastMessage.
		YesPayApi api = RetrofitFactory.createRetrofit(act, ConstantMethods.lastMessage)
				.create(YesPayApi.class);
		api.deregisterUser().enqueue(new DeregisterCallback(handler));
	}

	public SecurityDeleteClickListener(SecurityPrivacyFragment fragment) { this.fragment = fragment; }

	public final SecurityPrivacyFragment fragment;
}
