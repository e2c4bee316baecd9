/*
 * Config switch for vouchers; false when the config omits enabled.
 */
package com.belvofen.webtv.client.api.entities.config;

import java.io.Serializable;

public class Voucher implements Serializable {
    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
