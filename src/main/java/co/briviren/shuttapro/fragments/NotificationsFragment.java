/*
 * Builds a two-tab notifications screen. createView inflates the layout and creates two
 * NotificationsFragment2 pages that differ only in their MY_NOTIFICATION argument: true for the
 * "you" tab and false for "following". It adds both pages to a TabPagerAdapter and links the
 * TabLayout to the ViewPager. A TabPageListener that holds this fragment receives page changes,
 * and after the activity is created the context is passed to
 * ParseInitializer.finishIfNotConfigured.
 */
package co.briviren.shuttapro.fragments;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import co.briviren.shuttapro.R;
import co.briviren.shuttapro.adapters.TabPagerAdapter;
import co.briviren.shuttapro.helpers.IntercomHelper;
import co.briviren.shuttapro.notifications.ParseInitializer;

import com.google.android.material.tabs.TabLayout;

import java.util.HashMap;
import java.util.Map;

public class NotificationsFragment extends androidx.fragment.app.Fragment {

    private NotificationsFragment2 myNotifications;
    private NotificationsFragment2 followingNotifications;
    private Drawable background;

    private View root;

    private View createView(LayoutInflater inflater, ViewGroup container) {

        // The page view is logged with TYPE "My" each time the view is created, whichever tab the
        // user goes on to pick.
        Map<String, String> twoArgs = new HashMap<>();
        twoArgs.put("TYPE", "My");
        IntercomHelper.logPageViewActivity(twoArgs);

        View mainView = inflater.inflate(R.layout.fragment_notification, container, false);
        root = mainView.findViewById(R.id.parent);
        root.setBackground(background);

        TabLayout tabLayout = (TabLayout) mainView.findViewById(R.id.tabLayout);
        ViewPager viewPager = (ViewPager) mainView.findViewById(R.id.viewPager);
        // A limit of 2 covers both tabs, so the ViewPager keeps both child fragments alive instead
        // of rebuilding one on each tab switch.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new TabPageListener(this));
        // The child fragment manager makes both pages belong to this fragment, so they are torn
        // down with it.
        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager());
        myNotifications = new NotificationsFragment2();

        Bundle args = new Bundle();
        args.putBoolean("MY_NOTIFICATION", true);
        myNotifications.setArguments(args);
        adapter.addFragment(myNotifications, getString(R.string.you));
        followingNotifications = new NotificationsFragment2();

        // A new Bundle is needed because setArguments keeps the Bundle it is given. Writing false
        // into the first one would also turn the "you" page into a following page.
        args = new Bundle();
        args.putBoolean("MY_NOTIFICATION", false);
        followingNotifications.setArguments(args);
        adapter.addFragment(followingNotifications, getString(R.string.following));

        viewPager.setAdapter(adapter);
        // The tabs are created from the adapter's pages, one tab per added fragment.
        tabLayout.setupWithViewPager(viewPager);

        return mainView;
    }

    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        Context context = getContext();
        ParseInitializer.finishIfNotConfigured(context);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {

        return createView(inflater, container);
    }
}
