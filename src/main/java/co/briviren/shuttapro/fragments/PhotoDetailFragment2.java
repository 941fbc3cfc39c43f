/*
 * Shows one photo in a zoomable view, entering from the bounds of the tapped item and able to
 * shrink back to them on close. When online, createPhotoView presizes the view and starts a Glide
 * load. Its listener hides the spinner and arms the enter animation. Before the next frame,
 * EnterAnimationListener either places the photo at the source bounds through loadPhotoSize or
 * offsets it sideways, and animatePhotoIn then eases it to its natural place. When offline, the
 * bitmap and photo fields are read back from PhotoStorage using photoKey.
 */
package co.briviren.shuttapro.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import co.briviren.shuttapro.AppState;
import co.briviren.shuttapro.R;
import co.briviren.shuttapro.activities.ShareActivity;
import co.briviren.shuttapro.util.ViewBoundsUtils;
import co.briviren.shuttapro.model.Photo;
import co.briviren.shuttapro.model.Venue;
import co.briviren.shuttapro.storage.PhotoStorage;
import co.briviren.shuttapro.widgets.ZoomableImageView;
import co.briviren.shuttalibrary.util.ImageUtils;
import co.briviren.shuttalibrary.util.KeyboardUtils;

import java.util.HashMap;
import java.util.List;

public class PhotoDetailFragment2 extends PhotoDetailFragment implements View.OnClickListener {
    /**
     * Shared static key for looking up the stored image and stored photo fields while offline.
     */
    public static String photoKey;
    public static List<Photo> photoList;
    public static int photoIndex;
    ZoomableImageView photoView;
    /**
     * Set by loadPhotoSize, which runs only for the DEFAULT slide. closeWithExitAnimation hands
     * these to closeView for the exit.
     */
    private float startScaleX;
    private float startScaleY;
    private float startTranslationX;
    private float startTranslationY;
    /**
     * Picks the entry: DEFAULT scales from the source bounds, and the other two slide in from a
     * 350px side offset.
     */
    SlideDirection slideDirection = SlideDirection.DEFAULT;
    boolean animationPending;
    enum SlideDirection {
        LEFT_TO_RIGHT,
        RIGHT_TO_LEFT,
        DEFAULT
    }
    private ZoomableImageView.ZoomListener zoomListener = new ZoomGestureListener(this);

    /**
     * A one-shot pre-draw listener applies the start transform after layout has fixed photoView's
     * bounds but before that frame is drawn, so the photo never flashes at full size.
     */
    final void armEnterAnimation() {
        this.photoView.getViewTreeObserver().addOnPreDrawListener(new EnterAnimationListener(this));
    }

    // Starts the photo at the bounds passed in the arguments, relative to its own bounds.
    final void loadPhotoSize() {
        Bundle arguments = getArguments();
        // ViewBoundsUtils gives the view's current bounds under the same W, H, L and T keys used
        // in the arguments.
        Bundle bounds = ViewBoundsUtils.getBounds(this.photoView);
        this.startScaleX = widthScale(arguments, bounds);
        this.startScaleY = heightScale(arguments, bounds);
        this.startTranslationX = leftDelta(arguments, bounds);
        this.startTranslationY = topDelta(arguments, bounds);
        this.photoView.setScaleX(this.startScaleX);
        this.photoView.setScaleY(this.startScaleY);
        this.photoView.setTranslationX(this.startTranslationX);
        this.photoView.setTranslationY(this.startTranslationY);
    }

    /**
     * Source width divided by view width. For example, 300 over 600 gives a start scale of 0.5.
     */
    private float widthScale(Bundle bundle, Bundle bundle2) {
        return bundle.getInt("W") / ((float) bundle2.getInt("W"));
    }

    private float heightScale(Bundle bundle, Bundle bundle2) {
        return bundle.getInt("H") / ((float) bundle2.getInt("H"));
    }

    /**
     * Source left minus view left. For example, 40 minus 0 starts the photo 40px to the right.
     */
    private int leftDelta(Bundle bundle, Bundle bundle2) {
        return bundle.getInt("L") - bundle2.getInt("L");
    }

    private int topDelta(Bundle bundle, Bundle bundle2) {
        return bundle.getInt("T") - bundle2.getInt("T");
    }

    /**
     * Gives the view a size of 600dp wide and 400dp or 800dp high before the bitmap arrives. The
     * lower height is used when rotation exceeds zoom.
     */
    private void presizePhotoView() {
        this.photoView.getLayoutParams().width = KeyboardUtils.dpToPx(getContext(), 600);
        this.photoView.getLayoutParams().height = KeyboardUtils.dpToPx(getContext(), currentPhoto.getRotation() > currentPhoto.getZoom() ? 400 : 800);
        this.photoView.requestLayout();
    }

