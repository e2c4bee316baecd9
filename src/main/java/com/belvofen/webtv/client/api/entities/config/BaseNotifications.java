/*
 * Shared enabled flag for notification settings. Subclasses add their own fields and pass the flag
 * through the second constructor.
 */
package com.belvofen.webtv.client.api.entities.config;

import java.io.Serializable;

public abstract class BaseNotifications implements Serializable {
    private boolean enabled;

    public BaseNotifications() {
    }

    public BaseNotifications(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
