/*
 * Routes screen changes on the home screen through one shared FragmentManager. attach stores the
 * manager and registers this singleton as its back stack listener, so attach must run before any
 * other call here. showCenterFragment and addFragment map a string tag to a new fragment, add it
 * to center_frame_home under that tag and push a back stack entry named with the same tag.
 * onBackStackChanged reads the top entry's name back as the current tag, finds the fragment by it,
 * runs type-specific refreshes and passes the tag to the navigation listener. tabIndex and
 * refreshPending are set from outside and read by the next navigation or back stack change.
 */
package co.briviren.shuttapro;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import co.briviren.shuttapro.callbacks.ObjectListener;
import co.briviren.shuttapro.fragments.CameraFragment;
import co.briviren.shuttapro.fragments.CheckpointDetailFragment;
import co.briviren.shuttapro.fragments.EditProfileFragment;
import co.briviren.shuttapro.fragments.LikesCommentsFragment;
import co.briviren.shuttapro.fragments.MiniGameFragment;
import co.briviren.shuttapro.fragments.MissionDetailFragment;
import co.briviren.shuttapro.fragments.MissionFragment;
import co.briviren.shuttapro.fragments.NotificationsFragment;
import co.briviren.shuttapro.fragments.PhotoDetailFragment;
import co.briviren.shuttapro.fragments.PhotoDetailFragment2;
import co.briviren.shuttapro.fragments.PhotoFragment;
import co.briviren.shuttapro.fragments.ProfileFragment;
import co.briviren.shuttapro.fragments.SearchFragment;
import co.briviren.shuttapro.fragments.SettingsFragment;
import co.briviren.shuttapro.fragments.VideoDetailFragment;
import co.briviren.shuttapro.leaderboard.ui.LeaderboardFragment;
import co.briviren.shuttapro.reward.ui.RewardFragment;
import co.briviren.shuttapro.vietactivities.MediaPickerFragment;

public class HomeNavigator implements FragmentManager.OnBackStackChangedListener
{
    /**
     * Set through setRefreshPending; the next back stack change that puts a PhotoFragment on top
     * reloads it and clears the flag, so one request causes one reload.
     */
    private boolean refreshPending;
    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed object
     * to other threads.
     */
    private volatile static HomeNavigator instance;
    private FragmentManager fragmentManager;
    private ObjectListener navigationListener;
    /**
     * Only 2, 3 and 4 have an effect, hiding MISSION, PROFILE or NOTIFICATION in
     * showCenterFragment; the default 1 and any other value hide nothing.
     */
    private byte tabIndex = 1;
    /**
     * Name of the top back stack entry at the last non-empty back stack change; null until the
     * first one.
     */
    private String currentTag;

    private HomeNavigator()
    {
    }

    public static HomeNavigator getInstance()
    {
        // The outer check skips the lock once the instance exists; the inner check stops two
        // threads that both saw null from each creating one.
        if (instance == null)
        {
            synchronized (HomeNavigator.class)
            {
                if (instance == null)
                {
                    instance = new HomeNavigator();
                }
            }
        }

        return instance;
    }

    private void setCurrentTag(String tag)
    {
        this.currentTag = tag;
    }

    public void setTabIndex(byte index)
    {
        this.tabIndex = index;
    }

    public Fragment findFragment(String tag)
    {
        return fragmentManager.findFragmentByTag(tag);
    }

    public void refreshFragment(String tag)
    {
        // Only a ProfileFragment under this tag is touched; a missing fragment or any other type
        // does nothing. Online, it compares the object ids of currentUser() and
        // AppState.currentUserRecord; offline, currentObjectId() against AppState.currentUsername.
        // On a mismatch it pushes and reloads; on a match nothing is reloaded. The AppState value
        // used must be non-null.
        Fragment fragment = findFragment(tag);

        if (fragment instanceof ProfileFragment)
        {
            ProfileFragment profileFragment = (ProfileFragment) fragment;

            if (AppState.isOnline)
            {
                // check objectId
                if (!profileFragment.currentUser().getObjectId().equals(AppState.currentUserRecord.getObjectId()))
                {
                    profileFragment.pushUser();
                    profileFragment.loadProfile();
                }
            }
            else
            {
                // check username
                if (!profileFragment.currentObjectId().equals(AppState.currentUsername))
                {
                    profileFragment.pushObjectId();
                    profileFragment.loadProfile();
                }
            }
        }
    }

