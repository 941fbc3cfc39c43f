/*
 * Glide Target that writes each loaded drawable straight into the ImageView given at construction
 * and logs failed loads through Timber.
 */
package co.briviren.shuttapro.adapters;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

class ImageTarget implements com.bumptech.glide.request.target.Target<Drawable> {

    final ImageView imageView;
    final PhotoFeedAdapter owner;

    ImageTarget(PhotoFeedAdapter owner, ImageView imageView) {
        super();
        this.owner = owner;
        this.imageView = imageView;
    }

    @Override
    public void onResourceReady(Drawable resource, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
        // The transition argument is not applied; the drawable is set at once.
        this.imageView.setImageDrawable(resource);
    }
    @Override
    public void onDestroy() {

    }

    /**
     * Only a debug log: the image view keeps whatever it showed, and no error drawable is set.
     */
    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        timber.log.Timber.d("onLoadFailed(): error %s", errorDrawable);
    }
    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
    @Override
    public void onLoadStarted(Drawable placeholder) {
    }
    @Override
    public void setRequest(com.bumptech.glide.request.Request request) {
    }
    @Override
    public void removeCallback(com.bumptech.glide.request.target.SizeReadyCallback cb) {

    }

    @Override
    public void getSize(com.bumptech.glide.request.target.SizeReadyCallback cb) {

    }
    /**
     * No request is kept: setRequest discards its argument and this always returns null.
     */
    @Override
    public com.bumptech.glide.request.Request getRequest() {
        return null;
    }
    @Override
    public void onStart() {
    }
    @Override
    public void onStop() {

    }
}
