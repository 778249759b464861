// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk.RequestCallback).
// Not the library: the IM service cannot be had; only the members this app calls.
package com.netease.nimlib.sdk;

public interface RequestCallback<T> {
    void onSuccess(T result);

    void onFailed(int code);

    void onException(Throwable exception);
}
