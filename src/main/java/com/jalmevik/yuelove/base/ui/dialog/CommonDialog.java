/*
 * Shows a one-button message dialog from the dialog_base layout. It fills in the title and content
 * text when given, and sends the confirm button's click to a listener or, without one, to
 * cancel(). Views are bound in onCreate, so mTvTitle and mTvContent stay null until the dialog is
 * first shown.
 */
package com.jalmevik.yuelove.base.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalmevik.yuelove.R;

/**
 * 通用片比如确定片
 */
public class CommonDialog extends Dialog {

    /**
     * Only the themed constructor sets these; the other two leave both null, so the layout's own
     * text stays.
     */
    private String title, content;

    @BindView(R.id.dialog_base_id_title)
    public TextView mTvTitle;
    @BindView(R.id.dialog_base_id_content)
    public TextView mTvContent;

    OnConfirmListener mOnConfirmListener;

    public CommonDialog(Context context) {
        super(context);
    }

    public CommonDialog(Context context, boolean cancelable,
            DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public CommonDialog(Context context, int themeResId, String title, String content) {
        super(context, themeResId);
        this.title = title;
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_base);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);

        // Null or empty strings are skipped rather than written, e.g. a title of "" keeps the
        // layout's default title.
        if (title != null && title.length() > 0)
            mTvTitle.setText(title);

        if (content != null && content.length() > 0)
            mTvContent.setText(content);
    }

    @OnClick(R.id.dialog_base_id_confirm)
    public void confirm() {
        // With a listener set the dialog stays open, and the listener must close it itself.
        if (mOnConfirmListener != null)
            mOnConfirmListener.onConfirm();
        else
            cancel();
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.mOnConfirmListener = onConfirmListener;
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
