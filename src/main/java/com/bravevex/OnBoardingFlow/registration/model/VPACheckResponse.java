/*
 * Serializable reply to a VPA check holding the VPA and a list of JpResponse entries.
 */
package com.bravevex.OnBoardingFlow.registration.model;

import com.bravevex.TeldaVo.model.JpResponse;

import java.io.Serializable;
import java.util.ArrayList;

public class VPACheckResponse implements Serializable {
    private String vpa;
    /**
     * Public and nullable; the setter stores the caller's list reference, so later changes to that
     * list show here too.
     */
    public ArrayList<JpResponse> jpResponse;
    public ArrayList<JpResponse> getJpResponse() {
        return jpResponse;
    }

    public void setJpResponse(ArrayList<JpResponse> jpResponse) {
        this.jpResponse = jpResponse;
    }


    public String getVpa() {
        return vpa;
    }

    public void setVpa(String vpa) {
        this.vpa = vpa;
    }
}
