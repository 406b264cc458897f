package com.midedor.chefu.app.basemvp;

import dagger.Module;
import dagger.Provides;

/**
 * Provides the screen (activity or fragment) that builds the component, as the IBaseView its
 * presenters report to.
 */
@Module
public class ActivityModule {
    private final IBaseView iBaseView;

    public ActivityModule(IBaseView iBaseView) {
        this.iBaseView = iBaseView;
    }

    @Provides
    IBaseView provideActivity() {
        return iBaseView;
    }
}
