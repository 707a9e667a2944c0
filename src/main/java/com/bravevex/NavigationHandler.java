/*
 * Back-navigation contract with one method; MainNavFragment implements it.
 */
package com.bravevex;

public interface NavigationHandler {
    void navigateBack();
}
