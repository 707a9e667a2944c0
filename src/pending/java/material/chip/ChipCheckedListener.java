/*
 * Handles a Chip's checked-state change in two steps. First, if the chip's field j is set, it is
 * cast to a_2, and d() is called on its field a when a check on the chip returns true. Then, if
 * the chip's field i is set, it gets the same buttonView and isChecked.
 */
package material.chip;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;
import com.google.android.material.internal.a_2;
import com.google.android.material.internal.b_2;
import com.google.android.material.internal.i_2;

public final class ChipCheckedListener implements CompoundButton.OnCheckedChangeListener{

    //////// Member Variables ////////
    public final Chip chip;

    //////// Constructors ////////

    public ChipCheckedListener(Chip chip){

        this.chip = chip;
    }


    //////// Implemented Methods ////////

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked){

        i_2.a_2<Chip> onCheckedChangeListener = chip.j;
        if (onCheckedChangeListener != null){

            // The cast goes through Object so it compiles whatever i_2.a_2 is; an object that is
            // not an a_2 throws ClassCastException here.
            a_2 groupListener = (a_2) (Object) onCheckedChangeListener;

            if (isChecked){

                if (groupListener.a.a(chip))
                    groupListener.a.d();
            }
            else{

                b_2 group = groupListener.a;

                // On the unchecked path the object's own field e is passed as the second argument.
                if (group.e(chip, group.e))
                    groupListener.a.d();
            }
        }

        CompoundButton.OnCheckedChangeListener onCheckedChangeListenerAlt = chip.i;

        if (onCheckedChangeListenerAlt != null)
            onCheckedChangeListenerAlt.onCheckedChanged(buttonView, isChecked);
    }
}
