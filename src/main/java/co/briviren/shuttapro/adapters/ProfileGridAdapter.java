/*
 * RecyclerView adapter for a profile photo grid with a trailing progress row, using getViewCount()
 * as the row kind: 0 for a photo tile, 1 for a progress bar, any other value makes
 * onCreateViewHolder return null. Its list is also placed in PhotoDetailFragment2.photoList by the
 * constructor and setItems, so positions stored by PhotoClickListener index the same list. Tile
 * sizes depend on position, and binding loads images with Glide when online or uses stored
 * thumbnails offline. Tile taps reach PhotoClickListener, username taps reach openProfile through
 * ProfileNavClickListener.
 */
package co.briviren.shuttapro.adapters;

import android.graphics.drawable.Drawable;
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
import co.briviren.shuttapro.fragments.PhotoDetailFragment2;
import co.briviren.shuttapro.helpers.OnboardingController;
import co.briviren.shuttapro.helpers.VideoLoader;
import co.briviren.shuttapro.model.Photo;
import co.briviren.shuttalibrary.util.KeyboardUtils;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.List;

public class ProfileGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * May be null: getItemCount treats null as empty, while getItemId, removeProgress and binding
     * read it directly.
     */
    private List<Photo> items;
    private final com.bumptech.glide.RequestManager requestManager;
    OnboardingController listener;

    /**
     * Set once, in onCreateViewHolder while gridWidth is still 0: screen width in pixels and
     * heights from 150dp and 280dp.
     */
    private int gridWidth;
    private int squareHeight;
    private int tallHeight;
    /**
     * Only changed by enableLoading and disableLoading and read by isLoadingEnabled; the adapter
     * does not check it elsewhere.
     */
    private boolean loadingDisabled = false;

    public ProfileGridAdapter(com.bumptech.glide.RequestManager manager, List<Photo> items) {
        requestManager = manager;
        this.items = items;
        setHasStableIds(true);

        //Share the photo list with the detail fragment
        PhotoDetailFragment2.photoList = items;
    }

    public boolean isLoadingEnabled() {
        return !loadingDisabled;
    }

    /**
     * Removes whatever item is last, without checking its view type, and redraws the whole grid; a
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

    private static class GridProgressViewHolder extends RecyclerView.ViewHolder {

        ProgressBar progressBar;

        GridProgressViewHolder(View v) {
            super(v);
            progressBar = v.findViewById(R.id.progress_bar);
        }

        ProgressBar getProgressBar() {
            return progressBar;
        }
    }

    /**
     * Grid tile holder. It finds a BottomNavigationView with id bnve inside the tile's own layout,
     * and openProfile uses it.
     */
    class ProfileGridViewHolder extends RecyclerView.ViewHolder  {

        BottomNavigationView bottomNav;
        ImageView photoImage;
        ImageView photoOverlay;
        TextView originalUsername;
        Photo photo;

        private ProfileGridViewHolder(View v) {
            super(v);
            bottomNav = v.findViewById(R.id.bnve);
            photoImage = v.findViewById(R.id.item_photo_2_img_photo);
            photoOverlay = v.findViewById(R.id.item_photo_2_img_photo_overlay);
            originalUsername = v.findViewById(R.id.txt_orig_username);

            photoImage.setOnClickListener(new PhotoClickListener(this, ProfileGridAdapter.this));
            originalUsername.setOnClickListener(new ProfileNavClickListener(this, ProfileGridAdapter.this));
        }

        ImageView getPhotoImage() {
            return photoImage;
        }

        ImageView getPhotoOverlay() {
            return photoOverlay;
        }

        TextView getUsernameText() {
            return originalUsername;
        }

        void setPhoto(Photo photo) {
            this.photo = photo;
        }

        /**
         * bottomNav is looked up in the tile layout, so that layout must contain bnve or the menu
         * call throws. The chosen user reaches the profile screen only through AppState.
         */
        void openProfile() {
            if(AppState.isOnline) {
                AppState.currentUserRecord = photo.getUploader();
            } else {
                AppState.currentUsername = photo.getLabel();
            }

            timber.log.Timber.d("updateProfileUser(): debug_");
            bottomNav.getMenu().findItem(R.id.navigation_home).setChecked(true);
            HomeNavigator.getInstance().refreshFragment("PROFILE");
        }
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).hashCode();
    }

    @Override
    public int getItemViewType(int position) {
        // A viewCount of 1 maps to 1 and every other value passes through unchanged, so the result
        // always equals getViewCount().
        return (items.get(position).getViewCount() == 1) ?
                1 : items.get(position).getViewCount();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        Photo photo = items.get(position);
        if(photo == null) {
            return;
        }

        switch (photo.getViewCount()) {
            case 0:
                ProfileGridViewHolder mHolder = (ProfileGridViewHolder) holder;

                mHolder.setPhoto(photo);
                // Positions divisible by 3 get a full-width tile at squareHeight; the rest get
                // half width at tallHeight. With a 1080-pixel screen, positions 0, 3 and 6 are
                // 1080 wide, while 1, 2, 4 and 5 are 540 wide.
                if (position % 3 == 0) {
                    mHolder.getPhotoImage().getLayoutParams().width = gridWidth;
                    mHolder.getPhotoImage().getLayoutParams().height = squareHeight;
                } else {
                    mHolder.getPhotoImage().getLayoutParams().width = gridWidth/2;
                    mHolder.getPhotoImage().getLayoutParams().height = tallHeight;
                }
                // The new size must be laid out before bindPhoto, which passes these layout params
                // to Glide as the override size.
                mHolder.getPhotoImage().requestLayout();

                bindPhoto(mHolder.getPhotoImage(), mHolder.getPhotoOverlay(),
                        mHolder.getUsernameText(), photo);
                break;
            case 1:
                ((GridProgressViewHolder) holder).getProgressBar().setIndeterminate(true);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        switch (viewType) {
            case 0:

                // The zero check keeps the sizes from being measured again on later creations;
                // they are computed from the first parent's context.
                if(gridWidth == 0) {
                    gridWidth = KeyboardUtils.getScreenWidth(parent.getContext());
                    squareHeight = KeyboardUtils.dpToPx(parent.getContext(), 150);
                    tallHeight = KeyboardUtils.dpToPx(parent.getContext(), 280);
                }

                View v1 = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.item_photo_2,
                        parent, false);
                return new ProfileGridViewHolder(v1);
            case 1:
                View v2 = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.item_progress_bar,
                        parent, false);
                return new GridProgressViewHolder(v2);
        }
        // Reached for any view type other than 0 or 1.
        return null;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if(holder instanceof ProfileGridViewHolder) {
        }
    }

    /**
     * Replaces the list reference and redraws; the detail fragment is then given the same
     * reference, not a copy.
     */
    public void setItems(List<Photo> items) {
        this.items = items;
        notifyDataSetChanged();

        //Share the photo list with the detail fragment
        PhotoDetailFragment2.photoList = this.items;
    }

    private void bindPhoto(ImageView photoView, ImageView imageOverlay, TextView usernameText, Photo photo) {

        // Online shows the overlay for videos and loads a center-cropped image at the tile size
        // with no animation. Offline sets only the stored thumbnail and leaves the overlay at
        // whatever visibility it last had.
        if(AppState.isOnline) {

            if(VideoLoader.isVideo(photo)) {
                imageOverlay.setVisibility(View.VISIBLE);
            } else {
                imageOverlay.setVisibility(View.INVISIBLE);
            }

            //load photo
            com.bumptech.glide.RequestBuilder<Drawable> requestBuilder = requestManager
                    .load(photo.getDescription());
            requestBuilder.apply(com.bumptech.glide.request.RequestOptions
                    .centerCropTransform().override(photoView.getLayoutParams().width, photoView.getLayoutParams().height).dontAnimate()
                    .placeholder(R.color.white_tint_2));
            requestBuilder.into(photoView);
        } else {
            photoView.setImageBitmap(photo.getThumbnail());
        }

        // The username line shows only when the subtitle is non-null and differs from
        // getLocation(); a subtitle equal to the location hides it.
        if(photo.getSubtitle() != null && !photo.getSubtitle().equals(photo.getLocation())) {
            usernameText.setText(photo.getSubtitle());
            usernameText.setVisibility(View.VISIBLE);
        } else {
            usernameText.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the held list itself, so changes made by callers also affect this adapter and
     * PhotoDetailFragment2.photoList.
     */
    public List<Photo> getItems() {
        return items;
    }

    public void setListener(OnboardingController listener) {
        this.listener = listener;
    }
}
