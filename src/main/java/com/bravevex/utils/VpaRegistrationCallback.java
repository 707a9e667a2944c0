/*
 * Holds everything a pending NPCI credential request needs while the NPCI key is fetched: the
 * activity, the bank account, the result listener, the CL helper, the flow type and the payment
 * details. The class is final, is not abstract and declares no methods, so every
 * PaymentApi.NpciKeyHandler method it has must come from defaults in that interface. Each field is
 * public and final and is set once in the constructor, for the key callback to read.
 */
package com.bravevex.utils;

import androidx.fragment.app.FragmentActivity;

import com.bravevex.commonmodel.VpaBankAccount;

import api.callbacks.PaymentApi;

/**
 * Carries a pending credential request while the NPCI key is fetched (see api.callbacks.NpciKeyCallback).
 * proceed "yes" continues to the credential request once the key arrives.
 */
public final class VpaRegistrationCallback implements PaymentApi.NpciKeyHandler {
    public final FragmentActivity context;
    public final VpaBankAccount vpaAccount;
    public final NpciCLFunctions.ResultCallback2 listener;
    public final NpciCLFunctions clFunctions;
    public final String proceed;
    public final String flowType;
    public final String payload;
    public final String payeeVpa;
    public final String payeeName;
    public final String payeeAccount;
    public final String amount;

    /**
     * Arguments are stored in declaration order. Nothing here checks them, so a null string or
     * listener passes through unchanged.
     */
    public VpaRegistrationCallback(FragmentActivity context, VpaBankAccount vpaAccount, NpciCLFunctions.ResultCallback2 listener,
                                   NpciCLFunctions clFunctions, String proceed, String flowType, String payload,
                                   String payeeVpa, String payeeName, String payeeAccount, String amount) {
        this.context = context;
        this.vpaAccount = vpaAccount;
        this.listener = listener;
        this.clFunctions = clFunctions;
        this.proceed = proceed;
        this.flowType = flowType;
        this.payload = payload;
        this.payeeVpa = payeeVpa;
        this.payeeName = payeeName;
        this.payeeAccount = payeeAccount;
        this.amount = amount;
    }
}
