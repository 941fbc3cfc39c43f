package co.briviren.shuttapro.adapters;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Target for drawable loads into a single ImageView; only the resource callback changes the view.
 */
class ImageTarget implements d.a.a.g.a.h_2<Drawable> {

    final ImageView imageView;
    final PhotoFeedAdapter owner;

    ImageTarget(PhotoFeedAdapter owner, ImageView imageView) {
        super();
        this.owner = owner;
        this.imageView = imageView;
    }

    @Override
    public void a(Drawable resource, d.a.a.g.b.d_2<? super Drawable> transition) {
        // The drawable is set directly; the transition argument is ignored.
        this.imageView.setImageDrawable(resource);
    }
    @Override
    public void onDestroy() {

    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        // A failed load leaves the view's current image untouched.
        n.a.b_2.a("onLoadFailed(): error %s", errorDrawable);
    }
    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
    @Override
    public void onLoadStarted(Drawable placeholder) {
    }
    @Override
    public void a(d.a.a.g.b_2 request) {
    }
    @Override
    public void b(d.a.a.g.a.g_2 cb) {

    }

    @Override
    public void a(d.a.a.g.a.g_2 cb) {

    }
    /**
     * No request is stored, so this always returns null.
     */
    @Override
    public d.a.a.g.b_2 getRequest() {
        return null;
    }
    @Override
    public void onStart() {
    }
    @Override
    public void onStop() {

    }
}
