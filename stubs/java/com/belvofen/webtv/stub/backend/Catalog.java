/*
 * Stand-in for the web-TV backend, which can't be had here: serves the API the app calls from
 * webtv-backend.json on 127.0.0.1. This part loads that data file and answers the catalogue
 * questions (filters, sorting, paging, EPG, streams); BackendStub does the HTTP, auth and state.
 *
 * JSON names chosen for the entity classes that are missing from the app's sources (so the entity
 * writers can match them; where two spellings are listed both are sent, so either works):
 *   AuthToken          access_token, refresh_token, token_type ("Bearer"), expires_in (s)
 *                      + accessToken, refreshToken, tokenType, expiresIn
 *   AuthorizationCode  deviceCode, userCode, expiresIn (s), interval (s), authorizationUrl,
 *                      verificationUri + device_code, user_code, expires_in, verification_uri
 *   AuthType           authMethods ["PASSWORD","OTP_EMAIL","DEVICE_CODE","VOUCHER"],
 *                      signUpMethods ["EMAIL"]   (plain enum names)
 *   OtherDeviceAuthRequest (read)  {"device":{"uuid","type","model","platform","brand","serial","mac"}}
 *   OtherDeviceAuthResponse        uri, expiresIn (s) + expires_in
 *   Customer           _id, username, email, title, firstName, lastName, middleName, prefix,
 *                      suffix, fullName, phones [String], address / billingAddress (Address),
 *                      status, created, serviceProvider (id), services [Service], profiles
 *                      [{_id,name,parentalRestrictions}], device {_id,type}
 *   Service (present)  id and _id, serviceSpec, serviceType, contentType, status, scope, dates
 *   Address            address, city, zip, state, country, formattedAddress
 *   Picture            title (never null: POSTER_CARD, POSTER_LOGO, BACKGROUND, ICON, FLAG),
 *                      path (relative; the app prefixes config content.url)
 *   ContentInfo.Type   sent back as given in contentType (TV, VOD, TV_SHOW, CATCHUP, RADIO)
 *   ContentLimits      total (the limit), used       (403 body {"code":"ExceededDeviceLimit",
 *                      "message", "limits":{...}} from customer/device/online)
 *   IdRequest (read)   any of _id, id, channelId, ids [..] (JSON body or form)
 *   Ip                 ip;   Version  version, build, api
 *   Country            _id, name, commonName, alpha2, alpha3, order, images
 *   City               name, country, region
 *   ServiceProvider    _id, title, shortName, description, www, email, supportEmail,
 *                      partnerEmail, contentEmail, phone, status, address, logos
 *   RenewalInfo        title, description, url, email, phone
 *   Application        _id, title, packageName, description, version, url, icons [Picture]
 *   MediaClip          like MediaStream: _id, name, status, urls, sources
 *   PromoOption        action {id, tvShowId, seasonId, path}, preview {url}
 *   OtaInfo            versionCode, versionName, file, md5, hash, signature, isForced + forced,
 *                      changelog
 *   Config nested      Link {url}; Limits {enabled, isEnabled, interval, total}; Voucher/Ad
 *                      {enabled, isEnabled}; Catalog {sort}; OtaChannel {id,title,url};
 *                      ExpiringNotifications {enabled, isEnabled, threshold}; expired {enabled}
 * Error bodies are {"code": "...", "message": "..."} (the app's ApiException reads both).
 */
package com.belvofen.webtv.stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.regex.Pattern;

final class Catalog {
    static final DateTimeFormatter DATE =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH-mm-ss.SSS'Z'").withZone(ZoneOffset.UTC);
    /** EPG cycles are laid out from this instant, so a program's id (channel-startMinute) is stable. */
    static final long ANCHOR_MINUTE = Instant.parse("2020-01-01T00:00:00Z").getEpochSecond() / 60;
    /** Keys of the data file that belong to the stand-in and are never sent. */
    private static final String[] PRIVATE_KEYS = {"specs", "epg", "password", "subscriptions"};

    final JsonObject data;
    final JsonObject settings;
    final Map<String, JsonObject> specs, products, channels, radios, movies, shows;

