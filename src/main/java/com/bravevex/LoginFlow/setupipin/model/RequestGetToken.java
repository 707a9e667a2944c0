package com.bravevex.LoginFlow.setupipin.model;

/**
 * Wraps a single challengeToken; it stays null until set.
 */
public class RequestGetToken {

    public String challengeToken;

    public String getChallengeToken() {
        return challengeToken;
    }

    public void setChallengeToken(String challengeToken) {
        this.challengeToken = challengeToken;
    }

}
