/*
 * Shows the user's visitors as a paged, pull-to-refresh list backed by PersonAdapter. initViews
 * sets up the RecyclerView and registers refresh, load-more and retry handlers that all call
 * myVisitors, then starts the first fetch. The shared pageNum field selects the page to request:
 * refresh and retry reset it to 1, and each non-empty reply advances it. The callbacks test
 * pageNum == 1 to choose between replacing and appending items and between full-screen states and
 * footer-only feedback.
 */
package com.jalmevik.yuelove.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import butterknife.BindView;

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

public class MyVisitorsActivity extends BaseTopActivity {
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;

    /**
     * The next page to request, starting at 1; it advances only when a non-empty page arrives, so
     * empty or failed requests keep the same page.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private PersonAdapter mPersonAdapter;

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_my_visitors);
    }

    @Override
    public void initViews() {
        setTitle("我的访客");
        //整体布局
        LinearLayoutManager lm = new LinearLayoutManager(this);
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(lm);
        //初始化adapter
        mPersonAdapter = new PersonAdapter(this);
        mRecyclerView.setAdapter(mPersonAdapter);
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this,
                LinearLayoutManager.HORIZONTAL, R.drawable.common_divider));
        //设置SmartRefreshLayout相应参数
        mSmartRefreshLayout.setEnableAutoLoadMore(true);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Page 1 makes the reply replace the adapter contents.
                pageNum = 1;
                myVisitors();
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests whatever page pageNum points to; for example, after pages 1 and 2 it
                // asks for page 3.
                myVisitors();
            }
        });
        setOnRetryListener(new OnRetryListener() {
            @Override
            public void onRetry() {
                // Unlike load-more, retry always starts over from page 1.
                pageNum = 1;
                myVisitors();
            }
        });
        myVisitors();
    }

    /**
     * 我的访客列表
     */
    private void myVisitors() {
        // The callbacks read pageNum when they run, so a refresh that resets it while a load-more
        // is pending makes that reply count as page 1.
        attachUnsubscribeList(ApiManager.getInstence().myVisitors(pageNum,pageSize,new YueLoveListener(this) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // The full-screen loading state appears only for the first page or while
                        // the list is empty.
                        if (pageNum == 1 || mPersonAdapter.getItemCount() == 0) {
                            showLoading();
                        }
                    }

                    @Override
                    public void onComplete(BaseResponse response) {
                        super.onComplete(response);
                        if (pageNum == 1 || mPersonAdapter.getItemCount() == 0) {
                            hideLoading();
                        }
                        // The response data is cast to a raw List and handed to the adapter
                        // unchanged.
                        List visitorList = (List) response.getData();
                        if (pageNum == 1) {
                            // An empty first page toasts and clears the list; pageNum stays 1. A
                            // load-more fired at page 1 is answered here too, so it is finished as
                            // well.
                            if (UtilCollection.isEmpty(visitorList)) {
                                UtilToast.toast(mContext,"暂无数据");
                                mPersonAdapter.refresh(new ArrayList<UserInfo>());
                            } else {
                                mPersonAdapter.refresh(visitorList);
                                pageNum++;
                            }
                            mSmartRefreshLayout.finishRefresh();
                            mSmartRefreshLayout.finishLoadMore();
                            // Clears any no-more-data state left by an earlier empty later page,
                            // so load-more works again after a refresh.
                            mSmartRefreshLayout.resetNoMoreData();
                        } else {
                            // A null or empty later page ends paging with a toast and the
                            // no-more-data state; pageNum stays unchanged.
                            if (visitorList == null || visitorList.size() == 0) {
                                Toast.makeText(mContext,"数据全部加载完毕",Toast.LENGTH_SHORT).show();
                                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                // Appends and advances; for example, page 2 arriving moves pageNum
                                // from 2 to 3.
                                mPersonAdapter.addItems(visitorList);
                                mSmartRefreshLayout.finishLoadMore();
                                pageNum ++;
                            }
                        }
                    }

                    @Override
                    public void onException(Throwable e) {
                        super.onException(e);
                        // The error view replaces the screen only when page 1 failed or the list
                        // is empty; otherwise only the animations are stopped.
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
                        // Unlike onException, this checks only for an empty list, so a network
                        // error on page 1 of a refresh over existing items keeps them on screen.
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
                }
        ));
    }
}
