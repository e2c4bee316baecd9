/*
 * Billing switch plus its notification settings. The notifications getter never returns null.
 */
package com.belvofen.webtv.client.api.entities.config;

import java.io.Serializable;

/**
 * Billing settings: whether customers may manage subscriptions here, and the subscription
 * notifications.
 */
public class Billing implements Serializable {
    private boolean enabled;
    private Notifications notifications;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public Notifications getNotifications() {
        // A fresh default Notifications when the config had none. It is not stored, so changes to
        // it are lost.
        return notifications == null ? new Notifications() : notifications;
    }

    public void setNotifications(Notifications notifications) {
        this.notifications = notifications;
    }
}
