/*
 * Loads the contact image: getContactUsPic fetches its URL, and on success Glide draws it into
 * mIvPic. The loading state shows from onStart, either failure shows the error state, and retry
 * repeats the same request.
 */
package com.jalmevik.yuelove.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jalmevik.yuelove.R;
import com.jalmevik.yuelove.base.ui.activity.BaseTopActivity;
import com.jalmevik.yuelove.manager.network.ApiManager;
import com.jalmevik.yuelove.manager.network.BaseResponse;
import com.jalmevik.yuelove.manager.network.YueLoveListener;

/**
 * Shows the contact picture whose URL getContactUsPic answers.
 */
public class ContactUsActivity extends BaseTopActivity {
    private ImageView mIvPic;

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_contact_us);
    }

    @Override
    public void initViews() {
        setTitle("联系我们");
        mIvPic = findViewById(R.id.contact_us_id_pic);
        // Retry runs the same request; no state needs resetting.
        setOnRetryListener(new OnRetryListener() {
            @Override
            public void onRetry() {
                getContactUsPic();
            }
        });
        getContactUsPic();
    }

    private void getContactUsPic() {
        attachUnsubscribeList(ApiManager.getInstence().getContactUsPic(new YueLoveListener(this) {
            @Override
            public void onStart() {
                super.onStart();
                // Shown for every request, since the screen has only this one image.
                showLoading();
            }

            @Override
            public void onComplete(BaseResponse response) {
                super.onComplete(response);
                hideLoading();
                // The response data is cast to a String URL; Glide loads it asynchronously, after
                // the loading state is already hidden.
                Glide.with(ContactUsActivity.this).load((String) response.getData()).into(mIvPic);
            }

            @Override
            public void onException(Throwable e) {
                super.onException(e);
                showError();
            }

            @Override
            public void onNetError() {
                super.onNetError();
                showError();
            }
        }));
    }
}
