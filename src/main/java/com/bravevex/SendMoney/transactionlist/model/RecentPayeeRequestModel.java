/*
 * Holds four string settings for one recent payee, matched by its UPI identifier: a nickname and
 * the pin and block toggles. Each is a public field that the getters and setters read and write
 * unchanged.
 */
package com.bravevex.SendMoney.transactionlist.model;

public class RecentPayeeRequestModel {
    public String nickname;
    public String pinUnpin;
    public String blockUnblock;
    public String upi;

    public String getBlockUnblock() {
        return blockUnblock;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPinUnpin() {
        return pinUnpin;
    }

    public String getUpi() {
        return upi;
    }

    public void setBlockUnblock(String blockUnblock) {
        this.blockUnblock = blockUnblock;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPinUnpin(String pinUnpin) {
        this.pinUnpin = pinUnpin;
    }

    public void setUpi(String upi) {
        this.upi = upi;
    }

}
