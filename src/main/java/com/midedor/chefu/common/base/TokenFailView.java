/*
 * Implemented by views notified through onTokenFail; BaseTokenFragment responds with a login
 * dialog.
 */
package com.midedor.chefu.common.base;

public interface TokenFailView {
    void onTokenFail();
}
