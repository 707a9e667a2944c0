/*
 * Request body for checking a customer VPA, holding the VPA string and a Boolean fromCl flag.
 */
package com.bravevex.OnBoardingFlow.registration.model;

public class VPACheckRequest {
    private String customerVpa;
    private Boolean fromCl;

    public String getCustomerVpa ()
    {
        return customerVpa;
    }

    public void setCustomerVpa (String customerVpa)
    {
        this.customerVpa = customerVpa;
    }

    /**
     * fromCl has only a setter and stays null until it is called.
     */
    public void setFromCl(Boolean fromCl) {
        this.fromCl=fromCl;
    }
}
