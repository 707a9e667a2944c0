/*
 * Runs a six-box PIN entry. Each afterTextChanged call moves focus and enablement one box forward
 * or back for the box it was built with and recolors the matching indicator. It then rejoins all
 * six boxes and enables the confirm button only when the result is exactly six characters. Typing
 * forward leaves just one box enabled at a time, and the isEnabled guards on the empty branches
 * rely on this.
 */
package app.passcode.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.yesbank.yespaynext.R;

public final class PinFieldWatcher implements TextWatcher {

    public final EditText[] editBoxes;
    /**
     * Only its id is read, and that id alone picks the switch branch, whatever Editable triggered
     * the call.
     */
    public View currentView;
    public TextView confirmButton;
    public View[] indicators;

    public FragmentActivity context;

    public PinFieldWatcher(EditText currentView, EditText[] editBoxes, FragmentActivity context, View[] indicators, TextView confirm) {
        this.currentView = currentView;
        this.editBoxes = editBoxes;
        this.indicators = indicators;
        this.confirmButton = confirm;
        this.context = context;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        String textEntered = s.toString();

        // Both arrays are indexed 0 to 5 below, so each needs at least six entries. A text length
        // other than 0 or 1 changes no focus.
        switch (currentView.getId()) {
            case R.id.edit_box1: {

                // One character in box 1 enables and focuses box 2 and disables box 1, so input
                // moves strictly forward. Indicators 0 and 1 both turn purple because box 1 is
                // filled and box 2 is active.
                if (textEntered.length() == 1) {
                    editBoxes[1].setEnabled(true);
                    editBoxes[1].requestFocus();
                    editBoxes[0].setEnabled(false);
                    indicators[0].setBackgroundColor(context.getColor(R.color.purple_500));
                    indicators[1].setBackgroundColor(context.getColor(R.color.purple_500));
                } else if (textEntered.length() == 0) {
                    // Focus comes back only if box 2 is enabled, meaning focus had already moved
                    // past box 1. An empty box 1 at any other time leaves focus where it is.
                    if (editBoxes[1].isEnabled()) {
                        editBoxes[0].setEnabled(true);
                        editBoxes[0].requestFocus();
                        editBoxes[1].setEnabled(false);
                        indicators[0].setBackgroundColor(context.getColor(R.color.purple_500));
                        indicators[1].setBackgroundColor(context.getColor(R.color.viewColor));
                    }
                }
            }

            break;


            case R.id.edit_box2: {
                if (textEntered.length() == 1) {
                    editBoxes[2].setEnabled(true);
                    editBoxes[2].requestFocus();
                    editBoxes[1].setEnabled(false);
                    indicators[2].setBackgroundColor(context.getColor(R.color.purple_500));
                } else if (textEntered.length() == 0) {
                    // Boxes 2 to 5 use the same guard one index later: clearing a box steps back
                    // only while the box after it is the enabled one. That next box's indicator
                    // then returns to viewColor.
                    if (editBoxes[2].isEnabled()) {
                        editBoxes[1].setEnabled(true);
                        editBoxes[1].requestFocus();
                        editBoxes[2].setEnabled(false);
                        indicators[2].setBackgroundColor(context.getColor(R.color.viewColor));
                    }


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
                    if (editBoxes[3].isEnabled()) {
                        editBoxes[2].setEnabled(true);
                        editBoxes[2].requestFocus();
                        editBoxes[3].setEnabled(false);
                        indicators[3].setBackgroundColor(context.getColor(R.color.viewColor));
                    }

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
                    if (editBoxes[4].isEnabled()) {
                        editBoxes[3].setEnabled(true);
                        editBoxes[3].requestFocus();
                        editBoxes[4].setEnabled(false);
                        indicators[4].setBackgroundColor(context.getColor(R.color.viewColor));
                    }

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
                    if (editBoxes[5].isEnabled()) {
                        editBoxes[4].setEnabled(true);
                        editBoxes[4].requestFocus();
                        editBoxes[5].setEnabled(false);
                        indicators[5].setBackgroundColor(context.getColor(R.color.viewColor));
                    }

                }
            }

            break;
            // The last box has no box after it, so a character only lights indicator 5. When the
            // last box empties, it gets focus back only while box 5 still holds a character.
            case R.id.edit_box6: {
                if (textEntered.length() == 1) {
                    indicators[5].setBackgroundColor(context.getColor(R.color.purple_500));
                } else if (textEntered.length() == 0) {

                    if (editBoxes[4].getText().length() == 1) {
                        editBoxes[5].setEnabled(true);
                        editBoxes[5].requestFocus();
                    }
                }
            }

            break;


        }

        // The PIN is rebuilt from every box on each edit rather than tracked step by step. Boxes
        // "1" to "5" with an empty last box join to "12345", length 5, so the button stays
        // disabled.
        StringBuilder passwordBuilder = new StringBuilder();
        passwordBuilder.append(editBoxes[0].getText().toString());
        passwordBuilder.append(editBoxes[1].getText().toString());
        passwordBuilder.append(editBoxes[2].getText().toString());
        passwordBuilder.append(editBoxes[3].getText().toString());
        passwordBuilder.append(editBoxes[4].getText().toString());
        passwordBuilder.append(editBoxes[5].getText().toString());

        String finalPassword = passwordBuilder.toString();


        // The button is set on every call, so clearing any box after a complete entry disables it
        // again.
        if (finalPassword.length() == 6) {
            this.confirmButton.setEnabled(true);
        } else {
            this.confirmButton.setEnabled(false);
        }


    }

}
