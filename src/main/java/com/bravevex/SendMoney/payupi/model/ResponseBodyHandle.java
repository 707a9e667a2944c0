/*
 * Holds a list of handle strings. getHandleList returns the stored list itself, so changes made
 * through it alter this object.
 */
package com.bravevex.SendMoney.payupi.model;

import java.util.ArrayList;

public class ResponseBodyHandle {

    public ArrayList<String> handleList ;

    public ArrayList<String> getHandleList() {
        return handleList;
    }

    public void setHandleList(ArrayList<String> handleList) {
        this.handleList = handleList;
    }
}
