/*
 * Stand-in for the one-key-share portrait grid adapter of ShareSDK (its sources were not in the
 * first commit), written from the app's calls (PlatformPagePort): three cells a row.
 */
package com.midedor.chefu.app.tools.share;

import java.util.ArrayList;

public class PlatformPageAdapterPort extends PlatformPageAdapter {
    public PlatformPageAdapterPort(PlatformPage page, ArrayList<Object> platformList) {
        super(page, platformList);
    }

    @Override
    protected int getNumColumns() {
        return 3;
    }
}
