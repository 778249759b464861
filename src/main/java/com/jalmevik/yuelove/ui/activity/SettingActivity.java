/*
 * Settings screen that shows the installed version name and sends each row's click to a
 * destination: feedback, the user-agreement web page, contact, about, an update check or logout.
 * The update check fetches a Version from the server and keeps it in mVersion. Based on it, the
 * check shows a forced-upgrade dialog, an optional tip dialog or nothing. Confirming either dialog
 * opens a download dialog for the server's APK URL. Logout clears the stored and in-memory session
 * before it sends the logout broadcast and opens the login screen.
 */
package com.jalmevik.yuelove.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.uikit.api.NimUIKit;
import com.jalmevik.yuelove.R;
import com.jalmevik.yuelove.YueLoveApplication;
import com.jalmevik.yuelove.base.ui.activity.BaseTopActivity;
import com.jalmevik.yuelove.base.ui.dialog.CommonDialog;
import com.jalmevik.yuelove.data.Version;
import com.jalmevik.yuelove.manager.BroadcastManager;
import com.jalmevik.yuelove.manager.IntentManager;
import com.jalmevik.yuelove.manager.network.ApiManager;
import com.jalmevik.yuelove.manager.network.BaseResponse;
import com.jalmevik.yuelove.manager.network.YueLoveListener;
import com.jalmevik.yuelove.ui.dialog.DownloadApkDialog;
import com.jalmevik.yuelove.ui.dialog.TipUpgradeDialog;
import com.jalmevik.yuelove.util.UtilDevice;

public class SettingActivity extends BaseTopActivity
{
    @BindView(R.id.setting_id_version)
    public TextView mTvVersion;
    /**
     * Each checkVersion response overwrites this. A dialog's confirm listener reads it later for
     * the download URL.
     */
    private Version mVersion;

    @Override
    public void initLayout()
    {
        setContentView(R.layout.activity_setting);
    }

    @Override
    public void init(Bundle savedInstanceState)
    {

    }

    @Override
    public void initViews()
    {
        setTitle("系统设置");

        // The label is the letter V and a space, followed by the installed version name.
        mTvVersion.setText("V " + UtilDevice.getVersionName(this));
    }

    @OnClick(R.id.setting_id_suggest)
    public void suggest()
    {
        IntentManager.goSuggestActivity(this);
    }

    @OnClick(R.id.setting_id_xieyi)
    public void xieyi()
    {
        // Opens the agreement as a web page with a fixed address and title.
        IntentManager.goWebActivity(this, "http://www.app-site.example/disclaimer.html ", "用户协议");
    }

    @OnClick(R.id.setting_id_contact_us)
    public void contact()
    {
        IntentManager.goContactUsActivity(this);
    }

    @OnClick(R.id.setting_id_about_us)
    public void aboutUs()
    {
        IntentManager.goAboutUsActivity(this);
    }

    @OnClick(R.id.setting_id_upgrade)
    public void upgrade()
    {
        checkVersion();
    }

    @OnClick(R.id.login_id_exit)
    public void exit()
    {
        exitLogin();
    }

    private void exitLogin()
    {
        // The stored token and user info are removed first, then the static copies. This way both
        // the saved and the in-memory state read as logged out before the chat logout, the
        // broadcast and the navigation run.
        YueLoveApplication.mYueLovePreferences.removeToken();
        YueLoveApplication.mYueLovePreferences.removeUserInfo();
        YueLoveApplication.token = null;
        YueLoveApplication.mUserInfo = null;
        NimUIKit.logout();
        BroadcastManager.sendLoginOutBroadcast(this);
        IntentManager.goLoginActivity(this);
    }

    private void checkVersion()
    {
        attachUnsubscribeList(ApiManager.getInstence().checkVersion(new YueLoveListener(this) {
            @Override
            public void onComplete(BaseResponse response)
            {
                super.onComplete(response);

                mVersion = (Version) response.getData();
                // A null payload shows no dialog.
                if (mVersion != null) {
                    // Only the value 1 forces an upgrade; any other value falls through to the
                    // version comparison.
                    if (1 == mVersion.getAndroidMustUpgrade()) {
                        final CommonDialog dialog = new CommonDialog(mContext, R.style.commonDialog, "升级提示", mVersion.getAndroidRemark());
                        // Back and outside taps cannot dismiss this dialog, so confirming is the
                        // only way to close it, and confirming starts the download.
                        dialog.setCancelable(false);
                        dialog.show();
                        dialog.setOnConfirmListener(new CommonDialog.OnConfirmListener() {
                            @Override
                            public void onConfirm()
                            {
                                dialog.cancel();

                                // The download dialog cannot be cancelled either, so it stays open
                                // while the download runs.
                                final DownloadApkDialog downloadApkDialog = new DownloadApkDialog(SettingActivity.this, R.style.commonDialog, "正在下载", mVersion.getAndroidUrl());
                                downloadApkDialog.setCancelable(false);
                                downloadApkDialog.show();
                            }
                        });
                    } else {
                        // This is plain string inequality, not an ordering. A local "1.2.0"
                        // against a server "1.1.0" still shows the tip, and only identical strings
                        // show nothing.
                        if (!UtilDevice.getVersionName(mContext).equals(mVersion.getAndroidVersion())) {
                            final TipUpgradeDialog tipUpgradeDialog = new TipUpgradeDialog(mContext, R.style.commonDialog, mVersion.getAndroidRemark());
                            tipUpgradeDialog.show();
                            tipUpgradeDialog.setOnConfirmListener(new TipUpgradeDialog.OnConfirmListener() {
                                @Override
                                public void onConfirm()
                                {
                                    tipUpgradeDialog.cancel();

                                    final DownloadApkDialog downloadApkDialog = new DownloadApkDialog(SettingActivity.this, R.style.commonDialog, "正在下载", mVersion.getAndroidUrl());
                                    downloadApkDialog.setCancelable(false);
                                    downloadApkDialog.show();
                                }
                            });
                        }
                    }
                }
            }
        }));
    }
}
