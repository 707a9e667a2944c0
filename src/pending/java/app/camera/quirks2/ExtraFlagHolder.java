/*
 * Records at construction whether the quirk set holds an ExtraFlagQuirk, next to a mutable checked
 * flag that starts as false.
 */
package app.camera.quirks2;

import core.QuirkSet;

import quirks.ExtraFlagQuirk;

public final class ExtraFlagHolder {

    public final boolean hasExtraFlag;
    public boolean checked = false;

    public ExtraFlagHolder(QuirkSet quirkSet) {
        hasExtraFlag = quirkSet.get(ExtraFlagQuirk.class) != null;
    }
}
