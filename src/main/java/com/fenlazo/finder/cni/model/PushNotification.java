package com.fenlazo.finder.cni.model;

import java.io.Serializable;

/** A push message the app has received and not yet shown: its type (CNINotification.NotificationType), title and message. */
public class PushNotification implements Serializable {
    private int type;
    private String title;
    private String message;

    public PushNotification() {
    }

    public PushNotification(int type, String title, String message) {
        this.type = type;
        this.title = title;
        this.message = message;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
