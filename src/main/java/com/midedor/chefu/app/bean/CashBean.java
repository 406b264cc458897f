/*
 * Empty class with no fields or methods, only the implicit default constructor.
 */
package com.midedor.chefu.app.bean;

public class CashBean {
}
