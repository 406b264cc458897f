/*
 * Stand-in for the one-key-share landscape grid adapter of ShareSDK (its sources were not in the
 * first commit), written from the app's calls (PlatformPageLand): six cells a row.
 */
package com.midedor.chefu.app.tools.share;

import java.util.ArrayList;

public class PlatformPageAdapterLand extends PlatformPageAdapter {
    public PlatformPageAdapterLand(PlatformPage page, ArrayList<Object> platformList) {
        super(page, platformList);
    }

    @Override
    protected int getNumColumns() {
        return 6;
    }
}
