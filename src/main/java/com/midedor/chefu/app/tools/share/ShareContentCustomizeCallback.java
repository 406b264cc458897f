/*
 * Hook that receives the target platform and its share parameters, so an implementation can change
 * what is shared on each platform.
 */
package com.midedor.chefu.app.tools.share;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {
	void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
