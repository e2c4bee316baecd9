/*
 * Holds a customer's product as Gson reads it from JSON, with "_id" bound to the id, linking a
 * product spec, a service scope and a set of services, plus lifecycle dates. Getters replace nulls
 * with defaults: empty strings, a new empty service set, INACTIVE status, ALL_ITEMS scope and the
 * current time for dates. The product spec getter is the one reference getter that can still
 * return null.
 */
package com.belvofen.webtv.client.api.entities.customer;

import com.belvofen.webtv.client.api.entities.productsservices.service.Service;
import com.belvofen.webtv.client.api.entities.productsservices.service.ServiceScope;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Set;

public class Product implements Serializable {
    @SerializedName("_id")
    private String id;
    /**
     * Unlike the other fields this has no fallback, so callers must handle null.
     */
    private ProductSpec productSpec;
    private Date created;
    private Date updated;
    private Date activated;
    private Date expires;
    private CustomerStatus status;
    private ServiceScope scope;
    private Set<Service> services;
    private String title;
    private String description;

    /**
     * Each unset date reads as a new Date of the call time, so activation and expiry both look
     * like now until set.
     */
    public Date getActivated() {
        return activated == null ? new Date() : activated;
    }

    public void setActivated(Date activated) {
        this.activated = activated;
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

    public ProductSpec getProductSpec() {
        return productSpec;
    }

    public void setProductSpec(ProductSpec productSpec) {
        this.productSpec = productSpec;
    }

    /**
     * An unset scope widens to ALL_ITEMS rather than staying null.
     */
    public ServiceScope getScope() {
        return scope == null ? ServiceScope.ALL_ITEMS : scope;
    }

    public void setScope(ServiceScope scope) {
        this.scope = scope;
    }

    public Set<Service> getServices() {
        return services == null ? new LinkedHashSet<>() : services;
    }

    public void setServices(Set<Service> services) {
        this.services = services;
    }

    /**
     * An unset status reads as INACTIVE, the same default ProductSpec uses.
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
