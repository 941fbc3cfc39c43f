/*
 * Watches the Twitter login WebView. Ordinary pages load normally, with the progress dialog shown
 * from page start to page finish. A URL carrying the OAuth callback marker is not loaded and goes
 * to handleCallback instead.
 */
package co.briviren.shuttapro.activities;

import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class TwitterLoginWebViewClient extends WebViewClient {
    final T4JTwitterLoginActivity loginActivity;

    TwitterLoginWebViewClient(T4JTwitterLoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The match is a plain substring test on the whole URL. Returning true stops the WebView
        // from loading the URL; returning false lets it load.
        if (!url.contains("x-oauthflow-twitter://twitterlogin")) {
            return false;
        }
        Uri uri = Uri.parse(url);
        this.loginActivity.handleCallback(uri);
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (this.loginActivity.progressDialog != null) {
            this.loginActivity.progressDialog.show();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (this.loginActivity.progressDialog != null) {
            this.loginActivity.progressDialog.dismiss();
        }
    }
}
