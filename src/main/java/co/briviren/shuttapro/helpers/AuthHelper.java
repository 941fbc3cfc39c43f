/*
 * Runs sign-in and sign-up of Parse users by email and password, Google, Twitter and Facebook, and
 * also holds input checks and the move to HomeActivity. Most methods start a background Parse or
 * Facebook Graph request and pass control to a callback object that continues the flow. The static
 * counter mThreadDoneCount links these steps: each sign-up path resets it to zero, and completion
 * callbacks such as AutoFollowSaveCallback add one each. Whichever callback brings it to exactly 3
 * calls goToHome. followFacebookFriendsIfNeeded starts three tasks together (the staff follow, the
 * profile-picture download and the friend lookup), and starts none once the user's auto-follow
 * flag is set.
 */
package co.briviren.shuttapro.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import co.briviren.shuttapro.AppState;
import co.briviren.shuttapro.R;
import co.briviren.shuttapro.activities.HomeActivity;
import co.briviren.shuttapro.callbacks.FlagCallback;
import co.briviren.shuttapro.callbacks2.RecoveryCallback;
import co.briviren.shuttapro.callbacks2.SignInCallback;
import co.briviren.shuttapro.fragments.SignupUsernameFragment;
import co.briviren.shuttapro.utils.AppPreferences;
import co.briviren.shuttapro.utils.AppUtils;
import co.briviren.shuttapro.widgets.TwitterHelper;
import co.briviren.shuttalibrary.ui.DialogHelper;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphRequestBatch;
import com.facebook.HttpMethod;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.parse.ParseAnonymousUtils;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.parse.ParseTwitterUtils;

import java.util.ArrayList;

public class AuthHelper {
    public static RecoveryCallback authCallback;

