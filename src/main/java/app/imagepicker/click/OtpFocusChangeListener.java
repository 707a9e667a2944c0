/*
 * Colours the verify-OTP fragment's underline1 view purple while the listened view has focus, and
 * with the view colour once focus leaves.
 */
package app.imagepicker.click;

import android.view.View;

import com.yesbank.yespaynext.R;
import com.bravevex.profilesettings.view.VerifyOtpFragment;

public final class OtpFocusChangeListener implements View.OnFocusChangeListener {

	@Override
	public final void onFocusChange(View view, boolean hasFocus) {
		if(hasFocus)
		{
			// getActivity must be non-null here, because getColor is called on its result.
			this.fragment.underline1.setBackgroundColor(this.fragment.getActivity().getColor(R.color.purple_500));
		}
		else
		{
			this.fragment.underline1.setBackgroundColor(this.fragment.getActivity().getColor(R.color.viewColor));
		}
	}

	public OtpFocusChangeListener(VerifyOtpFragment fragment) {
		this.fragment = fragment;
	}

	public final VerifyOtpFragment fragment;
}
