/*
 * Per-activity graph for the car screens. The Builder requires the ApplicationComponent, and
 * initialize feeds its Repository into the presenter factories and then into the member injectors
 * of AddCarFragment and RecordFragment. No provider here is scoped, so each injection creates new
 * presenters and adapters.
 */
package com.midedor.chefu.peccancy.di;

import com.midedor.chefu.common.inject.component.ApplicationComponent;
import com.midedor.chefu.common.inject.module.ActivityModule;
import com.midedor.chefu.data.Repository;
import com.midedor.chefu.peccancy.addCar.AddCarFragment;
import com.midedor.chefu.peccancy.addCar.AddCarFragment_MembersInjector;
import com.midedor.chefu.peccancy.addCar.AddCarPresenter;
import com.midedor.chefu.peccancy.addCar.AddCarPresenter_Factory;
import com.midedor.chefu.peccancy.home.CarInfoAdapter_Factory;
import com.midedor.chefu.peccancy.home.CarInfoPresenter;
import com.midedor.chefu.peccancy.home.CarInfoPresenter_Factory;
import com.midedor.chefu.peccancy.home.PeccancyRecordPresenter_Factory;
import com.midedor.chefu.peccancy.home.RecordAdapter;
import com.midedor.chefu.peccancy.home.RecordAdapter_Factory;
import com.midedor.chefu.peccancy.home.RecordFragment;
import com.midedor.chefu.peccancy.home.RecordFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerActivityComponent implements ActivityComponent {
  // Asks the application component for the Repository on each get.
  private Provider<Repository> getRepositoryProvider;

  private Provider<AddCarPresenter> addCarPresenterProvider;

  private MembersInjector<AddCarFragment> addCarFragmentMembersInjector;

  private Provider<CarInfoPresenter> carInfoPresenterProvider;

  // Held as a raw Provider, like carInfoAdapterProvider; the class-level SuppressWarnings covers
  // the unchecked use.
  private Provider peccancyRecordPresenterProvider;

  private Provider<RecordAdapter> recordAdapterProvider;

  private Provider carInfoAdapterProvider;

  private MembersInjector<RecordFragment> recordFragmentMembersInjector;

  private DaggerActivityComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.getRepositoryProvider =
        new com_midedor_chefu_common_inject_component_ApplicationComponent_getRepository(
            builder.applicationComponent);

    // The noOp members injector leaves the presenter as its constructor made it.
    this.addCarPresenterProvider =
        AddCarPresenter_Factory.create(
            MembersInjectors.<AddCarPresenter>noOp(), getRepositoryProvider);

    this.addCarFragmentMembersInjector =
        AddCarFragment_MembersInjector.create(addCarPresenterProvider);

    this.carInfoPresenterProvider =
        CarInfoPresenter_Factory.create(
            MembersInjectors.<CarInfoPresenter>noOp(), getRepositoryProvider);

    this.peccancyRecordPresenterProvider =
        PeccancyRecordPresenter_Factory.create(
            (MembersInjector) MembersInjectors.noOp(), getRepositoryProvider);

    this.recordAdapterProvider =
        RecordAdapter_Factory.create(MembersInjectors.<RecordAdapter>noOp());

    this.carInfoAdapterProvider =
        CarInfoAdapter_Factory.create((MembersInjector) MembersInjectors.noOp());

    // RecordFragment receives two presenters and two adapters; the argument order must match
    // RecordFragment_MembersInjector.create.
    this.recordFragmentMembersInjector =
        RecordFragment_MembersInjector.create(
            carInfoPresenterProvider,
            peccancyRecordPresenterProvider,
            recordAdapterProvider,
            carInfoAdapterProvider);
  }

  @Override
  public void inject(AddCarFragment addCarFragment) {
    // Each call creates a new AddCarPresenter, because its provider is unscoped.
    addCarFragmentMembersInjector.injectMembers(addCarFragment);
  }

  @Override
  public void inject(RecordFragment recordFragment) {
    recordFragmentMembersInjector.injectMembers(recordFragment);
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Only the ApplicationComponent is required, since it supplies the Repository.
     */
    public ActivityComponent build() {
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerActivityComponent(this);
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This
     *     method is a no-op. For more, see https://google.github.io/dagger/unused-modules.
     */
    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      // The module is checked for null and then dropped, so nothing from ActivityModule reaches
      // this graph.
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }

  // Adapts the component method getRepository to the Provider interface the factories expect.
  private static class com_midedor_chefu_common_inject_component_ApplicationComponent_getRepository
      implements Provider<Repository> {
    private final ApplicationComponent applicationComponent;

    com_midedor_chefu_common_inject_component_ApplicationComponent_getRepository(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Repository get() {
      // If getRepository returns null, this throws NullPointerException with the message below.
      return Preconditions.checkNotNull(
          applicationComponent.getRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
