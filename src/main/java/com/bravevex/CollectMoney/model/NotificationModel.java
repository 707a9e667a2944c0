/*
 * Carries one notification's header, message, time, count and image as strings, set all at once by
 * the constructor and changeable later through setters.
 */
package com.bravevex.CollectMoney.model;

public class NotificationModel {
    private String Header;
    private String Message;
    private String Time;
    private String Notification_counts;
    private String Image;

    /**
     * Arguments go header, message, time, counts, then image. Since all are Strings, swapping the
     * last two still compiles and puts the image in the count field. The assignments below match
     * parameters by name, not position.
     */
    public NotificationModel(String Header, String Message, String Time,String Notification_counts, String Image ){
        this.Header = Header;
        this.Message = Message;
        this.Time = Time;
        this.Image = Image;
        this.Notification_counts = Notification_counts;
    }

    public String getHeader() {
        return Header;
    }

    public String getImage() {
        return Image;
    }

    public String getMessage() {
        return Message;
    }

    public String getNotification_counts() {
        return Notification_counts;
    }

    public String getTime() {
        return Time;
    }

    public void setHeader(String header) {
        Header = header;
    }

    public void setImage(String image) {
        Image = image;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public void setNotification_counts(String notification_counts) {
        Notification_counts = notification_counts;
    }

    public void setTime(String time) {
        Time = time;
    }
}
