/*
 * A Gson-mapped media stream with getters that tolerate null fields. Collection getters return a
 * new empty set or list when a field is null, and value getters fall back to defaults: an empty
 * name, INACTIVE status, a 16/9 ratio and zero volume. The screen ratio has two layers: the served
 * value, and a local override set by setScreenRatio or setAspectRatio, which getScreenRatio
 * prefers. getUrls prefers the direct url set and otherwise gathers the src of each media source.
 * Equality and hash code depend only on the id.
 */
package com.belvofen.webtv.client.api.entities.contentitem;

import com.belvofen.webtv.client.api.entities.common.Identifiable;
import com.belvofen.webtv.client.api.entities.contentitem.track.AudioTrack;
import com.belvofen.webtv.client.api.entities.contentitem.track.SubtitlesTrack;
import com.belvofen.webtv.client.api.entities.contentitem.track.VideoTrack;
import com.belvofen.webtv.client.repository.database.entity.AspectRatio;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Identity comes from the id, which Gson reads from the "_id" key.
 */
public class MediaStream implements Identifiable<String>, Serializable {

    @SerializedName("_id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("status")
    private MediaStreamStatus status;

    /**
     * The ratio as served; getScreenRatio reads it only when no override is set.
     */
    @SerializedName("screenRatio")
    private Float screenRatio;
    // Override for screenRatio
    private Float screenRatioOverride;

    @SerializedName("volume")
    private Double volume;

    /**
     * Gson reads the set from either "urls" or "mediaUrls" but writes it only as "urls".
     */
    @SerializedName(alternate = {"mediaUrls"}, value = "urls")
    private Set<String> urls;

    private Set<VideoTrack> videoTracks;

    private Set<AudioTrack> audioTracks;
    private Set<SubtitlesTrack> subtitlesTracks;

    private Set<MediaSource> sources;
    private Ads ads;
    private Drm drm;

    private List<String> audioLanguages;

    private List<String> subtitlesLanguages;

    // The ratio chosen for playing this stream; kept on the device, never sent or read.
    private transient AspectRatio aspectRatio;

    public MediaStream() {
    }

    // Copy constructor
    public MediaStream(MediaStream source) {
        // A null source leaves every field null, the same as the no-argument constructor. Sets and
        // lists are assigned by reference, so the copy shares them with the source and changes to
        // one show in the other. The transient aspectRatio is not carried over, but
        // screenRatioOverride is.
        this.id = source != null ? source.id : null;
        this.name = source != null ? source.name : null;
        this.status = source != null ? source.status : null;
        this.screenRatio = source != null ? source.screenRatio : null;
        this.screenRatioOverride = source != null ? source.screenRatioOverride : null;
        this.volume = source != null ? source.volume : null;
        this.videoTracks = source != null ? source.videoTracks : null;
        this.audioTracks = source != null ? source.audioTracks : null;
        this.subtitlesTracks = source != null ? source.subtitlesTracks : null;
        this.urls = source != null ? source.urls : null;
        this.ads = source != null ? source.ads : null;
        this.drm = source != null ? source.drm : null;
        this.sources = source != null ? source.sources : null;
        this.audioLanguages = source != null ? source.audioLanguages : null;
        this.subtitlesLanguages = source != null ? source.subtitlesLanguages : null;
    }

    public Set<MediaSource> getSources() {
        // The empty set returned for a null field is not stored, so adding to it does not change
        // the stream; use setSources instead.
        return sources == null ? new LinkedHashSet<>() : sources;
    }

    public void setSources(Set<MediaSource> sources) {
        this.sources = sources;
    }

    public Drm getDrm() {
        return drm;
    }

    public void setDrm(Drm drm) {
        this.drm = drm;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public MediaStreamStatus getStatus() {
        // A stream whose status is missing reads as INACTIVE.
        return status == null ? MediaStreamStatus.INACTIVE : status;
    }

    public void setStatus(MediaStreamStatus status) {
        this.status = status;
    }

    public float getScreenRatio() {
        // Example: with screenRatio 1.333 and no override the result is 1.333; after
        // setScreenRatio(2.35f) it is 2.35.
        return screenRatioOverride != null ? screenRatioOverride : getOriginalScreenRatio();
    }

    public void setScreenRatio(float screenRatio) {
        // Zero, negative values and NaN all fail the > 0 test and clear the override. The getter
        // then falls back to the served ratio.
        this.screenRatioOverride = screenRatio > 0 ? screenRatio : null;
    }

    public float getOriginalScreenRatio() {
        // The fallback is 16/9, about 1.778, used when the stream has no ratio of its own.
        return screenRatio != null ? screenRatio : 16f / 9f;
    }

    public double getVolume() {
        // A missing volume reads as 0.
        return volume != null ? volume : 0;
    }

    public void setVolume(double volume) {
        this.volume = volume;
    }

    public Set<VideoTrack> getVideoTracks() {
        return videoTracks == null ? new LinkedHashSet<>() : videoTracks;
    }

    public void setVideoTracks(Set<VideoTrack> videoTracks) {
        this.videoTracks = videoTracks;
    }

    public Set<AudioTrack> getAudioTracks() {
        return audioTracks == null ? new LinkedHashSet<>() : audioTracks;
    }

    public void setAudioTracks(Set<AudioTrack> audioTracks) {
        this.audioTracks = audioTracks;
    }

    public Set<SubtitlesTrack> getSubtitlesTracks() {
        return subtitlesTracks == null ? new LinkedHashSet<>() : subtitlesTracks;
    }

    public void setSubtitlesTracks(Set<SubtitlesTrack> subtitlesTracks) {
        this.subtitlesTracks = subtitlesTracks;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MediaStream mediaStream = (MediaStream) o;
        // Only ids are compared, so two streams that both have a null id are equal whatever their
        // other fields.
        return id != null ? id.equals(mediaStream.id) : mediaStream.id == null;
    }

    @Override
    public int hashCode() {
        // Hashes the id alone so that it stays consistent with equals; a null id hashes to 0.
        return id != null ? id.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "MediaStream{" +
                "name='" + name + '\'' +
                ", status=" + status +
                ", screenRatio=" + screenRatio +
                ", volume=" + volume +
                '}';
    }

    public Set<String> getUrls() {
        // An empty url set counts as absent and falls through to the sources.
        if (urls != null && !urls.isEmpty()) {
            return urls;
        }
        // Get urls from sources
        final Set<String> urls = new LinkedHashSet<>();
        if (sources == null) {
            return urls;
        }

        // Urls keep the iteration order of the sources. Sources with a null src are skipped, and
        // repeated urls collapse into one entry.
        for (MediaSource src : sources) {
            if (src.getSrc() != null) {
                urls.add(src.getSrc());
            }
        }

        return urls;
    }

    public void setUrls(Set<String> urls) {
        this.urls = urls;
    }

    public Ads getAds() {
        return ads;
    }

    public void setAds(Ads ads) {
        this.ads = ads;
    }

    public List<String> getAudioLanguages() {
        return audioLanguages == null ? new ArrayList<>() : audioLanguages;
    }

    public void setAudioLanguages(List<String> audioLanguages) {
        this.audioLanguages = audioLanguages;
    }

    public List<String> getSubtitlesLanguages() {
        return subtitlesLanguages == null ? new ArrayList<>() : subtitlesLanguages;
    }

    public void setSubtitlesLanguages(List<String> subtitlesLanguages) {
        this.subtitlesLanguages = subtitlesLanguages;
    }

    /**
     * The preferred languages are the audio and subtitles languages of the stream.
     */
    public List<String> getPreferredAudioLanguages() {
        // The preferred and plain language accessors read and write the same fields, so setting
        // either one changes both.
        return getAudioLanguages();
    }

    public void setPreferredAudioLanguages(List<String> preferredAudioLanguages) {
        setAudioLanguages(preferredAudioLanguages);
    }

    public List<String> getPreferredSubtitlesLanguages() {
        return getSubtitlesLanguages();
    }

    public void setPreferredSubtitlesLanguages(List<String> preferredSubtitlesLanguages) {
        setSubtitlesLanguages(preferredSubtitlesLanguages);
    }

    public AspectRatio getAspectRatio() {
        return aspectRatio;
    }

    /**
     * Overrides the screen ratio with the chosen one; default and auto (no ratio of their own)
     * restore the stream's own ratio.
     */
    public void setAspectRatio(AspectRatio aspectRatio) {
        this.aspectRatio = aspectRatio;
        // A null ratio passes -1, which setScreenRatio treats as clearing the override.
        setScreenRatio(aspectRatio == null ? -1F : aspectRatio.getRatio());
    }
}