    Catalog(JsonObject data) {
        this.data = data;
        this.settings = data.getAsJsonObject("settings");
        specs = index("serviceSpecs");
        products = index("products");
        channels = index("channels");
        radios = index("radioChannels");
        movies = index("movies");
        shows = index("tvShows");
    }

    static Catalog load(String resource) throws IOException {
        try (InputStream in = Catalog.class.getResourceAsStream(resource)) {
            if (in == null) throw new IOException("class path resource " + resource + " not found");
            return new Catalog(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        }
    }

    private Map<String, JsonObject> index(String key) {
        Map<String, JsonObject> map = new LinkedHashMap<>();
        for (JsonElement e : list(key)) map.put(str(e.getAsJsonObject(), "_id"), e.getAsJsonObject());
        return map;
    }

    JsonArray list(String key) {
        JsonArray a = data.getAsJsonArray(key);
        return a == null ? new JsonArray() : a;
    }

    long setting(String key, long fallback) {
        return settings.has(key) ? settings.get(key).getAsLong() : fallback;
    }

    // ---- small JSON helpers ----

    static String date(long millis) {
        return DATE.format(Instant.ofEpochMilli(millis));
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static Set<String> strings(JsonObject o, String key) {
        Set<String> out = new LinkedHashSet<>();
        JsonElement e = o.get(key);
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) out.add(x.getAsString());
        return out;
    }

    static JsonArray array(Collection<?> items) {
        JsonArray a = new JsonArray();
        for (Object o : items) {
            if (o instanceof JsonElement) a.add((JsonElement) o); else a.add(String.valueOf(o));
        }
        return a;
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            String k = (String) kv[i];
            if (v == null) continue;
            if (v instanceof JsonElement) o.add(k, (JsonElement) v);
            else if (v instanceof Number) o.addProperty(k, (Number) v);
            else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
            else o.addProperty(k, v.toString());
        }
        return o;
    }

    /** A copy without the stand-in's own keys, ready to send. */
    static JsonObject view(JsonObject item) {
        JsonObject copy = item.deepCopy();
        for (String k : PRIVATE_KEYS) copy.remove(k);
        return copy;
    }

    static Set<String> split(String csv) {
        Set<String> out = new HashSet<>();
        if (csv != null) for (String s : csv.split(",")) if (!s.isBlank()) out.add(s.trim());
        return out;
    }

    // ---- catalogue queries ----

