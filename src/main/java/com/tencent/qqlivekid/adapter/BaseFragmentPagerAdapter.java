/*
 * Abstract base for fragment pager adapters: it hands the fragment manager to FragmentPagerAdapter
 * and leaves each subclass to build the fragment for a page in getItem.
 */
package com.tencent.qqlivekid.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public abstract class BaseFragmentPagerAdapter extends FragmentPagerAdapter {

    public BaseFragmentPagerAdapter(FragmentManager fm, List<String> fragmentTitles) {
        super(fm);
    }

    @Override
    public abstract Fragment getItem(int position);

}
