// Stand-in for PickerView's wheel data interface (com.contrarywind.interfaces.IPickerViewData).
// Not the library: only the member this app uses.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
