/*
 * Starts Twitter calls on new background threads. postTweet builds a twitter4j client from the
 * consumer keys and the access token stored by T4JTwitterLoginActivity, then runs a
 * TwitterShareTask. loadFollowerCount builds one from a token and secret passed in, then runs a
 * FollowerCountTask. Each call builds its own client, so calls share no state. Results come back
 * through ShareCallback or FollowerCountCallback on the given activity's UI thread.
 */
package co.briviren.shuttapro.widgets;

import android.app.Activity;
import android.content.Context;

import co.briviren.shuttapro.activities.T4JTwitterLoginActivity;

import com.parse.ParseUser;

import twitter4j.Twitter;
import twitter4j.TwitterFactory;
import twitter4j.conf.Configuration;
import twitter4j.conf.ConfigurationBuilder;

public class TwitterHelper {

    public static void postTweet(final Context context, final Activity activity, String consumerKey, String consumerSecretKey,
                           String message, String objectId, ParseUser user, final ShareCallback callback) {
        ConfigurationBuilder cb = new ConfigurationBuilder();
        cb.setOAuthConsumerKey(consumerKey);
        cb.setOAuthConsumerSecret(consumerSecretKey);
        cb.setOAuthAccessToken(T4JTwitterLoginActivity.getAccessToken(context));
        cb.setOAuthAccessTokenSecret(T4JTwitterLoginActivity.getTokenSecret(context));
        cb.setJSONStoreEnabled(true);

        Configuration conf = cb.build();
        Twitter twitter = new TwitterFactory(conf).getInstance();

        // One plain Thread per call; the task keeps the activity and the callback until it
        // finishes.
        new Thread(new TwitterShareTask(twitter, message, user, objectId, activity, callback)).start();
    }

    public static void loadFollowerCount(final Context context, final Activity activity, String consumerKey, String consumerSecretKey,
                                 String token, String tokenSecret, final FollowerCountCallback callback) {
        // Unless both token and tokenSecret are non-null, no thread starts and the callback is
        // never called.
        if (token != null && tokenSecret != null) {
            ConfigurationBuilder cb = new ConfigurationBuilder();
            cb.setOAuthConsumerKey(consumerKey);
            cb.setOAuthConsumerSecret(consumerSecretKey);
            cb.setOAuthAccessToken(token);
            cb.setOAuthAccessTokenSecret(tokenSecret);
            cb.setJSONStoreEnabled(true);

            Configuration conf = cb.build();
            Twitter twitter = new TwitterFactory(conf).getInstance();

            new Thread(new FollowerCountTask(twitter, activity, callback)).start();
        }
    }

    public static abstract class ShareCallback {
        /**
         * Called on the UI thread with false when a TwitterException was caught, and with true
         * otherwise.
         */
        public abstract void onResult(Boolean success);
    }

    public static abstract class FollowerCountCallback {
        /**
         * Called on the UI thread with false when fetching the friends list threw a
         * TwitterException.
         */
        public abstract void onResult(Boolean success);
    }
}
