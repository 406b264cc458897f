/*
 * Implements ActivityComponent by wiring one provider or members injector per dependency, once, at
 * construction, from a built ApplicationComponent and ActivityModule. Repository and Context come
 * from ApplicationComponent through two nested adapter providers, the Activity comes from
 * ActivityModule and is cached, and each presenter factory draws on those. Each inject method only
 * passes the fragment to its prepared members injector, which asks its presenter providers for
 * instances. The Builder must receive both dependencies before build, and initialize must assign
 * each provider before the injectors that use it.
 */
package com.midedor.chefu.app.inject.component;

import android.app.Activity;
import android.content.Context;

import com.midedor.chefu.app.ui.setting.account.home.AccountFragment;
import com.midedor.chefu.app.ui.setting.account.home.AccountFragment_MembersInjector;
import com.midedor.chefu.app.ui.setting.account.home.AccountPresenter;
import com.midedor.chefu.app.ui.setting.account.home.AccountPresenter_Factory;
import com.midedor.chefu.app.ui.setting.account.setpasswd.SetOilCardPasswdFragment;
import com.midedor.chefu.app.ui.setting.account.setpasswd.SetOilCardPasswdFragment_MembersInjector;
import com.midedor.chefu.app.ui.setting.account.setpasswd.SetPasswdPresenter;
import com.midedor.chefu.app.ui.setting.account.setpasswd.SetPasswdPresenter_Factory;
import com.midedor.chefu.app.ui.setting.account.updatePassworld.ResetPasswdFragment;
import com.midedor.chefu.app.ui.setting.account.updatePassworld.ResetPasswdFragment_MembersInjector;
import com.midedor.chefu.app.ui.setting.account.updatePassworld.ResetPasswdPresenter;
import com.midedor.chefu.app.ui.setting.account.updatePassworld.ResetPasswdPresenter_Factory;
import com.midedor.chefu.app.ui.setting.home.CachePresenter;
import com.midedor.chefu.app.ui.setting.home.CachePresenter_Factory;
import com.midedor.chefu.app.ui.setting.home.LogoutPresenter;
import com.midedor.chefu.app.ui.setting.home.LogoutPresenter_Factory;
import com.midedor.chefu.app.ui.setting.home.OilPasswdPresenter;
import com.midedor.chefu.app.ui.setting.home.OilPasswdPresenter_Factory;
import com.midedor.chefu.app.ui.setting.home.PushPresenter;
import com.midedor.chefu.app.ui.setting.home.PushPresenter_Factory;
import com.midedor.chefu.app.ui.setting.home.SettingFragment;
import com.midedor.chefu.app.ui.setting.home.SettingFragment_MembersInjector;
import com.midedor.chefu.app.ui.setting.home.UpdatePresenter;
import com.midedor.chefu.app.ui.setting.home.UpdatePresenter_Factory;
import com.midedor.chefu.app.ui.user.verify.VerifyFragment;
import com.midedor.chefu.app.ui.user.verify.VerifyFragment_MembersInjector;
import com.midedor.chefu.app.ui.user.verify.VerifyInfoFragment;
import com.midedor.chefu.app.ui.user.verify.VerifyInfoFragment_MembersInjector;
import com.midedor.chefu.app.ui.user.verify.VerifyInfoPresenter;
import com.midedor.chefu.app.ui.user.verify.VerifyInfoPresenter_Factory;
import com.midedor.chefu.app.ui.user.verify.VerifyPresenter;
import com.midedor.chefu.app.ui.user.verify.VerifyPresenter_Factory;
import com.midedor.chefu.common.inject.component.ApplicationComponent;
import com.midedor.chefu.common.inject.module.ActivityModule;
import com.midedor.chefu.common.inject.module.ActivityModule_ProvideActivityFactory;
import com.midedor.chefu.data.Repository;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Reads the repository from ApplicationComponent on each get; every presenter factory here takes
   * it except the cache and push ones.
   */
  private Provider<Repository> getRepositoryProvider;

  private MembersInjector<AccountFragment> accountFragmentMembersInjector;

  private Provider<AccountPresenter> accountPresenterProvider;

  private MembersInjector<SetOilCardPasswdFragment> setOilCardPasswdFragmentMembersInjector;

  private Provider<SetPasswdPresenter> setPasswdPresenterProvider;

  private MembersInjector<ResetPasswdFragment> resetPasswdFragmentMembersInjector;

  private Provider<ResetPasswdPresenter> resetPasswdPresenterProvider;

  private MembersInjector<VerifyInfoFragment> verifyInfoFragmentMembersInjector;

  private Provider<VerifyInfoPresenter> verifyInfoPresenterProvider;

  private MembersInjector<VerifyFragment> verifyFragmentMembersInjector;

  private Provider<VerifyPresenter> verifyPresenterProvider;

  private MembersInjector<SettingFragment> settingFragmentMembersInjector;

  /**
   * Feeds only the cache and push presenters.
   */
  private Provider<Context> getContextProvider;

  private Provider<CachePresenter> cachePresenterProvider;

  private Provider<OilPasswdPresenter> oilPasswdPresenterProvider;

  private Provider<PushPresenter> pushPresenterProvider;

  /**
   * Wrapped in DoubleCheck, so every request within this component returns the same Activity
   * instance.
   */
  private Provider<Activity> provideActivityProvider;

  private Provider<LogoutPresenter> logoutPresenterProvider;

  private Provider<UpdatePresenter> updatePresenterProvider;

  /**
   * Reached only through build, after it has checked that both builder fields are set.
   */
  private DaggerActivityComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  
    // The repository provider comes first because most presenter factories below take it as an
    // argument.
    this.getRepositoryProvider =
        new com_midedor_chefu_common_inject_component_ApplicationComponent_getRepository(
            builder.applicationComponent);

    // MembersInjectors.noOp means the presenter receives nothing beyond its constructor arguments;
    // this provider is not wrapped in DoubleCheck, so nothing here caches its result.
    this.accountPresenterProvider =
        AccountPresenter_Factory.create(MembersInjectors.<AccountPresenter>noOp(), getRepositoryProvider);

    // Must follow accountPresenterProvider; swapping the two would pass a null provider to create.
    this.accountFragmentMembersInjector =
        AccountFragment_MembersInjector.create(accountPresenterProvider);

    this.setPasswdPresenterProvider =
        SetPasswdPresenter_Factory.create(MembersInjectors.<SetPasswdPresenter>noOp(), getRepositoryProvider);

    this.setOilCardPasswdFragmentMembersInjector =
        SetOilCardPasswdFragment_MembersInjector.create(setPasswdPresenterProvider);

    this.resetPasswdPresenterProvider =
        ResetPasswdPresenter_Factory.create(
            MembersInjectors.<ResetPasswdPresenter>noOp(), getRepositoryProvider);

    this.resetPasswdFragmentMembersInjector =
        ResetPasswdFragment_MembersInjector.create(resetPasswdPresenterProvider);

    this.verifyInfoPresenterProvider =
        VerifyInfoPresenter_Factory.create(MembersInjectors.<VerifyInfoPresenter>noOp(), getRepositoryProvider);

    this.verifyInfoFragmentMembersInjector =
        VerifyInfoFragment_MembersInjector.create(verifyInfoPresenterProvider);

    this.verifyPresenterProvider =
        VerifyPresenter_Factory.create(MembersInjectors.<VerifyPresenter>noOp(), getRepositoryProvider);

    this.verifyFragmentMembersInjector = VerifyFragment_MembersInjector.create(verifyPresenterProvider);

    // Assigned before the cache and push presenter factories that read it.
    this.getContextProvider =
        new com_midedor_chefu_common_inject_component_ApplicationComponent_getContext(
            builder.applicationComponent);

    this.cachePresenterProvider =
        CachePresenter_Factory.create(MembersInjectors.<CachePresenter>noOp(), getContextProvider);

    this.oilPasswdPresenterProvider =
        OilPasswdPresenter_Factory.create(MembersInjectors.<OilPasswdPresenter>noOp(), getRepositoryProvider);

    this.pushPresenterProvider =
        PushPresenter_Factory.create(MembersInjectors.<PushPresenter>noOp(), getContextProvider);

    // The factory reads from the module the builder holds; DoubleCheck makes its first result the
    // only one for this component.
    this.provideActivityProvider =
        DoubleCheck.provider(
            ActivityModule_ProvideActivityFactory.create(builder.activityModule));

    // The only presenter here that also needs the Activity, so it must come after
    // provideActivityProvider.
    this.logoutPresenterProvider =
        LogoutPresenter_Factory.create(
            MembersInjectors.<LogoutPresenter>noOp(), getRepositoryProvider, provideActivityProvider);

    this.updatePresenterProvider =
        UpdatePresenter_Factory.create(MembersInjectors.<UpdatePresenter>noOp(), getRepositoryProvider);

    // Takes the five settings presenter providers, which are all built above, so this assignment
    // comes last.
    this.settingFragmentMembersInjector =
        SettingFragment_MembersInjector.create(
            cachePresenterProvider,
            oilPasswdPresenterProvider,
            pushPresenterProvider,
            logoutPresenterProvider,
            updatePresenterProvider);
  }

  @Override
  public void inject(AccountFragment accountFragment) {  
    // Passes the fragment to the prepared injector; presenters are fetched from their providers at
    // this point, not at construction.
    accountFragmentMembersInjector.injectMembers(accountFragment);
  }

  @Override
  public void inject(SetOilCardPasswdFragment fragment) {  
    setOilCardPasswdFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ResetPasswdFragment fragment) {  
    resetPasswdFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(VerifyInfoFragment fragment) {  
    verifyInfoFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(VerifyFragment fragment) {  
    verifyFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(SettingFragment fragment) {  
    settingFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private ApplicationComponent applicationComponent;

    private Builder() {  }

    public ActivityComponent build() {  
      // Each check throws IllegalStateException naming the missing class, so a partly configured
      // builder never produces a component.
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerActivityComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {  
      // checkNotNull throws NullPointerException on null, so the checks in build catch only a
      // setter that was never called.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {  
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }

  /**
   * Adapts ApplicationComponent.getContext to a Provider and calls it again on every get.
   */
  private static class com_midedor_chefu_common_inject_component_ApplicationComponent_getContext implements Provider<Context> {
    private final ApplicationComponent applicationComponent;

    com_midedor_chefu_common_inject_component_ApplicationComponent_getContext(ApplicationComponent applicationComponent) {  
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Context get() {  
      // A null from getContext throws NullPointerException with this message instead of reaching a
      // presenter.
      return Preconditions.checkNotNull(
          applicationComponent.getContext(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter for getRepository: it queries again on each get and applies the same null check.
   */
  private static class com_midedor_chefu_common_inject_component_ApplicationComponent_getRepository implements Provider<Repository> {
    private final ApplicationComponent applicationComponent;

    com_midedor_chefu_common_inject_component_ApplicationComponent_getRepository(ApplicationComponent applicationComponent) {  
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Repository get() {  
      return Preconditions.checkNotNull(
          applicationComponent.getRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
