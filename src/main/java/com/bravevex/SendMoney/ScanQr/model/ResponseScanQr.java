/*
 * Pairs a ScanResult with a ResponseSavePayee stored as vpa, through plain accessors; unlike
 * ScanResult it is not Serializable.
 */
package com.bravevex.SendMoney.ScanQr.model;

import com.bravevex.SendMoney.payupi.model.ResponseSavePayee;

public class ResponseScanQr {
    public ScanResult scanResult;
    public ResponseSavePayee vpa;

    public ScanResult getScanResult() {
        return scanResult;
    }

    public void setScanResult(ScanResult scanResult) {
        this.scanResult = scanResult;
    }

    public ResponseSavePayee getVpa() {
        return vpa;
    }

    public void setVpa(ResponseSavePayee vpa) {
        this.vpa = vpa;
    }
}
