/*
 * Dagger subcomponent, scoped by ActivityContext, that injects both ReturnMoneyActivity and
 * MineFragment.
 */
package com.midedor.chefu.app.mine.over;

import com.midedor.chefu.app.basemvp.Scop.ActivityContext;
import com.midedor.chefu.app.ui.fragment.MineFragment;

import dagger.Subcomponent;

@ActivityContext
@Subcomponent
public interface MineComponent {

    void inject(ReturnMoneyActivity activity);
    void inject(MineFragment fragment);
}
