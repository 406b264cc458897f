/*
 * View side of the presenter pair; receives error messages to display.
 */
package com.midedor.chefu.common.base;

public interface MvpView {
    void onError(String error);

}
