/*
 * Feedback form. submit() rejects blank text with a toast; otherwise it sends the text to the
 * server and shows a wait dialog. The dialog is shown in onStart and closed by onComplete,
 * onException or onNetError. Only onComplete shows the success toast and closes the screen, so
 * after a failure the text stays in the field for another try.
 */
package com.jalmevik.yuelove.ui.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalmevik.yuelove.R;
import com.jalmevik.yuelove.base.ui.activity.BaseTopActivity;
import com.jalmevik.yuelove.base.ui.dialog.WaitDialog;
import com.jalmevik.yuelove.manager.network.ApiManager;
import com.jalmevik.yuelove.manager.network.BaseResponse;
import com.jalmevik.yuelove.manager.network.YueLoveListener;
import com.jalmevik.yuelove.util.UtilString;
import com.jalmevik.yuelove.util.UtilToast;

public class SuggestActivity extends BaseTopActivity
{
    @BindView(R.id.suggest_id_content)
    public EditText mEtContent;
    @Override
    public void initLayout()
    {
        setContentView(R.layout.activity_suggest);
    }

    @Override
    public void init(Bundle savedInstanceState)
    {

    }

    @Override
    public void initViews()
    {
        setTitle("意见反馈");
    }

    @OnClick(R.id.suggest_id_submit)
    public void submit()
    {
        // The text is sent exactly as typed; isBlank only decides whether to send it at all.
        String content = mEtContent.getText().toString();
        if (UtilString.isBlank(content)) {
            Toast.makeText(this, "请输入内容！", Toast.LENGTH_SHORT).show();
            return;
        }

        // The dialog is created before the request, so every callback closes this same instance.
        final WaitDialog dialog = new WaitDialog(this, R.style.commonDialog);
        attachUnsubscribeList(ApiManager.getInstence().suggest(content, new YueLoveListener(this) {
            @Override
            public void onStart()
            {
                super.onStart();
                dialog.show();
            }

            @Override
            public void onComplete(BaseResponse response)
            {
                super.onComplete(response);
                dialog.cancel();
                UtilToast.toast(mContext, "提交成功！");
                // The screen closes only after a successful response.
                SuggestActivity.this.finish();
            }

            @Override
            public void onException(Throwable throwable)
            {
                super.onException(throwable);
                // The activity stays open, so the user can submit again.
                dialog.cancel();
            }

            @Override
            public void onNetError()
            {
                super.onNetError();
                dialog.cancel();
            }
        }));
    }
}
