/*
 * Immutable release description with four string attributes, exchanged as JSON under the keys
 * versionid, version, versionName and url.
 */
package com.midedor.chefu.data.domain;

import com.google.gson.annotations.SerializedName;

import org.immutables.value.Value;

@Value.Immutable
public abstract class AppVersion {

    @SerializedName("versionid")
    public abstract String versionCode();

    @SerializedName("version")
    public abstract String version();

    @SerializedName("versionName")
    public abstract String name();

    @SerializedName("url")
    public abstract String url();
}
