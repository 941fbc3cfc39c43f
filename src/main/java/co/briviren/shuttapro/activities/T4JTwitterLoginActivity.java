/*
 * Runs the Twitter OAuth login in a WebView using twitter4j. onCreate reads the consumer key and
 * secret from intent extras, setting result code 2 and finishing when either is missing, then
 * shows a non-cancelable progress dialog, installs TwitterLoginWebViewClient and starts
 * authentication. Network calls run on plain background threads: TwitterRequestTokenTask fetches
 * the request token, and handleCallback hands the redirect URI to TwitterTokenFetchRunnable. The
 * stored access token and secret are read back from the twitter_oauth preferences through the two
 * static getters.
 */
package co.briviren.shuttapro.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import co.briviren.shuttapro.R;

import twitter4j.Twitter;
import twitter4j.TwitterFactory;
import twitter4j.auth.RequestToken;
import twitter4j.conf.Configuration;
import twitter4j.conf.ConfigurationBuilder;

/**
 * Activity that performs the Twitter OAuth login through twitter4j.
 *
 */
public class T4JTwitterLoginActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_twitter_login);

        consumerKey = getIntent().getStringExtra("TWITTER_CONSUMER_KEY_PLACEHOLDER");
        consumerSecret = getIntent().getStringExtra("TWITTER_CONSUMER_SECRET_PLACEHOLDER");

        if (consumerKey == null || consumerSecret == null) {
            this.setResult(2);
            finish();
        }

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.plz_wait_moment));
        // Back and outside touches cannot cancel the dialog; it stays up until code dismisses it,
        // at the latest in onDestroy.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        webView = (WebView) findViewById(R.id.twitter_login_web_view);
        webView.setWebViewClient(new TwitterLoginWebViewClient(this));

        startAuthentication();
    }

    private void startAuthentication() {
        ConfigurationBuilder confBuilder = new ConfigurationBuilder();
        confBuilder.setOAuthConsumerKey(consumerKey);
        confBuilder.setOAuthConsumerSecret(consumerSecret);
        Configuration twitterConf = confBuilder.build();
        // Kept in a field so the background tasks can use this instance for the token requests.
        twitter = new TwitterFactory(twitterConf).getInstance();

        // Runs on a separate thread because twitter4j calls block on the network, which Android
        // does not allow on the main thread.
        Thread thread = new Thread(new TwitterRequestTokenTask(this));
        thread.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(progressDialog != null){
            progressDialog.dismiss();
        }
    }

    void handleCallback(Uri uri){
        Thread thread = new Thread(new TwitterTokenFetchRunnable(this, uri));
        thread.start();
    }

    public static String getAccessToken(Context ctx) {
        SharedPreferences pref = ctx.getSharedPreferences("twitter_oauth", MODE_PRIVATE);
        // Returns null when no token has been stored yet; getTokenSecret behaves the same for the
        // secret.
        return pref.getString("oauth_token", null);
    }

    public static String getTokenSecret(Context ctx) {
        SharedPreferences pref = ctx.getSharedPreferences("twitter_oauth", MODE_PRIVATE);
        return pref.getString("oauth_token_secret", null);
    }

    WebView webView;
    ProgressDialog progressDialog;

    private String consumerKey;
    private String consumerSecret;

    Twitter twitter;
    /**
     * Set by TwitterRequestTokenTask on its background thread before it posts
     * TwitterAuthUrlRunnable to the UI thread.
     */
    RequestToken requestToken;
}
