/*
 * Observer that parses each new date string with the input format, re-renders it with the output
 * format and shows the result in the fragment's birth date view.
 */
package app.imagepicker.click;

import androidx.lifecycle.Observer;

import com.bravevex.profilesettings.view.MyInfoFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class MyInfoDateObserver implements Observer {
    public final SimpleDateFormat outputFormat;
    public final MyInfoFragment fragment;
    public final SimpleDateFormat inputFormat;

    public MyInfoDateObserver(MyInfoFragment fragment, SimpleDateFormat inputFormat, SimpleDateFormat outputFormat) {
        this.fragment = fragment;
        this.inputFormat = inputFormat;
        this.outputFormat = outputFormat;
    }

    @Override
    public void onChanged(Object o) {
        MyInfoFragment f = fragment;
        SimpleDateFormat sdfInputFormat = inputFormat;
        SimpleDateFormat sdEnglishFormat = outputFormat;
        String dobFromStore = (String) o;
        // Null and empty both fall through to clear the view.
        if (dobFromStore != null) {
            if (!dobFromStore.isEmpty()) {
                try {
                    // parse reads from the start of the string, so text after a date the input
                    // format accepts is dropped rather than raising an error.
                    Date birthDate = sdfInputFormat.parse(dobFromStore);
                    dobFromStore = sdEnglishFormat.format(birthDate);
                    f.birthDateView.setText(dobFromStore);
                    return;
                } catch (ParseException e) {
                    e.printStackTrace();
                    // A value that doesn't fit the input format is shown unchanged instead of
                    // being discarded.
                    f.birthDateView.setText(dobFromStore);
                    return;
                }
            }
        }
        f.birthDateView.setText("");
    }
}
