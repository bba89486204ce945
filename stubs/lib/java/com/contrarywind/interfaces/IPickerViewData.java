// Stand-in for the pickerview library's wheel data interface (not served in a form that fits): the text a row shows.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
