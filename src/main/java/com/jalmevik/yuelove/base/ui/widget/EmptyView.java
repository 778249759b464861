/*
 * Shows an empty-data state: a centred view that inflates layout_empty and can swap its image and
 * text.
 */
package com.jalmevik.yuelove.base.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalmevik.yuelove.R;

/**
 * 空数据
 */
public class EmptyView extends LinearLayout {
    public EmptyView(Context context) {
        super(context);
        init();
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setGravity(Gravity.CENTER);
        // Inflating with a null parent drops the root's layout attributes from the XML, so
        // WRAP_CONTENT params are given here instead.
        addView(LayoutInflater.from(getContext()).inflate(R.layout.layout_empty, null),
                new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
    }


    public void show(int drawableId, int strId) {
        // Both ids must be positive, so show(img, 0) changes neither the image nor the text, and
        // the layout defaults stay.
        if (drawableId > 0 && strId >0){
            ((ImageView) findViewById(R.id.empty_id_img)).setImageResource(drawableId);
            ((TextView)findViewById(R.id.empty_id_txt)).setText(strId);
        }
    }
}
