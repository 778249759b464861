package com.jalmevik.yuelove.base.ui.fragment;

import android.support.v4.app.Fragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds observables attached by subclasses and goes over them when the view is destroyed.
 */
public abstract class RxFragment extends Fragment {

    private List<Observable> mObservableList = new ArrayList<>();

    public void attachUnsubscribeList(Observable observable) {
        // Null is ignored. The list is emptied when the view is destroyed.
        if (observable != null) {
            mObservableList.add(observable);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mObservableList != null && mObservableList.size() > 0) {
            for (Observable observable : mObservableList) {
                if (observable != null)
                    observable.unsubscribeOn(AndroidSchedulers.mainThread());
            }
            // The requests were subscribed inside ApiManager, whose observer drops the results for
            // a finishing or destroyed activity; the list only lets go of them here.
            mObservableList.clear();
        }
    }
}
