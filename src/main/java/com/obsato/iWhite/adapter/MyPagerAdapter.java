/*
 * Feeds a ViewPager one ImageFragment per ImageEntity, passing each entity's image URL; the page
 * count follows the list's current size.
 */
package com.obsato.iWhite.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.obsato.iWhite.entity.ImageEntity;
import com.obsato.iWhite.ui.fragment.ImageFragment;

import java.util.ArrayList;

public class MyPagerAdapter extends FragmentPagerAdapter {
    /**
     * Stored by reference, not copied, so outside edits to the list change what getCount and
     * getItem see.
     */
    private ArrayList<ImageEntity> imageIds;

    public MyPagerAdapter(FragmentManager fm, ArrayList<ImageEntity> imageIds) {
        super(fm);
        this.imageIds = imageIds;
    }

    @Override
    public Fragment getItem(int position) {
        return ImageFragment.newInstance(imageIds.get(position).getImgUrl());
    }

    @Override
    public int getCount() {
        return imageIds.size();
    }
}
