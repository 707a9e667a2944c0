/*
 * Pairs a feedback label with a selection flag, so callers can mark items as chosen through
 * setSelected.
 */
package com.bravevex.profilesettings.model;

public class FeedbackList {

    public String feedbackName;

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Starts false, so each new item is unselected until setSelected(true) is called.
     */
    public boolean isSelected=false;

    public String getFeedbackName() {
        return feedbackName;
    }

    public void setFeedbackName(String feedbackName) {
        this.feedbackName = feedbackName;
    }

    public FeedbackList(String feedbackName){
        this.feedbackName=feedbackName;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
