/*
 * Creates a new CarInfoAdapter on each get call and runs it through the given members injector
 * before returning it; create only wraps the constructor.
 */
package com.midedor.chefu.peccancy.home;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class CarInfoAdapter_Factory implements Factory<CarInfoAdapter> {
  private final MembersInjector<CarInfoAdapter> carInfoAdapterMembersInjector;

  /**
   * The assert checks the injector only when the JVM runs with assertions enabled.
   */
  public CarInfoAdapter_Factory(MembersInjector<CarInfoAdapter> carInfoAdapterMembersInjector) {  
    assert carInfoAdapterMembersInjector != null;
    this.carInfoAdapterMembersInjector = carInfoAdapterMembersInjector;
  }

  @Override
  public CarInfoAdapter get() {  
    return MembersInjectors.injectMembers(
        carInfoAdapterMembersInjector, new CarInfoAdapter());
  }

  public static Factory<CarInfoAdapter> create(
      MembersInjector<CarInfoAdapter> carInfoAdapterMembersInjector) {
    return new CarInfoAdapter_Factory(carInfoAdapterMembersInjector);
  }
}
