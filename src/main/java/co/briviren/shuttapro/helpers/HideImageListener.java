/*
 * Removes the image from layout once its animation ends. GONE, unlike INVISIBLE, also frees the
 * space the image took, and the image stays shown for the whole animation.
 */
package co.briviren.shuttapro.helpers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.ImageView;

final class HideImageListener extends AnimatorListenerAdapter {
    final ImageView imageView;

    HideImageListener(ImageView imageView) {
        super();
        this.imageView = imageView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        imageView.setVisibility(View.GONE);
    }
}