    @Override
    public void onBackStackChanged()
    {
        timber.log.Timber.d("onBackStackChanged(): called debug_nav");

        // Popping the last entry leaves the count at 0; the guard stops getBackStackEntryAt(-1)
        // from throwing, and in that case currentTag keeps its old value and the listener is not
        // called.
        if (fragmentManager.getBackStackEntryCount() >= 1) // ensure backstack >= 1
        {
            // tag of the top back stack entry
            String tag = fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName();
            setCurrentTag(tag);
            Fragment fragment = findFragment(tag);

            // what happens in Photo Detail when resumed
            if (fragment instanceof PhotoDetailFragment)
            {
                PhotoDetailFragment photoDetailFragment = (PhotoDetailFragment) fragment;
                photoDetailFragment.setFrozen(false);
                photoDetailFragment.showMenuIfReady();
            }

            // do refreshes on Photo fragments
            if (fragment instanceof PhotoFragment)
            {
                PhotoFragment photoFragment = (PhotoFragment) fragment;

                if (refreshPending)
                {
                    photoFragment.reload();
                    setRefreshPending(false);
                }
            }

            // do the scroll on the photo fragment
            if (fragment instanceof ProfileFragment)
            {
                ProfileFragment profileFragment = (ProfileFragment) fragment;
                PhotoFragment photoFragment = profileFragment.getPhotosFragment();

                if (photoFragment != null)
                {
                    photoFragment.scrollToTop();
                }
            }

            // do the scroll on the photo fragment
            if (fragment instanceof MissionDetailFragment)
            {
                MissionDetailFragment missionFragment = (MissionDetailFragment) fragment;
                PhotoFragment photoFragment = missionFragment.getChildFragment();

                if (photoFragment != null)
                {
                    photoFragment.scrollToTop();
                }
            }

            // navigationListener must be set before the first back stack change, otherwise this
            // throws a NullPointerException; it receives the tag for every non-empty stack.
            navigationListener.onObject(tag);
        }
    }

    public void attach(FragmentManager fragmentManager)
    {
        // Must run before findFragment, hasFragment, refreshFragment or either add method, which
        // all use fragmentManager. Each call adds another listener registration.
        this.fragmentManager = fragmentManager;
        this.fragmentManager.addOnBackStackChangedListener(this);
    }

    public FragmentManager getFragmentManager()
    {
        return this.fragmentManager;
    }

    public void showCenterFragment(String tag, Object args)
    {
        // Unknown tags leave fragment null and nothing is committed; a null tag throws in the
        // switch. args is cast to Bundle only for tags whose branch calls setArguments, where a
        // non-Bundle value throws ClassCastException and null means no arguments; the other tags
        // ignore it.
        Fragment fragment = null;

        switch (tag)
        {
            case "PROFILE":
            {
                fragment = new ProfileFragment();
                break;
            }
            case "EDIT_PROFILE":
            {
                fragment = new EditProfileFragment();
                break;
            }
            case "MISSION":
            {
                fragment = new MissionFragment();
                break;
            }
            case "MISSION_DETAIL":
            {
                fragment = new MissionDetailFragment();
                break;
            }
            case "PHOTO":
            {
                fragment = new PhotoFragment();
                fragment.setArguments((Bundle) args);
                break;
            }
            case "CAMERA":
            {
                fragment = CameraFragment.newInstance(true, 1, 0, 0);
                break;
            }
            case "NOTIFICATION":
            {
                fragment = new NotificationsFragment();
                break;
            }
            case "IMAGE_DETAIL":
            {
                fragment = new PhotoDetailFragment2();
                fragment.setArguments((Bundle) args);
                break;
            }
            case "VIDEO_DETAIL":
            {
                fragment = new VideoDetailFragment();
                fragment.setArguments((Bundle) args);
                break;
            }
            case "SETTING":
            {
                fragment = new SettingsFragment();
                break;
            }
            case "LIKE":
            {
                // LIKE and COMMENT build the same fragment type; they differ only in tag and in
                // the Bundle passed.
                fragment = new LikesCommentsFragment();
                fragment.setArguments((Bundle) args);
                break;
            }
            case "COMMENT":
            {
                fragment = new LikesCommentsFragment();
                fragment.setArguments((Bundle) args);
                break;
            }
            case "SEARCH":
            {
                fragment = new SearchFragment();
                break;
            }
            case "MEDIAPICKER":
            {
                fragment = new MediaPickerFragment();
                fragment.setArguments((Bundle) args);
                break;
            }
            case "LOCATION_MISSION_CHECKPOINT_DETAIL":
            {
                fragment = new CheckpointDetailFragment();
                fragment.setArguments((Bundle) args);
                timber.log.Timber.d("addCenterFragment(): %s", args);
                break;
            }
            case "REWARD":
            {
                fragment = new RewardFragment();
                break;
            }
            case "LEADERBOARD":
            {
                fragment = new LeaderboardFragment();
                fragment.setArguments((Bundle) args);
                timber.log.Timber.d("addCenterFragment(): %s", args);
                break;
            }
            case "MINIGAME_FRAGMENT":
            {
                fragment = new MiniGameFragment();
                fragment.setArguments((Bundle) args);
                timber.log.Timber.d("addCenterFragment(): %s", args);
                break;
            }
        }

        if (fragment != null)
        {
            FragmentTransaction transaction = fragmentManager.beginTransaction();

            // Example: with tabIndex 3 and a PROFILE fragment present, the same transaction hides
            // it and adds the new fragment on top, so popping this entry shows the profile again.
            if (tabIndex == 2)
            {
                // hide if showing
                if (findFragment("MISSION") != null)
                {
                    transaction.hide(findFragment("MISSION"));
                }
            }

            if (tabIndex == 3)
            {
                // hide if showing
                if (findFragment("PROFILE") != null)
                {
                    transaction.hide(findFragment("PROFILE"));
                }
            }

            if (tabIndex == 4)
            {
                // hide if showing
                if (findFragment("NOTIFICATION") != null)
                {
                    transaction.hide(findFragment("NOTIFICATION"));
                }
            }

            if (tag.equals("MEDIAPICKER"))
            {
                // setCustomAnimations only applies to operations added after it, so it must come
                // before add.
                transaction.setCustomAnimations(R.anim.top_down, R.anim.top_up);
            }

            // add, not replace: earlier fragments in the frame stay attached beneath this one.
            transaction.add(R.id.center_frame_home, fragment, tag);
            transaction.addToBackStack(tag);

            // commit the transaction
            try
            {
                // commitAllowingStateLoss does not throw when the activity's state is already
                // saved, at the cost of this transaction possibly being lost on restore; any other
                // exception is logged and the screen is not shown.
                transaction.commitAllowingStateLoss();
            }
            catch (Exception ex)
            {
                timber.log.Timber.e("addCenterFragment(): Exception %s", ex.getMessage());
            }
        }
    }

