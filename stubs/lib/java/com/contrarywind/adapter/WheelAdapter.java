/*
 * Stand-in for the contrarywind wheel-view library, which no registry serves: the items a
 * WheelView shows. Written from the app's calls.
 */
package com.contrarywind.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
