package co.briviren.shuttapro.adapters;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager over fragments kept in add order. Fragments and titles are parallel lists, so position i
 * gives fragment i and title i.
 */
public class TabPagerAdapter extends b.l.a.z {
    private List<b.l.a.h_2> fragments;
    private List<String> titles;

    public TabPagerAdapter(b.l.a.o fm) {
        super(fm);

        titles = new ArrayList<>();
        fragments = new ArrayList<>();
    }

    /**
     * Appends to both lists together, which keeps their indexes aligned for c(int) and a(int).
     */
    public void addFragment(b.l.a.h_2 fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public b.l.a.h_2 c(int position) {
        return fragments.get(position);
    }

    @Override
    public int a() {
        return fragments.size();
    }

    @Override
    public CharSequence a(int position) {
        return titles.get(position);
    }
}
