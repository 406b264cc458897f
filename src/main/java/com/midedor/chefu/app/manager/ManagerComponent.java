/*
 * Dagger subcomponent, scoped by ActivityContext, whose only job is injecting a ManagerFragment.
 */
package com.midedor.chefu.app.manager;

import com.midedor.chefu.app.basemvp.Scop.ActivityContext;

import dagger.Subcomponent;

@ActivityContext
@Subcomponent
public interface ManagerComponent {

    void inject(ManagerFragment fragment);
}