    /**
     * Asks the Graph API for the signed-in Facebook account's own profile, limited to the listed
     * fields. FacebookMeCallback receives the response together with the user and activity it
     * needs to go on.
     */
    public static void fetchFacebookProfile(final Activity activity, final ParseUser user) {
        GraphRequest request = GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(), new FacebookMeCallback(user, activity));
        Bundle parameters = new Bundle();
        parameters.putString("fields", "id, name, link, email, first_name, last_name, gender, likes");
        request.setParameters(parameters);
        request.executeAsync();
    }

    /**
     * Sends the friends request as a batch of one. The per-request FriendsListCallback handles the
     * friend list; the batch-level callback ignores completion.
     */
    private static void requestFacebookFriends(final Activity activity, ParseUser user) {
        GraphRequest request = GraphRequest.newMyFriendsRequest(AccessToken.getCurrentAccessToken(),
                new FriendsListCallback(activity, user));

        GraphRequestBatch batch = new GraphRequestBatch(request);
        batch.addCallback(new EmptyBatchCallback());
        batch.executeAsync();

        Bundle parameters = new Bundle();
        parameters.putString("", "id");
    }

    /**
     * Reads the consumer key and secret from string resources and passes them, with the Twitter
     * user id and screen name, to TwitterHelper.loadFollowerCount. The activity fills both of that
     * method's first two parameters.
     */
    static void showTwitterLoginDialog(Activity activity, String userId, String screenName) {
        String twitterKey = activity.getString(R.string.twitter_consumer_key);
        String twitterSecret = activity.getString(R.string.twitter_consumer_secret);

        TwitterHelper.loadFollowerCount(activity, activity, twitterKey, twitterSecret, userId, screenName, new BooleanFlagCallback());
    }

    public static void loginWithUsername(final Activity activity, final String username, final String password, RecoveryCallback callback) {
        if (!AppState.isOnline)
            Toast.makeText(activity, "You must be connected to the internet to login", Toast.LENGTH_LONG).show();

        // the anonymous user is deleted once the log-in succeeded (LoginCallback2), under its own session
        String anonymousToken = ParseAnonymousUtils.isLinked(ParseUser.getCurrentUser()) ? ParseUser.getCurrentUser().getSessionToken() : null;

        ParseUser.logInInBackground(username, password, new LoginCallback2(callback, anonymousToken));
    }

    /**
     * Resets the shared counter, then starts three background tasks that each feed it.
     * autoFollowStaff sets the user's flag on the object right away, so a repeat call with the
     * same user does nothing.
     */
    static void followFacebookFriendsIfNeeded(final Activity activity, ParseUser user, String displayName) {
        if (!isAutoFollowDone(user)) {
            mThreadDoneCount = 0; // counts this sign-up's steps; goToHome runs at 3
            autoFollowStaff(activity, user);

            downloadProfilePicture(activity, displayName);
            requestFacebookFriends(activity, user);
        }
    }

    /**
     * Passes email and password as fragment arguments and puts SignupUsernameFragment into
     * frame_login_signup. Adding the change to the back stack lets Back return to the previous
     * fragment. The activity must be an AppCompatActivity, or the cast throws ClassCastException.
     */
    public static void showSignupUsername(Activity activity, String email, String password) {
        androidx.fragment.app.Fragment frag = new SignupUsernameFragment();
        Bundle bundle = new Bundle();
        bundle.putString("email", email);
        bundle.putString("password", password);
        frag.setArguments(bundle);
        androidx.fragment.app.FragmentTransaction trans = ((AppCompatActivity) activity).getSupportFragmentManager().beginTransaction();
        trans.replace(R.id.frame_login_signup, frag);
        trans.addToBackStack(null);
        trans.commit();
    }

    /**
     * Treats a missing flag as not done: null gives false, a stored false gives false, and only a
     * stored true gives true.
     */
    private static boolean isAutoFollowDone(ParseUser user) {
        final Boolean alreadyAutoFollowedFacebookFriends;
        alreadyAutoFollowedFacebookFriends = user.get("userAlreadyAutoFollowedFacebookFriends") != null && (boolean) user.get("userAlreadyAutoFollowedFacebookFriends") ? true : false;
        return alreadyAutoFollowedFacebookFriends;
    }

    /**
     * Does nothing when the user has no facebookId. Otherwise it GETs the path built from that id
     * (id 123 gives "/123/friends") and hands the response to LikeCountCallback.
     */
    public static void fetchFacebookFriends(ParseUser user) {
        final String facebookId = user.getString("facebookId");

        if (facebookId != null) {
            final String introString = "/" + facebookId + "/friends";
            final String requestString = "/" + facebookId + "/friends";

            new GraphRequest(AccessToken.getCurrentAccessToken(), requestString, null, HttpMethod.GET, new LikeCountCallback()).executeAsync();
        }
    }

    /**
     * Finds every _User whose facebookId is in friendIds. AutoFollowFindCallback then creates a
     * follow from user to each match and counts one step toward goToHome.
     */
    static void queryFacebookFriends(final Activity activity, ArrayList<String> friendIds, final ParseUser user) {
        ParseQuery<ParseUser> friendQuery = ParseQuery.getQuery("_User");
        friendQuery.whereContainedIn("facebookId", friendIds);

        friendQuery.findInBackground(new AutoFollowFindCallback(activity, user));
    }

    // use the threaded approach, and once the job is done call goToHome
    public static void autoFollowStaff(final Activity activity, final ParseUser user) {
        // Builds a follow record from the user to one fixed staff account, storing both pointers
        // and the plain object ids. Its save callback counts a step whether the save succeeds or
        // fails.
        final ParseObject followStaff = new ParseObject("Activity");
        final ParseObject staff = ParseObject.createWithoutData("_User", "k72GA0pcNR");

        followStaff.put("type", "follow");
        followStaff.put("fromUser", user);
        followStaff.put("toUser", staff);
        followStaff.put("fromUserId", user.getObjectId());
        followStaff.put("toUserId", staff.getObjectId());
        followStaff.saveInBackground(new AutoFollowSaveCallback(activity));

        // The flag is set and saved without waiting for the follow save. isAutoFollowDone
        // therefore turns true at once, whatever that save's outcome.
        user.put("userAlreadyAutoFollowedFacebookFriends", true);
        user.saveInBackground();
    }

    /**
     * A Handler built here posts to the calling thread's Looper, so UsernameCheckRunnable runs
     * later on that thread rather than inline. The calling thread must have a Looper, or the
     * Handler constructor throws.
     */
    public static void checkUsernameExisting(String username, final FlagCallback callback) {
        timber.log.Timber.d("checkIfUsernameExisting(): called debug_username");
        final Handler handler = new Handler();
        handler.post(new UsernameCheckRunnable(username, callback));
    }

    /**
     * The email serves as the Parse username; LoginCallback continues the flow with the activity.
     */
    public static void logInWithCredentials(Activity activity, String email, String password) {
        ParseUser.logInInBackground(email, password, new LoginCallback(activity));
    }

    /**
     * Marks the user as logged in before HomeActivity opens with a slide-in from the right.
     * Finishing the current activity keeps it from staying beneath HomeActivity.
     */
    public static void goToHome(Activity activity) {
        AppPreferences.setLogged(activity, true);
        final Intent intent = new Intent(activity, HomeActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
        activity.finish();
    }

    /**
     * Works on the current Parse user, not a passed-in one, and runs ProfilePictureTask with the
     * display name and activity.
     */
    public static void downloadProfilePicture(Activity activity, String displayName) {
        final ParseUser user = ParseUser.getCurrentUser();
        new ProfilePictureTask(displayName, activity, user).execute();
    }

    /**
     * Center-crops a 64x64 thumbnail and converts both bitmaps to ParseFiles. The two picture
     * fields are set only when the medium file is non-null, but the user is saved in every case,
     * with FollowSaveCallback2 receiving the result.
     */
    public static void saveProfilePictures(final Activity activity, final ParseUser user, Bitmap profilePicture, final SignInCallback callback) {
        final Bitmap profilePictureSmall = ThumbnailUtils.extractThumbnail(profilePicture, 64, 64);
        final ParseFile profileMediumImage = AppUtils.toParseFile(profilePicture, "medium");
        final ParseFile profileSmallImage = AppUtils.toParseFile(profilePictureSmall, "small");
        if (profileMediumImage != null) {
            user.put("profilePictureMedium", profileMediumImage);
            user.put("profilePictureSmall", profileSmallImage);
        }
        user.saveInBackground(new FollowSaveCallback2(activity, user));
    }

    /**
     * Shows the string resource resId as an error through DialogHelper.
     */
    static void showMessageDialog(Context context, int resId) {
        final DialogHelper helper = new DialogHelper(context, new DismissListener2());
        helper.showError(null, resId, true, true);
    }

    /**
     * Same deferred Handler pattern as checkUsernameExisting, here with EmailCheckRunnable. The
     * calling thread needs a Looper.
     */
    public static void checkEmailExists(String email, final FlagCallback callback) {
        final Handler handler = new Handler();
        handler.post(new EmailCheckRunnable(email, callback));
    }

    public static boolean isValidEmail(String target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /**
     * The email becomes both username and email address, and the Google id is stored and also set
     * as the password. The counter is reset before the background sign-up so the following steps
     * count from zero.
     */
    public static void signUpWithEmail(Activity activity, String email, String googleId, Uri profilePicture, String displayName, SignInCallback callback) {
        final ParseUser user = (ParseUser) ParseObject.create("_User");
        user.setUsername(email);
        user.put("displayName", displayName);
        user.put("googleId", googleId);
        user.setPassword(googleId);
        user.setEmail(email);
        mThreadDoneCount = 0; // counts this sign-up's steps; goToHome runs at 3
        user.signUpInBackground(new SignUpResultCallback(profilePicture, activity, user));
    }

    /**
     * A null account does nothing and the callback is never called. Otherwise existing users with
     * this googleId are looked up, and SignUpFindCallback gets everything needed to sign up.
     */
    public static void loginWithGoogleAccount(Activity activity, GoogleSignInAccount googleAccount, SignInCallback callback) {
        if (googleAccount != null) {
            final String googleId = googleAccount.getId();
            final String email = googleAccount.getEmail();
            final String displayName = email.split("@")[0];
            final Uri profilePicture = googleAccount.getPhotoUrl();

            final ParseQuery<co.briviren.shuttapro.model.AppUser> query = ParseQuery.getQuery("_User");
            query.whereEqualTo("googleId", googleId);
            query.findInBackground(new SignUpFindCallback(activity, email, googleId, profilePicture, displayName, callback));
        }
    }

    /**
     * Starts Parse's Twitter login on the activity; TwitterLoginCallback continues the flow.
     */
    public static void loginWithTwitter(Activity activity) {
        ParseTwitterUtils.logIn(activity, new TwitterLoginCallback(activity));
    }

    /**
     * Nothing happens unless both email and password are non-null; within that, a null username
     * also does nothing.
     */
    public static void createAccount(Activity activity, String username, String password, String email, SignInCallback callback) {
        if (!AppState.isOnline)
            Toast.makeText(activity, "You must be connected to the internet to create an account", Toast.LENGTH_LONG).show();

        // Loads the default profile image as a Bitmap for the new user. The drawable must be a
        // BitmapDrawable, or the cast throws.
        Bitmap blankProfilePicture = ((BitmapDrawable) androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.img_default_profile_circle)).getBitmap();

        if (email != null && password != null) {
            ParseUser user;

            ParseUser.getCurrentUser();

            if (ParseAnonymousUtils.isLinked(ParseUser.getCurrentUser())) {
                timber.log.Timber.d("run(): isLinked debug_login_flow ParseUser.getCurrentUser() %s", ParseUser.getCurrentUser().getObjectId());
                // A new user: signUp merges it into the anonymous current user, and keeps that user anonymous if refused.
                user = (ParseUser) ParseObject.create("_User");
            } else {
                timber.log.Timber.d("run(): debug_login_flow parse user is null");
                user = (ParseUser) ParseObject.create("_User");
            }

            timber.log.Timber.d("log_anon run(): userName %s", username);

            // Sign-up needs a non-empty username. The counter reset comes first so
            // SignUpCompleteCallback's steps count from zero.
            if (user != null && username != null && !username.isEmpty()) {
                user.setUsername(username);
                user.setPassword(password);
                user.setEmail(email);
                user.put("displayName", username);
                mThreadDoneCount = 0; // counts this sign-up's steps; goToHome runs at 3
                user.signUpInBackground(new SignUpCompleteCallback(activity, user, blankProfilePicture, callback));

            } else if (username != null && username.isEmpty()) {
                // An empty, but not null, username shows a message and calls onSignInDone, so the
                // caller learns the attempt has ended.
                final DialogHelper dialogHelper = new DialogHelper(activity);
                dialogHelper.showMessage(null, "You must choose a username to signup", true, false);
                if (callback != null) {
                    callback.onSignInDone();
                }
            }
        }
    }

    /**
     * volatile makes every thread read the latest value. It is reset to 0 when a flow starts, and
     * goToHome runs only when an increment makes it exactly 3, so further increments do not
     * navigate again. Example: staff follow saved gives 1, friend lookup done gives 2, the third
     * step gives 3 and opens home.
     */
    static volatile int mThreadDoneCount;
}
