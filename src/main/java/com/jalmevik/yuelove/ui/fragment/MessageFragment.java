/*
 * Builds a two-page messages screen: a ViewPager showing MsgFragment and then SystemMsgFragment,
 * joined to a TabLayout whose tabs use inflated custom views instead of plain titles. initViews
 * fills the page list, attaches the adapter and links the tabs. It then gives each tab its custom
 * view and paints the starting highlight. After that, the tab-selected listener drives
 * setCurrentTabView, which recolours both custom views. countMsgNum forwards to the first page so
 * a caller can read its unread count.
 */
package com.jalmevik.yuelove.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jalmevik.yuelove.R;
import com.jalmevik.yuelove.base.ui.fragment.BaseFullFragment;
import com.jalmevik.yuelove.ui.adapter.FmPagerAdapter;

import java.util.ArrayList;

/**
 * Description: 消息模块
 */
public class MessageFragment extends BaseFullFragment {
    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @BindView(R.id.message_id_tablayout)
    public TabLayout mTlLoanTab;
    @BindView(R.id.message_id_viewpager)
    public ViewPager mVpPager;
    private FmPagerAdapter mPagerAdapter;

    /**
     * Page order is relied on: index 0 must hold a MsgFragment because countMsgNum casts it. The
     * list stays empty until initViews runs.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected void initLayout() {
        setContentView(R.layout.fragment_message);
    }

    @Override
    protected void initViews() {
        fragments.add(new MsgFragment());
        fragments.add(new SystemMsgFragment());

        mPagerAdapter = new FmPagerAdapter(fragments, getChildFragmentManager());
        mVpPager.setAdapter(mPagerAdapter);
        // With only two pages, a limit of 2 keeps both pages alive while off screen, so swiping
        // does not destroy and rebuild their views.
        mVpPager.setOffscreenPageLimit(2);
        // Passing false stops the TabLayout from rebuilding its tabs when the adapter changes, so
        // the custom views set below are not thrown away.
        mTlLoanTab.setupWithViewPager(mVpPager, false);
        for (int i = 0; i < 2; i++) {
            mTlLoanTab.newTab();
        }

        // This must come after setupWithViewPager, because that call creates the two tabs that
        // getTabAt returns here.
        View firstItemView = getTabItemView("消息");
        mTlLoanTab.getTabAt(0).setCustomView(firstItemView);
        View secondItemView = getTabItemView("通知");
        mTlLoanTab.getTabAt(1).setCustomView(secondItemView);

        // Only selection matters: it restyles both tabs whenever the user taps a tab or swipes the
        // pager.
        mTlLoanTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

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

        mVpPager.setCurrentItem(0, true);
        // setupWithViewPager selected tab 0 before this listener was added, so the first highlight
        // is applied by hand.
        setCurrentTabView(0);
    }

    /**
     * Marks a tab as selected by giving its text the theme colour and showing its underline. The
     * view must come from getTabItemView, or the lookups return null and this throws.
     */
    public void updateSelectedItemView(View selectedView) {
        TextView nameView = selectedView.findViewById(R.id.loan_tab_item_id_textview);
        nameView.setTextColor(getResources().getColor(R.color.common_theme));
        View lineView = selectedView.findViewById(R.id.loan_tab_item_id_line);
        lineView.setVisibility(View.VISIBLE);
    }

    public void updateUnSelectItemView(View view) {
        TextView oldNameView = view.findViewById(R.id.loan_tab_item_id_textview);
        oldNameView.setTextColor(getResources().getColor(R.color.common_gray));
        View oldLineView = view.findViewById(R.id.loan_tab_item_id_line);
        // INVISIBLE hides the underline but keeps its space, so the tab does not change height
        // when switching.
        oldLineView.setVisibility(View.INVISIBLE);
    }

    /**
     * Any position other than 0 is treated as tab 1. For example, position 1 highlights tab 1 and
     * dims tab 0. This holds only while there are exactly two tabs.
     */
    public void setCurrentTabView(int position) {
        if (position == 0) {
            updateSelectedItemView(mTlLoanTab.getTabAt(0).getCustomView());
            updateUnSelectItemView(mTlLoanTab.getTabAt(1).getCustomView());
        } else {
            updateSelectedItemView(mTlLoanTab.getTabAt(1).getCustomView());
            updateUnSelectItemView(mTlLoanTab.getTabAt(0).getCustomView());
        }
    }

    private View getTabItemView(String name) {
        // The view is inflated without a parent; the tab applies its own layout when the view is
        // attached.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_message_tab_item, null);
        view.findViewById(R.id.loan_tab_item_id_line);
        TextView textView = view.findViewById(R.id.loan_tab_item_id_textview);
        textView.setText(name);
        return view;
    }

    /**
     * Returns 0 while the page list is empty. Otherwise the count comes from MsgFragment's
     * recent-contacts list.
     */
    public int countMsgNum() {
        if (fragments != null && fragments.size() > 0) {
            MsgFragment fragment = (MsgFragment) fragments.get(0);
            return fragment.countMsgNum();
        }
        return 0;
    }
}
