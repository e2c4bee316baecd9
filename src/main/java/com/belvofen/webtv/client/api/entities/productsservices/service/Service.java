/*
 * Holds a service entry read through Gson that links a content type and content id with a status,
 * scope, service type, lifecycle dates and a spec string. Only the three enum getters supply
 * defaults when unset: INACTIVE, ONE_ITEM and APPS. Every other getter returns the field as
 * stored, so the id, content and date getters may return null. Equality and hashing use the id
 * alone.
 */
package com.belvofen.webtv.client.api.entities.productsservices.service;

import com.belvofen.webtv.client.api.entities.common.Identifiable;
import com.belvofen.webtv.client.api.entities.common.ObjectId;
import com.belvofen.webtv.client.api.entities.contentgroup.ContentType;
import com.belvofen.webtv.client.api.entities.utils.Objects;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class Service implements Identifiable<String> {

    private String id;

    @SerializedName("contentType")
    private ContentType contentType;

    @SerializedName("contentId")
    private ObjectId contentId;

    @SerializedName("status")
    private ServiceStatus status;

    @SerializedName("scope")
    private ServiceScope scope;

    @SerializedName("serviceType")
    private ServiceType serviceType;

    @SerializedName("created")
    private Date created;

    @SerializedName("updated")
    private Date updated;

    @SerializedName("activated")
    private Date activated;

    @SerializedName("expires")
    private Date expires;

    @SerializedName("serviceSpec")
    private String serviceSpec;

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    public ContentType getContentType() {
        return contentType;
    }

    public void setContentType(ContentType contentType) {
        this.contentType = contentType;
    }

    public ObjectId getContentId() {
        return contentId;
    }

    public void setContentId(ObjectId contentId) {
        this.contentId = contentId;
    }

    public ServiceStatus getStatus() {
        // A missing status is reported as INACTIVE, so this getter never reports an entry without
        // a status as ACTIVE.
        return this.status != null ? this.status : ServiceStatus.INACTIVE;
    }

    public void setStatus(ServiceStatus status) {
        this.status = status;
    }

    public ServiceScope getScope() {
        // An unset scope reads as ONE_ITEM, the narrower of the two ServiceScope values.
        return this.scope != null ? scope : ServiceScope.ONE_ITEM;
    }

    public void setScope(ServiceScope scope) {
        this.scope = scope;
    }

    public ServiceType getServiceType() {
        return this.serviceType != null ? serviceType : ServiceType.APPS;
    }

    public void setServiceType(ServiceType serviceType) {
        this.serviceType = serviceType;
    }

    /**
     * Unlike Subscription, there is no default here: an unset date stays null, and the same holds
     * for updated, activated and expires.
     */
    public Date getCreated() {
        return created;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    public Date getUpdated() {
        return updated;
    }

    public void setUpdated(Date updated) {
        this.updated = updated;
    }

    public Date getActivated() {
        return activated;
    }

    public void setActivated(Date activated) {
        this.activated = activated;
    }

    public Date getExpires() {
        return expires;
    }

    public void setExpires(Date expires) {
        this.expires = expires;
    }

    public String getServiceSpec() {
        return serviceSpec;
    }

    public void setServiceSpec(String serviceSpec) {
        this.serviceSpec = serviceSpec;
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Service service = (Service) o;
        // Only id decides equality, so two entries with the same id but a different status or
        // dates are equal, matching hashCode.
        return Objects.equals(id, service.id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }
}