    public boolean hasFragment(String tag)
    {
        return fragmentManager.findFragmentByTag(tag) != null;
    }

    /// Navigates between the tabs
    public void addFragment(String tag)
    {
        timber.log.Timber.d("addFragment(): what our tag debug_photo %s", tag);
        // Only PROFILE, NOTIFICATION, CAMERA and PHOTO build a fragment; any other tag commits
        // nothing. Unlike showCenterFragment it hides no tab and passes no arguments.
        Fragment fragment = null;

        switch (tag)
        {
            case "PROFILE":
            {
                fragment = new ProfileFragment();
                break;
            }
            case "NOTIFICATION":
            {
                fragment = new NotificationsFragment();
                break;
            }
            case "CAMERA":
            {
                fragment = CameraFragment.newInstance(true, 1, 0, 0);
                break;
            }
            case "PHOTO":
            {
                fragment = new PhotoFragment();
                break;
            }
        }

        if (fragment != null)
        {
            FragmentTransaction transaction = fragmentManager.beginTransaction();

            if (tag.equals("PROFILE"))
            {
                transaction.add(R.id.center_frame_home, fragment, tag);
            }
            else if (tag.equals("NOTIFICATION"))
            {
                transaction.add(R.id.center_frame_home, fragment, tag);
            }
            else if (tag.equals("PHOTO"))
            {
                transaction.add(R.id.center_frame_home, fragment, tag);
            }
            else if (tag.equals("CAMERA"))
            {
                transaction.add(R.id.center_frame_home, fragment, tag);
            }
            else if (tag.equals("MISSION"))
            {
                transaction.add(R.id.center_frame_home, fragment, tag);
            }

            // The entry is named with the tag so onBackStackChanged can find this fragment and
            // report the tag.
            transaction.addToBackStack(tag);

            // commit the transaction
            try
            {
                // Plain commit throws IllegalStateException once the activity's state is saved;
                // that is caught and logged, and the tab is not added.
                transaction.commit();
            }
            catch (Exception ex)
            {
                timber.log.Timber.e("addFragment(): failed to commit fragment %s", ex.getMessage());
            }
        }
    }

    public String getCurrentTag()
    {
        return currentTag;
    }

    public void setNavigationListener(ObjectListener navigationListener)
    {
        this.navigationListener = navigationListener;
    }

    public void setRefreshPending(boolean refreshPending)
    {
        this.refreshPending = refreshPending;
    }
}
