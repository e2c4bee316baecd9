/*
 * Pairs a promo's click action with its preview. Both may be null.
 */
package com.belvofen.webtv.client.api.entities.common;

import java.io.Serializable;

/**
 * What a promo does when clicked (action) and what it shows meanwhile (preview).
 */
public class PromoOption implements Serializable {
    private PromoOptionAction action;
    private Preview preview;

    public PromoOptionAction getAction() {
        return action;
    }

    public void setAction(PromoOptionAction action) {
        this.action = action;
    }

    public Preview getPreview() {
        return preview;
    }

    public void setPreview(Preview preview) {
        this.preview = preview;
    }

    /**
     * Static nested, and Serializable like its owner, because a serialised PromoOption carries its
     * Preview.
     */
    public static class Preview implements Serializable {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
