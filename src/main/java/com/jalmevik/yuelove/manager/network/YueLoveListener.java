/*
 * Gives network callbacks default behaviour so subclasses override only what they need. It shows a
 * long toast on network error when the connectivity check reports no network, and does nothing in
 * the other callbacks.
 */
package com.jalmevik.yuelove.manager.network;

import android.content.Context;
import android.widget.Toast;

import com.jalmevik.yuelove.util.UtilNetwork;

public abstract class YueLoveListener<T> extends BaseNetworkListener<T> {

    public YueLoveListener(Context context) {
        super(context);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onNetError() {
        if (!UtilNetwork.isNetAvailable(mContext)) {
            Toast.makeText(mContext, "请先检查网络！", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onException(Throwable exception) {

    }

    @Override
    public void onComplete(BaseResponse<T> response) {

    }

}
