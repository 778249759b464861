/*
 * Shows a paged, pull-to-refresh list of appointments fetched from one of two endpoints, chosen
 * once by the integer extra read in init. initViews sets up the RecyclerView and registers
 * refresh, load-more and retry handlers that all call the same fetch method, then starts the first
 * fetch. pageNum is shared state: refresh resets it to 1, each non-empty reply advances it, and
 * every callback tests pageNum == 1 to decide whether the reply replaces or appends to the list.
 * The same test decides whether the full-screen loading and error states apply. The two fetch
 * methods differ only in the ApiManager call they make.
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
import com.jalmevik.yuelove.constant.CstIntentKey;
import com.jalmevik.yuelove.data.AppointItem;
import com.jalmevik.yuelove.manager.network.ApiManager;
import com.jalmevik.yuelove.manager.network.BaseResponse;
import com.jalmevik.yuelove.manager.network.YueLoveListener;
import com.jalmevik.yuelove.ui.adapter.AppointmentAdapter;
import com.jalmevik.yuelove.util.UtilCollection;
import com.jalmevik.yuelove.util.UtilToast;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 约会列表(type 为 1 时是我发布的,否则是我参加的)
 *
 */
public class MyAppointmentListActivity extends BaseTopActivity{

    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;

    /**
     * The next page to request, starting at 1; it only advances after a non-empty page arrives, so
     * an empty or failed request leaves it pointing at the same page.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Set in init: 1 selects the published list, any other value the joined list; read again on
     * every refresh, load-more and retry.
     */
    private int type;
    private AppointmentAdapter mAppointmentAdapter;

