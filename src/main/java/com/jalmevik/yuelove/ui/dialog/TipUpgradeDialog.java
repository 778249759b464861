/*
 * Dialog prompting for an optional upgrade. It shows the given text, or the layout's own text when
 * the given one is null or empty. Confirm runs the listener when one is set and otherwise just
 * cancels, while later always cancels.
 */
package com.jalmevik.yuelove.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalmevik.yuelove.R;

/**
 * Optional upgrade prompt: "立即更新" calls the listener, "以后再说" cancels.
 */
public class TipUpgradeDialog extends Dialog {

    private String content;

    @BindView(R.id.tip_upgrade_id_content)
    public TextView mTvContent;

    OnConfirmListener mOnConfirmListener;

    public TipUpgradeDialog(Context context, int themeResId, String content) {
        super(context, themeResId);
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_tip_upgrade);
        ButterKnife.bind(this);
        // Outside taps do not dismiss it; setCancelable is left unchanged here.
        setCanceledOnTouchOutside(false);

        if (content != null && content.length() > 0)
            mTvContent.setText(content);
    }

    @OnClick(R.id.tip_upgrade_id_confirm)
    public void confirm() {
        // With a listener set the dialog stays open, and closing it is left to the listener.
        if (mOnConfirmListener != null)
            mOnConfirmListener.onConfirm();
        else
            cancel();
    }

    @OnClick(R.id.tip_upgrade_id_later)
    public void later() {
        cancel();
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.mOnConfirmListener = onConfirmListener;
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
