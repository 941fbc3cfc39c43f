/*
 * Highlights the profile count label that matches the selected ViewPager page by making it white
 * and the other two gray; scroll progress and scroll state changes are ignored.
 */
package co.briviren.shuttapro.fragments;

import android.graphics.Color;

import androidx.viewpager.widget.ViewPager;

/*
 * TabColorPageListener
 * Watch for tab changes.
 */

class TabColorPageListener implements ViewPager.OnPageChangeListener {

    final ProfileFragment owner;

    TabColorPageListener(ProfileFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onPageSelected(int i) {

        // Page 0 highlights the photo count and page 1 the follower count; any other index, such
        // as 2, highlights the following count.
        if (i == 0) {

            owner.photoCountText.setTextColor(Color.WHITE);
            owner.followerCountText.setTextColor(Color.GRAY);
            owner.followingCountText.setTextColor(Color.GRAY);

        } else if (i == 1) {

            owner.photoCountText.setTextColor(Color.GRAY);
            owner.followerCountText.setTextColor(Color.WHITE);
            owner.followingCountText.setTextColor(Color.GRAY);

        } else {

            owner.photoCountText.setTextColor(Color.GRAY);
            owner.followerCountText.setTextColor(Color.GRAY);
            owner.followingCountText.setTextColor(Color.WHITE);
        }
    }
}
