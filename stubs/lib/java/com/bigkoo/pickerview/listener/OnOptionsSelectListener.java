// Stand-in for PickerView (com.bigkoo.pickerview.listener.OnOptionsSelectListener).
// Not the library: only the member this app uses.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
