/*
 * Shows the signed-in user's profile and opens other screens from its menu rows. initViews
 * registers for the user-updated broadcast and loads the profile with the application-wide token.
 * The same load runs on retry and each time that broadcast arrives. A successful load fills the
 * views, stores the user in preferences and in the application's static field, and logs into NIM
 * UIKit when the user has an IM account id.
 */
package com.jalmevik.yuelove.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.hutool.core.date.DateUtil;

import com.bumptech.glide.Glide;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.jalmevik.yuelove.R;
import com.jalmevik.yuelove.YueLoveApplication;
import com.jalmevik.yuelove.base.ui.fragment.BaseFullFragment;
import com.jalmevik.yuelove.data.ImContactInfo;
import com.jalmevik.yuelove.data.UserInfo;
import com.jalmevik.yuelove.manager.BroadcastManager;
import com.jalmevik.yuelove.manager.IntentManager;
import com.jalmevik.yuelove.manager.network.ApiManager;
import com.jalmevik.yuelove.manager.network.BaseResponse;
import com.jalmevik.yuelove.manager.network.YueLoveListener;
import com.jalmevik.yuelove.util.UtilString;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Description: 我的模块
 */
public class MineFragment extends BaseFullFragment {

    @Override
    protected void init(Bundle bundle) {

    }

    @BindView(R.id.mine_id_avatar)
    public CircleImageView mCivAvatar;
    @BindView(R.id.mine_id_nick)
    public TextView mTvNick;
    @BindView(R.id.mine_id_city_work)
    public TextView mTvCityWork;
    @BindView(R.id.mine_id_sex)
    public ImageView mIvSex;
    @BindView(R.id.mine_id_age)
    public TextView mTvAge;
    @BindView(R.id.mine_id_signature)
    public TextView mTvSignature;
    @BindView(R.id.mine_id_vip)
    public ImageView mIvVip;
    @BindView(R.id.mine_id_last_day)
    public TextView mTvVipDays;
    @BindView(R.id.mine_id_money)
    public TextView mTvMoney;

    @Override
    protected void initLayout() {
        setContentView(R.layout.fragment_mine);
    }

    @Override
    protected void initViews() {

        // The token is read again when retry runs, so a token replaced in the meantime is the one
        // used.
        setOnRetryListener(new OnRetryListener() {
            @Override
            public void onRetry() {
                getUsetInfo(YueLoveApplication.token);
            }
        });

        // Profile changes made on other screens send this action, and onReceive then reloads the
        // page.
        registerAction(BroadcastManager.UPDTAE_USER_SUCCESS_BROADCAST_ACTION);

        getUsetInfo(YueLoveApplication.token);
    }

    @Override
    protected void onReceive(Intent intent) {
        super.onReceive(intent);

        String action = intent.getAction();
        // Only this action triggers a reload; any other registered action is left to the base
        // class.
        if (BroadcastManager.UPDTAE_USER_SUCCESS_BROADCAST_ACTION.equals(action)) {
            getUsetInfo(YueLoveApplication.token);
        }
    }

    /**
     * 消费记录
     */
    @OnClick(R.id.mine_id_account)
    public void accountDetail() {
        IntentManager.goAccountDetailActivity(getActivity());
    }

    /**
     * 充值
     */
    @OnClick(R.id.mine_id_charge)
    public void charge() {
        IntentManager.goChargeActivity(getActivity());
    }

    /**
     * 相册
     */
    @OnClick(R.id.mine_id_photo_album)
    public void photo() {
        IntentManager.goPhotoAlbumActivity(getActivity());
    }

    /**
     * 通讯录
     */
    @OnClick(R.id.mine_id_contact)
    public void contact() {
        IntentManager.goContactActivity(getActivity());
    }

    /**
     * 绑定手机
     */
    @OnClick(R.id.mine_id_bind_phone)
    public void bindPhone() {
        IntentManager.goBindPhoneActivity(getActivity());
    }

    /**
     * 防骗指南
     */
    @OnClick(R.id.mine_id_pian)
    public void pian() {
        IntentManager.goWebActivity(getActivity(), "http://www.example-site.example/defend.html", "防骗指南");
    }

    /**
     * 设置
     */
    @OnClick(R.id.mine_id_setting)
    public void setting() {
        IntentManager.goSettingActivity(getActivity());
    }

