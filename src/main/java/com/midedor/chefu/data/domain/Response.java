/*
 * Wraps a server reply: a status code, version, message and an optional payload, with flags
 * derived from the code.
 */
package com.midedor.chefu.data.domain;

import android.support.annotation.Nullable;

import org.immutables.value.Value;

@Value.Immutable
public abstract class Response<Data> {
    public abstract int ret();

    public abstract float ver();

    public abstract String message();

    @Nullable
    public abstract Data data();

    /**
     * ImmutableResponse computes this once in its constructor and includes it in equals and
     * hashCode; for example, a ret of 1 gives true.
     */
    @Value.Derived
    public boolean isSuccess() {
        return ret() == 1;
    }

    @Value.Derived
    public boolean isTokenFail() {
        return ret() == 3;
    }
}
