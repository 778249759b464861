// Stand-in for the Sophix hotfix SDK (com.taobao.sophix.SophixManager).
// Not the library: there is no patch server, so no patch is ever found.
package com.taobao.sophix;

import android.util.Log;

public final class SophixManager {

    private static final SophixManager sInstance = new SophixManager();

    private SophixManager() {
    }

    public static SophixManager getInstance() {
        return sInstance;
    }

    public void queryAndLoadNewPatch() {
        Log.i("Sophix", "no patch server: no new patch");
    }
}
