/*
 * Pages system announcements into a pull-to-refresh list. The first load, refresh and retry set
 * pageNum back to 1 before calling getSystemMsgs, and load-more reuses the current pageNum. The
 * response callbacks read pageNum and the adapter count to choose between the full-screen loading
 * or error state and the footer, to replace or append messages, and to pick the refresh-layout
 * finish calls. Only a non-empty response advances pageNum.
 */
package com.jalmevik.yuelove.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.jalmevik.yuelove.R;
import com.jalmevik.yuelove.base.ui.activity.BaseTopActivity;
import com.jalmevik.yuelove.base.ui.widget.RecycleViewDivider;
import com.jalmevik.yuelove.data.SysInfo;
import com.jalmevik.yuelove.manager.network.ApiManager;
import com.jalmevik.yuelove.manager.network.BaseResponse;
import com.jalmevik.yuelove.manager.network.YueLoveListener;
import com.jalmevik.yuelove.ui.adapter.SystemMsgAdapter;
import com.jalmevik.yuelove.util.UtilCollection;
import com.jalmevik.yuelove.util.UtilToast;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统消息: paged announcements from getSystemMsgs, as MyVisitorsActivity.
 */
public class SystemMsgActivity extends BaseTopActivity {
    private SmartRefreshLayout mSmartRefreshLayout;
    private RecyclerView mRecyclerView;

    /**
     * Next page to request; it advances only after a non-empty page is shown.
     */
    private int pageNum = 1;
    /**
     * Passed as the page size in every request.
     */
    private int pageSize = 10;
    private SystemMsgAdapter mSystemMsgAdapter;

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_system_msg);
    }

    @Override
    public void initViews() {
        setTitle("系统消息");
        mSmartRefreshLayout = findViewById(R.id.refreshLayout);
        mRecyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager lm = new LinearLayoutManager(this);
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(lm);
        // Starts with an empty list; the first response replaces it.
        mSystemMsgAdapter = new SystemMsgAdapter(this, new ArrayList<SysInfo>());
        mRecyclerView.setAdapter(mSystemMsgAdapter);
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this,
                LinearLayoutManager.HORIZONTAL, R.drawable.common_divider));
        mSmartRefreshLayout.setEnableAutoLoadMore(true);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                getSystemMsgs();
            }
        });
        // pageNum is not changed here because each non-empty page already moved it one past the
        // last page shown.
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getSystemMsgs();
            }
        });
        // Retry from the error state reloads from page 1.
        setOnRetryListener(new OnRetryListener() {
            @Override
            public void onRetry() {
                pageNum = 1;
                getSystemMsgs();
            }
        });
        getSystemMsgs();
    }

    private void getSystemMsgs() {
        attachUnsubscribeList(ApiManager.getInstence().getSystemMsgs(pageNum, pageSize, new YueLoveListener(this) {
            @Override
            public void onStart() {
                super.onStart();
                // The full-screen loading state is used only when replacing the list or while it
                // is still empty; later pages load under the footer.
                if (pageNum == 1 || mSystemMsgAdapter.getItemCount() == 0) {
                    showLoading();
                }
            }

            @Override
            public void onComplete(BaseResponse response) {
                super.onComplete(response);
                // Evaluated before pageNum++ runs below, so it hides exactly what onStart showed
                // for this request.
                if (pageNum == 1 || mSystemMsgAdapter.getItemCount() == 0) {
                    hideLoading();
                }
                List msgList = (List) response.getData();
                // Example: page 1 brings 10 messages, which replace the list, and pageNum moves to
                // 2; if page 2 then comes back empty, pageNum stays 2 and the layout reports no
                // more data.
                if (pageNum == 1) {
                    if (UtilCollection.isEmpty(msgList)) {
                        UtilToast.toast(mContext, "暂无数据");
                        // With no messages the old list is cleared and pageNum stays 1, so a
                        // following load-more repeats page 1.
                        mSystemMsgAdapter.refresh(new ArrayList<SysInfo>());
                    } else {
                        mSystemMsgAdapter.refresh(msgList);
                        pageNum++;
                    }
                    mSmartRefreshLayout.finishRefresh();
                    mSmartRefreshLayout.finishLoadMore();
                    // Ends both a pull-down and a pending load-more, and the reset allows loading
                    // more after an earlier end-of-data.
                    mSmartRefreshLayout.resetNoMoreData();
                } else {
                    if (UtilCollection.isEmpty(msgList)) {
                        UtilToast.toast(mContext, "数据全部加载完毕");
                        // Load-more stays off until a refresh resets the no-more-data state.
                        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mSystemMsgAdapter.addItems(msgList);
                        mSmartRefreshLayout.finishLoadMore();
                        pageNum++;
                    }
                }
            }

            @Override
            public void onException(Throwable e) {
                super.onException(e);
                // On page 1 the error state covers the screen even if messages are listed; on
                // later pages with messages, only the footer is stopped.
                if (pageNum == 1 || mSystemMsgAdapter.getItemCount() == 0) {
                    showError();
                }
                if (pageNum == 1) {
                    mSmartRefreshLayout.finishRefresh();
                    mSmartRefreshLayout.finishLoadMore();
                    mSmartRefreshLayout.resetNoMoreData();
                } else {
                    mSmartRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onNetError() {
                super.onNetError();
                // Depends on the adapter count alone, so a failed refresh over existing messages
                // leaves them on screen.
                if (mSystemMsgAdapter.getItemCount() == 0) {
                    showError();
                }
                if (pageNum == 1) {
                    mSmartRefreshLayout.finishRefresh();
                    mSmartRefreshLayout.finishLoadMore();
                    mSmartRefreshLayout.resetNoMoreData();
                } else {
                    mSmartRefreshLayout.finishLoadMore();
                }
            }
        }));
    }
}
