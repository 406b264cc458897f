/*
 * Dagger subcomponent, scoped to ActivityContext, that fills HomeFragment's injected fields.
 */
package com.midedor.chefu.app.home;

import com.midedor.chefu.app.basemvp.Scop.ActivityContext;

import dagger.Subcomponent;

@ActivityContext
@Subcomponent
public interface HomeComponent {

    void inject(HomeFragment fragment);
}
