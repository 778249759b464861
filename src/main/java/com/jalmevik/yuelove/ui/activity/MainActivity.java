package com.jalmevik.yuelove.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jalmevik.yuelove.R;
import com.jalmevik.yuelove.base.ui.activity.BaseFullActivity;
import com.jalmevik.yuelove.manager.BroadcastManager;
import com.jalmevik.yuelove.ui.adapter.FmPagerAdapter;
import com.jalmevik.yuelove.ui.fragment.AppointmentFragment;
import com.jalmevik.yuelove.ui.fragment.MainFragment;
import com.jalmevik.yuelove.ui.fragment.MessageFragment;
import com.jalmevik.yuelove.ui.fragment.MineFragment;

import java.util.ArrayList;

/**
 * Main screen: the home, appointment, message and mine tabs. It closes on the logout broadcast.
 */
public class MainActivity extends BaseFullActivity {

    private static final String[] TAB_NAMES = {"首页", "约会", "消息", "我的"};

    public TabLayout mTlTab;
    public ViewPager mVpPager;
    private FmPagerAdapter mPagerAdapter;

    /**
     * Page order fixes tab order, matching TAB_NAMES.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Receives the filter result (request 1000) that reaches this activity.
     */
    private MainFragment mainFragment;

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_main);
    }

    @Override
    public void initViews() {
        mTlTab = findViewById(R.id.main_activity_id_tablayout);
        mVpPager = findViewById(R.id.main_activity_id_viewpager);

        mainFragment = new MainFragment();
        fragments.add(mainFragment);
        fragments.add(new AppointmentFragment());
        fragments.add(new MessageFragment());
        fragments.add(new MineFragment());

        mPagerAdapter = new FmPagerAdapter(fragments, getSupportFragmentManager());
        mVpPager.setAdapter(mPagerAdapter);
        // Keeps every page alive, so switching tabs never recreates a fragment.
        mVpPager.setOffscreenPageLimit(fragments.size() - 1);
        // false: the custom tab views set below are not dropped when the adapter changes.
        mTlTab.setupWithViewPager(mVpPager, false);
        for (int i = 0; i < TAB_NAMES.length; i++) {
            mTlTab.getTabAt(i).setCustomView(getTabItemView(TAB_NAMES[i]));
        }
        mTlTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                setCurrentTabView(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        setCurrentTabView(0);

        registerAction(BroadcastManager.LOGIN_OUT_BROADCAST_ACTION);
    }

    /**
     * Colours the selected tab and shows its line; the others turn gray without a line.
     */
    private void setCurrentTabView(int position) {
        for (int i = 0; i < mTlTab.getTabCount(); i++) {
            View view = mTlTab.getTabAt(i).getCustomView();
            TextView nameView = view.findViewById(R.id.loan_tab_item_id_textview);
            View lineView = view.findViewById(R.id.loan_tab_item_id_line);
            if (i == position) {
                nameView.setTextColor(getResources().getColor(R.color.common_theme));
                lineView.setVisibility(View.VISIBLE);
            } else {
                nameView.setTextColor(getResources().getColor(R.color.common_gray));
                lineView.setVisibility(View.INVISIBLE);
            }
        }
    }

    private View getTabItemView(String name) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_message_tab_item, null);
        TextView textView = view.findViewById(R.id.loan_tab_item_id_textview);
        textView.setText(name);
        return view;
    }

    /**
     * The filter screen is started by MainFragment through this activity, so its result arrives
     * here and is passed on.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000) {
            mainFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onReceive(Intent intent) {
        super.onReceive(intent);
        if (BroadcastManager.LOGIN_OUT_BROADCAST_ACTION.equals(intent.getAction())) {
            finish();
        }
    }
}
