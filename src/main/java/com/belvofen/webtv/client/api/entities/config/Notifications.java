/*
 * Groups the expiring and expired notification settings; both getters build enabled defaults when
 * unset, without storing them.
 */
package com.belvofen.webtv.client.api.entities.config;

import java.io.Serializable;

public class Notifications implements Serializable {
    private ExpiringNotifications expiring;
    private ExpiredNotifications expired;

    public ExpiringNotifications getExpiring() {
        // The default is enabled and passes 0.05 unchanged as the second constructor argument.
        return expiring == null ? new ExpiringNotifications(true, 0.05) : expiring;
    }

    public void setExpiring(ExpiringNotifications expiring) {
        this.expiring = expiring;
    }

    public ExpiredNotifications getExpired() {
        return expired == null ? new ExpiredNotifications(true) : expired;
    }

    public void setExpired(ExpiredNotifications expired) {
        this.expired = expired;
    }
}
