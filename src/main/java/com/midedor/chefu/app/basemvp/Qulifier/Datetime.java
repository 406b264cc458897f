package com.midedor.chefu.app.basemvp.Qulifier;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * //用来标记参数
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface Datetime {
}
