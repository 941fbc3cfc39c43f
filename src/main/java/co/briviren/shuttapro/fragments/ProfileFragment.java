/*
 * Shows a user profile: a collapsing header with avatar, blurred background, display name and
 * counts, and a pager with a photo tab and two follow-list tabs. inflateView binds the views and
 * then calls loadProfile. Online, loadProfile asks QueryHelper about follow state, fetches the
 * display name from Parse and starts three count streams, whose subscribers write into the
 * package-private count fields and text views. Offline, it fills the header from PhotoStorage.
 * AppState.currentUserRecord and currentUsername must already name the profile to show. The two
 * history lists record the viewed profiles, with the last entry current.
 */
package co.briviren.shuttapro.fragments;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.transition.Slide;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import co.briviren.shuttapro.AppState;
import co.briviren.shuttapro.HomeNavigator;
import co.briviren.shuttapro.R;
import co.briviren.shuttapro.adapters.TabPagerAdapter;
import co.briviren.shuttapro.helpers.IntercomHelper;
import co.briviren.shuttapro.helpers.OwnerCheck;
import co.briviren.shuttapro.helpers.QueryHelper;
import co.briviren.shuttapro.feed.FollowListLoader;
import co.briviren.shuttapro.feed.PhotoFeed;
import co.briviren.shuttapro.model.ItemStyle;
import co.briviren.shuttapro.storage.PhotoStorage;
import co.briviren.shuttapro.widgets.FontText;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.BlurTransformation;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProfileFragment extends Fragment {

    // Header.
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private View moreButtonWrapper;

    private ImageView profileImage;
    private ImageView backgroundImage;

    private FontText usernameText;
    /**
     * These views are package-private so the count subscribers and listeners in this package can
     * update them.
     */
    FontText followerCountText;
    FontText followingCountText;
    FontText photoCountText;
    Button followButton;

    // Pager.
    private TabPagerAdapter pagerAdapter;
    private PhotoFragment photosFragment;
    private FollowListFragment followingFragment;
    private FollowListFragment followersFragment;

    private Subscription followingSubscription;
    private Subscription followerSubscription;
    private Subscription profileSubscription;

    /**
     * Rebuilt on each online load, keyed by the record's object id. FollowCountSubscriber writes
     * the follower count into it, and after the display name is known it is saved through
     * PhotoStorage.
     */
    ItemStyle profileData;
    /**
     * Holds the raw follower count until FollowCountSubscriber completes, and after that the value
     * in thousands.
     */
    float followerCount;
    float photoCount;
    float followingCount;
    /**
     * Static, so it is shared by every instance. This class only ever sets it to false, when the
     * viewed record is the signed-in user.
     */
    public static boolean isViewingOther = false;

    /**
     * Users viewed; the last one is in view.
     */
    private List<ParseUser> userHistory;
    /**
     * Kept in step with userHistory: both are seeded in onCreate and only appended to here. They
     * stay non-empty until onDestroy sets them to null.
     */
    private List<String> objectIdHistory;

    private void loadFollowerCount() {
        // A first argument of true selects followers, as in FollowListFragment's own use of the
        // loader.
        FollowListLoader loader = new FollowListLoader(true, true);
        loader.prepare();
        Observable<Integer> observable = loader.loadCount();
        if (observable != null) {
            // Unlike the other two count loads, this one has no subscribeOn, so the source runs on
            // whatever thread it uses. Results still arrive on the main thread.
            followerSubscription =
                    observable.observeOn(AndroidSchedulers.mainThread()).subscribe(new FollowCountSubscriber(this));
        }
    }

    private void loadFollowingCount() {
        FollowListLoader loader = new FollowListLoader(false, true);
        loader.prepare();
        Observable<Integer> observable = loader.loadCount();
        if (observable != null) {
            // The following count goes to FollowingCountSubscriber.
            followingSubscription =
                    observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new FollowingCountSubscriber(this));
        }
    }

    private void loadPhotoCount() {
        // A count-only PROFILE feed for the viewed record, so only the number of photos is
        // fetched.
        PhotoFeed feed = new PhotoFeed(PhotoFragment.FeedType.PROFILE, AppState.currentUserRecord, false);
        feed.setCountOnly(true);
        Observable<Integer> observable = feed.loadCount();
        if (observable != null) {
            profileSubscription = observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new PhotoCountSubscriber(this));
        }
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // getActivity() is available here because onCreate runs after the fragment is attached.
        setupTransitions();

        objectIdHistory = new ArrayList<>();
        // Seeding both lists means currentObjectId and currentUser always have an element to
        // return before any push.
        objectIdHistory.add(AppState.currentUsername);

        userHistory = new ArrayList<>();
        userHistory.add(AppState.currentUserRecord);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflateView(inflater, container);
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // After this, the push and current methods throw, so they must not be called once the
        // fragment is destroyed.
        userHistory = null;
        objectIdHistory = null;
    }

    @Override public void onDestroyView() {
        timber.log.Timber.d("onDestroyView(): called debug_stack");
        super.onDestroyView();
    }

    @Override public void onStop() {
        // Cancels all three count streams so no late count reaches a stopped fragment.
        super.onStop();
        if (profileSubscription != null) {
            if (!profileSubscription.isUnsubscribed()) {
                profileSubscription.unsubscribe();
            }
        }

        if (followerSubscription != null) {
            if (!followerSubscription.isUnsubscribed()) {
                followerSubscription.unsubscribe();
            }
        }

        if (followingSubscription != null) {
            if (!followingSubscription.isUnsubscribed()) {
                followingSubscription.unsubscribe();
            }
        }
    }

    public PhotoFragment getPhotosFragment() {
        return photosFragment;
    }

    final void openEditProfile() {
        HomeNavigator.getInstance().showCenterFragment("EDIT_PROFILE", null);
    }

    final void openSettings() {
        HomeNavigator.getInstance().showCenterFragment("SETTING", null);
    }

    private void setupTransitions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Slide slide = new Slide();
            // The status bar background is excluded so it does not slide with the window content.
            slide.excludeTarget(android.R.id.statusBarBackground, true);
            getActivity().getWindow().setEnterTransition(slide);
            getActivity().getWindow().setReturnTransition(slide);
        }
    }

    final void setupPager() {
        // The first call builds three tabs in this order: photos, followers, following. Later
        // calls only reload those tabs. The offscreen limit of 3 keeps every tab's fragment alive
        // while switching tabs.
        if (pagerAdapter == null) {
            viewPager.setOffscreenPageLimit(3);
            // The child fragment manager makes the follow tabs' parent this fragment, which is why
            // FollowListFragment skips HomeActivity's loader overlay.
            pagerAdapter = new TabPagerAdapter(getChildFragmentManager());

            photosFragment = new PhotoFragment();
            photosFragment.setFeedType(PhotoFragment.FeedType.PROFILE);
            pagerAdapter.addFragment(photosFragment, getString(R.string.photos).toLowerCase());

            followersFragment = new FollowListFragment();

            Bundle arguments = new Bundle();
            // The key must match the "IS_FOLLOWER" key that FollowListFragment reads in
            // initAdapter.
            arguments.putBoolean("IS_FOLLOWER", true);
            followersFragment.setArguments(arguments);

            pagerAdapter.addFragment(followersFragment, getString(R.string.followers).toLowerCase());

            followingFragment = new FollowListFragment();

            arguments = new Bundle();
            arguments.putBoolean("IS_FOLLOWER", false);
            followingFragment.setArguments(arguments);
            pagerAdapter.addFragment(followingFragment, getString(R.string.following).toLowerCase());

            viewPager.setAdapter(pagerAdapter);
            tabLayout.setupWithViewPager(viewPager);
        } else {
            photosFragment.reload();
            followersFragment.refresh();
            followingFragment.refresh();
        }
    }

    /**
     * Save {@link AppState#currentUserRecord} to user history.
     */
    public void pushUser() {
        userHistory.add(AppState.currentUserRecord);
    }

    /**
     * Save {@link AppState#currentUsername} to objectId history.
     */
    public void pushObjectId() {
        objectIdHistory.add(AppState.currentUsername);
    }

    /**
     * Populate the profile header and {@link ViewPager}'s views with content.
     */
    public void loadProfile() {
        // Without a signed-in user or a record to view, the header is left empty.
        if (ParseUser.getCurrentUser() == null || AppState.currentUserRecord == null) {
            return;
        }

        // Check if viewing their own profile.
        if (OwnerCheck.isCurrentUserOwner()) {
            followButton.setVisibility(View.GONE);
            moreButtonWrapper.setVisibility(View.VISIBLE); // opens Settings (AuthClickListener)
        } else { // Viewing another user's profile.
            moreButtonWrapper.setVisibility(View.VISIBLE);

            // Load initial data.
            QueryHelper.checkFollowing(AppState.currentUserRecord, new FollowStateCallback(this));
            followButton.setVisibility(View.VISIBLE);
        }
        if (AppState.isOnline) {
            profileData = new ItemStyle(AppState.currentUserRecord.getObjectId());
            if (ParseUser.getCurrentUser().getObjectId() != null) {

                // On your own profile the pager and image are set up right away. For another user,
                // this method does not call setupPager or loadProfileImage and starts a follow
                // check with PrivacyCallback instead.
                if (AppState.currentUser.getObjectId()
                        .equals(AppState.currentUserRecord.getObjectId())) {
                    isViewingOther = false;
                    profileData.setVisible(false);
                    setupPager();
                    loadProfileImage(AppState.currentUserRecord);
                } else {
                    QueryHelper.checkFollowing(AppState.currentUserRecord, new PrivacyCallback(this));
                }

                String displayName = null;
                String id = null;
                try {
                    // fetchIfNeeded is a blocking Parse call, made here on the calling thread. If
                    // a ParseException occurs, displayName stays null, so tracking, the header
                    // name and the saved state are all skipped.
                    displayName =
                            AppState.currentUserRecord.fetchIfNeeded().getString("displayName");
                    id = AppState.currentUserRecord.getObjectId();
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // Show the display name in the header.
                if (displayName != null) {
                    trackProfileView(id, displayName);
                    usernameText.setText(displayName);
                    profileData.setTitle(displayName);
                    PhotoStorage.saveUserState(getContext(), profileData);
                }
            }

            // All three counts are requested whenever the device is online, even when the
            // signed-in user has no object id.
            loadPhotoCount();
            loadFollowerCount();
            loadFollowingCount();
        } else {    // Load cached profile.
            // Offline, a missing cached state leaves the header blank and the pager unbuilt.
            // Otherwise the avatar comes from the cached medium path for the username, or from the
            // default drawable when there is no path map.
            ItemStyle itemStyle = PhotoStorage.findUserState(getContext(), AppState.currentUsername);
            if (itemStyle != null) {
                usernameText.setText(itemStyle.getTitle());
                setupPager();
                HashMap<String, String> userPhotoMap = PhotoStorage.loadMediumProfilePaths(getContext());
                Bitmap icon = userPhotoMap != null
                        ? PhotoStorage.decodeBitmap(userPhotoMap.get(AppState.currentUsername))
                        : BitmapFactory.decodeResource(getResources(), R.drawable.img_default_profile);
                showProfileImage(icon);
            }
        }
    }

    /**
     * Get the objectId of the {@link ParseUser} currently in view.
     *
     * @return A {@code String} containing the objectId.
     */
    public String currentObjectId() {
        // Returns the last pushed id. pushObjectId and pushUser append separately, so callers must
        // push both to keep the two lists aligned.
        return objectIdHistory.get(objectIdHistory.size() - 1);
    }

    /**
     * Get the {@link ParseUser} object currently in view.
     *
     * @return The {@link ParseUser} object.
     */
    public ParseUser currentUser() {
        return userHistory.get(userHistory.size() - 1);
    }

    /**
     * Draws the avatar into the background with a blur radius of 25. A null bitmap leaves the
     * background unchanged.
     */
    private void applyBlurBackground(Bitmap profileBmp) {
        if (profileBmp != null) {
            // Set blur image
            Glide.with(this)
                    .load(profileBmp)
                    .apply(RequestOptions.bitmapTransform(new BlurTransformation(25)))
                    .into(backgroundImage);
        }
    }

    private View inflateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        int sdkVersion = Build.VERSION.SDK_INT;

        // Initialize toolbar
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.fragment_profile_toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(null);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeAsUpIndicator(null);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);

        CollapsingToolbarLayout collapsingToolbar =
                (CollapsingToolbarLayout) view.findViewById(R.id.fragment_profile_collapsing_toolbar);
        collapsingToolbar.setExpandedTitleColor(
                ContextCompat.getColor(getContext(), android.R.color.transparent));

        View addressBar = view.findViewById(R.id.fragment_profile_appbar);

        ViewCompat.setTransitionName(addressBar, "TRANS_IMAGE_NAME");
        // Delays the activity's enter transition until something calls start on it. The app bar
        // carries the transition name used to match it.
        getActivity().supportPostponeEnterTransition();

        moreButtonWrapper = view.findViewById(R.id.fragment_profile_more_button_wrapper);
        moreButtonWrapper.setOnClickListener(new AuthClickListener(this));

        // Initialize views.
        profileImage = (ImageView) view.findViewById(R.id.fragment_profile_img_user_profile);
        backgroundImage = (ImageView) view.findViewById(R.id.fragment_profile_img_profile_bg);
        usernameText = (FontText) view.findViewById(R.id.fragment_profile_text_username);

        followButton = (Button) view.findViewById(R.id.btn_follow);
        followButton.setOnClickListener(new FollowButtonClickListener(this));

        profileImage.setOnClickListener(new ActionClickListener2(this));

        photoCountText = (FontText) view.findViewById(R.id.txt_photo);
        followerCountText = (FontText) view.findViewById(R.id.txt_follower);
        followingCountText = (FontText) view.findViewById(R.id.txt_following);

        // Initialize adapter.
        tabLayout = (TabLayout) view.findViewById(R.id.tab_layout);
        viewPager = (ViewPager) view.findViewById(R.id.fragment_profile_viewpager);
        viewPager.addOnPageChangeListener(new TabColorPageListener(this));

        // Runs after every header view above is bound, because loadProfile writes to them straight
        // away.
        loadProfile();
        return view;
    }

    private void trackProfileView(String objectId, String displayName) {
        Map<String, String> map = new HashMap<>();
        map.put("Display Name", displayName);
        map.put("ObjectId", objectId);

        IntercomHelper.logPageViewProfile(map);
    }

    void loadProfileImage(final ParseUser currentUserRecord) {
        // Offline, this does nothing, and the offline branch of loadProfile sets the image
        // instead.
        if (AppState.isOnline) {
            final ParseFile parseFile = currentUserRecord.getParseFile("profilePictureMedium");
            // Load the image from its URL.
            if (parseFile != null) {
                timber.log.Timber.d("setupProfileImage(): userIconFile.getUrl %s", parseFile.getUrl());
                RequestOptions options = new RequestOptions().dontAnimate()
                        .centerCrop()
                        .placeholder(R.drawable.img_default_profile)
                        .error(R.drawable.img_default_profile);

                // This URL path shows placeholder and error images but does not blur the
                // background, unlike showProfileImage.
                Glide.with(this)
                        .load(parseFile.getUrl())
                        .apply(options)
                        .into(profileImage);
            } else {
                // A record with no medium picture falls back to the default image, which is also
                // used for the blurred background.
                showProfileImage(BitmapFactory.decodeResource(getContext().getResources(),
                        R.drawable.img_default_profile));
            }
        }
    }

    private void showProfileImage(Bitmap profileBmp) {
        // A null bitmap leaves both images as they were. Otherwise the avatar cross-fades in,
        // center-cropped, and the same bitmap feeds the blurred background.
        if (profileBmp != null) {
            Glide.with(this)
                    .load(profileBmp)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .apply(RequestOptions.centerCropTransform().error(R.drawable.img_default_profile))
                    .into(profileImage);

            profileImage.setVisibility(View.VISIBLE);
            applyBlurBackground(profileBmp);
        }
    }
}
