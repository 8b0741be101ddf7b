/*
 * Stand-in, written for this app: ViewPagerIndicator is not served as a jar, so this small
 * replacement holds only what the app calls. A page indicator that follows a ViewPager.
 */
package com.viewpager;

import android.support.v4.view.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener {

	void setViewPager(ViewPager view);
}
