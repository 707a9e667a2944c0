/*
 * Records once, at construction, whether the given quirk set contains AfQuirk.
 */
package app.camera.quirks2;

import core.QuirkSet;

import quirks.AfQuirk;

public final class AfQuirkHolder {
    public final boolean afQuirk;

    public AfQuirkHolder(QuirkSet quirkSet) {
        afQuirk = quirkSet.contains(AfQuirk.class);
    }
}
