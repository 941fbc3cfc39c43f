/*
 * Backs a RecyclerView of notifications from a caller-owned list of NotificationItem records, each
 * with a fixed view type: 0 binds a NotificationHolder row, 1 a spinning progress row. Binding
 * picks image sources by the static AppState.isOnline flag: online rows load URLs through Glide,
 * while offline rows use bitmaps already stored on the item. Each NotificationHolder keeps the
 * item it last bound, and its methods that open screens go through the navigator set by
 * setNavigator, so that must be set before they run. The loading flag set by showLoading and
 * hideLoading only feeds canLoadMore; the adapter never adds the progress row and only removes it
 * through removeLoadingItem.
 */
package co.briviren.shuttapro.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.briviren.shuttapro.AppState;
import co.briviren.shuttapro.R;
import co.briviren.shuttapro.feed.DateStringSource;
import co.briviren.shuttapro.helpers.OnboardingController;
import co.briviren.shuttapro.helpers.QueryHelper;
import co.briviren.shuttapro.helpers.VideoLoader;
import co.briviren.shuttapro.utils.AppUtils;
import co.briviren.shuttapro.model.Photo;
import co.briviren.shuttalibrary.util.KeyboardUtils;

import com.parse.ParseObject;
import com.parse.ParseUser;

import java.util.Date;
import java.util.List;

/**
 * Adapter for the notification list: view type 0 is a notification row, 1 the loading row.
 */
