/*
 * Holds the launcher's promo config and returns a new PromoConfig, with its own default, when
 * unset.
 */
package com.belvofen.webtv.client.api.entities.config;

import java.io.Serializable;

public class Launcher implements Serializable {
    private PromoConfig promo;

    public PromoConfig getPromo() {
        return promo == null ? new PromoConfig() : promo;
    }

    public void setPromo(PromoConfig promo) {
        this.promo = promo;
    }
}
