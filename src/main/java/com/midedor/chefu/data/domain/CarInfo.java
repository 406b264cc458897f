package com.midedor.chefu.data.domain;

import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.immutables.value.Value;

/**
 * 车辆基本信息
 */
@Value.Immutable
public abstract class CarInfo implements Parcelable {

    @SerializedName("id")
    public abstract String id();

    /** 车牌号 */
    @SerializedName("plateNo")
    public abstract String number();

    @SerializedName("owner")
    public abstract String owner();

    /** 未处理 */
    @SerializedName("untreated")
    public abstract int untreated();

    /** 罚款 */
    @SerializedName("fines")
    public abstract int fine();

    /** 扣分 */
    @SerializedName("scores")
    public abstract int score();

    /**
     * Equality uses only id, so two records for the same vehicle with different counts compare
     * equal.
     */
    @Override
    public boolean equals(Object another) {
        // Only ImmutableCarInfo instances can match, so another CarInfo subclass with the same id
        // is never equal; hashCode follows the same id-only rule.
        return this == another || another instanceof ImmutableCarInfo && id().equals(((ImmutableCarInfo) another).id());
    }

    @Override
    public int hashCode() {
        return id().hashCode();
    }
}
