/*
 * Shows two pages in a swipeable pager, the people the user likes and the people who like the
 * user, under a tab bar with custom tab views. The tabs take their count and order from the pager
 * adapter and then receive inflated label views. A tab-selected listener recolors the labels and
 * toggles the underline, so only the current tab is highlighted.
 */
package com.jalmevik.yuelove.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalmevik.yuelove.R;
import com.jalmevik.yuelove.base.ui.activity.BaseFullActivity;
import com.jalmevik.yuelove.ui.adapter.FmPagerAdapter;
import com.jalmevik.yuelove.ui.fragment.ILikePersonFragment;
import com.jalmevik.yuelove.ui.fragment.LikeMePersonFragment;

import java.util.ArrayList;

public class LikePersonActivity extends BaseFullActivity {
  @BindView(R.id.like_person_id_tablayout)
  public TabLayout mTlLoanTab;
  @BindView(R.id.like_person_id_viewpager)
  public ViewPager mVpPager;

  private FmPagerAdapter mPagerAdapter;

  private ArrayList<Fragment> fragments = new ArrayList<>();

  @OnClick(R.id.top_id_back_arrow)
  public void back() {
    finish();
  }

  @Override
  public void initLayout() {
    setContentView(R.layout.activity_like_persons);
  }

  @Override
  public void initViews() {
    // Page order sets tab order: index 0 is ILikePersonFragment and index 1 is
    // LikeMePersonFragment, matching the labels set below.
    fragments.add(new ILikePersonFragment());
    fragments.add(new LikeMePersonFragment());

    mPagerAdapter = new FmPagerAdapter(fragments, getSupportFragmentManager());
    mVpPager.setAdapter(mPagerAdapter);
    // A limit of 2 keeps both pages alive while the user switches between them.
    mVpPager.setOffscreenPageLimit(2);
    // The tabs are created here from the adapter, which is why getTabAt(0) and getTabAt(1) below
    // return tabs. Passing false leaves them unrefreshed when the adapter's data changes.
    mTlLoanTab.setupWithViewPager(mVpPager, false);
    for (int i = 0; i < 2; i++) {
      mTlLoanTab.newTab();
    }
    View tabOneView = getTabItemView("我喜欢的人");
    mTlLoanTab.getTabAt(0).setCustomView(tabOneView);
    View tabTwoView = getTabItemView("喜欢我的人");
    mTlLoanTab.getTabAt(1).setCustomView(tabTwoView);

    mTlLoanTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        // Only selection is handled, because setCurrentTabView repaints both tabs and makes an
        // unselect handler unnecessary.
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
    // Applies the first highlight directly instead of relying on the listener.
    setCurrentTabView(0);
  }
  public void updateSelectedItemView(View view) {
    ((TextView) view.findViewById(R.id.loan_tab_item_id_textview)).setTextColor(getResources().getColor(R.color.common_theme));
    view.findViewById(R.id.loan_tab_item_id_line).setVisibility(View.VISIBLE);
  }

  public void updateUnSelectItemView(View view) {
    ((TextView) view.findViewById(R.id.loan_tab_item_id_textview)).setTextColor(getResources().getColor(R.color.common_gray));
    view.findViewById(R.id.loan_tab_item_id_line).setVisibility(View.INVISIBLE);
  }

  /**
   * Any position other than 0 highlights tab 1, which fits the two-page pager.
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
    // Inflated with no parent, so root layout params in the item layout are not applied.
    View view = LayoutInflater.from(this).inflate(R.layout.layout_message_tab_item, null);
    view.findViewById(R.id.loan_tab_item_id_line);
    TextView textView = view.findViewById(R.id.loan_tab_item_id_textview);
    textView.setText(name);
    return view;
  }

  @Override
  public void init(Bundle bundle) {

  }
}
