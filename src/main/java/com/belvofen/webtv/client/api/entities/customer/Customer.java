/*
 * Holds the signed-in customer's profile as Gson reads it from JSON, and answers which kinds of
 * content the customer may open. Each availability check calls hasService, which walks getServices
 * and matches a service's type and, for VOD, its content type. The two list getters never return
 * null, so callers can iterate without checks. The checks can run in any order, because each one
 * rescans the list.
 */
package com.belvofen.webtv.client.api.entities.customer;

import com.belvofen.webtv.client.api.entities.common.Address;
import com.belvofen.webtv.client.api.entities.common.Identifiable;
import com.belvofen.webtv.client.api.entities.contentgroup.ContentType;
import com.belvofen.webtv.client.api.entities.productsservices.service.Service;
import com.belvofen.webtv.client.api.entities.productsservices.service.ServiceType;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The signed-in customer. services holds the services of the customer's active subscriptions; the
 * *Available checks tell whether one of them gives that kind of content.
 */
public class Customer implements Identifiable<String>, Serializable {
    /**
     * The server sends the identifier under the JSON key _id; getId and setId read and write it
     * for the Identifiable contract.
     */
    @SerializedName("_id")
    private String id;
    private String username;
    private String email;
    private String title;
    private String firstName;
    private String lastName;
    private String middleName;
    private String prefix;
    private String suffix;
    private String fullName;
    private List<String> phones;
    private Address address;
    private Address billingAddress;
    private CustomerStatus status;
    private Date created;
    private String serviceProvider;
    private List<Service> services;

    public Customer() {
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public List<String> getPhones() {
        // A null field yields a new empty list on each call, so adding to that result stores
        // nothing; once a list is set, that same list is returned and changes to it do reach this
        // customer.
        return phones == null ? new ArrayList<>() : phones;
    }

    public void setPhones(List<String> phones) {
        this.phones = phones;
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public Address getBillingAddress() {
        return billingAddress;
    }

    public void setBillingAddress(Address billingAddress) {
        this.billingAddress = billingAddress;
    }

    public CustomerStatus getStatus() {
        return status;
    }

    public void setStatus(CustomerStatus status) {
        this.status = status;
    }

    public Date getCreated() {
        return created;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    public String getServiceProvider() {
        return serviceProvider;
    }

    public void setServiceProvider(String serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    public List<Service> getServices() {
        // Same rule as getPhones: a missing services list reads as empty, so every availability
        // check answers false instead of throwing.
        return services == null ? new ArrayList<>() : services;
    }

    public void setServices(List<Service> services) {
        this.services = services;
    }

    /**
     * True when a service has the type and, unless contentType is null, the content type.
     */
    private boolean hasService(ServiceType serviceType, ContentType contentType) {
        // Stops at the first match; an empty list skips the loop and returns false.
        for (Service service : getServices()) {
            // Types are compared with ==, so a service with a null type never matches. Example: a
            // single VOD service with content type TV_SHOW makes moviesAvailable false and
            // tvShowsAvailable true.
            if (service.getServiceType() == serviceType
                    && (contentType == null || service.getContentType() == contentType)) return true;
        }
        return false;
    }

    public boolean tvChannelsAvailable() {
        // A null content type accepts any LIVE_TV service whatever its content type; the RADIO,
        // APPS and NPVR checks below work the same way.
        return hasService(ServiceType.LIVE_TV, null);
    }

    public boolean moviesAvailable() {
        // Only the VOD checks look at content type, so a VOD service whose content type is null
        // counts for neither movies nor TV shows.
        return hasService(ServiceType.VOD, ContentType.MOVIE);
    }

    public boolean tvShowsAvailable() {
        return hasService(ServiceType.VOD, ContentType.TV_SHOW);
    }

    public boolean radioAvailable() {
        return hasService(ServiceType.RADIO, null);
    }

    public boolean appsAvailable() {
        return hasService(ServiceType.APPS, null);
    }

    public boolean npvrAvailable() {
        return hasService(ServiceType.NPVR, null);
    }
}
