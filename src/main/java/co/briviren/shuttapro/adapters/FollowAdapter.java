/*
 * Shows a list of users, each with a follow button and a photo count, in a RecyclerView, along
 * with spinner rows, from a caller-owned list of FollowItem entries. View type 0 binds a
 * FollowViewHolder and type 1 binds a progress row. While the app is online, binding fetches
 * missing data. A follow state not yet requested goes through QueryHelper.toggleFollow, and the
 * reply comes back through onBooleans. A count of -1 starts a PhotoFeed count subscription. All
 * holders share one CompositeSubscription: recycling a row cancels that row's subscription, and
 * clearSubscriptions drops the rest.
 */
package co.briviren.shuttapro.adapters;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.briviren.shuttapro.AppState;
import co.briviren.shuttapro.R;
import co.briviren.shuttapro.callbacks.DualBooleanCallback;
import co.briviren.shuttapro.feed.PhotoFeed;
import co.briviren.shuttapro.fragments.PhotoFragment;
import co.briviren.shuttapro.helpers.QueryHelper;

import com.parse.ParseUser;

import java.util.List;

public class FollowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row model for one list entry. The fields stay package-private so the holders read them
     * directly. The requested flag records whether the follow state has already been asked of the
     * server, so that rebinding the row does not ask again.
     */
    public static class FollowItem {
        Bitmap avatar;
        ParseUser user;
        String name;
        boolean following;
        boolean requested;
        boolean self;
        /**
         * Starts at -1, which onBindViewHolder treats as an unknown count and subscribes for; 0
         * and above are shown as text.
         */
        int count = -1;
        /**
         * 0 selects a user row and 1 selects a progress row, both in onCreateViewHolder and in
         * onBindViewHolder.
         */
        int viewType;
        String username;
        /**
         * onBindViewHolder loads this through Glide as the avatar image source; null falls back to
         * the default profile drawable.
         */
        String subtitle;

        public void setAvatar(Bitmap avatar) {
            this.avatar = avatar;
        }

        Bitmap getAvatar() {
            return avatar;
        }

        public String getUsername() {
            return username;
        }

        public String getName() {
            return name;
        }
        int getCount() {
            return count;
        }

        int getViewType() {
            return viewType;
        }

        ParseUser getUser() {
            return user;
        }

        boolean isRequested() {
            return requested;
        }

        public boolean isFollowing() {
            return following;
        }

        boolean isSelf() {
            return self;
        }

        public FollowItem() {
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setSelf(boolean self) {
            this.self = self;
        }

        public FollowItem (int viewType) {
            this.viewType = viewType;
        }

        void setRequested(boolean requested) {
            this.requested = requested;
        }

        public void setFollowing(boolean following) {
            this.following = following;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUser(ParseUser user) {
            this.user = user;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }
    }

    /**
     * Held by reference, not copied, so callers that change the list must notify the adapter
     * themselves; removeLastItem is the only mutation made inside this class.
     */
    private List<FollowItem> items;

    /**
     * True between startLoading and finishLoading; canLoadMore returns its inverse so a caller can
     * skip asking for another page while one is in flight.
     */
    private boolean loading = false;
    boolean showFooter = false;

    /**
     * Gathers every photo-count subscription the holders start, so clearSubscriptions can
     * unsubscribe all of them at once.
     */
    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    public void finishLoading() {
        loading = false;
    }

    public void startLoading() {
        loading = true;
    }

    /**
     * CompositeSubscription.clear unsubscribes and removes every member but leaves the composite
     * usable for later binds.
     */
    public void clearSubscriptions() {
        subscriptions.clear();
    }


    public FollowAdapter(List<FollowItem> items) {
        this.items = items;
        // Stable ids let RecyclerView match rows across notifyDataSetChanged; the ids come from
        // getItemId.
        setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // FollowItem does not override hashCode, so this is the identity hash of the item object;
        // the same instance keeps its id wherever it moves in the list.
        return items.get(position).hashCode();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FollowItem item = items.get(position);

        // A null entry leaves the holder showing whatever it was last bound to.
        if (item != null) {

            switch (item.getViewType()) {
                case 0:

                    FollowViewHolder followViewHolder = (FollowViewHolder) holder;
                    // Stored first because toggleFollow, updateFollowButton and onBooleans all
                    // read and write the holder's item.
                    followViewHolder.setItem(item);

                    if (AppState.isOnline) {

                        // On the user's own row, the private-account icon view is reused with an
                        // arrow background, and the follow button is hidden but still takes its
                        // space.
                        if (item.isSelf()) {
                            followViewHolder.getFollowIcon().setBackgroundResource(R.drawable.ic_next_black_24dp);
                            followViewHolder.getFollowIcon().setVisibility(View.VISIBLE);
                            followViewHolder.getFollowButton().setVisibility(View.INVISIBLE);
                        } else {
                            followViewHolder.getFollowIcon().setVisibility(View.INVISIBLE);
                            followViewHolder.getFollowButton().setVisibility(View.VISIBLE);
                            // The first bind calls toggleFollow(false), which leaves the button
                            // unchanged, sets requested and asks QueryHelper for the current
                            // state; the answer arrives through onBooleans. Later binds reuse the
                            // stored following flag without a new query.
                            if (item.isRequested()) {
                                followViewHolder.updateFollowButton(item.isFollowing());
                            } else {
                                followViewHolder.toggleFollow(false);
                            }
                        }
                        // getQuantityString picks the num_photo plural form that fits the count
                        // and formats the number into it. For -1, the text is blanked and a count
                        // subscription starts; PhotoCountObserver receives its result.
                        if (item.getCount() >= 0) {
                            followViewHolder.getUserPicView().setText(followViewHolder.getUserPicView().getContext().getResources().getQuantityString(
                                    R.plurals.num_photo, item.getCount(), item.getCount()));
                        } else {
                            followViewHolder.getUserPicView().setText("");
                            followViewHolder.subscribeToUser(item.getUser());
                        }

                        if (item.getSubtitle() != null) {
                            // Circle-cropped to a round avatar; a failed load shows black.
                            com.bumptech.glide.RequestBuilder<Drawable> glide = com.bumptech.glide.Glide.with(followViewHolder.getAvatarView().getContext()).load(item.getSubtitle());
                            glide.apply(com.bumptech.glide.request.RequestOptions.centerCropTransform().circleCrop().error(R.color.black));
                            glide.into(followViewHolder.getAvatarView());

                        } else {
                            com.bumptech.glide.RequestBuilder<Drawable> glide = com.bumptech.glide.Glide.with(followViewHolder.getAvatarView().getContext()).load(R.drawable.img_default_profile_circle);
                            glide.apply(com.bumptech.glide.request.RequestOptions.centerCropTransform().circleCrop().error(R.color.black));
                            glide.into(followViewHolder.getAvatarView());
                        }
                    } else {
                        // Offline, no network work starts: the avatar comes from the stored bitmap
                        // and the button from the stored following flag.
                        followViewHolder.getAvatarView().setImageBitmap(item.getAvatar());
                        followViewHolder.updateFollowButton(item.following);
                    }

                    // Set after both branches, so the name is bound whatever the connectivity.
                    followViewHolder.getUsernameView().setText(item.getName());
                    break;
                case 1:
                    ((FollowProgressViewHolder) holder).getProgressBar().setIndeterminate(true);
                    break;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.item_follow, parent, false);
                return new FollowViewHolder(view);
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.item_progress_bar, parent, false);
                return new FollowProgressViewHolder(view);
        }
        // Any view type other than 0 or 1 returns null.
        return null;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);

        // Only user rows hold a count subscription. Cancelling it here stops a late count from
        // reaching a holder that is about to show another user.
        if (holder instanceof FollowViewHolder) {
            ((FollowViewHolder) holder).cancelPendingRequest();
        }
    }

    public boolean canLoadMore() {
        return !loading;
    }

    /**
     * Holder for one user row. It serves as the DualBooleanCallback for follow queries and keeps
     * its current count subscription in followSubscription.
     */
    class FollowViewHolder extends RecyclerView.ViewHolder implements DualBooleanCallback {
        private ImageView avatarView;
        private TextView usernameView;
        TextView userPicView;
        private TextView followButton;
        private ImageView privateIcon;
        private rx.Subscription followSubscription;

        FollowItem item;
        private PhotoFeed followController;

        private TextView getUserPicView() {
            return userPicView;
        }

        /**
         * Only a non-null subscription with isUnsubscribed() false is unsubscribed. The field is then
         * reassigned, so the old subscription is not reached through it again.
         */
        final void cancelPendingRequest() {
            if (followSubscription != null && !followSubscription.isUnsubscribed()) {
                followSubscription.unsubscribe();
                subscriptions.remove(followSubscription);
                followSubscription = rx.subscriptions.Subscriptions.empty();
            }
        }


        private FollowViewHolder(View itemView) {
            super(itemView);
            avatarView = (ImageView) itemView.findViewById(R.id.img_user_follow);
            usernameView = (TextView) itemView.findViewById(R.id.username);
            userPicView = (TextView) itemView.findViewById(R.id.user_pic);
            followButton = (TextView) itemView.findViewById(R.id.button_user_follow);
            privateIcon = (ImageView) itemView.findViewById(R.id.icon_private_account);

            // Both listeners receive this holder and the adapter, so they can read the item bound
            // at the moment of the click.
            itemView.setOnClickListener(new ProfileClickListener(this, FollowAdapter.this));
            followButton.setOnClickListener(new FollowToggleClickListener(this, FollowAdapter.this));
        }

        public ImageView getAvatarView() {
            return avatarView;
        }

        public TextView getUsernameView() {
            return usernameView;
        }

        @Override
        public void onBooleans(boolean t, boolean u) {
            // Only a false first flag updates the button, to the second flag's value; a true first
            // flag leaves both the button and the item unchanged.
            if (!t) {
                updateFollowButton(u);
            }
        }

        void toggleFollow(boolean send) {
            // With send true, the button flips at once and item.following is inverted before the
            // server call: a followed user turns to the white "follow" style with the flag false,
            // and the other way round. With send false, nothing on screen changes here.
            if (send) {
                if (item.isFollowing()) {
                    followButton.setBackgroundResource(R.drawable.shape_white_corner);
                    followButton.setTextColor(Color.BLACK);
                    followButton.setText(R.string.follow);
                    item.setFollowing(false);
                } else {
                    followButton.setBackgroundResource(R.drawable.shape_green_corner);
                    followButton.setTextColor(Color.WHITE);
                    followButton.setText(R.string.following);
                    item.setFollowing(true);
                }
            }
            // Set in both cases, so later binds take the updateFollowButton path instead of
            // querying again.
            item.setRequested(true);

            // The result returns to onBooleans on this holder.
            QueryHelper.toggleFollow(item.getUser(), send, this);
        }

        private void updateFollowButton(boolean follow) {
            followButton.setBackgroundResource(follow ? R.drawable.shape_green_corner : R.drawable.shape_white_corner);
            followButton.setTextColor(follow ? Color.WHITE : Color.BLACK);
            followButton.setText(follow ? R.string.following : R.string.follow);
            // Written back to the item so that rebinding the row shows the same state.
            item.setFollowing(follow);
        }

        /**
         * Returns the private-account icon view, which onBindViewHolder also uses as the arrow on
         * the user's own row.
         */
        public ImageView getFollowIcon() {
            return privateIcon;
        }

        private void subscribeToUser(final ParseUser user) {
            // Cancelled first so that a reused holder drops the subscription for its previous user
            // before taking a new one.
            cancelPendingRequest();
            followController = new PhotoFeed(PhotoFragment.FeedType.PROFILE, user, false);
            // loadFeed runs before getCount. When getCount returns null, no subscription is made
            // and the count text stays blank.
            followController.loadFeed(true);
            rx.Observable<Integer> observable = followController.getCount();
            if (observable != null) {
                // The work runs on the io scheduler, and results are delivered on the main thread,
                // where PhotoCountObserver can update the views.
                followSubscription = observable
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new PhotoCountObserver(this));
                // Also added to the shared composite so clearSubscriptions reaches it;
                // cancelPendingRequest removes it again.
                subscriptions.add(followSubscription);
            }

        }

        public TextView getFollowButton() {
            return followButton;
        }

        public void setItem(FollowItem item) {
            this.item = item;
        }
    }

    private class FollowProgressViewHolder extends RecyclerView.ViewHolder {

        private ProgressBar progressBar;

        public ProgressBar getProgressBar() {
            return progressBar;
        }


        private FollowProgressViewHolder(View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progress_bar);
        }
    }

    public void removeLastItem() {
        // Drops the final entry and rebinds every row; a null or empty list does nothing.
        if (items != null && items.size() > 0) {
            items.remove(items.size() - 1);
            notifyDataSetChanged();
        }
    }

    public void setShowFooter(boolean showFooter) {
        this.showFooter = showFooter;
    }
}
