/*
 * Abstract base for a piece of content. Gson maps its title and dates, and it holds string sets
 * for packages, genres, categories, countries, languages, tags and keywords. Each set getter
 * returns a new empty LinkedHashSet when its field is null, and that fallback is never stored, so
 * changes to it are lost until the matching setter is called. The dates and contentType come back
 * as they are and may be null.
 */
package com.belvofen.webtv.client.api.entities.contentitem;

import com.belvofen.webtv.client.api.entities.common.Identifiable;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public abstract class ContentItem implements Identifiable<String> {
    @SerializedName("title")
    protected String title;

    /**
     * The sets are stored exactly as passed to their setters, with no copy made here.
     */
    private Set<String> packages;
    private Set<String> genres;
    private Set<String> categories;
    private Set<String> countries;
    private Set<String> languages;
    private Set<String> tags;
    private Set<String> keywords;

    @SerializedName("created")
    private Date created;

    @SerializedName("activated")
    private Date activated;

    @SerializedName("updated")
    private Date updated;
    /**
     * A plain string here, not the ContentType enum that ContentGroup uses.
     */
    private String contentType;

    public ContentItem() {

    }

    /**
     * A null title reads as an empty string.
     */
    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Set<String> getPackages() {
        return packages == null ? new LinkedHashSet<>() : packages;
    }

    public void setPackages(Set<String> packages) {
        this.packages = packages;
    }

    public Set<String> getGenres() {
        return genres == null ? new LinkedHashSet<>() : genres;
    }

    public void setGenres(Set<String> genres) {
        this.genres = genres;
    }

    public Set<String> getCategories() {
        return categories == null ? new LinkedHashSet<>() : categories;
    }

    public void setCategories(Set<String> categories) {
        this.categories = categories;
    }

    public Set<String> getCountries() {
        return countries == null ? new LinkedHashSet<>() : countries;
    }

    public void setCountries(Set<String> countries) {
        this.countries = countries;
    }

    public Set<String> getLanguages() {
        return languages == null ? new LinkedHashSet<>() : languages;
    }

    public void setLanguages(Set<String> languages) {
        this.languages = languages;
    }

    public Set<String> getTags() {
        return tags == null ? new LinkedHashSet<>() : tags;
    }

    /**
     * Joins the tags with ", " in the set's iteration order. For example {"news", "live"} in a
     * LinkedHashSet gives "news, live", a single tag gives just that tag, and no tags give an
     * empty string.
     */
    public String tags() {
        StringBuilder sb = new StringBuilder();
        // Copies the tags into a list so the index can tell the last element, which gets no
        // separator after it.
        List<String> list = new ArrayList<>(getTags());
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i));
            if (i < list.size() - 1) {
                sb.append(", ");
            }
        }
        return sb.toString();
    }

    public void setTags(Set<String> tags) {
        this.tags = tags;
    }

    public Set<String> getKeywords() {
        return keywords == null ? new LinkedHashSet<>() : keywords;
    }

    public void setKeywords(Set<String> keywords) {
        this.keywords = keywords;
    }

    public Date getCreated() {
        return created;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    public Date getActivated() {
        return activated;
    }

    public void setActivated(Date activated) {
        this.activated = activated;
    }

    public Date getUpdated() {
        return updated;
    }

    public void setUpdated(Date updated) {
        this.updated = updated;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

}
