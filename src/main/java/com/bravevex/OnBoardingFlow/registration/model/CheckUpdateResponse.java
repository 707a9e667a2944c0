/*
 * Holds one flag from an update check: whether the update is mandatory.
 */
package com.bravevex.OnBoardingFlow.registration.model;

public class CheckUpdateResponse {
    private boolean mandatoryUpdate;

    public boolean isMandatoryUpdate(){
        return this.mandatoryUpdate;
    }
}
