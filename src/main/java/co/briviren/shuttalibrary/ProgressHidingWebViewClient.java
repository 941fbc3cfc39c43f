/*
 * Hides WebViewActivity's progress bar when WebView reports that a page finished loading, by
 * setting the activity's package-private progressBar field to GONE.
 */
package co.briviren.shuttalibrary;

import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class ProgressHidingWebViewClient extends WebViewClient {

    final WebViewActivity activity;

    ProgressHidingWebViewClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {

        //hide loading image
        activity.progressBar.setVisibility(ViewGroup.GONE);
    }
}
