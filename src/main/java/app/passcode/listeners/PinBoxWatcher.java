/*
 * Runs a twelve-box passcode screen where boxes 0 to 5 hold a new PIN and boxes 6 to 11 repeat it
 * for confirmation. Each afterTextChanged call moves focus and enablement one box along, then
 * recolors indicator views. It then rejoins both PINs to compare them and grades the first PIN on
 * four status rows. Results are written to static flags on ConstantMethods: isPasscodeConfirmed,
 * isNotRisingRun, isNotRepeatedDigit and isNotFallingRun. ConstantMethods.allChecksPassed then
 * decides whether the submit button shows purple_500 or the dimmed purple_500_40.
 */
package app.passcode.listeners;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.camera.camera2.internal.UiHelpers;
import androidx.fragment.app.FragmentActivity;

import androidx.core.content.ContextCompat;

import com.yesbank.yespaynext.R;
import com.bravevex.utils.ConstantMethods;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PinBoxWatcher implements TextWatcher {

    /**
     * Indexed up to 11 below, as is indicators, so both need at least twelve entries ordered first
     * PIN then confirmation.
     */
    public final EditText[] editBoxes;
    /**
     * Only its id is read, and that id alone picks the switch branch, whatever Editable triggered
     * the call.
     */
    public View currentView;
    public TextView submitButton, errorText, statusIcon1, statusIcon2, statusIcon3, statusIcon4;
    public ImageView statusImage1, statusImage2, statusImage3, statusImage4;
    public View[] indicators;
    /**
     * Read only when both PINs are complete and equal, where "fromForgotPass" dims the button
     * instead of brightening it.
     */
    public String source;

    public Context context;

    /**
     * Only stores the references; no listener is attached and no view is changed here.
     */
    public PinBoxWatcher(EditText currentView, EditText[] editBoxes, FragmentActivity context, TextView statusIcon1, TextView statusIcon2, TextView statusIcon3, TextView statusIcon4, ImageView statusImage1, ImageView statusImage2,
                         ImageView statusImage3, ImageView statusImage4, View[] indicators, TextView errorText, TextView submitButton, String source) {
        this.editBoxes = editBoxes;
        this.currentView = currentView;
        this.statusIcon1 = statusIcon1;
        this.statusIcon2 = statusIcon2;
        this.statusIcon3 = statusIcon3;
        this.statusIcon4 = statusIcon4;
        this.statusImage1 = statusImage1;
        this.statusImage2 = statusImage2;
        this.statusImage3 = statusImage3;
        this.statusImage4 = statusImage4;
        this.indicators = indicators;
        this.errorText = errorText;
        this.submitButton = submitButton;
        this.source = source;
        this.context = context;

    }

    /**
     * beforeTextChanged and onTextChanged do nothing; all work happens in afterTextChanged once
     * the edit is final.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        // Only the length of this text drives the focus moves. The PIN contents are read back from
        // editBoxes further down, and a length other than 0 or 1 changes no focus.
        String textEntered = s.toString();

        switch (currentView.getId()) {
            case R.id.edit_box1: {

                // One character in box 1 enables and focuses box 2 and disables box 1, so only the
                // active box takes input. Indicators 0 and 1 both turn purple because box 1 is
                // filled and box 2 is active.
                if (textEntered.length() == 1) {
                    editBoxes[1].setEnabled(true);
                    editBoxes[1].requestFocus();
                    editBoxes[0].setEnabled(false);
                    indicators[0].setBackgroundColor(context.getColor(R.color.purple_500));
                    indicators[1].setBackgroundColor(context.getColor(R.color.purple_500));
                } else if (textEntered.length() == 0) {
                    // Emptying box 1 gives it focus again, disables box 2 and returns indicator 1
                    // to viewColor.
                    editBoxes[0].setEnabled(true);
                    editBoxes[0].requestFocus();
                    editBoxes[1].setEnabled(false);
                    indicators[0].setBackgroundColor(context.getColor(R.color.purple_500));
                    indicators[1].setBackgroundColor(context.getColor(R.color.viewColor));

                }
            }

            break;


            case R.id.edit_box2: {
                // Boxes 2 to 5 repeat the same step one index later. A character moves forward and
                // lights the next indicator; an empty box takes focus back and greys that
                // indicator.
                if (textEntered.length() == 1) {
                    editBoxes[2].setEnabled(true);
                    editBoxes[2].requestFocus();
                    editBoxes[1].setEnabled(false);
                    indicators[2].setBackgroundColor(context.getColor(R.color.purple_500));
                } else if (textEntered.length() == 0) {
                    editBoxes[1].setEnabled(true);
                    editBoxes[1].requestFocus();
                    editBoxes[2].setEnabled(false);
                    indicators[2].setBackgroundColor(context.getColor(R.color.viewColor));

                }
            }

            break;
            case R.id.edit_box3: {
                if (textEntered.length() == 1) {
                    editBoxes[3].setEnabled(true);
                    editBoxes[3].requestFocus();
                    editBoxes[2].setEnabled(false);
                    indicators[3].setBackgroundColor(context.getColor(R.color.purple_500));
                } else if (textEntered.length() == 0) {
                    editBoxes[2].setEnabled(true);
                    editBoxes[2].requestFocus();
                    editBoxes[3].setEnabled(false);
                    indicators[3].setBackgroundColor(context.getColor(R.color.viewColor));

                }
            }

            break;
            case R.id.edit_box4: {
                if (textEntered.length() == 1) {
                    editBoxes[4].setEnabled(true);
                    editBoxes[4].requestFocus();
                    editBoxes[3].setEnabled(false);
                    indicators[4].setBackgroundColor(context.getColor(R.color.purple_500));
                } else if (textEntered.length() == 0) {
                    editBoxes[3].setEnabled(true);
                    editBoxes[3].requestFocus();
                    editBoxes[4].setEnabled(false);
                    indicators[4].setBackgroundColor(context.getColor(R.color.viewColor));

                }
            }

            break;
            case R.id.edit_box5: {

                if (textEntered.length() == 1) {
                    editBoxes[5].setEnabled(true);
                    editBoxes[5].requestFocus();
                    editBoxes[4].setEnabled(false);
                    indicators[5].setBackgroundColor(context.getColor(R.color.purple_500));
                } else if (textEntered.length() == 0) {
                    editBoxes[4].setEnabled(true);
                    editBoxes[4].requestFocus();
                    editBoxes[5].setEnabled(false);
                    indicators[5].setBackgroundColor(context.getColor(R.color.viewColor));

                }
            }

            break;

            case R.id.edit_box6: {
                if (textEntered.length() == 1) {
                    indicators[5].setBackgroundColor(context.getColor(R.color.purple_500));

                    // Filling the last box of the first PIN lights its indicator. Moving into the
                    // first confirmation box only happens when UiHelpers.isTextEmpty holds for it; otherwise focus
                    // stays here.
                    if (UiHelpers.isTextEmpty(editBoxes[6])) {
                        editBoxes[6].setEnabled(true);
                        editBoxes[6].requestFocus();
                        indicators[6].setBackgroundColor(context.getColor(R.color.purple_500));

                    }
                } else if (textEntered.length() == 0) {
                    // Emptying box 6 takes focus back and disables box 7. Indicator 5 and the
                    // confirmation indicators keep their colors.
                    editBoxes[5].setEnabled(true);
                    editBoxes[5].requestFocus();
                    editBoxes[6].setEnabled(false);

                }
            }

            break;
            case R.id.edit_box7: {
                // Each confirmation box compares its character with the box at the same position
                // in the first PIN: box 7 with box 1, box 8 with box 2, and so on. A mismatch
                // shows pass_unmatch and marks that box's indicator redColor; a match marks it
                // purple_500.
                if (textEntered.length() == 1) {
                    editBoxes[7].setEnabled(true);
                    editBoxes[7].requestFocus();
                    indicators[7].setBackgroundColor(context.getColor(R.color.purple_500));
                    editBoxes[6].setEnabled(false);
                    // For a first PIN starting with "4", typing "5" here compares "4" with "5".
                    // The test fails and indicator 6 turns red, although focus has already moved
                    // to box 8.
                    if (!editBoxes[0].getText().toString().equals(textEntered)) {
                        errorText.setText(context.getString(R.string.pass_unmatch));
                        errorText.setVisibility(View.VISIBLE);
                        indicators[6].setBackgroundColor(context.getColor(R.color.redColor));
                    } else {
                        indicators[6].setBackgroundColor(context.getColor(R.color.purple_500));
                    }


                } else if (textEntered.length() == 0) {
                    // Deleting back hides the error text, so an earlier mismatch message
                    // disappears whichever box it came from.
                    editBoxes[6].setEnabled(true);
                    editBoxes[6].requestFocus();
                    editBoxes[7].setEnabled(false);
                    errorText.setVisibility(View.GONE);
                    indicators[7].setBackgroundColor(context.getColor(R.color.viewColor));


                }
            }

            break;
            case R.id.edit_box8: {
                if (textEntered.length() == 1) {
                    // Unlike box 7, this box compares before moving focus, but the order has no
                    // effect on the colors set.
                    if (!editBoxes[1].getText().toString().equals(textEntered)) {
                        errorText.setText(context.getString(R.string.pass_unmatch));
                        errorText.setVisibility(View.VISIBLE);
                        indicators[7].setBackgroundColor(context.getColor(R.color.redColor));

                    } else {
                        indicators[7].setBackgroundColor(context.getColor(R.color.purple_500));


                    }
                    editBoxes[8].setEnabled(true);
                    editBoxes[8].requestFocus();
                    indicators[8].setBackgroundColor(context.getColor(R.color.purple_500));
                    editBoxes[7].setEnabled(false);
                } else if (textEntered.length() == 0) {
                    errorText.setVisibility(View.GONE);
                    editBoxes[7].setEnabled(true);
                    editBoxes[7].requestFocus();
                    editBoxes[8].setEnabled(false);
                    indicators[8].setBackgroundColor(context.getColor(R.color.viewColor));

                }
            }

            break;
            case R.id.edit_box9: {
                if (textEntered.length() == 1) {
                    if (!editBoxes[2].getText().toString().equals(textEntered)) {
                        errorText.setText(context.getString(R.string.pass_unmatch));
                        errorText.setVisibility(View.VISIBLE);
                        indicators[8].setBackgroundColor(context.getColor(R.color.redColor));
                    } else {
                        indicators[8].setBackgroundColor(context.getColor(R.color.purple_500));

                    }
                    editBoxes[9].setEnabled(true);
                    editBoxes[9].requestFocus();
                    indicators[9].setBackgroundColor(context.getColor(R.color.purple_500));
                    editBoxes[8].setEnabled(false);
                } else if (textEntered.length() == 0) {
                    errorText.setVisibility(View.GONE);
                    editBoxes[8].setEnabled(true);
                    editBoxes[8].requestFocus();
                    editBoxes[9].setEnabled(false);
                    indicators[9].setBackgroundColor(context.getColor(R.color.viewColor));


                }
            }

            break;
            case R.id.edit_box10: {
                if (textEntered.length() == 1) {
                    if (!editBoxes[3].getText().toString().equals(textEntered)) {
                        errorText.setText(context.getString(R.string.pass_unmatch));
                        errorText.setVisibility(View.VISIBLE);
                        indicators[9].setBackgroundColor(context.getColor(R.color.redColor));
                    } else {
                        indicators[9].setBackgroundColor(context.getColor(R.color.purple_500));
                    }
                    editBoxes[10].setEnabled(true);
                    editBoxes[10].requestFocus();
                    indicators[10].setBackgroundColor(context.getColor(R.color.purple_500));
                    editBoxes[9].setEnabled(false);
                } else if (textEntered.length() == 0) {
                    errorText.setVisibility(View.GONE);
                    editBoxes[9].setEnabled(true);
                    editBoxes[9].requestFocus();
                    editBoxes[10].setEnabled(false);
                    indicators[10].setBackgroundColor(context.getColor(R.color.viewColor));

                }


            }

            break;
            case R.id.edit_box11: {
                if (textEntered.length() == 1) {
                    if (!editBoxes[4].getText().toString().equals(textEntered)) {
                        errorText.setText(context.getString(R.string.pass_unmatch));
                        errorText.setVisibility(View.VISIBLE);
                        indicators[10].setBackgroundColor(context.getColor(R.color.redColor));
                    } else {
                        indicators[10].setBackgroundColor(context.getColor(R.color.purple_500));
                    }
                    editBoxes[11].setEnabled(true);
                    editBoxes[11].requestFocus();
                    indicators[11].setBackgroundColor(context.getColor(R.color.purple_500));
                    editBoxes[10].setEnabled(false);
                } else if (textEntered.length() == 0) {
                    errorText.setVisibility(View.GONE);
                    editBoxes[10].setEnabled(true);
                    editBoxes[10].requestFocus();
                    editBoxes[11].setEnabled(false);
                    indicators[11].setBackgroundColor(context.getColor(R.color.viewColor));
                }
            }

            break;

            case R.id.edit_box12: {
                // The last confirmation box has no next box, so a character only lights indicator
                // 11. The full six-character comparison below settles the error state.
                if (textEntered.length() == 1) {
                    indicators[11].setBackgroundColor(context.getColor(R.color.purple_500));
                } else if (textEntered.length() == 0) {
                    // Nothing is disabled here because no box follows; focus simply returns to the
                    // last box.
                    editBoxes[11].setEnabled(true);
                    editBoxes[11].requestFocus();
                }

            }
            break;


        }


        // Both PINs are rejoined from the boxes on every call, so they include edits made through
        // any watcher sharing these arrays. Empty boxes add nothing: "1", "2", "3" and three empty
        // boxes give "123", length 3.
        StringBuilder passwordBuilder = new StringBuilder();
        passwordBuilder.append(editBoxes[0].getText().toString());
        passwordBuilder.append(editBoxes[1].getText().toString());
        passwordBuilder.append(editBoxes[2].getText().toString());
        passwordBuilder.append(editBoxes[3].getText().toString());
        passwordBuilder.append(editBoxes[4].getText().toString());
        passwordBuilder.append(editBoxes[5].getText().toString());


        String oldPassword = passwordBuilder.toString();

        StringBuilder passwordBuilder2 = new StringBuilder();
        passwordBuilder2.append(editBoxes[6].getText().toString());
        passwordBuilder2.append(editBoxes[7].getText().toString());
        passwordBuilder2.append(editBoxes[8].getText().toString());
        passwordBuilder2.append(editBoxes[9].getText().toString());
        passwordBuilder2.append(editBoxes[10].getText().toString());
        passwordBuilder2.append(editBoxes[11].getText().toString());
        String newPassword = passwordBuilder2.toString();

        String o1 = editBoxes[0].getText().toString();
        String o2 = editBoxes[1].getText().toString();
        String o3 = editBoxes[2].getText().toString();
        String o4 = editBoxes[3].getText().toString();
        String o5 = editBoxes[4].getText().toString();
        String o6 = editBoxes[5].getText().toString();

        String n1 = editBoxes[6].getText().toString();
        String n2 = editBoxes[7].getText().toString();
        String n3 = editBoxes[8].getText().toString();
        String n4 = editBoxes[9].getText().toString();
        String n5 = editBoxes[10].getText().toString();
        String n6 = editBoxes[11].getText().toString();

        // The match check runs only when both PINs are complete. A match clears the error, lights
        // all confirmation indicators and sets isPasscodeConfirmed.
        if ((oldPassword.length() == 6 && newPassword.length() == 6)) {
            // For first PIN "482913" and confirmation "482913", both lengths are 6 and the strings
            // are equal, so this branch runs. A confirmation of "482914" takes the else branch.
            if (oldPassword.equals(newPassword)) {
                this.errorText.setVisibility(View.GONE);
                indicators[11].setBackgroundColor(context.getColor(R.color.purple_500));
                indicators[10].setBackgroundColor(context.getColor(R.color.purple_500));
                indicators[9].setBackgroundColor(context.getColor(R.color.purple_500));
                indicators[8].setBackgroundColor(context.getColor(R.color.purple_500));
                indicators[7].setBackgroundColor(context.getColor(R.color.purple_500));
                indicators[6].setBackgroundColor(context.getColor(R.color.purple_500));
                ConstantMethods.isPasscodeConfirmed = true;


                // The button brightens only when every flag checked by allChecksPassed holds. For
                // the "fromForgotPass" source it is dimmed here; the strength checks below
                // brighten it again.
                if (ConstantMethods.allChecksPassed()) {

                    if (source.equals("fromForgotPass")) {
                        this.submitButton.setBackgroundColor(context.getColor(R.color.purple_500_40));
                    } else {
                        this.submitButton.setBackgroundColor(context.getColor(R.color.purple_500));
                    }
                }

            } else {
                // A mismatch between two complete PINs turns all six confirmation indicators red
                // and dims the button, whatever the per-box checks showed earlier.
                this.errorText.setVisibility(View.VISIBLE);
                this.submitButton.setBackgroundColor(context.getColor(R.color.purple_500_40));
                indicators[11].setBackgroundColor(context.getColor(R.color.redColor));
                indicators[10].setBackgroundColor(context.getColor(R.color.redColor));
                indicators[9].setBackgroundColor(context.getColor(R.color.redColor));
                indicators[8].setBackgroundColor(context.getColor(R.color.redColor));
                indicators[7].setBackgroundColor(context.getColor(R.color.redColor));
                indicators[6].setBackgroundColor(context.getColor(R.color.redColor));

                ConstantMethods.isPasscodeConfirmed = false;

            }
        } else {
            // While either PIN is incomplete the button stays dimmed and isPasscodeConfirmed is
            // cleared.
            this.submitButton.setBackgroundColor(context.getColor(R.color.purple_500_40));
            ConstantMethods.isPasscodeConfirmed = false;

        }


        // The four status rows grade only the first PIN, and only once it has six characters. Row
        // 1 turns green as soon as this branch is entered.
        if (oldPassword.length() == 6) {
            this.statusImage1.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_green));
            this.statusIcon1.setTextColor(context.getColor(R.color.Light_green));

            boolean result = false;

            final int N = oldPassword.length();
            final int[] digits = new int[N];
            final int M = oldPassword.length() - 1; // will be the compare value
            int hits = 0; // will be the sum of the hits
            // parse string to array of N digits
            for (int i = 0; i < oldPassword.length(); i++) {
                digits[i] = Integer.parseInt(String.valueOf(oldPassword.charAt(i)));
            }
            // check rising chain
            for (int i = 0; i < N - 1; ++i) {
                // A full rising run needs every adjacent pair to rise by exactly one, so hits must
                // equal M, one less than the length. "123456" gives 5 hits against M 5, so check 2
                // fails; in "124567" the pair 2 to 4 misses, giving 4 hits, so the check passes.
                if (digits[i + 1] - digits[i] == 1)
                    ++hits;
            }
            // chain of M digits exists?
            result = M == hits;
            // Not a full rising run, so check 2 passes and isNotRisingRun is set.
            if (result == false) {
                // The flag is set before allChecksPassed is called, so this check's own result
                // counts. isNotRepeatedDigit and isNotFallingRun still hold their values from the
                // previous call until they are updated below.
                this.statusImage2.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_green));
                statusIcon2.setTextColor(context.getColor(R.color.Light_green));
                ConstantMethods.isNotRisingRun = true;
                if (ConstantMethods.allChecksPassed()) {
                    this.submitButton.setBackgroundColor(context.getColor(R.color.purple_500));
                }
            } else {
                this.statusImage2.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.checkvector));
                statusIcon2.setTextColor(context.getColor(R.color.textlightcolor));
                this.submitButton.setBackgroundColor(context.getColor(R.color.purple_500_40));
                ConstantMethods.isNotRisingRun = false;
            }

            // matches() needs the whole string to be one letter or digit repeated at least three
            // times. "777777" matches and fails check 3, while "777778" does not match and passes.
            Pattern pattern = Pattern.compile("\\b([a-zA-Z0-9])\\1\\1+\\b");
            Matcher matcher = pattern.matcher(oldPassword);
            boolean matchFound = matcher.matches();


            // No full repeat, so check 3 passes and isNotRepeatedDigit is set.
            if (!matchFound) {
                statusImage3.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_green));
                statusIcon3.setTextColor(context.getColor(R.color.Light_green));
                ConstantMethods.isNotRepeatedDigit = true;
                if (ConstantMethods.allChecksPassed()) {
                    this.submitButton.setBackgroundColor(context.getColor(R.color.purple_500));
                }
            } else {
                this.statusImage3.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.checkvector));
                statusIcon3.setTextColor(context.getColor(R.color.textlightcolor));
                // A failed check dims the button directly, without consulting allChecksPassed.
                ConstantMethods.isNotRepeatedDigit = false;
                this.submitButton.setBackgroundColor(context.getColor(R.color.purple_500_40));

            }

            // The falling test mirrors the rising one with the subtraction reversed. "654321"
            // gives 5 hits against M1 5 and fails check 4; "653210" misses at 5 to 3, giving 4
            // hits, and passes.
            boolean result1 = false;

            final int N1 = oldPassword.length();
            final int[] digits1 = new int[N1];
            final int M1 = oldPassword.length() - 1; // will be the compare value
            int hits1 = 0; // will be the sum of the hits
            // parse string to array of N digits
            for (int i = 0; i < oldPassword.length(); i++) {
                digits1[i] = Integer.parseInt(String.valueOf(oldPassword.charAt(i)));
            }
            // check falling chain
            for (int i = 0; i < N1 - 1; ++i) {
                if (digits1[i] - digits1[i + 1] == 1)
                    ++hits1;
            }
            // chain of M digits exists?
            result1 = M1 == hits1;

            // Not a full falling run, so check 4 passes and isNotFallingRun is set.
            if (result1 == false) {
                this.statusImage4.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_green));
                this.statusIcon4.setTextColor(context.getColor(R.color.Light_green));
                ConstantMethods.isNotFallingRun = true;
                // This is the last check to run. A pass here with allChecksPassed true leaves the
                // button bright whatever happened earlier in this call; a pass with
                // allChecksPassed false writes nothing, so the latest earlier write stands.
                if (ConstantMethods.allChecksPassed()) {
                    this.submitButton.setBackgroundColor(context.getColor(R.color.purple_500));
                }
            } else {
                this.statusImage4.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.checkvector));
                statusIcon4.setTextColor(context.getColor(R.color.textlightcolor));
                ConstantMethods.isNotFallingRun = false;

                this.submitButton.setBackgroundColor(context.getColor(R.color.purple_500_40));
            }


        } else {
            // With fewer than six characters in the first PIN, all four rows return to checkvector
            // and textlightcolor. The three strength flags are cleared, so grades from an earlier
            // complete PIN are not kept.
            this.statusImage1.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.checkvector));
            this.statusImage2.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.checkvector));
            this.statusImage3.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.checkvector));
            this.statusImage4.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.checkvector));
            this.statusIcon1.setTextColor(context.getColor(R.color.textlightcolor));
            this.statusIcon2.setTextColor(context.getColor(R.color.textlightcolor));
            this.statusIcon3.setTextColor(context.getColor(R.color.textlightcolor));
            this.statusIcon4.setTextColor(context.getColor(R.color.textlightcolor));
            ConstantMethods.isNotRisingRun = false;
            ConstantMethods.isNotRepeatedDigit = false;
            ConstantMethods.isNotFallingRun = false;

            this.submitButton.setBackgroundColor(context.getColor(R.color.purple_500_40));
        }


    }

}
