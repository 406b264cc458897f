/*
 * Callbacks for the cache screen: the formatted total cache size, and notice that clearing
 * finished.
 */
package com.midedor.chefu.app.ui.setting.home;

import com.midedor.chefu.common.base.MvpView;

public interface CacheView extends MvpView {

    void onSize(String size);

    void onClean();
}
