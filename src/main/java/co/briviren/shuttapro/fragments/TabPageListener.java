/*
 * Reports each selection of the first two notification tabs to IntercomHelper, sending a map whose
 * TYPE entry names the tab.
 */
package co.briviren.shuttapro.fragments;

import androidx.viewpager.widget.ViewPager;

import co.briviren.shuttapro.helpers.IntercomHelper;

import java.util.HashMap;
import java.util.Map;

class TabPageListener implements ViewPager.OnPageChangeListener {
    final NotificationsFragment owner;

    TabPageListener(NotificationsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Page 0 is sent as My and page 1 as Friends; any other page logs nothing, and the scroll
        // callbacks also log nothing.
        if (position == 0) {
            Map map = new HashMap();
            map.put("TYPE", "My");
            IntercomHelper.logNotificationsTabSelected(map);
        }
        if (position == 1) {
            Map map2 = new HashMap();
            map2.put("TYPE", "Friends");
            IntercomHelper.logNotificationsTabSelected(map2);
        }
    }
}
