/*
 * Declares the activity-scoped injection graph, which takes shared objects from
 * ApplicationComponent and activity objects from ActivityModule. Each inject method fills the
 * @Inject presenter fields of one fragment type; DaggerActivityComponent implements this
 * interface.
 */
package com.midedor.chefu.app.inject.component;

import com.midedor.chefu.app.ui.setting.account.home.AccountFragment;
import com.midedor.chefu.app.ui.setting.account.setpasswd.SetOilCardPasswdFragment;
import com.midedor.chefu.app.ui.setting.account.updatePassworld.ResetPasswdFragment;
import com.midedor.chefu.app.ui.setting.home.SettingFragment;
import com.midedor.chefu.app.ui.user.verify.VerifyFragment;
import com.midedor.chefu.app.ui.user.verify.VerifyInfoFragment;
import com.midedor.chefu.common.inject.ScopeActivity;
import com.midedor.chefu.common.inject.component.ApplicationComponent;
import com.midedor.chefu.common.inject.module.ActivityModule;

import dagger.Component;

//Activity范围的Component，表示当前Activity使用的Component的作用范围
@ScopeActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {

    //Fragment 每个添加@Inject注释的Fragment都需要写一个方法
    void inject(AccountFragment fragment);
    void inject(SetOilCardPasswdFragment fragment);
    void inject(ResetPasswdFragment fragment);
    void inject(VerifyInfoFragment fragment);
    void inject(VerifyFragment fragment);
    /**
     * SettingFragment receives five presenters at once, the largest set in this component.
     */
    void inject(SettingFragment fragment);

}
