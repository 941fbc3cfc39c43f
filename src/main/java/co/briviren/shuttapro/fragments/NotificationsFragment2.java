/*
 * Shows a scrolling list of notifications, either the user's own or the others' depending on the
 * MY_NOTIFICATION argument. When online, startLoading builds an ActivityFeed2 presenter and
 * subscribes to its streams on an IO thread. Items arrive on the main thread at small subscriber
 * classes that append them through addItem and finish through updateList. When offline, the list
 * is rebuilt from PhotoStorage instead. onCreate creates the item list and adapter before any view
 * exists, and onStop ends any of the four subscriptions still running.
 */
package co.briviren.shuttapro.fragments;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.briviren.shuttapro.AppState;
import co.briviren.shuttapro.R;
import co.briviren.shuttapro.activities.HomeActivity;
import co.briviren.shuttapro.adapters.NotificationAdapter;
import co.briviren.shuttapro.feed.ActivityFeed2;
import co.briviren.shuttapro.model.Story;
import co.briviren.shuttapro.storage.PhotoStorage;
import co.briviren.shuttalibrary.util.ImageUtils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NotificationsFragment2 extends androidx.fragment.app.Fragment implements ActivityFeed2.FeedListener {
    RecyclerView recyclerView;
    private ProgressBar progressBar;
    FloatingActionButton floatingButton;
    RecyclerView.LayoutManager layoutManager;
    private SwipeRefreshLayout swipeRefresh;
    private ImageView blankImage;
    /**
     * Read from the MY_NOTIFICATION argument. It chooses between own-notification paging through
     * loadNextPage and the presenter's current-page streams, and it is passed to every storage
     * call.
     */
    boolean myNotifications;
    int lastScrollY;
    int totalItemCount;
    int lastVisiblePosition;
    /**
     * Counts the items received in the current page. The subscribers increment it and compare it
     * with 10 on completion, and LoadMoreRunnable resets it to 0.
     */
    int pageItemCount;
    NotificationAdapter adapter;
    private List<NotificationAdapter.NotificationItem> items;
    private rx.Subscription firstPageSubscription;
    private rx.Subscription nextPageSubscription;
    private rx.Subscription listSubscription;
    private rx.Subscription updateSubscription;
    /**
     * Replaced by a new ActivityFeed2 on each online startLoading. It stays null while offline,
     * which loadNextPage and LoadMoreRunnable check for.
     */
    ActivityFeed2 presenter;
    /**
     * Cleared when a page comes back short, and set back to true by refresh.
     */
    boolean canLoadMore = true;
    boolean skipNextScroll = true;
    boolean pendingRefresh = false;
    int visibleThreshold = 8;

    /**
     * Passes the adapter's current item count to loadPage, for example loadPage(20) with 20 items
     * shown. LoadMoreRunnable removes the loading row first, so that row is not counted.
     */
    final void loadNextPage() {
        if (this.presenter != null) {
            this.nextPageSubscription = this.presenter.loadPage(this.adapter.getItemCount()).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new NotificationLoadSubscriber(this));
        }
    }

    /**
     * Used only for own notifications. startLoading creates the presenter just before this call,
     * and the results go to CallbackSubscriber.
     */
    private void loadFirstPage() {
        this.firstPageSubscription = this.presenter.fetchActivities().subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new CallbackSubscriber(this));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initAdapter();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return inflateView(layoutInflater, viewGroup);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter was built with this fragment as its listener, so that listener is cleared
        // before the list and adapter references are dropped.
        ActivityFeed2 feed = this.presenter;
        if (feed != null) {
            feed.clearListener();
        }
        if (this.items != null) {
            this.items = null;
        }
        if (this.adapter != null) {
            this.adapter = null;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unsubscribes each stream that is still active, so no subscriber updates views after the
        // fragment stops. A stream that has already finished is skipped.
        rx.Subscription firstPage = this.firstPageSubscription;
        if (firstPage != null && !firstPage.isUnsubscribed()) {
            this.firstPageSubscription.unsubscribe();
        }
        rx.Subscription list = this.listSubscription;
        if (list != null && !list.isUnsubscribed()) {
            this.listSubscription.unsubscribe();
        }
        rx.Subscription nextPage = this.nextPageSubscription;
        if (nextPage != null && !nextPage.isUnsubscribed()) {
            this.nextPageSubscription.unsubscribe();
        }
        rx.Subscription update = this.updateSubscription;
        if (update != null && !update.isUnsubscribed()) {
            this.updateSubscription.unsubscribe();
        }
    }

    /**
     * Stops both the pull-to-refresh spinner and the initial progress bar. If both are already
     * hidden, nothing changes.
     */
    private void hideLoading() {
        if (this.swipeRefresh.isRefreshing()) {
            this.swipeRefresh.setRefreshing(false);
        }
        if (this.progressBar.getVisibility() == View.VISIBLE) {
            this.progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Closing step for the shown subscribers. It removes the adapter's loading indicator, shows
     * the blank image when the list is null or empty, clears pendingRefresh, hides the spinners
     * and hands the current items to PhotoStorage.postAllGroups.
     */
    final void updateList() {
        NotificationAdapter notificationAdapter = this.adapter;
        if (notificationAdapter != null) {
            notificationAdapter.hideLoading();
        }
        List<NotificationAdapter.NotificationItem> list = this.items;
        if (list == null || list.isEmpty()) {
            this.blankImage.setVisibility(View.VISIBLE);
        } else {
            this.blankImage.setVisibility(View.GONE);
        }
        if (this.pendingRefresh) {
            this.pendingRefresh = false;
        }
        hideLoading();
        PhotoStorage.postAllGroups(getContext(), this.items, this.myNotifications);
    }

    /**
     * The cast requires this fragment to sit inside a parent fragment whose activity is a
     * HomeActivity. Otherwise initAdapter fails during onCreate.
     */
    private void initAdapter() {
        if (getArguments() != null) {
            this.myNotifications = getArguments().getBoolean("MY_NOTIFICATION");
        }
        this.items = new ArrayList<>();
        this.adapter = new NotificationAdapter(this.items);
        this.adapter.setNavigator(((HomeActivity) getParentFragment().getActivity()).getOnboardingController());
    }

    // Offline: rebuilds the list from the stored notifications and images.
    private void loadCachedNotifications() {
        List<Story> stories = PhotoStorage.loadNotificationStates(getContext(), this.myNotifications);
        if (stories != null && stories.size() > 0) {
            HashMap<String, String> userImages = PhotoStorage.loadUserNotificationPaths(getContext(), this.myNotifications);
            HashMap<String, String> photoImages = PhotoStorage.loadPhotoNotificationPaths(getContext(), this.myNotifications);
            for (Story story : stories) {
                // Each stored Story is copied into a new item field by field. The names differ,
                // for example getTitle feeds setType and getSummary feeds setLink, so this mapping
                // decides what each field means.
                NotificationAdapter.NotificationItem notificationItem = new NotificationAdapter.NotificationItem(0);
                notificationItem.setType(story.getTitle());
                notificationItem.setTitle(story.getTag());
                notificationItem.setLink(story.getSummary());
                notificationItem.setContent(story.getDescription());
                notificationItem.setLabel(story.getHeadline());
                notificationItem.setExtra(story.getCategory());
                notificationItem.setCreatedAt(story.getStartDate());
                notificationItem.setUpdatedAt(story.getEndDate());
                // If there is no stored user-image map at all, every item gets the default
                // circular profile image. Otherwise the avatar is looked up by the item's content
                // value.
                if (userImages != null) {
                    notificationItem.setPhotoBitmap(ImageUtils.getCircularBitmap(PhotoStorage.decodeBitmap(userImages.get(notificationItem.getContent()))));
                } else {
                    notificationItem.setPhotoBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.img_default_profile_circle));
                }
                // The overlay is set only when a photo map exists and the item has a link. It is
                // looked up by that link and rounded with radius 10.
                if (!(photoImages == null || notificationItem.getLink() == null)) {
                    notificationItem.setOverlayBitmap(ImageUtils.getRoundedBitmap(PhotoStorage.decodeBitmap(photoImages.get(notificationItem.getLink())), 10));
                }
                this.items.add(notificationItem);
            }
            // When nothing is stored, the else branch shows the blank image and hides the
            // spinners instead.
            this.adapter.notifyDataSetChanged();
            hideLoading();
        } else {
            this.blankImage.setVisibility(View.VISIBLE);
            hideLoading();
        }
    }

    /**
     * Appends a placeholder item of type 1 and switches the adapter to its loading state. The new
     * Handler posts to the current thread's looper, so this must run on the main thread.
     */
    final void showLoadingRow() {
        this.adapter.showLoading();
        this.items.add(new NotificationAdapter.NotificationItem(1));
        this.adapter.notifyDataSetChanged();
        new Handler().postDelayed(new LoadMoreRunnable(this), 1000);
    }

    /**
     * Acts only when the adapter's own canLoadMore reports true. It clears the list, re-enables
     * paging and reloads through startLoading, which builds a new presenter when online.
     */
    public void refresh() {
        NotificationAdapter notificationAdapter = this.adapter;
        if (notificationAdapter != null && notificationAdapter.canLoadMore()) {
            this.canLoadMore = true;
            this.pendingRefresh = true;
            this.skipNextScroll = true;
            this.items.clear();
            this.adapter.notifyDataSetChanged();
            startLoading();
        }
    }

    /**
     * Called from LoadMoreRunnable for the others' next page. A null observable is ignored, and
     * results go to NotificationPageSubscriber.
     */
    public void subscribeUpdates(rx.Observable<NotificationAdapter.NotificationItem> observable) {
        if (observable != null) {
            this.updateSubscription = observable.subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new NotificationPageSubscriber(this));
        }
    }

    /**
     * Serves the first list of the others' notifications and presenter callbacks through
     * onActivities. Results go to LoadCallbackSubscriber, and a null observable is ignored.
     */
    public void subscribeList(rx.Observable<NotificationAdapter.NotificationItem> observable) {
        if (observable != null) {
            this.listSubscription = observable.subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new LoadCallbackSubscriber(this));
        }
    }

    /**
     * AppState.isOnline is read on every call, so a refresh made while offline shows the cached
     * notifications instead.
     */
    private void startLoading() {
        if (AppState.isOnline) {
            this.presenter = new ActivityFeed2(getContext(), this.myNotifications, this);
            if (this.myNotifications) {
                loadFirstPage();
            } else {
                subscribeList(this.presenter.fetchCurrentPage());
            }
        } else {
            loadCachedNotifications();
        }
    }

    /**
     * onCreate has already built the adapter, so it can be attached here before the first load
     * starts.
     */
    private View inflateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.fragment_child_notifications, viewGroup, false);
        this.blankImage = (ImageView) view.findViewById(R.id.img_blank_notification);
        this.floatingButton = (FloatingActionButton) view.findViewById(R.id.btn_fab);
        this.progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        this.progressBar.setVisibility(View.VISIBLE);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        this.layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.addOnScrollListener(new FeedScrollListener(this));
        this.floatingButton.setOnClickListener(new HomeBackClickListener(this));
        this.blankImage.setOnClickListener(new FindFriendsClickListener(this));
        this.swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh);
        // These three tint colours cycle in the pull-to-refresh indicator.
        this.swipeRefresh.setColorSchemeColors(androidx.core.content.ContextCompat.getColor(getContext(), R.color.black_tint_1), androidx.core.content.ContextCompat.getColor(getContext(), R.color.black_tint_2), androidx.core.content.ContextCompat.getColor(getContext(), R.color.black_tint_3));
        this.swipeRefresh.setOnRefreshListener(new SwipeRefreshListener(this));
        // Loading starts last because hideLoading and the offline path use swipeRefresh and
        // blankImage, which are bound just above.
        startLoading();
        return view;
    }

    /**
     * A null item, or a list already dropped by onDestroy, is ignored. Adding a 5th item notifies
     * an insert at position 4, the adapter count minus one.
     */
    void addItem(NotificationAdapter.NotificationItem item) {
        if (this.items != null && item != null) {
            this.items.add(item);
            this.adapter.notifyItemInserted(this.adapter.getItemCount() - 1);
        }
    }

    @Override
    public void onActivities(rx.Observable<NotificationAdapter.NotificationItem> observable) {
        subscribeList(observable);
    }
}
