/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.bravevex.CollectMoney.model;

public class ResponseApproveDecline {
}
