/*
 * Stand-in for the contrarywind wheel-view library, which no registry serves: told the index a
 * WheelView settles on after the user scrolls or taps it. Written from the app's calls.
 */
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
