/*
 * Shows every appointment in a pull-to-refresh list, fetched page by page from ApiManager, with
 * two buttons that open the publish screen and the my-appointments screen. initViews wires the
 * refresh, load-more and auto-load paths, and together with ontry they all call getAppointments.
 * pageNum is the state they share: refresh and retry reset it to 1, and only a non-empty answer
 * advances it. Each request is registered with attachUnsubscribeList. Its callbacks use the
 * full-screen loading and error views while page 1 is loading or the list is empty, and otherwise
 * only the refresh layout's own indicators.
 */
package com.jalmevik.yuelove.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.jalmevik.yuelove.R;
import com.jalmevik.yuelove.base.ui.fragment.BaseTopFragment;
import com.jalmevik.yuelove.base.ui.widget.RecycleViewDivider;
import com.jalmevik.yuelove.data.AppointItem;
import com.jalmevik.yuelove.manager.IntentManager;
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
 * 约会: all appointments, paged 10 at a time, with entries to publish one and to my appointments.
 */
public class AppointmentFragment extends BaseTopFragment {

    public SmartRefreshLayout mSmartRefreshLayout;
    public RecyclerView mRecyclerView;
    private AppointmentAdapter mAppointmentAdapter;
    /**
     * Next page to request. It advances only after a non-empty page.
     */
    private int pageNum = 1;
    /**
     * Rows asked for per page. Only an empty answer ends paging, not a short one, so a page of 4
     * rows still advances pageNum and a further request is made.
     */
    private int pageSize = 10;

    @Override
    protected void initLayout() {
        setContentView(R.layout.fragment_appointment);
    }

    @Override
    protected void initViews() {
        setTitle("约会");
        View view = getView();
        mSmartRefreshLayout = view.findViewById(R.id.refreshLayout);
        mRecyclerView = view.findViewById(R.id.recyclerView);
        view.findViewById(R.id.appointment_id_publish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentManager.goPublishAppointmentActivity(getActivity());
            }
        });
        view.findViewById(R.id.appointment_id_mine).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentManager.goMyAppointmentActivity(getActivity());
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mAppointmentAdapter = new AppointmentAdapter(getContext());
        mRecyclerView.setAdapter(mAppointmentAdapter);
        mRecyclerView.addItemDecoration(new RecycleViewDivider(
                getContext(), LinearLayoutManager.HORIZONTAL, R.drawable.common_divider));
        //滚动到底自动加载
        mSmartRefreshLayout.setEnableAutoLoadMore(true);
        // Pull to refresh starts again from page 1, so its answer replaces the rows instead of
        // appending to them.
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                getAppointments();
            }
        });

        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more asks for whatever page the last non-empty answer left in pageNum, e.g.
                // page 3 after two pages with rows.
                getAppointments();
            }
        });
        // The first load runs as soon as the views exist, with pageNum still at 1.
        getAppointments();
    }

    /**
     * The error view's tap. BaseTopFragment.OnRetryListener is package-private, so the retry is
     * taken here instead of through setOnRetryListener.
     */
    @Override
    public void ontry() {
        // Retry restarts from page 1, as a refresh does.
        pageNum = 1;
        getAppointments();
    }

    private void getAppointments() {
        // No province or city: every appointment.
        attachUnsubscribeList(ApiManager.getInstence().getAppointments(null, null, pageNum, pageSize, new YueLoveListener(getActivity()) {
            @Override
            public void onStart() {
                super.onStart();
                // The full-screen loading view covers only the first page or an empty list.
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
                // The data must be a List or this cast fails. Null is allowed and is treated as an
                // empty page by both branches below.
                List appointmentList = (List) response.getData();
                // Page 1 replaces the list; later pages append, and an empty one ends load-more
                // until the next refresh.
                if (pageNum == 1) {
                    if (UtilCollection.isEmpty(appointmentList)) {
                        UtilToast.toast(mContext, "暂无数据");
                        // An empty page 1 still clears rows left from an earlier load, and pageNum
                        // stays at 1, so a load-more asks for page 1 again.
                        mAppointmentAdapter.refresh(new ArrayList<AppointItem>());
                    } else {
                        mAppointmentAdapter.refresh(appointmentList);
                        // Example: 10 rows on page 1 make pageNum 2, so the next load-more asks
                        // for page 2.
                        pageNum++;
                    }
                    // Both spinners are closed whichever one started the request. resetNoMoreData
                    // lifts an earlier end-of-data state, so load-more works again after a
                    // refresh.
                    mSmartRefreshLayout.finishRefresh();
                    mSmartRefreshLayout.finishLoadMore();
                    mSmartRefreshLayout.resetNoMoreData();
                } else {
                    if (appointmentList == null || appointmentList.size() == 0) {
                        Toast.makeText(mContext, "数据全部加载完毕", Toast.LENGTH_SHORT).show();
                        // pageNum is not advanced, and the layout stays in its no-more-data state
                        // until a refresh or retry resets it.
                        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mAppointmentAdapter.addItems(appointmentList);
                        mSmartRefreshLayout.finishLoadMore();
                        pageNum++;
                    }
                }
            }

            @Override
            public void onException(Throwable e) {
                super.onException(e);
                // A failed later page leaves the rows already shown in place. The error view
                // covers them only on page 1 or when nothing is listed.
                if (pageNum == 1 || mAppointmentAdapter.getItemCount() == 0) {
                    showError();
                }
                // pageNum is left as it was, so the next load-more or pull asks for the failed
                // page again.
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
                // A network failure takes the same path as an exception.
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
