package com.midedor.chefu.app.basemvp.Scop;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * 生命周期是Activity
 * acitivity 销毁 对象就会被销毁
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ActivityContext {
}
