/*
 * Holds one bank entry shown in the selection lists: display name, a code that BankListAdapter
 * appends to the logo URL, a rank that the click listeners pass on to toggle selection, a drawable
 * id, and two UI flags. The constructor leaves code unset, with isChecked false and isClickable
 * true, so a new entry shows as unchecked and tappable.
 */
package com.bravevex.OnBoardingFlow.bankselection.model;

import java.io.Serializable;

public class BankResponse implements Serializable {
    private String name;
    private String code;
    private int rank;
    private int logo;
    public boolean isChecked;
    public boolean isClickable;

    /**
     * The code field stays null until setCode is called, and BankListAdapter concatenates
     * getCode() into the logo URL, so an entry without a code produces a URL ending in "null.png".
     */
    public BankResponse(String name, int rank, int logo){
        this.name = name;
        this.rank = rank;
        this.logo = logo;
        isChecked = false;
        isClickable = true;
    }

    public String getCode() {
        return code;
    }

    public int getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public int getRank() {
        return rank;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public boolean isClickable() {
        return isClickable;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
    /**
     * Unlike the other setters, this one returns the flag it has just stored, so a caller can set
     * and test it in one expression.
     */
    public boolean setClickable(boolean clickable){
        isClickable = clickable;
        return isClickable;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setLogo(int logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }


}