    @Override
    public void init(Bundle savedInstanceState) {
        // With no extra in the intent the value is 1, so the published list is shown.
        type = this.getIntent().getIntExtra(CstIntentKey.DATA,1);
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_appointment_list);
    }

    @Override
    public void initViews() {
        setTitle("约会列表");
        //整体布局
        LinearLayoutManager lm = new LinearLayoutManager(this);
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(lm);
        //初始化adapter
        mAppointmentAdapter = new AppointmentAdapter(this);
        mRecyclerView.setAdapter(mAppointmentAdapter);
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this,
                LinearLayoutManager.HORIZONTAL, R.drawable.common_divider));
        //设置SmartRefreshLayout相应参数
        mSmartRefreshLayout.setEnableAutoLoadMore(true);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes the callbacks replace the adapter contents instead of
                // appending.
                pageNum = 1;
                if (type == 1) {
                    myPublishedAppointments();
                } else {
                    myJoinAppoinements();
                }

            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more leaves pageNum alone and requests the page it already points to; for
                // example, after pages 1 and 2 have arrived pageNum is 3.
                if (type == 1) {
                    myPublishedAppointments();
                } else {
                    myJoinAppoinements();
                }

            }
        });
        // Retry does not reset pageNum, so after a first-page failure it reloads page 1 and after
        // a later failure it requests the page that failed.
        setOnRetryListener(new OnRetryListener() {
            @Override
            public void onRetry() {
                if (type == 1) {
                    myPublishedAppointments();
                } else {
                    myJoinAppoinements();
                }
            }
        });
        // First fetch, with pageNum still 1, so the full-screen loading state is shown.
        if (type == 1) {
            myPublishedAppointments();
        } else {
            myJoinAppoinements();
        }
    }

    /**
     * 我发布的约会列表
     */
    private void myPublishedAppointments() {
        // The anonymous listener reads the pageNum field when each callback runs, not the value it
        // had when the request was sent; if a refresh resets it while a load-more is pending, that
        // reply is handled as page 1.
        attachUnsubscribeList(ApiManager.getInstence().myPublishedAppointments(pageNum,pageSize,new YueLoveListener(this) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // The full-screen loading state appears only for the first page or an
                        // empty list; a load-more on a filled list shows only the layout's footer.
                        if (pageNum == 1 || mAppointmentAdapter.getItemCount() == 0) {
                            showLoading();
                        }
                    }

                    @Override
                    public void onComplete(BaseResponse response) {
                        super.onComplete(response);
                        if (pageNum == 1 || mAppointmentAdapter.getItemCount() == 0) {
                            hideLoading();
                        }
                        // The response data is cast to a raw List and handed to the adapter
                        // unchanged.
                        List appointmentList = (List) response.getData();
                        if (pageNum == 1) {
                            // An empty first page toasts and clears the adapter; pageNum stays 1.
                            if (UtilCollection.isEmpty(appointmentList)) {
                                UtilToast.toast(mContext,"暂无数据");
                                mAppointmentAdapter.refresh(new ArrayList<AppointItem>());
                            } else {
                                mAppointmentAdapter.refresh(appointmentList);
                                pageNum++;
                            }
                            mSmartRefreshLayout.finishRefresh();
                            // A load-more fired while pageNum was still 1 is answered here, so it
                            // is finished too.
                            mSmartRefreshLayout.finishLoadMore();
                            // Clears any no-more-data state left by an earlier empty later page,
                            // so load-more works again after a refresh.
                            mSmartRefreshLayout.resetNoMoreData();
                        } else {
                            // A null or empty later page ends paging: toast, mark no more data,
                            // and keep pageNum unchanged; within this class only a first-page
                            // reply or first-page failure calls resetNoMoreData to clear that
                            // mark.
                            if (appointmentList == null || appointmentList.size() == 0) {
                                Toast.makeText(mContext,"数据全部加载完毕",Toast.LENGTH_SHORT).show();
                                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                // Appends and advances; for example, page 2 arriving moves pageNum
                                // from 2 to 3.
                                mAppointmentAdapter.addItems(appointmentList);
                                mSmartRefreshLayout.finishLoadMore();
                                pageNum ++;
                            }
                        }
                    }

                    @Override
                    public void onException(Throwable e) {
                        super.onException(e);
                        // The error view replaces the screen only when page 1 failed or the list
                        // is empty; a failed later page keeps the shown items and only stops the
                        // footer.
                        if (pageNum == 1 || mAppointmentAdapter.getItemCount() == 0) {
                            showError();
                        }
                        // On page 1 either a refresh or a load-more may have sent the request, so
                        // both animations are finished.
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
                        if (pageNum == 1 || mAppointmentAdapter.getItemCount() == 0) {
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

    /**
     * 我参加的约会列表
     */
    private void myJoinAppoinements() {
        // Same callback logic as the published list, applied to the myJoinAppointments call; a
        // change to one method's paging rules must be made in both.
        attachUnsubscribeList(ApiManager.getInstence().myJoinAppointments(pageNum,pageSize,new YueLoveListener(this){
            @Override
            public void onStart() {
                super.onStart();
                if (pageNum == 1 || mAppointmentAdapter.getItemCount() == 0) {
                    showLoading();
                }
            }

            @Override
            public void onComplete(BaseResponse response) {
                super.onComplete(response);
                if (pageNum == 1 || mAppointmentAdapter.getItemCount() == 0) {
                    hideLoading();
                }
                List appointmentList = (List) response.getData();
                if (pageNum == 1) {
                    if (UtilCollection.isEmpty(appointmentList)) {
                        UtilToast.toast(mContext,"暂无数据");
                        mAppointmentAdapter.refresh(new ArrayList<AppointItem>());
                    } else {
                        mAppointmentAdapter.refresh(appointmentList);
                        pageNum++;
                    }
                    mSmartRefreshLayout.finishRefresh();
                    mSmartRefreshLayout.finishLoadMore();
                    mSmartRefreshLayout.resetNoMoreData();
                } else {
                    // An empty later page flags the end of data without advancing pageNum.
                    if (appointmentList == null || appointmentList.size() == 0) {
                        Toast.makeText(mContext,"数据全部加载完毕",Toast.LENGTH_SHORT).show();
                        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mAppointmentAdapter.addItems(appointmentList);
                        mSmartRefreshLayout.finishLoadMore();
                        pageNum ++;
                    }
                }
            }

            @Override
            public void onException(Throwable e) {
                super.onException(e);
                // Same rule as for the published list: the full-screen error only on page 1 or an
                // empty list.
                if (pageNum == 1 || mAppointmentAdapter.getItemCount() == 0) {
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
                if (pageNum == 1 || mAppointmentAdapter.getItemCount() == 0) {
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
