/*
 * Loads the request token's Twitter authentication URL into the login activity's WebView.
 * requestToken must already be set, and the WebView call needs the UI thread.
 */
package co.briviren.shuttapro.activities;

class TwitterAuthUrlRunnable implements Runnable {
    final TwitterRequestTokenTask holder;

    TwitterAuthUrlRunnable(TwitterRequestTokenTask twitterRequestTokenTask) {
        this.holder = twitterRequestTokenTask;
    }

    @Override
    public void run() {
        this.holder.loginActivity.webView.loadUrl(this.holder.loginActivity.requestToken.getAuthenticationURL());
    }
}
