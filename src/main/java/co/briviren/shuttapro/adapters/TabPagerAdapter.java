/*
 * Holds fragments and their tab titles in two parallel lists filled by addFragment. The pager
 * reads a page's fragment and title at the same index, and takes the page count from the fragment
 * list.
 */
package co.briviren.shuttapro.adapters;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    private List<androidx.fragment.app.Fragment> fragments;
    private List<String> titles;

    /**
     * Starts empty, so getCount() is 0 until addFragment is called.
     */
    public TabPagerAdapter(androidx.fragment.app.FragmentManager fm) {
        super(fm);

        titles = new ArrayList<>();
        fragments = new ArrayList<>();
    }

    /**
     * Appends to both lists together, which keeps their indexes aligned for getItem(int) and getPageTitle(int).
     */
    public void addFragment(androidx.fragment.app.Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public androidx.fragment.app.Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
