/*
 * Describes one Gson-parsed result: car information under the "general" key plus optional records
 * under "detail".
 */
package com.midedor.chefu.data.domain;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.immutables.value.Value;

@Value.Immutable
public abstract class Peccancy {
    @SerializedName("general")
    public abstract CarInfo info();

    /**
     * This may be null, so callers must check it before iterating.
     */
    @Nullable
    @SerializedName("detail")
    public abstract List<PeccancyRecord> records();
}
