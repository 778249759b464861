package com.jalmevik.yuelove.base.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import com.jalmevik.yuelove.base.ui.widget.EmptyView;
import com.jalmevik.yuelove.base.ui.widget.ErrorView;
import com.jalmevik.yuelove.base.ui.widget.LoadingView;
import com.jalmevik.yuelove.util.UtilString;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shared part of BaseTopActivity and BaseFullActivity: the init/initLayout/initViews order, local
 * broadcast receivers, attached observables and the content, loading, error and empty views that
 * the subclass bindings fill in.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public FrameLayout mFlContentView;
    public LoadingView mLvLoading;
    public ErrorView mEvError;
    public EmptyView mEvEmpty;

    public Unbinder unbinder;

    public OnRetryListener mOnRetryListener;

    private List<Observable> mObservableList = new ArrayList<>();

    private Map<String, ActivityReceiver> mReceiverMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init reads the extras that initViews uses; initLayout calls setContentView, which binds
        // the views initViews works on.
        init(savedInstanceState);
        initLayout();
        initViews();
    }

    /**
     * 初始化数据
     */
    protected abstract void init(Bundle savedInstanceState);

    protected abstract void initLayout();

    protected abstract void initViews();

    public void attachUnsubscribeList(Observable observable) {
        // Null is ignored (ApiManager returns null without a network).
        if (observable != null) {
            mObservableList.add(observable);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mReceiverMap != null) {
            for (String action : mReceiverMap.keySet()) {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiverMap.get(action));
            }
            mReceiverMap.clear();
        }
        // The requests were subscribed inside ApiManager, whose observer drops the results for a
        // finishing or destroyed activity; the list only lets go of them here.
        mObservableList.clear();
        // Loading stops first: unbind clears mLvLoading. unbinder stays null if setContentView
        // never ran.
        if (mLvLoading != null)
            mLvLoading.stop();
        if (unbinder != null)
            unbinder.unbind();
    }

    private class ActivityReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                BaseActivity.this.onReceive(intent);
            }
        }
    }

    /**
     * Called for each non-null intent whose action was registered. By default it does nothing.
     */
    protected void onReceive(Intent intent) {
    }

    public void registerAction(String action) {
        // Blank actions are ignored; registering the same action twice keeps the first receiver.
        if (!UtilString.isBlank(action)) {
            if (mReceiverMap == null) {
                mReceiverMap = new HashMap<>(4);
            }
            if (!mReceiverMap.containsKey(action)) {
                ActivityReceiver receiver = new ActivityReceiver();
                IntentFilter filter = new IntentFilter();
                filter.addAction(action);
                LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);

                mReceiverMap.put(action, receiver);
            }
        }
    }

    public void unregisterAction(String action) {
        if (!UtilString.isBlank(action) && mReceiverMap != null) {
            if (mReceiverMap.containsKey(action)) {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiverMap.get(action));
                mReceiverMap.remove(action);
            }
        }
    }

    /**
     * The state methods need the views bound by setContentView. Each call leaves exactly one of
     * content, loading, error or empty visible.
     */
    public void showLoading() {
        mFlContentView.setVisibility(View.GONE);
        mEvError.setVisibility(View.GONE);
        mEvEmpty.setVisibility(View.GONE);

        mLvLoading.setVisibility(View.VISIBLE);
        mLvLoading.start();
    }

    public void hideLoading() {
        mFlContentView.setVisibility(View.VISIBLE);
        mEvError.setVisibility(View.GONE);
        mEvEmpty.setVisibility(View.GONE);

        mLvLoading.setVisibility(View.GONE);
        mLvLoading.stop();
    }

    public void showError() {
        mFlContentView.setVisibility(View.GONE);
        mEvError.setVisibility(View.VISIBLE);

        mLvLoading.setVisibility(View.GONE);
        mEvEmpty.setVisibility(View.GONE);
    }

    /**
     * iconId and strId are passed straight to EmptyView.show.
     */
    public void showEmpty(int iconId, int strId) {
        mFlContentView.setVisibility(View.GONE);
        mEvError.setVisibility(View.GONE);

        mLvLoading.setVisibility(View.GONE);
        mEvEmpty.setVisibility(View.VISIBLE);
        mEvEmpty.show(iconId, strId);
    }

    public void setOnRetryListener(OnRetryListener onRetryListener) {
        this.mOnRetryListener = onRetryListener;
    }

    /**
     * The whole error view is the retry target (bound in the subclass bindings). Nothing happens
     * without a listener.
     */
    public void ontry() {
        if (mOnRetryListener != null)
            mOnRetryListener.onRetry();
    }

    public interface OnRetryListener {
        void onRetry();
    }
}
