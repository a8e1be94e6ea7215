/*
 * Stand-in for the contrarywind wheel-view library, which no registry serves: an item that a
 * picker shows by its text. Written from the app's calls.
 */
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
