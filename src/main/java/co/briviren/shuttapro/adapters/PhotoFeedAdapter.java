/*
 * RecyclerView adapter for a photo feed with a trailing progress row. Each Photo's getViewCount()
 * is its row kind: 0 builds a photo card, 1 a progress spinner, and any other value makes
 * onCreateViewHolder return null. Creating a kind-0 holder also stores the pixel sizes that
 * binding reads. Binding branches on AppState.isOnline: online loads images through Glide and asks
 * QueryHelper for the like state, offline uses bitmaps already held by the Photo. PhotoViewHolder
 * wires a listener object to each clickable view; several of them call back into the holder's
 * methods.
 */
package co.briviren.shuttapro.adapters;

import android.content.Intent;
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
import co.briviren.shuttapro.HomeNavigator;
import co.briviren.shuttapro.R;
import co.briviren.shuttapro.activities.ShareActivity;
import co.briviren.shuttapro.callbacks.DualBooleanListener;
import co.briviren.shuttapro.fragments.PhotoDetailFragment;
import co.briviren.shuttapro.helpers.OnboardingController;
import co.briviren.shuttapro.helpers.QueryHelper;
import co.briviren.shuttapro.helpers.VideoLoader;
import co.briviren.shuttapro.model.Photo;
import co.briviren.shuttalibrary.ui.DateUtils;
import co.briviren.shuttalibrary.util.DateFormatter;
import co.briviren.shuttalibrary.util.KeyboardUtils;
import co.briviren.shuttalibrary.views.widget.OptionsBottomSheet;

import com.parse.ParseFile;

import java.util.List;

