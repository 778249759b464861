/*
 * Builds a fragment's view once and reuses it whenever the view is recreated. onCreate runs init
 * and clears the cache. The first onCreateView calls initBaseViews, initLayout and initViews in
 * that order, and later calls only detach the same view and return it.
 */
package com.jalmevik.yuelove.base.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class AbsFragment extends RxFragment {


    private View mViewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始数据
        init(savedInstanceState);
        // Clearing the cache here forces a fresh build after a new onCreate.
        mViewCache = null;
    }

    /**
     * 初始化数据
     */
    protected abstract void init(Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (mViewCache == null) {
            mViewCache = initBaseViews();
            initLayout();
            initViews();
        } else {
            // reuse the cached view: detach it from its previous parent first
            ViewGroup parentView = (ViewGroup) mViewCache.getParent();
            if (parentView != null) {
                parentView.removeView(mViewCache);
            }
        }
        return mViewCache;
    }

    protected abstract View initBaseViews();

    protected abstract void initLayout();

    protected abstract void initViews();

    @Override
    public View getView() {
        return mViewCache;
    }
}