    /**
     * Animates from whatever start transform was set to identity scale and zero translation over
     * 100 ms.
     */
    final void animatePhotoIn() {
        this.photoView.setVisibility(View.VISIBLE);
        this.photoView.animate().setDuration(100).scaleX(1.0f).scaleY(1.0f).translationX(0.0f).translationY(0.0f).start();
    }

    /**
     * Dismisses the action sheet first. The description value passed to the share intent is the
     * same one that loadPhotoImage loads as the image URL.
     */
    private void sharePhoto() {
        super.dismissActionSheet();
        if (currentPhoto != null) {
            Intent intent = ShareActivity.createPhotoIntent(getContext(), currentPhoto.getDescription());
            getContext().startActivity(intent);
        }
    }

    public void closeWithExitAnimation() {
        super.closeView(this.photoView, Float.valueOf(this.startScaleX), Float.valueOf(this.startScaleY), Float.valueOf(this.startTranslationX), Float.valueOf(this.startTranslationY));
    }

    /**
     * The base class handles the click first. btn_close plays the exit animation, btn_share
     * shares, and any other id is left to super alone.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (id != R.id.btn_close) {
            if (id == R.id.btn_share) {
                sharePhoto();
                return;
            }
            return;
        }
        closeWithExitAnimation();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createPhotoView(inflater, container);
    }

    @Override
    public void onDestroyView() {
        // Clears the zoom view's listener before the base class tears down the view.
        this.photoView.clearListener();
        super.onDestroyView();
    }

    /**
     * Offline path. currentPhoto is replaced only when a stored Venue exists for photoKey. The
     * avatar path is looked up by the photo's tag, and the default circle is used if none is
     * stored.
     */
    private void loadStoredPhoto(ImageView imageView) {
        HashMap<String, String> images = PhotoStorage.loadPhotoDetailPaths(getContext());
        if (images != null) {
            this.photoView.setImageBitmap(PhotoStorage.decodeBitmap(images.get(photoKey)));
        }
        Venue venue = PhotoStorage.findPhotoState(getContext(), photoKey);
        if (venue != null) {
            currentPhoto = new Photo();
            currentPhoto.setTitle(venue.getTitle());
            currentPhoto.setFlagged(venue.isOpen());
            currentPhoto.setNotes(venue.getSubtitle());
            currentPhoto.setIndex(venue.getCapacity());
            currentPhoto.setRank(venue.getRank());
            currentPhoto.setTag(venue.getAddress());
            currentPhoto.setLocation(venue.getCity());
            currentPhoto.setLabel(venue.getVenueName());
            currentPhoto.setSubtitle(venue.getCountry());
            currentPhoto.setTakenAt(venue.getDate());
            String imagePath = PhotoStorage.getUserPathValue(getContext(), currentPhoto.getTag());
            if (imagePath != null) {
                imageView.setImageBitmap(ImageUtils.getCircularBitmap(PhotoStorage.decodeBitmap(imagePath)));
            } else {
                imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.img_default_profile_circle));
            }
        }
    }

    private void loadPhotoImage(Photo photo) {
        // Loads only when online and the description is not null. RESOURCE disk caching keeps the
        // decoded image, and DetailImageListener runs the post-load steps.
        if (AppState.isOnline && photo.getDescription() != null) {
            com.bumptech.glide.RequestBuilder<Bitmap> builder = com.bumptech.glide.Glide.with(getContext()).asBitmap();
            builder.load(photo.getDescription());
            builder.apply(new com.bumptech.glide.request.RequestOptions().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE));
            builder.listener(new DetailImageListener(this));
            builder.into(this.photoView);
        }
    }

    @Override
    protected View createPhotoView(LayoutInflater inflater, ViewGroup container) {
        View view = super.createPhotoView(inflater, container);
        this.photoView = (ZoomableImageView) view.findViewById(R.id.img_photo_detail);
        this.photoView.setVisibility(View.VISIBLE);
        // Users can zoom up to 3x. Online loading needs the shared currentPhoto. Without it, the
        // view is shown with no image request.
        this.photoView.setMaxZoom(3.0f);
        this.photoView.setZoomListener(zoomListener);
        if (!AppState.isOnline) {
            loadStoredPhoto((ImageView) view.findViewById(R.id.img_photo_user));
        } else if (currentPhoto != null) {
            presizePhotoView();
            progressBar.setVisibility(View.VISIBLE);
            loadPhotoImage(currentPhoto);
        }
        return view;
    }
}