public class PhotoFeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept by reference, not copied, so removeProgress changes the caller's list in place; it must
     * be non-null because getItemCount has no null check.
     */
    private List<Photo> items;
    private final com.bumptech.glide.RequestManager requestManager;
    /**
     * Read by PhotoViewHolder.openProfile and handed to the click listener objects; it stays null
     * until setListener runs.
     */
    OnboardingController listener;
    private float density = 0;
    /**
     * Text width limits in pixels, from 180dp and 300dp in onCreateViewHolder; the username limit
     * is only applied on cards without a subtitle.
     */
    private int sharedByMaxWidth;
    private int usernameMaxWidth;

    /**
     * Card image width and its two possible heights, from 360dp, 210dp and 480dp; they stay 0
     * until the first kind-0 holder is created.
     */
    private int imageWidth;
    private int landscapeHeight;
    private int portraitHeight;
    /**
     * Only changed by enableLoading and disableLoading and read by isLoadingEnabled; binding and
     * item changes never check it.
     */
    private boolean loadingDisabled;

    /**
     * Removes whatever item is last, without checking its view type, and redraws the whole list; a
     * null or empty list is left as is.
     */
    public void removeProgress() {
        if(items != null && !items.isEmpty()) {
            items.remove(items.size() - 1);
            notifyDataSetChanged();
        }
    }

    public void enableLoading() {
        loadingDisabled = false;
    }

    public void disableLoading() {
        loadingDisabled = true;
    }

    /**
     * Holder for the kind-1 row; binding only sets its bar indeterminate.
     */
    private class ProgressViewHolder extends RecyclerView.ViewHolder {

        ProgressBar progressBar;

        private ProgressViewHolder(View v) {
            super(v);
            progressBar = v.findViewById(R.id.progress_bar);
        }

        ProgressBar getProgressBar() {
            return progressBar;
        }
    }

    /**
     * Holder for a photo card. It keeps the bound Photo, builds the share and delete sheet, and is
     * itself the DualBooleanListener that applies like results from QueryHelper.
     */
    class PhotoViewHolder extends RecyclerView.ViewHolder implements DualBooleanListener {

        ImageView avatarImage;
        ImageView photoImage;
        ImageView photoOverlay;
        ImageView likeImage;
        ImageView commentImage;
        ImageView moreImage;

        TextView userText;
        TextView sharedByText;
        TextView dateText;
        TextView likeText;
        TextView commentText;

        /**
         * Replaced by setPhoto on each bind; toggleLike compares against it to drop results that
         * arrive after the holder is rebound.
         */
        Photo photo;
        /**
         * Last sheet built by showPopupMenu; the share and delete actions dismiss it if it exists.
         */
        OptionsBottomSheet popupMenu;

        /**
         * With forceSave true the like is flipped at once on the card and the Photo, and
         * getIndex() moves by one, never below 0: 3 becomes 4 on like, 0 stays 0 on unlike. In
         * both cases QueryHelper.toggleLike is then called with the same forceSave flag.
         */
        void toggleLike(boolean forceSave) {

            if(forceSave) {
                if (photo.isFlagged()) {
                    photo.setFlagged(false);
                    photo.setIndex(photo.getIndex() - 1 >= 0 ? photo.getIndex() - 1 : 0);
                    likeImage.setImageResource(DateUtils.isOctober31OrNovember1() ?
                            R.drawable.ic_pumpkin_empty_black_24dp :
                            R.drawable.ic_heart_black_24dp);
                    likeText.setText(R.string.like_this_photo);
                } else {
                    photo.setFlagged(true);
                    photo.setIndex(photo.getIndex() + 1);
                    likeImage.setImageResource(DateUtils.isOctober31OrNovember1() ?
                            R.drawable.ic_pumpkin_selected_24dp :
                            R.drawable.ic_heart_filled_red_24dp);
                    likeText.setText(R.string.you_liked_this);
                }
            }

            // Captured so the callback can tell whether the holder was rebound to another photo
            // while the query ran; the check is by reference, not equals.
            final Photo requested = photo;
            QueryHelper.toggleLike(photo, forceSave, new DualBooleanListener() {
                @Override
                public void onBooleans(boolean isDeleteRow, boolean isLiked) {
                    if(photo == requested) {
                        PhotoViewHolder.this.onBooleans(isDeleteRow, isLiked);
                    }
                }
            });
        }

        @Override
        public void onBooleans(boolean isDeleteRow, boolean isLiked) {
            if(!isDeleteRow) {
                if (isLiked) {
                    likeImage.setImageResource(DateUtils.isOctober31OrNovember1() ?
                            R.drawable.ic_pumpkin_selected_24dp :
                            R.drawable.ic_heart_filled_red_24dp);
                    photo.setFlagged(true);
                    likeText.setText(R.string.you_liked_this);
                } else {
                    likeImage.setImageResource(DateUtils.isOctober31OrNovember1() ?
                            R.drawable.ic_pumpkin_empty_black_24dp :
                            R.drawable.ic_heart_black_24dp);
                    photo.setFlagged(false);
                    likeText.setText(R.string.like_this_photo);
                }
            }
        }

        /**
         * Dismisses the sheet, then deletes only when the tapped view's text equals the localized
         * delete string, so the report option does nothing here. The view must be a TextView or
         * the cast throws.
         */
        void confirmDelete(View view) {
            if(popupMenu != null) {
                popupMenu.dismiss();
            }

            String titleText = ((TextView) view).getText().toString();
            if(view.getContext().getString(R.string.delete).equals(titleText)) {
                photo.deleteInBackground(new DeleteDoneListener(this, view));
            }
        }

        /**
         * Without a photo or a full-size file nothing happens beyond dismissing the sheet;
         * otherwise the photo is put in PhotoDetailFragment.currentPhoto before the share activity
         * starts with the file URL.
         */
        void sharePhoto(View view) {
            if(popupMenu != null) {
                popupMenu.dismiss();
            }

            if(photo != null) {
                ParseFile file = photo.getFullSizeImage();
                if(file != null) {
                    //Store the current photo in this variable
                    PhotoDetailFragment.currentPhoto = photo;
                    Intent intent = ShareActivity.createPhotoIntent(view.getContext(), file.getUrl());
                    timber.log.Timber.d("sharePhoto(): called");
                    view.getContext().startActivity(intent);
                }

            }
        }

        /**
         * Unlike sharePhoto it needs no file: the share intent is built from the photo's
         * getFilter() value.
         */
        void shareVideo(View view) {

            if(popupMenu != null) {
                popupMenu.dismiss();
            }

            if(photo != null) {
                //Store the current photo in this variable
                PhotoDetailFragment.currentPhoto = photo;

                Intent intent = ShareActivity.createVideoIntent(view.getContext(),
                        photo.getFilter());
                view.getContext().startActivity(intent);
            }
        }

        /**
         * The photo reaches the comment screen through the static
         * PhotoDetailFragment.currentPhoto; the bundle carries only IS_LIKE set to false.
         */
        void openComments() {
            PhotoDetailFragment.currentPhoto = photo;
            Bundle bundle = new Bundle();
            bundle.putBoolean("IS_LIKE", false);
            HomeNavigator.getInstance().showCenterFragment("COMMENT", bundle);
        }

        /**
         * Needs setListener() first. isOnline picks the lookup: user object (uploader,
         * else owner) or id (label, else tag).
         */
        void openProfile() {
            if(AppState.isOnline) {
                listener.showProfileUser(photo.getUploader() != null ?
                        photo.getUploader() :
                        photo.getOwner());
            } else {
                listener.showProfileById(photo.getLabel() != null ?
                        photo.getLabel() :
                        photo.getTag());
            }
        }

        /**
         * Delete is offered only when the photo's tag equals the current user's objectId,
         * otherwise Report. Needs AppState.currentUser set. If show throws, the error is
         * printed and no sheet appears.
         */
        void showPopupMenu() {
            // getTag() must be non-null, since equals is called on it.
            boolean isOwner = photo.getTag().equals(AppState.currentUser.getObjectId());
            OptionsBottomSheet.OptionsBottomSheetBuilder builder = new OptionsBottomSheet.OptionsBottomSheetBuilder();
            builder.setOption1(R.string.share, OptionsBottomSheet.OptionsBottomSheetBuilder.UNSET);
            builder.setOption2(isOwner ? R.string.delete : R.string.report, OptionsBottomSheet.OptionsBottomSheetBuilder.UNSET);
            popupMenu = builder.build();
            popupMenu.setOption1Listener(new ShareOptionListener(this));
            popupMenu.setOption2Listener(new DeleteOptionListener(this));
            // The sheet's option listeners are attached before show, so a failed show leaves a
            // built but unshown sheet in popupMenu.
            try {
                popupMenu.show(HomeNavigator.getInstance().getFragmentManager(),
                        popupMenu.getTag());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        /**
         * Looks up each view once per holder and attaches one listener object per clickable view,
         * each given this holder and the adapter.
         */
        private PhotoViewHolder(View v) {
            super(v);
            userText = v.findViewById(R.id.item_photo_text_user);
            sharedByText = v.findViewById(R.id.item_photo_text_shared_by);
            dateText = v.findViewById(R.id.item_photo_text_date);
            likeText = v.findViewById(R.id.item_photo_text_like);
            commentText = v.findViewById(R.id.item_photo_text_comment);
            avatarImage = v.findViewById(R.id.item_photo_img_avatar);
            photoImage = v.findViewById(R.id.item_photo_img_photo);
            photoOverlay = v.findViewById(R.id.item_photo_img_photo_overlay);
            likeImage = v.findViewById(R.id.item_photo_img_like);
            commentImage = v.findViewById(R.id.item_photo_img_comment);
            moreImage = v.findViewById(R.id.item_photo_img_more);

            avatarImage.setOnClickListener(new PrimaryActionListener(this, PhotoFeedAdapter.this));
            userText.setOnClickListener(new SecondaryActionListener(this, PhotoFeedAdapter.this));
            photoImage.setOnClickListener(new ItemOpenListener(this, PhotoFeedAdapter.this));
            sharedByText.setOnClickListener(new ItemDetailListener(this, PhotoFeedAdapter.this));
            commentImage.setOnClickListener(new FirstActionListener(this, PhotoFeedAdapter.this));
            commentText.setOnClickListener(new SecondActionListener(this, PhotoFeedAdapter.this));
            likeImage.setOnClickListener(new ToggleAllowedListener(this, PhotoFeedAdapter.this));
            likeText.setOnClickListener(new ToggleAllowedSecondListener(this, PhotoFeedAdapter.this));
            moreImage.setOnClickListener(new MoreClickListener(this, PhotoFeedAdapter.this));
        }

        TextView getDateText() {
            return dateText;
        }

        TextView getLikeText() {
            return likeText;
        }

        TextView getUserText() {
            return userText;
        }

        TextView getSharedByText() {
            return sharedByText;
        }

        ImageView getAvatarImage() {
            return avatarImage;
        }

        ImageView getLikeImage() {
            return likeImage;
        }

        ImageView getPhotoImage() {
            return photoImage;
        }

        ImageView getPhotoOverlay() {
            return photoOverlay;
        }

        void setPhoto(Photo photo) {
            this.photo = photo;
        }
    }

    /**
     * With stable ids, getItemId's hashCode values serve as item identities, which lets
     * RecyclerView keep rows matched across notifyDataSetChanged.
     */
    public PhotoFeedAdapter(com.bumptech.glide.RequestManager manager, List<Photo> items) {
        this.items = items;
        this.requestManager = manager;
        setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).hashCode();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the Photo's getViewCount() value, the same key onBindViewHolder
        // switches on.
        return items.get(position).getViewCount();
    }

    public boolean isLoadingEnabled() {
        return !loadingDisabled;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        // A null item binds nothing, leaving the holder with whatever it last showed.
        Photo photo = items.get(position);

        if(photo == null) {
            return;
        }

        switch (photo.getViewCount()) {
            case 0:
            {
                PhotoViewHolder mHolder = (PhotoViewHolder) holder;
                mHolder.setPhoto(photo);

                // With isOnline, images load through requestManager and the date is
                // createdAt. Otherwise the card uses the bitmaps already held by the Photo and
                // getPostedDate().
                if(AppState.isOnline) {

                    // A liked photo is drawn directly; an unliked one calls toggleLike(false),
                    // which leaves the card as is and lets onBooleans draw the state QueryHelper
                    // reports.
                    if(photo.isFlagged()) {
                        mHolder.getLikeImage().setImageResource(
                                DateUtils.isOctober31OrNovember1() ?
                                        R.drawable.ic_pumpkin_selected_24dp :
                                        R.drawable.ic_heart_filled_red_24dp);
                        mHolder.getLikeText().setText(R.string.you_liked_this);
                    } else {
                        mHolder.toggleLike(false);
                    }

                    mHolder.getDateText().setText(DateFormatter.formatTime(photo.getCreatedAt()));

                    // Sizing must come before loadPhoto, which reads these layout params as the
                    // Glide override size.
                    applyImageSize(mHolder.getPhotoImage(), photo.getRotation(), photo.getZoom());
                    loadPhoto(photo, mHolder.getPhotoImage(), mHolder.getPhotoOverlay());

                    //load avatar
                    com.bumptech.glide.RequestBuilder<Drawable> requestBuilder = requestManager.load(photo.getUploader() != null ?
                                        photo.getCaption() : photo.getCategory());

                    requestBuilder.transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade());
                    requestBuilder.apply(com.bumptech.glide.request.RequestOptions.centerCropTransform().error(
                            R.drawable.img_default_profile_circle));
                    requestBuilder.into(mHolder.getAvatarImage());
                } else {

                    // Offline always uses the heart icons, with no holiday check and no query.
                    if(photo.isFlagged()) {
                        mHolder.getLikeImage().setImageResource(R.drawable.ic_heart_filled_red_24dp);
                        mHolder.getLikeText().setText(R.string.you_liked_this);
                    } else {
                        mHolder.getLikeImage().setImageResource(R.drawable.ic_heart_black_24dp);
                        mHolder.getLikeText().setText(R.string.like_this_photo);
                    }

                    mHolder.getPhotoImage().getLayoutParams().width = imageWidth;
                    // Same rule as applyImageSize, written inline: landscape height only when
                    // rotation is greater than zoom.
                    if(photo.getRotation() > photo.getZoom()) {
                        mHolder.getPhotoImage().getLayoutParams().height = landscapeHeight;
                    } else {
                        mHolder.getPhotoImage().getLayoutParams().height = portraitHeight;
                    }

                    mHolder.getPhotoImage().requestLayout();
                    mHolder.getPhotoImage().setImageBitmap(photo.getThumbnail());
                    mHolder.getAvatarImage().setImageBitmap(photo.getImage());

                    mHolder.getDateText().setText(DateFormatter.formatTime(photo.getPostedDate()));
                }

                // With a non-empty subtitle, the user line shows the subtitle and a shared-by line
                // shows getLocation() through the shared_by_ format parsed as HTML. Otherwise the
                // user line shows getLocation() and shared-by is hidden.
                if(photo.getSubtitle() != null && !photo.getSubtitle().isEmpty()) {
                    String fromHtml = String.format(mHolder.getSharedByText().getContext()
                            .getString(R.string.shared_by_), photo.getLocation());
                    mHolder.getSharedByText().setText(Html.fromHtml(fromHtml), TextView.BufferType.SPANNABLE);
                    mHolder.getSharedByText().setMaxWidth(sharedByMaxWidth);
                    mHolder.getSharedByText().setVisibility(View.VISIBLE);
                    mHolder.getUserText().setText(photo.getSubtitle());
                } else {
                    mHolder.getUserText().setText(photo.getLocation());
                    mHolder.getUserText().setMaxWidth(usernameMaxWidth);
                    mHolder.getSharedByText().setVisibility(View.GONE);
                }
                break;
            }
            case 1:
            {
                ((ProgressViewHolder) holder).getProgressBar().setIndeterminate(true);
                break;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The dimension fields are recomputed from the parent's context on every kind-0 creation,
        // so all cards share the latest values.
        switch (viewType) {
            case 0:
                imageWidth = KeyboardUtils.dpToPx(parent.getContext(), 360);
                landscapeHeight = KeyboardUtils.dpToPx(parent.getContext(), 210);
                portraitHeight = KeyboardUtils.dpToPx(parent.getContext(), 480);
                sharedByMaxWidth = KeyboardUtils.dpToPx(parent.getContext(), 180);
                usernameMaxWidth = KeyboardUtils.dpToPx(parent.getContext(), 300);
                View v1 = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.item_photo,
                        parent, false);
                return new PhotoViewHolder(v1);
            case 1:
                View v2 = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.item_progress_bar,
                        parent, false);
                return new ProgressViewHolder(v2);
            default:
        }
        // Reached for any view type other than 0 or 1.
        return null;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);

        if(holder instanceof PhotoViewHolder) {
            PhotoViewHolder mHolder = (PhotoViewHolder) holder;
            mHolder.getAvatarImage().setImageBitmap(null);
            mHolder.getPhotoImage().setImageBitmap(null);
            com.bumptech.glide.Glide.get(mHolder.getPhotoImage().getContext()).clearMemory();
        }
    }

    /**
     * Must run before any tap on the avatar or username, whose handlers reach openProfile.
     */
    public void setListener(OnboardingController listener) {
        this.listener = listener;
    }

    /**
     * Sets the shared card width and picks the height by comparing rotation with zoom: rotation
     * 4000 with zoom 3000 gives landscapeHeight, equal or smaller rotation gives portraitHeight.
     */
    private void applyImageSize(View photoView, float rotation, float zoom) {
        photoView.getLayoutParams().width = imageWidth;
        if(rotation > zoom) {
            photoView.getLayoutParams().height = landscapeHeight;
        } else {
            photoView.getLayoutParams().height = portraitHeight;
        }
        photoView.requestLayout();
    }

    /**
     * The overlay is shown only when VideoLoader.isVideo() is true. INVISIBLE keeps its space in
     * the layout.
     */
    private void loadPhoto(Photo photo, ImageView photoView, ImageView photoOverlay) {
        // Overlay visibility is set before the load, so it is correct even if the request below
        // throws.
        if(VideoLoader.isVideo(photo)) {
            photoOverlay.setVisibility(View.VISIBLE);
        } else {
            photoOverlay.setVisibility(View.INVISIBLE);
        }

        try {
            // The image comes from getDescription() at the card's laid-out size. The signature is
            // the current time in milliseconds, so each bind uses a new cache key and no earlier
            // cached result is reused for it.
            com.bumptech.glide.RequestBuilder<Drawable> requestBuilder = requestManager
                    .load(photo.getDescription());
            requestBuilder.transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade());
            requestBuilder.apply(new com.bumptech.glide.request.RequestOptions()
                    .override(photoView.getLayoutParams().width, photoView.getLayoutParams().height)
                    .placeholder(R.color.gray)
                    .signature(new com.bumptech.glide.signature.ObjectKey(Long.toString(System.currentTimeMillis()))));
            // The result is delivered through an ImageTarget built with this adapter and the view,
            // not into the view directly.
            requestBuilder.into(new ImageTarget(this, photoView));
        } catch (Exception ex) {
            // An exception from building the request is only logged; the card keeps its
            // placeholder or previous image.
            timber.log.Timber.e("bindItemData(): load photo exception %s", ex.getMessage());
        }
    }
}
