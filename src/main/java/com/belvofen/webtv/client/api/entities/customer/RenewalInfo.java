/*
 * Holds the renewal contact as five plain strings with no defaults or checks, so every getter can
 * return null and callers must test each before showing it.
 */
package com.belvofen.webtv.client.api.entities.customer;

/**
 * How a customer renews a subscription.
 */
public class RenewalInfo {
    private String title;
    private String description;
    /**
     * Kept as given; nothing here checks that it is a well-formed link.
     */
    private String url;
    private String email;
    private String phone;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
