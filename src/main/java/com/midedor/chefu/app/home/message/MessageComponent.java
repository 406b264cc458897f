/*
 * Activity-scoped subcomponent whose inject method fills MessageActivity's presenter;
 * MessageActivity.initData calls it.
 */
package com.midedor.chefu.app.home.message;

import com.midedor.chefu.app.basemvp.Scop.ActivityContext;

import dagger.Subcomponent;

@ActivityContext
@Subcomponent
public interface MessageComponent {

    void inject(MessageActivity mainActivity);

}
