/*
 * Lets a fragment listen for local broadcasts by action name. registerAction creates one receiver
 * per action on the activity's LocalBroadcastManager, every non-null intent received goes to
 * onReceive, and onDestroy unregisters all of them.
 */
package com.jalmevik.yuelove.base.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.jalmevik.yuelove.util.UtilString;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseFragment extends AbsFragment {

    /**
     * Maps each action to its own receiver; the map is created on the first non-blank
     * registration.
     */
    private Map<String, FragmentReceiver> mReceiverMap;


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mReceiverMap != null) {
            for (String action : mReceiverMap.keySet()) {
                // Each receiver was registered for a single action, so unregistering it ends
                // exactly that action.
                LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mReceiverMap.get(action));
            }
            mReceiverMap.clear();
        }
    }

    private class FragmentReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                BaseFragment.this.onReceive(intent);
            }
        }
    }

    /**
     * Does nothing by default; subclasses override it to handle the actions they registered.
     */
    protected void onReceive(Intent intent) {
    }

    public void registerAction(String action) {
        if (!UtilString.isBlank(action)) {
            if (mReceiverMap == null) {
                mReceiverMap = new HashMap<>(4);
            }
            // Registering the same action twice is ignored, so one broadcast reaches onReceive
            // only once.
            if (!mReceiverMap.containsKey(action)) {
                FragmentReceiver receiver = new FragmentReceiver();
                IntentFilter filter = new IntentFilter();
                filter.addAction(action);
                LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, filter);

                mReceiverMap.put(action, receiver);
            }
        }
    }

    public void unregisterAction(String action) {
        // Blank actions and actions that were never registered are ignored.
        if (!UtilString.isBlank(action) && mReceiverMap != null) {
            if (mReceiverMap.containsKey(action)) {
                LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mReceiverMap.get(action));
                mReceiverMap.remove(action);
            }
        }
    }
}
