/*
 * Shows the message page above the recent-conversations list, with a badge counting people who
 * liked the user. initViews takes the recent-contacts fragment from the host activity's fragment
 * manager by id, registers for the message-number broadcast and loads the like count. The count
 * reloads on each such broadcast. countMsgNum reports the list's unread total.
 */
package com.jalmevik.yuelove.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.uikit.business.recent.RecentContactsFragment;
import com.jalmevik.yuelove.R;
import com.jalmevik.yuelove.base.ui.fragment.BaseFullFragment;
import com.jalmevik.yuelove.manager.BroadcastManager;
import com.jalmevik.yuelove.manager.IntentManager;
import com.jalmevik.yuelove.manager.network.ApiManager;
import com.jalmevik.yuelove.manager.network.BaseResponse;
import com.jalmevik.yuelove.manager.network.YueLoveListener;

/**
 * 消息
 */
public class MsgFragment extends BaseFullFragment {

    @Override
    protected void init(Bundle bundle) {

    }

    /**
     * Not bound by annotation but looked up in initViews, so countMsgNum needs initViews to have
     * run first.
     */
    public RecentContactsFragment mRecentContactsFragment;
    @BindView(R.id.msg_id_like_num_container)
    public RelativeLayout mRlLikeNum;
    @BindView(R.id.msg_id_like_num)
    public TextView mTvLikeNum;

    @Override
    protected void initLayout() {
        setContentView(R.layout.fragment_msg);
    }

    @Override
    protected void initViews() {
        mRecentContactsFragment = (RecentContactsFragment) getActivity().getSupportFragmentManager().findFragmentById(R.id
                .recent_contacts_fragment);

        registerAction(BroadcastManager.UPDATE_MSG_NUM_BROADCAST_ACTION);
        getLikeMeNum();
    }

    @OnClick(R.id.msg_id_like_person)
    public void likePersons() {
        IntentManager.goLikePersonActivity(getActivity());
    }

    /**
     * 接收该fragment 注册的广播事件
     *
     * @param intent
     */
    @Override
    protected void onReceive(Intent intent) {
        super.onReceive(intent);
        // A null intent is ignored; only the message-number action triggers a reload.
        if (intent != null) {
            String action = intent.getAction();
            if (BroadcastManager.UPDATE_MSG_NUM_BROADCAST_ACTION.equals(action)) {
                getLikeMeNum();
            }
        }
    }


    /**
     * Badge rule: a null or zero count hides the container, and any other count shows it with the
     * number as text. For example, 3 shows "3".
     */
    private void getLikeMeNum() {
        attachUnsubscribeList(ApiManager.getInstence().getLikeMeNum(new YueLoveListener(getActivity()) {
            @Override
            public void onComplete(BaseResponse response) {
                super.onComplete(response);
                // Assumes the like-count response carries an Integer.
                Integer num = (Integer) response.getData();
                if (num == null) {
                    mRlLikeNum.setVisibility(View.GONE);
                } else {
                    if (num == 0) {
                        mRlLikeNum.setVisibility(View.GONE);
                    } else {
                        mRlLikeNum.setVisibility(View.VISIBLE);
                        mTvLikeNum.setText(num + "");
                    }
                }
            }
        }));
    }

    /**
     * Delegates to the recent-contacts fragment, which works out the unread total from its own
     * list.
     */
    public int countMsgNum() {
        return mRecentContactsFragment.countUnReadNum();
    }
}
