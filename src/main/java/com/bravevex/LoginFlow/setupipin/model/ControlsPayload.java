/*
 * Wraps one list of CredAllowed entries; the setter stores the given list itself, not a copy.
 */
package com.bravevex.LoginFlow.setupipin.model;

import java.util.ArrayList;

public class ControlsPayload {

    public ArrayList<CredAllowed> CredAllowed;

    public ArrayList<CredAllowed> getCredAllowed() {
        return CredAllowed;
    }

    public void setCredAllowed(ArrayList<CredAllowed> credAllowed) {
        CredAllowed = credAllowed;
    }
}
