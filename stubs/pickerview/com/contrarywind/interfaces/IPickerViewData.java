// Stand-in for Android-PickerView's wheel (com.contrarywind.interfaces.IPickerViewData): an option that
// gives its own text for the wheel.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
