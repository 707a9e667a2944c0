/*
 * Styles a clickable span in a security and privacy screen's text: no underline, the textcolor
 * resource colour and a bold Arial typeface.
 */
package app.imagepicker.click;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.yesbank.yespaynext.R;
import com.bravevex.profilesettings.view.SecurityPrivacyFragment;

public final class FragmentLinkSpan extends ClickableSpan {
	public final SecurityPrivacyFragment fragment;
	public final TextView view;

	public FragmentLinkSpan(SecurityPrivacyFragment fragment, TextView v)
	{
		this.fragment=fragment;
		view=v;
	}
	@Override
	public final void onClick(View view) {
	}

	@Override
	public final void updateDrawState(TextPaint bp) {
		super.updateDrawState(bp);
		bp.setUnderlineText(false);
		// Both branches apply the same colour and bold Arial typeface, so the pressed state of the
		// stored TextView does not change how the span looks.
		if(view.isPressed())
		{
			bp.setColor(ContextCompat.getColor(fragment.getActivity(),R.color.textcolor));
			bp.setTypeface(Typeface.create("Arial",Typeface.BOLD));
		}
		else
		{
			bp.setColor(fragment.getActivity().getColor(R.color.textcolor));
			bp.setTypeface(Typeface.create("Arial",Typeface.BOLD));
		}

	}
}
