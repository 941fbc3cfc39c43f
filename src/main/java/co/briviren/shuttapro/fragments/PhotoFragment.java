/*
 * Shows one of four photo feeds (timeline, profile with a photos tab and a shared tab, mission,
 * hashtag search) in a RecyclerView, chosen by `feedType` before onCreate. onCreate creates only
 * that type's list and adapter, and onViewCreated wires the recycler and calls refreshData.
 * refreshData fills the list from disk cache when offline. Otherwise it subscribes to the first
 * page of a PhotoFeed and posts upload and refresh work. `addLoadingItem` appends an entry and
 * schedules `FeedLoadRunnable` one second later. The adapter's loading flag is turned off at the
 * start of a load and back on in `finishLoading`, and `reload` checks it first. onStop drops both
 * rx subscriptions.
 */
package co.briviren.shuttapro.fragments;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.briviren.shuttapro.AppState;
import co.briviren.shuttapro.R;
import co.briviren.shuttapro.activities.HomeActivity;
import co.briviren.shuttapro.adapters.PhotoFeedAdapter;
import co.briviren.shuttapro.adapters.ProfileGridAdapter;
import co.briviren.shuttapro.feed.PhotoFeed;
import co.briviren.shuttapro.helpers.OwnerCheck;
import co.briviren.shuttapro.helpers.PhotoPoster;
import co.briviren.shuttapro.model.Photo;
import co.briviren.shuttapro.model.Venue;
import co.briviren.shuttapro.storage.PhotoStorage;
import co.briviren.shuttapro.utils.AppPreferences;
import co.briviren.shuttapro.utils.AppUtils;
import co.briviren.shuttapro.widgets.MyRecyclerView;
import co.briviren.shuttapro.widgets.WrapContentLinearLayoutManager;
import co.briviren.shuttalibrary.util.ImageUtils;
import co.briviren.shuttalibrary.util.KeyboardUtils;

