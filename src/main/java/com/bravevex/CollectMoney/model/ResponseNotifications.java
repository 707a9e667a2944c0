/*
 * Groups a list of CollectRequestList notification entries with one NotificationCount summary.
 * Both are public and returned by reference, and either may be null if it was never set.
 */
package com.bravevex.CollectMoney.model;

import java.util.ArrayList;

public class ResponseNotifications {
    public ArrayList<CollectRequestList> responses;
    public NotificationCount allNotificationCount;

    public NotificationCount getAllNotificationCount() {
        return allNotificationCount;
    }

    public ArrayList<CollectRequestList> getResponses() {
        return responses;
    }

    public void setAllNotificationCount(NotificationCount allNotificationCount) {
        this.allNotificationCount = allNotificationCount;
    }

    public void setResponses(ArrayList<CollectRequestList> responses) {
        this.responses = responses;
    }
}
