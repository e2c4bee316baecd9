/*
 * Holds only the button's label text, which is null when the promo sent none.
 */
package com.belvofen.webtv.client.api.entities.common;

import java.io.Serializable;

/**
 * The button a promo shows for its action.
 */
public class PromoButton implements Serializable {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
