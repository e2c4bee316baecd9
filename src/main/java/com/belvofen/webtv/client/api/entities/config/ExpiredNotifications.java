/*
 * Expired-case notification settings; the one-argument constructor passes the enabled flag to
 * BaseNotifications.
 */
package com.belvofen.webtv.client.api.entities.config;

public class ExpiredNotifications extends BaseNotifications {
    public ExpiredNotifications() {

    }

    public ExpiredNotifications(boolean enabled) {
        super(enabled);
    }
}
