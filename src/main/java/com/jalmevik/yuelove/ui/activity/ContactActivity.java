/*
 * Pages the user's contacts into a pull-to-refresh list. Refresh, retry and the first load all
 * reset pageNum to 1 and call getContacts, while load-more calls it with the current pageNum. The
 * callbacks use pageNum and the adapter size to decide whether to show the full-screen loading or
 * error state, whether to replace or append items, and which refresh-layout finish calls to make.
 * pageNum is shared state that only a non-empty response moves forward.
 */
package com.jalmevik.yuelove.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.jalmevik.yuelove.R;
import com.jalmevik.yuelove.base.ui.activity.BaseTopActivity;
import com.jalmevik.yuelove.base.ui.widget.RecycleViewDivider;
import com.jalmevik.yuelove.data.UserInfo;
import com.jalmevik.yuelove.manager.network.ApiManager;
import com.jalmevik.yuelove.manager.network.BaseResponse;
import com.jalmevik.yuelove.manager.network.YueLoveListener;
import com.jalmevik.yuelove.ui.adapter.PersonAdapter;
import com.jalmevik.yuelove.util.UtilCollection;
import com.jalmevik.yuelove.util.UtilToast;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录: paged users from getContacts, as MyVisitorsActivity.
 */
public class ContactActivity extends BaseTopActivity {
    private SmartRefreshLayout mSmartRefreshLayout;
    private RecyclerView mRecyclerView;

    /**
     * Next page to request; it advances only after a non-empty page is shown.
     */
    private int pageNum = 1;
    /**
     * Sent with every request as the page size.
     */
    private int pageSize = 10;
    private PersonAdapter mPersonAdapter;

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_contact);
    }

    @Override
    public void initViews() {
        setTitle("通讯录");
        mSmartRefreshLayout = findViewById(R.id.refreshLayout);
        mRecyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager lm = new LinearLayoutManager(this);
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(lm);
        mPersonAdapter = new PersonAdapter(this);
        mRecyclerView.setAdapter(mPersonAdapter);
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this,
                LinearLayoutManager.HORIZONTAL, R.drawable.common_divider));
        mSmartRefreshLayout.setEnableAutoLoadMore(true);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                getContacts();
            }
        });
        // Load-more keeps pageNum, which already points past the last shown page.
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getContacts();
            }
        });
        // Retry from the error state starts over from the first page.
        setOnRetryListener(new OnRetryListener() {
            @Override
            public void onRetry() {
                pageNum = 1;
                getContacts();
            }
        });
        getContacts();
    }

    private void getContacts() {
        attachUnsubscribeList(ApiManager.getInstence().getContacts(pageNum, pageSize, new YueLoveListener(this) {
            @Override
            public void onStart() {
                super.onStart();
                // Full-screen loading appears only when the list is being replaced or is still
                // empty; appending pages keeps the list visible behind the footer spinner.
                if (pageNum == 1 || mPersonAdapter.getItemCount() == 0) {
                    showLoading();
                }
            }

            @Override
            public void onComplete(BaseResponse response) {
                super.onComplete(response);
                // Checked before pageNum is incremented, so it matches the onStart condition for
                // the same request.
                if (pageNum == 1 || mPersonAdapter.getItemCount() == 0) {
                    hideLoading();
                }
                List contactList = (List) response.getData();
                // Example: page 1 returns 10 contacts, so the list is replaced and pageNum becomes
                // 2; a later empty page 2 leaves pageNum at 2 and marks no more data.
                if (pageNum == 1) {
                    if (UtilCollection.isEmpty(contactList)) {
                        UtilToast.toast(mContext, "暂无数据");
                        // An empty first page clears old items and keeps pageNum at 1, so the next
                        // load-more asks for page 1 again.
                        mPersonAdapter.refresh(new ArrayList<UserInfo>());
                    } else {
                        mPersonAdapter.refresh(contactList);
                        pageNum++;
                    }
                    mSmartRefreshLayout.finishRefresh();
                    mSmartRefreshLayout.finishLoadMore();
                    // Both finish calls plus the reset end whichever gesture started this request
                    // and re-enable load-more after an earlier no-more-data.
                    mSmartRefreshLayout.resetNoMoreData();
                } else {
                    if (UtilCollection.isEmpty(contactList)) {
                        UtilToast.toast(mContext, "数据全部加载完毕");
                        // Stops further load-more until a refresh calls resetNoMoreData.
                        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mPersonAdapter.addItems(contactList);
                        mSmartRefreshLayout.finishLoadMore();
                        pageNum++;
                    }
                }
            }

            @Override
            public void onException(Throwable e) {
                super.onException(e);
                // A failed refresh shows the error state even when items are listed; a failed
                // later page with items only ends the footer.
                if (pageNum == 1 || mPersonAdapter.getItemCount() == 0) {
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
                // Unlike onException, a refresh that fails with items already shown keeps them
                // visible.
                if (mPersonAdapter.getItemCount() == 0) {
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
