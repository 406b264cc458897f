package com.midedor.chefu.data;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * 限定符：标识注入的保存的 token
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface Token {
}
