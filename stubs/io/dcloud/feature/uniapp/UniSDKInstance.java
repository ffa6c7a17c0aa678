// Stand-in for the uni-app host's instance (the host is not served by any registry): holds the
// Context of the page that hosts the module.
package io.dcloud.feature.uniapp;

import android.content.Context;

public class UniSDKInstance {
    private final Context context;

    public UniSDKInstance(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