    /**
     * Fills every profile view from one UserInfo. It runs on each successful load, so each call
     * overwrites what the previous load showed.
     */
    private void showUserInfo(UserInfo userInfo) {

        Glide.with(this).load(userInfo.getAvatar()).into(mCivAvatar);
        mTvNick.setText(userInfo.getNickname());
        mTvAge.setText(userInfo.getAge());
        // Only "1" selects the nan_min icon; every other value, null included, shows nv_min.
        if ("1".equals(userInfo.getGender())) {
            mIvSex.setImageResource(R.mipmap.nan_min);
        } else {
            mIvSex.setImageResource(R.mipmap.nv_min);
        }
        // City and working condition are joined by a space, and a null condition becomes empty.
        // For example, city "Shanghai" with a null condition shows "Shanghai ".
        mTvCityWork.setText(userInfo.getCity() + " " + (userInfo.getWorkingCondition() == null ? "" : userInfo.getWorkingCondition()));
        mTvSignature.setText(userInfo.getSignature());

        // Only grades "1", "2" and "3" set an icon. A blank or any other grade leaves the image
        // the view already shows, either the layout default or the previous load's icon.
        if (UtilString.isNotBlank(userInfo.getVipGrade())) {
            if ("1".equals(userInfo.getVipGrade())) {
                mIvVip.setImageResource(R.mipmap.vip1);
            }
            if ("2".equals(userInfo.getVipGrade())) {
                mIvVip.setImageResource(R.mipmap.vip2);
            }
            if ("3".equals(userInfo.getVipGrade())) {
                mIvVip.setImageResource(R.mipmap.vip3);
            }
        }

        if (UtilString.isNotBlank(userInfo.getEndTime())) {
            // The end time must match the "yyyy-MM-dd HH:mm:ss" pattern to parse. With reset set
            // to true, both dates are cut to midnight before counting. For example, now 10 May
            // 18:00 against 12 May 09:00 gives 2.
            long timeSpace = DateUtil.betweenDay(DateUtil.date(), DateUtil.parse(userInfo.getEndTime(), "yyyy-MM-dd HH:mm:ss"), true);
            mTvVipDays.setText("VIP剩余：" + timeSpace + "天");
        } else {
            mTvVipDays.setText("VIP剩余：0天");
        }

        mTvMoney.setText("余额：" + userInfo.getMoney() + "个");
    }


    /**
     * Shows the loading view at start and hides it on completion. An exception or a network
     * failure switches to the error view, whose retry calls this method again.
     */
    private void getUsetInfo(String token) {
        attachUnsubscribeList(ApiManager.getInstence().getUserInfo(token, new YueLoveListener(getActivity()) {
            @Override
            public void onStart() {
                super.onStart();
                showLoading();
            }

            @Override
            public void onComplete(BaseResponse response) {
                super.onComplete(response);
                hideLoading();
                // Assumes the user-info response carries a UserInfo. When the data is null,
                // loading is hidden and the page is left unchanged.
                UserInfo mUserInfo = (UserInfo) response.getData();
                if (mUserInfo != null) {

                    showUserInfo(mUserInfo);
                    // The views are filled first, then the same object is cached for other
                    // screens.
                    updateUserInfo(mUserInfo);
                    if (UtilString.isNotBlank(mUserInfo.getNeteaseAccid())) {

                        // The login is tried only when an IM account id exists, and the IM token
                        // is passed as-is. The callbacks are empty, so a failed login is not shown
                        // on this page.
                        LoginInfo loginInfo = new LoginInfo(mUserInfo.getNeteaseAccid(), mUserInfo.getNeteaseToken());
                        //NIM 登陆Server
                        NimUIKit.login(loginInfo, new RequestCallback<LoginInfo>() {
                            @Override
                            public void onSuccess(LoginInfo loginInfo) {

                            }

                            @Override
                            public void onFailed(int i) {

                            }

                            @Override
                            public void onException(Throwable throwable) {

                            }
                        });
                    }
                }
            }

            @Override
            public void onException(Throwable e) {
                super.onException(e);
                showError();
            }

            @Override
            public void onNetError() {
                super.onNetError();
                showError();
            }
        }));
    }

    /**
     * Stores the IM contact entry, keyed by the IM account id, only when that id is present. The
     * user itself is always written to preferences and to the static field, so other screens read
     * the latest profile.
     */
    private void updateUserInfo(UserInfo mUserInfo) {
        if (UtilString.isNotBlank(mUserInfo.getNeteaseAccid())) {
            YueLoveApplication.mYueLovePreferences.setImContactInfo(mUserInfo.getNeteaseAccid(), new ImContactInfo(mUserInfo.getNickname(), mUserInfo.getOpenId(), mUserInfo.getAvatar(), mUserInfo.getNeteaseAccid()));
        }
        YueLoveApplication.mYueLovePreferences.setUserInfo(mUserInfo);
        YueLoveApplication.mUserInfo = mUserInfo;
    }
}
