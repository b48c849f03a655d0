// Stand-in for Android-PickerView's WheelView (com.contrarywind.interfaces.IPickerViewData).
// A small stand-in, not the library itself: an item that gives the text its wheel shows.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
