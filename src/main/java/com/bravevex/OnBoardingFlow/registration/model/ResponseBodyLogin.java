/*
 * Login reply body holding whether the user exists and the user's name.
 */
package com.bravevex.OnBoardingFlow.registration.model;

public class ResponseBodyLogin {

    public boolean userExists;

    public String userName;
    /**
     * Returns the same field as isUserExists; both fields are public, so they can also be read or
     * written without these methods.
     */
    public boolean getUserExists() {
        return userExists;
    }

    public boolean isUserExists() {
        return userExists;
    }

    public void setUserExists(boolean userExists) {
        this.userExists = userExists;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }


}
