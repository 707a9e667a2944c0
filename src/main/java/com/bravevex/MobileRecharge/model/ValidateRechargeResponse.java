package com.bravevex.MobileRecharge.model;

/**
 * Reply body of validate-recharge; callers read only the ResponseModel around it.
 */
public class ValidateRechargeResponse {
}
