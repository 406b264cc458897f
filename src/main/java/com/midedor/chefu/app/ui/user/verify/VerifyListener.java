/*
 * Implemented by VerifyActivity, which swaps fragments on verification success or failure.
 */
package com.midedor.chefu.app.ui.user.verify;

interface VerifyListener {

    void onSuccess();

    void onFail();
}
