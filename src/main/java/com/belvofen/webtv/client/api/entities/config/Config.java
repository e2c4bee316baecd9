/*
 * Root of the service configuration tree, grouping the cache, EPG, limits, voucher, UI, API, link,
 * ad, player, OTA, billing and analytics sections. Most getters return a freshly built default
 * when their field is null without storing it, so changes made to such a default are dropped.
 * getEpg instead stores its default, and getLimits has no fallback at all.
 */
package com.belvofen.webtv.client.api.entities.config;

import java.io.Serializable;
import java.util.Collections;

public class Config implements Serializable {
    private Cache cache;
    private Epg epg;
    private Limits limits;
    private Voucher voucher;
    private Ui ui;
    private Api api;
    private Link verification;
    private Link content;
    private Ad ad;
    private Player player;
    private Ota ota;
    private Billing billing;
    private Analytics analytics;

    public Cache getCache() {
        return cache == null ? new Cache() : cache;
    }

    public void setCache(Cache cache) {
        this.cache = cache;
    }

    public Epg getEpg() {
        // Stores the new Epg, so later calls return the same instance and edits made to it
        // persist.
        if (epg == null) epg = new Epg();
        return epg;
    }

    public void setEpg(Epg epg) {
        this.epg = epg;
    }

    public Limits getLimits() {
        // May return null when no limits were set, so callers must check.
        return limits;
    }

    public void setLimits(Limits limits) {
        this.limits = limits;
    }

    public Voucher getVoucher() {
        return voucher == null ? new Voucher() : voucher;
    }

    public void setVoucher(Voucher voucher) {
        this.voucher = voucher;
    }

    public Ui getUi() {
        return ui == null ? new Ui() : ui;
    }

    public void setUi(Ui ui) {
        this.ui = ui;
    }

    public Api getApi() {
        return api == null ? new Api() : api;
    }

    public void setApi(Api api) {
        this.api = api;
    }

    public Link getVerification() {
        return verification == null ? new Link("http://media-service.example/device") : verification;
    }

    public void setVerification(Link verification) {
        this.verification = verification;
    }

    public Link getContent() {
        return content != null
                ? content
                : new Link("http://mw.media-service.example/content/images/");
    }

    public void setContent(Link content) {
        this.content = content;
    }

    public Ad getAd() {
        return ad == null ? new Ad() : ad;
    }

    public void setAd(Ad ad) {
        this.ad = ad;
    }

    public Player getPlayer() {
        return player == null ? new Player() : player;
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    public Ota getOta() {
        if (ota != null) return ota;
        // The default has one Android channel, "release", with an empty URL. Because the default
        // channel then resolves to "release" as the first entry, OtaPlatform.getOtaUrl sees the
        // empty URL and returns its built-in update URL.
        var channel = new OtaChannel();
        channel.setId("release");
        channel.setTitle("Release");
        channel.setUrl("");
        var platform = new OtaPlatform();
        platform.setChannels(Collections.singletonList(channel));
        // The local variable shadows the field, so this default is returned but never assigned to
        // it.
        var ota = new Ota();
        ota.setAndroid(platform);
        return ota;
    }

    public void setOta(Ota ota) {
        this.ota = ota;
    }

    public Billing getBilling() {
        return billing == null ? new Billing() : billing;
    }

    public void setBilling(Billing billing) {
        this.billing = billing;
    }

    public Analytics getAnalytics() {
        return analytics == null ? new Analytics() : analytics;
    }

    public void setAnalytics(Analytics analytics) {
        this.analytics = analytics;
    }
}
