package co.briviren.shuttapro.fragments;

import androidx.viewpager.widget.ViewPager;

/**
 * Tracks which page of the search pager is shown.
 */
class PagerPageChangeListener implements ViewPager.OnPageChangeListener {

    final SearchFragment owner;

    PagerPageChangeListener(SearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPageSelected(int position) {
        // Position 1 sets hashtagTabSelected, so SearchTextWatcher runs hashtag queries; any other
        // position sends it to people search.
        owner.hashtagTabSelected = position == 1;
    }

    @Override
    public void onPageScrollStateChanged(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }
}
