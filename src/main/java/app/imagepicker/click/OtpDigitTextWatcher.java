/*
 * Watches one of six single-digit OTP boxes and moves input along the row. The watched box's id
 * picks the case. Typing a character enables and focuses the next box, disables the current one
 * and colors the next divider; clearing a box re-enables and focuses it and disables the next one.
 * After each change it joins the text of all six boxes and enables the submit view only when the
 * joined text is six characters long.
 */
package app.imagepicker.click;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.yesbank.yespaynext.R;

public final class OtpDigitTextWatcher implements TextWatcher {
    /**
     * Only its id is read, choosing which case below runs.
     */
    public View box;
    /**
     * Must hold at least six boxes in on-screen order; indexes 0 to 5 are used directly.
     */
    public final EditText[] boxes;
    /**
     * Also indexed 0 to 5, one divider per box.
     */
    public View[] dividers;
    public FragmentActivity activity;
    public TextView submitView;

    public OtpDigitTextWatcher(EditText otpEditText, EditText[] otpEditTexts, FragmentActivity activity, View[] dividers, TextView btnSubmit) {
        this.box = otpEditText;
        this.boxes = otpEditTexts;
        this.dividers = dividers;
        this.activity = activity;
        this.submitView = btnSubmit;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        String text = editable.toString();
        // An id that matches no case skips the focus moves but still updates the submit view
        // below.
        switch (box.getId()) {

            case R.id.edit_box21:
                // Only lengths 1 and 0 are handled; a longer text, such as one from a paste,
                // changes no focus or enabled state.
                if (text.length() == 1) {
                    boxes[1].setEnabled(true);
                    boxes[1].requestFocus();
                    boxes[0].setEnabled(false);

                    // The first box colors two dividers on input; on clearing, it sets the second
                    // back to viewColor while the first keeps purple_500.
                    dividers[0].setBackgroundColor(activity.getColor(R.color.purple_500));
                    dividers[1].setBackgroundColor(activity.getColor(R.color.purple_500));

                } else if (text.length() == 0) {
                    boxes[0].setEnabled(true);
                    boxes[0].requestFocus();
                    boxes[1].setEnabled(false);

                    dividers[0].setBackgroundColor(activity.getColor(R.color.purple_500));
                    dividers[1].setBackgroundColor(activity.getColor(R.color.viewColor));
                }
                break;

            case R.id.edit_box22:
                if (text.length() == 1) {
                    boxes[2].setEnabled(true);
                    boxes[2].requestFocus();
                    boxes[1].setEnabled(false);

                    dividers[2].setBackgroundColor(activity.getColor(R.color.purple_500));
                } else if (text.length() == 0) {
                    boxes[1].setEnabled(true);
                    boxes[1].requestFocus();
                    boxes[2].setEnabled(false);

                    dividers[2].setBackgroundColor(activity.getColor(R.color.viewColor));
                }
                break;
            case R.id.edit_box33:
                if (text.length() == 1) {
                    boxes[3].setEnabled(true);
                    boxes[3].requestFocus();
                    boxes[2].setEnabled(false);

                    dividers[3].setBackgroundColor(activity.getColor(R.color.purple_500));
                } else if (text.length() == 0) {
                    boxes[2].setEnabled(true);
                    boxes[2].requestFocus();
                    boxes[3].setEnabled(false);

                    dividers[3].setBackgroundColor(activity.getColor(R.color.viewColor));
                }
                break;
            case R.id.edit_box44:
                if (text.length() == 1) {
                    boxes[4].setEnabled(true);
                    boxes[4].requestFocus();
                    boxes[3].setEnabled(false);

                    dividers[4].setBackgroundColor(activity.getColor(R.color.purple_500));
                } else if (text.length() == 0) {
                    boxes[3].setEnabled(true);
                    boxes[3].requestFocus();
                    boxes[4].setEnabled(false);

                    dividers[4].setBackgroundColor(activity.getColor(R.color.viewColor));
                }
                break;
            case R.id.edit_box55:
                if (text.length() == 1) {
                    boxes[5].setEnabled(true);
                    boxes[5].requestFocus();
                    boxes[4].setEnabled(false);

                    dividers[5].setBackgroundColor(activity.getColor(R.color.purple_500));
                } else if (text.length() == 0) {
                    boxes[4].setEnabled(true);
                    boxes[4].requestFocus();
                    boxes[5].setEnabled(false);

                    dividers[5].setBackgroundColor(activity.getColor(R.color.viewColor));
                }
                break;
            case R.id.edit_box66:
                // The last box has no next box, so input only colors the final divider and leaves
                // this box enabled and focused.
                if (text.length() == 1) {
                    dividers[5].setBackgroundColor(activity.getColor(R.color.purple_500));
                } else if (text.length() == 0) {
                    boxes[5].setEnabled(true);
                    boxes[5].requestFocus();
                }
                break;
        }

        /************ SetEnable Continue Button *****************/
        final StringBuilder otp = new StringBuilder();
        otp.append(boxes[0].getText().toString());
        otp.append(boxes[1].getText().toString());
        otp.append(boxes[2].getText().toString());
        otp.append(boxes[3].getText().toString());
        otp.append(boxes[4].getText().toString());
        otp.append(boxes[5].getText().toString());
        String otp_val = otp.toString();

        // The check is on total length, not on each box: for example, "1", "2", "3", "4", "5" and
        // an empty last box give 5 characters and keep submit disabled, while a digit in the last
        // box makes 6 and enables it.
        if (otp_val.length() == 6) {
            submitView.setEnabled(true);
        } else {
            submitView.setEnabled(false);
        }
    }
}
