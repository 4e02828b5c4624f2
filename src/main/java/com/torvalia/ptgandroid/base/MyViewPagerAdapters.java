/*
 * Pager adapter over a fixed list of views: each page's key object is the view itself, which
 * instantiateItem adds to the container and destroyItem removes.
 */
package com.torvalia.ptgandroid.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pages that are ready-made views, one view per page.
 */
public class MyViewPagerAdapters extends PagerAdapter {

    private List<View> mViewList;

    public MyViewPagerAdapters(List<View> mViewList) {
        this.mViewList = mViewList;
    }

    @Override
    public int getCount() {
        return mViewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Since the key returned by instantiateItem is the view, identity comparison matches a
        // page to its view.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(mViewList.get(position));
        return mViewList.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
