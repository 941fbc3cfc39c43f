/*
 * Completes Twitter OAuth. It reads oauth_verifier from the callback URI and exchanges it, with
 * the stored request token, for an access token. It saves the token and secret in the private
 * twitter_oauth preferences and sets result 1, or sets result 2 on any exception, and the login
 * activity finishes either way.
 */
package co.briviren.shuttapro.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import twitter4j.auth.AccessToken;

class TwitterTokenFetchRunnable implements Runnable {
    final T4JTwitterLoginActivity loginActivity;
    final Uri uri;

    TwitterTokenFetchRunnable(T4JTwitterLoginActivity loginActivity, Uri uri) {
        this.loginActivity = loginActivity;
        this.uri = uri;
    }

    @Override
    public void run() {
        String verifier = this.uri.getQueryParameter("oauth_verifier");
        try {
            SharedPreferences prefs = this.loginActivity.getSharedPreferences("twitter_oauth", Context.MODE_PRIVATE);
            // twitter4j's token exchange is a blocking network call, so this runnable must not run
            // on the UI thread.
            AccessToken accessToken = this.loginActivity.twitter.getOAuthAccessToken(this.loginActivity.requestToken, verifier);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("oauth_token", accessToken.getToken());
            editor.putString("oauth_token_secret", accessToken.getTokenSecret());
            // apply() writes to disk asynchronously, but the values are visible in memory at once,
            // before the activity finishes.
            editor.apply();
            this.loginActivity.setResult(1);
        } catch (Exception e) {
            e.printStackTrace();
            this.loginActivity.setResult(2);
        }
        this.loginActivity.finish();
    }
}
