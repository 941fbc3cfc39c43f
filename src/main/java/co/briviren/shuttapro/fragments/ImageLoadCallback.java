/*
 * Shows a Parse file's image in one of six image views of a MissionDetailFragment using Glide.
 * `target` picks the view. The callback loads only when three things hold: the ParseFile is
 * non-null and reports its data as available, it has a URL, and the fragment still has an
 * activity. Glide loads the remote URL with the fragment's shared `requestOptions`. The downloaded
 * File and the exception passed to done are not read. Every check looks at the ParseFile given to
 * the constructor.
 */
package co.briviren.shuttapro.fragments;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.parse.GetFileCallback;
import com.parse.ParseException;
import com.parse.ParseFile;

import java.io.File;

class ImageLoadCallback implements GetFileCallback {
    final MissionDetailFragment fragment;
    final ParseFile file;
    /**
     * Slot index from 0 to 5: 0 maps to imageView, 1 to imageViewSecond, and so on up to 5, which
     * maps to imageViewSixth.
     */
    final int target;
    final ImageView imageView;
    final ImageView imageViewSecond;
    final ImageView imageViewThird;
    final ImageView imageViewFourth;
    final ImageView imageViewFifth;
    final ImageView imageViewSixth;

    ImageLoadCallback(MissionDetailFragment fragment, ParseFile file, int target, ImageView imageView, ImageView imageViewSecond, ImageView imageViewThird, ImageView imageViewFourth, ImageView imageViewFifth, ImageView imageViewSixth) {
        this.fragment = fragment;
        this.file = file;
        this.target = target;
        this.imageView = imageView;
        this.imageViewSecond = imageViewSecond;
        this.imageViewThird = imageViewThird;
        this.imageViewFourth = imageViewFourth;
        this.imageViewFifth = imageViewFifth;
        this.imageViewSixth = imageViewSixth;
    }

    @Override
    public void done(File objectFile, ParseException e) {
        // Without data on hand, nothing is loaded, and no error or placeholder is set.
        if (this.file != null && this.file.isDataAvailable()) {
            String url = this.file.getUrl();
            // A null activity means the fragment is detached, so Glide.with(getContext()) is not
            // called with a missing context.
            if (!(url == null || this.fragment.getActivity() == null)) {
                com.bumptech.glide.RequestBuilder<Drawable> requestBuilder;
                switch (this.target) {
                    case 0:
                        // The image is loaded from the file's URL, not from the local File in the
                        // callback arguments, so Glide does its own fetch and caching.
                        requestBuilder = com.bumptech.glide.Glide.with(this.fragment.getContext()).load(url);
                        requestBuilder.apply(this.fragment.requestOptions);
                        requestBuilder.into(this.imageView);
                        return;
                    case 1:
                        requestBuilder = com.bumptech.glide.Glide.with(this.fragment.getContext()).load(url);
                        requestBuilder.apply(this.fragment.requestOptions);
                        requestBuilder.into(this.imageViewSecond);
                        return;
                    case 2:
                        requestBuilder = com.bumptech.glide.Glide.with(this.fragment.getContext()).load(url);
                        requestBuilder.apply(this.fragment.requestOptions);
                        requestBuilder.into(this.imageViewThird);
                        return;
                    case 3:
                        requestBuilder = com.bumptech.glide.Glide.with(this.fragment.getContext()).load(url);
                        requestBuilder.apply(this.fragment.requestOptions);
                        requestBuilder.into(this.imageViewFourth);
                        return;
                    case 4:
                        requestBuilder = com.bumptech.glide.Glide.with(this.fragment.getContext()).load(url);
                        requestBuilder.apply(this.fragment.requestOptions);
                        requestBuilder.into(this.imageViewFifth);
                        return;
                    case 5:
                        requestBuilder = com.bumptech.glide.Glide.with(this.fragment.getContext()).load(url);
                        requestBuilder.apply(this.fragment.requestOptions);
                        requestBuilder.into(this.imageViewSixth);
                        return;
                    // Any target outside 0 to 5, for example 6, is ignored silently.
                    default:
                        return;
                }
            }
        }
    }
}
