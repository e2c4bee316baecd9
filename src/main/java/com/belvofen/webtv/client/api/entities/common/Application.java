/*
 * Describes one installable application as the server sends it. The id comes through Identifiable,
 * followed by display text, package name, version and download URL, with a list of icon pictures.
 * All fields are nullable strings, except the icons, whose getter never returns null.
 */
package com.belvofen.webtv.client.api.entities.common;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * An application the service offers for installing.
 */
public class Application implements Identifiable<String> {
    /**
     * Read from and written to the server's _id key.
     */
    @SerializedName("_id")
    private String id;
    private String title;
    private String packageName;
    private String description;
    private String version;
    private String url;
    private List<Picture> icons;

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<Picture> getIcons() {
        // A fresh empty list when no icons were sent. It is not stored, so adding to it changes
        // nothing.
        return icons == null ? new ArrayList<>() : icons;
    }

    public void setIcons(List<Picture> icons) {
        this.icons = icons;
    }
}
