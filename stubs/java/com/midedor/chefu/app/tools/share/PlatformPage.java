/*
 * Stand-in for the one-key-share platform page of ShareSDK (its sources were not in the first
 * commit), written from the app's calls (PlatformPagePort/Land): a dialog with a grid of the share
 * platforms. The orientation a subclass requests holds the activity while the page is open.
 */
package com.midedor.chefu.app.tools.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.Gravity;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;

import java.util.ArrayList;

public abstract class PlatformPage {
    private final OnekeyShareThemeImpl impl;
    private Context context;
    private ArrayList<Object> platformList;
    private int requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

    public PlatformPage(OnekeyShareThemeImpl shareThemeImpl) {
        this.impl = shareThemeImpl;
    }

    void show(Context context, ArrayList<Object> platformList) {
        this.context = context;
        this.platformList = platformList;
        onCreate();
    }

    Context getContext() {
        return context;
    }

    public void onCreate() {
        final Activity activity = context instanceof Activity ? (Activity) context : null;
        final int previousOrientation = activity == null ? 0 : activity.getRequestedOrientation();
        if (activity != null && requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            activity.setRequestedOrientation(requestedOrientation);
        }
        final PlatformPageAdapter adapter = newAdapter(platformList);
        GridView grid = new GridView(context);
        grid.setNumColumns(adapter.getNumColumns());
        grid.setAdapter(adapter);
        LinearLayout page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(context);
        title.setText("分享到");
        title.setGravity(Gravity.CENTER);
        title.setTextColor(0xFF333333);
        title.setTextSize(17);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        title.setPadding(padding, padding, padding, 0);
        page.addView(title);
        page.addView(grid);
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(page);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                Object item = adapter.getItem(position);
                if (item instanceof Platform) {
                    impl.share((Platform) item);
                } else if (((CustomerLogo) item).listener != null) {
                    ((CustomerLogo) item).listener.onClick(view);
                }
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (activity != null && requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
                    activity.setRequestedOrientation(previousOrientation);
                }
            }
        });
        dialog.show();
    }

    protected void requestPortraitOrientation() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    protected void requestLandscapeOrientation() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    }

    protected abstract PlatformPageAdapter newAdapter(ArrayList<Object> platformList);
}
