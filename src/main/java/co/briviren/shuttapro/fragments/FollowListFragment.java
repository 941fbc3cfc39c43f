/*
 * Shows a vertical list of followers or of followed users, chosen by the IS_FOLLOWER argument,
 * with pull-to-refresh and a scroll-to-top button. Loading runs in one of two ways. Online, a
 * FollowListLoader stream is subscribed on an IO thread and delivered on the main thread to
 * LoadSubscriber. Offline, rows are built at once from PhotoStorage's cached follow states and
 * avatar paths. The users list is created once in onCreate and shared with the adapter, so it
 * survives view recreation. Both Rx subscriptions are cancelled in onStop.
 */
package co.briviren.shuttapro.fragments;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.briviren.shuttalibrary.util.ImageUtils;
import co.briviren.shuttapro.AppState;
import co.briviren.shuttapro.R;
import co.briviren.shuttapro.activities.HomeActivity;
import co.briviren.shuttapro.adapters.FollowAdapter;
import co.briviren.shuttapro.adapters.FollowAdapter.FollowItem;
import co.briviren.shuttapro.feed.FollowListLoader;
import co.briviren.shuttapro.model.ItemStyle;
import co.briviren.shuttapro.storage.PhotoStorage;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FollowListFragment extends Fragment {

    FloatingActionButton fab;
    RecyclerView recycler;
    /**
     * Read from the IS_FOLLOWER argument: true selects the follower list and false the following
     * list. It stays false when no arguments are set.
     */
    boolean isFollower;

    /**
     * The same list instance is held by the adapter, so changes must be made in place and followed
     * by a notify call.
     */
    List<FollowItem> users;
    FollowAdapter adapter;
    RecyclerView.LayoutManager layoutManager;

    Subscription reloadSubscription;
    private Subscription fetchSubscription;

    boolean needsReload = true, skipNextScroll = true;
    /**
     * Set by refresh so that the next addUserItem empties the list first, which makes a reload
     * replace the rows instead of appending to them.
     */
    private boolean clearOnAdd = false;

    private SwipeRefreshLayout refreshLayout;

    /**
     * When true, inflateView skips the first load and the adapter footer is enabled. It must be
     * set before onCreate for the footer to follow it.
     */
    boolean deferLoad = false;

    int pageItemCount = 0;

    int lastScrollY;
    int totalCount;
    int lastVisiblePosition;

    int pageSize = 8;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initAdapter();
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflateView(inflater, container);
    }

    @Override public void onDestroy() {
        super.onDestroy();
    }

    @Override public void onDestroyView() {
        // The adapter outlives the view because it is created in onCreate. Detaching it here lets
        // the old RecyclerView let go of it.
        recycler.setAdapter(null);
        super.onDestroyView();
    }

    @Override public void onStop() {
        super.onStop();

        if (fetchSubscription != null) {
            if (!fetchSubscription.isUnsubscribed()) {
                fetchSubscription.unsubscribe();
            }
        }

        if (reloadSubscription != null) {
            if (!reloadSubscription.isUnsubscribed()) {
                reloadSubscription.unsubscribe();
            }
        }

        adapter.clearSubscriptions();
    }

    final void stopRefreshing() {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        // When this fragment is a child of ProfileFragment, as the pager tabs are, HomeActivity's
        // loader overlay is left alone. Otherwise the activity must be a HomeActivity, or the cast
        // fails.
        if (!(getParentFragment() instanceof ProfileFragment)) {
            ((HomeActivity) getActivity()).getLoaderOverlay().hide();
        }
    }

    private void initAdapter() {

        if (getArguments() != null) {
            isFollower = getArguments().getBoolean("IS_FOLLOWER");
        }
        users = new ArrayList<>();
        adapter = new FollowAdapter(users);
        // The footer follows deferLoad as it stands when onCreate runs.
        adapter.setShowFooter(deferLoad);
    }

    private void loadFollowers() {
        if (!(getParentFragment() instanceof ProfileFragment)) {
            ((HomeActivity) getActivity()).getLoaderOverlay().show();
        }

        // AppState.isOnline picks the network stream over the cached data.
        if (AppState.isOnline) {

            adapter.startLoading();

            FollowListLoader loader = new FollowListLoader(isFollower, false);
            loader.prepare();
            Observable<FollowItem> observable = loader.loadUsers();
            // A null observable means no network load is started and no subscription is kept.
            if (observable != null) {
                fetchSubscription = observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new LoadSubscriber(this));
            }
        } else {
            // The cached path builds rows synchronously and adds them through addUserItem, so a
            // refresh replaces the current rows.
            HashMap<String, String> photoMap = PhotoStorage.loadFollowPaths(getContext(),
                    AppState.currentUsername, isFollower);

            List<ItemStyle> itemStyles =
                    PhotoStorage.loadFollowStates(getContext(), AppState.currentUsername, isFollower);

            if (itemStyles != null) {
                FollowItem user;
                for (ItemStyle itemStyle : itemStyles) {
                    user = new FollowItem();
                    user.setUsername(itemStyle.getLabel());
                    user.setName(itemStyle.getTitle());
                    user.setFollowing(itemStyle.isEnabled());
                    // Each avatar is decoded from the stored path for that username and made
                    // circular. The default circle image is used only when there is no path map at
                    // all.
                    if (photoMap != null) {
                        Bitmap avatar = PhotoStorage.decodeBitmap(photoMap.get(user.getUsername()));
                        user.setAvatar(ImageUtils.getCircularBitmap(avatar));
                    } else {
                        user.setAvatar(BitmapFactory.decodeResource(getResources(),
                                R.drawable.img_default_profile_circle));
                    }
                    // Rows go through addUserItem so a pending clearOnAdd empties the list before
                    // the first cached row is added.
                    addUserItem(user);
                }
            }
            // The adapter is notified once, after every cached row has been added.
            adapter.notifyDataSetChanged();
            stopRefreshing();
        }
    }

    final void addLoadingItem() {
        adapter.startLoading();
        // A FollowItem built with 1 is appended and shown, then RefreshRunnable is posted to run
        // 1000 ms later on the current thread's looper.
        users.add(new FollowItem(1));
        adapter.notifyDataSetChanged();
        new Handler().postDelayed(new RefreshRunnable(this), 1000);
    }

    public void refresh() {
        // A refresh is ignored until the adapter exists and canLoadMore returns true. When it
        // runs, it resets the paging flags and arms clearOnAdd before loading again.
        if (adapter != null && adapter.canLoadMore()) {
            needsReload = true;
            clearOnAdd = true;
            skipNextScroll = true;
            loadFollowers();
        }
    }

    public void setDeferLoad(boolean deferLoad) {
        this.deferLoad = deferLoad;
    }

    private View inflateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_follow, container, false);

        recycler = (RecyclerView) view.findViewById(R.id.recycler_follow);
        recycler.setHasFixedSize(true);
        // Ten off-screen rows are kept on Lollipop and later, and five on older versions.
        recycler.setItemViewCacheSize(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? 10 : 5);
        recycler.setItemAnimator(new DefaultItemAnimator());

        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(layoutManager);

        recycler.setOnTouchListener(null);
        recycler.setAdapter(adapter);
        // Paging on scroll and the FAB's jump to the top are handled by listener classes that keep
        // a reference to this fragment.
        recycler.addOnScrollListener(new PagingScrollListener(this));

        fab = (FloatingActionButton) view.findViewById(R.id.btn_fab);
        fab.setOnClickListener(new ScrollToTopClickListener(this));

        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh);
        refreshLayout.setColorSchemeColors(
                ContextCompat.getColor(getContext(), R.color.black_tint_1),
                ContextCompat.getColor(getContext(), R.color.black_tint_2),
                ContextCompat.getColor(getContext(), R.color.black_tint_3)
        );

        refreshLayout.setOnRefreshListener(new RefreshListener(this));

        if (!deferLoad) {
            loadFollowers();
        }
        return view;
    }

    /**
     * The list is not notified here, so callers must notify the adapter. A null item still uses up
     * a pending clear, leaving the list empty.
     */
    void addUserItem(final FollowItem newUserItem) {
        if (users != null) {
            if (clearOnAdd) {
                clearOnAdd = false;
                users.clear();
            }
            if (newUserItem != null) {
                users.add(newUserItem);
            }
        }
    }

    /**
     * The contents are replaced in place so the adapter keeps the same list instance. A null
     * argument is ignored.
     */
    public void setUsers(List<FollowItem> users) {
        if (users != null) {
            if (this.users != null) {
                this.users.clear();
                this.users.addAll(users);
                adapter.notifyDataSetChanged();
            }
        }
    }
}
