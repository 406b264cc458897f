/*
 * Reads and changes whether push notifications are on for the current user, keyed by the phone
 * number stored under "phoneNum". The on/off flag for each phone lives in the private
 * SharedPreferences file NAME and defaults to true when nothing is stored. switchPush drives the
 * cloud push service and writes the preference only after every service call succeeds. Each path
 * emits the resulting push state, whether the change worked or not, and the subscriber maps that
 * state to onPushOn or onPushOff. Errors are only logged with Timber.
 */
package com.midedor.chefu.app.ui.setting.home;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.midedor.chefu.app.tools.SPTools;
import com.midedor.chefu.common.base.BasePresenter;
import com.midedor.chefu.common.util.SchedulersCompat;

import javax.inject.Inject;

import rx.Emitter;
import rx.Observable;

import timber.log.Timber;

public class PushPresenter extends BasePresenter<PushView> {

    final Context mContext;
    /**
     * Name of the preference file that holds every phone's push flag, each under its phone number
     * as the key.
     */
    final String NAME = "push";

    @Inject
    public PushPresenter(Context context) {
        this.mContext = context;
    }

    void loadPush() {
        addSubscription(
                Observable.<Boolean>create(emitter -> {
                    String phone = (String) SPTools.get(mContext, "phoneNum", "");
                    // With no stored flag for this phone, push reads as on.
                    boolean flag = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE).getBoolean(phone, true);
                    emitter.onNext(flag);
                    emitter.onCompleted();
                }, Emitter.BackpressureMode.DROP)
                        .compose(SchedulersCompat.applyExecutorSchedulers())
                        .subscribe(r -> {
                                    if (r) {
                                        mView.onPushOn();
                                    } else {
                                        mView.onPushOff();
                                    }
                                },
                                Timber::e
                        )
        );

    }

    void switchPush(boolean turnOn) {
        addSubscription(
                Observable.<Boolean>create(emitter -> {
                    // The work here is callback-based: the emitter completes inside the SDK
                    // callbacks, not when this lambda returns.
                    CloudPushService pushService = PushServiceFactory.getCloudPushService();
                    String phone = (String) SPTools.get(mContext, "phoneNum", "");
                    SharedPreferences sp = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);

                    // Turning on takes one bind step, while turning off takes two steps, each
                    // needing its callback to succeed.
                    if (turnOn) {
                        pushService.closeDoNotDisturbMode();
                        pushService.bindAccount(phone, new CommonCallback() {
                            @Override
                            public void onSuccess(String s) {
                                // The stored flag becomes true only after the account bind
                                // succeeds.
                                sp.edit().putBoolean(phone, true).apply();
                                emitter.onNext(true);
                                emitter.onCompleted();
                            }

                            @Override
                            public void onFailed(String s, String s2) {
                                // A failed bind emits false so the view shows push as off, and the
                                // stored flag is left unchanged.
                                emitter.onNext(false);
                                emitter.onCompleted();
                            }
                        });

                    } else {
                        // The unbind runs only inside this success callback, so if setting
                        // do-not-disturb fails, the account stays bound.
                        pushService.setDoNotDisturb(0, 0, 23, 59, new CommonCallback() {
                            @Override
                            public void onSuccess(String s) {
                                pushService.unbindAccount(new CommonCallback() {
                                    @Override
                                    public void onSuccess(String s) {
                                        // The flag is stored as false only after both
                                        // do-not-disturb and unbind have succeeded.
                                        sp.edit().putBoolean(phone, false).apply();
                                        emitter.onNext(false);
                                        emitter.onCompleted();
                                    }

                                    @Override
                                    public void onFailed(String s, String s2) {
                                        // If unbind fails, push is still treated as on, even
                                        // though do-not-disturb was already set.
                                        emitter.onNext(true);
                                        emitter.onCompleted();
                                    }
                                });
                            }

                            @Override
                            public void onFailed(String s, String s2) {
                                // If do-not-disturb fails, nothing changed, so the state reported
                                // is on.
                                emitter.onNext(true);
                                emitter.onCompleted();
                            }
                        });

                    }
                }, Emitter.BackpressureMode.DROP)
                        .compose(SchedulersCompat.applyExecutorSchedulers())
                        .subscribe(r -> {
                                    // The emitted value is the resulting state rather than a
                                    // success flag, so true always means the switch should show
                                    // on.
                                    if (r) {
                                        mView.onPushOn();
                                    } else {
                                        mView.onPushOff();
                                    }
                                },
                                Timber::e
                        )
        );
    }
}
