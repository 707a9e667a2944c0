/*
 * On click, cancels the given dialog and then navigates from the MyInfo fragment, using directions
 * built from that fragment's current profile settings model.
 */
package app.imagepicker.click;

import android.app.Dialog;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.bravevex.profilesettings.model.ProfileSettingModel;
import com.bravevex.profilesettings.view.MyInfoFragment;

public final class MyInfoCancelClickListener implements View.OnClickListener {

	@Override
	public final void onClick(View view) {
		this.dialog.cancel();
		MyInfoFragment infoFragment;
		infoFragment = this.fragment;
		NavController navCon = NavHostFragment.Companion.findNavController(infoFragment);

		// The model is read when the click happens, not when the listener is created.
		ProfileSettingModel s = this.fragment.profileSettingModel;
		navCon.navigate(new MyInfoToViewPhotoArgs(s));

	}

	public MyInfoCancelClickListener(MyInfoFragment fragment, Dialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	public final MyInfoFragment fragment;
	public final Dialog dialog;
}