import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PhotoFragment extends Fragment {
    public enum FeedType {
        TIMELINE,
        PROFILE,
        MISSION,
        SEARCH
    }

    /**
     * Read once by initAdapters in onCreate, so it must be set before then. A value changed later
     * points the switches at lists and adapters that were never created.
     */
    FeedType feedType = FeedType.TIMELINE;

    private Button photosButton;
    private Button sharedButton;
    ImageView searchButton;
    private MyRecyclerView postLayout;
    SwipeRefreshLayout swipeRefresh;

    /**
     * Stays 0 for the linear feeds. Grid feeds set it to the scaled item_photo_padding, and
     * setupRecycler applies it to the left and right edges.
     */
    private int itemPadding = 0;
    ParseUser user;
    RecyclerView.LayoutManager layoutManager;
    /**
     * Shared by PROFILE and MISSION, while timelineAdapter serves TIMELINE and SEARCH. The unused
     * one stays null.
     */
    ProfileGridAdapter gridAdapter;
    PhotoFeedAdapter timelineAdapter;
    /**
     * Only the list for the current feedType is allocated. PROFILE gets both profilePhotos and
     * sharedPhotos, and the tab methods swap which of the two the grid adapter shows.
     */
    private List<Photo> timelinePhotos;
    private List<Photo> profilePhotos;
    private List<Photo> sharedPhotos;
    private List<Photo> missionPhotos;
    private List<Photo> searchPhotos;
    int lastScrollY;
    int lastVisiblePosition;

    /**
     * resetLoadFlags sets this and canLoadMore back to true on reload. canLoadMore is also set to
     * true on every tab switch, so paging can restart for the newly shown list.
     */
    boolean skipNextScroll = true;
    boolean canLoadMore = true;
    boolean showingSharedTab = false;

    int totalItemCount;
    /**
     * Photos received for the page being loaded by FeedLoadRunnable. A page of fewer than 9 ends
     * paging.
     */
    int pageItemCount;
    int loadedImages = 0;
    int loadState = 3;

    int visibleThreshold;
    /**
     * Set by loadFeed and cancelled in onStop, so that FeedSubscriber stops adding photos to a
     * stopped fragment.
     */
    private rx.Subscription feedSubscription;
    String hashTag;

    /**
     * Assigned elsewhere in the package and cancelled alongside feedSubscription in onStop.
     */
    rx.Subscription pendingSubscription;

    /**
     * Turns off the active adapter's loading, appends a Photo(1) entry to the list that is
     * currently shown (for PROFILE, the tab selected by showingSharedTab), and refreshes the
     * adapter. It then queues FeedLoadRunnable to run after 1000 ms.
     */
    final void addLoadingItem() {
        switch (this.feedType) {
            case TIMELINE:
                this.timelineAdapter.disableLoading();
                this.timelinePhotos.add(new Photo(1));
                this.timelineAdapter.notifyDataSetChanged();
                break;
            case PROFILE:
                this.gridAdapter.disableLoading();
                if (this.showingSharedTab) {
                    this.sharedPhotos.add(new Photo(1));
                } else {
                    this.profilePhotos.add(new Photo(1));
                }
                this.gridAdapter.notifyDataSetChanged();
                break;
            case MISSION:
                this.gridAdapter.disableLoading();
                this.missionPhotos.add(new Photo(1));
                this.gridAdapter.notifyDataSetChanged();
                break;
            case SEARCH:
                this.timelineAdapter.disableLoading();
                this.searchPhotos.add(new Photo(1));
                this.timelineAdapter.notifyDataSetChanged();
                break;
        }

        // A no-argument Handler binds to the calling thread's Looper, so this must be called from
        // a looper thread such as the main thread.
        Handler handler = new Handler();
        handler.postDelayed(new FeedLoadRunnable(this), 1000);
    }

    private void resetLoadFlags() {
        this.canLoadMore = true;
        this.skipNextScroll = true;
    }

    /**
     * Writes the current list to PhotoStorage only when notifications are enabled and a user is
     * set. TIMELINE is stored with (true, false). PROFILE is stored only for the signed-in owner,
     * using the list and flag of the active tab. MISSION and SEARCH are never cached.
     */
    final void cacheFeed() {
        if (AppState.notificationsEnabled && this.user != null) {
            FeedType fet = this.feedType;
            if (fet == FeedType.TIMELINE) {
                PhotoStorage.postAllFeeds(getContext(), this.timelinePhotos, this.user.getObjectId(), true, false);
            } else if (fet == FeedType.PROFILE && OwnerCheck.isCurrentUserOwner()) {
                if (this.showingSharedTab) {
                    PhotoStorage.postAllFeeds(getContext(), this.sharedPhotos, this.user.getObjectId(), false, this.showingSharedTab);
                } else {
                    PhotoStorage.postAllFeeds(getContext(), this.profilePhotos, this.user.getObjectId(), false, this.showingSharedTab);
                }
            }
        }
    }

    /**
     * Builds the PhotoFeed with the constructor that matches the feed type, starts it with
     * loadFeed(false), then subscribes to its first page. Work runs on the io scheduler and
     * results arrive on the main thread, where FeedSubscriber can touch the adapters. If
     * getFirstPage returns null, nothing is subscribed.
     */
    private void loadFeed() {
        PhotoFeed feed = null;
        switch (this.feedType) {
            case TIMELINE:
                feed = new PhotoFeed(this.feedType, this.user);
                break;
            case PROFILE:
                feed = new PhotoFeed(this.feedType, this.user, this.showingSharedTab);
                break;
            case MISSION:
                feed = new PhotoFeed(this.feedType);
                break;
            case SEARCH:
                feed = new PhotoFeed(this.feedType, this.hashTag);
                break;
        }
        // feed is non-null here, because every FeedType value assigns it in the switch above.
        feed.loadFeed(false);
        rx.Observable<Photo> feedObservable = feed.getFirstPage();
        if (feedObservable != null) {
            this.feedSubscription = feedObservable
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new FeedSubscriber(this));
        }
    }

    /**
     * Ends a load by turning adapter loading back on, which makes reload usable again. For PROFILE
     * it also hides the list and the swipe layout when the grid has no items, and shows them
     * otherwise.
     */
    final void finishLoading() {
        switch (this.feedType) {
            case TIMELINE:
                if (this.timelineAdapter != null) {
                    this.timelineAdapter.enableLoading();
                    break;
                }
                break;
            case PROFILE:
                if (this.gridAdapter.getItemCount() > 0) {
                    this.swipeRefresh.setVisibility(View.VISIBLE);
                    this.postLayout.setVisibility(View.VISIBLE);
                } else {
                    this.swipeRefresh.setVisibility(View.GONE);
                    this.postLayout.setVisibility(View.GONE);
                }

                this.gridAdapter.enableLoading();
                break;
            case MISSION:
                if (this.gridAdapter != null) {
                    this.gridAdapter.enableLoading();
                    break;
                }
                break;
            case SEARCH:
                if (this.timelineAdapter != null) {
                    this.timelineAdapter.enableLoading();
                    break;
                }
                break;
        }
        // Runs for every feed type, so the pull-to-refresh spinner and the loader overlay shown in
        // inflateView are always cleared.
        stopRefreshing();
    }

    /**
     * Depends on postLayout and swipeRefresh, which inflateView assigns, so it can only run after
     * onCreateView.
     */
    private void setupRecycler() {
        this.postLayout.setPadding(this.itemPadding, 0, this.itemPadding, 0);
        this.postLayout.addOnScrollListener(new FeedScrollListener2(this));
        this.swipeRefresh.setOnRefreshListener(new SwipeRefreshHandler(this));
    }

    /**
     * An "isSearch" argument overrides any feed type set before, and hashTag is read whenever
     * arguments exist, possibly as null. TIMELINE and SEARCH take the onboarding controller from
     * their own activity. PROFILE and MISSION take it through getParentFragment(), so they must be
     * hosted as a child fragment inside a HomeActivity.
     */
    private void initAdapters() {
        if (getArguments() != null) {
            if (getArguments().getBoolean("isSearch")) {
                this.feedType = FeedType.SEARCH;
            }

            this.hashTag = getArguments().getString("hashTagText");
        }

        switch (this.feedType) {
            case TIMELINE:
                this.timelinePhotos = new ArrayList<>();
                this.timelineAdapter = new PhotoFeedAdapter(com.bumptech.glide.Glide.with(this), this.timelinePhotos);
                this.timelineAdapter.setListener(((HomeActivity)getActivity()).getOnboardingController());
                this.itemPadding = 0;
                break;
            case PROFILE:
                this.profilePhotos = new ArrayList<>();
                this.sharedPhotos = new ArrayList<>();
                this.gridAdapter = new ProfileGridAdapter(com.bumptech.glide.Glide.with(this), this.profilePhotos);
                this.gridAdapter.setListener(((HomeActivity)getParentFragment().getActivity()).getOnboardingController());
                this.itemPadding = KeyboardUtils.scaleSize(getContext(), (int)getContext().getResources().getDimension(R.dimen.item_photo_padding));
                break;
            case MISSION:
                this.missionPhotos = new ArrayList<>();
                this.gridAdapter = new ProfileGridAdapter(com.bumptech.glide.Glide.with(this), this.missionPhotos);
                this.gridAdapter.setListener(((HomeActivity)getParentFragment().getActivity()).getOnboardingController());
                this.itemPadding = KeyboardUtils.scaleSize(getContext(), (int)getContext().getResources().getDimension(R.dimen.item_photo_padding));
                break;
            case SEARCH:
                this.searchPhotos = new ArrayList<>();
                this.timelineAdapter = new PhotoFeedAdapter(com.bumptech.glide.Glide.with(this), this.searchPhotos);
                this.timelineAdapter.setListener(((HomeActivity)getActivity()).getOnboardingController());
                this.itemPadding = 0;
                break;
        }
    }

    /**
     * Picks the user for the feed type: the current user for TIMELINE, the viewed profile record
     * for PROFILE, and none for MISSION and SEARCH. It also turns off adapter loading, so reload
     * is ignored until finishLoading runs.
     */
    private void refreshData() {
        /* switch on feedType */
        switch (this.feedType) {
            case TIMELINE:
                this.user = AppState.currentUser;
                this.timelineAdapter.disableLoading();
                break;
            case PROFILE:
                this.user = AppState.currentUserRecord;
                this.gridAdapter.disableLoading();
                break;
            case MISSION:
                this.user = null;
                this.gridAdapter.disableLoading();
                break;
            case SEARCH:
                this.user = null;
                this.timelineAdapter.disableLoading();
                break;
        }

        // When isOnline is false, only cached data is shown and none of the network steps
        // below run.
        if (!AppState.isOnline) {
            loadFromCache();
            return;
        }

        // The feed is subscribed first, then pending uploads start. The two posted tasks run on a
        // later pass of the main looper, after this method returns, and saveProfileImage runs
        // synchronously last.
        loadFeed();
        uploadPendingPhotos();
        postAddItems();
        postRefreshItems();
        saveProfileImage();
    }

    /**
     * Only TIMELINE and PROFILE have a disk cache; for the other types this just ends the load.
     * Each cached Venue is copied field by field into a Photo(0). The thumbnail is looked up in
     * photoPaths by the photo's title, and the profile picture by its label, or by its tag when
     * the label is null.
     */
    private void loadFromCache() {
        if (this.feedType == FeedType.TIMELINE || this.feedType == FeedType.PROFILE) {
            String username = AppState.currentUsername;
            boolean isTimeline = this.feedType == FeedType.TIMELINE;

            List<Venue> venues = PhotoStorage.loadPhotoStates(getContext(), username, isTimeline, this.showingSharedTab);

            HashMap<String, String> photoPaths = PhotoStorage.loadPhotoPaths(getContext(), username, isTimeline, this.showingSharedTab);
            HashMap<String, String> profilePaths = PhotoStorage.loadSmallProfilePaths(getContext(), username, isTimeline, this.showingSharedTab);

            if (venues != null) {
                for (Venue venue : venues) {
                    Photo photo = new Photo(0);
                    photo.setTitle(venue.getTitle());
                    photo.setLocation(venue.getCity());
                    photo.setSubtitle(venue.getCountry());
                    photo.setTakenAt(venue.getDate());
                    photo.setIndex(venue.getCapacity());
                    photo.setRank(venue.getRank());
                    photo.setFlagged(venue.isOpen());
                    photo.setRotation(venue.getPrice());
                    photo.setZoom(venue.getRating());
                    photo.setTag(venue.getAddress());
                    photo.setLabel(venue.getVenueName());

                    if (photoPaths != null) {
                        Bitmap bitmap = PhotoStorage.decodeBitmap(photoPaths.get(photo.getTitle()));
                        photo.setThumbnail(bitmap);
                    }

                    if (profilePaths != null) {
                        // For example, a label of "abc" uses profilePaths.get("abc"), and a null
                        // label with a tag of "xyz" uses profilePaths.get("xyz").
                        String profileUrl = photo.getLabel() != null ? photo.getLabel() : photo.getTag();
                        Bitmap profileBitmap = PhotoStorage.decodeBitmap(profilePaths.get(profileUrl));
                        profileBitmap = ImageUtils.getCircularBitmap(profileBitmap);
                        photo.setImage(profileBitmap);
                    } else {
                        // The default circle image is used only when no profile path map was
                        // loaded at all. A map that has no entry for this key still goes through
                        // the decode branch above.
                        photo.setImage(BitmapFactory.decodeResource(getResources(), R.drawable.img_default_profile_circle));
                    }

                    // addPhoto refreshes the whole adapter for each cached photo, so a cache of n
                    // photos triggers n full rebinds.
                    addPhoto(photo);

                }
            }
        }

        // Called even when venues is null or the type has no cache, so the loader overlay never
        // stays up offline.
        finishLoading();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
        // Runs before onCreateView, so onViewCreated can attach adapters that already exist.
        initAdapters();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateView(inflater, container);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each branch attaches the right adapter before setupRecycler and refreshData. PROFILE
        // turns off pull-to-refresh. When ProfileFragment.isViewingOther is set, PROFILE hides the
        // list and skips tabs and loading, so photosButton and sharedButton stay unassigned in
        // that state.
        switch (this.feedType) {
            case TIMELINE:
                setupSearchButton(view);
                this.postLayout.setAdapter(this.timelineAdapter);
                setupRecycler();
                refreshData();
                break;
            case PROFILE:
                this.postLayout.setAdapter(this.gridAdapter);
                this.swipeRefresh.setEnabled(false);
                if (ProfileFragment.isViewingOther) {
                    this.postLayout.setVisibility(View.GONE);
                    this.swipeRefresh.setVisibility(View.GONE);
                } else {
                    this.postLayout.setVisibility(View.VISIBLE);
                    this.swipeRefresh.setVisibility(View.VISIBLE);
                    setupTabs(view);
                    setupRecycler();
                    refreshData();
                }
                break;
            case MISSION:
                this.postLayout.setAdapter(this.gridAdapter);
                setupRecycler();
                refreshData();
                break;
            case SEARCH:
                this.postLayout.setAdapter(this.timelineAdapter);
                setupRecycler();
                refreshData();
                break;
        }

        view.setBackgroundColor(Color.WHITE);
    }

    @Override
    public void onDestroyView() {
        timber.log.Timber.d("onDestroyView(): called debug_stack");
        // The adapters live in fields from onCreate and outlive the view. Detaching here keeps
        // them from holding on to the destroyed RecyclerView.
        this.postLayout.setAdapter(null);
        super.onDestroyView();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The isUnsubscribed checks make a repeated onStop harmless, since each subscription is
        // cancelled only once.
        if (this.feedSubscription != null && !this.feedSubscription.isUnsubscribed()) {
            this.feedSubscription.unsubscribe();
        }

        if (this.pendingSubscription != null && !this.pendingSubscription.isUnsubscribed()) {
            this.pendingSubscription.unsubscribe();
        }
    }

    /**
     * Queues AddItemsTask on the current thread's looper. It is skipped when the fragment has no
     * context.
     */
    private void postAddItems() {
        if (getContext() != null) {
            Handler postAddHandler = new Handler();
            postAddHandler.post(new AddItemsTask(this));
        }
    }

    /**
     * Re-posts each locally stored photo through its own PhotoPoster. The mission id at the same
     * index is used, or "" when no ids are stored, and the caption at the same index when one
     * exists, else null. For example, 3 paths with no ids and 1 caption post with ids "", "", ""
     * and captions c0, null, null. When ids are stored, there must be at least as many as paths.
     * Every poster shares the full path list through its ParseSaveCallback.
     */
    private void uploadPendingPhotos() {
        List photoPaths = PhotoStorage.loadPostPhotoPaths(getContext());

        if (photoPaths != null && photoPaths.size() > 0) {
            // Reset before the uploads start, so the shared ParseSaveCallback counts from zero for
            // this batch.
            this.loadedImages = 0;
            List<String> missionIds = PhotoStorage.getPendingMissionIds(getContext());
            List<String> captions = AppPreferences.getPostCaptions(getContext());

            for (int i = 0; i < photoPaths.size(); i++) {
                String missionId = missionIds != null && missionIds.size() > 0 ? missionIds.get(i) : "";
                Bitmap image = PhotoStorage.decodeBitmap((String)photoPaths.get(i));
                PhotoPoster poster = new PhotoPoster(getActivity());
                poster.setImage(image);
                poster.postPhotoToMissions(missionId, captions.size() > i ? captions.get(i) : null, null, new ParseSaveCallback(this, photoPaths));
            }
        }
    }

    /**
     * Runs only when the preferences flag asks for a profile update. It decodes the cached medium
     * picture of the current user, uploads it, and also uploads a copy at half the width and
     * height (for example 400x300 becomes 200x150). The user is then saved in the background with
     * no callback.
     */
    private void saveProfileImage() {
        if (getContext() != null && AppPreferences.needsUpdateProfile(getContext())) {
            HashMap<String, String> mediumImages = PhotoStorage.loadMediumProfilePaths(getContext());
            Bitmap bitmap = mediumImages != null ? PhotoStorage.decodeBitmap(mediumImages.get(AppState.currentUser.getObjectId())) : null;
            if (bitmap != null) {
                ParseFile mediumProfile = AppUtils.toParseFile(bitmap, "profile_medium.jpg");
                Bitmap smallBitmap = ImageUtils.resize(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
                ParseFile smallProfile = AppUtils.toParseFile(smallBitmap, "profile_small.jpg");
                AppState.currentUser.put("profilePictureMedium", mediumProfile);
                AppState.currentUser.put("profilePictureSmall", smallProfile);
                AppState.currentUser.saveInBackground();
            }

            // Cleared whether or not a bitmap was found or the save succeeds, so a missing cached
            // image is not retried.
            AppPreferences.setNeedUpdateProfile(getContext(), false);
        }
    }

    private void postRefreshItems() {
        if (getContext() != null) {
            Handler postAddHandler = new Handler();
            postAddHandler.post(new AddItemsTask2(this));
        }
    }

    /**
     * Used by reload as a guard: between refreshData or addLoadingItem and finishLoading, the
     * adapter reports false and the reload is skipped.
     */
    private boolean isLoadingEnabled() {
        switch (this.feedType) {
            case TIMELINE:
                return this.timelineAdapter.isLoadingEnabled();
            case PROFILE:
                return this.gridAdapter.isLoadingEnabled();
            case MISSION:
                return this.gridAdapter.isLoadingEnabled();
            case SEARCH:
                return this.timelineAdapter.isLoadingEnabled();
        }

        return false;
    }

    /**
     * Stops the swipe spinner and hides the loader overlay if it is showing. The overlay is
     * reached by casting the activity to HomeActivity.
     */
    private void stopRefreshing() {
        /* stop refreshing */
        if (this.swipeRefresh.isRefreshing()) {
            this.swipeRefresh.setRefreshing(false);
        }

        if (getActivity() != null && ((HomeActivity) getActivity()).getLoaderOverlay() != null) {
            if (((HomeActivity) getActivity()).getLoaderOverlay().isShowing()) {
                ((HomeActivity) getActivity()).getLoaderOverlay().hide();
            }
        }
    }

    /**
     * For PROFILE, both tab lists are emptied, not just the visible one.
     */
    public void clearPhotos() {
        switch (this.feedType) {
            case TIMELINE:
                this.timelinePhotos.clear();
                this.timelineAdapter.notifyDataSetChanged();
                break;
            case PROFILE:
                this.profilePhotos.clear();
                this.sharedPhotos.clear();
                this.gridAdapter.notifyDataSetChanged();
                break;
            case MISSION:
                this.missionPhotos.clear();
                this.gridAdapter.notifyDataSetChanged();
                break;
            case SEARCH:
                this.searchPhotos.clear();
                this.timelineAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * For PROFILE, the reload goes through showPhotosTab, which always refetches because
     * profilePhotos was just cleared, and leaves the Photos tab selected even if Shared was
     * showing.
     */
    public void reload() {
        if (isLoadingEnabled()) {
            resetLoadFlags();
            clearPhotos();
            if (this.feedType == FeedType.PROFILE) {
                showPhotosTab();
            } else {
                refreshData();
            }
        }
    }

    /**
     * Needs setupTabs to have assigned the buttons. It refetches only when the list is empty;
     * otherwise it shows the list already loaded. Opacity 1.0 against 0.3 marks the active tab.
     */
    public void showPhotosTab() {
        this.showingSharedTab = false;
        this.canLoadMore = true;
        this.photosButton.setAlpha(1.0f);
        this.sharedButton.setAlpha(0.3f);
        this.postLayout.scrollToPosition(0);
        this.gridAdapter.setItems(this.profilePhotos);

        if (this.profilePhotos.isEmpty()) {
            refreshData();
        } else {
            this.swipeRefresh.setVisibility(View.VISIBLE);
            this.postLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Mirror of showPhotosTab for sharedPhotos. Setting showingSharedTab first makes the fetch query
     * the shared feed.
     */
    public void showSharedTab() {
        this.showingSharedTab = true;
        this.canLoadMore = true;
        this.photosButton.setAlpha(0.3f);
        this.sharedButton.setAlpha(1.0f);
        this.postLayout.scrollToPosition(0);
        this.gridAdapter.setItems(this.sharedPhotos);

        if (this.sharedPhotos.isEmpty()) {
            refreshData();
        } else {
            this.swipeRefresh.setVisibility(View.VISIBLE);
            this.postLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Scrolls to the position held in PhotoDetailFragment2.photoIndex, not always to position 0.
     * It does nothing when the view has not been inflated.
     */
    public void scrollToTop() {
        if (this.postLayout != null) {
            this.postLayout.scrollToPosition(PhotoDetailFragment2.photoIndex);
        }
    }

    /**
     * Records a report as an "Activity" object with type "reported", the photo, the current user
     * as sender and the photo's owner as recipient. The save runs in the background with no
     * callback, so its result is not reported here.
     */
    final void reportPhoto(Photo photo) {
        ParseObject object = ParseObject.create("Activity");
        object.put("type", "reported");
        object.put("photo", photo);
        object.put("fromUser", AppState.currentUser);
        object.put("toUser", photo.getOwner());
        object.saveInBackground();
    }

    /**
     * Sends the photo to the active list. For PROFILE the list follows showingSharedTab. The whole
     * adapter is refreshed for every photo added.
     */
    void addPhoto(Photo photo) {
        switch (this.feedType) {
            case TIMELINE:
                this.timelinePhotos.add(photo);
                this.timelineAdapter.notifyDataSetChanged();
                break;
            case PROFILE:
                if (this.showingSharedTab) {
                    this.sharedPhotos.add(photo);
                } else {
                    this.profilePhotos.add(photo);
                }
                this.gridAdapter.notifyDataSetChanged();
                break;
            case MISSION:
                this.missionPhotos.add(photo);
                this.gridAdapter.notifyDataSetChanged();

                break;
            case SEARCH:
                this.searchPhotos.add(photo);
                this.timelineAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Shows the loader overlay as soon as the view is inflated, and finishLoading hides it later
     * through stopRefreshing. The view's context must be a HomeActivity.
     */
    private View inflateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_photo, container, false);
        ((HomeActivity) view.getContext()).getLoaderOverlay().show();
        this.postLayout = view.findViewById(R.id.recycler_view);
        this.postLayout.setOnTouchListener(null);
        // Keeps 10 off-screen item views on API 21 and newer, and 5 on older devices.
        this.postLayout.setItemViewCacheSize(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? 10 : 5);

        if (feedType != FeedType.TIMELINE && feedType != FeedType.SEARCH) {
            // PROFILE and MISSION use a two-column grid whose span sizes come from
            // FeedSpanSizeLookup. TIMELINE and SEARCH use a single vertical column.
            layoutManager = new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false);
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new FeedSpanSizeLookup(this));
        } else {
            layoutManager = new WrapContentLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        }

        this.postLayout.setLayoutManager(layoutManager);

        this.swipeRefresh = view.findViewById(R.id.fragment_photo_swipe_refresh);
        this.swipeRefresh.setColorSchemeColors(androidx.core.content.ContextCompat.getColor(getContext(), R.color.black_tint_1), androidx.core.content.ContextCompat.getColor(getContext(), R.color.black_tint_2), androidx.core.content.ContextCompat.getColor(getContext(), R.color.black_tint_3));
        return view;
    }

    /**
     * Only the timeline shows the search button, and onViewCreated calls this only for TIMELINE.
     */
    private void setupSearchButton(View view) {
        if (feedType == FeedType.TIMELINE) {
            searchButton = view.findViewById(R.id.fragment_photo_img_search);
            searchButton.setVisibility(View.VISIBLE);
            searchButton.setOnClickListener(new SearchButtonClickListener(this));
        }
    }

    /**
     * Assigns photosButton and sharedButton, which showPhotosTab and showSharedTab use, so it must
     * run before either tab method.
     */
    private void setupTabs(View view) {
        LinearLayout container = (LinearLayout) view.findViewById(R.id.fragment_photo_switch_button_container);
        container.setVisibility(View.VISIBLE);
        this.photosButton = container.findViewById(R.id.fragment_photo_button_photos);
        this.sharedButton = container.findViewById(R.id.fragment_photo_button_shared);
        this.photosButton.setOnClickListener(new PhotosTabClickListener(this));
        this.sharedButton.setOnClickListener(new SharedTabClickListener(this));
    }

    void deletePhoto(Photo photo) {
        // The result, including any follow-up on the list, is handled by DeleteCallbackHandler,
        // which gets both the fragment and the photo.
        photo.deleteInBackground(new DeleteCallbackHandler(this, photo));
    }

    /**
     * Takes effect only when called before onCreate, and an "isSearch" argument still overrides it
     * to SEARCH.
     */
    public void setFeedType(FeedType feedType) {
        this.feedType = feedType;
    }
}
