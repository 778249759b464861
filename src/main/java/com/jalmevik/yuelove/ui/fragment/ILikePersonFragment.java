/*
 * Shows a paged, pull-to-refresh list of users fetched with getIlikePersons, ten per page.
 * initViews sets up the RecyclerView and the refresh layout, then asks for the first page.
 * Refresh, retry and the first call all start at page 1, while load-more asks for whatever pageNum
 * currently holds. The request callbacks share pageNum and the adapter with those listeners: a
 * non-empty page moves pageNum forward, page 1 replaces the adapter's items, and later pages are
 * appended. The full-screen loading and error states appear only for the first page or an empty
 * list, so a failed load-more leaves the rows already shown in place.
 */
package com.jalmevik.yuelove.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import butterknife.BindView;

import com.jalmevik.yuelove.R;
import com.jalmevik.yuelove.base.ui.fragment.BaseFullFragment;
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
 * 喜欢的人
 */
public class ILikePersonFragment extends BaseFullFragment {
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    private PersonAdapter mPersonAdapter;
    /**
     * The next page to request, starting at 1. It moves forward only after a non-empty page
     * arrives: after pages 1 and 2 each return users it is 3, and an empty page leaves it
     * unchanged.
     */
    private int pageNum = 1;
    private int pageSize = 10;

    @Override
    protected void initLayout() {
        setContentView(R.layout.fragment_llike_person);
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void initViews() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mPersonAdapter = new PersonAdapter(getContext());
        mRecyclerView.setAdapter(mPersonAdapter);
        mRecyclerView.addItemDecoration(new RecycleViewDivider(
                getContext(), LinearLayoutManager.HORIZONTAL, R.drawable.common_divider));
        //滚动到底自动加载
        mSmartRefreshLayout.setEnableAutoLoadMore(true);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Going back to page 1 makes the response replace the list instead of being
                // appended to it.
                pageNum = 1;
                getIlikePersons();
            }
        });

        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageNum is left as it is, because it already points at the page after the last
                // one received.
                getIlikePersons();
            }
        });

        setOnRetryListener(new OnRetryListener() {

            @Override
            public void onRetry() {
                pageNum = 1;
                getIlikePersons();
            }
        });
        // The first load runs after the listeners are set, using pageNum 1.
        getIlikePersons();
    }


    private void getIlikePersons() {
        // The subscription returned by the request is passed to attachUnsubscribeList. Every
        // callback reads pageNum when it runs, not when the request was made.
        attachUnsubscribeList(ApiManager.getInstence().getIlikePersons(pageNum, pageSize, new YueLoveListener(getActivity()) {
            @Override
            public void onStart() {
                super.onStart();
                // Only the first page or an empty list gets the loading state, so a load-more on a
                // filled list does not cover the rows.
                if (pageNum == 1 || mPersonAdapter.getItemCount() == 0) {
                    ILikePersonFragment.this.showLoading();
                }
            }

            @Override
            public void onComplete(BaseResponse baseResponse) {
                super.onComplete(baseResponse);
                if (pageNum == 1 || mPersonAdapter.getItemCount() == 0) {
                    ILikePersonFragment.this.hideLoading();
                }
                // The data is cast to a raw List and handed to the adapter without checking its
                // element type.
                List users = (List) baseResponse.getData();
                if (pageNum == 1) {
                    // A null or empty first page shows a toast and clears the adapter. pageNum
                    // stays at 1, so the next load-more asks for page 1 again.
                    if (UtilCollection.isEmpty(users)) {
                        UtilToast.toast(mContext, "暂无数据");
                        mPersonAdapter.refresh(new ArrayList<UserInfo>());
                    } else {
                        mPersonAdapter.refresh(users);
                        // A non-empty first page replaces the items and moves on to page 2.
                        pageNum++;
                    }
                    mSmartRefreshLayout.finishRefresh();
                    mSmartRefreshLayout.finishLoadMore();
                    // Ending both indicators and resetting the no-more-data flag lets a refresh
                    // undo an earlier end-of-list mark, so load-more works again.
                    mSmartRefreshLayout.resetNoMoreData();
                } else {
                    if (users == null || users.size() == 0) {
                        Toast.makeText(ILikePersonFragment.this.getActivity(), "数据全部加载完毕", Toast.LENGTH_SHORT).show();
                        // An empty later page marks the end of the list; the mark stays until a
                        // page-1 response reaches resetNoMoreData.
                        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mPersonAdapter.addItems(users);
                        mSmartRefreshLayout.finishLoadMore();
                        pageNum++;
                    }
                }
            }

            @Override
            public void onException(Throwable e) {
                super.onException(e);
                // The error state uses the same first-page-or-empty rule, and the retry listener
                // then starts again from page 1.
                if (pageNum == 1 || mPersonAdapter.getItemCount() == 0) {
                    ILikePersonFragment.this.showError();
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
                // Only the adapter count is checked here, so a network failure during a refresh of
                // a filled list keeps the rows and shows no error view.
                if (mPersonAdapter.getItemCount() == 0) {
                    ILikePersonFragment.this.showError();
                }
                // A page-1 failure ends both indicators and resets no-more-data. A later page ends
                // only load-more and keeps pageNum, so the next load-more asks for the same page
                // again.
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
