// Stand-in for the NetEase IM UIKit (com.netease.nim.uikit.business.recent.RecentContactsFragment).
// Not the library: a plain list of the sessions recorded in RecentContactStore, built in code.
package com.netease.nim.uikit.business.recent;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.api.RecentContactStore;

public class RecentContactsFragment extends Fragment {

    private LinearLayout mList;

    public RecentContactsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mList = new LinearLayout(inflater.getContext());
        mList.setOrientation(LinearLayout.VERTICAL);
        return mList;
    }

    /**
     * Rows are rebuilt each time the screen comes back: the account, then the unread count if any.
     */
    @Override
    public void onResume() {
        super.onResume();
        mList.removeAllViews();
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        for (RecentContactStore.Session session : RecentContactStore.getSessions()) {
            TextView row = new TextView(mList.getContext());
            row.setPadding(padding, padding, padding, padding);
            int unread = session.getUnreadCount();
            row.setText(unread > 0 ? session.getAccount() + " (" + unread + ")" : session.getAccount());
            mList.addView(row);
        }
    }

    /**
     * The sum of the recorded sessions' unread messages.
     */
    public int countUnReadNum() {
        return RecentContactStore.getUnreadCount();
    }
}
