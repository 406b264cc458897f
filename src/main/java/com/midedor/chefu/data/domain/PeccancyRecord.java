/*
 * Holds one record as read from JSON; Immutables generates ImmutablePeccancyRecord, whose builder
 * requires all seven fields and writes them to a Parcel in declaration order.
 */
package com.midedor.chefu.data.domain;

import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.immutables.value.Value;

@Value.Immutable
public abstract class PeccancyRecord implements Parcelable {

    @SerializedName("xh")
    public abstract String imageId();

    @SerializedName("time")
    public abstract String time();

    @SerializedName("title")
    public abstract String title();

    @SerializedName("detail")
    public abstract String detail();

    /**
     * Mapped from the JSON key "cjbj"; an absent value leaves the builder's bit unset, so build()
     * throws.
     */
    @SerializedName("cjbj")
    public abstract int untreated();

    @SerializedName("fine")
    public abstract int fine();

    @SerializedName("score")
    public abstract int score();
}
