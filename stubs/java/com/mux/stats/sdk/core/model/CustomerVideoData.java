/*
 * Stand-in for Mux Data's CustomerVideoData (com.mux.stats.sdk), which the registry does not serve:
 * the video fields that the players fill for analytics, held and sent nowhere (see
 * MuxStatsExoPlayer).
 */
package com.mux.stats.sdk.core.model;

/**
 * Holds only these six fields; the library's class has more, such as duration and series.
 */
public class CustomerVideoData {

    private String videoTitle;
    private String videoId;
    private Boolean videoIsLive;
    private String videoStreamType;
    private String videoContentType;
    private String videoSourceUrl;

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public Boolean getVideoIsLive() {
        return videoIsLive;
    }

    public void setVideoIsLive(Boolean videoIsLive) {
        this.videoIsLive = videoIsLive;
    }

    public String getVideoStreamType() {
        return videoStreamType;
    }

    public void setVideoStreamType(String videoStreamType) {
        this.videoStreamType = videoStreamType;
    }

    public String getVideoContentType() {
        return videoContentType;
    }

    public void setVideoContentType(String videoContentType) {
        this.videoContentType = videoContentType;
    }

    public String getVideoSourceUrl() {
        return videoSourceUrl;
    }

    public void setVideoSourceUrl(String videoSourceUrl) {
        this.videoSourceUrl = videoSourceUrl;
    }
}
