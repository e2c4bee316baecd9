package com.belvofen.webtv.client.api.entities.common;

/**
 * What a promo does when clicked (action) and what it shows meanwhile (preview).
 */
public class PromoOption {
    private Action action;
    private Preview preview;

    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public Preview getPreview() {
        return preview;
    }

    public void setPreview(Preview preview) {
        this.preview = preview;
    }

    public static class Action {
        private String id;
        private String tvShowId;
        private String seasonId;
        private NavigatePath path;
        private Button button;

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

        public Button getButton() {
            return button;
        }
    }

    /**
     * The button shown on the promo; absent when the promo has none.
     */
    public static class Button {
        private String text;

        public String getText() {
            return text;
        }
    }

    public static class Preview {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
