/*
 * Creates a new RecordAdapter on each get call and runs it through the given members injector
 * before returning it; create only wraps the constructor.
 */
package com.midedor.chefu.peccancy.home;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class RecordAdapter_Factory implements Factory<RecordAdapter> {
  private final MembersInjector<RecordAdapter> recordAdapterMembersInjector;

  /**
   * The assert checks the injector only when the JVM runs with assertions enabled.
   */
  public RecordAdapter_Factory(MembersInjector<RecordAdapter> recordAdapterMembersInjector) {  
    assert recordAdapterMembersInjector != null;
    this.recordAdapterMembersInjector = recordAdapterMembersInjector;
  }

  @Override
  public RecordAdapter get() {  
    return MembersInjectors.injectMembers(
        recordAdapterMembersInjector, new RecordAdapter());
  }

  public static Factory<RecordAdapter> create(
      MembersInjector<RecordAdapter> recordAdapterMembersInjector) {
    return new RecordAdapter_Factory(recordAdapterMembersInjector);
  }
}
