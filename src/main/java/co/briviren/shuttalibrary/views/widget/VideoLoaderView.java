/*
 * Puts a progress overlay over an activity. The constructor inflates the loader layout into the
 * container, makes its BlurView blur the activity's content view at radius 16 with the window
 * background as the clear drawable, and routes its touches to OverlayTouchBlocker. show makes the
 * overlay opaque and visible, fadeOut fades it over 300 ms with OverlayFadeOutListener attached,
 * and setProgress sets the bar and its percent label.
 */
package co.briviren.shuttalibrary.views.widget;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import co.briviren.shuttalibrary.LayoutIds;
import co.briviren.shuttalibrary.ViewIds;
import co.briviren.shuttalibrary.views.blurview.BlurView;

import com.akexorcist.roundcornerprogressbar.TextRoundCornerProgressBar;

public class VideoLoaderView
{
    BlurView blurView;
    private TextRoundCornerProgressBar progressBar;

    public VideoLoaderView(Activity activity, ViewGroup container)
    {
        // With a non-null root, View.inflate attaches the layout to container and returns
        // container, so the lookups below search inside it.
        View view = View.inflate(activity, LayoutIds.briviren_video_loader, container);
        blurView = (BlurView) view.findViewById(ViewIds.briviren_video_loader_background);
        progressBar = (TextRoundCornerProgressBar) view.findViewById(ViewIds.briviren_video_loader_progress_bar);

        // Blur the window content behind the loader
        View decorView = activity.getWindow().getDecorView();
        ViewGroup rootView = (ViewGroup) decorView.findViewById(android.R.id.content);
        Drawable windowBackground = decorView.getBackground();
        BlurView.Facade builder = blurView.setupWith(rootView);
        builder.setFrameClearDrawable(windowBackground);
        builder.setBlurRadius(16f);
        blurView.setBlurAutoUpdate(false);
        blurView.setOnTouchListener(new OverlayTouchBlocker(this));
    }

    public boolean isShown()
    {
        return blurView.getVisibility() == View.VISIBLE;
    }

    public void show()
    {
        // Cancel first so a fade started by fadeOut cannot keep lowering alpha after it is reset
        // to 1.
        blurView.animate().cancel();
        blurView.setAlpha(1.0f);
        blurView.setVisibility(View.VISIBLE);
    }

    public void fadeOut()
    {
        // Hide
        blurView.animate()
                .setDuration(300)
                .alpha(0)
                .withLayer()
                .setListener(new OverlayFadeOutListener(this));
    }

    public void setProgress(float p)
    {
        progressBar.setProgress(p);
        // The int cast truncates, so 42.7 shows as 42%.
        progressBar.setProgressText(String.valueOf((int) p) + "%");
    }
}
