// Stand-in for the uni-app host's module base class (the host is not served by any registry):
// the host sets mUniSDKInstance before it calls a module method.
package io.dcloud.feature.uniapp.common;

import io.dcloud.feature.uniapp.UniSDKInstance;

public class UniModule {
    public UniSDKInstance mUniSDKInstance;
}
