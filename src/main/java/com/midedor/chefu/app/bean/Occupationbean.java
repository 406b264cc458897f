/*
 * Declares an empty class with no fields or methods.
 */
package com.midedor.chefu.app.bean;

public class Occupationbean {
}
