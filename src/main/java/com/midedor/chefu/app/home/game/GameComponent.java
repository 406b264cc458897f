/*
 * A Dagger subcomponent that fills the @Inject fields of the three game screens, with one inject
 * method per activity type. Callers get it from the activity component before using any injected
 * field, as SignActivity does in initData.
 */
package com.midedor.chefu.app.home.game;

import com.midedor.chefu.app.basemvp.Scop.ActivityContext;
import com.midedor.chefu.app.home.game.detail.MyPrizeDetailActivity;
import com.midedor.chefu.app.home.game.prizes.MyPrizesActivity;

import dagger.Subcomponent;

@ActivityContext
@Subcomponent
public interface GameComponent {
    /**
     * 注入我的抽奖列表界面
     *
     * @param activity myPrizesActivity
     */
    void inject(MyPrizesActivity activity);

    /**
     * 注入签到界面
     *
     * @param signActivity
     */
    void inject(SignActivity signActivity);

    /**
     * 注入中奖详情界面
     *
     * @param myPrizesActivity
     */

    void inject(MyPrizeDetailActivity myPrizesActivity);
}
