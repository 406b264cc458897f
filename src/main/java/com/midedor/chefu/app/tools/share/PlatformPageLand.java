/*
 * Share platform page that asks for landscape orientation before the base onCreate runs, and that
 * fills its platform list through the landscape adapter.
 */
package com.midedor.chefu.app.tools.share;

import java.util.ArrayList;

public class PlatformPageLand extends PlatformPage {

    public PlatformPageLand(OnekeyShareThemeImpl shareThemeImpl) {
        super(shareThemeImpl);
    }

    /**
     * The orientation request comes before super.onCreate so the base setup runs after the
     * orientation has been requested.
     */
    public void onCreate() {
        requestLandscapeOrientation();
        super.onCreate();
    }

    protected PlatformPageAdapter newAdapter(ArrayList<Object> platformList) {
        return new PlatformPageAdapterLand(this, platformList);
    }

}
