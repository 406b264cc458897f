/*
 * Singleton dependency graph built from the application and network modules, exposing the
 * application Context and the shared Repository as entry points for callers.
 */
package com.midedor.chefu.common.inject.component;

import android.content.Context;

import com.midedor.chefu.common.inject.module.ApplicationModule;
import com.midedor.chefu.data.NetModule;
import com.midedor.chefu.data.Repository;

import dagger.Component;

import javax.inject.Singleton;

/*声明一个依赖关系图用 @Component
 * */
@Singleton //所有修饰的类只能存活一个
@Component(modules = {ApplicationModule.class, NetModule.class})
public interface ApplicationComponent {

    Context getContext();

    Repository getRepository();
}
