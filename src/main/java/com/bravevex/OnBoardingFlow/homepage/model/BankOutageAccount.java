/*
 * Wraps a list of per-bank outage entries; the constructor keeps the caller's list reference
 * itself, so later changes to that list show through getBanks.
 */
package com.bravevex.OnBoardingFlow.homepage.model;

import java.util.ArrayList;

public class BankOutageAccount{

    public BankOutageAccount(ArrayList<OutageModel> banks) {
        this.banks=new ArrayList<>();
        this.banks=banks;
    }

    public ArrayList<OutageModel> getBanks() {
        return banks;
    }

    public ArrayList<OutageModel> banks;
}
