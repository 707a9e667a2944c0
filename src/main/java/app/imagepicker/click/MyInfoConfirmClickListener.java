/*
 * On confirm, calls deleteProfilePhoto on a newly built YesPayApi client and dismisses the dialog.
 * The response goes to a ProfileAddressCallback, which wraps a ProfileNameErrorCallback built with
 * the profile view model and the activity.
 */
package app.imagepicker.click;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.bravevex.profilesettings.view.MyInfoFragment;
import com.bravevex.utils.ConstantMethods;

import network.callbacks.ProfileAddressCallback;
import network3.RetrofitFactory;
import network3.YesPayApi;
import profile.viewmodel.ProfileNameErrorCallback;
import profile.viewmodel.ProfileSettingsViewModel;

public final class MyInfoConfirmClickListener implements View.OnClickListener {

	@Override
	public final void onClick(View view) {

		ProfileSettingsViewModel vm = this.fragment.profileViewModel;
		FragmentActivity act = this.fragment.getActivity();
		// setValue runs on the main thread here, as LiveData requires, because click callbacks
		// arrive on that thread.
		vm.loaderVisibility.setValue(0);

		ProfileNameErrorCallback pic = new ProfileNameErrorCallback(vm, act);

		ProfileAddressCallback mpc = new ProfileAddressCallback(pic);
		// Has no effect except throwing NullPointerException when the repository is null.
		vm.profileRepository.getClass();

		RetrofitFactory.createRetrofit(act, ConstantMethods.lastMessage)
				.create(YesPayApi.class)
				.deleteProfilePhoto()
				.enqueue(mpc);

		// enqueue returns at once, so the dialog closes before any response arrives.
		this.dialog.dismiss();
	}

	public MyInfoConfirmClickListener(MyInfoFragment fragment, Dialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	public final MyInfoFragment fragment;
	public final Dialog dialog;
}