public class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Null until setNavigator; openPost, openDetails and openProfile call it directly.
     */
    private OnboardingController navigator;
    /**
     * The caller's list itself, not a copy: changes the caller makes show after a notify call, and
     * every position lookup reads it.
     */
    private List<NotificationItem> items;

    /**
     * Drops the last entry whatever its view type, so it expects the loading row to be last and
     * the list to be non-empty; notifyDataSetChanged then rebinds all rows. A null list is left
     * alone.
     */
    public void removeLoadingItem() {
        if (items != null) {
            int lastIndex = items.size();
            items.remove(lastIndex - 1);
            notifyDataSetChanged();
        }
    }

    /**
     * This and showLoading only change the flag that canLoadMore reads; neither adds nor removes
     * the progress row.
     */
    public void hideLoading() {
        loading = false;
    }

    public void showLoading() {
        loading = true;
    }

    /**
     * Plain data record for one row. viewType is fixed at construction: 0 for a notification, 1
     * for the loading row, the only values the adapter creates holders for. onBindViewHolder reads
     * getType() for every type-0 row, so such rows need a type.
     */
    public static class NotificationItem {

        int viewType;
        Date createdAt;
        String title;
        String label;
        String action;
        String content;
        String imageUrl;
        String message;
        String time;
        String type;
        String extra;
        String subject;
        String link;
        Photo post;
        ParseUser sender;
        ParseUser actor;
        ParseUser receiver;
        Date updatedAt;
        /**
         * Offline image sources: onBindViewHolder shows overlayBitmap in the photo view and
         * photoBitmap in the avatar view.
         */
        Bitmap photoBitmap;
        Bitmap overlayBitmap;
        ParseObject parseObject;

        public NotificationItem(int viewType) {
            super();
            this.viewType = viewType;
        }

        public void setOverlayBitmap(Bitmap overlayBitmap) {
            this.overlayBitmap = overlayBitmap;
        }

        public void setPhotoBitmap(Bitmap photoBitmap) {
            this.photoBitmap = photoBitmap;
        }

        public String getContent() {
            return content;
        }

        public String getExtra() {
            return extra;
        }

        public void setType(String content) {
            this.type = content;
        }

        public void setLabel(String content) {
            this.label = content;
        }

        public void setLink(String content) {
            this.link = content;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        ParseObject getParseObject() {
            return parseObject;
        }

        ParseUser getReceiver() {
            return receiver;
        }

        public String getLabel() {
            return label;
        }

        Photo getPost() {
            return post;
        }

        Bitmap getOverlayBitmap() {
            return overlayBitmap;
        }

        public String getLink() {
            return link;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        String getAction() {
            return action;
        }

        public Date getUpdatedAt() {
            return updatedAt;
        }

        ParseUser getActor() {
            return actor;
        }

        Bitmap getPhotoBitmap() {
            return photoBitmap;
        }

        String getSubject() {
            return subject;
        }

        String getTime() {
            return time;
        }

        int getViewType() {
            return viewType;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setReceiver(ParseUser receiver) {
            this.receiver = receiver;
        }

        public void setActor(ParseUser actor) {
            this.actor = actor;
        }

        public void setTitle(String message) {
            this.title = message;
        }

        public String getMessage() {
            return message;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setParseObject(ParseObject parseObject) {
            this.parseObject = parseObject;
        }

        ParseUser getSender() {
            return sender;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setSender(ParseUser sender) {
            this.sender = sender;
        }

        public void setExtra(String message) {
            this.extra = message;
        }

        public Date getCreatedAt() {
            return createdAt;
        }

        public void setUpdatedAt(Date updatedAt) {
            this.updatedAt = updatedAt;
        }

        public void setCreatedAt(Date updatedAt) {
            this.createdAt = updatedAt;
        }

        public void setPost(Photo post) {
            this.post = post;
        }
    }

    /**
     * Holder for view type 1; only the progress bar from item_progress_bar is kept.
     */
    private static class ProgressHolder extends RecyclerView.ViewHolder {

        ProgressBar progressBar;

        private ProgressHolder(View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progress_bar);
        }

        ProgressBar getProgressBar() {
            return progressBar;
        }
    }

    /**
     * True while a page load is running, as set by showLoading; canLoadMore returns its negation.
     */
    private boolean loading = false;
    /**
     * Zero until the first onCreateViewHolder call fills it with a two-column width.
     */
    private int itemWidth = 0;

    public NotificationAdapter(List<NotificationItem> entries) {
        super();
        this.items = entries;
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
        // NotificationItem does not override hashCode, so the id is the identity hash of the
        // instance: rebinding the same object keeps its id, while a new item with equal fields
        // gets a different one.
        return items.get(position).hashCode();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        NotificationItem item = items.get(position);
        // Null entries bind nothing.
        if (item != null) {

            switch (item.getViewType()) {

                case 0:
                    NotificationHolder notificationHolder = (NotificationHolder) holder;
                    // setItem runs first: it cancels the previous item's timestamp subscription
                    // before loadTimestamp starts a new one, so a late result for the old item
                    // cannot reach this row.
                    notificationHolder.setItem(item);
                    // Follow rows prefer updatedAt; every other row, and a follow row without
                    // updatedAt, uses createdAt. For example, a follow row with updatedAt null and
                    // createdAt set shows createdAt; with both null no timestamp load starts.
                    if (item.getType().equals("follow") && item.getUpdatedAt() != null) {
                        notificationHolder.loadTimestamp(item.getUpdatedAt());
                    }
                    else if (item.getCreatedAt() != null) {
                        notificationHolder.loadTimestamp(item.getCreatedAt());
                    }
                    if (item.getTitle() != null) {
                        // The title is parsed as HTML, so markup in it shows as styled text; a
                        // null title skips this step.
                        notificationHolder.getMessageView().setText(Html.fromHtml(item.getTitle()));
                    }
                    // Online rows load URLs through Glide; offline rows use the bitmaps stored on
                    // the item.
                    if (AppState.isOnline) {
                        // A non-null imageUrl wins; only without one does a request_follow row get
                        // the check-circle icon in the photo view, and other rows hide the photo
                        // view with GONE.
                        if (item.getImageUrl() != null) {
                            bindImage(item.getPost(), notificationHolder.getPhotoView(), notificationHolder.getPhotoOverlayView(), item.getImageUrl());
                        }
                        else {
                            if (item.getType().equals("request_follow")) {
                                com.bumptech.glide.Glide.with(notificationHolder.getPhotoView().getContext())
                                        .load(R.drawable.ic_check_circle_white_24dp)
                                        .into(notificationHolder.getPhotoView());
                                notificationHolder.getPhotoView().setVisibility(View.VISIBLE);
                            }
                            else {
                                notificationHolder.getPhotoView().setVisibility(View.GONE);
                            }
                        }
                        // getMessage() is the avatar source; null falls back to the default
                        // profile drawable, and the image is cropped to a circle.
                        com.bumptech.glide.RequestBuilder<Drawable> media = com.bumptech.glide.Glide.with(notificationHolder.getAvatarView().getContext())
                                .load(item.getMessage() != null ? item.getMessage() : R.drawable.img_default_profile_circle);
                        media.apply(new com.bumptech.glide.request.RequestOptions().centerCrop().circleCrop());
                        media.into(notificationHolder.getAvatarView());
                    }
                    else {
                        // Offline, overlayBitmap takes the place of imageUrl above; the
                        // request_follow and GONE fallbacks match the online branch.
                        if (item.getOverlayBitmap() != null) {
                            notificationHolder.getPhotoView().setImageBitmap(item.getOverlayBitmap());
                            notificationHolder.getPhotoView().setVisibility(View.VISIBLE);
                        } else {
                            if (item.getType().equals("request_follow")) {
                                com.bumptech.glide.Glide.with(notificationHolder.getPhotoView().getContext())
                                        .load(R.drawable.ic_check_circle_white_24dp)
                                        .into(notificationHolder.getPhotoView());
                                notificationHolder.getPhotoView().setVisibility(View.VISIBLE);
                            } else {
                                notificationHolder.getPhotoView().setVisibility(View.GONE);
                            }
                        }
                        // A null photoBitmap clears the avatar image.
                        notificationHolder.getAvatarView().setImageBitmap(item.getPhotoBitmap());
                    }
                    break;

                // The progress row only needs its bar set indeterminate; it binds no item data.
                case 1:
                    ((ProgressHolder) holder).getProgressBar().setIndeterminate(true);
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Computed once, on the first holder created, from the parent's context; later calls keep
        // the cached value.
        if (itemWidth == 0) {
            itemWidth = KeyboardUtils.getColumnWidth(parent.getContext(), 2);
        }

        RecyclerView.ViewHolder holder;
        View view;
        // Only view types 0 and 1 get a holder; any other type returns null.
        switch (viewType) {

            case 0:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification, parent, false);
                holder = new NotificationHolder(view);
                return holder;

            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_progress_bar, parent, false);
                holder = new ProgressHolder(view);
                return holder;

            default:
                return null;
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Both image views have their Glide requests cleared, so a slow load for the old item
        // cannot land in the reused row, and both bitmaps are then dropped.
        super.onViewRecycled(holder);
        if (holder instanceof NotificationHolder) {
            NotificationHolder notificationHolder = (NotificationHolder) holder;
            com.bumptech.glide.Glide.with(notificationHolder.getAvatarView().getContext()).clear(notificationHolder.getAvatarView());
            com.bumptech.glide.Glide.with(notificationHolder.getAvatarView().getContext()).clear(notificationHolder.getPhotoView());
            notificationHolder.getAvatarView().setImageBitmap(null);
            notificationHolder.getPhotoView().setImageBitmap(null);
            // Empties Glide's whole memory cache, not just these views' entries, on every recycled
            // notification row, so later binds of any image must load it again from outside
            // memory.
            com.bumptech.glide.Glide.get(notificationHolder.getAvatarView().getContext()).clearMemory();
        }
    }

    /**
     * Inner, not static, so its methods reach the adapter's navigator. item is the last
     * NotificationItem passed to setItem, and the open methods read it.
     */
    class NotificationHolder extends RecyclerView.ViewHolder {

        NotificationItem item;
        TextView messageView;
        /**
         * Timestamp subscription from loadTimestamp; setItem unsubscribes and clears it.
         */
        rx.Subscription loadSubscription;
        ImageView photoView;
        ImageView avatarView;
        ImageView photoOverlayView;
        TextView timeView;

        private NotificationHolder(View itemView) {
            super(itemView);
            messageView = (TextView) itemView.findViewById(R.id.txt_msg);
            timeView = (TextView) itemView.findViewById(R.id.txt_time);
            avatarView = (ImageView) itemView.findViewById(R.id.img_avatar);
            photoView = (ImageView) itemView.findViewById(R.id.item_noti_img_photo);
            photoOverlayView = (ImageView) itemView.findViewById(R.id.item_noti_img_photo_overlay);
            // A TextView needs the selected state for marquee scrolling when its layout sets that
            // ellipsize mode.
            messageView.setSelected(true);
            // Listeners get this holder and the adapter once, at creation, not on each bind.
            itemView.setOnClickListener(new LikeClickListener(this, NotificationAdapter.this));
            avatarView.setOnClickListener(new OpenProfileClickListener(this, NotificationAdapter.this));
            photoView.setOnClickListener(new FollowClickListener(this, NotificationAdapter.this));
        }

        /**
         * The photo view is hidden right after followUser is called, not from the HeaderTextBinder
         * callback.
         */
        void acceptFollowRequest(Context context, final NotificationItem item) {
            QueryHelper.followUser(context, item.getParseObject(), new HeaderTextBinder(this, item));
            photoView.setVisibility(View.GONE);
        }

        ImageView getPhotoOverlayView() {
            return photoOverlayView;
        }

        ImageView getAvatarView() {
            return avatarView;
        }

        TextView getMessageView() {
            return messageView;
        }

        /**
         * Mutates the item's own Photo in place and returns it: the receiver becomes uploader only
         * when non-null, while actor, subject, time and action always overwrite owner, tag,
         * category and location. Needs item.getPost() to be non-null.
         */
        Photo buildPost() {
            Photo post = item.getPost();
            if (item.getReceiver() != null) {
                post.setUploader(item.getReceiver());
            }
            post.setOwner(item.getActor());
            post.setTag(item.getSubject());
            post.setCategory(item.getTime());
            post.setLocation(item.getAction());
            return post;
        }

        /**
         * Online, the built post opens with isProfile false and the photo view's bounds; offline,
         * only the item's link is passed and buildPost is not called.
         */
        void openPost() {
            if (AppState.isOnline) {
                Photo post = buildPost();
                Bundle params = new Bundle();
                params.putBoolean("isProfile", false);
                AppUtils.putViewBounds(params, photoView);
                navigator.showImageDetail(post, params);
            } else {
                navigator.showImageDetailPath(item.getLink());
            }
        }

        /**
         * When the item has a post and VideoLoader.isVideo is true the video detail screen opens;
         * otherwise the image detail opens.
         */
        void openItem() {
            if (item.getPost() != null && VideoLoader.isVideo(item.getPost())) {
                openDetails();
            }
            else {
                openPost();
            }
        }

        /**
         * Online opens the sender's user object; offline uses the content string as the profile
         * id.
         */
        void openProfile() {
            if (AppState.isOnline) {
                navigator.showProfileUser(item.getSender());
            } else {
                navigator.showProfileById(item.getContent());
            }
        }

        /**
         * Unlike openPost, opens with an empty Bundle, so no view bounds or flags are passed; the
         * same buildPost mapping applies.
         */
        void openDetails() {
            Photo post = buildPost();
            Bundle params = new Bundle();
            navigator.showVideoDetail(post, params);
        }

        /**
         * A null date, or a null observable from DateStringSource, leaves the time view as it was.
         * The subscription is kept in loadSubscription, and NotificationTimeSubscriber receives this holder.
         */
        void loadTimestamp(Date updatedAt) {
            if (updatedAt != null) {
                DateStringSource dateSource = new DateStringSource(updatedAt);
                rx.Observable<String> dateObservable = dateSource.getDateString();
                if (dateObservable != null) {
                    loadSubscription = dateObservable.subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new NotificationTimeSubscriber(this));
                }
            }
        }

        void setItem(NotificationItem item) {
            // Unsubscribing stops a pending date string from reaching NotificationTimeSubscriber;
            // the field is nulled so the next setItem skips this step.
            if (loadSubscription != null) {
                loadSubscription.unsubscribe();
                loadSubscription = null;
            }
            this.item = item;
        }

        ImageView getPhotoView() {
            return photoView;
        }
    }

    /**
     * The overlay is INVISIBLE rather than GONE when VideoLoader.isVideo is false, so it keeps
     * its layout space. The photo view is always made visible.
     */
    private void bindImage(Photo post, final ImageView photoView, ImageView overlayView, String path) {
        if (VideoLoader.isVideo(post)) {
            overlayView.setVisibility(View.VISIBLE);
        }
        else {
            overlayView.setVisibility(View.INVISIBLE);
        }
        com.bumptech.glide.Glide.with(photoView.getContext()).load(path).into(photoView);
        photoView.setVisibility(View.VISIBLE);
    }

    /**
     * True only while the loading flag is clear; it does not look at the list or the progress row.
     */
    public boolean canLoadMore() {
        return !loading;
    }

    /**
     * Must be called before any holder method that opens a screen, since navigator is null until
     * then.
     */
    public void setNavigator(OnboardingController navigator) {
        this.navigator = navigator;
    }
}
