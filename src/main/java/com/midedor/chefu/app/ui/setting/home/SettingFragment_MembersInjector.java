/*
 * Fills the five presenter fields of a SettingFragment from Dagger providers. The constructor, or
 * create, stores one Provider per field. injectMembers then calls get() on each provider in a
 * fixed order and assigns the results. Each injection asks the providers afresh, so whether
 * fragments share presenters depends on how those providers are scoped. The static inject methods
 * each set a single field from a given provider, without needing an instance of this class.
 */
package com.midedor.chefu.app.ui.setting.home;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingFragment_MembersInjector
    implements MembersInjector<SettingFragment> {
  private final Provider<CachePresenter> mCachePresenterProvider;
  private final Provider<OilPasswdPresenter> mPasswdPresenterProvider;
  private final Provider<PushPresenter> mPushPresenterProvider;
  private final Provider<LogoutPresenter> mLogoutPresenterProvider;
  private final Provider<UpdatePresenter> mUpdatePresenterProvider;

  public SettingFragment_MembersInjector(
      Provider<CachePresenter> mCachePresenterProvider,
      Provider<OilPasswdPresenter> mPasswdPresenterProvider,
      Provider<PushPresenter> mPushPresenterProvider,
      Provider<LogoutPresenter> mLogoutPresenterProvider,
      Provider<UpdatePresenter> mUpdatePresenterProvider) { 
    // These asserts run only when the JVM has assertions enabled. Otherwise a null provider is
    // stored and fails later with a NullPointerException on get().
    assert mCachePresenterProvider != null;
    this.mCachePresenterProvider = mCachePresenterProvider;
    assert mPasswdPresenterProvider != null;
    this.mPasswdPresenterProvider = mPasswdPresenterProvider;
    assert mPushPresenterProvider != null;
    this.mPushPresenterProvider = mPushPresenterProvider;
    assert mLogoutPresenterProvider != null;
    this.mLogoutPresenterProvider = mLogoutPresenterProvider;
    assert mUpdatePresenterProvider != null;
    this.mUpdatePresenterProvider = mUpdatePresenterProvider;
  }

  public static MembersInjector<SettingFragment> create(
      Provider<CachePresenter> mCachePresenterProvider,
      Provider<OilPasswdPresenter> mPasswdPresenterProvider,
      Provider<PushPresenter> mPushPresenterProvider,
      Provider<LogoutPresenter> mLogoutPresenterProvider,
      Provider<UpdatePresenter> mUpdatePresenterProvider) {
    return new SettingFragment_MembersInjector(
        mCachePresenterProvider,
        mPasswdPresenterProvider,
        mPushPresenterProvider,
        mLogoutPresenterProvider,
        mUpdatePresenterProvider);  
  }

  @Override
  public void injectMembers(SettingFragment instance) {
    // The null check comes before any provider is called, so a bad call creates no presenters.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } 
    // The fields are written directly, so they must not be private. If a provider throws, the
    // fields before it are already set and the ones after it stay untouched.
    instance.mCachePresenter = mCachePresenterProvider.get();
    instance.mPasswdPresenter = mPasswdPresenterProvider.get();
    instance.mPushPresenter = mPushPresenterProvider.get();
    instance.mLogoutPresenter = mLogoutPresenterProvider.get();
    instance.mUpdatePresenter = mUpdatePresenterProvider.get();
  }

  /**
   * Unlike injectMembers, this method has no null check, so a null instance surfaces as a plain
   * NullPointerException without the descriptive message. It also leaves the other four fields
   * unchanged.
   */
  public static void injectMCachePresenter(
      SettingFragment instance, Provider<CachePresenter> mCachePresenterProvider) {
    instance.mCachePresenter = mCachePresenterProvider.get();
  }

  public static void injectMPasswdPresenter(
      SettingFragment instance, Provider<OilPasswdPresenter> mPasswdPresenterProvider) {
    instance.mPasswdPresenter = mPasswdPresenterProvider.get();
  }

  public static void injectMPushPresenter(
      SettingFragment instance, Provider<PushPresenter> mPushPresenterProvider) {
    instance.mPushPresenter = mPushPresenterProvider.get();
  }

  public static void injectMLogoutPresenter(
      SettingFragment instance, Provider<LogoutPresenter> mLogoutPresenterProvider) {
    instance.mLogoutPresenter = mLogoutPresenterProvider.get();
  }

  public static void injectMUpdatePresenter(
      SettingFragment instance, Provider<UpdatePresenter> mUpdatePresenterProvider) {
    instance.mUpdatePresenter = mUpdatePresenterProvider.get();
  }
}
