/*
 * Immutable two-string value (card number and real name), exchanged as JSON under the keys cardNo
 * and realName.
 */
package com.midedor.chefu.data.domain;

import com.google.gson.annotations.SerializedName;

import org.immutables.value.Value;

@Value.Immutable
public abstract class Certification {

    @SerializedName("cardNo")
    public abstract String cardNo();

    @SerializedName("realName")
    public abstract String name();
}
