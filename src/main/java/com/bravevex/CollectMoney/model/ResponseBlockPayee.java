package com.bravevex.CollectMoney.model;

/**
 * Reply body of blocking a payee from a request; callers read only the ResponseModel around it.
 */
public class ResponseBlockPayee {
}
