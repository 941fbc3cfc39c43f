/*
 * Loading overlay that shows a blurred view of the activity content behind a spinning image and
 * blocks touches while visible. The constructor inflates the layout into parentView, sets up the
 * blur and sizes the spinner. show makes the overlay opaque and starts the spinner. hide fades it
 * out over 300 ms, and LoaderFadeOutListener then stops the spinner and hides the view.
 */
package co.briviren.shuttalibrary.views.widget;

import android.app.Activity;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import co.briviren.shuttalibrary.LayoutIds;
import co.briviren.shuttalibrary.ViewIds;
import co.briviren.shuttalibrary.views.blurview.BlurView;

public class LoaderOverlay {

    Animatable spinner;
    BlurView blurView;

    public LoaderOverlay(Activity activity, ViewGroup parentView, int mWidth, Integer color) {

        View inflatedView = View.inflate(activity, LayoutIds.briviren_loader, parentView);
        blurView = inflatedView.findViewById(ViewIds.briviren_loader_background);

        View decorView = activity.getWindow().getDecorView();
        ViewGroup rootView = decorView.findViewById(android.R.id.content);
        Drawable windowBackground = decorView.getBackground();

        BlurView.Facade blurSetup = blurView.setupWith(rootView);
        blurSetup.setFrameClearDrawable(windowBackground);
        blurSetup.setBlurRadius(16.0f);
        blurView.setBlurAutoUpdate(false);
        blurView.setOnTouchListener(new LoaderTouchBlocker(this));
        if (color != null) {
            blurView.setOverlayColor(color);

        }

        AppCompatImageView imageView = inflatedView.findViewById(ViewIds.briviren_loader);
        // The spinner is a square of 60% of mWidth; for example, mWidth 500 gives 300 by 300.
        imageView.getLayoutParams().width = (int) (mWidth * 0.6f);
        imageView.getLayoutParams().height = (int) (mWidth * 0.6f);
        imageView.requestLayout();
        spinner = (Animatable) imageView.getDrawable();

    }

    public void show() {
        if (spinner != null) {
            // Clearing the listener before cancel keeps an earlier hide's end handler from acting
            // on the cancelled fade.
            blurView.animate().setListener(null).cancel();
            blurView.setAlpha(1.0f);
            blurView.setVisibility(View.VISIBLE);
            spinner.start();
        }
    }

    public void hide() {
        if (spinner != null) {
            blurView.animate().setDuration(300L).alpha(0.0f).withLayer().setListener(new LoaderFadeOutListener(this));
        }
    }

    public boolean isShowing(){
        return blurView.getVisibility() == View.VISIBLE;
    }

}
