/*
 * Describes the newest package on an update channel, with read-only accessors. A caller takes the
 * info parsed from update.json and calls copyWithBaseUrl with the channel folder. It then asks the
 * copy for generateUriForDownload. The original instance is never changed, so it can be reused
 * with another base.
 */
package com.belvofen.webtv.client.api.entities.common;

import android.net.Uri;

import java.io.Serializable;

/**
 * The newest package on an OTA channel (update.json). The file name is relative to the channel's
 * package folder, which copyWithBaseUrl supplies.
 */
public class OtaInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private int versionCode;
    private String versionName;
    private String file;
    private String md5;
    private String hash;
    private String signature;
    private boolean isForced;
    private String changelog;
    /**
     * There is no setter. copyWithBaseUrl fills this, and without it the download address is the
     * bare file name.
     */
    private String baseUrl;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getFile() {
        return file;
    }

    public String md5() {
        return md5;
    }

    public String getHash() {
        return hash;
    }

    public String getSignature() {
        return signature;
    }

    public boolean isForced() {
        return isForced;
    }

    public String getChangelog() {
        return changelog;
    }

    /**
     * A copy whose file is looked up under the given URL.
     */
    public OtaInfo copyWithBaseUrl(String baseUrl) {
        // Fields are copied one by one, so a new field must be added here or copies lose it.
        OtaInfo copy = new OtaInfo();
        copy.versionCode = versionCode;
        copy.versionName = versionName;
        copy.file = file;
        copy.md5 = md5;
        copy.hash = hash;
        copy.signature = signature;
        copy.isForced = isForced;
        copy.changelog = changelog;
        copy.baseUrl = baseUrl;
        return copy;
    }

    /**
     * The package's address, or null without a file name.
     */
    public Uri generateUriForDownload() {
        // A blank name such as "  " also counts as missing.
        if (file == null || file.trim().isEmpty()) return null;
        // A null base is treated as empty, so the file name is used on its own.
        String base = baseUrl == null ? "" : baseUrl;
        // Exactly one slash joins base and file. Base "pkgs" with file "app.apk" gives
        // "pkgs/app.apk", and so does base "pkgs/".
        return Uri.parse(base.endsWith("/") || base.isEmpty() ? base + file : base + "/" + file);
    }
}