    /** Items of the given service specs (comma-joined ids, as the app puts them in the path). */
    static List<JsonObject> inSpecs(Collection<JsonObject> items, String specCsv) {
        Set<String> wanted = split(specCsv);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject item : items) {
            Set<String> s = strings(item, "specs");
            s.retainAll(wanted);
            if (!s.isEmpty()) out.add(item);
        }
        return out;
    }

    /**
     * Applies the list filters the app sends: title (search text, or a "/pattern/i" regular
     * expression as the search screens send it), categories, genres, languages,
     * countries (comma-separated ids, any match), pgRating ("0-N" range or "N" maximum), then sort
     * ("-rating", "title", "number,-year", ...), then skip and limit.
     */
    static List<JsonObject> query(List<JsonObject> items, Map<String, String> q) {
        List<JsonObject> out = new ArrayList<>();
        String title = q.get("title");
        Pattern regex = title != null && title.matches("/.*/i?")
                ? Pattern.compile(title.substring(1, title.lastIndexOf('/')), title.endsWith("i") ? Pattern.CASE_INSENSITIVE : 0) : null;
        long[] pg = pgRange(q.get("pgRating"));
        for (JsonObject item : items) {
            if (regex != null && !regex.matcher(String.valueOf(str(item, "title"))).find()) continue;
            if (regex == null && title != null && !title.isBlank()
                    && !String.valueOf(str(item, "title")).toLowerCase(Locale.ROOT).contains(title.trim().toLowerCase(Locale.ROOT))) continue;
            boolean ok = true;
            for (String f : new String[]{"categories", "genres", "languages", "countries"}) {
                Set<String> want = split(q.get(f));
                if (want.isEmpty()) continue;
                Set<String> has = strings(item, f);
                has.retainAll(want);
                if (has.isEmpty()) ok = false;
            }
            long rating = item.has("pgRating") ? item.get("pgRating").getAsLong() : 0;
            if (ok && rating >= pg[0] && rating <= pg[1]) out.add(item);
        }
        sort(out, q.get("sort"));
        int skip = intParam(q.get("skip"), 0), limit = intParam(q.get("limit"), Integer.MAX_VALUE);
        if (skip >= out.size()) return new ArrayList<>();
        return new ArrayList<>(out.subList(skip, (int) Math.min(out.size(), (long) skip + limit)));
    }

    static long[] pgRange(String code) {
        if (code == null || code.isBlank()) return new long[]{Long.MIN_VALUE, Long.MAX_VALUE};
        String[] p = code.trim().split("-");
        try {
            return p.length == 2 ? new long[]{Long.parseLong(p[0]), Long.parseLong(p[1])}
                                 : new long[]{Long.MIN_VALUE, Long.parseLong(p[0])};
        } catch (NumberFormatException e) {
            throw new BackendStub.ApiError(400, "InvalidParameter", "pgRating must look like 0-1200, not " + code);
        }
    }

    static int intParam(String v, int fallback) {
        if (v == null || v.isBlank()) return fallback;
        try {
            return Math.max(0, Integer.parseInt(v.trim()));
        } catch (NumberFormatException e) {
            throw new BackendStub.ApiError(400, "InvalidParameter", "not a number: " + v);
        }
    }

    /** Sorts by comma-separated fields, "-" for descending; numbers by value, the rest as text. */
    static void sort(List<JsonObject> items, String spec) {
        if (spec == null || spec.isBlank()) return;
        Comparator<JsonObject> cmp = null;
        for (String field : spec.split(",")) {
            field = field.trim();
            if (field.isEmpty()) continue;
            boolean desc = field.startsWith("-");
            String name = field.replaceFirst("^[-+]", "");
            Comparator<JsonObject> c = Comparator.comparing((Function<JsonObject, Comparable<Object>>) o -> key(o, name),
                    Comparator.nullsLast(Comparator.naturalOrder()));
            if (desc) c = c.reversed();
            cmp = cmp == null ? c : cmp.thenComparing(c);
        }
        if (cmp != null) items.sort(cmp);
    }

    @SuppressWarnings("unchecked")
    private static Comparable<Object> key(JsonObject o, String name) {
        JsonElement e = o.get(name);
        if (e == null || !e.isJsonPrimitive()) return null;
        Object k = e.getAsJsonPrimitive().isNumber() ? (Object) e.getAsDouble() : e.getAsString().toLowerCase(Locale.ROOT);
        return (Comparable<Object>) k;
    }

    /** Dictionary entries (genres, categories, countries, languages) that the given items use. */
    List<JsonObject> usedDictionary(List<JsonObject> items, String dictionary) {
        String field = dictionary;  // items name the ids under the same key as the dictionary
        Set<String> used = new HashSet<>();
        for (JsonObject item : items) used.addAll(strings(item, field));
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(dictionary)) if (used.contains(str(e.getAsJsonObject(), "_id"))) out.add(e.getAsJsonObject());
        sort(out, "order");
        return out;
    }

    // ---- EPG: each channel repeats its "epg" cycle from ANCHOR_MINUTE on ----

    private static int cycleMinutes(JsonObject channel) {
        int total = 0;
        for (JsonElement t : channel.getAsJsonArray("epg")) total += t.getAsJsonObject().get("minutes").getAsInt();
        return total;
    }

    /** The EPG window that config.epg (from/to days) allows, in epoch millis. */
    long[] epgWindow(long now) {
        JsonObject epg = data.getAsJsonObject("config").getAsJsonObject("epg");
        long day = Math.floorDiv(now, 86_400_000L) * 86_400_000L;
        return new long[]{day + epg.get("from").getAsLong() * 86_400_000L, day + (epg.get("to").getAsLong() + 1) * 86_400_000L};
    }

    /** Programs of a channel that start in [from, to), or with overlap also those running across from. */
    List<JsonObject> programs(JsonObject channel, long from, long to, boolean overlap, long now) {
        List<JsonObject> out = new ArrayList<>();
        JsonArray epg = channel.getAsJsonArray("epg");
        if (epg == null || epg.size() == 0) return out;
        long[] window = epgWindow(now);
        from = Math.max(from, window[0]);
        to = Math.min(to, window[1]);
        int cycle = cycleMinutes(channel);
        long fromMin = Math.floorDiv(from, 60_000L);
        long cycleStart = ANCHOR_MINUTE + Math.floorDiv(fromMin - ANCHOR_MINUTE, cycle) * cycle;
        for (long start = cycleStart; start * 60_000L < to; ) {
            for (JsonElement t : epg) {
                int minutes = t.getAsJsonObject().get("minutes").getAsInt();
                long s = start * 60_000L, e = (start + minutes) * 60_000L;
                boolean in = overlap ? (e > from && s < to) : (s >= from && s < to);
                if (in) out.add(program(channel, t.getAsJsonObject(), start, minutes));
                start += minutes;
            }
        }
        return out;
    }

    private static JsonObject program(JsonObject channel, JsonObject t, long startMinute, int minutes) {
        String channelId = str(channel, "_id");
        return obj("_id", channelId + "-" + startMinute, "title", str(t, "title"), "description", str(t, "description"),
                "credits", str(t, "credits"), "start", date(startMinute * 60_000L), "stop", date((startMinute + minutes) * 60_000L),
                "channel", channelId, "contentType", "TV_PROGRAM", "pgRating", t.has("pgRating") ? t.get("pgRating").getAsInt() : 0);
    }

    /** The program with id "channelId-startMinute", or null when no program starts there. */
    JsonObject program(String id) {
        int dash = id.lastIndexOf('-');
        if (dash <= 0) return null;
        JsonObject channel = channels.get(id.substring(0, dash));
        long startMinute;
        try {
            startMinute = Long.parseLong(id.substring(dash + 1));
        } catch (NumberFormatException e) {
            return null;
        }
        if (channel == null || channel.getAsJsonArray("epg") == null) return null;
        int cycle = cycleMinutes(channel);
        long offset = Math.floorMod(startMinute - ANCHOR_MINUTE, cycle), at = 0;
        for (JsonElement t : channel.getAsJsonArray("epg")) {
            int minutes = t.getAsJsonObject().get("minutes").getAsInt();
            if (at == offset) return program(channel, t.getAsJsonObject(), startMinute, minutes);
            at += minutes;
        }
        return null;
    }

    static long millis(String date) {
        return Instant.from(DATE.parse(date)).toEpochMilli();
    }

    /** Parses a start/end query value: epoch millis, the app's date format or ISO-8601. */
    static long time(String v) {
        String s = v.trim();
        try {
            if (s.matches("\\d+")) return Long.parseLong(s);
            if (s.matches(".*T\\d\\d-\\d\\d-\\d\\d.*")) return millis(s);
            return Instant.parse(s).toEpochMilli();
        } catch (RuntimeException e) {
            throw new BackendStub.ApiError(400, "InvalidParameter", "cannot read time " + v);
        }
    }

    // ---- streams ----

    /** A playable HLS stream on this stand-in (GET /streams/... answers a small playlist). */
    static JsonObject stream(String base, String kind, String id, String name) {
        String url = base + "streams/" + kind + "/" + id + "/index.m3u8";
        JsonObject src = obj("src", url, "priority", 0, "protocol", "HLS", "ttl", 0);
        return obj("_id", kind + "-" + id, "name", name, "status", "ACTIVE", "screenRatio", 16f / 9f,
                "urls", array(List.of(url)), "sources", array(List.of(src)),
                "audioLanguages", array(List.of("eng")), "subtitlesLanguages", new JsonArray());
    }

    /** Fills each trailer (MediaClip) of a title with its stream URL. */
    static void fillTrailers(String base, JsonObject title) {
        JsonArray trailers = title.getAsJsonArray("trailers");
        if (trailers == null) return;
        for (JsonElement t : trailers) {
            JsonObject clip = t.getAsJsonObject();
            JsonObject s = stream(base, "trailer", str(clip, "_id"), str(clip, "name"));
            clip.addProperty("status", "ACTIVE");
            clip.add("urls", s.get("urls"));
            clip.add("sources", s.get("sources"));
        }
    }
}
