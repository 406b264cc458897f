package com.midedor.chefu.common.inject;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * 此注释将根据其使用方式，来为其用途的类注入不同的范围
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ScopeActivity {
}
