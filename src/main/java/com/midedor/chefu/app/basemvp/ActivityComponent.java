package com.midedor.chefu.app.basemvp;

import com.midedor.chefu.app.home.HomeComponent;
import com.midedor.chefu.app.home.enterprise_oil.EnterpriseComponent;
import com.midedor.chefu.app.home.game.GameComponent;
import com.midedor.chefu.app.home.message.MessageComponent;
import com.midedor.chefu.app.manager.ManagerComponent;
import com.midedor.chefu.app.mine.over.MineComponent;

import javax.inject.Singleton;

import dagger.Component;

/**
 * Component of the MVP screens: the view of the screen that builds it and the shared ServiceApi,
 * handed to each feature's subcomponent.
 */
@Singleton
@Component(modules = {ActivityModule.class, NetModule.class})
public interface ActivityComponent {

    EnterpriseComponent enterpriseComponent();

    GameComponent gameComponent();

    MessageComponent messageComponent();

    HomeComponent homeComponent();

    ManagerComponent managerComponent();

    MineComponent mineComponent();
}
