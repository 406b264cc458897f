/*
 * Share platform page that asks for portrait orientation before the base onCreate runs, and that
 * fills its platform list through the portrait adapter.
 */
package com.midedor.chefu.app.tools.share;

import java.util.ArrayList;

public class PlatformPagePort extends PlatformPage {
    public PlatformPagePort(OnekeyShareThemeImpl shareThemeImpl) {
        super(shareThemeImpl);
    }

    public void onCreate() {
        requestPortraitOrientation();
        super.onCreate();
    }

    protected PlatformPageAdapter newAdapter(ArrayList<Object> platformList) {
        return new PlatformPageAdapterPort(this, platformList);
    }

}
