/*
 * Classifies a view's input kind for masking. Web content is always an input container, and an
 * EditText is password or plain depending on its input type. Any other ViewGroup is a container
 * when any descendant is an EditText.
 */
package masking;

import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

/** What kind of input a masked view is. */
public enum FocusKind {
    None, EditText, PasswordEdit, EditContainer;

    public static FocusKind classify(View view, boolean webContent) {
        if (webContent) {
            return EditContainer;
        }
        if (view instanceof EditText) {
            // Masking to the class and variation bits drops flag bits such as multi-line, so a
            // password field that carries extra flags still matches one of the four pairs.
            int variation = ((EditText) view).getInputType() & (InputType.TYPE_MASK_CLASS | InputType.TYPE_MASK_VARIATION);
            boolean password = variation == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)
                    || variation == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD)
                    || variation == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
                    || variation == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            return password ? PasswordEdit : EditText;
        }
        if (view instanceof ViewGroup && containsEditText((ViewGroup) view)) {
            return EditContainer;
        }
        return None;
    }

    /**
     * Walks depth-first and returns at the first EditText found.
     */
    private static boolean containsEditText(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof EditText || child instanceof ViewGroup && containsEditText((ViewGroup) child)) {
                return true;
            }
        }
        return false;
    }
}
