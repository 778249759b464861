/*
 * Shows the main paged list of users from indexUserList, filtered by the UserFilterForm in
 * mUserFilterForm. initViews sets up the list and the refresh layout and fetches page 1. Refresh,
 * retry and a returned filter restart at page 1, while load-more requests the current pageNum. The
 * filter button hands the current form to the filter screen, and onActivityResult takes the form
 * it returns and reloads the list. Before each request, getUserList overwrites the form's sex from
 * the logged-in user's gender, so the value sent never comes from the filter screen.
 */
package com.jalmevik.yuelove.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalmevik.yuelove.R;
import com.jalmevik.yuelove.YueLoveApplication;
import com.jalmevik.yuelove.base.ui.fragment.BaseFullFragment;
import com.jalmevik.yuelove.base.ui.widget.RecycleViewDivider;
import com.jalmevik.yuelove.constant.CstIntentKey;
import com.jalmevik.yuelove.data.UserFilterForm;
import com.jalmevik.yuelove.data.UserInfo;
import com.jalmevik.yuelove.manager.IntentManager;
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

public class MainFragment extends BaseFullFragment {

    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    private PersonAdapter mPersonAdapter;
    /**
     * The page to request next, starting at 1. Only a non-empty page advances it: two full pages
     * leave it at 3, and an empty page leaves it unchanged.
     */
    private int pageNum = 1;
    private int pageSize = 10;

    /**
     * The filter criteria. It is null until first needed, and then filter() or getUserList creates
     * it.
     */
    private UserFilterForm mUserFilterForm;

    @Override
    protected void initLayout() {
        setContentView(R.layout.fragment_main);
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
                // Going back to page 1 makes the response replace the list instead of being added
                // to it.
                pageNum = 1;
                getUserList();
            }
        });

        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageNum already points past the last page received, so it is reused as it is.
                getUserList();
            }
        });

        setOnRetryListener(new OnRetryListener() {

            @Override
            public void onRetry() {
                pageNum = 1;
                getUserList();
            }
        });
        // The first fetch for page 1, made after all the listeners are registered.
        getUserList();
    }

    @OnClick(R.id.main_id_search)
    public void search(){
        IntentManager.goSearchActivity(getActivity());
    }

    @OnClick(R.id.main_id_filter)
    public void filter(){
        // A form is created here so the filter screen receives one even if no request has created
        // it yet.
        if (mUserFilterForm == null) {
            mUserFilterForm = new UserFilterForm();
        }
        IntentManager.goIndexFilterActivity(getActivity(), mUserFilterForm);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1000 with a result Intent is handled; resultCode is not checked, so
        // any returned Intent reloads the list.
        if(requestCode == 1000 && data != null){
            // If the extra is missing, getSerializableExtra returns null and getUserList builds a
            // fresh, empty form.
            mUserFilterForm = (UserFilterForm) data.getSerializableExtra(CstIntentKey.DATA);
            // Resetting to page 1 makes the filtered result replace the old list.
            pageNum = 1;
            getUserList();
        }
    }

    private void getUserList() {
        // The form may be null here if onActivityResult stored a missing extra.
        if (mUserFilterForm == null) {
            mUserFilterForm = new UserFilterForm();
        }

        // list users of the opposite gender
        if("1".equals(YueLoveApplication.mUserInfo.getGender())){
            mUserFilterForm.setSex("2");
        }else{
            mUserFilterForm.setSex("1");
        }
        // The returned subscription goes to attachUnsubscribeList. The callbacks read pageNum when
        // they run.
        attachUnsubscribeList(ApiManager.getInstence().indexUserList(mUserFilterForm, pageNum, pageSize, new YueLoveListener(getActivity()) {
            @Override
            public void onStart() {
                super.onStart();
                // The loading state is shown only for the first page or an empty list, so a
                // load-more on a filled list does not cover the rows.
                if (pageNum == 1 || mPersonAdapter.getItemCount() == 0) {
                    MainFragment.this.showLoading();
                }
            }

            @Override
            public void onComplete(BaseResponse baseResponse) {
                super.onComplete(baseResponse);
                if (pageNum == 1 || mPersonAdapter.getItemCount() == 0) {
                    MainFragment.this.hideLoading();
                }
                List users = (List) baseResponse.getData();
                if (pageNum == 1) {
                    // A null or empty first page shows a toast, clears the adapter and keeps
                    // pageNum at 1, so the next load-more requests page 1 again.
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
                    // Resetting no-more-data lets a refresh or a new filter undo the end-of-list
                    // mark left by an earlier empty page.
                    mSmartRefreshLayout.resetNoMoreData();
                } else {
                    if (users == null || users.size() == 0) {
                        Toast.makeText(MainFragment.this.getActivity(), "数据全部加载完毕", Toast.LENGTH_SHORT).show();
                        // An empty later page stops further load-more until a page-1 response
                        // resets it. pageNum does not change.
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
                // The error view uses the same rule as the loading state; retrying from it
                // restarts at page 1.
                if (pageNum == 1 || mPersonAdapter.getItemCount() == 0) {
                    MainFragment.this.showError();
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
                // Only the adapter count is checked here, so a network failure on a filled list
                // keeps the rows and shows no error view.
                if (mPersonAdapter.getItemCount() == 0) {
                    MainFragment.this.showError();
                }
                // A first-page failure ends both indicators and resets no-more-data. A later page
                // ends only load-more and keeps pageNum, so the same page is requested again.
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
