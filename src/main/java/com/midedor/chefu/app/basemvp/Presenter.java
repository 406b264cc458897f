/*
 * Abstract base for presenters that receive an optional data string.
 */
package com.midedor.chefu.app.basemvp;

import android.support.annotation.Nullable;

/**
 *
 * @description Presenter基类.
 *
 */
public abstract class  Presenter {

    public abstract void upData(@Nullable String data);


}
