/*
 * Lets a ViewPager page through plain views. Each page's key object is the view itself, which is
 * added to the pager when the page is made and removed when it is destroyed. Subclasses supply
 * getView and the page count.
 */
package com.zendetra.authy.ui.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A PagerAdapter of plain views: subclasses make each page's view.
 */
public abstract class ViewPagerAdapter extends PagerAdapter {

    public abstract View getView(int position, ViewPager parent);

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // This cast fails if the adapter is given to a container that is not a ViewPager.
        View view = getView(position, (ViewPager) container);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
