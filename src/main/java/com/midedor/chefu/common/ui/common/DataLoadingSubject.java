/*
 * Lets observers register for loading start and finish notifications, and lets callers ask whether
 * a load is running.
 */
package com.midedor.chefu.common.ui.common;

/**
 * 观察者接口，在mvp中处理数据绑定及更新
 */

public interface DataLoadingSubject {

  boolean isDataLoading();

  void registerCallback(DataLoadingCallbacks dataLoadingCallback);

  void unregisterCallback(DataLoadingCallbacks dataLoadingCallback);

  interface DataLoadingCallbacks {
    void dataStartedLoading();

    void dataFinishedLoading();
  }
}
