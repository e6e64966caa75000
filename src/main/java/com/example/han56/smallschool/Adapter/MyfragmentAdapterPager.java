/*
 * Supplies a ViewPager with fragments from a fixed list, one per page in list order.
 * FragmentPagerAdapter calls getItem only when it has no fragment for that position yet.
 */
package com.example.han56.smallschool.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager的适配器，每一页是列表中的一个Fragment
 */
public class MyfragmentAdapterPager extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public MyfragmentAdapterPager(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
