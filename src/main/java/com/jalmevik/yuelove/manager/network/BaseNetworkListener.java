/*
 * Abstract callback contract for a network call whose result is a typed response. Subclasses
 * supply start, network-error, exception and completion handling, and all share the context given
 * at construction.
 */
package com.jalmevik.yuelove.manager.network;

import android.content.Context;

public abstract class BaseNetworkListener<T> {
    protected Context mContext;

    public BaseNetworkListener(Context context) {
        this.mContext = context;
    }

    public abstract void onStart();

    public abstract void onNetError();

    public abstract void onException(Throwable exception);

    public abstract void onComplete(BaseResponse<T> response);
}
