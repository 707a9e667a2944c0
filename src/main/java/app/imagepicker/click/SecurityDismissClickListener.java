/*
 * Closes the security screen's deregister dialog without sending any request;
 * SecurityDeleteClickListener handles the confirm button.
 */
package app.imagepicker.click;

import android.view.View;

import com.bravevex.profilesettings.view.SecurityPrivacyFragment;

public final class SecurityDismissClickListener implements View.OnClickListener {

	@Override
	public final void onClick(View view)
	{
		fragment.deregisterDialog.dismiss();
	}


	public SecurityDismissClickListener(SecurityPrivacyFragment fragment) { this.fragment = fragment; }

	public final SecurityPrivacyFragment fragment;
}
