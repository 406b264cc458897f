package com.midedor.chefu.data.local;

import android.content.Context;

import javax.inject.Inject;

/**
 * Local data source of the Repository, injected beside the remote Api. Nothing is stored locally
 * yet: the Repository's methods all go to the Api, so this only keeps the application context.
 * Built by Database_Factory (no members to inject, not scoped: DaggerApplicationComponent makes
 * one per Repository, and the Repository is a singleton).
 */
public class Database {

    final Context mContext;

    @Inject
    public Database(Context context) {
        mContext = context;
    }
}
