/*
 * Keeps the wheel, two images and seek arc, and when the animation finishes hands all four to
 * VideoMetadataUtils.showViews. Running this in onAnimationEnd means the views change only after
 * the animation has played. WheelRevealEndListener does the same with hideViews.
 */
package co.briviren.shuttapro.helpers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.ImageView;

import co.briviren.shuttapro.customview.MyWheelView;
import co.briviren.shuttapro.customview.SeekArc;

final class WheelHideEndListener extends AnimatorListenerAdapter {
    final MyWheelView wheelView;
    final ImageView firstImage;
    final ImageView secondImage;
    final SeekArc seekArc;

    WheelHideEndListener(MyWheelView wheelView, ImageView firstImage, ImageView secondImage, SeekArc seekArc) {
        super();
        this.wheelView = wheelView;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.seekArc = seekArc;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        VideoMetadataUtils.showViews(wheelView, firstImage, secondImage, seekArc);
    }
}
