/*
 * Text watcher for the remark field of the mandate details dialog; after each edit it copies the
 * typed remark into the ScanResult given at construction.
 */
package com.bravevex.OnBoardingFlow.homepage.view;

import android.text.Editable;
import android.text.TextWatcher;

import com.bravevex.SendMoney.ScanQr.model.ScanResult;

public final class RemarkWatcher implements TextWatcher {
    public final ScanResult scanResult;


    public RemarkWatcher(ScanResult scanResult) {
        this.scanResult = scanResult;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty text is not copied, so clearing the field leaves the last non-empty remark on
        // scanResult; with a null scanResult nothing is stored.
        if (!s.toString().isEmpty()) {
            if (scanResult != null) {
                scanResult.setRemark(s.toString());
            }
        }
    }
}
