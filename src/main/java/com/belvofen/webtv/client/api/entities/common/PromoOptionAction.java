/*
 * Bundles a promo's possible targets. Nothing here enforces which of id, tvShowId with seasonId,
 * or path is set, so any combination may be non-null, including none.
 */
package com.belvofen.webtv.client.api.entities.common;

import java.io.Serializable;

/**
 * The target of a promo (content id, TV show and season, or a place in the app) and the button
 * that offers it.
 */
public class PromoOptionAction implements Serializable {
    private String id;
    private String tvShowId;
    private String seasonId;
    /**
     * A value not among NavigatePath's names reads as null under Gson's enum handling.
     */
    private NavigatePath path;
    /**
     * PromoButton is Serializable, which this Serializable action needs in order to carry it.
     */
    private PromoButton button;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTvShowId() {
        return tvShowId;
    }

    public void setTvShowId(String tvShowId) {
        this.tvShowId = tvShowId;
    }

    public String getSeasonId() {
        return seasonId;
    }

    public void setSeasonId(String seasonId) {
        this.seasonId = seasonId;
    }

    public NavigatePath getPath() {
        return path;
    }

    public void setPath(NavigatePath path) {
        this.path = path;
    }

    public PromoButton getButton() {
        return button;
    }

    public void setButton(PromoButton button) {
        this.button = button;
    }
}
