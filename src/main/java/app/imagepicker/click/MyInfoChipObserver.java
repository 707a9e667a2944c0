/*
 * Observer whose behaviour is picked by the kind passed at construction: kind 0 treats each new
 * value as a gender string and restyles every chip in the fragment's chip group, and any other
 * kind treats it as a Boolean that can switch the fragment's submit button on. The cast in each
 * branch throws if the observed value has another type.
 */
package app.imagepicker.click;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.google.android.material.chip.Chip;
import com.yesbank.yespaynext.R;
import com.bravevex.profilesettings.view.MyInfoFragment;

public final class MyInfoChipObserver implements Observer {
    public final MyInfoFragment fragment;
    public final int kind;

    public MyInfoChipObserver(MyInfoFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {
        switch (kind) {
            case 0: { // highlights the chip whose tag matches the gender
                MyInfoFragment f = fragment;
                String gender = (String) o;
                // A null or empty value leaves every chip as it was.
                if (gender != null && !gender.isEmpty()) {
                    for (int i = 0; i < f.chipGroup.getChildCount(); i++) {
                        // Every child of the group must be a Chip, or this cast throws.
                        Chip chip = (Chip) f.chipGroup.getChildAt(i);
                        // The match ignores case, so the value male checks a chip tagged Male; a
                        // chip with no tag fails the match and gets the unchecked style.
                        if (gender.equalsIgnoreCase((String) chip.getTag())) {
                            chip.setChecked(true);
                            chip.setChipBackgroundColorResource(R.color.purple_500);
                            chip.setChipStrokeColor(ContextCompat.getColorStateList(f.requireContext(), R.color.purple_500));
                            chip.setTextColor(ContextCompat.getColor(f.requireContext(), android.R.color.white));
                        } else {
                            chip.setChecked(false);
                            chip.setChipBackgroundColorResource(R.color.white);
                            chip.setTextColor(ContextCompat.getColor(f.requireContext(), R.color.textBlueColor));
                            chip.setChipStrokeColor(ContextCompat.getColorStateList(f.requireContext(), R.color.view_line));
                        }
                    }
                }
                return;
            }
            default: { // enables the submit button
                MyInfoFragment f = fragment;
                Boolean show = (Boolean) o;
                // Only true enables the button; false or null leaves it as it is, so this branch
                // never disables it.
                if (show != null) {
                    if (show) {
                        f.submitButton.setEnabled(true);
                    }
                }
                return;
            }
        }
    }
}
