/*
 * Fills a RecyclerView with like rows and comment rows from a list of CommentItem supplied by the
 * caller. Each item's type picks the row: 0 inflates item_like into a LikeViewHolder, and 1
 * inflates item_comment into a CommentViewHolder. Binding copies item text into the row and starts
 * an avatar load. Comment rows also format their time once through DateStringSource and cache the
 * result on the item. Tapping a row sets AppState.currentUserRecord to the item's user and shows
 * the PROFILE fragment. Recycling cancels the avatar's pending load and clears its image.
 */
package co.briviren.shuttapro.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.briviren.shuttalibrary.util.ImageUtils;
import co.briviren.shuttapro.AppState;
import co.briviren.shuttapro.HomeNavigator;
import co.briviren.shuttapro.R;
import co.briviren.shuttapro.activities.HomeActivity;
import co.briviren.shuttapro.feed.DateStringSource;
import co.briviren.shuttapro.storage.PhotoStorage;

import com.parse.ParseUser;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class CommentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The list is kept by reference, not copied, so changes the caller makes appear once the
     * adapter is notified.
     */
    private List<CommentsAdapter.CommentItem> items;

    public CommentsAdapter (List<CommentItem> items){
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The item's own type field is the view type, so it must be 0 or 1, the only codes that
     * onCreateViewHolder and onBindViewHolder handle.
     */
    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // RecyclerView built the holder from this position's view type, so the casts below match
        // as long as the item's type has not changed since then.
        final CommentItem item = items.get(position);

        CommentViewHolder commentViewHolder;
        LikeViewHolder likeViewHolder;

        if (item != null) {
            switch (item.getType()) {

                case 0:
                    likeViewHolder = (LikeViewHolder) holder;

                    likeViewHolder.bind(item);

                    // A null username skips setText, so the label keeps whatever text the recycled
                    // row showed before.
                    if (item.getUsername() != null) {
                        likeViewHolder.getNameView().setText(item.getUsername());
                    }

                    Context avatarContext = likeViewHolder.getAvatar().getContext();

                    com.bumptech.glide.RequestBuilder<Drawable> avatarRequest;

                    // The image source is the item's comment string when it is set, otherwise the
                    // bundled default profile circle. Both are passed as Object so that one
                    // load(Object) call covers either case.
                    avatarRequest = com.bumptech.glide.Glide.with(avatarContext)
                            .load(item.getComment() != null
                                    ? (Object) item.getComment()
                                    : (Object) Integer.valueOf(R.drawable.img_default_profile_circle));

                    // Like avatars get a center-crop followed by a circular crop.
                    avatarRequest.apply(com.bumptech.glide.request.RequestOptions.centerCropTransform()
                            .circleCrop());


                    avatarRequest.into(likeViewHolder.getAvatar());


                    break;

                case 1:
                    commentViewHolder = (CommentViewHolder) holder;

                    // bind runs first so that any earlier time request on this holder is cancelled
                    // before a new one may start.
                    commentViewHolder.bind(item);

                    if (item.getUsername() != null) {
                        commentViewHolder.getNameView().setText(item.getUsername());
                    }

                    if (item.getDisplayName() != null) {
                        // The body label shows displayName. The comment field is used only as the
                        // avatar source.
                        commentViewHolder.getCommentView().setText(item.getDisplayName());
                    }

                    // Once time text is cached it is reused as is. Until then, each bind blanks
                    // the label and starts a new formatting request.
                    if (item.getTimeText() != null) {
                        commentViewHolder.getTimeView().setText(item.getTimeText());
                    }
                    else {
                        // The label is blanked first so a recycled row does not show another
                        // comment's time while the new one is being formatted.
                        commentViewHolder.getTimeView().setText("");

                        commentViewHolder.bindTime(item.getDate());
                    }

                    // When AppState.isOnline is true, the avatar is loaded from the item,
                    // as for like rows. Otherwise a small profile photo is read from PhotoStorage
                    // under AppState.currentUser's object id.
                    if (AppState.isOnline) {
                        com.bumptech.glide.RequestBuilder<Drawable> commentAvatarRequest = com.bumptech.glide.Glide.with(commentViewHolder.getAvatar().getContext())
                                .load(item.getComment() != null
                                        ? (Object) item.getComment()
                                        : (Object) Integer.valueOf(R.drawable.img_default_profile_circle));

                        // Unlike like rows, no circular crop is requested here.
                        commentAvatarRequest.apply(com.bumptech.glide.request.RequestOptions.centerCropTransform());

                        commentAvatarRequest.into(commentViewHolder.getAvatar());
                    }
                    else {
                        HashMap<String, String> smallProfilePhotos = PhotoStorage.loadSmallProfilePaths(commentViewHolder.getAvatar().getContext(), AppState.currentUser.getObjectId(), false, false);

                        // If the path map is null, the avatar keeps its previous image. Otherwise
                        // the decoded bitmap is made circular before it is shown.
                        if (smallProfilePhotos != null) {
                            Bitmap pp = PhotoStorage.decodeBitmap(smallProfilePhotos.get(AppState.currentUser.getObjectId()));
                            commentViewHolder.getAvatar().setImageBitmap(ImageUtils.getCircularBitmap(pp));
                        }

                    }

                    break;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only view types 0 and 1 create a holder; any other type returns null. Inflating with
        // attachToRoot false leaves attaching the row to RecyclerView.
        RecyclerView.ViewHolder viewHolder = null;
        View view;

        switch (viewType) {
            case 0:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_like, parent, false);

                viewHolder = new LikeViewHolder(view);

                break;

            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment, parent, false);

                viewHolder = new CommentViewHolder(view);

                break;
        }

        return viewHolder;
    }


    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Runs when a row is handed back for reuse. It cancels Glide's load for the avatar, drops
        // its bitmap, and empties Glide's whole memory cache on every recycle.
        super.onViewRecycled(holder);


        if (holder instanceof  LikeViewHolder) {
            com.bumptech.glide.Glide.with(((LikeViewHolder) holder).getAvatar().getContext()).clear(((LikeViewHolder) holder).getAvatar());
            ((LikeViewHolder) holder).getAvatar().setImageBitmap(null);
            com.bumptech.glide.Glide.get(((LikeViewHolder) holder).getAvatar().getContext()).clearMemory();
        }
        else if (holder instanceof CommentViewHolder) {
            com.bumptech.glide.Glide.with(((CommentViewHolder) holder).getAvatar().getContext()).clear(((CommentViewHolder) holder).getAvatar());
            ((CommentViewHolder) holder).getAvatar().setImageBitmap(null);
            com.bumptech.glide.Glide.get(((CommentViewHolder) holder).getAvatar().getContext()).clearMemory();
        }
    }

    /**
     * Inner (non-static) class, so it can pass CommentsAdapter.this to its click listener.
     */
    class LikeViewHolder extends RecyclerView.ViewHolder {
        CommentItem item;

        ImageView avatar;
        TextView nameView;

        /**
         * The context is cast to HomeActivity to reach its navigator, so it must be one. A null
         * user does nothing.
         */
        void openProfile(Context context, ParseUser user) {
            if (user != null) {
                AppState.currentUserRecord = user;

                ((HomeActivity) context).getNavigator().showCenterFragment("PROFILE", null);
            }
        }

        TextView getNameView() {
            return nameView;
        }

        ImageView getAvatar() {
            return avatar;
        }

        private LikeViewHolder(final View itemView) {
            super(itemView);

            avatar = itemView.findViewById(R.id.img_avatar);
            nameView = itemView.findViewById(R.id.name);

            // One listener is created per holder. It reads this.item at click time, so it follows
            // whatever bind last stored.
            itemView.setOnClickListener(new ProfileClickListener2(this, CommentsAdapter.this));
        }

        void bind(CommentItem item) {
            this.item = item;
        }

    }

    /**
     * Holder for a comment row. subscription keeps the pending time-string request started by
     * bindTime, so CommentTimeSubscriber can unsubscribe it.
     */
    class CommentViewHolder extends RecyclerView.ViewHolder {
        CommentItem item;

        ImageView avatar;
        TextView nameView;
        TextView commentView;
        TextView timeView;
        rx.Subscription subscription;

        /**
         * Unlike the like row, this uses the HomeNavigator singleton and needs no context. A null
         * user is ignored.
         */
        void openProfile(ParseUser user) {
            if (user != null) {
                AppState.currentUserRecord = user;

                HomeNavigator.getInstance().showCenterFragment("PROFILE", null);
            }
        }

        ImageView getAvatar() {
            return avatar;
        }

        TextView getNameView() {
            return nameView;
        }

        TextView getCommentView() {
            return commentView;
        }

        TextView getTimeView() {
            return timeView;
        }

        private CommentViewHolder(final View itemView) {
            super(itemView);

            avatar = itemView.findViewById(R.id.img_avatar);
            nameView = itemView.findViewById(R.id.name);
            commentView = itemView.findViewById(R.id.comment);
            timeView = itemView.findViewById(R.id.txt_time);

            // Same pattern as the like row: the listener reads item when the row is tapped, not
            // when the listener is created.
            itemView.setOnClickListener(new CommentClickListener(this, CommentsAdapter.this));
        }

        /**
         * Unsubscribing before the item is swapped stops a late result from writing an old time
         * onto the new item or its label.
         */
        void bind(CommentItem item) {
            if (subscription != null) {
                subscription.unsubscribe();
                subscription = null;
            }
            this.item = item;
        }

        /**
         * A null date starts nothing and leaves the time label blank. Otherwise the
         * DateStringSource result goes to CommentTimeSubscriber, which fills the label and
         * caches the text on the item.
         */
        void bindTime(Date date) {
            if (date != null) {
                // The date is formatted on the io scheduler, and the result is delivered on the
                // main thread, where the TextView may be updated.
                subscription = new DateStringSource(date).getDateString()
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new CommentTimeSubscriber(this));
            }
        }

    }

    /**
     * Plain mutable row model. The adapter's switch treats type 0 as a like row and type 1 as a
     * comment row.
     */
    public static class CommentItem {
        int type;
        String username;
        String displayName;
        String timeText;
        Date date;
        ParseUser user;
        String comment;

        public void setUser(ParseUser user) {
            this.user = user;
        }

        Date getDate() {
            return date;
        }

        int getType() {
            return type;
        }

        /**
         * Leaves type at 0, so a bare item renders as a like row unless setType is called.
         */
        public CommentItem(){}

        public CommentItem(int type) {
            this.type = type;
        }

        /**
         * timeText caches the formatted date. CommentTimeSubscriber fills it once, and later
         * binds skip bindTime.
         */
        void setTimeText(String timeText) {
            this.timeText = timeText;
        }

        String getTimeText() {
            return timeText;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        String getUsername() {
            return username;
        }

        String getDisplayName() {
            return displayName;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * The user a row tap opens. If it is null, a tap does nothing.
         */
        ParseUser getUser() {
            return user;
        }

        public void setDate(Date date) {
            this.date = date;
        }
    }
}
