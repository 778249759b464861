/*
 * Shows the about-us screen: initLayout inflates activity_about_us and initViews sets the title.
 */
package com.jalmevik.yuelove.ui.activity;

import android.os.Bundle;

import com.jalmevik.yuelove.R;
import com.jalmevik.yuelove.base.ui.activity.BaseTopActivity;

/**
 * 关于我们 界面
 */
public class AboutUsActivity extends BaseTopActivity {


    @Override
    public void initLayout() {
        setContentView(R.layout.activity_about_us);
    }

    /**
     * The screen needs no saved state or arguments, so this hook is empty.
     */
    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initViews() {
        setTitle("关于我们");
    }

}
