/*
 * Runs on a worker thread started by TwitterHelper.loadFollowerCount. It asks Twitter for the
 * signed-in account's friends list and hands the size of that list to IntercomHelper. A
 * TwitterException turns the result into a failure. After the try block the outcome is posted to
 * the activity's UI thread as a FollowerCountResultRunnable, so the callback runs there and not on
 * the worker thread.
 */
package co.briviren.shuttapro.widgets;

import android.app.Activity;

import co.briviren.shuttapro.helpers.IntercomHelper;

import twitter4j.PagableResponseList;
import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.User;

final class FollowerCountTask implements Runnable {

    final Twitter twitter;
    final Activity activity;
    final TwitterHelper.FollowerCountCallback callback;

    FollowerCountTask(final Twitter twitter, final Activity activity,
                             final TwitterHelper.FollowerCountCallback callback) {
        this.twitter = twitter;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void run() {
        boolean success = true;
        try {
            Long userId = twitter.getId();
            // Cursor -1 asks twitter4j for the first page of the list, so the count sent on is the
            // size of that one page.
            PagableResponseList<User> list = twitter.getFriendsList(userId, -1);
            int follwerCount = list.size();
            timber.log.Timber.d("run(): follwerCount %s", follwerCount);
            IntercomHelper.updateTwitterFriendCount(follwerCount);
        } catch (TwitterException e) {
            success = false;
        }

        activity.runOnUiThread(new FollowerCountResultRunnable(this, success));
    }
}
