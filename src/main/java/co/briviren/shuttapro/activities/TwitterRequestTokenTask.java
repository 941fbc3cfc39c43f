/*
 * Background task that asks Twitter for an OAuth request token with the app's callback URL and
 * stores it on the activity, then posts TwitterAuthUrlRunnable to the UI thread; on any exception
 * it posts LoginFailedRunnable instead and returns.
 */
package co.briviren.shuttapro.activities;

class TwitterRequestTokenTask implements Runnable {
    final T4JTwitterLoginActivity loginActivity;

    TwitterRequestTokenTask(T4JTwitterLoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void run() {
        try {
            loginActivity.requestToken = loginActivity.twitter
                    .getOAuthRequestToken("x-oauthflow-twitter://twitterlogin");
        }
        catch (Exception e) {
            e.toString();
            loginActivity.runOnUiThread(new LoginFailedRunnable(this));
            e.printStackTrace();
            return;
        }
        loginActivity.runOnUiThread(new TwitterAuthUrlRunnable(this));
    }
}
