/*
 * Full-screen splash screen. It asks SophixManager to query and load a new patch, then waits 2000
 * ms. After the delay it opens the main screen for a logged-in user or the login screen otherwise,
 * and finishes itself. onDestroy removes the pending callback.
 */
package com.jalmevik.yuelove.ui.activity;

import android.os.Bundle;
import android.os.Handler;

import com.jalmevik.yuelove.R;
import com.jalmevik.yuelove.YueLoveApplication;
import com.jalmevik.yuelove.base.ui.activity.BaseFullActivity;
import com.jalmevik.yuelove.manager.IntentManager;
import com.taobao.sophix.SophixManager;

public class SplashActivity extends BaseFullActivity
{
    private Handler mHandler = new Handler();

    @Override
    public void initLayout()
    {
        setContentView(R.layout.activity_splash);
        fullScreen();
    }

    @Override
    public void initViews()
    {
        SophixManager.getInstance().queryAndLoadNewPatch();
        mHandler.postDelayed(new Runnable(){
            public void run() {
                // Login state is read when the delay ends, not when the splash starts.
                if (YueLoveApplication.isLogin()) {
                    IntentManager.goMainActivity(SplashActivity.this);
                } else {
                    IntentManager.goLoginActivity(SplashActivity.this);
                }
                // Finishing here means pressing back on the next screen does not return to the
                // splash.
                finish();
            }

        }, 2000);

    }

    @Override
    public void init(Bundle savedInstanceState)
    {

    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Leaving during the delay drops the pending launch.
        mHandler.removeCallbacksAndMessages(null);
    }
}
