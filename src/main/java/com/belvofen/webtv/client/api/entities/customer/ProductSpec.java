/*
 * Holds a product spec as Gson reads it from JSON, with "_id" bound to the id: its provider,
 * lifecycle dates, service spec strings, status, scope, external references and poster and
 * background pictures. Every getter replaces null with a default, so callers never see null: empty
 * strings, new empty sets, INACTIVE status, ALL_ITEMS scope and the current time for dates.
 * Product points to one of these through its productSpec field.
 */
package com.belvofen.webtv.client.api.entities.customer;

import com.belvofen.webtv.client.api.entities.common.Picture;
import com.belvofen.webtv.client.api.entities.productsservices.service.ServiceScope;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Set;

public class ProductSpec implements Serializable {
    @SerializedName("_id")
    private String id;
    private String serviceProvider;
    private Date created;
    private Date updated;
    private Date activated;
    private Date expires;
    /**
     * Stored as plain strings, and read back as a new empty set when unset.
     */
    private Set<String> serviceSpecs;
    private CustomerStatus status;
    private ServiceScope scope;
    private Set<ExternalReference> externalRefs;
    private Set<Picture> posters;
    private Set<Picture> backgrounds;
    private String title;
    private String description;

    /**
     * An unset date reads as a new Date of the call time, so it changes between calls and an unset
     * expiry cannot be told apart from one that is now.
     */
    public Date getActivated() {
        return activated == null ? new Date() : activated;
    }

    public void setActivated(Date activated) {
        this.activated = activated;
    }

    /**
     * The empty set returned for an unset field is not stored, so pictures added to it are lost;
     * use the setter to attach a set.
     */
    public Set<Picture> getBackgrounds() {
        return backgrounds == null ? new LinkedHashSet<>() : backgrounds;
    }

    public void setBackgrounds(Set<Picture> backgrounds) {
        this.backgrounds = backgrounds;
    }

    public Date getCreated() {
        return created == null ? new Date() : created;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    public String getDescription() {
        return description == null ? "" : description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Date getExpires() {
        return expires == null ? new Date() : expires;
    }

    public void setExpires(Date expires) {
        this.expires = expires;
    }

    public Set<ExternalReference> getExternalRefs() {
        return externalRefs == null ? new LinkedHashSet<>() : externalRefs;
    }

    public void setExternalRefs(Set<ExternalReference> externalRefs) {
        this.externalRefs = externalRefs;
    }

    public Set<Picture> getPosters() {
        return posters == null ? new LinkedHashSet<>() : posters;
    }

    public void setPosters(Set<Picture> posters) {
        this.posters = posters;
    }

    /**
     * Defaults to ALL_ITEMS when unset, as Product does.
     */
    public ServiceScope getScope() {
        return scope == null ? ServiceScope.ALL_ITEMS : scope;
    }

    public void setScope(ServiceScope scope) {
        this.scope = scope;
    }

    public String getServiceProvider() {
        return serviceProvider == null ? "" : serviceProvider;
    }

    public void setServiceProvider(String serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    public Set<String> getServiceSpecs() {
        return serviceSpecs == null ? new LinkedHashSet<>() : serviceSpecs;
    }

    public void setServiceSpecs(Set<String> serviceSpecs) {
        this.serviceSpecs = serviceSpecs;
    }

    /**
     * Defaults to INACTIVE when unset, as Product does.
     */
    public CustomerStatus getStatus() {
        return status == null ? CustomerStatus.INACTIVE : status;
    }

    public void setStatus(CustomerStatus status) {
        this.status = status;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Date getUpdated() {
        return updated == null ? new Date() : updated;
    }

    public void setUpdated(Date updated) {
        this.updated = updated;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
