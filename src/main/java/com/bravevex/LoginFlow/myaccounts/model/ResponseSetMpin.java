package com.bravevex.LoginFlow.myaccounts.model;

/**
 * Reply body of change-mpin and reset-mpin; callers read only the ResponseModel around it.
 */
public class ResponseSetMpin {
}
