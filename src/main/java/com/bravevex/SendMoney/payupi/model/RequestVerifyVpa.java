/*
 * Mutable request holder for verifying a VPA. It carries the VPA with a payee type, SIM id, device
 * id and an autosave value, each a String exposed through a getter and setter. It does no
 * validation or defaulting, so any field left unset stays null.
 */
package com.bravevex.SendMoney.payupi.model;

public class RequestVerifyVpa {


    public String vpa;

    public String payeeType;

    public String simId;

    public String deviceId;

    public String autosave;

    public String getAutosave() {
        return autosave;
    }

    public void setAutosave(String autosave) {
        this.autosave = autosave;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getPayeeType() {
        return payeeType;
    }

    public void setPayeeType(String payeeType) {
        this.payeeType = payeeType;
    }

    public String getSimId() {
        return simId;
    }

    public void setSimId(String simId) {
        this.simId = simId;
    }

    public String getVpa() {
        return vpa;
    }

    public void setVpa(String vpa) {
        this.vpa = vpa;
    }
}
