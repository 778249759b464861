/*
 * Searches users by name and shows the results as a paged list with pull-to-refresh and load-more.
 * search() checks the keyword, resets paging and calls getUserList. The refresh, load-more and
 * retry listeners also call getUserList, each with the last confirmed keyword. All of them share
 * pageNum, which is the page the next request asks for. The response handler uses pageNum to
 * decide whether to replace or append the adapter content, advances it only after a non-empty
 * page, and ends the refresh and load-more indicators.
 */
package com.jalmevik.yuelove.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalmevik.yuelove.R;
import com.jalmevik.yuelove.base.ui.activity.BaseTopActivity;
import com.jalmevik.yuelove.base.ui.widget.RecycleViewDivider;
import com.jalmevik.yuelove.data.UserFilterForm;
import com.jalmevik.yuelove.data.UserInfo;
import com.jalmevik.yuelove.manager.network.ApiManager;
import com.jalmevik.yuelove.manager.network.BaseResponse;
import com.jalmevik.yuelove.manager.network.YueLoveListener;
import com.jalmevik.yuelove.ui.adapter.PersonAdapter;
import com.jalmevik.yuelove.util.UtilCollection;
import com.jalmevik.yuelove.util.UtilString;
import com.jalmevik.yuelove.util.UtilToast;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseTopActivity
{
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.search_id_keyword)
    public EditText mEtKeyword;
    private PersonAdapter mPersonAdapter;
    /**
     * Only search() and pull-to-refresh set this back to 1. A failed or empty response leaves it
     * unchanged, so the next load-more or retry asks for the same page again.
     */
    private int pageNum = 1;//跳转页面
    private int pageSize = 10;//每一页显示个数
    /**
     * Only search() sets this, after its blank check passes; before that it is null, so a refresh
     * or load-more sends a null name. Edits to the text field have no effect until search is
     * pressed again.
     */
    private String mSearchKeyword;
    @Override
    public void initLayout()
    {
        setContentView(R.layout.activity_search);
    }

    @Override
    public void init(Bundle savedInstanceState)
    {

    }

    @Override
    public void initViews()
    {
        setTitle("搜索");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mPersonAdapter = new PersonAdapter(this);
        mRecyclerView.setAdapter(mPersonAdapter);
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, R.drawable.common_divider));

        mSmartRefreshLayout.setEnableAutoLoadMore(true);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout)
            {
                // Refresh restarts from the first page, so the response handler replaces the list
                // instead of appending to it.
                pageNum = 1;
                getUserList(mSearchKeyword);
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageNum is not reset here, so the current page is requested. For example, after
                // a first page of 10 results pageNum is 2, so this asks for page 2 with size 10.
                getUserList(mSearchKeyword);
            }
        });

        setOnRetryListener(new BaseTopActivity.OnRetryListener() {
            @Override
            public void onRetry()
            {
                getUserList(mSearchKeyword);
            }
        });
    }

    @OnClick(R.id.search_id_confirm)
    public void search()
    {
        // Blank input only shows a toast; the previous keyword, page and list stay as they were.
        if (UtilString.isBlank(mEtKeyword.getText().toString())) {
            UtilToast.toast(this, "请输入搜索词");
            return;
        }
        pageNum = 1;
        // The stored keyword is what every later refresh, load-more and retry sends.
        mSearchKeyword = mEtKeyword.getText().toString();
        getUserList(mSearchKeyword);
    }

    private void getUserList(String name)
    {
        // A new filter is built on each call with only the name set. pageNum and pageSize are read
        // when the request is made, so callers must set pageNum first.
        UserFilterForm userFilterForm = new UserFilterForm();
        userFilterForm.setName(name);
        attachUnsubscribeList(ApiManager.getInstence().indexUserList(userFilterForm, pageNum, pageSize, new YueLoveListener(this) {
            @Override
            public void onStart()
            {
                super.onStart();
            }

            @Override
            public void onComplete(BaseResponse response)
            {
                super.onComplete(response);
                List list = (List) response.getData();
                // Page 1 replaces the adapter content. An empty first page shows a toast and
                // clears the list, leaving pageNum at 1.
                if (pageNum == 1) {
                    if (UtilCollection.isEmpty(list)){
                        UtilToast.toast(mContext, "暂无数据");
                        mPersonAdapter.refresh(new ArrayList<UserInfo>());
                    } else {
                        mPersonAdapter.refresh(list);
                        pageNum ++;
                    }
                    mSmartRefreshLayout.finishRefresh();
                    // A load-more fired while pageNum was still 1 is answered here, so it is
                    // finished too.
                    mSmartRefreshLayout.finishLoadMore();
                    mSmartRefreshLayout.resetNoMoreData();
                } else {
                    // Trace: page 2 returns 4 users, so they are appended and pageNum becomes 3.
                    // Page 3 then returns none, so the toast shows, the footer switches to
                    // no-more-data and pageNum stays 3. It stays there until a refresh or a new
                    // search resets it and a first-page response calls resetNoMoreData.
                    if (list==null || list.size() == 0) {
                        Toast.makeText(mContext, "数据全部加载完毕", Toast.LENGTH_SHORT).show();
                        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mPersonAdapter.addItems(list);
                        mSmartRefreshLayout.finishLoadMore();
                        pageNum ++;
                    }
                }
            }

            @Override
            public void onException(Throwable throwable)
            {
                super.onException(throwable);
                // On failure, a first-page request also stops the refresh indicator and clears the
                // no-more-data state. Load-more is finished in every case so the footer does not
                // keep spinning. pageNum is not changed, so a retry repeats the same page.
                if (pageNum == 1) {
                    mSmartRefreshLayout.finishRefresh();
                    mSmartRefreshLayout.resetNoMoreData();
                }
                mSmartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onNetError()
            {
                super.onNetError();
                // Handled exactly like onException, so a network error also leaves pageNum at the
                // failed page.
                if (pageNum == 1) {
                    mSmartRefreshLayout.finishRefresh();
                    mSmartRefreshLayout.resetNoMoreData();
                }
                mSmartRefreshLayout.finishLoadMore();
            }
        }));
    }
}
