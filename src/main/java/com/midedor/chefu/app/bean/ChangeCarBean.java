/*
 * Empty class that declares nothing and has only the implicit constructor.
 */
package com.midedor.chefu.app.bean;

public class ChangeCarBean {
}
